/*
 * Application subclass that sets a static self-reference and tracks live activities through
 * lifecycle callbacks. It also creates the WeChat API object and runs the push pre-init at
 * startup. Full push and WeChat registration happen in initSdksAfterPrivacyAgreed, either from
 * onCreate when consent is already stored or when consent is given later. exit and quitApp rely on
 * the tracked list to close everything.
 */
package com.dorravo.feiba.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.helper.MyPreferences;
import com.dorravo.feiba.helper.PushComponentGate;
import com.dorravo.feiba.helper.PushHelper;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局实例、管理已打开的 Activity，并在用户同意隐私政策后初始化推送等 SDK。
 */
public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate; static getters return null before that.
     */
    private static BaseApplication application;

    /** 微信 API，支付（收银台、H5 支付）通过它发起请求 */
    public static IWXAPI iwxapi;

    /** 当前存活的 Activity，按打开顺序，exit() 时全部关闭 */
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getApplication() {
        return application;
    }

    public static BaseApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so code run by the following initializers can already reach the instance.
        application = this;
        ToastUtils.init(this);
        // Created activities are added and destroyed ones removed, so the list holds live
        // activities in creation order.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });

        // 微信 API 对象先建好（支付入口直接使用），向微信注册放到同意隐私政策之后
        iwxapi = WXAPIFactory.createWXAPI(this, ConfigInterFace.WX_APP_ID, true);

        // 友盟预初始化不采集数据，可以在同意隐私政策前调用
        PushHelper.preInit(this);
        // The stored consent flag picks the path: full SDK setup now, or push components kept off
        // until consent.
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            initSdksAfterPrivacyAgreed();
        } else {
            // 未同意前关闭推送组件，防止被系统或其他应用拉起
            PushComponentGate.disableUntilPrivacyAgreed(this);
        }
    }

    /**
     * 用户同意隐私政策后初始化推送、微信等 SDK（启动页同意时调用，已同意过的在 onCreate 中调用）。
     */
    public void initSdksAfterPrivacyAgreed() {
        // Needs iwxapi, which onCreate creates first, so it must not run before onCreate.
        PushHelper.init(this);
        iwxapi.registerApp(ConfigInterFace.WX_APP_ID);
    }

    /**
     * 关闭所有 Activity
     */
    public void exit() {
        // 复制一份再关闭，finish 过程中列表会被回调修改
        List<Activity> opened = new ArrayList<>(activities);
        for (Activity activity : opened) {
            // Activities already finishing are skipped so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared right away, without waiting for the destroy callbacks.
        activities.clear();
    }

    /**
     * 退出应用：关闭所有 Activity 并结束进程
     */
    public void quitApp() {
        exit();
        // The process is killed right after finish is requested, so activity teardown may not
        // complete.
        Process.killProcess(Process.myPid());
    }
}
