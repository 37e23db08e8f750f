/*
 * Exercises the password change screen in two cases: opened by the user, and demanded by the
 * server after login. The tests check the server's stored password, the saved preferences and the
 * messages shown. type fills the old, new and confirm fields and taps the button, so each call is
 * one submission.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import feiba.server.Store;

/** Change the password (branchType 32), also when the server asks for it after login (forceModifyPwd). */
public class ChangePasswordTest extends AccountTest {

    static void type(View screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.change_password_old)).setText(old);
        ((EditText) screen.findViewById(R.id.change_password_new)).setText(password);
        ((EditText) screen.findViewById(R.id.change_password_confirm)).setText(confirm);
        screen.findViewById(R.id.change_password_btn).performClick();
    }

    @Test
    public void anInitialPasswordMustBeChangedAfterLoginAndTheOldOneNoLongerLogsIn() {
        // The user is taken from the server store so the password it holds can be checked directly
        // after the change.
        Store.User zhang = server.store.findUser("DEMO", "13800000001");
        server.account.setInitialPassword(zhang, "Init0001");
        loggedInAs("13800000001");
        // Building the main screen after login is what brings up the request to change the initial
        // password.
        Robolectric.buildActivity(MainActivity.class).setup();
        String ask = "请修改初始密码，减少账号被盗风险。";
        await(() -> Dialogs.shown(ask));
        Dialogs.confirm(ask);
        Intent change = nextStarted();
        assertEquals(BranchActivity.CHANGEPASSWORD, change.getIntExtra("branchType", -1));
        // The forced-change flag is saved as the string "1" before the change screen opens.
        assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "isForceModifyPwd"));

        BranchActivity branch = open(change);
        type(current(branch).getView(), "Init0001", "Mine2024", "Mine2024");
        // A successful change logs the user out. The login screen is started, the saved token is
        // emptied, and the server now holds the new password.
        assertNotNull("back to the login screen", nextStarted(LoginActivity.class));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtils.getUserLogoData(context(), "token"));
        assertEquals("Mine2024", zhang.password);

        typeLogin("DEMO", "13800000001", "Init0001");
        // The old password is tried again, and the server must refuse it.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchIsRefusedAndLeavingAForcedChangeAsks() {
        loggedInAs("13800000002");
        BranchActivity branch = open(BranchActivity.CHANGEPASSWORD);
        View screen = current(branch).getView();
        type(screen, "Wrong000", "Other2024", "Other2024");
        await(() -> Dialogs.shown("原密码错误"));
        assertTrue(Dialogs.shown("原密码错误"));
        // The refused change leaves the server's password untouched.
        assertEquals("Pass5678", server.store.findUser("DEMO", "13800000002").password);

        type(screen, "Pass5678", "Other2024", "Other2025");
        // The screen catches the mismatch itself, so the toast is there without waiting for a
        // request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Setting the flag by hand makes the back handler treat this as a forced change. It then
        // shows the warning instead of closing at once.
        SharedPreferencesUtils.putOrderData(context(), "isForceModifyPwd", "1");
        ((ChangePassWordFragment) branch.getCurrentFragment()).onBackActivityResult();
        String warn = "放弃修改初始密码，账号容易被盗。";
        assertTrue(Dialogs.shown(warn));
        // Choosing the refusing button of the warning closes the screen.
        Dialogs.refuse(warn);
        assertTrue(branch.isFinishing());
    }
}
