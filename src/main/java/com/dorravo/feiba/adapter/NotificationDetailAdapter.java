/*
 * Lists message-center notifications and opens the matching detail screen when one is tapped.
 * onCreate inflates item_system_notification into MyHolder. onBind shows the time, title and
 * content, and attaches a click listener that reads the message's JSON parameters. The listener
 * builds an Intent from businessType, registers the message on the hosting BranchActivity, then
 * starts the screen through the presenter's view.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.MessageCenterListResponse;
import com.dorravo.feiba.fragment.presenter.NotificationDetailPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;

/**
 * Desc:系统通知列表
 */
public class NotificationDetailAdapter extends BaseRecyclerAdapter<MessageCenterListResponse> {
    public View getView;
    public NotificationDetailPresenter presenter;

    /**
     * Holds one row's three text views and the clickable container that triggers navigation.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_system_time;
        public TextView tv_system_type;
        public TextView tv_system_content;
        public RelativeLayout rl_message_content;


        public MyHolder(View view) {
            super(view);
            tv_system_time = (TextView) view.findViewById(R.id.tv_system_time);
            tv_system_type = (TextView) view.findViewById(R.id.tv_system_type);
            tv_system_content = (TextView) view.findViewById(R.id.tv_system_content);
            rl_message_content = (RelativeLayout) view.findViewById(R.id.rl_message_content);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header row is supplied.
        return null;
    }

    public NotificationDetailAdapter(NotificationDetailPresenter notificationDetailPresenter) {
        this.presenter = notificationDetailPresenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notification, parent, false);
        return new MyHolder(getView);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final MessageCenterListResponse bean) {
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            myHolder.tv_system_content.setTag(position);
            // The tag round trip gives back the position unchanged, so realPostion equals
            // position.
            int realPostion = Integer.parseInt(String.valueOf(myHolder.tv_system_content.getTag()));
            final MessageCenterListResponse sysMsgResponse = mDatas.get((realPostion));

            // Messages published on today's date show "今天 " followed by the result of subTime.
            // Other dates use msTodateMessage.
            myHolder.tv_system_time.setText(TimeUtils.dateMsToDate(sysMsgResponse.getPublishTime()).equals(TimeUtil.getNowDate())
                    ? "今天 " + TimeUtils.subTime(sysMsgResponse.getPublishTime())
                    : TimeUtils.msTodateMessage(sysMsgResponse.getPublishTime()));
            myHolder.tv_system_type.setText(sysMsgResponse.getMessageTitle());
            myHolder.tv_system_content.setText(sysMsgResponse.getMessageContent());
            myHolder.rl_message_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // 拿到所有的参数
                        JsonObject jsonObject = new JsonParser().parse(sysMsgResponse.getMessageParams()).getAsJsonObject();
                        int businessType = Integer.parseInt(jsonObject.get("businessType").getAsString());
                        String orderId = jsonObject.getAsJsonObject("businessParam").get("orderId").getAsString();
                        String auditType = "";
                        String personId = "";
                        Intent intent = new Intent();
                        // For example, params
                        // {"businessType":"68","businessParam":{"orderId":"A1","auditType":"2","personId":"P1"}}
                        // open BranchActivity with auditType "2", personId "P1", branchType 68 and
                        // orderId "A1".
                        if (businessType == 68){
                            intent = new Intent(presenter.view.mContext,BranchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            auditType = jsonObject.getAsJsonObject("businessParam").get("auditType").getAsString();
                            // personId is read only when auditType is "2". Otherwise it goes into
                            // the intent as an empty string.
                            if(auditType.equals("2")){
                                personId = jsonObject.getAsJsonObject("businessParam").get("personId").getAsString();
                            }
                            intent.putExtra("auditType",auditType);
                            intent.putExtra("personId",personId);
                            intent.putExtra("branchType",businessType);
                        }else if (businessType == 69){
                            // Type 69 opens BusinessTripApplyActivity without the new-task flag
                            // and with no branchType extra.
                            intent = new Intent(presenter.view.mContext,BusinessTripApplyActivity.class);
                            auditType = jsonObject.getAsJsonObject("businessParam").get("auditType").getAsString();
                            if(auditType.equals("2")){
                                personId = jsonObject.getAsJsonObject("businessParam").get("personId").getAsString();
                            }
                            intent.putExtra("auditType",auditType);
                            intent.putExtra("personId",personId);
                        }else if (businessType == 70){
                            intent = new Intent(presenter.view.mContext,BranchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            auditType = jsonObject.getAsJsonObject("businessParam").get("auditType").getAsString();
                            if(auditType.equals("2")){
                                personId = jsonObject.getAsJsonObject("businessParam").get("personId").getAsString();
                            }
                            intent.putExtra("auditType",auditType);
                            intent.putExtra("personId",personId);
                            // Type 70 passes BranchActivity.REIMBURSEAPPROVALDETAIL as branchType
                            // instead of the raw code.
                            intent.putExtra("branchType",BranchActivity.REIMBURSEAPPROVALDETAIL);
                        }else{
                            // Any other type opens BranchActivity with the code itself as
                            // branchType and no audit extras.
                            intent = new Intent(presenter.view.mContext,BranchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("branchType",businessType);
                        }
                        intent.putExtra("orderId",orderId);
                        ((BranchActivity) presenter.view.mContext).setMessageCenterListResponse(sysMsgResponse);
                        presenter.view.startActivity(intent);
                    }catch (Exception e){
                        // Logs the failure with its stack trace and leaves the list as it is.
                        FeibaLog.e(e.getMessage(),e);
                    }


                }
            });
        }
    }
}
