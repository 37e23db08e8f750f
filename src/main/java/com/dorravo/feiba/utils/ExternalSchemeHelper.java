package com.dorravo.feiba.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.hjq.toast.ToastUtils;

public final class ExternalSchemeHelper {

    /**
     * The package that openAlipay pins for its second launch attempt.
     */
    private static final String PKG_ALIPAY = "com.eg.android.AlipayGphone";

    private ExternalSchemeHelper() {
    }

    public static boolean isHandoffUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String text = url.trim().toLowerCase();
        return text.startsWith("alipays://")
                || text.startsWith("alipay://")
                || text.startsWith("intent://")
                || text.startsWith("weixin://");
    }

    public static boolean handleFromWebView(WebView webView, String url) {
        if (webView == null || !isHandoffUrl(url)) {
            return false;
        }
        if (handle(webView.getContext(), url)) {
            // Loading stops only after a successful handoff, so the page does not also try the
            // custom scheme itself.
            webView.stopLoading();
            return true;
        }
        return false;
    }

    public static boolean handle(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // The original-case text is kept for parsing, because only the scheme test needs case
        // folding and paths or query values may be case-sensitive.
        String text = url.trim();
        String lowerCase = text.toLowerCase();
        // handle can be called without isHandoffUrl, so plain web addresses are rejected here too
        // and left to the caller.
        if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
            return false;
        }
        if (lowerCase.startsWith("alipays://") || lowerCase.startsWith("alipay://")) {
            return openAlipay(context, text);
        }
        if (lowerCase.startsWith("intent://")) {
            return openIntentUrl(context, text);
        }
        if (lowerCase.startsWith("weixin://")) {
            return launchView(context, Uri.parse(text), null);
        }
        return false;
    }

    private static boolean openAlipay(Context context, String url) {
        Uri uri = Uri.parse(url);
        // The first try lets the system pick any handler; the second pins the package.
        if (launchAlipayDirect(context, uri, null)) {
            return true;
        }
        if (launchAlipayDirect(context, uri, PKG_ALIPAY)) {
            return true;
        }
        // A toast is shown and true is returned even on failure, so handleFromWebView still stops
        // the page from loading the URL.
        ToastUtils.show("无法打开支付宝，请确认已安装支付宝客户端");
        return true;
    }

    private static boolean launchAlipayDirect(Context context, Uri uri, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK is added unconditionally here, unlike launchView. No resolve check is done,
            // so a missing handler shows up as ActivityNotFoundException and becomes false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (Exception e) {
            FeibaLog.e("launchAlipayDirect: " + e.getMessage());
            return false;
        }
    }

    private static boolean openIntentUrl(Context context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector means the URL cannot name a specific component;
            // the system resolves only by action, data and categories.
            intent.setComponent(null);
            // setSelector exists from API level 15, so the call is guarded by the platform
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            addNewTaskFlag(context, intent);
            if (canResolve(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            // When nothing resolves, the fallback address is opened as a plain VIEW; with no
            // fallback, or when parsing throws, the method returns false.
            String browserFallback = intent.getStringExtra("browser_fallback_url");
            if (!TextUtils.isEmpty(browserFallback)) {
                return launchView(context, Uri.parse(browserFallback), null);
            }
        } catch (Exception e) {
            FeibaLog.e("openIntentUrl: " + e.getMessage());
        }
        return false;
    }

    private static boolean launchView(Context context, Uri uri, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            addNewTaskFlag(context, intent);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            if (canResolve(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(null);
                if (canResolve(context, intent)) {
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (Exception e) {
            FeibaLog.e("launchView: " + e.getMessage());
        }
        return false;
    }

    private static boolean canResolve(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, which are
        // the ones startActivity launches for an implicit intent.
        return pm != null && pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    private static void addNewTaskFlag(Context context, Intent intent) {
        // A context that is not an Activity has no task to start into, so NEW_TASK is required
        // there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
