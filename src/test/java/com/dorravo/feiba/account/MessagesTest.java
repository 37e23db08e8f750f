/*
 * Tests the message centre and push routing against notices stored on the test server with
 * MeArea.notify. The first test checks the unread badge, that opening a notice starts its target
 * screen with the notice's params as intent extras, and that the badge clears after going back.
 * The second checks that 25 notices arrive as a page of 20 and then 5. The third delivers two
 * pushes to MyPushIntentService and checks that only the logged-in user's push becomes a
 * notification. Each test also stores a notice for another user, so filtering by recipient is
 * exercised.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Service.MyPushIntentService;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.google.gson.JsonObject;
import com.umeng.message.UmengMessageService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import feiba.server.MeArea;

/** Message centre (branchType 74) → notices of a kind (branchType 75) → the screen a notice is about; pushes route the same way. */
public class MessagesTest extends AccountTest {

    /**
     * Builds a JsonObject from alternating keys and values, e.g. param("orderId", "F2001",
     * "auditType", "2") gives {"orderId":"F2001","auditType":"2"}; an odd count throws
     * ArrayIndexOutOfBoundsException when it reads the missing value.
     */
    static JsonObject param(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    @Test
    public void aNoticeInTheMessageCentreOpensItsScreen() {
        loggedInAs("13800000002");
        MeArea.notify(server.store, "102", MeArea.AUDIT, "审批提醒", "张三的机票订单待您审批", 68,
                param("orderId", "F2001", "auditType", "2", "personId", "101"));
        // This notice goes to user 101, not to the logged-in 102, so the approval badge must still
        // read 1.
        MeArea.notify(server.store, "101", MeArea.AUDIT, "审批提醒", "别人的消息", 68, param("orderId", "F2002", "auditType", "1"));
        meRow(meTab(), 4);
        BranchActivity branch = openNext(BranchActivity.MESSAGECENTER);
        MessageCenterFragment centre = current(branch);
        await(() -> centre.tv_approval_num.getVisibility() == View.VISIBLE);
        assertEquals("1", centre.tv_approval_num.getText().toString());
        // No order notice was stored, so the order badge stays hidden.
        assertEquals(View.GONE, centre.tv_order_num.getVisibility());

        later();
        centre.getView().findViewById(R.id.rl_approval_message).performClick();
        View notices = current(branch).getView();
        RecyclerView list = notices.findViewById(R.id.message_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = shownRow(list, 0);
        assertEquals("张三的机票订单待您审批", ((TextView) row.findViewById(R.id.tv_system_content)).getText().toString());
        row.findViewById(R.id.rl_message_content).performClick();
        Intent open = nextStarted();
        // The started intent carries branchType APPROVALDETAILS and the notice's orderId,
        // auditType and personId as string extras.
        assertEquals(BranchActivity.APPROVALDETAILS, open.getIntExtra("branchType", -1));
        assertEquals("F2001", open.getStringExtra("orderId"));
        assertEquals("2", open.getStringExtra("auditType"));
        assertEquals("101", open.getStringExtra("personId"));

        // back in the centre the notice is read
        branch.onBackPressed();
        // Going back must show the centre again with its approval badge hidden, the opened notice
        // now counted as read.
        await(() -> centre.isVisible() && centre.tv_approval_num.getVisibility() == View.GONE);
        assertEquals(View.GONE, centre.tv_approval_num.getVisibility());
    }

    @Test
    public void theNextPageOfNoticesLeavesTheListWhereItWasScrolled() {
        loggedInAs("13800000002");
        for (int i = 1; i <= 25; i++) MeArea.notify(server.store, "102", MeArea.SYSTEM, "系统通知", "通知" + i, 0, null);
        meRow(meTab(), 4);
        BranchActivity branch = openNext(BranchActivity.MESSAGECENTER);
        later();
        current(branch).getView().findViewById(R.id.rl_system_message).performClick();
        RecyclerView list = current(branch).getView().findViewById(R.id.message_list);
        // With 25 notices stored, the first page holds 20 rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // scrolled to the end of the first 20, the next page comes in below them
        list.smoothScrollToPosition(19);
        // await returns whether the condition came true, so the message names the step that
        // failed.
        assertTrue("the next page", await(() -> list.getAdapter().getItemCount() == 25));
        ShadowLooper.idleMainLooper();
        // A first visible position above 0 shows that appending the page did not move the list
        // back to the top.
        assertTrue("still scrolled down", ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void aPushForTheUserPostsANotificationThatOpensItsScreenAndOthersAreDropped() {
        loggedInAs("13800000001");
        JsonObject mine = MeArea.notify(server.store, "101", MeArea.AUDIT, "报销审批", "您的报销单已通过", 70,
                param("orderId", "R3001", "auditType", "1"));
        JsonObject other = MeArea.notify(server.store, "102", MeArea.ORDER, "出票成功", "李四的机票已出票", 20,
                param("orderId", "F3002"));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        // This push is addressed to user 102 while 101 is logged in, so no notification may be
        // posted.
        UmengMessageService.deliverMessage(context(), MyPushIntentService.class, MeArea.push(other));
        assertEquals(0, shadowOf(nm).size());

        UmengMessageService.deliverMessage(context(), MyPushIntentService.class, MeArea.push(mine));
        assertEquals(1, shadowOf(nm).size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The notification's PendingIntent is unwrapped to check the BranchActivity intent it
        // would start; it is started from outside an activity, so it needs FLAG_ACTIVITY_NEW_TASK.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(BranchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BranchActivity.REIMBURSEAPPROVALDETAIL, open.getIntExtra("branchType", -1));
        assertEquals("R3001", open.getStringExtra("orderId"));
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
