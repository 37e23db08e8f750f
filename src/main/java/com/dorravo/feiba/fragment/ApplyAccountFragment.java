/*
 * Collects a company name, contact name and phone for a business account application and submits
 * them through ApplyAccountPresenter. stepView makes sure a presenter exists, creates the
 * ApplyAccount bean and attaches the same watcher logic to all three fields, so it has to run
 * before the button can submit. On every edit, the watchers ask the presenter whether the button
 * should be enabled. A click validates again, fills the bean and sends it to the presenter both as
 * JSON and as an object.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApplyAccount;
import com.dorravo.feiba.fragment.presenter.ApplyAccountPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SlowScrollView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 商务申请
 *
 */
public class ApplyAccountFragment extends BaseFragment implements View.OnClickListener {
    public EditText et_bussniss_name;
    public EditText et_user_name;
    public EditText et_user_phone;
    public Button logo_in;
    public LinearLayout logo_root;
    public ApplyAccountPresenter presenter;
    public ApplyAccount applyAccount;
    public SlowScrollView logo_scro;

    public ApplyAccountFragment() {
    }

    public static ApplyAccountFragment newInstance() {
        ApplyAccountFragment fragment = new ApplyAccountFragment();
        fragment.setPresenter(new ApplyAccountPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ApplyAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // A fragment made with the bare constructor has no presenter, so one is created here
        // before the click listener and text watchers that use it are attached.
        if (presenter == null) {
            presenter = new ApplyAccountPresenter(this);
        }
        logo_in.setOnClickListener(this);
        // A single bean is reused for every submit; each click overwrites its three fields.
        applyAccount = new ApplyAccount();
        //开启文本变化监听
        editTextChangeListener(et_bussniss_name);
        editTextChangeListener(et_user_name);
        editTextChangeListener(et_user_phone);
    }

    @Override
    protected void initView(View fragmentView) {
        et_bussniss_name = fragmentView.findViewById(R.id.et_bussniss_name);
        et_user_name = fragmentView.findViewById(R.id.et_user_name);
        et_user_phone = fragmentView.findViewById(R.id.et_user_phone);
        logo_in = fragmentView.findViewById(R.id.logo_in);
        logo_scro = fragmentView.findViewById(R.id.logo_scro);
        logo_root = fragmentView.findViewById(R.id.logo_root);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_account, container, false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.logo_in:
                // validationBtn gets the raw field texts, and nothing is trimmed here, so
                // surrounding spaces reach the presenter and the bean unchanged.
                if (presenter.validationBtn(et_bussniss_name.getText().toString(),
                        et_user_name.getText().toString(), et_user_phone.getText().toString())) {
                    try {
                        applyAccount.setContactName(et_user_name.getText().toString());
                        applyAccount.setCorpName(et_bussniss_name.getText().toString());
                        applyAccount.setContactPhone(et_user_phone.getText().toString());
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        presenter.getRseult(gson.toJson(applyAccount), applyAccount);
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * 监听文本变化
     */
    private void editTextChangeListener(EditText editText) {
        // beforeTextChanged and onTextChanged both recompute the button state. Before the edit the
        // fields still hold the old text, so the onTextChanged pass is the one that reflects the
        // new input. The button ends up enabled with the five_login_shape background only when
        // loginEnable accepts the three current texts.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                FeibaLog.e("输入前确认执行该方法", "开始输入");
                if (presenter.loginEnable(et_bussniss_name.getText().toString(),
                        et_user_name.getText().toString(), et_user_phone.getText().toString())) {
                    logo_in.setEnabled(true);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logo_in.setEnabled(false);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                FeibaLog.e("输入过程中执行该方法", "文字变化");
                if (presenter.loginEnable(et_bussniss_name.getText().toString(),
                        et_user_name.getText().toString(), et_user_phone.getText().toString())) {
                    logo_in.setEnabled(true);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                } else {
                    logo_in.setEnabled(false);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // No check runs after the edit; the button state set in onTextChanged stands.
                FeibaLog.e("输入结束执行该方法", "输入结束");

            }
        });
    }
}
