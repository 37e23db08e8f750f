/*
 * Fills each row of a RecyclerView with one hotel policy violation. onCreate inflates
 * item_violation_detail into a MyHolder. onBind writes the policy name, the over-limit content and
 * the fact info, and finds the passenger's name by matching the violation's order passenger id
 * against the customer ids of the hotel order. setResponse must therefore be called with the order
 * before any row is bound.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ViolationHotelDetailAdapter extends BaseRecyclerAdapter<Policys> {

    /**
     * Order that supplies the customer names; onBind reads it without a null check, so it must be
     * set before the first bind.
     */
    private HotelOrderDetailsResponse response;

    public HotelOrderDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(HotelOrderDetailsResponse response) {
        this.response = response;
    }

    /**
     * Caches the row's views once per holder so each bind reuses them instead of searching the
     * view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_pass_name,tv_department,tv_policy,tv_reason;
        private RecyclerView recycler_content;

        public MyHolder(View itemView) {
            super(itemView);
            tv_pass_name=itemView.findViewById(R.id.tv_pass_name);
            tv_department=itemView.findViewById(R.id.tv_department);
            tv_policy=itemView.findViewById(R.id.tv_policy);
            tv_reason=itemView.findViewById(R.id.tv_reason);
            recycler_content=itemView.findViewById(R.id.recycler_content);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation_detail, parent, false);
        return new ViolationHotelDetailAdapter.MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Policys data) {

        if (holder instanceof MyHolder){
            MyHolder myHolder=(MyHolder)holder;
            // The policy name is written into the view whose id is tv_department.
            myHolder.tv_department.setText(data.getPolicyName());
            // Linear scan over every customer. Each match overwrites the name, so with duplicate
            // ids the last match is shown, and with no match the name view is not set during this
            // bind.
            for (int i=0;i<response.getCustomers().size();i++){
                if (data.getOrderPassengerId().equals(response.getCustomers().get(i).getCustomerId())){
                    myHolder.tv_pass_name.setText(response.getCustomers().get(i).getName());

                }
            }
            myHolder.tv_policy.setText(data.getOverContent());
            myHolder.tv_reason.setText(data.getFactInfo());

        }
    }

}
