/*
 * Drives flight booking through the app's screens against the in-process test server, then checks
 * the records the server keeps. approvedTripTo seeds an approved trip application so that booking
 * a cabin can get past the trip-application dialog. oneWayDetail walks the search form, the result
 * list and the flight's detail, and hands the branch activity back through a one-slot array.
 * bookCabin then finds a cabin row by its shown price and reaches the order form. Each test either
 * pays at the checkout or submits for approval, and asserts on the flightOrders and auditOrders
 * tables of the shared server store.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.AirDetailTravelDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.dialog.OrderWriteCompanyDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowToast;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import feiba.server.FlightArea;

import java.time.LocalDate;
import java.time.ZoneId;

/** Booking a domestic flight from the order form, paying now at the checkout or submitting for approval. */
public class FlightBookingTest extends FlightTest {

    /** An approved trip application of the user to 北京 around the day, as the approvals area keeps it. */
    static void approvedTripTo(String userId, LocalDate day) {
        // The store's next id serves both as the table key and as approvalId, so the record can be
        // found either way.
        String id = String.valueOf(server.store.nextId());
        // The window runs from local midnight one day before the travel day to local midnight
        // three days after, in epoch milliseconds; for a day ten days out it spans days 9 to 13,
        // so a flight on the day falls inside it.
        long from = day.minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long to = day.plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The JSON is built by plain string concatenation, so userId must contain no quote or
        // backslash or the parse fails.
        server.store.table("travelApplications").put(id, JsonParser.parseString("{\"approvalId\":\"" + id + "\",\"userId\":\"" + userId
                + "\",\"approvalStatus\":\"1\",\"travelPurpose\":\"客户拜访\",\"travelDeparture\":\"杭州\",\"travelDestination\":\"北京\","
                + "\"travelStartTime\":\"" + from + "\",\"travelEndTime\":\"" + to + "\",\"travelDays\":\"5\",\"costType\":\"1\","
                + "\"costCenterId\":\"401\",\"costCenterName\":\"研发中心\",\"departmentId\":\"201\",\"departmentName\":\"研发部\","
                + "\"travelPartners\":[]}").getAsJsonObject());
    }

    /** One-way 杭州 → 北京 on the day from the home tab, the flight's detail with its cabins. */
    static AirDetailFragment oneWayDetail(BranchActivity[] screen, LocalDate day, String flightNumber) {
        BranchActivity search = openFlightSearch();
        OrderSearchFrament form = current(search);
        // Tapping the one-way date field opens a calendar fragment on the search activity, and
        // pickDay chooses the day inside that fragment's R.id.ll view before the search is tapped.
        tap(form.ordersearch_dataones);
        pickDay(search.getCurrentFragment().getView().findViewById(R.id.ll), day);
        tap(form.ordersearch_datasearch);
        // The search starts a new BranchActivity. Callers need it to follow the later fragments,
        // but the method returns only the detail, so it goes out through screen[0].
        BranchActivity branch = nextBranch();
        screen[0] = branch;
        AirListFrament list = current(branch);
        // Rows are looked up only after the list's load flag is 1; FlightDetailTest.rowOf turns
        // the flight number into a row index.
        await(() -> list.isNetFinish == 1);
        tap(row(list.mRecyclerView, FlightDetailTest.rowOf(list.mRecyclerView, flightNumber)));
        AirDetailFragment detail = current(branch);
        // Both the load flag and an adapter are awaited, because bookCabin reads the adapter's
        // item count straight away.
        await(() -> detail.isNetFinish == 1 && detail.recycle_list.getAdapter() != null);
        return detail;
    }

    /** Taps 预订 on the cabin row priced so, through the trip-application choice, to the order form. */
    static OrderWriteFrament bookCabin(BranchActivity branch, AirDetailFragment detail, String price) {
        // Every cabin row is scanned and its price text compared exactly, so the caller passes the
        // digits as shown, e.g. "740".
        for (int i = 0; i < detail.recycle_list.getAdapter().getItemCount(); i++) {
            View row = row(detail.recycle_list, i);
            if (text(row, R.id.airdetail_listprizes).equals(price)) {
                tap(row.findViewById(R.id.ll_orders));
                // Booking asks for a trip application in a dialog; tv_enter confirms the dialog's
                // choice before the form opens.
                Dialog trips = awaitDialog(d -> d instanceof AirDetailTravelDialog);
                tap(trips.findViewById(R.id.tv_enter));
                await(() -> branch.getCurrentFragment() instanceof OrderWriteFrament);
                OrderWriteFrament form = current(branch);
                // The form counts as ready once the pay button has text and the traveller list is
                // non-empty, since the tests read both at once.
                await(() -> form.orderwrite_pays.getText().length() > 0 && form.getInfoList.size() > 0);
                return form;
            }
        }
        // If no row shows the price, the test fails with that price in the message.
        throw new AssertionError("no cabin at " + price);
    }

