/*
 * Drives the hotel booking screens end to end against a server whose store the tests read and edit
 * directly. Each test opens the search form for a user and sets the city, stay and keyword. It
 * runs the query, opens a hotel's detail and then its order form, and checks both the screens and
 * the record the server kept. Properties on the stored user, such as orderRole and
 * travelAuditIsOpen, are changed before the screens that depend on them are reached. Every submit
 * is followed by a wait for the next fragment, because the answers arrive asynchronously.
 */
package com.dorravo.feiba.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.approval.Api;
import com.dorravo.feiba.dialog.HotelDetailTravelDialog;
import com.dorravo.feiba.dialog.HotelRoomsNumDialog;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.HotelInformationFragment;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.HotelOrderSubmitFragment;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.HotelRoomPhotoFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import androidx.recyclerview.widget.RecyclerView;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.CheckStandFragment;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneId;

/** Hotel search from the home tab to the list, a hotel's detail, the order form and its submit or payment. */
public class HotelBookingTest extends HotelTest {

    /**
     * The main path: a list of three hotels, the detail's information, photos and map screens,
     * then two rooms booked for others and paid at the hotel, checked against the stored order.
     */
    @Test
    public void searchesFromTheHomeTabAndBooksTwoRooms() {
        openSearch("13800000001");
        pickCity("上海");
        // The later checks pin what these arguments give: "共2晚" on the detail, and a latest
        // arrival time on tomorrow's date, so check-in is tomorrow for two nights.
        pickStay(1, 2);
        typeKeyword("全季");
        assertEquals("全季", form.tv_keyword_hotel_address.getText().toString());
        HotelListFragment list = query();
        // Three hotels in Shanghai match the keyword in the server's data; the first of them is
        // booked.
        assertEquals(3, list.adapter.getItemCount());

        // a hotel's detail: rooms and rate plans for the two nights, its information, photos and the way there
        View row = row(list.mRecyclerView, 0);
        // The name is read from the list row before the detail opens, so both the detail's title
        // and the stored order can be compared with it.
        String hotelName = ((TextView) row.findViewById(R.id.tv_hotel_list_name)).getText().toString();
        HotelDetailsFragment detail = openHotel(list, 0);
        assertEquals(hotelName, detail.tv_hotel_details_hotel_name.getText().toString());
        assertEquals("共2晚", detail.tv_hotel_details_time.getText().toString());
        tap(detail.rl_hotel_details_information);
        HotelInformationFragment info = (HotelInformationFragment) search.getCurrentFragment();
        assertEquals(detail.tv_hotelDetails_address.getText().toString(), info.tv_hotel_address.getText().toString());
        // Each sub-screen is left with a back press so that the detail is current again before the
        // next tap.
        search.onBackPressed();
        tap(detail.iv_hotel_details);
        assertEquals(3, ((HotelRoomPhotoFragment) search.getCurrentFragment()).gridview_hotel_photo.getAdapter().getCount());
        search.onBackPressed();
        tap(detail.getView().findViewById(R.id.tv_amap));
        assertEquals("AMapDetailFragment", search.getCurrentFragment().getClass().getSimpleName());
        search.onBackPressed();
        // The back-stack pop is posted to the main looper, so the looper is idled before the
        // detail is compared as the current fragment.
        ShadowLooper.idleMainLooper();
        assertEquals(detail, search.getCurrentFragment());

        // a booker for others takes two of the first room, paid at the hotel: two guest rows, a guest picked for each
        server.store.findUser("DEMO", "13800000001").record.addProperty("orderRole", "2");
        later();
        // Builds the first rate plan row of the first room straight from the expandable adapter,
        // without laying out the list, and clicks its order area to open the form.
        detail.newAdapter.getChildView(0, 0, false, null, detail.expandableListView).findViewById(R.id.ll_orders).performClick();
        ShadowLooper.idleMainLooper();
        HotelOrderWriteFragment write = (HotelOrderWriteFragment) search.getCurrentFragment();
        await(() -> "2".equals(write.orderRole));
        // The "1间" control opens the room count dialog; row 1 holds two rooms, as the next
        // assertion shows.
        tap(Words.control(write.getView(), "1间"));
        tap(shownRow(shown(HotelRoomsNumDialog.class).findViewById(R.id.list_rooms_num), 1));
        assertEquals("2间", write.tv_rooms_num.getText().toString());
        // The form keeps one guest row per room, so two rooms give two rows to fill.
        assertEquals(2, write.adapter.getItemCount());
        pickGuests(write, "张三", "王五");
        assertEquals(2, write.hotelPersonList.size());
        assertEquals("提交订单", write.orderwrite_pays.getText().toString());
        later();
        // Picks the second payment option; with it the button keeps "提交订单" and the submit ends on
        // HotelOrderSubmitFragment rather than the checkout.
        write.getView().findViewById(R.id.radiobutton_two).performClick();
        write.orderwrite_pays.performClick();
        // Submitting asks for confirmation first; nothing is sent until rl_confirm is clicked.
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        await(() -> search.getCurrentFragment() instanceof HotelOrderSubmitFragment);
        assertEquals("提交成功", ((HotelOrderSubmitFragment) search.getCurrentFragment()).paystate_statetxts.getText().toString());
        JsonObject order = latest("hotelOrders");
        assertEquals(hotelName, order.get("hotelName").getAsString());
        assertEquals("2", order.get("roomCount").getAsString());
        assertEquals(2, order.getAsJsonArray("customerInfo").size());
        // customerName is stored comma-joined, and the test does not fix the guests' order, so the
        // names are compared as sets.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("张三", "王五")),
                new java.util.HashSet<>(java.util.Arrays.asList(order.get("customerName").getAsString().split(","))));
        assertEquals("1", order.get("showStatus").getAsString());
        // The stored total is the same string the form shows, with no reformatting.
        assertEquals(write.tv_hotel_order_totalPrice.getText().toString(), order.get("totalPrice").getAsString());
        // The latest arrival is stored as epoch milliseconds for 20:00 on the check-in day,
        // tomorrow, in the device's time zone.
        assertEquals(LocalDate.now().plusDays(1).atTime(20, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                order.get("latestArrivalTime").getAsLong());
        // on to the hotel orders
        search.findViewById(R.id.pay_state_ok).performClick();
        // The state screen's OK starts a BranchActivity on the hotel orders; -1 is only the
        // default for a missing extra.
        assertEquals(BranchActivity.HOTELORDER, nextStarted().getIntExtra("branchType", -1));
    }

