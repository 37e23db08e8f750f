/*
 * Drives app start on the main thread. stepView records the start time, shows the version and
 * either continues or waits for the privacy dialog. update starts the three startup requests and
 * arms a timeout. Either toMainActivity or the timeout ends in jump, which chooses the next
 * screen. isJumped and the single shared jumpRunnable ensure only one of these paths ever leaves
 * the page. serialDetails, when set, decides whether an enterprise start page comes first.
 */
package com.dorravo.feiba.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.BuildConfig;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.activity.presenter.SplashPresenter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.FingerprintDialog;
import com.dorravo.feiba.dialog.PrivacyPolicyDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.popupwindow.InputTestPopwindow;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;

import java.util.List;

/**
 * 启动页（launcher）：首次启动先征得隐私政策同意，然后检查版本、取企业启动页和活动横幅，
 * 再进入企业启动页 / 引导页 / 登录页 / 首页（原生或 H5）。
 */
public class SplashActivity extends BaseActivity implements ISplashActivity {

    /** 启动页至少显示的时间，企业启动页的请求在此期间返回 */
    private static final long SPLASH_MIN_MILLIS = 1500;
    /** 版本检查失败或无应答时，最多等这么久后继续 */
    private static final long SPLASH_TIMEOUT_MILLIS = 5000;

    public VersonResponse versonResponse;
    public List<EventBean> serialDetails;
    public InputTestPopwindow popwindow;

    private SplashPresenter presenter;
    private ImageView iv_splash;
    private TextView tv_splash_msg;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    /** 已离开启动页（只跳转一次） */
    private boolean isJumped = false;

