/*
 * Tests that change a paid flight ticket to another flight, both within the travel policy and over
 * it. changeForm walks the order detail through the passenger choice, the flight list and the
 * cabin list to the change form, and returns the host BranchActivity through a one-element array.
 * Each test then submits the form, reads the order status and the stored change record from the
 * in-process server store, and checks what the order detail, the supplement payment screen and the
 * approver's detail show. The second test switches the logged-in user partway through, so the
 * approval is made by a different employee than the one who asked for the change.
 */
package com.dorravo.feiba.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.approval.TripApplicationTest;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import feiba.server.OrderArea;

/** Change a ticket to another flight, pay the fare difference, see the change detail. */
public class ChangeTest extends AppTest {

    /** The order's detail → 改签 → its passenger → the first flight of the day → the first cabin of a class tab → the form, loaded. */
    static ChangeAirOrderWriteFragment changeForm(BranchActivity[] host, int cabinClass) {
        // host is a one-element array that openFirstFlightOrder fills with the BranchActivity
        // showing the order; the caller reads host[0] afterwards to keep driving the same
        // activity.
        MeOrderDetFrament det = Screens.openFirstFlightOrder(host);
        BranchActivity branch = host[0];
        Screens.go(det.rl_first::performClick); // 改签
        AppalyUpFrament apply = (AppalyUpFrament) branch.getCurrentFragment();
        // Row 0 of the passenger list is ticked before the choose button, so the change covers
        // that passenger only.
        shownRow(apply.getView().findViewById(R.id.appaly_list), 0).performClick();
        Screens.go(apply.getView().findViewById(R.id.appalyup_chosebtn)::performClick);

        ChangeAirlistFrament flights = (ChangeAirlistFrament) branch.getCurrentFragment();
        // The list is only read once all 4 flights of the day have loaded; the first of them must
        // be CA1005, the flight later tests look for on the changed order.
        await(() -> flights.mRecyclerView.getAdapter() != null && flights.mRecyclerView.getAdapter().getItemCount() == 4);
        View first = shownRow(flights.mRecyclerView, 0);
        assertEquals("国航CA1005", ((TextView) first.findViewById(R.id.airlist_flightNumber)).getText().toString());
        Screens.go(first::performClick);

        ChangeAirDetailFragment cabins = (ChangeAirDetailFragment) branch.getCurrentFragment();
        await(() -> cabins.recycle_list.getAdapter() != null && cabins.recycle_list.getAdapter().getItemCount() == 1);
        // cabinClass is the id of a class tab such as R.id.rb_economy or R.id.rb_business; the tab
        // is switched before the single cabin row is read.
        cabins.getView().findViewById(cabinClass).performClick();
        View cabin = shownRow(cabins.recycle_list, 0);
        Screens.go(cabin.findViewById(R.id.ll_orders)::performClick);
        await(() -> branch.getCurrentFragment() instanceof ChangeAirOrderWriteFragment);

        ChangeAirOrderWriteFragment write = (ChangeAirOrderWriteFragment) branch.getCurrentFragment();
        // The form's content becomes visible only after its pricing has loaded, so callers can
        // read the fee fields at once.
        await(() -> write.rl_content.getVisibility() == View.VISIBLE);
        return write;
    }

    static JsonObject changeOf(JsonObject order) {
        // Finds the change record by the order's orderId; get() throws if no change was stored for
        // that order, which fails the test.
        return server.store.table("flightChanges").values().stream().filter(c -> c.get("orderId").equals(order.get("orderId"))).findFirst().get();
    }

    @Test
    public void aTicketIsChangedToAnotherFlightAndTheDifferenceIsPaid() {
        loggedInAs("13800000001");
        JsonObject order = RefundTest.paidOrder();
        BranchActivity[] host = new BranchActivity[1];
        ChangeAirOrderWriteFragment write = changeForm(host, R.id.rb_economy);
        BranchActivity branch = host[0];
        // 10% of the old fare, no fare difference (the new fare is lower), the company's 10 change fee
        assertEquals("110", write.endorse_pays.getText().toString());
        assertEquals(View.GONE, write.orderwrite_layspolic.getVisibility()); // within the policy: no 违规原因 row
        write.choose_reasons.performClick();
        // The reason dialog opened by choose_reasons is the latest one; the voluntary-change
        // option is picked before confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_ziyuan).performClick();
        write.confirm_change.performClick();
        Screens.go(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm)::performClick);
        await(() -> branch.getCurrentFragment() instanceof PayStateFrament);
        // The order itself moves to status 8 as soon as the change is submitted, before anything
        // is paid.
        assertEquals("8", order.get("orderStatus").getAsString());

        // the order now waits for the change's payment: 去补款 → the supplement → the cashier
        MeOrderDetFrament again = Screens.openFirstFlightOrder(host);
        assertEquals("需要补款", again.meorderdet_state.getText().toString());
        Screens.go(again.meorderdet_not_pay_pay::performClick);
        EndorsedSupplementFragment supplement = (EndorsedSupplementFragment) host[0].getCurrentFragment();
        await(() -> "¥110".equals(supplement.pay_price.getText().toString()));
        Screens.go(supplement.getView().findViewById(R.id.meorderdet_not_pay)::performClick);
        assertTrue(host[0].getCurrentFragment() instanceof CheckStandFragment);
        // The cashier is reached with jumpType 7 stored in the shared preferences, which tells it
        // what kind of payment it is taking.
        assertEquals("7", SharedPreferencesUtils.getOrderData(context(), "jumpType"));

