/*
 * Shows an event page in a WebView and reports one click for that event. Both the page address and
 * the event id come from values stored under eventUrl and eventId, not from fragment arguments, so
 * whatever stored them before this page opened decides what is shown and reported. The presenter
 * wired in newInstance receives the click both as a JSON string and as the bean it was built from.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.BannerClickResponse;
import com.dorravo.feiba.fragment.presenter.BannerPersenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

/**
 * 活动弹窗详情（branchType 85）：打开活动页面（SP eventUrl），并上报一次活动点击（SP eventId）。
 */
public class BannerFragment extends BaseFragment {

    public BannerPersenter presenter;
    private WebView webview_banner;

    /**
     * Use this factory: stepView calls presenter whenever an event id is stored, and presenter is
     * set only here or through setPresenter.
     */
    public static BannerFragment newInstance() {
        BannerFragment fragment = new BannerFragment();
        fragment.setPresenter(new BannerPersenter(fragment));
        return fragment;
    }

    public void setPresenter(BannerPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    protected void initView(View view) {
        webview_banner = (WebView) view.findViewById(R.id.webview_banner);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("活动详情");
        WebSettings settings = webview_banner.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webview_banner.setWebViewClient(new WebViewClient());
        String eventUrl = SharedPreferencesUtils.getOrderData(mContext, "eventUrl");
        // An empty or missing URL leaves the WebView blank; the click report below does not depend
        // on it.
        if (!TextUtils.isEmpty(eventUrl)) {
            webview_banner.loadUrl(eventUrl);
        }
        String eventId = SharedPreferencesUtils.getOrderData(mContext, "eventId");
        // The click is reported every time stepView runs with a stored id, so showing the page
        // again sends another report.
        if (!TextUtils.isEmpty(eventId)) {
            BannerClickResponse clickResponse = new BannerClickResponse();
            clickResponse.setEventId(eventId);
            presenter.postBannerClick(new Gson().toJson(clickResponse), clickResponse);
        }
    }
}
