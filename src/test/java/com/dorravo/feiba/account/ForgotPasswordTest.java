/*
 * Walks the forgot-password path from the login screen through the code screen to the reset
 * screen. The test server is used both to learn the code it sent and to confirm the stored
 * password. askForCode and typeCode are shared steps: askForCode returns the BranchActivity once
 * the verification fragment is current, and typeCode must be called on that activity while the
 * code fragment shows. The first test ends with a normal password login using the new password;
 * the second types a wrong code first, then the right one, and takes the email path.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgot password (branchType 3) → verify the code (branchType 96) → set a new one (branchType 10); it then logs in. */
public class ForgotPasswordTest extends AccountTest {

    /** From the login screen's "forget" link to the verification code screen, the code sent to account. */
    static BranchActivity askForCode(String account) {
        View login = Robolectric.buildActivity(LoginActivity.class).setup().get().getWindow().getDecorView();
        Words.tap(login, "账号密码登陆"); // password mode shows the link
        Words.tap(login, "忘记密码");
        // openNext takes the activity the link started; 3 is the forgot-password branchType.
        BranchActivity branch = openNext(3);
        View forgot = current(branch).getView();
        Words.type(forgot, "请输入企业编码", "DEMO");
        Words.type(forgot, "请输入手机号/邮箱", account);
        later();
        Words.tap(forgot, "下一步");
        // Next only leads to the code screen once the server has answered, so the test waits for
        // the fragment to change instead of asserting at once.
        await(() -> branch.getCurrentFragment() instanceof VerificationCodeFragment);
        return branch;
    }

    static void typeCode(BranchActivity branch, String code) {
        View verify = branch.getCurrentFragment().getView();
        Words.type(verify, "请输入验证码", code);
        later();
        Words.tap(verify, "下一步");
    }

    @Test
    public void aForgottenPasswordIsResetByPhoneCodeAndThenLogsIn() {
        BranchActivity branch = askForCode("13800000001");
        typeCode(branch, server.account.sentCode("13800000001"));
        await(() -> "LogoReSetFrament".equals(branch.getCurrentFragment().getClass().getSimpleName()));
        View reset = branch.getCurrentFragment().getView();
        Words.type(reset, "新密码（6-20位）", "NewPass99");
        Words.type(reset, "确认新密码", "NewPass99");
        Words.tap(reset, "重置密码");
        // The activity finishing marks the reset as done; the toast and the server's stored
        // password are checked after that.
        await(branch::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("NewPass99", server.store.findUser("DEMO", "13800000001").password);

        // A password login now leading to MainActivity shows that the server accepts the new
        // password.
        typeLogin("DEMO", "13800000001", "NewPass99");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeStaysOnTheCodeScreenAndTheEmailPathWorks() {
        BranchActivity branch = askForCode("lisi@example.com");
        String sent = server.account.sentCode("lisi@example.com");
        // The wrong code is built to differ from the one sent: 000000, or 111111 when 000000
        // happens to be the sent code.
        typeCode(branch, "000000".equals(sent) ? "111111" : "000000");
        await(() -> Dialogs.shown("验证码错误"));
        assertTrue(Dialogs.shown("验证码错误"));
        assertTrue(branch.getCurrentFragment() instanceof VerificationCodeFragment);
        // Closing the error dialog leaves the code screen ready for the second try with the code
        // that was sent.
        Dialogs.dismissAll();

        typeCode(branch, sent);
        await(() -> "LogoReSetFrament".equals(branch.getCurrentFragment().getClass().getSimpleName()));
        assertEquals("LogoReSetFrament", branch.getCurrentFragment().getClass().getSimpleName());
        // Reaching the reset screen also leaves a non-empty currentTime in the order preferences.
        assertNotEquals("", SharedPreferencesUtils.getOrderData(context(), "currentTime"));
    }
}