        // paid (payment can't complete here): the passenger holds a changed ticket on the new flight
        JsonObject change = changeOf(order);
        // Marks the change as paid directly in the server store, in place of the cashier step.
        OrderArea.markChangePaid(server.store, change.get("changeId").getAsString());
        MeOrderDetFrament changed = Screens.openFirstFlightOrder(host);
        assertEquals("国航CA1005", changed.meorderdet_flight_number.getText().toString());
        View passenger = shownRow(changed.meorderdet_coact, 0);
        assertEquals("已改签", ((TextView) passenger.findViewById(R.id.meorderdet_ticket_state)).getText().toString());
        Screens.go(passenger.findViewById(R.id.ll_ticket_type)::performClick);
        RefundEndorseDetailFragment detail = (RefundEndorseDetailFragment) host[0].getCurrentFragment();
        await(() -> detail.recycler_change_detail.getAdapter() != null);
        View row = shownRow(detail.recycler_change_detail, 0);
        assertEquals("改签已补款", ((TextView) row.findViewById(R.id.tv_fly_status)).getText().toString());
        View logged = shownRow(detail.recycler_operate_detail, 0); // the operation log: when, then what
        // Each log row starts with a yyyy-MM-dd HH:mm time, then three spaces, then the
        // operation's text.
        assertTrue(((TextView) logged.findViewById(R.id.tv_operate_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d   .+"));
    }

    @Test
    public void aChangeOverPolicyGoesToTheApproverAndGoesOnOnceApproved() {
        loggedInAs("13800000001");
        JsonObject order = RefundTest.paidOrder();
        BranchActivity[] host = new BranchActivity[1];
        // 张三's policy allows economy only: business class asks for approval, with a reason for the breach
        SharedPreferencesUtils.putOrderData(context(), "typeStyle", "0"); // business mode, as the home tab sets it
        ChangeAirOrderWriteFragment write = changeForm(host, R.id.rb_business);
        // Over the policy, the confirm button turns into 提交审批 and the approval section shows; the
        // test waits for the text because it changes after loading.
        await(() -> "提交审批".equals(write.confirm_change.getText().toString()));
        assertEquals(View.VISIBLE, write.ll_approval.getVisibility());
        write.orderwrite_layspolic.performClick();
        // The over-policy reason list opens in a SeatsDialog; row 1 is picked, and the approver's
        // detail later shows that same reason.
        RecyclerView reasons = awaitDialog(d -> d instanceof SeatsDialog).findViewById(R.id.list);
        shownRow(reasons, 1).performClick();
        write.choose_reasons.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_ziyuan).performClick();
        write.confirm_change.performClick();
        Screens.go(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm)::performClick); // 是否提交改签审批？
        await(() -> host[0].getCurrentFragment() instanceof PayStateFrament);
        // Unlike the change within the policy, submitting for approval leaves the order at status
        // 3.
        assertEquals("3", order.get("orderStatus").getAsString()); // not changed yet

        // 李四 approves it in the approvals tab
        loggedInAs("13800000002");
        // The second employee's approvals list for status 2 holds exactly this one request.
        RecyclerView approvals = TripApplicationTest.approvalList("2");
        assertEquals(1, approvals.getAdapter().getItemCount());
        BranchActivity approval = open(TripApplicationTest.openRow(approvals, 0));
        ApprovalListDetailsFragment detail = (ApprovalListDetailsFragment) approval.getCurrentFragment();
        await(() -> detail.detailsResponse != null);
        assertEquals("7", detail.detailsResponse.getBusinessType()); // 国内改签
        assertEquals("CA1005", detail.flight.getFlightNumber());
        assertEquals("自愿改签", detail.tv_endorse_reason.getText().toString());
        assertEquals(View.VISIBLE, detail.rl_violations_go.getVisibility()); // 差旅违规: the new flight's breach
        assertEquals("会议时间紧，需乘坐指定航班", detail.flight.getPolicys().get(0).getOverReason());
        detail.orderwrite_paystxts_rel.performClick(); // 费用明细: 10% of the old fare, the fare difference, the company's fee
        // The same old fare gives 100 as its 10% share, the business cabin adds a fare difference
        // of 1400, and the company fee stays 10, read here as one joined string.
        assertEquals("¥100 ¥1400 ¥10", detail.tv_endorse_fee_pup.getText() + " " + detail.tv_endorse_upgrades_fee.getText() + " " + detail.tv_endorse_service_fee.getText());
        detail.rl_details_pass.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        // Passing the request starts a screen whose Intent carries approval in the approval extra.
        assertEquals("approval", nextStarted().getStringExtra("approval"));

        // approved, the change is made as one without approval: it waits for its fare difference
        assertEquals("8", order.get("orderStatus").getAsString());
        assertEquals("公务舱", changeOf(order).get("seatClassName").getAsString());
    }
}
