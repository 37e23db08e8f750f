/*
 * Drives the car screen under Robolectric and checks two things: what reaches the DIOpenSDK call
 * record, and which dialogs appear. In the first test all runtime permissions are granted. It
 * builds the home activity, follows the car entry into the branch screen and compares the recorded
 * SDK calls in order. In the second test no permission is granted, so the DiDi tap stops at a
 * settings dialog. A user without the car service then gets the CaoCao refusal. Both tests reset
 * the shared call record right after signing in, so the size and index checks see only their own
 * calls.
 */
package com.dorravo.feiba.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.sdu.didi.openapi.DIOpenSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home 用车 → branchType 61 CarFragment → 滴滴 registers the user with the DiDi SDK and opens its page. */
public class CarDidiTest extends AppTest {

    @Test
    public void didiRegistersTheUserAndOpensTheDidiPage() {
        loggedInAs("13800000001");
        DIOpenSDK.reset();
        // All six permissions are granted before the activity is built; without them the tap ends
        // at the settings dialog instead, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The car entry may not be in the layout right after setup, so the click waits until the
        // view can be found.
        await(() -> main.findViewById(R.id.rl_car) != null);
        main.findViewById(R.id.rl_car).performClick();
        BranchActivity branch = openNext(BranchActivity.TESTCAR);
        BaseFragment fragment = branch.getCurrentFragment();
        assertEquals("CarFragment", fragment.getClass().getSimpleName());
        Words.tap(fragment.getView(), "滴滴专车");
        // The expected four calls are one bind on entry plus three from the tap; waiting for at
        // least four lets the exact sequence be compared next.
        await(() -> DIOpenSDK.CALLS.size() >= 4);
        StringBuilder calls = new StringBuilder();
        // Each call becomes its method, then a colon and the api when one is set, then a space,
        // which is why the expected string ends in a space.
        for (DIOpenSDK.Call c : DIOpenSDK.CALLS) calls.append(c.method).append(c.api == null ? "" : ":" + c.api).append(' ');
        // on entry the user is bound; a tap registers the app, binds again and opens DiDi's page
        assertEquals("asynCallDDApi:register registerApp asynCallDDApi:register showDDPage ", calls.toString());
        // Index 2 is the second asynCallDDApi:register, the bind after registerApp, and index 1 is
        // registerApp itself.
        assertEquals("1-10-101-0", DIOpenSDK.CALLS.get(2).params.get("uid"));
        assertEquals("YOUR_DIDI_APP_ID", DIOpenSDK.CALLS.get(1).params.get("appId"));
    }

    @Test
    public void withoutPermissionsDiDiStaysClosedAndCaoCaoNeedsTheService() {
        loggedInAs("13800000003"); // 王五: car service not opened for him
        DIOpenSDK.reset();
        // Unlike the first test, no permission is granted before the screen opens.
        BaseFragment fragment = open(BranchActivity.TESTCAR).getCurrentFragment();
        Words.tap(fragment.getView(), "滴滴专车");
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof com.dorravo.feiba.dialog.PublicLeftDialog);
        // Neither showing DiDi's page nor a register bind may have been recorded; other calls may
        // still appear.
        for (DIOpenSDK.Call c : DIOpenSDK.CALLS) assertFalse("showDDPage".equals(c.method) || "register".equals(c.api));

        Words.tap(fragment.getView(), "曹操专车");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("您没有开通该服务，请联系服务商", ((TextView) refused.findViewById(R.id.alert_message)).getText().toString());
        Intent next;
        // Every started activity is drained; each must lack an explicit component, so no screen of
        // the app was opened by either tap.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull("only the permission request starts", next.getComponent());
        }
    }
}
