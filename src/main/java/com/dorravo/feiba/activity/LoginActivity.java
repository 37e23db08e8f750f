/*
 * Drives the login screen, which offers two modes behind one login button: SMS-code login (phone
 * plus verification code) and account login (company code, phone and password). Button clicks and
 * text watchers read the inputs and pass validation, button-enabling decisions and network calls
 * to LoginPresenter. The isCodeLogin flag decides which set of inputs every handler reads. A
 * get-code click starts a one-second Timer whose ticks are posted to the UI thread to count recLen
 * down from 60 and then restore the idle state. Pressing back asks for confirmation before
 * quitting the app.
 */
package com.dorravo.feiba.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.presenter.LoginPresenter;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.PostLogin;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.RSAClientUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.StatusBarUtil;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener  {
    public EditText logo_computer, logo_phones, logo_pwds;
    public CheckBox policy_check;
    public TextView policy_info_1, policy_info_2,tv_error_code;
    public RelativeLayout logo_pwdslay;
    public ImageView logo_eyesee;
    public Button logo_in;
    public TextView logo_forget,tv_account_application,tv_getcode;
    public boolean isPasswordVisiable =true;
    public int isPwd =0;

    public LoginPresenter presenter;
    ScrollView logo_scro;
    public int srollHeight =0;
    public int isOnesroll;

    private LinearLayout mRoot;
    private String appId = "";
    /**
     * Starts true, so onClick and the text watchers treat the SMS-code inputs as the active ones
     * until the mode toggle flips it.
     */
    private boolean isCodeLogin=true;
    private LinearLayout ll_account_pwd,ll_code_login;
    private EditText et_code_phone,et_code;
    /**
     * Seconds left in the get-code countdown. The value 60 also marks that no countdown is
     * running, and the tick sets it back to 60 when it reaches 0.
     */
    private int recLen = 60;
    /**
     * Non-null only while a countdown runs. The tick cancels it and sets it to null at zero, which
     * lets the next get-code click create a fresh Timer.
     */
    private Timer timer;
    private TextView tv_error_phone,tv_error_pwd;
    @Override
    protected void createView() {
        setContentView(R.layout.activity_login);
        // The presenter is built with this activity and receives every validation and request call
        // made below.
        presenter=new LoginPresenter(this);

        logo_computer=findViewById(R.id.logo_computer);
        logo_phones=findViewById(R.id.logo_phones);
        logo_pwds=findViewById(R.id.logo_pwds);
        policy_check=findViewById(R.id.policy_check);
        policy_info_1=findViewById(R.id.policy_info_1);
        policy_info_2=findViewById(R.id.policy_info_2);
        logo_pwdslay=findViewById(R.id.logo_pwdslay);
        logo_eyesee=findViewById(R.id.logo_eyesee);
        logo_in=findViewById(R.id.logo_in);
        logo_forget=findViewById(R.id.logo_forget);
        tv_account_application=findViewById(R.id.tv_account_application);
        ll_account_pwd=findViewById(R.id.ll_account_pwd);
        ll_code_login=findViewById(R.id.ll_code_login);
        tv_getcode=findViewById(R.id.tv_getcode);
        et_code_phone=findViewById(R.id.et_code_phone);
        et_code=findViewById(R.id.et_code);
        tv_error_code=findViewById(R.id.tv_error_code);
        tv_error_phone=findViewById(R.id.tv_error_phone);
        tv_error_pwd=findViewById(R.id.tv_error_pwd);
        appId = getApplicationInfo().processName;
        mRoot = findViewById(R.id.logo_root);
        logo_scro = findViewById(R.id.logo_scro);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key. Returning true stops the default handling from finishing the
        // activity. The app quits only if the user confirms, after the saved "umengType" entry is
        // cleared; cancelling leaves the screen as it is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new PublicDialog(this, "提示", "确定要退出吗?", null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {
                    if (confirm) {
                        SharedPreferencesUtils.putOrderData(LoginActivity.this,"umengType","");
                        BaseApplication.getApplication().quitApp();
                    }
                }
            },true,"取消","确定").show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void stepView() {
        logo_in.setOnClickListener(this);
        logo_forget.setOnClickListener(this);
        logo_pwdslay.setOnClickListener(this);
        tv_account_application.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
        policy_info_1.setOnClickListener(this);
        policy_info_2.setOnClickListener(this);

        // Pre-fills the company code last stored under "login_corpCode". An empty or absent value
        // leaves the field as the layout defines it.
        String corpcode=SharedPreferencesUtils.getOrderData(this,"login_corpCode");
        if(!TextUtils.isEmpty(corpcode)){
            logo_computer.setText(corpcode);
        }
        //编辑框input监听()
        editTextChangeListener(logo_computer);
        // Every input gets the same watcher, and that watcher reads all fields rather than only
        // the one being edited, so any change re-evaluates the whole form for the current mode.
        editTextChangeListener(logo_phones);
        editTextChangeListener(logo_pwds);
        editTextChangeListener(et_code);
        editTextChangeListener(et_code_phone);
        setStatusBar(0);
    }

    @Override
    protected void setStatusBar(int alphaint) {
        // Tints the status bar with color_BEE3FF at the alpha passed in; stepView passes 0.
        StatusBarUtil.setTranslucent(this,alphaint, this.getResources().getColor(R.color.color_BEE3FF));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_in:
                // In SMS-code mode, phone and code must pass the presenter's check and the policy
                // box must be ticked. The progress dialog is registered before checkSmsCode so
                // that it covers the request. Exceptions are only logged.
                if (isCodeLogin) {
                    if (presenter.LogoValiBtnCode(et_code_phone.getText().toString(), et_code.getText().toString())) {
                        if (presenter.validationPolicy(policy_check.isChecked())) {
                            try {
                                DialogProgress.getInstance().registDialogProgress(LoginActivity.this);
                                presenter.checkSmsCode(et_code_phone.getText().toString(), et_code.getText().toString());
                            } catch (Exception e) {
                                FeibaLog.e("登陆接口" + e.getMessage());
                            }
                        }
                    }
                } else {
                    // Account mode checks in a fixed order: phone first, then password. Each shows
                    // its own error label and ends the click on failure, and a passing field hides
                    // its label, so only the first failing field is flagged. Then come the
                    // combined check and the policy box.
                    if (!presenter.validationBtnPhone(logo_phones.getText().toString())) {
                        tv_error_phone.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tv_error_phone.setVisibility(View.INVISIBLE);
                    }
                    if (!presenter.validationBtnPwd(logo_pwds.getText().toString())) {
                        tv_error_pwd.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tv_error_pwd.setVisibility(View.INVISIBLE);
                    }
                    if (presenter.validationBtn(logo_phones.getText().toString(), logo_pwds.getText().toString())) {
                        if (presenter.validationPolicy(policy_check.isChecked())) {
                            try {
                                DialogProgress.getInstance().registDialogProgress(LoginActivity.this);
                                // The request carries the company code, the phone and the
                                // RSA-encrypted password; the plain password is not placed in the
                                // object.
                                PostLogin postLogin = new PostLogin(logo_computer.getText().toString(), logo_phones.getText().toString(), RSAClientUtil.encrypt(logo_pwds.getText().toString()));
                                Gson gson = new GsonBuilder()
                                        .disableHtmlEscaping()
                                        .create();
                                // The presenter receives both the serialized JSON and the
                                // PostLogin object itself.
                                presenter.logoListener(gson.toJson(postLogin), postLogin);
                            } catch (Exception e) {
                                FeibaLog.e("登陆接口" + e.getMessage());
                            }
                        }
                    }
                }
                break;
            case R.id.logo_pwdslay:
                presenter.logoPwdLay();
                break;
            case R.id.logo_forget:
                // Opens BranchActivity through the foreground activity, with branchType LGGOBACK.
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.LGGOBACK, BaseActivity.ANIM_WX);
                break;
            // Both policy links open the same PrivacyPolicyActivity.
            case R.id.policy_info_1:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.policy_info_2:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.tv_account_application:
                // Empties all five inputs before switching, so text typed in one mode is not left
                // in the hidden one. Setting the text fires the watchers, which at that moment
                // still see the old isCodeLogin value.
                setEditTextEmpty();
                if (isCodeLogin) {
                    // Switching to account mode shows the forgot-password link and left-aligns the
                    // toggle text; the else branch reverses this for code mode.
                    isCodeLogin = false;
                    logo_forget.setVisibility(View.VISIBLE);
                    tv_account_application.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tv_account_application.setText(getResources().getString(R.string.logoback_code_login));
                    ll_code_login.setVisibility(View.GONE);
                    ll_account_pwd.setVisibility(View.VISIBLE);
                } else {
                    isCodeLogin = true;
                    logo_forget.setVisibility(View.GONE);
                    tv_account_application.setGravity(Gravity.CENTER);
                    tv_account_application.setText("账号密码登陆");
                    ll_code_login.setVisibility(View.VISIBLE);
                    ll_account_pwd.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_getcode:
                // recLen equals 60 and timer is null only while no countdown is running. Otherwise
                // a code was requested less than 60 s ago, and the request is ignored.
                if (!presenter.validationBtnPhone(et_code_phone.getText().toString(), true) || recLen != 60 || timer != null) {
                    return;
                } else {
                    // The first tick comes 1 s after the click and then one comes every second.
                    // The label therefore reads "59s" after one second, and the countdown ends
                    // after 60 ticks.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            task.run();
                        }
                    }, 1000, 1000);
                    // The countdown is already running by the time the code request is sent.
                    presenter.postGetCode(et_code_phone.getText().toString());
                }
                break;
        }
    }

    private void setEditTextEmpty() {
        logo_computer.setText("");
        logo_phones.setText("");
        logo_pwds.setText("");
        et_code_phone.setText("");
        et_code.setText("");
    }
    /**
     * Countdown tick, called from the Timer's thread. It posts its work with runOnUiThread because
     * views may only be changed on the UI thread, and this also keeps recLen and timer on the same
     * thread as onClick, which reads them. Example: starting from 60, the first tick shows "59s".
     * The sixtieth brings recLen to 0, which resets it to 60, cancels and clears the timer and
     * restores "获取验证码".
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
        runOnUiThread(new Runnable() {
        @Override
        public void run() {
            recLen --;
            tv_getcode.setText(recLen + "s");
            if(recLen <= 0){
                recLen = 60;
                timer.cancel();
                timer = null;
                tv_getcode.setText("获取验证码");
                try {
                    // A TimerTask that has been scheduled cannot be scheduled again;
                    // Timer.schedule throws IllegalStateException. Setting the internal "state"
                    // field back to 0 lets this same task be passed to the next Timer. Reflection
                    // errors are only printed; each request schedules its own wrapper task, so the
                    // next schedule call does not depend on this.
                    Field field = null;
                    field = TimerTask.class.getDeclaredField("state");
                    field.setAccessible(true);
                    field.set(task, 0);
                }catch(NoSuchFieldException e){
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        });
        }
    };

    @Override
    public Resources getResources() {//还原字体大小
        // Each call builds a default Configuration and pushes it into the shared Resources before
        // returning them. Every lookup through this method, including the colours and drawables
        // the watchers fetch on each keystroke, therefore runs with defaults such as a font scale
        // of 1, whatever the system setting is.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    //edittext输入监听
    private void editTextChangeListener(EditText editText){
        // beforeTextChanged and onTextChanged run the same checks, but the former sees the text
        // before the edit, so the state left by onTextChanged is what the user ends up with.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // In code mode, the get-code label turns blue once the phone passes
                // validationBtnPhone with false and grey otherwise. The login button is enabled
                // and recoloured according to loginEnableCode.
                if (isCodeLogin) {
                    tv_error_code.setVisibility(View.INVISIBLE);
                    if (presenter.validationBtnPhone(et_code_phone.getText().toString(), false)) {
                        tv_getcode.setTextColor(getResources().getColor(R.color.color_2a71ff));
                    } else {
                        tv_getcode.setTextColor(getResources().getColor(R.color.color_C1C1C1));
                    }
                    if (presenter.loginEnableCode(et_code_phone.getText().toString(), et_code.getText().toString())) {
                        logo_in.setEnabled(true);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login));
                    } else {
                        logo_in.setEnabled(false);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
                    }
                } else {
                    // Account mode enables the button only when loginEnable accepts company code,
                    // phone and password together.
                    if (presenter.loginEnable(logo_computer.getText().toString(), logo_phones.getText().toString(), logo_pwds.getText().toString())) {
                        logo_in.setEnabled(true);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login));
                    } else {
                        logo_in.setEnabled(false);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
                    }
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isCodeLogin) {
                    // onTextChanged also hides error labels (the code error here, and the phone
                    // and password errors in account mode), so an error stays visible only until
                    // the next edit. It also sets the button's text colour.
                    tv_error_code.setVisibility(View.INVISIBLE);
                    if (presenter.validationBtnPhone(et_code_phone.getText().toString(), false)) {
                        tv_getcode.setTextColor(getResources().getColor(R.color.color_2a71ff));
                    } else {
                        tv_getcode.setTextColor(getResources().getColor(R.color.color_C1C1C1));
                    }
                    if (presenter.loginEnableCode(et_code_phone.getText().toString(), et_code.getText().toString())) {
                        logo_in.setEnabled(true);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login));
                        logo_in.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        logo_in.setEnabled(false);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
                        logo_in.setTextColor(getResources().getColor(R.color.color_C1C1C1));
                    }
                } else {
                    tv_error_phone.setVisibility(View.INVISIBLE);
                    tv_error_pwd.setVisibility(View.INVISIBLE);
                    if (presenter.loginEnable(logo_computer.getText().toString(), logo_phones.getText().toString(), logo_pwds.getText().toString())) {
                        logo_in.setEnabled(true);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login));
                        logo_in.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        logo_in.setEnabled(false);
                        logo_in.setBackground(getResources().getDrawable(R.drawable.bg_login_gray));
                        logo_in.setTextColor(getResources().getColor(R.color.color_C1C1C1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
