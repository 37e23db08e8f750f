/*
 * Lists the names from policy message beans and, on a row tap, opens an OrderWriteResultDialog
 * titled with a policy-violation label whose body is that bean's message. onBind fills the name,
 * then attaches the click handler through setOnclick; no header holder is built.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class PoLicyPersonAdapter extends BaseRecyclerAdapter<PolicyMessageBean> {

    private Context context;

    public PoLicyPersonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_name, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, PolicyMessageBean data) {
        if (holder instanceof MyHolder) {
            MyHolder myholder = (MyHolder) holder;
            // The tag round-trip returns RealPosition itself, and the bean shown is read from
            // mDatas at that index rather than taken from the data argument.
            myholder.name.setTag(RealPosition);
            int finalRealPosition = Integer.parseInt(String.valueOf(myholder.name.getTag()));
            PolicyMessageBean policyMessageBean = mDatas.get(finalRealPosition);
            myholder.name.setText(policyMessageBean.getName());

            setOnclick(myholder,policyMessageBean);


        }
    }

    /**
     * Sets a fresh listener on each bind, replacing the one from the holder's previous row, so a
     * tap shows the current bean's message.
     */
    private void setOnclick(MyHolder holder, PolicyMessageBean data) {
        //弹出政策违规信息
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result callback is empty, so whatever is chosen in the dialog is not acted
                // on here.
                new OrderWriteResultDialog(context,"政策违规",data.getMessage(),null,new OrderWriteResultDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean isChanged, Bundle bundle) {

                    }
                },true,"取消","确定").show();
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView imageView;


        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.meorder_policy_name);
            imageView = (ImageView) itemView.findViewById(R.id.meorder_policy_iv);
        }
    }


}
