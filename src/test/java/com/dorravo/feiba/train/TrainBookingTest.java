/*
 * Drives train booking end to end on the TrainScreens helpers: search a route, pick a train and
 * seat type, fill the order form with passengers, then pay at the checkout or submit for approval.
 * Each test checks both the screens and the records the in-process server keeps in trainOrders and
 * auditOrders. Server payment is simulated with TrainArea.markPaid. Some tests point
 * ConfigInterFace.Service at an unreachable port or a throwaway HTTP server to exercise failure
 * paths. withAccountToCheckout is the shared path from a loaded order form to the checkout.
 */
package com.dorravo.feiba.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.approval.OrderApprovalTest;
import com.dorravo.feiba.approval.TripApplicationTest;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

/** Search trains, pick a seat, fill the order, then pay at the checkout or submit for approval. */
public class TrainBookingTest extends TrainScreens {

    /** Books on branchType 55 up to the checkout (branchType 93): 李四 books 二等座 for 张三 with a 12306 account. */
    static CheckStandFragment withAccountToCheckout(BranchActivity seats, TrainOrderWriteFragment w, String passenger) {
        // rl_use_website opens the 12306 login page on the same activity, so its view is read from
        // the current fragment.
        tap(w.rl_use_website);
        View site = seats.getCurrentFragment().getView();
        ((EditText) site.findViewById(R.id.et_username_email_phone)).setText("lisi12306");
        ((EditText) site.findViewById(R.id.et_password)).setText("secret");
        // tv_search submits the login, and the form then shows the account name.
        tap(site.findViewById(R.id.tv_search));
        assertEquals("lisi12306", w.tv_account.getText().toString());
        addPassengers(seats, w, passenger);
        // 去支付 means the order goes to the checkout; a company-paid user would see 提交订单 instead, as
        // the empty-body test sets up.
        assertEquals("去支付", w.orderwrite_pays.getText().toString());
        tap(w.orderwrite_pays);
        // After the confirm dialog is accepted, the checkout is the activity's current fragment.
        confirmDialog();
        return (CheckStandFragment) seats.getCurrentFragment();
    }

    @Test
    public void searchPickASeatAndPayAtTheCheckout() {
        loggedInAs("13800000002");
        TrainListFragment list = search(openTrainFromHome(), "上海", "杭州", 2);
        // The route must list at least two trains, G7312 among them.
        assertTrue(list.trainListResponseList.size() >= 2);
        BranchActivity seats = pickTrain(list, "G7312");
        TrainOrderWriteFragment w = bookSeat(seats, "3");
        CheckStandFragment checkout = withAccountToCheckout(seats, w, "张三");

        TextView total = checkout.getView().findViewById(R.id.tv_total_price);
        // The checkout total is read from the field shown on the page, before any tap.
        assertEquals("78", total.getText().toString()); // 73 the ticket + 5 service fee
        tap(checkout.rl_enter_pay);
        // The order is only written once rl_enter_pay is tapped, and the write is awaited.
        await(() -> server.store.table("trainOrders").size() == 1);
        JsonObject order = server.store.table("trainOrders").values().iterator().next();
        assertEquals("0", order.get("orderStatus").getAsString()); // unpaid until Alipay answers
        assertEquals("G7312", order.get("trainNumber").getAsString());
        // orderPayType "1" is recorded for this user's order, and the 12306 account from the form
        // is sent as accountNo.
        assertEquals("1", order.get("orderPayType").getAsString());
        assertEquals("lisi12306", order.get("accountNo").getAsString());
        JsonObject p = order.getAsJsonArray("passengerList").get(0).getAsJsonObject();
        assertEquals("张三", p.get("name").getAsString());
        assertEquals("3", p.get("seatType").getAsString());
        // actualPay matches the checkout total of 78, so the service fee is charged once for the
        // one passenger.
        assertEquals("78", order.get("actualPay").getAsString());
        // markPaid stands in for the payment answer, after which the trip shows among the home
        // page's upcoming trips.
        feiba.server.TrainArea.markPaid(server.store, order.get("orderId").getAsString());
        assertEquals("[上海虹桥-杭州东 G7312]", com.dorravo.feiba.home.HomeTest.upcomingTrips().toString());
    }