    @Test
    public void paysNowAtTheCheckoutAndTheOrderWaitsForPayment() {
        // The signed-in user's id is "101", which is why the trip application and the order's
        // userId use it.
        signedIn("13800000001");
        // Ten days ahead keeps both the flight and the application window in the future.
        LocalDate day = LocalDate.now().plusDays(10);
        approvedTripTo("101", day);
        BranchActivity[] screen = new BranchActivity[1];
        AirDetailFragment detail = oneWayDetail(screen, day, "CA1701");
        OrderWriteFrament form = bookCabin(screen[0], detail, "740");

        assertEquals("去支付", form.orderwrite_pays.getText().toString());
        assertEquals("张三", form.getInfoList.get(0).getUserName());
        // The shown total is 840 for the 740 cabin, so the form adds 100 on top of the ticket
        // price before any insurance.
        assertEquals("840", form.orderwrite_allpays.getText().toString());
        // the accident insurance: ¥30 a traveller
        await(() -> form.orderwrite_insur.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first insurance row adds it for the single traveller: 840 + 30 = 870.
        tap(form.orderwrite_insur.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("870", form.orderwrite_allpays.getText().toString());
        tap(form.orderwrite_pays);
        // Confirming the company dialog creates the order and moves to the checkout fragment.
        tap(awaitDialog(d -> d instanceof OrderWriteCompanyDialog).findViewById(R.id.rl_confirm));

        // the checkout (branchType 93): the order is made, Alipay can't complete here, the result says so
        CheckStandFragment checkout = current(screen[0]);
        // The payment option becomes visible only once the checkout has loaded, so it serves as
        // the ready signal.
        await(() -> checkout.rl_alipay.getVisibility() == View.VISIBLE);
        assertEquals("870", ((TextView) checkout.getView().findViewById(R.id.tv_total_price)).getText().toString());
        tap(checkout.rl_alipay);
        tap(checkout.rl_enter_pay);
        await(() -> screen[0].getCurrentFragment() instanceof PayStateFrament);
        PayStateFrament result = current(screen[0]);
        assertEquals("支付失败", result.paystate_statetxts.getText().toString());
        // The shown text doubles as the failure message, so a failing run prints the text that
        // contained "null".
        assertFalse(onShow(result.getView()), onShow(result.getView()).contains("null"));
        tap(Words.control(result.getView(), "订单列表"));
        android.content.Intent orders = nextStarted();
        assertEquals("0", orders.getStringExtra("orderListHome"));

        // only() requires exactly one order, so this test relies on the flightOrders table holding
        // no other orders when it runs.
        JsonObject order = only(server.store.table("flightOrders").values());
        assertEquals("0", order.get("orderStatus").getAsString()); // 待支付
        assertEquals("101", order.get("userId").getAsString());
        assertEquals("CA1701", order.get("flightNumber").getAsString());
        assertEquals(740, order.get("ticketPrice").getAsInt());
        assertEquals(870, order.get("orderPay").getAsInt());
        assertEquals("航空意外险", order.getAsJsonArray("insurances").get(0).getAsJsonObject().get("insuranceName").getAsString());
        assertEquals("张三", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("name").getAsString());
        // Payment is simulated on the server side. The next check reads the same order object
        // taken before, so it passes only if markPaid updates that stored object.
        FlightArea.markPaid(server.store, order.get("orderNumber").getAsString());
        assertEquals("3", order.get("orderStatus").getAsString());
        // Once paid, the order shows on the home tab; upcomingTrips builds a fresh MainActivity to
        // read it.
        assertEquals("[杭州-北京 国航CA1701]", com.dorravo.feiba.home.HomeTest.upcomingTrips().toString());
    }

    @Test
    public void overThePolicyAReasonIsAskedAndTheOrderGoesForApproval() {
        signedIn("13800000001");
        LocalDate day = LocalDate.now().plusDays(10);
        approvedTripTo("101", day);
        BranchActivity[] screen = new BranchActivity[1];
        AirDetailFragment detail = oneWayDetail(screen, day, "CA1701");
        // the full fare is over 张三's standard (economy at most 80%)
        OrderWriteFrament form = bookCabin(screen[0], detail, "1240");
        // The button text switches to approval only after the form has checked the cabin against
        // the traveller's policy, so it is awaited.
        await(() -> "提交审批".equals(form.orderwrite_pays.getText().toString()));
        assertTrue(form.getInfoList.get(0).getDesc().contains("实际违规内容：经济舱 全价"));

        // Submitting before a reason is chosen only raises the toast; nothing is sent.
        tap(form.orderwrite_pays);
        assertEquals("请选择违规原因", ShadowToast.getTextOfLatestToast());
        tap(form.orderwrite_layspolic);
        Dialog reasons = awaitDialog(d -> d instanceof SeatsDialog);
        RecyclerView list = reasons.findViewById(R.id.list);
        // The second reason (position 1) is the one the stored order must carry as overReason
        // below.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        tap(list.findViewHolderForAdapterPosition(1).itemView);

        // the approvers (branchType 66): 张三's manager
        tap(form.getView().findViewById(R.id.rl_select_shenpi_person));
        SelectApprovalFragment approvers = current(screen[0]);
        assertEquals("李四", text(row(approvers.recycler_person, 0), R.id.tv_user_name));
        // Back pops the approver list; tick() lets the pending fragment change run before the form
        // is checked as current again.
        screen[0].onBackPressed();
        tick();
        assertEquals(form, screen[0].getCurrentFragment());

        tap(form.orderwrite_pays);
        // Confirming the PublicDialog sends the order for approval instead of to the checkout.
        tap(awaitDialog(d -> d instanceof PublicDialog).findViewById(R.id.rl_confirm));
        await(() -> screen[0].getCurrentFragment() instanceof PayStateFrament);
        PayStateFrament result = current(screen[0]);
        assertEquals("提交审批成功", result.paystate_statetxts.getText().toString());

        // Exactly one audit record must exist, and its orderId is the key of the flight order in
        // flightOrders.
        JsonObject audit = only(server.store.table("auditOrders").values());
        assertEquals("0", audit.get("state").getAsString());
        assertEquals("1", audit.get("businessType").getAsString());
        assertEquals("李四", audit.getAsJsonArray("auditingOrderPersonDates").get(0).getAsJsonObject().get("userName").getAsString());
        JsonObject order = server.store.table("flightOrders").get(audit.get("orderId").getAsString());
        assertEquals("24", order.get("orderStatus").getAsString()); // in approval
        assertEquals("会议时间紧，需乘坐指定航班", order.getAsJsonArray("policys").get(0).getAsJsonObject().get("overReason").getAsString());
    }

    @Test
    public void aCabinWhoseDetailLacksTheBuildFeeIsStillBooked() {
        signedIn("13800000001");
        LocalDate day = LocalDate.now().plusDays(10);
        approvedTripTo("101", day);
        BranchActivity[] screen = new BranchActivity[1];
        AirDetailFragment detail = oneWayDetail(screen, day, "CA1701");
        OrderWriteFrament form = bookCabin(screen[0], detail, "740");
        // The build fee is cleared on the activity's held detail response after the form has
        // loaded, so the payment path runs with a null fee.
        screen[0].getAirDetailsPagerResponse().setBuildFee(null); // the detail gave no build fee
        // The count taken before paying lets the check below expect exactly one new order.
        int booked = server.store.table("flightOrders").size();

        tap(form.orderwrite_pays);
        tap(awaitDialog(d -> d instanceof OrderWriteCompanyDialog).findViewById(R.id.rl_confirm));
        CheckStandFragment checkout = current(screen[0]);
        await(() -> checkout.rl_alipay.getVisibility() == View.VISIBLE);
        tap(checkout.rl_alipay);
        tap(checkout.rl_enter_pay);
        await(() -> screen[0].getCurrentFragment() instanceof PayStateFrament);
        assertEquals(booked + 1, server.store.table("flightOrders").size());
        assertEquals("CA1701", latest("flightOrders").get("flightNumber").getAsString());
        // the other cases count the orders and trips they make
        server.store.table("flightOrders").values().remove(latest("flightOrders"));
        server.store.table("travelApplications").values().remove(latest("travelApplications"));
    }

    /**
     * Fails on any size other than one, so an empty collection never reaches the iterator.
     */
    static JsonObject only(java.util.Collection<JsonObject> records) {
        assertEquals(1, records.size());
        return records.iterator().next();
    }
}
