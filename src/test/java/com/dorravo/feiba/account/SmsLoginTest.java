/*
 * Tests SMS code login on LoginActivity against the test server, which keeps the last code sent to
 * each phone. codeLogin is the shared path: type the phone, ask for a code, wait until the server
 * holds one, type it or a given wrong code, tick the policy box and log in. A phone with one
 * company goes straight to MainActivity; a phone registered with two companies first gets the pick
 * screen, branchType 118. The countdown tests read LoginActivity's private timer and task fields
 * by reflection to run its ticks on the test thread.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Log in with an SMS code; a phone of several companies picks one (branchType 118). */
public class SmsLoginTest extends AccountTest {

    /** The login screen opens in code mode: ask for a code, then log in with what the stand-in sent. */
    LoginActivity codeLogin(String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        Words.type(screen, "请输入手机号", phone);
        Words.tap(screen, "获取验证码");
        // The code is sent after the server answers, so the test waits until the server holds a
        // code for this phone before reading it.
        await(() -> server.account.sentCode(phone) != null);
        Words.type(screen, "请输入验证码", code != null ? code : server.account.sentCode(phone));
        // The policy box is ticked through its field before the login tap.
        login.policy_check.setChecked(true);
        Words.tap(screen, "登录");
        return login;
    }

    @Test
    public void aPhoneOfOneCompanyLogsInWithTheCode() {
        codeLogin("13800000001", null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("张三", SharedPreferencesUtils.getUserLogoData(context(), "userName"));
        assertEquals("DEMO", SharedPreferencesUtils.getUserLogoData(context(), "corpCode"));
    }

    @Test
    public void aPhoneOfTwoCompaniesPicksOne() {
        codeLogin("13800000002", null);
        Intent pick = nextStarted();
        assertEquals(BranchActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(118, pick.getIntExtra("branchType", -1));
        BranchActivity branch = open(pick);
        View screen = branch.getCurrentFragment().getView();
        RecyclerView list = screen.findViewById(R.id.recycler_business);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is the company whose corpCode DEMOSH and userId 121 the later asserts
        // check.
        shownRow(list, 1).performClick();
        screen.findViewById(R.id.btn_business_login).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("DEMOSH", SharedPreferencesUtils.getUserLogoData(context(), "corpCode"));
        assertEquals("121", SharedPreferencesUtils.getUserLogoData(context(), "userId"));
    }

    /** The number was mistyped: once the 60 s countdown is over, a code is asked for the right one. */
    @Test
    public void aSecondCodeIsAskedForAfterTheCountdown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        Words.type(screen, "请输入手机号", "13800000002");
        Words.tap(screen, "获取验证码");
        // the countdown's 60 ticks, run here instead of by the Timer's thread
        java.lang.reflect.Field timer = LoginActivity.class.getDeclaredField("timer");
        java.lang.reflect.Field task = LoginActivity.class.getDeclaredField("task");
        timer.setAccessible(true);
        task.setAccessible(true);
        ((java.util.Timer) timer.get(login)).cancel();
        // 60 runs use up the 60-second countdown, after which the code button asks for a code
        // again.
        for (int s = 0; s < 60; s++) {
            ((java.util.TimerTask) task.get(login)).run();
            ShadowLooper.idleMainLooper();
        }
        Words.type(screen, "请输入手机号", "13800000003");
        Words.tap(screen, "获取验证码");
        await(() -> server.account.sentCode("13800000003") != null);
        assertNotNull(server.account.sentCode("13800000003"));
    }

    /** 获取验证码 tapped twice in a row (the counter still at 60): one code is sent and the countdown runs. */
    @Test
    public void aDoubleTapOnGetCodeSendsOneCode() {
        // The code sent earlier, possibly null, is kept to prove that a new one was sent.
        String before = server.account.sentCode("13800000001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        Words.type(screen, "请输入手机号", "13800000001");
        Words.tap(screen, "获取验证码");
        Words.tap(screen, "获取验证码");
        // The label reaching 58s and later 56s shows the countdown is running after the double
        // tap.
        assertTrue(await(() -> "58s".equals(text(screen, R.id.tv_getcode))));
        String code = server.account.sentCode("13800000001");
        assertNotEquals(before, code);
        assertTrue(await(() -> "56s".equals(text(screen, R.id.tv_getcode))));
        // The code is read again two ticks later to check that the second tap did not replace it.
        assertEquals("the code received is still the one to type", code, server.account.sentCode("13800000001"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        // The wrong code is 000000, or 111111 when 000000 was the last code sent.
        LoginActivity login = codeLogin("13800000001", "000000".equals(server.account.sentCode("13800000001")) ? "111111" : "000000");
        await(() -> login.tv_error_code.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.tv_error_code.getVisibility());
        // A refused code stores no token and starts no activity.
        assertEquals("", SharedPreferencesUtils.getUserLogoData(context(), "token"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
