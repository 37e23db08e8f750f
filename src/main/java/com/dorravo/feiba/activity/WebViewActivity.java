/*
 * Shows a web page whose URL, event id and return target are read from shared preferences, and
 * times how long the page stays open. createView inflates the layout, reads those values and
 * records the start time. stepView then wires the title bar and the WebView, and reports a click
 * when the event id is non-empty. The WebView clients push page titles into the title bar, drive
 * the progress bar, and divert tel: links and URLs that ExternalSchemeHelper accepts. Both the
 * back key and the title-bar back button go through goBackOrCloseWebView, which reports read
 * seconds and then either routes to the start flow or closes. Calls need the CALL_PHONE
 * permission, so the number is kept in telPhone for the permission callback to retry.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.EventUserParam;
import com.dorravo.feiba.activity.presenter.WebViewPresenter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.utils.ExternalSchemeHelper;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PermissionsUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.SlowlyProgressBar;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WebViewActivity extends BaseActivity{
    /**
     * URL loaded into the WebView; it is also tested for "ui3-test" to decide whether the native
     * title bar shows.
     */
    private String path;
    private SimpleDateFormat sdf;
    private TitleManager titleManager;
    private SlowlyProgressBar progressBar;
    private WebView myWebView;
    private View parentView;
    private LinearLayout ll_title;
    /**
     * When empty, neither the click report in stepView nor the read-time report on leaving is
     * sent.
     */
    private String eventId="";
    /**
     * The value "0" sends the user through toMainActivity on leaving; any other value just closes
     * this screen.
     */
    private String jumpWhere="";

    //阅读时间
    private Date startDate,endDate;
    //网络请求
    private WebViewPresenter presenter = new WebViewPresenter(this);

    @Override
    protected void createView() {
        // TitleManager is built on the inflated view before setContentView, so it can find the
        // title views right away.
        parentView = getLayoutInflater().inflate(R.layout.activity_webview, null);
        titleManager = new TitleManager(parentView);
        setContentView(parentView);

        path = SharedPreferencesUtils.getOrderData(this, "eventUrl");
        eventId = SharedPreferencesUtils.getOrderData(this,"eventId");
        jumpWhere =  SharedPreferencesUtils.getOrderData(this,"jumpWhere");

        //阅读时间
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // goBackOrCloseWebView subtracts this instant from the leave time to get the seconds read.
        startDate = new Date(System.currentTimeMillis());
    }

    @Override
    protected void stepView() {
        // initWebView installs the same back listener again, so the title-bar back button ends up
        // with the listener from its second call.
        initTitleManager();
        initWebView();
        //活动点击统计
        if (!TextUtils.isEmpty(eventId)) {
            presenter.bannerClick(eventId);
        }
    }

    /**
     * Overloads Activity.setTitle with a String; a null title is ignored, so the bar keeps its
     * previous text.
     */
    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        titleManager.setTitleName(title);
    }

    private void initWebView() {
        this.initTitleManager();
        progressBar = new SlowlyProgressBar((ProgressBar) findViewById(R.id.myWebView_progressBar));
        myWebView = (WebView) findViewById(R.id.myWebView);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);

        // Pages whose URL contains "ui3-test" hide the native title bar.
        if(path.contains("ui3-test")){
            ll_title.setVisibility(View.GONE);
        }
        // Request code 1 goes to PermissionsUtils; the result is only logged and the page loads
        // either way.
        int READ_PERMS = 1;
        if (PermissionsUtils.isGrantExternalRW(this, READ_PERMS)) {
            FeibaLog.e("获取权限成功");
        }
        WebSettings webSetting = myWebView.getSettings();
        // A failing setting is logged and the settings after it are skipped, but loadUrl below
        // still runs.
        try {
            webSetting.setDomStorageEnabled(true);//开启Dom存储
            webSetting.setDefaultTextEncodingName("UTF-8");
            webSetting.setAllowContentAccess(true);//启用或禁用WebView访问Content Provider的内容，默认启用
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSetting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
            webSetting.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
            webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webSetting.setAllowFileAccess(true);
            // File URLs may not read other file URLs or cross-origin content, while plain file
            // access above stays on.
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setJavaScriptEnabled(true);
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
        myWebView.loadUrl(path);

        //设置自定义的WebChromeClient
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    // Titles from the page go through setTitle, which drops nulls.
                    setTitle(title);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }
            //获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    progressBar.onProgressChange(newProgress);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }
        };
        myWebView.setWebChromeClient(wvcc);

        //设置自定义的WebViewClient
        WebViewClient wvc = new WebViewClient() {
            // Used on Lollipop and later: URLs that ExternalSchemeHelper accepts are consumed
            // here; otherwise super runs, and its default passes the URL string to the deprecated
            // overload below, where tel: links are handled.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null && ExternalSchemeHelper.handle(view.getContext(), request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    String telPhone = url.substring(Math.max(url.indexOf(":"), url.lastIndexOf("/")) + 1);//截取字符串
                    // Returning true keeps the WebView from navigating to the tel: URL.
                    call(telPhone);
                    return true;
                }
                if (ExternalSchemeHelper.handle(view.getContext(), url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only the error code is logged; no error page is shown.
                FeibaLog.e(errorCode + "");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Both branches start the progress bar; super.onPageStarted runs only when
                // handleFromWebView returns false.
                if(ExternalSchemeHelper.handleFromWebView(view, url)){
                    try {
                        progressBar.onProgressStart();
                    }catch (Exception e){
                        FeibaLog.e(e.getMessage());
                    }
                }else{
                    super.onPageStarted(view, url, favicon);
                    try {
                        progressBar.onProgressStart();
                    }catch (Exception e){
                        FeibaLog.e(e.getMessage());
                    }
                }
            }
        };
        myWebView.setWebViewClient(wvc);
    }

    private void initTitleManager(){
        // The title-bar back button takes the same path as the hardware back key.
        titleManager.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackOrCloseWebView();
            }
        });
    }

    // 设置获取‘返回键’事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default finish never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //点击了返回
            goBackOrCloseWebView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the read-time report, sends it for a non-empty event id, then leaves by the route
     * jumpWhere selects.
     */
    private void goBackOrCloseWebView() {
        //阅读时间
        EventUserParam param = new EventUserParam();
        param.setEventId(eventId);
        endDate = new Date(System.currentTimeMillis());
        // Integer division truncates to whole seconds, e.g. 5999 ms gives 5.
        long SecondsTime = (endDate.getTime() - startDate.getTime())/1000;
        // Math.round widens the long to float and returns an int, so whole-second values pass
        // through unchanged.
        param.setReadSeconds(Math.round(SecondsTime));
        if (!TextUtils.isEmpty(eventId)) {
            presenter.bannerRead(new Gson().toJson(param), param);
        }
        // Both branches end this activity: toMainActivity finishes after opening the next screen,
        // and the other branch finishes directly.
        if(jumpWhere.equals("0")){
            toMainActivity();
        }else {
            myWebView.goBack();
            finish();
        }
    }

    //跳转首页
    public void toMainActivity(){
        // On the first pass the "guideactivity" flag is empty, so it is set to "1" and the guide
        // opens; later passes open login when no token is stored, or the main screen otherwise.
        if(TextUtils.isEmpty(SharedPreferencesUtils.getIsFirst(this,"guideactivity"))){
            //第一次进入时跳转页面
            SharedPreferencesUtils.putIsFirst(this,"guideactivity","1");
            this.openActivity(GuideActivity.class);
            finish();
        }else {
            //第二次进入时跳转页面
            if(TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(this,"token"))){
                this.openActivity(LoginActivity.class);
                finish();
            }else {
                this.openActivity(MainActivity.class);
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // The WebView is blanked, its history cleared and it is detached from its parent before
        // destroy; the field is then nulled so nothing uses the destroyed view.
        if (myWebView != null) {
            myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            myWebView.clearHistory();
            ((ViewGroup) myWebView.getParent()).removeView(myWebView);
            myWebView.destroy();
            myWebView = null;
        }
        super.onDestroy();
    }

    //运行时权限处理
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean result = true;
        int hasReadPermission = ContextCompat.checkSelfPermission(this, permission);
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            result = false;
            ActivityCompat.requestPermissions(this, new String[] {permission}, requestCode);
        }
        return result;
    }

    /**
     * Passed by call to checkReadPermission and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A non-empty result with a denial shows a toast; a grant, or an empty result
                // array, goes to call again, which rechecks the permission itself.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    // Uses the number stored in the field by the call that started the request.
                    call(telPhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last number passed to call so the permission callback can dial it.
     */
    private String telPhone = "";
    public void call(String telPhone) {
        // 记下号码，授权后再次拨打
        this.telPhone = telPhone;
        // Without the permission the request has started, and the dial resumes from
        // onRequestPermissionsResult.
        if (!checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            return;
        }
        // On confirm, ACTION_CALL dials the number with the tel: prefix put back; cancelling does
        // nothing.
        PublicDialog publicDialog = new PublicDialog(this, "致电", telPhone, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    Intent phoneIntent = new Intent(
                            Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
                    //启动
                    startActivity(phoneIntent);
                }
            }
        }, true, "取消", "呼叫");
        // 弹出框外触碰无反应
        publicDialog.setCanceledOnTouchOutside(false);
        // The dialog only shows once the permission is already granted.
        publicDialog.show();
    }

    /**
     * Opens a chooser for openable images; the pick comes back under request code 1000.
     */
    private void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose"), 1000);
    }

}
