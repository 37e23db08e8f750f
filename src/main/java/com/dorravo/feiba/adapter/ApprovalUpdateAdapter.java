/*
 * Lists the policy violations of a flight approval, one row per Policys entry, showing policy
 * name, over-policy content, fact info and the passenger the entry belongs to. The passenger's
 * name is found by matching the entry's passenger user id against the passengers of the
 * FlightDetail held in beanResponse, so setBeanResponse must be called before any row binds.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ApprovalUpdateAdapter extends BaseRecyclerAdapter<Policys>{
    /**
     * Flight detail whose passenger list supplies each row's passenger name; onBind reads it on
     * every bind.
     */
    public ApprovalListDetailsResponse.FlightDetail beanResponse;

    public ApprovalListDetailsResponse.FlightDetail getBeanResponse() {
        return beanResponse;
    }

    public void setBeanResponse(ApprovalListDetailsResponse.FlightDetail beanResponse) {
        this.beanResponse = beanResponse;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation_detail, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, Policys beansInfo) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tv_department.setText(beansInfo.getPolicyName());
            // Linear scan over all passengers: if several share the user id the last one's name
            // stays, and if none matches tv_pass_name keeps whatever text the recycled row had.
            for (int i = 0; i < beanResponse.getPassengers().size(); i++) {
                if (beansInfo.getPassengerUserId().equals(beanResponse.getPassengers().get(i).getUserId())) {
                    myHolder.tv_pass_name.setText(beanResponse.getPassengers().get(i).getName());
                }
            }
            myHolder.tv_policy.setText(beansInfo.getOverContent());
            myHolder.tv_reason.setText(beansInfo.getFactInfo());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // This adapter builds no header holder.
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_pass_name, tv_department, tv_policy, tv_reason;
        private RecyclerView  recycler_content;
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
