/*
 * Lists policy-ticket entries by name. Tapping a row opens a dialog titled "提示" that shows that
 * entry's message, with cancel and confirm buttons whose callback does nothing. The presenter is
 * used only to reach the context for the dialog.
 */
package com.dorravo.feiba.adapter;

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
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 政策机票适配器
 *
 */
public class AppDetailPolicyPersonAdapter extends BaseRecyclerAdapter<PolicyMessageBean> {

    public ApprovalListDetailsPresenter presenter;

    public AppDetailPolicyPersonAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_name, parent, false);
        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, PolicyMessageBean message) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // The position is stored on the name view and read straight back to fetch the bean
            // from mDatas.
            myHolder.name.setTag(realPosition);
            int position = Integer.parseInt(String.valueOf(myHolder.name.getTag()));
            PolicyMessageBean bean = mDatas.get(position);
            myHolder.name.setText(bean.getName());
            // The click listener is set again on each bind, so it always captures the bean bound
            // at that moment.
            setOnclick(myHolder, bean);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header rows; the header view type must never be requested.
        return null;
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

    private void setOnclick(MyHolder holder, final PolicyMessageBean data) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onResult ignores both its arguments, so the choice made in the dialog has no
                // effect here.
                new OrderWriteResultDialog(presenter.view.mContext,
                        "提示", data.getMessage(),
                        null, new OrderWriteResultDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean bool, Bundle bundle) {
                    }
                }, true, "取消", "确定").show();

            }
        });

    }

}
