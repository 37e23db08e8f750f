/*
 * Shows the About screen: the app version, plus four rows that open the company web page, copy a
 * contact address to the clipboard, start an update check through AboutMePresenter, or ask
 * BranchActivity to show the privacy policy. initView makes sure a presenter exists before the
 * rows get their click listener.
 */
package com.dorravo.feiba.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.AboutMePresenter;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

/**
 * 关于我们
 */
public class AboutMeFrament extends BaseFragment implements View.OnClickListener {
    public TextView tv_version;
    private RelativeLayout rl_dorravo,rl_feiba,rl_update,rl_privacy_policy;
    private AboutMePresenter presenter;
    /**
     * The presenter is bound to the fragment here; instances created any other way get one in
     * initView.
     */
    public static AboutMeFrament newInstance() {
        AboutMeFrament fragment = new AboutMeFrament();
        AboutMePresenter presenter = new AboutMePresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(AboutMePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("关于我们");
    }

    @Override
    protected void initView(View view) {
        if (presenter == null) {
            presenter = new AboutMePresenter(this);
        }
         tv_version = (TextView) view.findViewById(R.id.tv_version);
        // The label is the version name prefixed with V.
        tv_version.setText("V" + AppVersionUtil.getVersionName(mContext));
        rl_dorravo = (RelativeLayout) view.findViewById(R.id.rl_dorravo);
        rl_feiba = (RelativeLayout) view.findViewById(R.id.rl_feiba);
        rl_update = (RelativeLayout) view.findViewById(R.id.rl_update);
        rl_privacy_policy = (RelativeLayout) view.findViewById(R.id.rl_privacy_policy);
        rl_dorravo.setOnClickListener(this);
        rl_feiba.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_privacy_policy.setOnClickListener(this);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from a container are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_aboutme, null, false);
    }

    @Override
    public void onClick(View v) {
        // Each row is dispatched by its view id; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_dorravo:
                // Opens the company site in whichever app handles a view intent for that address.
                Uri uri = Uri.parse("http://www.company.example");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                break;
            case R.id.rl_feiba:
                // Copies the contact mail address to the clipboard and confirms it with a toast.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText("service@company.example");
                ToastUtils.show("已复制到剪切板");
                break;
            case R.id.rl_update:
                // The progress dialog is registered before the presenter starts the update check.
                DialogProgress.getInstance().registDialogProgress(mContext);
                presenter.prepareUpdateListener();
                break;
            case R.id.rl_privacy_policy:
                // Asks BranchActivity, through the base class broadcast, to show the privacy
                // policy screen.
                sendGoBroadcast(BranchActivity.PRIVACYPOLICY);
                break;
            default:
                break;
        }
    }

}
