/*
 * Checks the me tab of the main screen as one long session: the header text, the unread badge on
 * the message row, then each menu row in turn. One system notice is stored before the tab opens,
 * so the badge reads 1. CALL_PHONE is granted beforehand, so the hotline can start an ACTION_CALL
 * intent. Each dialog step ends with Dialogs.dismissAll, so the next row's dialog is the only one
 * found. The last step checks that my orders hides the me fragment and shows the one tagged
 * main_tab_1.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import feiba.server.MeArea;

/** The "me" tab of the main screen: profile, travel policy, my orders, hotline, settings. */
public class MeTabTest extends AccountTest {

    @Test
    public void theMeTabShowsTheUserAndLeadsOn() {
        loggedInAs("13800000001");
        MeArea.notify(server.store, "101", MeArea.SYSTEM, "系统通知", "系统将于今晚维护", 0, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MeFragment me = meTab();
        View screen = me.getView();
        assertEquals("张三", me.head_name.getText().toString());
        assertEquals("可为他人预订", me.head_permission.getText().toString());
        assertEquals("示例科技有限公司", me.head_detail.getText().toString());
        // the unread count of the message row
        RecyclerView menu = screen.findViewById(R.id.me_recyclerView);
        // The count arrives from the server after the tab is shown, so the test waits for the
        // badge to read 1.
        await(() -> "1".equals(text(shownRow(menu, 5), R.id.tv_msg_num)));
        assertEquals(View.VISIBLE, shownRow(menu, 5).findViewById(R.id.tv_msg_num).getVisibility());

        // travel policy
        meRow(me, 0);
        await(() -> Dialogs.shown("员工差旅标准"));
        // The policy text is matched as a whole, newline included, because Dialogs compares full
        // TextView text.
        assertTrue(Dialogs.shown("1.国内机票：经济舱，折扣不高于7折\n2.提前3天以上预订"));
        assertTrue(Dialogs.shown("1.高铁/动车二等座，普通列车硬卧"));
        Dialogs.dismissAll();

        // hotline: the TMC's number is called
        meRow(me, 5);
        assertTrue(Dialogs.shown("服务时间:09:00-18:00"));
        // Tapping the number opens a second dialog whose text is the number itself; confirming
        // that dialog places the call.
        Dialogs.find("服务时间:09:00-18:00").findViewById(R.id.tv_consulting_phone).performClick();
        Dialogs.confirm("01000000000");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01000000000", call.getDataString());
        Dialogs.dismissAll();

        // settings
        meRow(me, 6);
        // openNext takes the activity the settings row started and checks it shows
        // SettingFragment.
        assertEquals("SettingFragment", current(openNext(BranchActivity.SETTING)).getClass().getSimpleName());

        // profile
        screen.findViewById(R.id.head_img).performClick();
        View profile = current(openNext(BranchActivity.PERSONDET)).getView();
        assertEquals("13800000001", text(profile.findViewById(R.id.persondet_phones), R.id.personview_righttitle));
        assertEquals("研发部", text(profile.findViewById(R.id.persondet_department), R.id.personview_righttitle));

        // my orders switches the main screen to its order tab
        meRow(me, 1);
        MainActivity main = (MainActivity) me.getActivity();
        // Idling the main looper lets the tab switch's fragment transaction run before the
        // fragment manager is queried.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("main_tab_1"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_1").isVisible());
        assertFalse(me.isVisible());
    }
}
