/*
 * Shows the bundled privacy-policy page from the app assets in a WebView with JavaScript enabled,
 * under a title bar whose back action closes the page.
 */
package com.dorravo.feiba.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.manager.TitleManager;

/**
 * 隐私政策页（启动页的隐私政策对话框中点“《隐私政策》”打开），内容与 PrivacyPolicyFragment 相同，取自应用内置页面。
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private TitleManager titleManager;
    private WebView webView;

    @Override
    protected void createView() {
        // Inflated with a null root so the same view can be passed to both setContentView and
        // TitleManager.
        View parentView = getLayoutInflater().inflate(R.layout.activity_privacy_policy, null);
        setContentView(parentView);
        titleManager = new TitleManager(parentView);
        webView = (WebView) findViewById(R.id.webview_privacy);
    }

    @Override
    protected void stepView() {
        titleManager.setTitleName("飞巴隐私政策");
        // 返回键用 TitleManager 默认处理：关闭当前页
        titleManager.setFinish();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Loads from the app assets, so the page needs no network.
        webView.loadUrl("file:///android_asset/flex.html");
    }
}
