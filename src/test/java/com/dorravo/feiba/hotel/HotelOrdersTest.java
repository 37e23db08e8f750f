/*
 * Tests for the hotel orders screens that seed orders by posting straight to the server's HTTP
 * endpoints with a session token from its store. post, booking and booked send a one-night booking
 * starting tomorrow at one fixed Hangzhou room. openOrders, allTab and openOrder go from "my
 * orders" into the hotel order list and a row's detail, with each call building a new screen. The
 * records returned by latest are read again after the screens act, and the tests expect them to
 * change, such as state and showStatus.
 */
package com.dorravo.feiba.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MyOrderActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.HotelOrderDetalisFragment;
import com.dorravo.feiba.fragment.OrderHodelListPagerFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.google.gson.JsonObject;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.ViolationDetailFragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import com.dorravo.feiba.order.OrderListTest;

import feiba.server.HotelArea;

/** The hotel orders list, an order's detail, paying it, cancelling it and booking again. */
public class HotelOrdersTest extends HotelTest {

    /** Posts to the stand-in with a session of the user, as the app's models do; the answer's status. */
    static int post(String phone, String path, JsonObject body) throws Exception {
        // Opens a POST to the server's base URL plus the path. The body is sent as UTF-8 JSON, and
        // only the status code is returned; the answer's body is never read.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token header comes from a fresh login in the store for the user with that phone in
        // company "DEMO".
        c.setRequestProperty("token", server.store.login(server.store.findUser("DEMO", phone)));
        // The stream is closed before the response code is asked for, so the body is complete when
        // the request is sent.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response code is what sends the request and waits for the answer.
        return c.getResponseCode();
    }

    /** Books a room at 如家 in Hangzhou through the stand-in, as the order form does (payWay set: from the checkout). */
    static JsonObject booked(String phone, String plan, String payWay) throws Exception {
        // Relies on the order just added being the newest record in hotelOrders.
        assertEquals(200, post(phone, "/hotel/order/add", booking(phone, plan, payWay)));
        return latest("hotelOrders");
    }

    /**
     * Builds a one-room, one-night booking whose only guest is also the contact, the user with
     * that phone.
     */
    static JsonObject booking(String phone, String plan, String payWay) {
        String room = "H33010000-DBL";
        JsonObject guest = new JsonObject();
        guest.addProperty("name", server.store.findUser("DEMO", phone).get("userName"));
        guest.addProperty("userId", server.store.findUser("DEMO", phone).id());
        com.google.gson.JsonArray guests = new com.google.gson.JsonArray();
        guests.add(guest);
        JsonObject q = new JsonObject();
        q.addProperty("hotelCode", "H33010000");
        q.addProperty("roomCode", room);
        // The rate plan code is the room code plus the plan. For example, "NF" gives
        // "H33010000-DBL-NF"; the tests use "NF", "BF" and "SP".
        q.addProperty("ratePlanCode", room + "-" + plan);
        // Dates are ISO strings for tomorrow and the day after, which is one night.
        q.addProperty("arrivalDate", LocalDate.now().plusDays(1).toString());
        q.addProperty("departureDate", LocalDate.now().plusDays(2).toString());
        q.addProperty("roomCount", "1");
        q.add("customerInfo", guests);
        q.addProperty("contactName", guest.get("name").getAsString());
        q.addProperty("contactPhone", phone);
        // An empty payWay is how the tests book the orders that end confirmed; "1" makes the one
        // that waits for payment.
        q.addProperty("payWay", payWay);
        return q;
    }

    /** An order's detail (branchType 47) from its row on the "all" tab of a new orders screen. */
    HotelOrderDetalisFragment openOrder(int row) {
        BranchActivity orders = openOrders();
        OrderHodelListPagerFragment all = allTab(orders);
        // Waits until the list has the row, then for the detail's answer, so the caller gets a
        // filled-in detail.
        await(() -> all.adapterAll.getItemCount() > row);
        tap(row(all.list_all, row));
        HotelOrderDetalisFragment detail = (HotelOrderDetalisFragment) orders.getCurrentFragment();
        await(() -> detail.hotelOrderDetailsResponse != null);
        return detail;
    }

    /** The hotel orders (branchType 42) from "my orders", on the "all" tab. */
    BranchActivity openOrders() {
        // MyOrderActivity's hotel entry starts the BranchActivity that openNext opens on the hotel
        // orders.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        orders.findViewById(R.id.rl_hotel_order).performClick();
        return openNext(BranchActivity.HOTELORDER);
    }

