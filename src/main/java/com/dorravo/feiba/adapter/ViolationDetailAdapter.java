/*
 * Shows one row per violated policy of an order: the policy name, the passenger's name, the
 * violation content and the reason. The order response comes through setBeanResponse rather than
 * the constructor. It supplies the passenger list searched for each row's name.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ViolationDetailAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Policys> {

    /**
     * Must be set before the first bind, because onBind reads its passenger list for every row.
     */
    public OrderDetailBeanResponse beanResponse;

    public OrderDetailBeanResponse getBeanResponse() {
        return beanResponse;
    }

    public void setBeanResponse(OrderDetailBeanResponse beanResponse) {
        this.beanResponse = beanResponse;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation_detail, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, OrderDetailBeanResponse.Policys datas) {
        if (holder instanceof MyHolder) {
            MyHolder vHolder = (MyHolder) holder;
            //遍历乘机乘机人信息
                vHolder.tv_department.setText(datas.getPolicyName());
                // A passenger matches when its orderPassengerId equals the policy's passengerId.
                // The search runs to the end, so the last match wins. With no match, the name
                // keeps the recycled holder's text.
                for(int j = 0;j<beanResponse.getPassengers().size();j++){
                    if(datas.getPassengerId().equals(beanResponse.getPassengers().get(j).getOrderPassengerId())){
                        vHolder.tv_pass_name.setText(beanResponse.getPassengers().get(j).getName());
                    }
                }
                vHolder.tv_policy.setText(datas.getOverContent());
                vHolder.tv_reason.setText(datas.getFactInfo());
            }
        }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_pass_name, tv_department, tv_policy, tv_reason;
        private RecyclerView recycler_content;
        public MyHolder(View itemView) {
            super(itemView);
                tv_pass_name = (TextView) itemView.findViewById(R.id.tv_pass_name);
                tv_department = (TextView) itemView.findViewById(R.id.tv_department);
                tv_policy = (TextView) itemView.findViewById(R.id.tv_policy);
                tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
                recycler_content = (RecyclerView) itemView.findViewById(R.id.recycler_content);
            }
        }
}
