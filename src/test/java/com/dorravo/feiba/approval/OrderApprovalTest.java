/*
 * Drives the approvals tab and the order approval detail against the server's store, switching
 * between the approver 李四 (13800000002) and the booker 张三 (13800000001) with loggedInAs.
 * hotelOrderAwaitingApproval writes a hotel order and a pending audit row straight into the store.
 * openDetail launches the detail branch and waits for its data. Each test acts through the
 * screens, then checks both the shown text and the audit state stored in auditOrders. personOf
 * reads approver entries from the store, and rows reads a list page's adapter.
 */
package com.dorravo.feiba.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.ApprovalTimeOutPriceDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.ApprovalPagerListAdapter;
import com.dorravo.feiba.fragment.ApprovalPagerListFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The approvals tab and an order approval: approve or refuse, then pay or resubmit. */
public class OrderApprovalTest extends AppTest {

    /** A hotel order of 张三 awaiting approval, as the hotel area records it at /corp/auditing/order/submit. */
    static String hotelOrderAwaitingApproval(String hotel) {
        // The order id and the audit id both come from the store's single counter, so they never
        // clash. The audit id, not the order id, is what the tests pass around.
        String orderId = String.valueOf(server.store.nextId());
        // Arrival is two days ahead, and departure is one day of milliseconds (86400000) after it.
        long arrival = TripApplicationTest.dayMs(2);
        // 王五 carries a policy breach in customerInfo, which is what later makes rl_violations_go
        // visible on the detail.
        server.store.table("hotelOrders").put(orderId, JsonParser.parseString("{\"orderId\":\"" + orderId
                + "\",\"orderNo\":\"H" + orderId + "\",\"userId\":\"101\",\"hotelName\":\"" + hotel + "\",\"roomName\":\"大床房\","
                + "\"roomCount\":\"1\",\"arrivalDate\":\"" + arrival + "\",\"departureDate\":\"" + (arrival + 86400000L)
                + "\",\"contactName\":\"张三\",\"contactPhone\":\"13800000001\",\"costType\":\"1\",\"costCenterName\":\"研发中心\","
                + "\"customerInfo\":[{\"userId\":\"101\",\"name\":\"张三\"},{\"userId\":\"103\",\"name\":\"王五\",\"policyOvers\":[{\"passengerUserId\":\"103\","
                + "\"overContent\":\"员工差旅标准：杭州酒店每晚不超过400元\",\"factInfo\":\"房价每晚458元\"}]}],\"cancellationPolicy\":\"不可取消\"}").getAsJsonObject());
        // The audit row points at the hotel order through orderId. Its state "0" is what the
        // detail shows as 待处理, and approving moves it to "1".
        String id = String.valueOf(server.store.nextId());
        JsonObject audit = new JsonObject();
        audit.addProperty("id", id);
        audit.addProperty("orderId", orderId);
        audit.addProperty("businessType", "2");
        audit.addProperty("userId", "101");
        audit.addProperty("state", "0");
        audit.addProperty("amount", "458");
        audit.addProperty("travelName", "张三,王五"); // the guests' names, as the app sends them
        audit.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        // The audit id is returned because callers look it up in auditOrders to read its state
        // after each decision.
        server.store.table("auditOrders").put(id, audit);
        return id;
    }

