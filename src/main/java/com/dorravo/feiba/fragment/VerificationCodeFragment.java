/*
 * Confirms a verification code sent to a phone number or email address. stepView reads the stored
 * target, company code, last send time and error flag. It resumes the resend countdown from the
 * stored send time. It also keeps the next button enabled only while exactly six characters are
 * entered. "Next" posts the entered code and "resend" asks for a new code. Each request is routed
 * to the phone or email call of the presenter, depending on whether the stored target validates as
 * a mobile number or an email. setValues then hands the company code, target and entered code to
 * BranchActivity in an Intent.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.fragment.presenter.VerificationCodePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.validation.BaseValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.verifycode.VerifyCodeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 验证码确认及显示页面
 */

public class VerificationCodeFragment extends BaseFragment implements View.OnClickListener {

    public Button logo_next;

    public TextView tv_sendcode_again, tv_phone_email;

    public String phone;

    public VerifyCodeView verifyCodeView;

    public VerificationCodePresenter presenter;

    /**
     * Built by initTimer and started by startCountDownTimer, so initTimer must run first or
     * start() is called on null.
     */
    public CountDownTimer logoback_timer;

    public String corpCode = "";

    private String currentTime = "", isError = "";

    /**
     * Milliseconds left in the 60-second resend wait, computed in stepView.
     */
    public long mis = 0;

    public void setPersenter(VerificationCodePresenter presenter) {
        this.presenter = presenter;
    }