    /** 选择入住人 on the form: the company's people of those names ticked in the picker and confirmed. */
    private void pickGuests(HotelOrderWriteFragment write, String... names) {
        // Opens the company's people picker; pickEmployees ticks those names and confirms.
        tap(Words.control(write.getView(), "选择入住人"));
        pickEmployees(search, names);
        // Waits until the form is current again and the last of the guest rows has a name. The
        // form must already have at least as many guest rows as names passed, or get throws.
        await(() -> search.getCurrentFragment() == write && write.hotelPersonList.get(names.length - 1).getName() != null);
    }

    /**
     * Booking for oneself over the policy: without a reason the submit is refused, and with one an
     * audit is created and linked to the order.
     */
    @Test
    public void aStayOverThePolicyNeedsAReasonAndGoesToApproval() {
        openSearch("13800000001");
        pickCity("上海");
        pickStay(1, 1);
        typeKeyword("香格里拉");
        HotelOrderWriteFragment write = book(openHotel(query(), 0), 0, 0);
        // a booker for himself can't add rooms for others
        write.tv_rooms_num.performClick();
        assertEquals("因公司规定，不可为他人预订酒店", ShadowToast.getTextOfLatestToast());
        // 张三's travel policy allows 500 a night in Shanghai: the guest is shown over it and approval is asked
        await(() -> write.ll_violations_info.getVisibility() == View.VISIBLE);
        assertEquals("提交审批", write.orderwrite_pays.getText().toString());
        later();
        write.orderwrite_pays.performClick();
        // The submit without a reason is refused on the device, so the audit count taken next is
        // the baseline from before any real submit.
        assertEquals("请选择违规原因", ShadowToast.getTextOfLatestToast());
        int audits = server.store.table("auditOrders").size();

        // The reasons list must be loaded before the dialog is opened, because its row 1 is read.
        await(() -> !write.getResonsList.isEmpty());
        write.ll_violations_info.performClick();
        SeatsDialog reasons = shown(SeatsDialog.class);
        // Row 1 of the reasons dialog is "协议酒店已满房", the text the form then shows.
        row(reasons.findViewById(R.id.list), 1).performClick();
        assertEquals("协议酒店已满房", write.orderwrite_resultchose.getText().toString());
        write.orderwrite_pays.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        await(() -> search.getCurrentFragment() instanceof PayStateFrament);
        assertEquals("提交审批成功", ((PayStateFrament) search.getCurrentFragment()).paystate_statetxts.getText().toString());
        PayStateFrament state = (PayStateFrament) search.getCurrentFragment();
        // The state screen's first approval line is the approval time label, and the time next to
        // it is not empty.
        assertEquals("审批通过时间：", ((TextView) state.ll_approval_message.getChildAt(0)).getText().toString());
        assertTrue(state.ll_approval_message.isShown() && state.tv_approval_time.length() > 0);

        // Exactly one audit was added, by the confirmed submit.
        assertEquals(audits + 1, server.store.table("auditOrders").size());
        JsonObject audit = latest("auditOrders");
        // The audit's orderId is the key of the order in the hotelOrders table, which ties the two
        // records together.
        JsonObject order = server.store.table("hotelOrders").get(audit.get("orderId").getAsString());
        assertEquals("2", audit.get("businessType").getAsString());
        assertEquals("101", audit.get("userId").getAsString());
        assertEquals("0", audit.get("state").getAsString());
        // The audit's amount is the order's total, and the reason picked is kept on the order's
        // first breach.
        assertEquals(order.get("totalPrice").getAsString(), audit.get("amount").getAsString());
        assertEquals("0", order.get("showStatus").getAsString());
        assertEquals("协议酒店已满房", order.getAsJsonArray("policys").get(0).getAsJsonObject().get("overReason").getAsString());
    }