    @Test
    public void aSeatAboveThePolicyOnATripApplicationGoesForApproval() {
        JsonObject trip = new JsonObject(); // an approved trip application of 张三 (made through branchType 101)
        // One day is 24 × 3600 × 1000 = 86,400,000 ms.
        long day = 24L * 3600 * 1000;
        trip.addProperty("approvalId", "9001");
        trip.addProperty("userId", "101");
        trip.addProperty("approvalStatus", "1");
        trip.addProperty("travelPurpose", "客户拜访");
        // The trip spans from a day ago to seven days ahead, so a train two days out falls inside
        // it.
        trip.addProperty("travelStartTime", String.valueOf(System.currentTimeMillis() - day));
        trip.addProperty("travelEndTime", String.valueOf(System.currentTimeMillis() + 7 * day));
        trip.addProperty("travelDays", "9");
        trip.addProperty("travelDeparture", "上海");
        trip.addProperty("travelDestination", "杭州");
        trip.addProperty("costType", "1");
        trip.addProperty("costCenterId", "401");
        trip.addProperty("costCenterName", "研发中心");
        trip.addProperty("departmentId", "201");
        trip.addProperty("departmentName", "研发部");
        // An empty approver list means the stored application is taken as already decided.
        trip.add("auditingApprovalPersonDates", new com.google.gson.JsonArray()); // no approvers left to decide: the approval list reads them
        // The application is stored under its approvalId, which the order later carries.
        server.store.table("travelApplications").put("9001", trip);
        loggedInAs("13800000001");
        BranchActivity seats = pickTrain(search(openTrainFromHome(), "上海", "杭州", 2), "G7312");
        TrainSeatSelectFragment s = (TrainSeatSelectFragment) seats.getCurrentFragment();
        tap(seatRow(s, "2").findViewById(R.id.tv_booking_ticket)); // 一等座, above 张三's policy
        // Booking above the policy first asks which trip application to book on, and the dialog is
        // awaited.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.dorravo.feiba.dialog.TrainDetailTravelDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter)); // the trip application
        await(() -> seats.getCurrentFragment() instanceof TrainOrderWriteFragment);
        TrainOrderWriteFragment w = (TrainOrderWriteFragment) seats.getCurrentFragment();
        awaitForm(w);
        // The cost center comes from the chosen application, not from the user's default.
        assertEquals("研发中心", w.orderwrite_costcentcell.getText().toString());
        addPassengers(seats, w, "张三");
        // The over-policy row shows once the reasons list has loaded, and the button then reads
        // 提交审批 rather than 去支付.
        assertTrue(await(() -> w.orderwrite_resultchose_layspolic.getVisibility() == View.VISIBLE && !w.getResonsList.isEmpty()));
        assertEquals("提交审批", w.orderwrite_pays.getText().toString());
        tap(w.getView().findViewById(R.id.orderwrite_resultchose_lays));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The first reason in the dialog is the one later stored as overReason.
        row(reasons.findViewById(R.id.list), 0).performClick();
        tap(w.orderwrite_pays);
        confirmDialog();
        await(() -> seats.getCurrentFragment() instanceof PayStateFrament);

        TextView state = seats.getCurrentFragment().getView().findViewById(R.id.paystate_statetxts);
        assertEquals("提交审批成功", state.getText().toString());
        JsonObject order = server.store.table("trainOrders").values().iterator().next();
        JsonObject audit = server.store.table("auditOrders").values().iterator().next();
        // The audit record points at the new order under the same orderId, for user 101, in state
        // "0".
        assertEquals(order.get("orderId").getAsString(), audit.get("orderId").getAsString());
        assertEquals("3", audit.get("businessType").getAsString());
        assertEquals("101", audit.get("userId").getAsString());
        assertEquals("0", audit.get("state").getAsString());
        assertEquals("124.5", audit.get("amount").getAsString()); // 119.5 一等座 + 5
        assertEquals("9001", order.get("approvalId").getAsString());
        // Each policy breach is stored on the order with the reason chosen on the form.
        JsonObject breach = order.getAsJsonArray("policys").get(0).getAsJsonObject();
        assertEquals("行程紧急，无其他席别", breach.get("overReason").getAsString());
        // the approver sees the breach
        loggedInAs("13800000002");
        RecyclerView toApprove = TripApplicationTest.approvalList("2");
        // The approver's detail page shows the violations entry because the order carries a
        // breach.
        assertEquals(View.VISIBLE, OrderApprovalTest.openDetail(TripApplicationTest.openRow(toApprove, 0)).rl_violations_go.getVisibility());
    }

