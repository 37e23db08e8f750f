/*
 * Handles the password-recovery step that asks for a verification code by phone or email. The
 * fragment checks its input with codeIsEmpty and isMobile, then calls getCode or getEmailCode.
 * Both calls share one listener, which always dismisses the progress dialog first. On success, or
 * on error code 9019, it saves the entered corp code and phone or email to shared preferences and
 * broadcasts a move to the verification code screen. The two paths differ in the isError flag and
 * in the saved send time.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.LogoBackFrament;
import com.dorravo.feiba.fragment.model.LogoBackModel;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.validation.LogoBackValidation;
import com.dorravo.feiba.widget.DialogProgress;

/**
 * 密码找回的 Presenter
 */

public class LogoBackPresenter {
    private LogoBackFrament view;
    LogoBackValidation validation;
    private LogoBackModel model;

    public LogoBackPresenter(LogoBackFrament fragment) {
        this.view = fragment;
        validation = new LogoBackValidation();
        model = new LogoBackModel(fragment);
    }

    // 验证获取验证码
    public boolean codeIsEmpty(String logoback_phone, String logoback_corpcode) {
        // Returns true only when both phone and corp code are non-empty, which means the request
        // may go ahead. Null or "" in either one gives false.
        if (!TextUtils.isEmpty(logoback_phone)
                && !TextUtils.isEmpty(logoback_corpcode)) {
            return true;
        }
        return false;
    }

    /**
     * 验证电话号码
     */
    public boolean isMobile(String phone) {
        // Validation takes the fragment's context along with the number.
        return validation.LogoValiGetMobile(phone, view.mContext);
    }

    public void getCode(String authCode, VerificationBeanString bean) {
        // The phone and email paths differ only in the model method they call; both report to
        // logoListener.
        model.postVerificationCode(authCode,logoListener(),bean);
    }

    public void getEmailCode(String authCode, VerificationBeanString bean) {
        model.postVerEmailCode(authCode,logoListener(),bean);
    }

    private CommonResponseLogoListener logoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // Field text is read when the reply arrives, not when the request was sent, so any
                // later edit is what gets stored.
                SharedPreferencesUtils.putOrderData(view.mContext,"LogoCorpCode",view.logoback_corpcode.getText().toString());
                SharedPreferencesUtils.putOrderData(view.mContext,"phoneOrEmail",view.logoback_phones.getText().toString());
                // The send time is stored as epoch milliseconds in string form.
                SharedPreferencesUtils.putOrderData(view.mContext,"currentTime", String.valueOf(System.currentTimeMillis()));
                SharedPreferencesUtils.putOrderData(view.mContext,"isError", "true");
                view.sendGoBroadcast(BranchActivity.VERIFICATIONCODE);
            }

            @Override
            public void onError(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // Only error code 9019 also moves on. It saves the same two inputs but clears
                // isError and stores no send time. Any other code just closes the dialog.
                if(s.equals("9019")){
                    SharedPreferencesUtils.putOrderData(view.mContext,"LogoCorpCode",view.logoback_corpcode.getText().toString());
                    SharedPreferencesUtils.putOrderData(view.mContext,"phoneOrEmail",view.logoback_phones.getText().toString());
                    SharedPreferencesUtils.clear(view.mContext,"isError");
                    view.sendGoBroadcast(BranchActivity.VERIFICATIONCODE);
                }

            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

}