    /**
     * Booking for someone else, where the breach belongs to the guest and not to the booker.
     */
    @Test
    public void aGuestPickedForOthersOverHisOwnPolicyGoesToApproval() {
        openSearch("13800000001");
        pickCity("上海");
        pickStay(1, 1);
        typeKeyword("香格里拉");
        server.store.findUser("DEMO", "13800000001").record.addProperty("orderRole", "2");
        HotelDetailsFragment detail = openHotel(query(), 0);
        later();
        detail.newAdapter.getChildView(0, 0, false, null, detail.expandableListView).findViewById(R.id.ll_orders).performClick();
        // current(search) returns the order form now on top.
        HotelOrderWriteFragment write = current(search);
        // the form's reasons and approvers are in first: opening the picker cancels the requests still out
        await(() -> !write.getResonsList.isEmpty() && !write.approvalResponseList.isEmpty());
        // 张三 books for 王五, whose travel policy allows 500 a night in Shanghai: his row names the breach
        pickGuests(write, "王五");
        // The banner appears only after the guest's policy is checked, which is why the test waits
        // for it.
        assertTrue("the breach is shown", await(() -> write.ll_violations_info.getVisibility() == View.VISIBLE));
        assertEquals("提交审批", write.orderwrite_pays.getText().toString());
        View guest = shownRow(write.lv_hotel_order_add_person, 0);
        assertEquals("王五", text(guest, R.id.tv_item_person_name));
        tap(guest.findViewById(R.id.orderwriteinfo_polic_lays));
        // The dialog's message starts with the numbered first breach, its policy text and a
        // newline.
        assertTrue(message(shown(OrderWriteResultDialog.class)).startsWith("1、违规政策项内容：员工差旅标准：上海酒店每晚不超过500元\n"));
        // with a reason the booking goes to approval, with 王五's breach
        tap(write.ll_violations_info);
        row(shown(SeatsDialog.class).findViewById(R.id.list), 1).performClick();
        write.orderwrite_pays.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        await(() -> search.getCurrentFragment() instanceof PayStateFrament);
        // The breach is read from the order that the newest audit points to, taking its first
        // policy entry.
        JsonObject breach = server.store.table("hotelOrders").get(latest("auditOrders").get("orderId").getAsString())
                .getAsJsonArray("policys").get(0).getAsJsonObject();
        assertEquals("103", breach.get("passengerUserId").getAsString());
        // The stored breach carries the picked guest's user id and the same policy text the dialog
        // showed.
        assertEquals("员工差旅标准：上海酒店每晚不超过500元", breach.get("overContent").getAsString());
    }

    /**
     * A prepaid rate goes to the checkout, where an Alipay payment cannot complete, so the order
     * is stored unpaid.
     */
    @Test
    public void aPrepaidRoomIsPaidAtTheCheckout() {
        openSearch("13800000001");
        pickCity("杭州");
        pickStay(2, 1);
        typeKeyword("如家");
        // With rate plan 1 of the first room, the button reads "去支付" and the submit leads to the
        // checkout instead of the submit screen.
        HotelOrderWriteFragment write = book(openHotel(query(), 0), 0, 1);
        assertEquals("去支付", write.orderwrite_pays.getText().toString());
        later();
        write.orderwrite_pays.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        // The move to the checkout is posted, so the looper is idled before the current fragment
        // is cast.
        ShadowLooper.idleMainLooper();
        CheckStandFragment checkout = (CheckStandFragment) search.getCurrentFragment();
        // The checkout shows the same total as the form.
        assertEquals(write.tv_hotel_order_totalPrice.getText().toString(), ((TextView) checkout.getView().findViewById(R.id.tv_total_price)).getText().toString());
        // the order is made and handed to Alipay, which can't complete here: it stays unpaid
        later();
        checkout.rl_alipay.performClick();
        // Alipay is chosen, then the payment is confirmed; the result screen reports the failure.
        checkout.rl_enter_pay.performClick();
        await(() -> search.getCurrentFragment() instanceof PayStateFrament);
        assertEquals("支付失败", ((PayStateFrament) search.getCurrentFragment()).paystate_statetxts.getText().toString());
        JsonObject order = latest("hotelOrders");
        assertEquals("8", order.get("showStatus").getAsString());
        // The checkout's first detail line is the order's hotel name.
        assertEquals(((TextView) checkout.getView().findViewById(R.id.tv_detail_one)).getText().toString(), order.get("hotelName").getAsString());
    }

