/*
 * Shows a fare breakdown in which each row comes from a map entry. The key holds a label and a
 * price separated by "-", and the value holds a person count. For example, the key "X-120" with
 * value 2 shows "¥120" and "X x2人".
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.Map;

public class ChangeTrainOrderWriteDetailAdapter extends BaseRecyclerAdapter<Map.Entry<String, Integer>> {

    public ChangeTrainOrderWriteFragment fragment;

    public ChangeTrainOrderWriteDetailAdapter(ChangeTrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Java allows getView to be assigned here even though the field is declared further down.
        getView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_train_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Map.Entry<String, Integer> data) {
        if (holder instanceof MyHolder) {
            final MyHolder holder1 = (MyHolder) holder;
            // The entry is read from mDatas by position rather than taken from the data parameter.
            Map.Entry<String, Integer> entry = mDatas.get(position);
            String key = entry.getKey();
            // The key must contain "-", otherwise strings[1] throws
            // ArrayIndexOutOfBoundsException. Any text after a second "-" is dropped.
            String[] strings = key.split("-");
            holder1.tv_train_money.setText("¥" + strings[1]);
            holder1.tv_person_number.setText(strings[0]+" x"+entry.getValue()+"人");
        }
    }

    public View getView;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headtype) {
        return null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_train_money;
        TextView tv_person_number;

        public MyHolder(View itemView) {
            super(itemView);
            tv_train_money = itemView.findViewById(R.id.tv_details_train_money);
            tv_person_number = itemView.findViewById(R.id.tv_details_person_number);
        }
    }
}
