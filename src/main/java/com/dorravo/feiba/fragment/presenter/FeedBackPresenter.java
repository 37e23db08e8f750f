/*
 * Submits user feedback through the model and reacts to the reply. On success it shows a toast,
 * dismisses the progress dialog and sends the fragment's back broadcast; errors and failures only
 * dismiss the dialog. loginEnable is a plain non-empty check on input text.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.FeedBackFrament;
import com.dorravo.feiba.fragment.model.FeedBackModel;
import com.dorravo.feiba.fragment.model.bean.FeedBackPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

public class FeedBackPresenter {
    private FeedBackFrament view;
    private FeedBackModel model;
    public FeedBackPresenter(FeedBackFrament view){
        this.view = view;
        this.model = new FeedBackModel(view);
    }

    /**
     * Any reply counts as success; the body is never inspected.
     */
    private CommonResponseLogoListener feedBackListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(view.mContext,"提交成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                view.sendBackBroadcast();
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String failure) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
    }
    /**
     * The first argument goes to the model unchanged, along with the feedback body. This method
     * does not show the progress dialog that the listener dismisses.
     */
    public void chagePost(String string,FeedBackPostString feedBackPostString ){
        model.feedBackPost(string,feedBackListener(),feedBackPostString);
    }

    /**
     * Returns false for null or empty text and true otherwise. For example, a single space gives
     * true.
     */
    public Boolean loginEnable(String str) {
        if (!TextUtils.isEmpty(str)  ) {
            return true;
        }
        return false;
    }
}
