/*
 * These tests drive the train screens through taps on their views, like a user would. They run
 * against the test server's store, which they read and sometimes change directly. Each test logs
 * in, searches or opens orders, and taps through screens. It waits with await until a condition
 * holds, because screen and store changes only show up after a network round trip. It then checks
 * both what the screen shows or toasts and what the store's tables hold. Helpers such as search,
 * pickTrain, bookSeat, toCheckout, openFirstOrder and confirmDialog come from the TrainScreens
 * base class.
 */
package com.dorravo.feiba.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.RefuseStateFrament;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.TrainPayStateFragment;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.function.Supplier;
import org.robolectric.shadows.ShadowToast;

import feiba.server.TrainArea;

/** The rules the train screens rest on: seats that run out, who may pay or cancel, what may be refunded. */
public class TrainRulesTest extends TrainScreens {

    /**
     * Returns the seat row's count as display text rather than a number, so a sold-out row can be
     * checked against the literal 无票.
     */
    static String seatCount(TrainSeatSelectFragment s, String seatType) {
        return ((TextView) seatRow(s, seatType).findViewById(R.id.tv_ticket_number)).getText().toString();
    }

    /** Taps a station of a filter dialog's station grid. */
    private static void tapStation(Dialog filter, String name) {
        // Only the grid's child views are searched, so the station has to be among the views the
        // GridView has created.
        GridView grid = filter.findViewById(R.id.gridview_from_station);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.tv_select).equals(name)) {
                tap(grid.getChildAt(i).findViewById(R.id.rl_content));
                return;
            }
        }
        // A missing station fails the test here instead of quietly leaving the filter unchanged.
        throw new AssertionError(name + " not in the grid");
    }

    /**
     * Through a train list's filter (its button, its dialog once open, its trains): 杭州东 confirmed, then 杭州
     * picked and cancelled, then confirmed again: still 杭州东's two trains only.
     */
    private static void aCancelledStationIsNotApplied(View dressing, Supplier<Dialog> filter, Supplier<List<TrainListResponse>> trains) {
        // The dialog and the list are read through suppliers on each use, so a dialog or list that
        // the fragment assigns anew after a tap is the one checked.
        tap(dressing); // trains from 杭州东 only
        tapStation(filter.get(), "杭州东");
        tap(filter.get().findViewById(R.id.tv_ensure));
        // Of the trains the search returned, two start at 杭州东.
        assertEquals(2, trains.get().size());
        tap(dressing); // 杭州 picked as well, then the pick cancelled
        tapStation(filter.get(), "杭州");
        tap(filter.get().findViewById(R.id.tv_cancle));
        tap(dressing); // confirmed again: still 杭州东 only
        tap(filter.get().findViewById(R.id.tv_ensure));
        assertEquals(2, trains.get().size());
        // The second train is checked as well, to show the list was not refilled with 杭州 trains.
        assertEquals("杭州东", trains.get().get(1).getFromStation());
    }

    @Test
    public void aStationPickedInTheFilterAndCancelledIsNotApplied() {
        loggedInAs("13800000002");
        TrainListFragment list = search(openTrainFromHome(), "杭州", "上海", 2);
        aCancelledStationIsNotApplied(list.rl_dressing, () -> list.dialog, () -> list.trainListResponseList);
    }

    @Test
    public void aStationPickedInTheChangeListsFilterAndCancelledIsNotApplied() {
        loggedInAs("13800000002");
        // The search date offset of 2 means two days on, matching the helper's own comment.
        BranchActivity seats = pickTrain(search(openTrainFromHome(), "杭州", "上海", 2), "G7311");
        TrainOrderWriteFragment w = bookSeat(seats, "3");
        addPassengers(seats, w, "张三");
        tap(w.orderwrite_pays);
        // confirmDialog answers the submit confirmation; the order then exists on the store only
        // after checkout pays.
        confirmDialog();
        tap(((CheckStandFragment) seats.getCurrentFragment()).rl_enter_pay);
        assertTrue(await(() -> server.store.table("trainOrders").size() == 1));
        // The single stored order is set paid straight on the store, which is what makes the order
        // screen offer 改签 through rl_first.
        TrainArea.markPaid(server.store, server.store.table("trainOrders").keySet().iterator().next());
        BranchActivity orders = openTrainOrders();
        tap(openFirstOrder(orders).rl_first); // 改签 → 张三 → the change list (branchType 63)
        TrainRefundEndorseFragment r = (TrainRefundEndorseFragment) orders.getCurrentFragment();
        TrainRefundChangeTest.choose(r, "张三");
        tap(Words.control(r.getView(), "确认改签"));
        ChangeTrainListFragment list = (ChangeTrainListFragment) orders.getCurrentFragment();
        // Filtering starts only after the change list has loaded all four trains, so the counts in
        // the helper are against the full list.
        assertTrue(await(() -> list.trainListResponseList.size() == 4));
        aCancelledStationIsNotApplied(list.rl_dressing, () -> list.dialog, () -> list.trainListResponseList);
    }

    /** The tickets from other stations (branchType 86) of a train from 杭州 to 上海 two days on, once loaded. */
    private static TrainTicketAfterFragment ticketsFromOtherStations(String trainCode) {
        BranchActivity seats = pickTrain(search(openTrainFromHome(), "杭州", "上海", 2), trainCode);
        tap(((TrainSeatSelectFragment) seats.getCurrentFragment()).ll_include_ticket_after);
        // openNext(86) returns the activity opened for that branchType; its current fragment is
        // cast to the tickets-from-other-stations screen.
        TrainTicketAfterFragment after = (TrainTicketAfterFragment) openNext(86).getCurrentFragment();
        // isNetFinish becoming 1 is the loaded signal this test waits on before any filter or
        // sort.
        assertTrue(await(() -> after.isNetFinish == 1));
        return after;
    }

    @Test
    public void aSortKeepsTheHighSpeedFilterOfTheTicketsFromOtherStations() {
        loggedInAs("13800000002");
        TrainTicketAfterFragment after = ticketsFromOtherStations("K1806");
        // The high-speed filter is called on the presenter directly rather than through a tap.
        after.presenter.getBolletOnlyList(); // high-speed trains only: K1806 is none
        assertEquals(0, after.expandableListView.getExpandableListAdapter().getGroupCount());
        // Tapping the time sort must not bring back groups the filter removed, so the count stays
        // zero.
        tap(after.rl_time);
        assertEquals(0, after.expandableListView.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theHighSpeedFilterAppliedTwiceShowsEachTrainOnce() {
        loggedInAs("13800000002");
        TrainTicketAfterFragment after = ticketsFromOtherStations("G7311");
        after.presenter.getBolletOnlyList();
        // Calling the filter a second time must not add G7311 again; one group means each train is
        // shown once.
        after.presenter.getBolletOnlyList();
        assertEquals(1, after.expandableListView.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aSoldOutSeatCannotBeBookedAndTheLastSeatGoesToWhoeverPaysFirst() {
        loggedInAs("13800000002");
        // G7302's 商务座 has no seats at all: the seat screen says so and booking does nothing
        BranchActivity seats = pickTrain(search(openTrainFromHome(), "杭州", "上海", 2), "G7302");
        TrainSeatSelectFragment s = (TrainSeatSelectFragment) seats.getCurrentFragment();
        assertEquals("无票", seatCount(s, "0"));
        tap(seatRow(s, "0").findViewById(R.id.tv_booking_ticket));
        // Booking a row with no seats keeps the seat screen current instead of moving to the order
        // form.
        assertTrue(seats.getCurrentFragment() instanceof TrainSeatSelectFragment);

        // G7305 has one 二等座 left; two bookings reach the checkout, the second to pay is refused
        CheckStandFragment first = toCheckout("G7305", "3", 2, "张三");
        CheckStandFragment second = toCheckout("G7305", "3", 2, "王五");
        tap(first.rl_enter_pay);
        assertTrue(await(() -> server.store.table("trainOrders").size() == 1));
        tap(second.rl_enter_pay);
        // Only the start of the message is matched, since the text may continue after it.
        assertTrue(await(() -> shownMessage().startsWith("二等座余票不足")));
        // The refused payment leaves the store with the first order only.
        assertEquals(1, server.store.table("trainOrders").size());
        // G7305 is searched in the other direction here, and its seat row now shows 无票.
        BranchActivity again = pickTrain(search(openTrainFromHome(), "上海", "杭州", 2), "G7305");
        assertEquals("无票", seatCount((TrainSeatSelectFragment) again.getCurrentFragment(), "3"));
    }

    @Test
    public void aCompanyPaidBookingIsTicketedAtOnce() {
        // The user record is changed to company payment and reset in finally, so a failing
        // assertion does not leave later tests with the changed pay type.
        JsonObject lisi = server.store.findUser("DEMO", "13800000002").record;
        lisi.addProperty("trainPayType", "2"); // the company pays for train tickets
        try {
            loggedInAs("13800000002");
            BranchActivity seats = pickTrain(search(openTrainFromHome(), "上海", "杭州", 2), "G7312");
            com.dorravo.feiba.fragment.TrainOrderWriteFragment w = bookSeat(seats, "3");
            addPassengers(seats, w, "张三");
            assertEquals("企业垫付", w.orderwrite_paytxtcell.getText().toString());
            assertEquals("提交订单", w.orderwrite_pays.getText().toString());
            tap(w.orderwrite_pays);
            confirmDialog();
            // A company-paid order skips the checkout and lands on the pay-state screen.
            assertTrue(await(() -> seats.getCurrentFragment() instanceof TrainPayStateFragment)); // branchType 59
            JsonObject order = server.store.table("trainOrders").values().iterator().next();
            View done = seats.getCurrentFragment().getView();
            assertEquals("提交成功", ((TextView) done.findViewById(R.id.paystate_statetxts)).getText().toString());
            assertEquals(order.get("orderId").getAsString(), ((TextView) done.findViewById(R.id.tv_order_number)).getText().toString());
            // These store values are what the server writes for a submitted company-paid order and
            // its first passenger.
            assertEquals("4", order.get("orderStatus").getAsString());
            assertEquals("1", order.getAsJsonArray("passengerList").get(0).getAsJsonObject().get("status").getAsString());
        } finally {
            lisi.addProperty("trainPayType", "1");
        }
    }

    @Test
    public void onlyAnUnpaidOrderCanBeCancelledOrPaid() {
        loggedInAs("13800000002");
        String id = bookAndCheckout("G7312", "3", 2, "张三");
        TrainOrderDetailFragment d = openFirstOrder(openTrainOrders()); // shows 去付款 / 取消订单
        BranchActivity screen = (BranchActivity) d.mContext;
        // The order is marked paid after the detail screen opened, so the screen still offers 去付款
        // and 取消订单.
        TrainArea.markPaid(server.store, id); // paid meanwhile (Alipay's answer)

        tap(d.rl_second); // 取消订单 on the screen that still shows it unpaid
        confirmDialog();
        assertTrue(await(() -> "只有待付款的订单可以取消".equals(shownMessage())));
        // The refused cancel leaves the order status that markPaid set.
        assertEquals("1", server.store.table("trainOrders").get(id).get("orderStatus").getAsString());

        tap(d.rl_first); // 去付款
        tap(((CheckStandFragment) screen.getCurrentFragment()).rl_enter_pay);
        // Paying the already-paid order from the stale screen is refused as well.
        assertTrue(await(() -> "订单当前状态不能支付".equals(shownMessage())));
    }

    @Test
    public void aRefundIsRefusedForACancelledOrderAndForATicketRefundedBefore() {
        loggedInAs("13800000002");
        String cancelled = bookAndCheckout("G7312", "3", 2, "张三");
        BranchActivity orders = openTrainOrders();
        TrainOrderDetailFragment d = openFirstOrder(orders);
        tap(d.rl_second);
        confirmDialog();
        // Both the store's status change and the return to the order list are awaited, so the next
        // openFirstOrder reads the cancelled order.
        assertTrue(await(() -> "2".equals(server.store.table("trainOrders").get(cancelled).get("orderStatus").getAsString())
                && orders.getCurrentFragment() instanceof com.dorravo.feiba.fragment.TrainOrderListFragment));
        TrainOrderDetailFragment gone = openFirstOrder(orders);
        assertEquals("已取消", gone.meorderdet_state.getText().toString());
        // A cancelled order hides the block holding 改签 and 退票.
        assertEquals(View.GONE, gone.meorderdet_change_ll.getVisibility()); // no 改签 / 退票

        // The table is emptied so the next openFirstOrder finds only the new order.
        server.store.table("trainOrders").clear();
        String id = bookAndCheckout("G7301", "3", 3, "张三");
        TrainArea.markPaid(server.store, id);
        TrainOrderDetailFragment a = openFirstOrder(openTrainOrders());
        // Two detail screens are opened on the same order before any refund, so the second one is
        // stale later.
        TrainOrderDetailFragment b = openFirstOrder(openTrainOrders()); // a second screen on the same order
        tap(a.rl_second);
        BranchActivity first = (BranchActivity) a.mContext;
        TrainRefundEndorseFragment ra = (TrainRefundEndorseFragment) first.getCurrentFragment();
        TrainRefundChangeTest.choose(ra, "张三");
        tap(ra.appalyup_chosebtn);
        assertTrue(await(() -> first.getCurrentFragment() instanceof TrainRefundConfirmFragment));
        // Pointing the static service address at an unreachable local port makes the refund
        // request fail. The next steps then check the 申请失败 toast, and the address is set back
        // after it.
        ConfigInterFace.Service = "http://127.0.0.1:1"; // offline: the refund isn't sent, and the screen says so
        tap(first.getCurrentFragment().getView().findViewById(R.id.btn_refund));
        confirmDialog();
        assertTrue(await(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast())));
        ConfigInterFace.Service = server.url();
        tap(first.getCurrentFragment().getView().findViewById(R.id.btn_refund));
        confirmDialog();
        // The refund succeeds once the address is restored, and the refund-state screen replaces
        // the confirm screen.
        assertTrue(await(() -> first.getCurrentFragment() instanceof RefuseStateFrament));

        tap(b.rl_second); // the other screen still offers the refund
        BranchActivity second = (BranchActivity) b.mContext;
        TrainRefundEndorseFragment rb = (TrainRefundEndorseFragment) second.getCurrentFragment();
        TrainRefundChangeTest.choose(rb, "张三");
        tap(rb.appalyup_chosebtn);
        // The stale screen's refund for the same passenger is refused with a message, and the
        // screen stays on the refund form.
        assertTrue(await(() -> "张三的车票当前不能退票".equals(shownMessage())));
        assertTrue(second.getCurrentFragment() instanceof TrainRefundEndorseFragment);
        // Only one refund detail was recorded for the passenger, from the first screen's request.
        assertEquals(1, server.store.table("trainOrders").get(id).getAsJsonArray("passengerList").get(0).getAsJsonObject()
                .getAsJsonArray("refundDetails").size());
    }
}
