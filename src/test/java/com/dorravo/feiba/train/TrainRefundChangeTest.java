/*
 * Covers train ticket refunds and changes after booking. Tests book and pay through the
 * TrainScreens helpers and TrainArea.markPaid, open the order detail, and go through the passenger
 * picker to the confirm pages. They then check the status fields stored in trainOrders and the
 * detail pages that read them back. changeForm is the shared path to a loaded change form. The
 * last test spans two logins: the booker submits an over-policy change, the approver passes it,
 * and the booker pays it from the approval detail, with markChangePaid standing in for the payment
 * answer.
 */
package com.dorravo.feiba.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.approval.TripApplicationTest;
import com.dorravo.feiba.dialog.TrainDetailTravelDialog;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.RefuseStateFrament;
import com.dorravo.feiba.fragment.TrainChangePayFragment;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import feiba.server.TrainArea;

/** Refund a ticket, change one (pay the change later from the order), see their detail; a change above the policy goes to approval and, passed, is paid. */
public class TrainRefundChangeTest extends TrainScreens {

    /** On branchType 62: ticks the passenger of the given name. */
    static void choose(TrainRefundEndorseFragment r, String name) {
        // Each row is bound in turn and the row whose name matches is clicked; the loop does not
        // stop at the first match.
        RecyclerView rv = r.getView().findViewById(R.id.appaly_list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (text(row, R.id.appalyup_names).equals(name)) row.findViewById(R.id.appalyup_ll).performClick();
        }
    }

    /**
     * Looks up a passenger of the stored order by name.
     */
    static JsonObject passenger(String orderId, String name) {
        for (com.google.gson.JsonElement e : server.store.table("trainOrders").get(orderId).getAsJsonArray("passengerList")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        // An AssertionError carrying the name fails the test when no passenger of that name is on
        // the order.
        throw new AssertionError(name);
    }

    /** The detail's passenger row of a name, bound (it opens the refund/change detail when it has one). */
    static View passengerRow(TrainOrderDetailFragment d, String name) {
        // Searches the bound rows of the detail's passenger list for the name.
        RecyclerView rv = d.getView().findViewById(R.id.orderwrite_coact);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (text(row, R.id.meorderdet_coact_name).equals(name)) return row;
        }
        // As in passenger, a missing name fails the test with that name.
        throw new AssertionError(name);
    }