    @Test
    public void anInsuranceWithAFractionalPriceAddsItsWholePrice() {
        loggedInAs("13800000002");
        BranchActivity seats = pickTrain(search(openTrainFromHome(), "上海", "杭州", 2), "G7312");
        TrainOrderWriteFragment w = bookSeat(seats, "3");
        addPassengers(seats, w, "张三", "王五");
        // The unit price is changed in the adapter's data before the row is bound, so the row
        // shows 20.5.
        w.inSurAdapter.getDatas().get(0).setUnitPrice("20.5"); // 铁路意外险 at ¥20.5 a copy
        View insurance = row(w.recycler_insur, 0);
        assertEquals("20.5/份", text(insurance, R.id.orderwrite_insurprize));
        // Ticking the insurance adds its price for each passenger: 2 × (73 + 5 + 20.5) = 197, with
        // the half not dropped.
        tap(insurance);
        assertEquals("197", w.orderwrite_allpays.getText().toString()); // 2 × (73 + 5 + 20.5)
        tap(insurance);
        // Unticking takes it off again: 2 × (73 + 5) = 156.
        assertEquals("156", w.orderwrite_allpays.getText().toString());
    }

    @Test
    public void aCompanyPaidOrderAnsweredWithAnEmptyBodySaysSo() throws IOException {
        // The user record is the stored one, so the change applies to the next login and is undone
        // in finally.
        JsonObject lisi = server.store.findUser("DEMO", "13800000002").record;
        lisi.addProperty("trainPayType", "2"); // the company pays: 提交订单 orders at once
        // Port 0 lets the system pick a free port, which is read back when the service address is
        // built.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // In HttpServer, a response length of -1 sends headers with no body.
        empty.createContext("/", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); }); // 200 with no body
        empty.start();
        try {
            loggedInAs("13800000002");
            BranchActivity seats = pickTrain(search(openTrainFromHome(), "上海", "杭州", 2), "G7312");
            TrainOrderWriteFragment w = bookSeat(seats, "3");
            addPassengers(seats, w, "张三");
            // The address is switched only after the form has loaded, so only the order submit
            // reaches the empty server.
            ConfigInterFace.Service = "http://127.0.0.1:" + empty.getAddress().getPort();
            tap(w.orderwrite_pays);
            confirmDialog();
            assertTrue(await(() -> "未获取到下单结果，请到订单列表查看".equals(ShadowToast.getTextOfLatestToast())));
            // The form stays current after the failed submit instead of moving to a result page.
            assertTrue(seats.getCurrentFragment() == w); // still the form, its button enabled again
        } finally {
            // The pay type is restored and the server stopped even if an assertion fails.
            lisi.addProperty("trainPayType", "1");
            empty.stop(0);
        }
    }

    @Test
    public void filterTheListSeeTheTimetableAndTicketsFromOtherStations() {
        loggedInAs("13800000002");
        TrainListFragment list = search(openTrainFromHome(), "杭州", "上海", 2);
        tap(list.rl_dressing); // 高铁 ticked, then the pick cancelled
        // 高铁 is ticked and then the dialog is cancelled, so the filter that follows starts from no
        // pick.
        tap(list.dialog.findViewById(R.id.rl_gaotie));
        tap(list.dialog.findViewById(R.id.tv_cancle));
        tap(list.rl_dressing); // the filter dialog: 动车 only
        tap(list.dialog.findViewById(R.id.rl_dongche));
        tap(list.dialog.findViewById(R.id.tv_ensure));
        // Only one 动车 runs on this route, and the list narrows to D3102.
        assertEquals(1, list.listview_train.getAdapter().getCount());
        assertEquals("D3102", list.trainListResponseList.get(0).getTrainCode());
        // Unticking 动车 and confirming clears the filter, so G7311 can be picked from the full
        // list.
        tap(list.rl_dressing);
        tap(list.dialog.findViewById(R.id.rl_dongche));
        tap(list.dialog.findViewById(R.id.tv_ensure));

        BranchActivity seats = pickTrain(list, "G7311");
        TrainSeatSelectFragment s = (TrainSeatSelectFragment) seats.getCurrentFragment();
        tap(s.iv_timetable); // branchType 58
        com.dorravo.feiba.fragment.TrainTimeTableFragment table = (com.dorravo.feiba.fragment.TrainTimeTableFragment) openNext(58).getCurrentFragment();
        // The timetable loads three stops, and the middle one is 嘉兴南.
        assertTrue(await(() -> table.tableResponseList != null && table.tableResponseList.size() == 3));
        assertEquals("嘉兴南", table.tableResponseList.get(1).getName());
        tap(s.ll_include_ticket_after); // branchType 86: 杭州东 → 嘉兴南 on the same train, the rest paid on board
        com.dorravo.feiba.fragment.TrainTicketAfterFragment after = (com.dorravo.feiba.fragment.TrainTicketAfterFragment) openNext(86).getCurrentFragment();
        assertTrue(await(() -> after.serialDetails != null && !after.serialDetails.isEmpty()));
        // The first child of the first group is the shorter ticket on the same train.
        com.dorravo.feiba.fragment.model.bean.TrainListResponse shorter = after.childList.get(0).get(0);
        assertEquals("嘉兴南", shorter.getArriveStation());
        assertEquals("1", shorter.getBuyLessStationNum());
        android.widget.ExpandableListView groups = after.expandableListView;
        // The child view is built straight from the adapter and clicked, so the list needs no
        // layout pass.
        groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).performClick();
        // openNext(84) is expected to open the seat page of the chosen shorter ticket.
        openNext(84); // its seats
    }

    @Test
    public void ticketsFromAnEarlierStationReadTheTimetablesTimes() {
        loggedInAs("13800000002");
        TrainListFragment list = search(openTrainFromHome(), "武汉", "长沙", 2);
        // The first row is bound straight from the adapter to read its times.
        View g79 = list.listview_train.getAdapter().getView(0, null, list.listview_train);
        assertEquals("14:22", text(g79, R.id.tv_go_time)); // G79 leaves 北京西 at 10:00, stops at 武汉 14:20-14:22
        assertEquals("15:50", text(g79, R.id.tv_arrive_time));
        BranchActivity seats = pickTrain(list, "G79");
        TrainSeatSelectFragment s = (TrainSeatSelectFragment) seats.getCurrentFragment();
        tap(s.iv_timetable); // branchType 58
        com.dorravo.feiba.fragment.TrainTimeTableFragment table = (com.dorravo.feiba.fragment.TrainTimeTableFragment) openNext(58).getCurrentFragment();
        // The G79 timetable has five stops, and index 1 is 武汉, arriving 14:20 and leaving 14:22.
        assertTrue(await(() -> table.tableResponseList != null && table.tableResponseList.size() == 5));
        assertEquals("14:20", table.tableResponseList.get(1).getArrtime());
        assertEquals("14:22", table.tableResponseList.get(1).getStarttime());
        tap(s.ll_include_ticket_after); // branchType 86: 多买 北京西 → 长沙南, boarding at 武汉
        com.dorravo.feiba.fragment.TrainTicketAfterFragment after = (com.dorravo.feiba.fragment.TrainTicketAfterFragment) openNext(86).getCurrentFragment();
        assertTrue(await(() -> after.serialDetails != null && !after.serialDetails.isEmpty()));
        android.widget.ExpandableListView groups = after.expandableListView;
        // The first child is the longer ticket: 北京西 at 10:00, boarding at 武汉 at 14:22, arriving at
        // 15:50.
        View more = groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups);
        assertEquals("北京西", text(more, R.id.tv_first_station));
        assertEquals("10:00", text(more, R.id.tv_time_first));
        assertEquals("14:22", text(more, R.id.tv_time_second));
        assertEquals("15:50", text(more, R.id.tv_time_third));
    }

    @Test
    public void aPassengerChoosesASeatOnline() {
        loggedInAs("13800000002");
        BranchActivity seats = pickTrain(search(openTrainFromHome(), "上海", "杭州", 2), "G7312");
        TrainOrderWriteFragment w = bookSeat(seats, "3");
        addPassengers(seats, w, "张三", "王五");
        tap(w.rl_online_select_ticket);
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rows = choose.findViewById(R.id.recycler_seat);
        // The dialog's list is measured and laid out at 480x800 so that RecyclerView creates its
        // child rows and getChildAt(0) exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // D and then F of the first row are picked for the two passengers.
        rows.getChildAt(0).findViewById(R.id.tv_seat_d).performClick();
        rows.getChildAt(0).findViewById(R.id.tv_seat_f).performClick();
        choose.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, w.chooseSeatsList.size());
        // The picks are kept as one entry coded "1D1F" and shown under the seat type as 前排DF.
        assertEquals("1D1F", w.chooseSeatsList.get(0).getChooseSeats());
        assertEquals("二等座(前排DF); ", w.tv_online_select_ticket.getText().toString());
        tap(w.orderwrite_pays);
        confirmDialog();
        tap(((CheckStandFragment) seats.getCurrentFragment()).rl_enter_pay);
        await(() -> server.store.table("trainOrders").size() == 1);
        JsonObject order = server.store.table("trainOrders").values().iterator().next();
        feiba.server.TrainArea.markPaid(server.store, order.get("orderId").getAsString());
        // Seat numbers are read from the order after markPaid, when the server has assigned them.
        String first = order.getAsJsonArray("passengerList").get(0).getAsJsonObject().get("seatNumber").getAsString();
        String second = order.getAsJsonArray("passengerList").get(1).getAsJsonObject().get("seatNumber").getAsString();
        assertEquals(first.replace('D', 'F'), second); // D and F of one row
        assertTrue(first, first.endsWith("D"));
    }

    @Test
    public void swappingTheCitiesTwiceSearchesTheRouteShownAndAFailedDayEndsItsLoading() {
        loggedInAs("13800000002");
        BranchActivity screen = openTrainFromHome();
        TrainFragment train = (TrainFragment) screen.getCurrentFragment();
        tap(train.rl_go_city);
        pickCity(screen, "上海");
        tap(train.rl_arrive_city);
        pickCity(screen, "杭州");
        for (int i = 0; i < 2; i++) { // ⇄ twice: 上海 → 杭州 again
            tap(train.fl_change_city);
            // Advancing the main looper by 300 ms lets work posted by the swap run before the next
            // tap.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        tap(train.tv_search);
        TrainListFragment list = (TrainListFragment) screen.getCurrentFragment();
        // The first day's search must finish loading before the next day is asked for.
        assertTrue(await(() -> !list.ifVisableLoading));
        tap(list.rl_train_list_next); // today's trains may all have left
        awaitList(list);
        // The station text is passed as the assertion message, so a failure shows which station
        // came first.
        assertTrue(list.trainListResponseList.get(0).getFromStation(), list.trainListResponseList.get(0).getFromStation().startsWith("上海"));

        ConfigInterFace.Service = "http://127.0.0.1:1"; // offline: the next day's trains can't be fetched
        tap(list.rl_train_list_next);
        assertTrue(await(() -> list.getView().findViewById(R.id.nocontent_tops).getVisibility() == View.VISIBLE));
        // The failed day's loading view is hidden once the no-content view shows.
        assertEquals(View.GONE, list.getView().findViewById(R.id.loading_tops).getVisibility());
    }
}