    static OrderHodelListPagerFragment allTab(BranchActivity orders) {
        // Idles first so the pager's fragments are attached before they are searched.
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment f : fragments(orders)) {
            // Tab fragments are told apart by which; 0 is the "all" tab.
            if (f instanceof OrderHodelListPagerFragment && ((OrderHodelListPagerFragment) f).which == 0) {
                return (OrderHodelListPagerFragment) f;
            }
        }
        // Fails the test when no "all" tab is attached.
        throw new AssertionError("no \"all\" tab");
    }

    @Test
    public void listsOrdersPaysOneAndCancelsIt() throws Exception {
        loggedInAs("13800000001");
        // Seeded in this order so that the unpaid one is the newest and the first row everywhere.
        JsonObject confirmed = booked("13800000001", "NF", "");
        JsonObject unpaid = booked("13800000001", "BF", "1");
        // the orders tab shows the newest with its hotel, stay and state
        View listed = row(((OrderListHomePagerFragment) OrderListTest.ordersTab().fragmentList.get(0)).list_all, 0);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM-dd");
        assertEquals(unpaid.get("hotelName").getAsString(), ((TextView) listed.findViewById(R.id.item_orderlist_cityform)).getText().toString());
        // Dates are stored as epoch milliseconds and shown as MM-dd with the night count, which is
        // "共1晚" for this booking.
        assertEquals(day.format(unpaid.get("arrivalDate").getAsLong()) + " - " + day.format(unpaid.get("departureDate").getAsLong()) + " 共1晚",
                ((TextView) listed.findViewById(R.id.item_order_list_time)).getText().toString());
        assertEquals("待支付", ((TextView) listed.findViewById(R.id.item_order_list_state)).getText().toString());
        BranchActivity orders = openOrders();
        OrderHodelListPagerFragment all = allTab(orders);
        // Both seeded orders must be listed before the first row is read.
        await(() -> all.adapterAll.getItemCount() >= 2);
        android.view.View first = row(all.list_all, 0);
        assertEquals(unpaid.get("hotelName").getAsString(),
                ((android.widget.TextView) first.findViewById(R.id.item_order_hotel_list_hotel_name)).getText().toString());
        assertEquals("待支付", ((android.widget.TextView) first.findViewById(R.id.item_order_hotel_list_state)).getText().toString());

        // the unpaid order's detail (branchType 47) goes to the checkout (branchType 93), where Alipay can't complete
        tap(first);
        HotelOrderDetalisFragment detail = (HotelOrderDetalisFragment) orders.getCurrentFragment();
        await(() -> detail.hotelOrderDetailsResponse != null);
        assertEquals("待支付", detail.order_state.getText().toString());
        assertEquals("去付款", detail.tv_first_name.getText().toString());
        // 明细: each night by its date, as the order form's 明细 shows it
        tap(detail.rl_price_detail);
        // The price breakdown opens as a popup, found as the application's latest popup window.
        android.widget.PopupWindow prices = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView nights = prices.getContentView().findViewById(R.id.lv_order_detail_content);
        // The first night's row is tomorrow, the arrival date of the booking.
        assertEquals(LocalDate.now().plusDays(1).toString(), text(nights.getAdapter().getView(0, null, nights), R.id.tv_hotel_room_start_date));
        prices.dismiss();
        tap(detail.rl_pay);
        CheckStandFragment checkout = (CheckStandFragment) orders.getCurrentFragment();
        later();
        checkout.rl_enter_pay.performClick();
        await(() -> orders.getCurrentFragment() instanceof PayStateFrament);
        assertEquals("支付失败", ((PayStateFrament) orders.getCurrentFragment()).paystate_statetxts.getText().toString());
        // A failed Alipay payment leaves the stored order with showStatus "8", the same value
        // asserted in the booking test.
        assertEquals("8", unpaid.get("showStatus").getAsString());

        // paid by the channel; the detail shown again says so, and cancelling refunds it
        assertTrue(HotelArea.markPaid(server.store, unpaid.get("orderNumber").getAsString()));
        HotelOrderDetalisFragment paid = openOrder(0);
        assertEquals("已确认", paid.order_state.getText().toString());
        paid.rl_hotel_order_cancel.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        saying("订单取消成功").findViewById(R.id.rl_confirm).performClick();
        // After a successful cancel, the hotel orders screen is started again.
        assertEquals(BranchActivity.HOTELORDER, nextStarted().getIntExtra("branchType", -1));
        // Only the cancelled order changes; the other one seeded keeps showStatus "1".
        assertEquals("refunded", unpaid.get("state").getAsString());
        assertEquals("7", unpaid.get("showStatus").getAsString());
        assertEquals("1", confirmed.get("showStatus").getAsString());
    }

    /**
     * An order sent through the approval endpoint with one breach on its guest is "待提交". Its
     * violations screen shows the breach, and booking again opens the hotel for one night.
     */
    @Test
    public void anOrderIsBookedAgainAndItsViolationsShown() throws Exception {
        loggedInAs("13800000001");
        JsonObject q = booking("13800000001", "NF", "");
        JsonObject over = new JsonObject();
        over.addProperty("passengerUserId", "101");
        over.addProperty("policyId", "301");
        over.addProperty("itemId", "hotelPrice");
        over.addProperty("overContent", "酒店每晚不超过400元");
        over.addProperty("factInfo", "房价每晚450元");
        over.addProperty("overReason", "协议酒店已满房");
        com.google.gson.JsonArray overs = new com.google.gson.JsonArray();
        overs.add(over);
        // The breach is attached to the guest's entry in customerInfo, under policyOvers.
        q.getAsJsonArray("customerInfo").get(0).getAsJsonObject().add("policyOvers", overs);
        JsonObject approval = new JsonObject();
        // businessType "2" is the same value the audits of hotel bookings carry in the booking
        // test.
        approval.addProperty("businessType", "2");
        approval.add("hotelOrderParams", q);
        assertEquals(200, post("13800000001", "/corp/auditing/order/submit", approval));

        // the violations (branchType 99)
        HotelOrderDetalisFragment detail = openOrder(0);
        assertEquals("待提交", detail.order_state.getText().toString());
        assertEquals(View.VISIBLE, detail.ll_policy.getVisibility());
        tap(detail.ll_travel_irregularities);
        BranchActivity orders = (BranchActivity) detail.getActivity();
        ViolationDetailFragment violations = (ViolationDetailFragment) orders.getCurrentFragment();
        View row = row(violations.getView().findViewById(R.id.recycler_violation), 0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_pass_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_policy)).getText().toString().contains("酒店每晚不超过400元"));
        orders.onBackPressed();
        // Idled so that the detail is current again before its button is read.
        ShadowLooper.idleMainLooper();

        // book again: the hotel's detail (branchType 40) for tonight
        assertEquals("再次预订", detail.tv_first_name.getText().toString());
        later();
        detail.tv_hotel_detail.performClick();
        // Booking again asks for confirmation before the hotel's detail opens.
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        ShadowLooper.idleMainLooper();
        HotelDetailsFragment hotel = (HotelDetailsFragment) orders.getCurrentFragment();
        await(() -> hotel.newAdapter != null);
        assertEquals(detail.order_hotel_name.getText().toString(), hotel.tv_hotel_details_hotel_name.getText().toString());
        // The detail opens for a single night.
        assertEquals("共1晚", hotel.tv_hotel_details_time.getText().toString());
    }

    /**
     * A second cancel of one order is refused and leaves it as it is, and so is a cancel of the
     * no-cancel "SP" rate.
     */
    @Test
    public void aCancelledOrderOrOneThatCantBeCancelledIsRefused() throws Exception {
        loggedInAs("13800000001");
        JsonObject order = booked("13800000001", "NF", "");
        // the same order on two screens: cancelled on one, the other's cancel (or refund) is refused
        HotelOrderDetalisFragment first = openOrder(0);
        // A second screen opened before the cancel still shows the order as cancellable.
        HotelOrderDetalisFragment stale = openOrder(0);
        first.rl_hotel_order_cancel.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        saying("订单取消成功");
        assertEquals("cancelled", order.get("state").getAsString());
        stale.rl_hotel_order_cancel.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        // The server refuses the stale screen's cancel, and the stored state stays "cancelled".
        saying("订单已取消，不能重复取消或退款");
        assertEquals("cancelled", order.get("state").getAsString());

        // a special rate that can't be cancelled
        JsonObject fixed = booked("13800000001", "SP", "");
        // The "SP" order is now the newest, so it is row 0.
        HotelOrderDetalisFragment detail = openOrder(0);
        assertEquals(fixed.get("hotelName").getAsString(), detail.order_hotel_name.getText().toString());
        detail.rl_hotel_order_cancel.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        saying("该房型预订后不可取消");
        // The refused cancel leaves showStatus at "1".
        assertEquals("1", fixed.get("showStatus").getAsString());
    }
}
