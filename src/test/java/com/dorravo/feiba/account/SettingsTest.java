/*
 * Exercises the settings screen: fingerprint unlock, the about page's update check and privacy
 * page, and logout. fingerprintPhone is called first in the fingerprint tests, so the Robolectric
 * package manager, keyguard and fingerprint shadows are in place when settings opens. The
 * fingerprint state is read from the order preference isFingerPrinter followed by the user id, 101
 * here, with "1" after a successful scan and "2" after switching off. The update test changes the
 * server's stored app version and restores it in finally.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.webkit.WebView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings (branchType 1): fingerprint unlock, about (branchType 24) with the update check and privacy (branchType 117), logout. */
public class SettingsTest extends AccountTest {

    /** A phone with a fingerprint reader, a screen lock and one finger enrolled. */
    static FingerprintManager fingerprintPhone() {
        Application app = RuntimeEnvironment.getApplication();
        // Feature flag, permission, secure keyguard, detected hardware and one enrolled finger are
        // set together, so the device counts as able to use a fingerprint.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        FingerprintManager fm = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager reader = Shadow.extract(fm);
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        return fm;
    }

    @Test
    public void fingerprintUnlockIsSwitchedOnByATouch() {
        FingerprintManager fm = fingerprintPhone();
        loggedInAs("13800000001");
        View settings = current(open(BranchActivity.SETTING)).getView();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_fingerprint).getVisibility());
        settings.findViewById(R.id.switch_button).performClick();
        // Switching on opens a Touch ID dialog titled with the app name; the shadow then reports a
        // successful scan.
        assertTrue(Dialogs.shown(context().getString(R.string.app_name) + "的 Touch ID"));
        ((ShadowFingerprintManager) Shadow.extract(fm)).authenticationSucceeds();
        // Idling the main looper runs whatever the success callback queued before the preference
        // and the toast are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "isFingerPrinter101"));
        assertEquals("指纹识别成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fingerprintUnlockSwitchedOffCanBeSwitchedOnAgain() {
        ShadowFingerprintManager reader = Shadow.extract(fingerprintPhone());
        loggedInAs("13800000001");
        View button = current(open(BranchActivity.SETTING)).getView().findViewById(R.id.switch_button);
        String touchId = context().getString(R.string.app_name) + "的 Touch ID";
        button.performClick();
        reader.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "isFingerPrinter101"));
        button.performClick();
        // A click while unlock is on switches it off straight away and stores "2".
        assertEquals("2", SharedPreferencesUtils.getOrderData(context(), "isFingerPrinter101"));
        button.performClick();
        assertTrue(Dialogs.shown(touchId));
        reader.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "isFingerPrinter101"));
        // The second success must also close the dialog it opened, not only store "1" again.
        assertFalse("the Touch ID dialog closes", Dialogs.shown(touchId));
    }

    @Test
    public void aboutChecksForAnUpdateAndShowsThePrivacyPolicy() {
        loggedInAs("13800000001");
        BranchActivity branch = open(BranchActivity.SETTING);
        later();
        current(branch).getView().findViewById(R.id.setting_aboutme).performClick();
        View about = current(branch).getView();
        assertEquals("AboutMeFrament", branch.getCurrentFragment().getClass().getSimpleName());

        about.findViewById(R.id.rl_update).performClick();
        await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        String current = server.store.app.get("version").getAsString();
        // Setting the server's version to 1.2.0 makes the check offer an update dialog instead of
        // the up-to-date toast.
        server.store.app.addProperty("version", "1.2.0");
        try {
            about.findViewById(R.id.rl_update).performClick();
            await(() -> Dialogs.shown("有新版本更新,是否立即更新?"));
            assertTrue(Dialogs.shown("有新版本更新,是否立即更新?"));
            // Declining the update leaves the about page current for the privacy step.
            Words.tap(Dialogs.find("有新版本更新,是否立即更新?").getWindow().getDecorView(), "暂不更新");
        } finally {
            // Restored in finally, so a failed assertion does not leave the changed version for
            // later steps.
            server.store.app.addProperty("version", current);
        }

        later();
        about.findViewById(R.id.rl_privacy_policy).performClick();
        View privacy = current(branch).getView();
        assertEquals("PrivacyPolicyFragment", branch.getCurrentFragment().getClass().getSimpleName());
        WebView page = privacy.findViewById(R.id.webview_privacy);
        // The privacy page is a file bundled in the app's assets and loaded into the WebView.
        assertEquals("file:///android_asset/flex.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsTheSessionAndGoesBackToLogin() {
        loggedInAs("13800000002");
        // The token is read before logout so the server can be asked afterwards whether it still
        // knows it.
        String token = SharedPreferencesUtils.getUserLogoData(context(), "token");
        View settings = current(open(BranchActivity.SETTING)).getView();
        settings.findViewById(R.id.setting_logout).performClick();
        Dialogs.confirm("确定要退出登陆吗？");
        assertNotNull("the login screen opens", nextStarted(LoginActivity.class));
        // Logout leaves the local token as an empty string, and the server no longer finds a user
        // for the old token.
        assertEquals("", SharedPreferencesUtils.getUserLogoData(context(), "token"));
        assertNull(server.store.userByToken(token));
    }
}
