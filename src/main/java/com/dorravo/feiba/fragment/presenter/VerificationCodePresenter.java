/*
 * Sits between the verification-code fragment and its model. It asks for a code by phone or by
 * email, then sends back the code the user typed so it can be checked. Each request passes one of
 * two listener factories to the model, and every callback first dismisses the shared progress
 * dialog. A successful send starts a 60-second resend countdown on the fragment. A successful
 * check fills the view and sends a broadcast. Both fields are public and set in the constructor.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.fragment.model.VerificationCodeModel;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;

public class VerificationCodePresenter {

    public VerificationCodeFragment view;
    public VerificationCodeModel model;

    public VerificationCodePresenter(VerificationCodeFragment viewInterfaces) {
        this.view = viewInterfaces;
        // The model is built with the same fragment the presenter drives.
        model = new VerificationCodeModel(viewInterfaces);

    }

    /**
     * The phone and email send paths differ only in the model method called; both use the same
     * send listener.
     */
    public void getCode(final String url, VerificationBeanString verificationBeanString) {
        model.postVerificationCode(url, logoListener(), verificationBeanString);
    }

    public void getEmailCode(final String url, VerificationBeanString verificationBeanString) {
        model.postVerEmailCode(url, logoListener(), verificationBeanString);
    }

    /**
     * Both check paths share logoVorifyListener, so phone and email success lead to the same view
     * steps.
     */
    public void verificateCode(String url, VerficationSuccessBean verificationSuccessBean) {

        model.postVerificationSuccess(url, logoVorifyListener(), verificationSuccessBean);
    }
    public void verificateEmailCode(String url, VerficationSuccessBean verficationSuccessBean) {

        model.postVerEmailSuccess(url, logoVorifyListener(), verficationSuccessBean);
    }
    private CommonResponseLogoListener logoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // 60 * 1000 = 60000 ms, a 60-second countdown. mis is written on the view before
                // initTimer reads it.
                view.mis = 60 * 1000;
                view.initTimer(view.mis);
                view.tv_phone_email.setText("验证码已发送至 " + view.phone + " 请注意查收");
                // Saves the send moment in epoch milliseconds under "currentTime" in the order
                // preferences.
                SharedPreferencesUtils.putOrderData(view.mContext, "currentTime", String.valueOf(System.currentTimeMillis()));
                // Resend is made unclickable before the countdown starts.
                view.tv_sendcode_again.setClickable(false);
                view.startCountDownTimer();
            }

            @Override
            public void onError(String s) {
                // On error or failure only the dialog is dismissed; the timer, text and resend
                // button keep their previous state.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    private CommonResponseLogoListener logoVorifyListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // The view is filled before the broadcast is sent.
                view.setValues();
                view.sendGoBroadcast(BranchActivity.LGGORESET);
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
}
