/*
 * Hosts the web home page inside an AgentWeb view and bridges it to native code. stepView builds
 * the home URL from the stored token and a timestamp, loads it, publishes the AgentWeb instance
 * through HtmlUitl's static field and registers an HtmlUitl object under the JS name. The page
 * requests permissions through the public request methods, and onRequestPermissionsResult answers
 * by calling the page's JS callbacks. Reporting the device token and checking for an update run
 * once after setup. Back first moves through the web history before the double-press exit applies.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.presenter.MainEmbeddedPresenter;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.DfcxCommonUpdateDialog;
import com.dorravo.feiba.dialog.DfcxForceUpdateDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.utils.HtmlUitl;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;

import java.util.Date;

/**
 * H5 首页（登录信息 isOpenAppVersionControl = "1" 时代替原生首页）：用 AgentWeb 加载
 * ConfigInterFace.ServiceHtml 的首页，HtmlUitl 作为 JS 接口对象（名称 "android"），
 * 页面通过它调起支付、定位、权限申请等原生能力。
 */
public class MainEmbeddedActivity extends BaseActivity {

    /** 页面调用原生方法所用的 JS 对象名 */
    public static final String JS_INTERFACE_NAME = "android";
    /**
     * Each request code decides which JS callback, or the update flow, onRequestPermissionsResult
     * triggers.
     */
    private static final int REQUEST_CAMERA = 10001;
    private static final int REQUEST_AUDIO = 10002;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 10003;
    private static final int REQUEST_UPDATE_PERMISSION = 10004;
    private static final long EXIT_INTERVAL_MILLIS = 2000;

    /** 同一进程内可选更新只提示一次 */
    private static boolean updatePrompted = false;

    public VersonResponse versonResponse;

    private MainEmbeddedPresenter presenter;
    private LinearLayout ll_web_content;
    private View view_bottom;
    private AgentWeb agentWeb;
    private HtmlUitl htmlUitl;
    private DfcxForceUpdateDialog forceUpdateDialog;
    private DfcxCommonUpdateDialog commonUpdateDialog;
    private long lastBackTime = 0;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_main_embedded);
        presenter = new MainEmbeddedPresenter(this);
        ll_web_content = (LinearLayout) findViewById(R.id.ll_web_content);
        view_bottom = findViewById(R.id.view_bottom);
    }

    @Override
    protected void stepView() {
        String token = SharedPreferencesUtils.getUserLogoData(this, "token");
        long timestamp = new Date().getTime();
        // The millisecond timestamp changes on every start, so each load uses a different URL.
        String url = ConfigInterFace.ServiceHtml + "home?isHybird=true&token=" + token + "&timestamp=" + timestamp;
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // HtmlUitl、微信支付结果页通过静态字段使用这个 WebView
        HtmlUitl.agentWeb = agentWeb;
        htmlUitl = new HtmlUitl(this);
        agentWeb.getJsInterfaceHolder().addJavaObject(JS_INTERFACE_NAME, htmlUitl);
        // Registered through a static method on HtmlUitl rather than on the htmlUitl instance just
        // created.
        HtmlUitl.setOnOpenNewWebViewListener(new HtmlUitl.OnOpenNewWebViewListener() {
            @Override
            public void onOpenNewWebView(String url) {
                // 新页面在普通 WebView 页中打开，关闭后回到这里
                SharedPreferencesUtils.putOrderData(MainEmbeddedActivity.this, "eventUrl", url);
                SharedPreferencesUtils.putOrderData(MainEmbeddedActivity.this, "eventId", "");
                SharedPreferencesUtils.putOrderData(MainEmbeddedActivity.this, "jumpWhere", "1");
                openActivity(WebViewActivity.class);
            }

            @Override
            public void onCloseWebView() {
                // Closing moves one step back in this page's web history.
                agentWeb.back();
            }
        });
        postDeviceToken();
        checkUpdate();
    }

    /** 把友盟推送的设备号报给服务器，用于给本账号推送消息 */
    private void postDeviceToken() {
        String registerUmeng = SharedPreferencesUtils.getOrderData(this, "registerUmeng");
        // Nothing is sent until a push device token has been stored.
        if (TextUtils.isEmpty(registerUmeng)) {
            return;
        }
        DeviceToken deviceToken = new DeviceToken();
        deviceToken.setDeviceToken(registerUmeng);
        // The presenter receives the token both as JSON text and as the object.
        presenter.postDeviceToken(new Gson().toJson(deviceToken), deviceToken);
    }

    /**
     * 页面控制底部区域显示（1 显示，其他隐藏）。JS 调用来自非主线程。
     */
    public void isShowBottom(final int isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only exactly 1 shows the bottom area; any other value, such as 0 or 2, hides it.
                view_bottom.setVisibility(isShow == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void cameraPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public void audioPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO);
    }

    public void writeExternalStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the last grant result counts. An empty result array, which Android gives for an
        // interrupted request, yields "0".
        boolean granted = grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
        String result = granted ? "1" : "0";
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The result is passed as a bare number in the JS call; for example, a granted
                // camera permission runs userCameraCallBack(1) in the page.
                agentWeb.getJsAccessEntrace().callJs("userCameraCallBack(" + result + ")");
                break;
            case REQUEST_AUDIO:
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // 与 HtmlUitl 已有权限时的回调一致
                agentWeb.getJsAccessEntrace().callJs("userAudioCallBack(" + result + ")");
                break;
            case REQUEST_UPDATE_PERMISSION:
                if (granted) {
                    updateDialog();
                } else {
                    ToastUtils.show("请允许存储权限后再更新");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动页保存的版本信息（SP appSplashVersion）比当前版本新时提示更新。
     */
    private void checkUpdate() {
        versonResponse = VersonResponse.newerStored(this);
        if (versonResponse == null) {
            return;
        }
        // Same rule as the native home page: forced updates prompt every time, optional ones once
        // per process. This flag is separate from MainActivity's.
        if ("1".equals(versonResponse.getForce())) {
            forceUpdateDialog = new DfcxForceUpdateDialog(this, this);
            forceUpdateDialog.show();
        } else if (!updatePrompted) {
            updatePrompted = true;
            commonUpdateDialog = new DfcxCommonUpdateDialog(this, this);
            commonUpdateDialog.show();
        }
    }

    /**
     * 更新对话框点“更新”：有存储权限时下载更新包，否则先申请权限。
     */
    public void updateDialog() {
        // Checks only the write permission but requests read and write together; a grant comes
        // back through the REQUEST_UPDATE_PERMISSION case above.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_UPDATE_PERMISSION);
            return;
        }
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            forceUpdateDialog.startUpdate();
        } else if (commonUpdateDialog != null && commonUpdateDialog.isShowing()) {
            commonUpdateDialog.startUpdate();
        }
    }

    /** 返回键：页面能后退则后退，否则两秒内连按两次退出应用 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() returning true means the web view went back a page, so the press is consumed
            // without touching the exit timer.
            if (agentWeb != null && agentWeb.back()) {
                return true;
            }
            long now = System.currentTimeMillis();
            // When the web history is exhausted, a second press within 2000 ms exits, just as on
            // the native home page.
            if (now - lastBackTime > EXIT_INTERVAL_MILLIS) {
                lastBackTime = now;
                ToastUtils.show("再按一次退出程序");
            } else {
                BaseApplication.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
