/*
 * Drives the hybrid mode: logging in with the third demo account starts MainEmbeddedActivity,
 * whose WebView loads the server's H5 home and exposes an HtmlUitl object under JS_INTERFACE_NAME.
 * Tests fetch that object from the shadow WebView and call its methods directly, as page script
 * would. They then check what the app does in return: intents started, preferences written,
 * dialogs shown, permission requests made and the JavaScript evaluated back into the page.
 * Robolectric shadows play the device's part: packages are installed through the shadow package
 * manager, history entries are pushed onto the shadow WebView, and work posted to the main thread
 * is run with idle().
 */
package com.dorravo.feiba.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.NavigationDialog;
import com.dorravo.feiba.utils.HtmlUitl;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The hybrid H5 mode — MainEmbeddedActivity's web view and the JavaScript bridge HtmlUitl, called as the page would. */
public class HybridTest extends AppTest {

    /** 王五 logs in (his account runs the H5 app) and lands on the embedded home page. */
    static MainEmbeddedActivity loginToH5() {
        // Types the account and password into the login form; the login must start
        // MainEmbeddedActivity, and its intent is passed on so the activity gets the same extras.
        typeLogin("DEMO", "13800000003", "Pass0000");
        Intent next = nextStarted();
        assertEquals(MainEmbeddedActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainEmbeddedActivity.class, next).setup().get();
    }

    static WebView webView(MainEmbeddedActivity h5) {
        // The WebView is the first child of ll_web_content; the cast fails if another view is
        // placed first.
        return (WebView) ((LinearLayout) h5.findViewById(R.id.ll_web_content)).getChildAt(0);
    }

    /** The object the page reaches as window.android. */
    static HtmlUitl bridge(MainEmbeddedActivity h5) {
        // Returns the object the activity registered on the WebView under that name, or null if
        // none was registered.
        return (HtmlUitl) shadowOf(webView(h5)).getJavascriptInterface(MainEmbeddedActivity.JS_INTERFACE_NAME);
    }

