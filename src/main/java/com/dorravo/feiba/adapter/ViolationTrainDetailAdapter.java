package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ViolationTrainDetailAdapter extends BaseRecyclerAdapter<Policys> {
    /**
     * Train order whose passenger list provides the names; read in onBind without a null check, so
     * it must be set before binding starts.
     */
    private TrainOrderDetailsResponse response;

    public TrainOrderDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(TrainOrderDetailsResponse response) {
        this.response = response;
    }

    /**
     * Holds the row's views, found once when the holder is created and reused on every later bind.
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
        return new ViolationTrainDetailAdapter.MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Policys data) {

        if (holder instanceof MyHolder){
            MyHolder myHolder=(MyHolder)holder;
            // The policy name goes into the view whose id is tv_department.
            myHolder.tv_department.setText(data.getPolicyName());
            // Walks the whole passenger list. The last passenger whose order passenger id equals
            // the violation's wins, and if none match the name view is left untouched in this
            // bind.
            for (int i=0;i<response.getPassengerList().size();i++){
                if (data.getOrderPassengerId().equals(response.getPassengerList().get(i).getOrderPassengerId())){
                    myHolder.tv_pass_name.setText(response.getPassengerList().get(i).getName());
                }
            }
            myHolder.tv_policy.setText(data.getOverContent());
            myHolder.tv_reason.setText(data.getFactInfo());


        }
    }
}
