/*
 * Lets the user enter an account name and password for the ticketing account, or reuse one saved
 * before. stepView picks one of two panels: rl_use_website when an account name is stored under
 * "12306Account", otherwise the rl_parent_layout input form. Each click goes through onClick.
 * Search stores the account name in preferences, passes an AccountPassword to BranchActivity and
 * sends the back broadcast. Delete asks for confirmation, then clears the stored name and returns
 * to the input form. The eye icon and the refresh action are handed to the presenter.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.AccountPassword;
import com.dorravo.feiba.fragment.presenter.TrainWebSitePresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;

/**
 * 使用12306账号
 */
public class TrainWebSiteFragment extends BaseFragment implements View.OnClickListener {

    public TextView tv_search, tv_refresh;

    public EditText et_username_email_phone, et_password;

    public TextView tv_delete_account;

    public ImageView image_eyesee;

    public ImageView image_get;

    public TextView tv_account_name;

    public RelativeLayout rl_use_website, rl_parent_layout;

    /**
     * Created once in stepView and reused, so every successful search fills this same object and
     * hands the same reference to BranchActivity again.
     */
    public AccountPassword accountPassword;

    public TrainWebSitePresenter presenter;

    public void setPresenter(TrainWebSitePresenter presenter) {
        this.presenter = presenter;
    }

    public static TrainWebSiteFragment newInstance() {
        TrainWebSiteFragment fragment = new TrainWebSiteFragment();
        fragment.setPresenter(new TrainWebSitePresenter(fragment));
        return fragment;
    }

    /**
     * Starts true; this class never changes it.
     */
    public boolean isPasswordVisiable = true;

    public String account = "";

    public String password = "";

    public Paint paint;

    public int startX;

    public Canvas canvas;

    public int startY;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_web_site, container, false);
    }

    @Override
    protected void stepView() {
        //判断是否已保存12306账号
        String accountNumber = SharedPreferencesUtils.getOrderData(mContext, "12306Account");
        // An empty or missing stored account shows the input form, and a stored one shows the
        // saved-account panel with its name; exactly one of the two panels is visible.
        if (TextUtils.isEmpty(accountNumber)) {
            rl_use_website.setVisibility(View.GONE);
            rl_parent_layout.setVisibility(View.VISIBLE);
        } else {
            rl_use_website.setVisibility(View.VISIBLE);
            rl_parent_layout.setVisibility(View.GONE);
            tv_account_name.setText(SharedPreferencesUtils.getOrderData(mContext, "12306Account"));

        }
        accountPassword = new AccountPassword();

        image_eyesee.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_delete_account.setOnClickListener(this);

    }

    @Override
    protected void initView(View viewRoot) {
        image_eyesee = viewRoot.findViewById(R.id.image_eyesee);
        image_get = viewRoot.findViewById(R.id.image_get);
        tv_refresh = viewRoot.findViewById(R.id.tv_refresh);
        tv_search = viewRoot.findViewById(R.id.tv_search);
        tv_account_name = viewRoot.findViewById(R.id.tv_account_name);
        tv_delete_account = viewRoot.findViewById(R.id.tv_delete_account);
        rl_parent_layout = viewRoot.findViewById(R.id.rl_parent_layout);
        rl_use_website = viewRoot.findViewById(R.id.rl_use_website);
        et_username_email_phone = viewRoot.findViewById(R.id.et_username_email_phone);
        et_password = viewRoot.findViewById(R.id.et_password);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_eyesee:
                presenter.logoPwdLay();
                break;
            case R.id.tv_refresh:
                presenter.getImageCode();
                break;
            case R.id.tv_search:
                // Account and password are read from the inputs at the moment of the click, not
                // while typing.
                account = et_username_email_phone.getText().toString();
                password = et_password.getText().toString();
                // Both fields must be non-empty. If either is empty, nothing is stored and only a
                // toast is shown.
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    accountPassword.setAccount(account);
                    accountPassword.setPassword(password);
                    // Only the account name is written to preferences. The password reaches
                    // BranchActivity only through the AccountPassword object.
                    SharedPreferencesUtils.putOrderData(mContext, "12306Account", account);
                    ((BranchActivity) mContext).setAccountPassword(accountPassword);
                    sendBackBroadcast();
                } else {
                    ToastUtils.show("账号或密码错误");
                }
                break;
            case R.id.tv_delete_account:
                //删除前弹窗确认
                PublicDialog dialog = new PublicDialog(mContext, "提示", "确定删除？", null,
                        new PublicDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundleInfo) {
                                if (confirm) {
                                    SharedPreferencesUtils.clear(mContext, "12306Account");
                                    ((BranchActivity) mContext).setAccountPassword(new AccountPassword());
                                    rl_use_website.setVisibility(View.GONE);
                                    rl_parent_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        },
                        true, "取消", "确认");
                // Touching outside the dialog does not dismiss it, so the user has to choose one
                // of the two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            default:
                break;
        }
    }
}