    /** The first order's detail → 改签 (branchType 62) → 张三 → G7312 of the same day (branchType 63) → a seat type (branchType 84): the change form (branchType 64), loaded. */
    static ChangeTrainOrderWriteFragment changeForm(BranchActivity orders, String seatType) {
        TrainOrderDetailFragment d = openFirstOrder(orders);
        // rl_first is 改签 on a paid order's detail.
        tap(d.rl_first);
        TrainRefundEndorseFragment r = (TrainRefundEndorseFragment) orders.getCurrentFragment();
        choose(r, "张三");
        tap(Words.control(r.getView(), "确认改签"));
        ChangeTrainListFragment list = (ChangeTrainListFragment) orders.getCurrentFragment();
        // The change list loads asynchronously, so it is awaited before G7312 is looked up.
        assertTrue(await(() -> list.trainListResponseList != null && !list.trainListResponseList.isEmpty()));
        ListView lv = list.getView().findViewById(R.id.listview_train);
        // Every listed G7312 is tapped, so one match is expected on that day.
        for (int k = 0; k < list.trainListResponseList.size(); k++) {
            if (list.trainListResponseList.get(k).getTrainCode().equals("G7312")) tapItem(lv, k);
        }
        TrainSeatSelectFragment seats = (TrainSeatSelectFragment) orders.getCurrentFragment();
        // The seat list is only tapped once its adapter holds rows.
        assertTrue(await(() -> seats.recycler_seat_list.getAdapter() != null && seats.recycler_seat_list.getAdapter().getItemCount() > 0));
        tap(seatRow(seats, seatType).findViewById(R.id.tv_booking_ticket));
        ChangeTrainOrderWriteFragment w = (ChangeTrainOrderWriteFragment) orders.getCurrentFragment();
        // The visible rl_content signals that the change form has finished loading.
        assertTrue(await(() -> w.rl_content.getVisibility() == View.VISIBLE));
        return w;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void refundOneTicketOfAnOrder() {
        server.store.findUser("DEMO", "13800000001").record.addProperty("travelAuditIsOpen", "0"); // no trip application asked
        loggedInAs("13800000001"); // 张三 books for himself and two colleagues
        // 张三 books G7312 二等座 for the three travellers and reaches checkout, getting back the order
        // id.
        String id = bookAndCheckout("G7312", "3", 3, "张三", "王五", "李四");
        TrainArea.markPaid(server.store, id);
        BranchActivity orders = openTrainOrders();
        TrainOrderDetailFragment d = openFirstOrder(orders);
        assertEquals("退票", d.tv_second_name.getText().toString());
        RecyclerView travellers = d.getView().findViewById(R.id.orderwrite_coact);
        assertEquals(3, travellers.getChildCount()); // each traveller laid out on a 360x640dp phone, though the list starts low on the page
        assertEquals("身份证 :  110101199001011234", text(passengerRow(d, "张三"), R.id.meorderdet_phone)); // the row prints the ID type as sent
        tap(d.rl_price_detail); // branchType 97: the service fee is each traveller's, beside x3人
        assertEquals("¥5", text(orders.getCurrentFragment().getView(), R.id.tv_details_train_service_money));
        // Going back and idling the looper makes the order detail current again before rl_second
        // is tapped.
        orders.onBackPressed();
        ShadowLooper.idleMainLooper();
        tap(d.rl_second); // branchType 62
        TrainRefundEndorseFragment r = (TrainRefundEndorseFragment) orders.getCurrentFragment();
        choose(r, "张三");
        tap(Words.control(r.getView(), "确认退票"));
        // The refund confirm page is reached asynchronously and is awaited.
        assertTrue(await(() -> orders.getCurrentFragment() instanceof TrainRefundConfirmFragment)); // branchType 105
        View confirm = orders.getCurrentFragment().getView();
        assertEquals("¥68", text(confirm, R.id.tv_pay_total)); // 73 less the 5 refund fee
        tap(confirm.findViewById(R.id.btn_refund));
        confirmDialog();
        assertTrue(await(() -> orders.getCurrentFragment() instanceof RefuseStateFrament)); // branchType 31
        assertEquals("退票申请已提交!", text(orders.getCurrentFragment().getView(), R.id.tv_change_or_endorse));

        // Only the chosen passenger's status changes to "3"; 王五 keeps "1".
        assertEquals("3", passenger(id, "张三").get("status").getAsString());
        assertEquals("1", passenger(id, "王五").get("status").getAsString());
        // With one of three tickets refunded, the order stores status "10", which the detail shows
        // as 部分退改.
        assertEquals("10", server.store.table("trainOrders").get(id).get("orderStatus").getAsString());
        TrainOrderDetailFragment again = openFirstOrder(openTrainOrders());
        assertEquals("部分退改", again.meorderdet_state.getText().toString());
        tap(passengerRow(again, "张三")); // branchType 104
        // The detail's context is the BranchActivity that now hosts the refund detail.
        TrainRefundEndordeDetailFragment detail = (TrainRefundEndordeDetailFragment) ((BranchActivity) again.mContext).getCurrentFragment();
        assertTrue(await(() -> "¥68".equals(detail.tv_total_refund.getText().toString())));
    }

    @Test
    public void changeATicketAndPayTheChangeFromTheOrder() {
        loggedInAs("13800000002");
        // The booking is on G7301; changeForm then moves it to G7312 of the same day.
        String id = bookAndCheckout("G7301", "3", 3, "张三");
        TrainArea.markPaid(server.store, id);
        BranchActivity orders = openTrainOrders();
        ChangeTrainOrderWriteFragment w = changeForm(orders, "3");
        assertEquals("去支付", w.orderwrite_pays.getText().toString());
        assertEquals("¥78", w.orderwrite_allpays.getText().toString()); // 73 + 5 change fee
        tap(w.orderwrite_pays);
        confirmDialog();
        tap(((CheckStandFragment) orders.getCurrentFragment()).rl_enter_pay); // branchType 93, jumpType 6
        // After checkout the stored order waits at status "15", shown on the detail as 改签待付款.
        assertTrue(await(() -> "15".equals(server.store.table("trainOrders").get(id).get("orderStatus").getAsString())));

        // the change waits for its payment: pay it from the order (branchType 106 → branchType 93, jumpType 9)
        TrainOrderDetailFragment pending = openFirstOrder(openTrainOrders());
        BranchActivity screen = (BranchActivity) pending.mContext;
        assertEquals("改签待付款", pending.meorderdet_state.getText().toString());
        tap(pending.getView().findViewById(R.id.rl_pay_change));
        TrainChangePayFragment pay = (TrainChangePayFragment) screen.getCurrentFragment();
        // The pay page shows the new train and, per passenger, the new seat type.
        assertEquals("G7312", pay.tv_serial_number.getText().toString());
        assertEquals("二等座", text(row(pay.getView().findViewById(R.id.recycler_passengers), 0), R.id.tv_seat_name)); // the new seat type's code, named by the page
        tap(pay.getView().findViewById(R.id.btn_confirm_change));
        CheckStandFragment checkout = (CheckStandFragment) screen.getCurrentFragment();
        // The checkout for the change shows the route of the new train.
        assertEquals("上海虹桥 - 杭州东", text(checkout.getView(), R.id.tv_detail_one));
        tap(checkout.rl_enter_pay);

        TrainArea.markChangePaid(server.store, id); // Alipay's answer
        JsonObject p = passenger(id, "张三");
        // Once the change is paid, the passenger stores status "5" and the new train number.
        assertEquals("5", p.get("status").getAsString());
        assertEquals("G7312", p.get("changeTrainNumber").getAsString());
        TrainOrderDetailFragment changed = openFirstOrder(openTrainOrders());
        assertEquals("已改签", changed.meorderdet_state.getText().toString());
        tap(passengerRow(changed, "张三")); // branchType 104
        TrainRefundEndordeDetailFragment detail = (TrainRefundEndordeDetailFragment) ((BranchActivity) changed.mContext).getCurrentFragment();
        assertTrue(await(() -> "¥73".equals(detail.tv_total_refund.getText().toString()))); // the old ticket back
    }

    @Test
    public void aChangeFormWhoseApprovalCheckFailsSaysSo() {
        loggedInAs("13800000002");
        String id = bookAndCheckout("G7301", "3", 3, "张三");
        TrainArea.markPaid(server.store, id);
        BranchActivity orders = openTrainOrders();
        ChangeTrainOrderWriteFragment w = changeForm(orders, "3");
        // Online, the form's network error view stays hidden.
        assertEquals(View.GONE, w.getView().findViewById(R.id.network_tops).getVisibility());
        orders.onBackPressed(); // back to the seats, then offline: the form's approval check fails
        ShadowLooper.idleMainLooper();
        // Port 1 on localhost is unreachable, so the form's loading requests fail.
        ConfigInterFace.Service = "http://127.0.0.1:1";
        tap(seatRow((TrainSeatSelectFragment) orders.getCurrentFragment(), "3").findViewById(R.id.tv_booking_ticket));
        ChangeTrainOrderWriteFragment again = (ChangeTrainOrderWriteFragment) orders.getCurrentFragment();
        // The change form opened offline shows its network error view.
        assertTrue(await(() -> again.getView().findViewById(R.id.network_tops).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aChangeAboveThePolicyGoesToTheApproverAndIsPaidOnceApproved() {
        long now = System.currentTimeMillis(); // 张三 books on his approved trip application (as TrainBookingTest), pays
        // Gson's JsonParser reads JSON leniently, so the single-quoted keys parse.
        server.store.table("travelApplications").put("9002", com.google.gson.JsonParser.parseString("{'approvalId':'9002','userId':'101',"
                + "'approvalStatus':'1','travelPurpose':'客户拜访','travelDeparture':'上海','travelDestination':'杭州','auditingApprovalPersonDates':[],"
                + "'travelStartTime':'" + now + "','travelEndTime':'" + (now + 7 * 24 * 3600_000L) + "'}").getAsJsonObject());
        loggedInAs("13800000001");
        BranchActivity booking = pickTrain(search(openTrainFromHome(), "上海", "杭州", 3), "G7301");
        // Seat type "3" stays within policy, so the booking itself carries no breach.
        tap(seatRow((TrainSeatSelectFragment) booking.getCurrentFragment(), "3").findViewById(R.id.tv_booking_ticket));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof TrainDetailTravelDialog));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter));
        assertTrue(await(() -> booking.getCurrentFragment() instanceof TrainOrderWriteFragment));
        TrainOrderWriteFragment form = (TrainOrderWriteFragment) booking.getCurrentFragment();
        awaitForm(form);
        addPassengers(booking, form, "张三");
        tap(form.orderwrite_pays);
        confirmDialog();
        tap(((CheckStandFragment) booking.getCurrentFragment()).rl_enter_pay);
        assertTrue(await(() -> server.store.table("trainOrders").size() == 1));
        // The order written by this booking is the only row in trainOrders.
        TrainArea.markPaid(server.store, server.store.table("trainOrders").keySet().iterator().next());
        BranchActivity orders = openTrainOrders();
        ChangeTrainOrderWriteFragment w = changeForm(orders, "2"); // 一等座, above 张三's policy
        // The button reads 提交审批 once the policy check has run on the loaded form.
        assertTrue(await(() -> "提交审批".equals(w.orderwrite_pays.getText().toString())));
        tap(w.getView().findViewById(R.id.orderwrite_resultchose_lays));
        // The first reason is picked, since the form needs a reason before an over-policy change
        // can be submitted.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.list), 0).performClick();
        tap(w.orderwrite_pays);
        confirmDialog();
        assertTrue(await(() -> orders.getCurrentFragment() instanceof PayStateFrament));

        loggedInAs("13800000002"); // 李四 sees the old train and the new one
        BranchActivity approval = open(TripApplicationTest.openRow(TripApplicationTest.approvalList("2"), 0));
        ApprovalListDetailsFragment detail = (ApprovalListDetailsFragment) approval.getCurrentFragment();
        assertTrue(await(() -> detail.detailsResponse != null));
        // For a change, this field shows the new train and the next one the new fare.
        assertEquals("G7312", detail.tv_endorse_ticket_price.getText().toString());
        assertEquals("票价: ¥119.5", detail.tv_endorse_jijian_price.getText().toString()); // 一等座
        assertTrue(detail.tv_yuan_time_city.getText().toString().endsWith("上海虹桥 → 杭州东"));
        tap(detail.rl_violations_go); // 差旅违规: the change's own breach (the booking had none)
        // The breach message lists the passenger, the broken policy item, and the actual train and
        // seat.
        assertTrue(message(ShadowDialog.getLatestDialog()).matches("张三\n1、违规政策项内容：.+\n实际违规内容：G7312 一等座"));
        tap(detail.rl_details_pass); // 同意 → 通过
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_through));
        // Passing the approval starts MainActivity with the "approval" extra.
        assertEquals("approval", nextStarted(MainActivity.class).getStringExtra("approval")); // back to the approvals tab

        loggedInAs("13800000001"); // the change waits for 张三's payment: 改签去付款 opens the order (branchType 60)
        RecyclerView mine = TripApplicationTest.approvalList("1");
        // The booker's own list shows the passed change as waiting for payment.
        assertEquals("改签待付款", text(shownRow(mine, 0), R.id.tv_approval_state));
        BranchActivity own = open(TripApplicationTest.openRow(mine, 0));
        ApprovalListDetailsFragment started = (ApprovalListDetailsFragment) own.getCurrentFragment();
        assertTrue(await(() -> started.detailsResponse != null));
        assertEquals("改签去付款", started.tv_approval_pay.getText().toString());
        tap(started.rl_details_go_pay);
        TrainOrderDetailFragment pending = (TrainOrderDetailFragment) own.getCurrentFragment();
        assertTrue(await(() -> "改签待付款".equals(pending.meorderdet_state.getText().toString())));
        // markChangePaid uses the order id of the detail opened from the approval.
        TrainArea.markChangePaid(server.store, pending.orderId); // Alipay's answer
        TrainOrderDetailFragment changed = openFirstOrder(openTrainOrders());
        assertEquals("已改签", changed.meorderdet_state.getText().toString());
        // The passenger row of the changed order names the new train.
        assertTrue(text(passengerRow(changed, "张三"), R.id.tv_endorse_detail).startsWith("改签至G7312"));
        ApprovalListDetailsFragment paid = (ApprovalListDetailsFragment) open(TripApplicationTest.openRow(TripApplicationTest.approvalList("1"), 0)).getCurrentFragment();
        assertTrue(await(() -> paid.detailsResponse != null));
        assertEquals("已出票", paid.meorderdet_ticket_state.getText().toString()); // no longer 待支付 with 去支付
        // Once paid, the approval detail hides the pay button.
        assertEquals(View.GONE, paid.rl_details_go_pay.getVisibility());
    }
}