    public static VerificationCodeFragment newInstance() {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        fragment.setPersenter(new VerificationCodePresenter(fragment));
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_code, container, false);
    }

    @Override
    protected void stepView() {
        ((BranchActivity) mContext).showTitleBar();
        mContext.getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        managerincl.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
        logo_next.setOnClickListener(this);
        tv_sendcode_again.setOnClickListener(this);
        phone = SharedPreferencesUtils.getOrderData(mContext, "phoneOrEmail");
        corpCode = SharedPreferencesUtils.getOrderData(mContext, "LogoCorpCode");
        currentTime = SharedPreferencesUtils.getOrderData(mContext, "currentTime");
        isError = SharedPreferencesUtils.getOrderData(mContext, "isError");
        // setOnClickListener makes a view clickable, so this must come after the listener is set;
        // the countdown's onFinish makes it clickable again.
        tv_sendcode_again.setClickable(false);

        //剩余倒计时 = 60秒 - 距上次发送已过去的时间
        mis = 60000L - (System.currentTimeMillis() - Long.parseLong(currentTime));
        initTimer(mis);
        startCountDownTimer();
        // A non-empty "isError" value shows the sent-to message with the target; an empty one
        // shows the rate-limit text.
        if (!TextUtils.isEmpty(isError)) {
            tv_phone_email.setText("验证码已发送至 " + phone + " 请注意查收");
        } else {
            tv_phone_email.setText("发送频率超过限制");
        }

        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
            }

            @Override
            public void invalidContent() {
            }
        });
        editTextChangeListener(verifyCodeView.editText);

    }

    @Override
    protected void initView(View viewRoot) {
        verifyCodeView = viewRoot.findViewById(R.id.verify_code_view);
        tv_phone_email = viewRoot.findViewById(R.id.tv_phone_email);
        tv_sendcode_again = viewRoot.findViewById(R.id.tv_sendcode_again);
        logo_next = viewRoot.findViewById(R.id.logo_next);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_next://下一步
                DialogProgress.getInstance().registDialogProgress(mContext);
                // Sends the code exactly as typed. The button is only enabled at six characters,
                // but no further check is made here.
                postVerificateCode(corpCode, phone, verifyCodeView.editText.getText().toString());
                break;
            case R.id.tv_sendcode_again:
                // This is reachable only after the countdown finishes, because the view is not
                // clickable before then.
                postGetCode(corpCode, phone);
                break;
            default:
                break;
        }
    }

    private void editTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                FeibaLog.e("输入前确认执行该方法", "开始输入");
                // This runs before the edit is applied, so it sees the old length. The check in
                // onTextChanged, which sees the new length, decides the final button state.
                if (verifyCodeView.editText.getText().length() == 6) {
                    logo_next.setEnabled(true);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login));
                } else {
                    logo_next.setEnabled(false);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login_gray));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FeibaLog.e("输入过程中执行该方法", "文字变化");
                // Exactly six characters enable the button with the active background; any other
                // length disables it and greys it out.
                if (verifyCodeView.editText.getText().length() == 6) {
                    logo_next.setEnabled(true);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login));
                } else {
                    logo_next.setEnabled(false);
                    logo_next.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                FeibaLog.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    public void initTimer(long mis) {
        // Ticks every 1000 ms. The shown seconds use integer division, so 44850 ms remaining
        // displays as "(44s)".
        logoback_timer = new CountDownTimer(mis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //发送验证码倒计时
                tv_sendcode_again.setText("重新发送验证码" + String.valueOf("(" + millisUntilFinished / 1000 + "s)"));
            }

            @Override
            public void onFinish() {
                // When the wait ends, resend becomes clickable again and the label drops the
                // seconds suffix.
                tv_sendcode_again.setClickable(true);
                tv_sendcode_again.setTextColor(mContext.getResources().getColor(R.color.color_2a71ff));
                tv_sendcode_again.setText("重新发送验证码");
            }
        };
    }

    public void startCountDownTimer() {
        FeibaLog.e("" + mis);
        tv_sendcode_again.setTextColor(mContext.getResources().getColor(R.color.color_2a71ff));
        logoback_timer.start();
    }

    /**
     * 发送验证码请求
     *
     * @param corpCode
     * @param phone
     */

    public void postGetCode(String corpCode, String phone) {

        // Both request variants share the company code and the fixed verify type "1"; only the
        // phone or email field differs.
        VerificationBeanString verificationBeanString = new VerificationBeanString();
        verificationBeanString.setCode(corpCode);
        verificationBeanString.setVerifyType("1");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DialogProgress.getInstance().registDialogProgress(mContext);
        // The mobile check runs first. A target that is neither a mobile number nor an email sends
        // no request after the progress dialog is registered.
        if (BaseValidation.isMobileNum(phone)) {
            verificationBeanString.setUserPhone(phone);
            presenter.getCode(gson.toJson(verificationBeanString), verificationBeanString);
        } else if (BaseValidation.isEmail(phone)) {
            verificationBeanString.setUserEmail(phone);
            presenter.getEmailCode(gson.toJson(verificationBeanString), verificationBeanString);
        }

    }

    /**
     * 验证码校验请求
     *
     * @param corpCode
     * @param phone
     * @param verifyCode
     */
    public void postVerificateCode(String corpCode, String phone, String verifyCode) {
        VerficationSuccessBean verficationSuccessBean = new VerficationSuccessBean();
        verficationSuccessBean.setCode(corpCode);
        verficationSuccessBean.setVerifyCode(verifyCode);
        verficationSuccessBean.setVerifyType("1");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Uses the same phone-first routing as postGetCode. A target matching neither format sends
        // no verification request.
        if (BaseValidation.isMobileNum(phone)) {
            verficationSuccessBean.setUserPhone(phone);
            presenter.verificateCode(gson.toJson(verficationSuccessBean), verficationSuccessBean);
        } else if (BaseValidation.isEmail(phone)) {
            verficationSuccessBean.setUserEmail(phone);
            presenter.verificateEmailCode(gson.toJson(verficationSuccessBean), verficationSuccessBean);
        }


    }

    //通过intent向BranchActivity传递值
    public void setValues() {
        ((BranchActivity) mContext).clearInternet();
        // The Intent carries the company code, the target and the code currently in the input, so
        // it should be built while that input still holds the verified code.
        Intent mIntent = new Intent();
        mIntent.putExtra("corp_code", corpCode);
        mIntent.putExtra("phone_number", phone);
        mIntent.putExtra("verify_number", verifyCodeView.editText.getText().toString());
        ((BranchActivity) mContext).setmIntent(mIntent);
    }

}
