/*
 * Shows a list of refund or change operation records, one line of time and operation text per
 * entry. onCreate inflates item_operate_detail into MyHolder. onBind reads each
 * RefundChangeOperateDetailsResponse from mDatas by position, and the Context passed to the
 * constructor supplies the colors for the first row.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.RefundChangeOperateDetailsResponse;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * Desc:操作详情
 */
public class OperateDetailsAdapter extends BaseRecyclerAdapter<RefundChangeOperateDetailsResponse> {
    private Context context;
    private View getView;

    /**
     * The context must be non-null because onBind uses it to color the first row.
     */
    public OperateDetailsAdapter(Context ct) {
        this.context = ct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operate_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final RefundChangeOperateDetailsResponse bean) {
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            myHolder.tv_number.setTag(position);
            // The tag round trip leaves position unchanged.
            position = Integer.parseInt(String.valueOf(myHolder.tv_number.getTag()));
            final RefundChangeOperateDetailsResponse refundChangeOperateDetailsResponse = mDatas.get(position);
            // The number view is hidden, though its text is still set, for example "1、" for the
            // first record.
            myHolder.tv_number.setVisibility(View.GONE);
            myHolder.tv_number.setText((position+1)+"、");
            // Time and operation info share one text view, separated by three spaces.
            myHolder.tv_operate_time.setText(TimeUtils.msTodate(refundChangeOperateDetailsResponse.getOperateTime())+"   "+refundChangeOperateDetailsResponse.getOperateInfo());
            // Only the record at position 0 gets the train_list_black color, on both the number
            // and the text view.
            if (position == 0){
                myHolder.tv_number.setTextColor(context.getResources().getColor(R.color.train_list_black));
                myHolder.tv_operate_time.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
        }
    }

     public class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_number,tv_operate_time,tv_operate_info;
        public MyHolder(View view) {
            super(view);
            tv_number = (TextView)view.findViewById(R.id.tv_number);
            tv_operate_time = (TextView)view.findViewById(R.id.tv_operate_time);
            tv_operate_info = (TextView)view.findViewById(R.id.tv_operate_info);
        }
    }
}
