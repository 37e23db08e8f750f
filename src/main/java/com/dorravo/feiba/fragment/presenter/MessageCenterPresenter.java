/*
 * Fetches unread message counts through the model and shows each one on its own badge in the
 * fragment. The system, order and approval counts map to tv_system_num, tv_order_num and
 * tv_approval_num. A non-zero count makes its badge visible with that number, and zero hides it. A
 * parse failure leaves the badges as they were and is only logged, and errors and failures are
 * logged as well.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.dorravo.feiba.fragment.model.MessageCenterModel;
import com.dorravo.feiba.fragment.model.bean.UserMessageNumResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;

public class MessageCenterPresenter {

    public MessageCenterModel model;
    public MessageCenterFragment view;

    public MessageCenterPresenter(MessageCenterFragment view) {
        this.view = view;
        model = new MessageCenterModel(view);
    }

    public void getMessageNum() {
        model.getList(getMessageListener());
    }

    private CommonResponseLogoListener getMessageListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                try {
                    // A malformed reply or a null response throws inside the try block, which logs
                    // it with its stack trace.
                    UserMessageNumResponse response = new Gson().fromJson(s, UserMessageNumResponse.class);
                    int sysNum = response.getSysNum();
                    int orderNum = response.getOrderNum();
                    int auditNum = response.getAuditNum();
                    // Example: sysNum 4 shows "4"; sysNum 0 sets the badge to GONE and leaves its
                    // old text in place.
                    if(sysNum!=0){
                        view.tv_system_num.setVisibility(View.VISIBLE);
                        // Appending "" passes a String. An int on its own would select the setText
                        // overload that takes a string resource id.
                        view.tv_system_num.setText(sysNum+"");
                    }else {
                        view.tv_system_num.setVisibility(View.GONE);
                    }
                    if(orderNum!=0){
                        view.tv_order_num.setVisibility(View.VISIBLE);
                        view.tv_order_num.setText(orderNum+"");
                    }else {
                        view.tv_order_num.setVisibility(View.GONE);
                    }

                    if(auditNum!=0){
                        view.tv_approval_num.setVisibility(View.VISIBLE);
                        view.tv_approval_num.setText(auditNum+"");
                    }else {
                        view.tv_approval_num.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
            }
        };
    }

}
