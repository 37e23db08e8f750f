/*
 * Exercises the app's start and login paths through real screens against the test server, from
 * first-run consent to the main tabs, as well as later starts, refused logins and expired
 * sessions. Each step waits for the next activity the app starts and then builds that activity
 * itself, since Robolectric records started intents without launching them. The one test that
 * changes the server's app version restores it in finally, because the server is shared by all
 * tests in the class.
 */
package com.dorravo.feiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorravo.feiba.activity.GuideActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.dialog.CommonUpdateDialog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** From the launcher through consent, the version check and the guide to login and the main tabs. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void startsFromTheLauncherAndLogsInToTheMainTabs() {
        // The version is saved so that finally can restore it for the class's later tests.
        String version = server.store.app.get("version").getAsString();
        server.store.app.addProperty("version", "1.2.0"); // a newer version than the app's: the main screen offers it
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // On a first run nothing has set the consent flag, so the latest dialog is the consent
            // prompt.
            Dialog consent = ShadowDialog.getLatestDialog();
            assertNotNull("privacy consent is asked on the first run", consent);
            Words.tap(consent.getWindow().getDecorView(), "同意");
            // Agreeing stores "1" under privacyPolicy; the other tests set the same value to skip
            // the prompt.
            assertEquals("1", SharedPreferencesUtils.getIsFirst(context(), "privacyPolicy"));

            Intent guide = nextStarted();
            assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
            Activity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
            guideScreen.findViewById(R.id.btn_guide_start).performClick();
            Intent loginIntent = nextStarted();
            assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

            // These steps find views by their visible texts and hints, unlike typeLogin, which
            // uses the activity's fields.
            View login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get().getWindow().getDecorView();
            Words.tap(login, "账号密码登陆");
            Words.type(login, "请输入企业编码", "DEMO");
            Words.type(login, "请输入手机号/邮箱", "13800000001");
            Words.type(login, "请输入密码", "Pass1234");
            Words.tap(login, "我已阅读并同意隐私政策");
            Words.tap(login, "登录");
            // The main tabs open only after the server accepts the company code, phone and
            // password. The stored name and token show that the session was saved.
            Intent main = nextStarted();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("张三", SharedPreferencesUtils.getUserLogoData(context(), "userName"));
            assertTrue(SharedPreferencesUtils.getUserLogoData(context(), "token").length() > 10);
            // the city list came from /app/city into SQLite
            assertEquals(20, new CityAllListOutDaoImpl(context()).select().size());

            MainActivity tabs = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            assertTrue(tabs.getSupportFragmentManager().getFragments().size() > 0);
            // The update dialog appears because the server's version was raised above the app's.
            Dialog update = shownDialog(d -> d instanceof CommonUpdateDialog);
            assertNotNull("the newer version is offered", update);
            // Granted before the tap so the download starts without a permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Words.tap(update.getWindow().getDecorView(), "立即更新");
            assertFalse(update.isShowing());
            // the package is downloaded and the install screen asked for
            Intent install = nextStarted();
            // An ACTION_VIEW with the package-archive type is how Android asks to install an APK.
            // The file must exist and be non-empty, which shows the download really ran.
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
        } finally {
            // Restored even when an assertion fails, so other tests see the original version.
            server.store.app.addProperty("version", version);
        }
    }

    @Test
    public void aCompanyWithAStartPageShowsItAfterTheSplash() {
        // Logging in as the second company's user stores a session whose company has a start page.
        typeLogin("DEMOSH", "13800000002", "Shanghai1");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Setting both flags skips consent and the guide, so the splash goes straight to the start
        // page.
        SharedPreferencesUtils.putIsFirst(context(), "privacyPolicy", "1");
        SharedPreferencesUtils.putIsFirst(context(), "guideactivity", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The web view must have loaded that company's start page address.
        assertEquals("https://h5.travel.example/start/shanghai", shadowOf((WebView) web.findViewById(R.id.myWebView)).getLastLoadedUrl());
        web.findViewById(R.id.iv_return).performClick(); // closed: on to the main tabs of the logged-in user
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withFingerprintUnlockOnARestartAsksForTheFingerFirst() {
        // a phone with a fingerprint reader, a screen lock and one finger enrolled
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        // consent and guide done, logged in, unlock switched on in the settings
        SharedPreferencesUtils.putIsFirst(context(), "privacyPolicy", "1");
        SharedPreferencesUtils.putIsFirst(context(), "guideactivity", "1");
        loggedInAs("13800000001");
        // The unlock setting is stored under this key; the test later checks that it survives a
        // successful unlock.
        SharedPreferencesUtils.putOrderData(context(), "isFingerPrinter101", "1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The prompt is recognised by its message, which is built from the app's name.
        Dialog finger = awaitDialog(d -> (context().getString(R.string.app_name) + "的 Touch ID").equals(message(d)));
        assertNotNull("the finger is asked for", finger);
        // Nothing is started while the prompt waits, so the main screen is reached only through
        // the finger.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // A successful read lets the splash go on to the main tabs and finish itself.
        reader.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "isFingerPrinter101"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndAnEmptyFieldIsNotSent() {
        typeLogin("DEMO", "13800000001", "Wrong999");
        // The toast is awaited because the refusal comes back from the server on another thread.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // No token is stored after a refused login.
        assertEquals("", SharedPreferencesUtils.getUserLogoData(context(), "token"));

        // An empty password is caught on the screen: the error text shows and no activity is
        // started.
        LoginActivity empty = typeLogin("DEMO", "13800000001", "");
        TextView pwdError = empty.findViewById(R.id.tv_error_pwd);
        assertEquals(View.VISIBLE, pwdError.getVisibility());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() {
        loggedInAs("13800000001");
        // expireSessions makes the server refuse the stored session.
        server.store.expireSessions();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the home tab refreshes the session: the stand-in answers 8003 and the app says so
        awaitDialog(d -> d instanceof com.dorravo.feiba.dialog.NotCancelDialog).findViewById(R.id.rl_confirm).performClick();
        assertEquals("", SharedPreferencesUtils.getUserLogoData(context(), "token"));
        // nextStarted(LoginActivity.class) skips any other activities started on the way.
        assertNotNull("the login screen opens", nextStarted(LoginActivity.class));
    }

    @Test
    public void branchActivityGoesForwardAndBack() {
        loggedInAs("13800000001");
        com.dorravo.feiba.activity.BranchActivity branch = open(com.dorravo.feiba.activity.BranchActivity.SETTING);
        com.dorravo.feiba.base.BaseFragment setting = branch.getCurrentFragment();
        assertEquals("SettingFragment", setting.getClass().getSimpleName());
        // Clears the double-tap guard so the go broadcast is not dropped.
        later();
        setting.sendGoBroadcast(com.dorravo.feiba.activity.BranchActivity.ABOUTME);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("AboutMeFrament", branch.getCurrentFragment().getClass().getSimpleName());
        // Back returns to the same SettingFragment instance, shown again, rather than a new one.
        branch.onBackPressed();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(setting, branch.getCurrentFragment());
        assertTrue(setting.isVisible());
        // Back on the first fragment finishes the activity.
        branch.onBackPressed();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(branch.isFinishing());
    }
}