    /**
     * With trip applications required, a booking needs an approved application that covers the
     * hotel's city.
     */
    @Test
    public void aCompanyAskingTripApplicationsBooksOnTheOneForTheHotelsCity() {
        // 张三's approved application Hangzhou → Shenzhen, with a stay there (hotel city code 440300)
        String id = new Api(server, "13800000001").post("/corp/travel/travel/info", "{\"travelPurpose\":\"客户拜访\","
                + "\"travelStartTime\":\"" + day(1) + "\",\"travelEndTime\":\"" + day(4) + "\",\"travelDeparture\":\"杭州\","
                + "\"travelDestination\":\"深圳\",\"travelVehicles\":[{\"voyage\":\"1\",\"vehicleType\":\"1\",\"departureName\":\"杭州\","
                + "\"destinationName\":\"深圳\",\"departureTime\":\"" + day(1) + "\"}],\"travelAccommodations\":[{\"cityName\":\"深圳\","
                + "\"cityCode\":\"440300\",\"roomAmount\":\"1\",\"startTime\":\"" + day(1) + "\",\"endTime\":\"" + day(4) + "\",\"days\":\"3\"}]}")
                .getAsJsonObject().get("approvalId").getAsString();
        // Approved by the user with the second phone number; type "1" is the action sent to the
        // operation endpoint.
        new Api(server, "13800000002").post("/corp/travel/travel/operation", "{\"approvalId\":\"" + id + "\",\"type\":\"1\"}");
        openSearch("13800000001");
        // The flag is set after the search screen is open, and the login that follows is the one
        // the booking screens use.
        server.store.findUser("DEMO", "13800000001").record.addProperty("travelAuditIsOpen", "1");
        loggedInAs("13800000001");
        pickStay(2, 1);
        // a hotel in another city: no application fits
        pickCity("广州");
        HotelDetailsFragment elsewhere = openHotel(query(), 0);
        later();
        elsewhere.newAdapter.getChildView(0, 0, false, null, elsewhere.expandableListView).findViewById(R.id.ll_orders).performClick();
        // The offer of a new application is refused; the two back presses then return past the
        // detail and the list to the form.
        saying("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？").findViewById(R.id.rl_refuse).performClick(); // 不用了
        search.onBackPressed();
        search.onBackPressed();
        ShadowLooper.idleMainLooper();
        // a hotel in Shenzhen: the application is offered and the booking goes on with it
        pickCity("深圳");
        typeKeyword("如家"); // within 张三's policy
        HotelDetailsFragment detail = openHotel(query(), 0);
        later();
        detail.newAdapter.getChildView(0, 0, false, null, detail.expandableListView).findViewById(R.id.ll_orders).performClick();
        HotelDetailTravelDialog choice = shown(HotelDetailTravelDialog.class);
        // Only the approved application for 深圳 is offered.
        assertEquals(1, ((RecyclerView) choice.findViewById(R.id.recycler_travel)).getAdapter().getItemCount());
        tap(choice.findViewById(R.id.tv_enter));
        await(() -> search.getCurrentFragment() instanceof HotelOrderWriteFragment);
        // Choosing it puts its approvalId on the search activity's request, which the order later
        // carries.
        assertEquals(id, search.getInfoRequest().getApprovalId());
        // the form on the application is filled in: 张三 as the contact and the room's cancel rule
        HotelOrderWriteFragment write = (HotelOrderWriteFragment) search.getCurrentFragment();
        // The form fills its first guest asynchronously from the application, so the test waits
        // for the name.
        await(() -> write.hotelPersonList.get(0).getName() != null);
        assertEquals("张三", write.et_hotel_order_contacts.getText().toString());
        assertEquals("13800000001", write.et_hotel_order_phone_num.getText().toString());
        assertEquals("限时取消", ((TextView) write.getView().findViewById(R.id.tv_hotel_order_reserve_introduce)).getText().toString());
        // the submitted order keeps its application
        later();
        write.orderwrite_pays.performClick();
        shown(PublicDialog.class).findViewById(R.id.rl_confirm).performClick();
        await(() -> search.getCurrentFragment() instanceof HotelOrderSubmitFragment);
        // The stored approvalId is compared as a JSON value to the id string.
        assertEquals(new JsonPrimitive(id), latest("hotelOrders").get("approvalId"));
    }
}