    /**
     * One shared runnable lets removeCallbacks cancel whichever timer is pending: the timeout, or
     * the wait for the minimum display time.
     */
    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            jump();
        }
    };

    @Override
    protected void createView() {
        // 正常启动，之后页面的 onResume 不再回到启动页
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        setContentView(R.layout.activity_splash);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        tv_splash_msg = (TextView) findViewById(R.id.tv_splash_msg);
        presenter = new SplashPresenter(this);
    }

    @Override
    protected void stepView() {
        // uptimeMillis is not affected by wall-clock changes, so the measured display time stays
        // correct.
        startTime = SystemClock.uptimeMillis();
        setData("V" + presenter.getVersonFromXml());
        // "1" means the privacy policy was accepted on an earlier start.
        if ("1".equals(SharedPreferencesUtils.getIsFirst(this, "privacyPolicy"))) {
            continueAfterPrivacyAgreed();
        } else {
            // 首次启动：同意隐私政策后由对话框调用 continueAfterPrivacyAgreed()
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this, this);
            // Not cancelable, so startup can only continue through the dialog itself.
            privacyPolicyDialog.setCancelable(false);
            privacyPolicyDialog.show();
        }
    }

    /**
     * 同意隐私政策后继续启动流程。调试版先弹出服务器选择框，选好后由 update() 继续。
     */
    public void continueAfterPrivacyAgreed() {
        if (BuildConfig.DEBUG) {
            // Posting to iv_splash shows the popup once the view is attached. In debug builds
            // update() is not called here.
            iv_splash.post(new Runnable() {
                @Override
                public void run() {
                    popwindow = new InputTestPopwindow(SplashActivity.this,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popwindow.show(iv_splash);
                }
            });
        } else {
            update();
        }
    }

    /**
     * 按当前服务器地址（ConfigInterFace.Service）请求启动数据：企业启动页、活动横幅、版本信息。
     * 版本检查成功时 SplashPresenter 调用 toMainActivity()，失败时由超时继续。
     */
    public void update() {
        // Removing first means a repeated update(), for example after choosing the server again,
        // restarts the timeout instead of adding a second one.
        handler.removeCallbacks(jumpRunnable);
        presenter.getCorpEvents();
        presenter.getBanner();
        presenter.prepareUpdateListener();
        // If toMainActivity never comes, jump runs 5000 ms after this call.
        handler.postDelayed(jumpRunnable, SPLASH_TIMEOUT_MILLIS);
    }

    @Override
    public void setData(String msg) {
        tv_splash_msg.setText(msg);
    }

    /**
     * 版本检查完成：启动页显示够最短时间后离开
     */
    @Override
    public void toMainActivity() {
        // Once the page has left, later version-check results are ignored.
        if (isJumped) {
            return;
        }
        handler.removeCallbacks(jumpRunnable);
        long shown = SystemClock.uptimeMillis() - startTime;
        // For example, if the check returns 600 ms after stepView, jump is scheduled 900 ms later;
        // if it returns at 2000 ms, jump runs at once.
        if (shown >= SPLASH_MIN_MILLIS) {
            jump();
        } else {
            handler.postDelayed(jumpRunnable, SPLASH_MIN_MILLIS - shown);
        }
    }

    /**
     * 企业启动页 → WebViewActivity（关闭后再去引导页/登录页/首页）；
     * 否则首次启动 → 引导页；开启了指纹解锁 → 先验证指纹；未登录 → 登录页；已登录 → 首页（开启 app 版本管控时为 H5 首页）。
     */
    private void jump() {
        // isFinishing stops a delayed runnable from opening another screen while the activity is
        // closing.
        if (isJumped || isFinishing()) {
            return;
        }
        // Set before branching, so even the fingerprint branch, which returns without finishing,
        // can never jump twice.
        isJumped = true;
        handler.removeCallbacks(jumpRunnable);
        EventBean startPage = getStartPage();
        if (startPage != null) {
            SharedPreferencesUtils.putOrderData(this, "eventUrl", startPage.getEventUrl());
            SharedPreferencesUtils.putOrderData(this, "eventId", startPage.getEventId());
            SharedPreferencesUtils.putOrderData(this, "jumpWhere", "0");
            openActivity(WebViewActivity.class);
        } else if (TextUtils.isEmpty(SharedPreferencesUtils.getIsFirst(this, "guideactivity"))) {
            // The flag is written before the guide opens, so the guide appears only on the first
            // start.
            SharedPreferencesUtils.putIsFirst(this, "guideactivity", "1");
            openActivity(GuideActivity.class);
        } else if ("1".equals(SharedPreferencesUtils.getOrderData(this, "isFingerPrinter" + SharedPreferencesUtils.getUserLogoData(this, "userId")))) {
            // 开启了指纹解锁：验证指纹后由 FingerprintDialog 打开登录页或首页（firstDialog "0"），对话框关闭时离开启动页
            SharedPreferencesUtils.putOrderData(this, "firstDialog", "0");
            FingerprintDialog dialog = new FingerprintDialog(this, getString(R.string.app_name) + "的 Touch ID", null);
            dialog.setOnDismissListener(d -> finish());
            dialog.show();
            dialog.startFinger();
            return;
        } else if (TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(this, "token"))) {
            openActivity(LoginActivity.class);
        } else if ("1".equals(SharedPreferencesUtils.getUserLogoData(this, "isOpenAppVersionControl"))) {
            openActivity(MainEmbeddedActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        finish();
    }

    /** 第一个有地址的企业启动页 */
    private EventBean getStartPage() {
        // Returns null when serialDetails is unset or has no entry with a non-empty URL. Null
        // entries are skipped.
        if (serialDetails == null) {
            return null;
        }
        for (EventBean eventBean : serialDetails) {
            if (eventBean != null && !TextUtils.isEmpty(eventBean.getEventUrl())) {
                return eventBean;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending jump so it cannot start another screen after this activity is
        // destroyed.
        handler.removeCallbacks(jumpRunnable);
        if (popwindow != null && popwindow.isShowing()) {
            popwindow.dismiss();
        }
        super.onDestroy();
    }
}
