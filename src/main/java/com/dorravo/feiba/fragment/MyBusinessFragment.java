/*
 * Lets a user whose phone number belongs to several enterprises choose one and log in with it.
 * stepView reads the phone number and a JSON list of CheckLoginSmsCodeBean from order
 * SharedPreferences, parses the list with Gson and gives it to MyBusinessAdapter. The login button
 * scans businessList for the entry whose isSelected flag is set and passes it to
 * MyBusinessPresenter.loginBySignCode while a progress dialog shows.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.MyBusinessAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CheckLoginSmsCodeBean;
import com.dorravo.feiba.fragment.presenter.MyBusinessPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择企业（branchType 118）：验证码登录时手机号属于多家企业，列出企业（SP checkLoginSmsCodeJson），选一家后用其登录码登录。
 */
public class MyBusinessFragment extends BaseFragment implements View.OnClickListener {

    public MyBusinessPresenter presenter;
    private RecyclerView recycler_business;
    private TextView tv_business_phone;
    private Button btn_business_login;
    private MyBusinessAdapter adapter;
    /**
     * Starts empty and non-null, so the adapter and the login loop still work when the stored JSON
     * is missing or fails to parse.
     */
    private List<CheckLoginSmsCodeBean> businessList = new ArrayList<>();

    public static MyBusinessFragment newInstance() {
        MyBusinessFragment fragment = new MyBusinessFragment();
        fragment.setPresenter(new MyBusinessPresenter(fragment));
        return fragment;
    }

    public void setPresenter(MyBusinessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_business, container, false);
    }

    @Override
    protected void initView(View view) {
        recycler_business = (RecyclerView) view.findViewById(R.id.recycler_business);
        tv_business_phone = (TextView) view.findViewById(R.id.tv_business_phone);
        btn_business_login = (Button) view.findViewById(R.id.btn_business_login);
        presenter.initRecyclerView(recycler_business);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("选择企业");
        tv_business_phone.setText("手机号 " + SharedPreferencesUtils.getOrderData(mContext, "smsCodeUserPhone") + " 已加入以下企业，请选择登录的企业");
        // Any parse failure is only logged. The page then shows an empty list, and tapping login
        // only shows the "choose an enterprise" toast.
        try {
            Type type = new TypeToken<List<CheckLoginSmsCodeBean>>() {
            }.getType();
            List<CheckLoginSmsCodeBean> list = new Gson().fromJson(
                    SharedPreferencesUtils.getOrderData(mContext, "checkLoginSmsCodeJson"), type);
            // Gson returns null for a null or empty string, so this check keeps businessList
            // non-null.
            if (list != null) {
                businessList = list;
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        adapter = new MyBusinessAdapter(presenter);
        adapter.setDatas(businessList);
        recycler_business.setAdapter(adapter);
        btn_business_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_business_login) {
            CheckLoginSmsCodeBean selected = null;
            // The loop does not stop at the first match: if several entries are flagged, the last
            // one wins. For example, with entries 1 and 3 selected, entry 3 is used.
            for (CheckLoginSmsCodeBean bean : businessList) {
                if (bean.isSelected()) {
                    selected = bean;
                }
            }
            // With no selection, or a selection whose sign code is empty, a toast is shown and no
            // login request is sent.
            if (selected == null || TextUtils.isEmpty(selected.getSignCode())) {
                ToastUtils.show("请选择要登录的企业");
                return;
            }
            // The progress dialog is registered before the request starts.
            DialogProgress.getInstance().registDialogProgress(mContext);
            presenter.loginBySignCode(selected);
        }
    }
}
