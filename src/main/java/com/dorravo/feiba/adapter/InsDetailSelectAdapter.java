/*
 * Lists insurance products as selectable rows and, on a tap, makes the tapped product the owning
 * fragment's current choice. Each row shows the product name with its detail count, and a check
 * icon only when its isSelect flag is set. The click handler writes straight into the fragment's
 * public fields. It clears every selection flag in the fragment's response and flags the tapped
 * item. It then swaps the fragment's main adapter to a one-item list, sets its type to 0, updates
 * the heading text and hides the selection panel.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceDetails;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class InsDetailSelectAdapter extends BaseRecyclerAdapter<InsuranceDetails> {
    private InsDetailFragment fragment;

    public InsDetailSelectAdapter(InsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //实例化你的 item 布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_detail_select, parent, false);
        return new MyHolder(view);
    }

    //数据与View绑定
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, InsuranceDetails data) {

        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // For a product named "A" with three details, the label reads "Ax3份".
            myHolder.tv_ins_name.setText(data.getInsName() + "x" + data.getDetails().size() + "份");
            // Both branches set visibility because holders are reused. A check left over from
            // another product would otherwise stay visible.
            if (data.isSelect()) {
                myHolder.image_select.setVisibility(View.VISIBLE);
            } else {
                myHolder.image_select.setVisibility(View.GONE);
            }

            // The listener is registered again on every bind, so it always captures the item
            // currently shown in this holder.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myHolder.image_select.setVisibility(View.VISIBLE);
                    // Hides the fragment's own check icon, so only the tapped row appears chosen.
                    fragment.image_select.setVisibility(View.GONE);
                    // Clears every flag before setting this one, so exactly one product is flagged
                    // when the list is next bound.
                    for (int i = 0; i < fragment.beanResponse.getInsuranceDetails().size(); i++) {
                        fragment.beanResponse.getInsuranceDetails().get(i).setSelect(false);
                    }
                    data.setSelect(true);
                    List<InsuranceDetails> detailsList = new ArrayList<>();
                    detailsList.add(data);
                    // The main list gets only the chosen product. Setting the adapter again makes
                    // the recycler rebind from that new list.
                    fragment.adapter.setDatas(detailsList);
                    fragment.recycler_ins.setAdapter(fragment.adapter);
                    fragment.type = 0;
                    // Unlike the row label, the heading puts a space before the x, e.g. "A x3份".
                    fragment.tv_ins_type.setText(data.getInsName() + " x" + data.getDetails().size() + "份");
                    fragment.ll_select_ins.setVisibility(View.GONE);
                }
            });

        }
    }

    //不使用头部
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_ins_name;
        private ImageView image_select;


        public MyHolder(View itemView) {
            super(itemView);
            tv_ins_name = itemView.findViewById(R.id.tv_ins_name);
            image_select = itemView.findViewById(R.id.image_select);
        }
    }
}