    /**
     * Takes the intent that a list row or a message would start. Checking branchType first makes a
     * wrong route fail here with a clear assertion rather than at the cast below.
     */
    public static ApprovalListDetailsFragment openDetail(Intent open) {
        assertEquals(BranchActivity.APPROVALDETAILS, open.getIntExtra("branchType", -1));
        BranchActivity branch = open(open);
        ApprovalListDetailsFragment detail = (ApprovalListDetailsFragment) branch.getCurrentFragment();
        // The detail loads asynchronously. await polls until detailsResponse is set, and idling
        // the looper then lets the views bound from it settle before any text is read.
        await(() -> detail.detailsResponse != null);
        ShadowLooper.idleMainLooper();
        return detail;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theApproverAgreesAndTheBookerGoesOnToPay() {
        String id = hotelOrderAwaitingApproval("西湖宾馆");
        loggedInAs("13800000002");
        RecyclerView toApprove = TripApplicationTest.approvalList("2");
        // Read from the list before the detail opens, so the list's remaining minutes can be
        // compared with the detail's countdown.
        String minutesLeft = text(shownRow(toApprove, 0), R.id.tv_minutes_number); // 审批时效, in minutes
        assertEquals("张三,王五", text(shownRow(toApprove, 0), R.id.tv_travel_person)); // 出差人: the guests, not the booker
        ApprovalListDetailsFragment detail = openDetail(TripApplicationTest.openRow(toApprove, 0));
        assertEquals("待处理", detail.meorderdet_approval_state.getText().toString());
        await(() -> !"00".equals(detail.tv_approval_time_num.getText().toString())); // the countdown ticks each second
        // The detail splits the remainder into hours and minutes, so hours times 60 plus minutes
        // gives total minutes: 23 and 59 give 1439. The one-minute tolerance allows for a minute
        // passing between the list and the detail.
        int shown = Integer.parseInt(detail.tv_approval_time_num.getText().toString()) * 60
                + Integer.parseInt(detail.tv_approval_time_minute.getText().toString());
        assertTrue(Math.abs(Integer.parseInt(minutesLeft) - shown) <= 1);
        assertEquals("西湖宾馆", detail.tv_hotel_name.getText().toString());
        // on a 360x640dp screen the guests' list starts near the foot of the first screen: both guests are laid out
        assertEquals(2, detail.meorderdet_coact.getAdapter().getItemCount());
        // getChildCount counts rows actually laid out, not just those held by the adapter. The
        // screen size fixed by @Config is what makes both guests fit.
        assertEquals(2, detail.meorderdet_coact.getChildCount());
        assertEquals(View.VISIBLE, detail.rl_violations_go.getVisibility()); // 王五's breach, as the booking reported it
        detail.rl_details_pass.performClick();
        // rl_through confirms the pass dialog. The app posts the decision and then starts the main
        // screen with the "approval" extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        assertEquals("approval", nextStarted().getStringExtra("approval"));
        assertEquals("1", server.store.table("auditOrders").get(id).get("state").getAsString());

        // The approver's list is reloaded: the decided row shows the decider's name and a time
        // text other than the expired one.
        View decided = shownRow(TripApplicationTest.approvalList("2"), 0);
        assertEquals("已通过", text(decided, R.id.tv_approval_state));
        assertNotEquals("审批已失效", text(decided, R.id.tv_approval_time));
        assertEquals("李四", text(decided, R.id.tv_name)); // 当前审批人: the approver who decided

        // Same audit seen from the booker's side. Type "1" lists what the logged-in user started,
        // while "2" lists what they approve.
        loggedInAs("13800000001");
        RecyclerView started = TripApplicationTest.approvalList("1");
        assertEquals("已通过", text(shownRow(started, 0), R.id.tv_approval_state));
        assertEquals("李四", text(shownRow(started, 0), R.id.tv_name));
        assertNotEquals("审批已失效", text(shownRow(started, 0), R.id.tv_approval_time));
        ApprovalListDetailsFragment mine = openDetail(TripApplicationTest.openRow(started, 0));
        assertEquals("已通过", mine.meorderdet_state.getText().toString());
        assertEquals("待支付", mine.meorderdet_ticket_state.getText().toString());
        assertEquals(View.VISIBLE, mine.rl_details_go_pay.getVisibility());
        later();
        mine.rl_details_go_pay.performClick();
        ShadowLooper.idleMainLooper();
        BranchActivity branch = (BranchActivity) mine.mContext;
        // The checkout fragment is compared by simple name only. Its total is the audit's amount
        // of 458.
        assertEquals("CheckStandFragment", branch.getCurrentFragment().getClass().getSimpleName());
        assertEquals("458", ((android.widget.TextView) branch.getCurrentFragment().getView().findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void aRefusedOrderIsResubmittedAndAnApproverDecidesOnlyOnce() {
        String id = hotelOrderAwaitingApproval("灵隐酒店");
        // The approver's personId is taken from the store after the first read creates it. It goes
        // into the message intent the way a notification would carry it.
        JsonObject person = personOf(id);
        loggedInAs("13800000002");
        Intent message = new Intent(context(), BranchActivity.class).putExtra("branchType", BranchActivity.APPROVALDETAILS)
                .putExtra("orderId", id).putExtra("auditType", "2").putExtra("personId", person.get("personId").getAsString());
        // Two detail screens are opened on the same audit. After the first one refuses, the second
        // is stale.
        ApprovalListDetailsFragment first = openDetail(message);
        ApprovalListDetailsFragment second = openDetail(message);
        first.rl_details_refuse.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        nextStarted();
        // Refusal leaves the audit at state "2".
        assertEquals("2", server.store.table("auditOrders").get(id).get("state").getAsString());
        second.rl_details_pass.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        // The stale screen's pass still reaches the server, which rejects it because the audit is
        // no longer pending. await waits for the app to show that message.
        await(() -> shownMessage().equals("该审批单已不在审批中"));

        loggedInAs("13800000001");
        // auditType "1" opens the booker's view of the same audit, where a refused order offers
        // resubmission.
        ApprovalListDetailsFragment mine = openDetail(new Intent(context(), BranchActivity.class)
                .putExtra("branchType", BranchActivity.APPROVALDETAILS).putExtra("orderId", id).putExtra("auditType", "1"));
        assertEquals("未通过", mine.meorderdet_state.getText().toString());
        assertEquals(View.VISIBLE, mine.ll_can_resubmit.getVisibility());
        mine.tv_submit_again.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        // Resubmitting creates a new audit, and the fragment swaps its orderId to the new one.
        // Waiting on both the id change and the 审批中 label makes sure the reload has finished.
        await(() -> !id.equals(mine.orderId) && "审批中".equals(mine.meorderdet_state.getText().toString()));
        JsonObject again = server.store.table("auditOrders").get(mine.orderId);
        assertEquals("0", again.get("state").getAsString());
        // The old audit is left at state "3" while the new one starts at "0", so each audit is
        // decided at most once.
        assertEquals("3", server.store.table("auditOrders").get(id).get("state").getAsString());
        assertNotEquals(id, mine.orderId);
    }

    @Test
    public void aRefusedFlightOverThePolicyIsResubmittedAtTheNewFareWithAReason() {
        // 张三 books CA1701 at full fare, over his standard (economy at most 80%), with a reason; 李四 refuses it
        String flightId = "CA1701_" + java.time.LocalDate.now().plusDays(10).toString().replace("-", "") + "_HGH_PEK";
        // Submitted straight through the API with userId 102 as the approver and a reason for 张三's
        // breach. The returned orderId is the audit id.
        String id = new Api(server, "13800000001").post("/corp/auditing/order/submit", "{\"businessType\":\"1\","
                + "\"auditingPersonParams\":[{\"userId\":\"102\"}],\"orderFlightParams\":{\"isPrivate\":\"0\",\"tickets\":[{\"flightId\":\""
                + flightId + "\",\"ticketId\":\"" + flightId + "_Y\",\"serialNumber\":\"1\",\"policyOvers\":[{\"passengerUserId\":\"101\","
                + "\"overReason\":\"客户要求\"}]}],\"passengers\":[{\"userId\":\"101\",\"name\":\"张三\",\"idcardType\":\"1\","
                + "\"idcardCode\":\"110101199001011234\"}],\"contacts\":[{\"name\":\"张三\",\"phone\":\"13800000001\"}]}}")
                .getAsJsonObject().get("orderId").getAsString();
        new Api(server, "13800000002").post("/corp/auditing/order/operator", "{\"orderId\":\"" + id + "\",\"type\":\"2\"}");
        // The audit row's orderId leads to the flight order. Raising its currentPrice is what
        // makes resubmission show the fare-change dialog.
        server.store.table("flightOrders").get(server.store.table("auditOrders").get(id).get("orderId").getAsString())
                .addProperty("currentPrice", "1500"); // the fare has risen since

        loggedInAs("13800000001");
        ApprovalListDetailsFragment mine = openDetail(new Intent(context(), BranchActivity.class)
                .putExtra("branchType", BranchActivity.APPROVALDETAILS).putExtra("orderId", id).putExtra("auditType", "1"));
        assertEquals("13800000001", mine.tv_contact_phone.getText().toString());
        assertEquals(View.VISIBLE, mine.rl_violations_go.getVisibility()); // 违规: what the booking broke
        mine.tv_submit_again.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        android.app.Dialog fare = awaitDialog(d -> d instanceof ApprovalTimeOutPriceDialog);
        assertEquals("机票价格已变动，请确认新价格", text(fare.getWindow().getDecorView(), R.id.tv_msg));
        // Accepting the new fare opens a popup window that lists each breach needing a new reason.
        fare.findViewById(R.id.tv_next_submit).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View breach = shownRow(popup.findViewById(R.id.recycler_policy_overs), 0);
        assertEquals("张三", text(breach, R.id.tv_pass_name));
        assertEquals("1.经济舱 全价", text(breach, R.id.tv_reason));
        // Submitting before a reason is picked is refused with a toast, and no new audit is
        // created.
        tap(popup.findViewById(R.id.tv_submit));
        assertEquals("请选择去程违规原因", ShadowToast.getTextOfLatestToast());
        tap(popup.findViewById(R.id.rl_go_select_reason));
        RecyclerView reasons = awaitDialog(d -> d instanceof SeatsDialog).findViewById(R.id.list);
        // The second row of the reasons dialog is picked. Its text is what the new audit's
        // policyOvers must carry.
        tap(shownRow(reasons, 1));
        tap(popup.findViewById(R.id.tv_submit));
        await(() -> !id.equals(mine.orderId));
        JsonObject again = server.store.table("auditOrders").get(mine.orderId);
        assertEquals("0", again.get("state").getAsString());
        assertEquals("会议时间紧，需乘坐指定航班", again.getAsJsonArray("policyOvers").get(0).getAsJsonObject().get("overReason").getAsString());
        // The new audit is approved through the API so that the booker's detail offers payment.
        new Api(server, "13800000002").post("/corp/auditing/order/operator", "{\"orderId\":\"" + mine.orderId + "\",\"type\":\"1\"}");
        // approved: the payment asks for the new fare the checkout shows
        ApprovalListDetailsFragment approved = openDetail(new Intent(context(), BranchActivity.class)
                .putExtra("branchType", BranchActivity.APPROVALDETAILS).putExtra("orderId", mine.orderId).putExtra("auditType", "1"));
        later();
        approved.rl_details_go_pay.performClick();
        ShadowLooper.idleMainLooper();
        String shown = text(((BranchActivity) approved.mContext).getCurrentFragment().getView(), R.id.tv_total_price);
        assertEquals("1500", shown);
        // The pay check for the order's business number returns URL-encoded payParams. Once
        // decoded, its total_amount must equal the checkout's 1500, so the charge follows the
        // raised fare.
        String pay = new Api(server, "13800000001").get("/pay/flight/check/1/" + approved.detailsResponse.getBusinessNumber())
                .getAsJsonObject().get("payParams").getAsString();
        assertTrue(pay, java.net.URLDecoder.decode(pay, java.nio.charset.StandardCharsets.UTF_8).contains("\"total_amount\":\"" + shown + "\""));
    }

    @Test
    public void theTabShowsWhatIStartedOrWhatIApproveByState() {
        // Seeds one pending hotel audit and one trip application that 李四 approves. This gives 李四
        // one undecided item and one decided item.
        hotelOrderAwaitingApproval("断桥酒店");
        String trip = new Api(server, "13800000001").applyForTrip("年会", day(4), day(5));
        new Api(server, "13800000002").post("/corp/travel/travel/operation", "{\"approvalId\":\"" + trip + "\",\"type\":\"1\"}");
        loggedInAs("13800000002");
        // approvalType "1" is stored first so the tab opens on what 李四 started, which is empty.
        // The click below must then switch the stored value to "2".
        SharedPreferencesUtils.putOrderData(context(), "approvalType", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("approval", "approval")).setup().get();
        // Pages are indexed by their own which field, so pages[i] is the fragment for tab i
        // whatever order the fragment manager holds them in.
        ApprovalPagerListFragment[] pages = new ApprovalPagerListFragment[4];
        for (Fragment f : fragments(main)) {
            if (f instanceof ApprovalPagerListFragment) pages[((ApprovalPagerListFragment) f).which] = (ApprovalPagerListFragment) f;
        }
        // The empty first load is recognised by the no-content manager existing while no adapter
        // has been set.
        await(() -> pages[0].noContentManager != null && pages[0].list_all.getAdapter() == null);
        main.findViewById(R.id.tv_my_approval).performClick(); // 李四 started nothing: to what he approves
        assertEquals("2", SharedPreferencesUtils.getOrderData(context(), "approvalType"));
        // At least two rows: both seeded items appear on the all page.
        await(() -> pages[0].list_all.getAdapter() != null && pages[0].list_all.getAdapter().getItemCount() >= 2);
        TabLayout tabs = main.findViewById(R.id.approval_list_tab);
        tabs.getTabAt(1).select();
        await(() -> rows(pages[1]).size() > 0);
        // Every row on tab 1 must have status "0", and every row on tab 2 must have status "1".
        for (ApprovalListResponse row : rows(pages[1])) assertEquals("0", row.getAuditingStatus());
        tabs.getTabAt(2).select();
        await(() -> rows(pages[2]).size() > 0);
        for (ApprovalListResponse row : rows(pages[2])) assertEquals("1", row.getAuditingStatus());
        // The only decided item is the trip application, so its row is the first one on tab 2.
        assertEquals("6", rows(pages[2]).get(0).getBusinessType());
    }

    static java.util.List<ApprovalListResponse> rows(ApprovalPagerListFragment page) {
        RecyclerView.Adapter<?> a = page.list_all.getAdapter();
        // A null adapter means the page has not loaded yet. An empty list is returned instead, so
        // awaits on its size can keep polling rather than throw.
        return a == null ? java.util.Collections.emptyList() : ((ApprovalPagerListAdapter) a).getDatas();
    }

    static JsonObject personOf(String auditId) {
        // the approver entries are made when the approval is first read
        new Api(server, "13800000001").post("/corp/auditing/order/detail", "{\"orderId\":\"" + auditId + "\",\"type\":\"1\"}");
        // The first approver entry exists only after the detail call above, so this lookup depends
        // on that call.
        return server.store.table("auditOrders").get(auditId).getAsJsonArray("auditingOrderPersonDates").get(0).getAsJsonObject();
    }
}
