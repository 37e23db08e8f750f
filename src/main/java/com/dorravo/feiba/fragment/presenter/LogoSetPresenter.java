/*
 * Handles the final password-reset step. isPasswd and isSame delegate format and match checks to
 * LogoRetSetValidation, and loginSet checks that both fields are filled. resetPassWord then sends
 * the request through the model. On success a "密码重置成功" toast is shown and the host activity is
 * finished. Errors and failures only close the progress dialog.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.LogoReSetFrament;
import com.dorravo.feiba.fragment.model.LogoSetModel;
import com.dorravo.feiba.fragment.model.bean.LogoSetPassWordString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.validation.LogoRetSetValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

public class LogoSetPresenter {

    private LogoReSetFrament view;
    private LogoSetModel model;
    private LogoRetSetValidation validation;

    public LogoSetPresenter(LogoReSetFrament logoReSetFrament) {
        this.view = logoReSetFrament;
        model = new LogoSetModel(logoReSetFrament);
        validation = new LogoRetSetValidation();
    }

    // 校验密码的格式
    public boolean isPasswd(String passwd) {
        // The validator is given the fragment's context along with the password.
        return validation.isReSetValidation(passwd, view.mContext);
    }

    // 两次密码是否一致
    public boolean isSame(String passwd, String confirm) {
        return validation.isPassWordSame(passwd, confirm, view.mContext);
    }

    public Boolean loginSet(String logoset_password, String logoset_surepassword) {
        // Returns a boxed true only when both password fields are non-empty; null or "" in either
        // gives false.
        if (!TextUtils.isEmpty(logoset_password)
                && !TextUtils.isEmpty(logoset_surepassword)) {
            return true;
        }
        return false;
    }

    /**
     * 密码重置请求的监听
     */
    private CommonResponseLogoListener logoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // The toast is shown before finish is called on view.mContext, so that context
                // must be an Activity.
                ToastUtils.show("密码重置成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                view.mContext.finish();
            }

            @Override
            public void onError(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * 重置密码的服务器请求
     */
    public void resetPassWord(String authCode, LogoSetPassWordString bean) {
        // The auth code and request bean go to the model unchanged, and the outcome is handled by
        // logoListener.
        model.resetPassWord(authCode,logoListener(),bean);
    }

}
