/*
 * Shows one row per policy violation from an approval, resolving the passenger's display name from
 * the approval details given to the constructor. The details' business type decides which
 * passenger list is searched and which id field is compared. Each row then shows the violation
 * content and the stated reason.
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

public class ViolationApprovalAdapter extends BaseRecyclerAdapter<Policys> {

    /**
     * Must carry a business type and the detail section matching it, since onBind reads both for
     * every row.
     */
    private ApprovalListDetailsResponse detailsResponse;

    public ViolationApprovalAdapter(ApprovalListDetailsResponse beanResponse) {
        this.detailsResponse = beanResponse;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation_detail, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, Policys datas) {
        if (holder instanceof MyHolder) {
            MyHolder vHolder = (MyHolder) holder;
            //遍历乘机乘机人信息
            vHolder.tv_department.setVisibility(View.GONE);
            String businessType = detailsResponse.getBusinessType();
            // Types 1 and 7 search flight passengers by userId, type 2 searches hotel guests by
            // userId, and types 3 and 8 search train passengers by passengerUserId. For any other
            // type, the name keeps whatever the holder last showed.
            if(businessType.equals("1")){//机票
                // The loop does not stop at a match, so when ids repeat, the last matching
                // passenger supplies the name.
                for(int j = 0;j<detailsResponse.getFlightDetail().getPassengers().size();j++){
                    if(datas.getPassengerUserId().equals(detailsResponse.getFlightDetail().getPassengers().get(j).getUserId())){
                        vHolder.tv_pass_name.setText(detailsResponse.getFlightDetail().getPassengers().get(j).getName());
                    }
                }
            }else if(businessType.equals("2")){//酒店
                for(int j = 0;j<detailsResponse.getHotelDetail().getCustomerInfo().size();j++){
                    if(datas.getPassengerUserId().equals(detailsResponse.getHotelDetail().getCustomerInfo().get(j).getUserId())){
                        vHolder.tv_pass_name.setText(detailsResponse.getHotelDetail().getCustomerInfo().get(j).getName());
                    }
                }
            }else if(businessType.equals("3") || businessType.equals("8")){//火车
                for(int j = 0;j<detailsResponse.getTrainDetail().getPassengerList().size();j++){
                    if(datas.getPassengerUserId().equals(detailsResponse.getTrainDetail().getPassengerList().get(j).getPassengerUserId())){
                        vHolder.tv_pass_name.setText(detailsResponse.getTrainDetail().getPassengerList().get(j).getName());
                    }
                }
            }else if(businessType.equals("7")){
                for(int j = 0;j<detailsResponse.getFlightDetail().getPassengers().size();j++){
                    if(datas.getPassengerUserId().equals(detailsResponse.getFlightDetail().getPassengers().get(j).getUserId())){
                        vHolder.tv_pass_name.setText(detailsResponse.getFlightDetail().getPassengers().get(j).getName());
                    }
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

    /**
     * Holds the views of item_violation_detail, the same row layout that ViolationDetailAdapter
     * uses.
     */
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
