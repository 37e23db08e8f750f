/*
 * Submits an account application through ApplyAccountModel and checks the three form fields before
 * submission. The fragment passed to the constructor is shared with the model. It also supplies
 * the context for the dialog, the toast and the validator. When the server answers, a dialog is
 * shown that cannot be dismissed by touching outside it. Confirming that dialog finishes the
 * hosting activity and then sends the fragment's back broadcast. A failure only shows a short
 * toast.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.ApplyAccountFragment;
import com.dorravo.feiba.fragment.model.ApplyAccountModel;
import com.dorravo.feiba.fragment.model.bean.ApplyAccount;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.validation.LogoValidation;

/**
 * 申请账号
 */

public class ApplyAccountPresenter {
    public ApplyAccountModel model;
    public ApplyAccountFragment view;
    /**
     * Validator behind validationBtn, created once per presenter and reused for every check.
     */
    LogoValidation mLogoValidation = new LogoValidation();
    /**
     * Held in a field so the success dialog stays reachable after onResponse returns; each
     * successful submission replaces it with a new dialog.
     */
    public NotCancelDialog dialog;

    public ApplyAccountPresenter(ApplyAccountFragment view) {
        this.view = view;
        model = new ApplyAccountModel(this.view);
    }

    public void getRseult(String url, ApplyAccount bean) {
        // A new listener is built for every call, so each request reports only to its own
        // callbacks.
        model.loginToServer(url, getListener(), bean);
    }

    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String branchs) {

                // The message text embeds the app's short name, read from resources at the moment
                // the answer arrives.
                dialog = new NotCancelDialog(view.mContext, "提示", "信息提交成功,稍后有" + view.mContext.getString(R.string.app_short_name) + "专员与您联系",
                        null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        // The confirm flag and bundle are ignored, so any result closes the
                        // activity and then notifies listeners through sendBackBroadcast.
                        view.mContext.finish();
                        view.sendBackBroadcast();
                    }
                }, true, "确定");
                //  弹出的dialog 不可以取消
                dialog.setCanceledOnTouchOutside(false);
                //  显示dialog
                dialog.show();


            }

            // A server error is shown by BaseModle's dialog; a failure shows a short message so
            // the user knows submission did not succeed.
            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(view.mContext, "信息提交失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    public Boolean validationBtn(String name, String phone, String mail) {
        return mLogoValidation.applyAccount(name, phone, mail, view.mContext);
    }

    /**
     * Only checks that none of the three strings is null or empty, with no format check; for
     * example ("", "138", "a@b") gives false and ("a", "1", "b") gives true.
     */
    public Boolean loginEnable(String name, String phone, String mail) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(mail)) {
            return true;
        } else {
            return false;
        }
    }


}
