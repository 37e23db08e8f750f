package com.dorravo.feiba.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorravo.feiba.application.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatInstallHelper {

    private static final String PKG_WECHAT = "com.tencent.mm";

    private WeChatInstallHelper() {
    }

    /**
     * A null context returns false; every check uses the application context.
     */
    public static boolean isWeChatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        try {
            IWXAPI api = BaseApplication.iwxapi;
            if (api != null && api.isWXAppInstalled()) {
                return true;
            }
            api = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
            if (api.isWXAppInstalled()) {
                return true;
            }
        } catch (Throwable e) {
            FeibaLog.e("WeChatInstallHelper sdk: " + e.getMessage());
        }
        try {
            // Throws NameNotFoundException when the package is not found, which falls through to
            // the intent check.
            appContext.getPackageManager().getPackageInfo(PKG_WECHAT, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            return appContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        } catch (Throwable e) {
            FeibaLog.e("WeChatInstallHelper intent: " + e.getMessage());
            return false;
        }
    }
}