    /** A WeChat app on the device, signed as the WeChat SDK checks, with its pay entry. */
    static void installWeChat() throws Exception {
        // The signature value is read from the SDK's own field by reflection, so the installed
        // package carries exactly what the SDK compares against.
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        // The SDK takes its pay entry class from this meta-data; the pay test below checks that
        // the started intent targets the WeChat package.
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /**
     * Only dialogs with a title view whose text matches exactly are accepted; dialogs without that
     * view are skipped.
     */
    static Dialog shownDialogTitled(String title) {
        return shownDialog(d -> {
            TextView t = d.findViewById(R.id.title);
            return t != null && title.equals(t.getText().toString());
        });
    }

    @Test
    public void theH5HomeLoadsWithTheSessionAndThePageStartsAWeChatAndAnAlipayPayment() throws Exception {
        // consent given earlier: push registration has a device token to report
        ((BaseApplication) RuntimeEnvironment.getApplication()).initSdksAfterPrivacyAgreed();
        // By this point the SDKs run as after consent, which is what gives push registration a
        // device id to report.
        MainEmbeddedActivity h5 = loginToH5();
        WebView web = webView(h5);
        String token = SharedPreferencesUtils.getUserLogoData(context(), "token");
        String home = shadowOf(web).getLastLoadedUrl();
        // The timestamp changes on every run, so only the prefix is compared; the URL is passed as
        // the failure message.
        assertTrue(home, home.startsWith(ConfigInterFace.ServiceHtml + "home?isHybird=true&token=" + token + "&timestamp="));
        // The registration id stored under registerUmeng is the key the server files the device
        // under, here for user 103.
        String device = SharedPreferencesUtils.getOrderData(context(), "registerUmeng");
        assertTrue(await(() -> server.store.table("deviceTokens").containsKey(device)));
        assertEquals("103", server.store.table("deviceTokens").get(device).get("userId").getAsString());

        installWeChat();
        HtmlUitl page = bridge(h5);
        // Besides returning true, the check answers the page by evaluating isHaveWx('true').
        assertTrue(page.isWeixinAvilible());
        assertEquals("isHaveWx('true')", shadowOf(web).getLastEvaluatedJavascript());
        // The payment request is passed as JSON text in the page's own field names; the started
        // intent carries prepayId and partnerId as extras.
        page.payWechat("{\"partnerId\":\"1900000109\",\"prepayId\":\"wx2014102720093955\",\"_package\":\"Sign=WXPay\","
                + "\"nonceStr\":\"5K8264ILTKCH16CQ\",\"timeStamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}");
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", pay.getComponent().getPackageName());
        assertEquals("wx2014102720093955", pay.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("1900000109", pay.getStringExtra("_wxapi_payreq_partnerid"));

        // no Alipay here: the attempt ends and the page goes back to the H5 home
        page.payAlipay("app_id=2015052600090779&biz_content=%7B%22out_trade_no%22%3A%22F1%22%7D&sign=abc");
        assertTrue(await(() -> (ConfigInterFace.ServiceHtml + "home?isHybird=true").equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void thePageOpensAndClosesWebViewsAsksForPermissionsAndGetsTheLocation() {
        MainEmbeddedActivity h5 = loginToH5();
        WebView web = webView(h5);
        HtmlUitl page = bridge(h5);

        // A new web view stores the address under eventUrl, sets jumpWhere "1" and starts
        // WebViewActivity.
        page.openNewWebView("https://h5.travel.example/v3/hotel/detail?id=7");
        Intent opened = nextStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.travel.example/v3/hotel/detail?id=7", SharedPreferencesUtils.getOrderData(context(), "eventUrl"));
        assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "jumpWhere"));
        // the page had gone from its home to the order list; closing goes back
        String home = shadowOf(web).getLastLoadedUrl();
        // Two history entries give the WebView a page to go back to; closeWebView posts its goBack
        // to the main thread, hence the idle.
        shadowOf(web).pushEntryToHistory(home);
        shadowOf(web).pushEntryToHistory(ConfigInterFace.ServiceHtml + "order/list");
        page.closeWebView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(home, web.getUrl());

        // the page hides the bottom bar, then shows it again
        page.isShowBottom(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, h5.findViewById(R.id.view_bottom).getVisibility());
        page.isShowBottom(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, h5.findViewById(R.id.view_bottom).getVisibility());

        // map guide: only the installed navigation app is offered, and it gets the destination
        PackageInfo amap = new PackageInfo();
        amap.packageName = NavigationDialog.PACKAGE_GAODE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        page.mapGuide("{\"locationName\":\"首都机场\",\"latitude\":\"40.08\",\"longitude\":\"116.58\"}");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, guide.findViewById(R.id.ll_nav_baidu).getVisibility());
        guide.findViewById(R.id.ll_nav_gaode).performClick();
        Intent nav = nextStarted();
        assertEquals(NavigationDialog.PACKAGE_GAODE, nav.getPackage());
        assertTrue(nav.getDataString().startsWith("androidamap://route?") && nav.getDataString().contains("dlat=40.08&dlon=116.58"));

        // location: first the explanation, then the system's request, then the fix from AMap
        page.checkLocationPermission();
        Dialog why = shownDialogTitled("位置权限使用说明");
        assertNotNull(why);
        why.findViewById(R.id.rl_confirm).performClick();
        // The first request object is kept, so the check below can tell that a later ask produced
        // a new request.
        Object asked = shadowOf(h5).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(h5).getLastRequestedPermission().requestedPermissions[0]);
        // Any exception from the two calls fails the test as an AssertionError with the cause
        // kept.
        try {
            page.myLocationInfo(); // refused at first: the page's next ask goes to the system again
            assertNotSame(asked, shadowOf(h5).getLastRequestedPermission());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            page.myLocationInfo();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The answer arrives asynchronously; String.valueOf keeps the check from failing on null
        // before any script has been evaluated.
        assertTrue(await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("userLocationCallBack(")));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Strips the call prefix and the closing two characters "')":
        // userLocationCallBack('{"a":1}') yields {"a":1}.
        JsonObject where = JsonParser.parseString(js.substring("userLocationCallBack('".length(), js.length() - 2)).getAsJsonObject();
        assertEquals("北京", where.get("cityName").getAsString());
        assertEquals(com.amap.api.location.AMapLocationClient.DEFAULT_LATITUDE, where.get("latitude").getAsDouble(), 1e-6);

        // camera: refused by the user, the page hears 0
        page.cameraPermissions();
        shownDialogTitled("相机权限使用说明").findViewById(R.id.rl_confirm).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(h5).getLastRequestedPermission().requestedPermissions[0]);
        h5.onRequestPermissionsResult(shadowOf(h5).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("userCameraCallBack(0)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void logoutFromThePageEndsTheSessionAndGoesToLogin() {
        MainEmbeddedActivity h5 = loginToH5();
        // Logging out from the page empties the stored token, starts LoginActivity and finishes
        // the H5 activity.
        bridge(h5).logout();
        assertEquals("", SharedPreferencesUtils.getUserLogoData(context(), "token"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(h5.isFinishing());
    }
}
