/*
 * Tests the home tab of MainActivity against the in-process server store. Before each test,
 * trips() clears the order, message and device tables and seeds them: a paid flight tomorrow for
 * user 101, a second flight given status "4", a paid train booked through the API by another user
 * with 101 aboard, and a past hotel stay. Each test builds MainActivity, finds the home fragment
 * by its tag and waits for the asynchronous loads. It then asserts on rows, on the branchType of
 * started intents, on dialogs and on what the store records. Tests that change shared records such
 * as user flags or travel applications restore them in finally blocks. upcomingTrips is public so
 * other test classes can read the tab as lines of text.
 */
package com.dorravo.feiba.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.approval.Api;
import com.dorravo.feiba.approval.TripApplicationTest;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.dialog.DfcxForceUpdateDialog;
import com.dorravo.feiba.dialog.ForcedUpdateDialog;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import feiba.server.OrderArea;
import feiba.server.TrainArea;

/** The home tab — my trips, trip detail, history, the "+" menu, shortcuts, and what the tab reports on start. */
public class HomeTest extends AppTest {

    /**
     * Gson's parser is lenient, so the single-quoted, unquoted-key JSON used throughout these
     * tests parses.
     */
    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    static HomeFragment homeTab(MainActivity main) {
        // The home tab is found by its fragment tag; the cast fails if another fragment holds that
        // tag, and the result is null if none does.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    /** The home tab's upcoming trips as their rows show them, "route trip" (北京-上海 国航CA1501); a trip application's by its orders. */
    public static java.util.List<String> upcomingTrips() {
        // A fresh activity is built on each call, so it reflects the store and session as they are
        // at that moment.
        HomeFragment home = homeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The wait requires at least one row, so an empty tab fails the assertion instead of
        // returning an empty list.
        assertTrue(await(() -> home.listView.getAdapter() != null && home.listView.getAdapter().getCount() > 0));
        java.util.List<String> trips = new java.util.ArrayList<>();
        for (int i = 0; i < home.listView.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter inflate a new row for each index.
            View row = home.listView.getAdapter().getView(i, null, home.listView);
            androidx.recyclerview.widget.RecyclerView orders = row.findViewById(R.id.recycler_order);
            // A row whose approval-order block is hidden is a plain trip and gives one "title
            // content" string; otherwise each order inside the application gives its own string.
            if (row.findViewById(R.id.ll_approval_order).getVisibility() != View.VISIBLE) trips.add(text(row, R.id.tv_title) + " " + text(row, R.id.tv_content));
            else for (int j = 0; j < orders.getAdapter().getItemCount(); j++) trips.add(text(row(orders, j), R.id.tv_title) + " " + text(row(orders, j), R.id.tv_content));
        }
        return trips;
    }

    /** 张三's flight tomorrow (ticketed) and the train 李四 booked with 张三 aboard (paid). */
    private JsonObject flight, train;

    @Before
    public void trips() {
        // Clearing these tables keeps the row and record counts exact. travelApplications is not
        // cleared here, so tests that add applications clear them themselves.
        for (String t : new String[]{"flightOrders", "trainOrders", "hotelOrders", "carOrders", "messages", "deviceTokens"}) {
            server.store.table(t).clear();
        }
        // booked as the flights area books them: 张三's flight tomorrow, and a cancelled one
        long tomorrow = LocalDate.now().plusDays(1).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // addFlightOrder returns the new record, markPaid takes its orderNumber, and the record
        // markPaid returns is kept so later tests can change it in place.
        flight = OrderArea.markPaid(server.store, OrderArea.addFlightOrder(server.store, "101", "CA1501", "PEK", "SHA", tomorrow, null)
                .get("orderNumber").getAsString());
        // An hour later, with orderStatus overridden to "4". The tab test expects two rows, so
        // neither this order nor the past stay is listed.
        OrderArea.addFlightOrder(server.store, "101", "CA1503", "PEK", "CAN", tomorrow + 3600_000L, json("{orderStatus:'4'}"));
        train = bookTrain();
        // 张三's stay last week (a past stay can't be booked), as the hotels area keeps it
        long lastWeek = LocalDate.now().minusDays(7).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The stay is dated a week back, with departure two days after arrival (2 × 86,400,000
        // ms), so it counts only among history trips.
        server.store.table("hotelOrders").put("9004", json("{orderId:'9004',userId:'101',showStatus:'6',hotelName:'上海和平饭店',roomName:'大床房',"
                + "roomCount:'1',arrivalDate:'" + lastWeek + "',departureDate:'" + (lastWeek + 2 * 86400_000L) + "',customers:[]}"));
    }

    /** 李四 books G7312 上海 → 杭州 two days on for himself and 张三, as the train order form posts it; then it is paid. */
    private static JsonObject bookTrain() {
        // The train date is computed in the Asia/Shanghai zone and posted as yyyy-MM-dd, two days
        // from today.
        String date = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(2).toString();
        // Requests go through the second user's session, so that user is the booker and contact.
        Api li = new Api(server, "13800000002");
        // The first leg the ticket query returns supplies the stations and departure time for the
        // order.
        JsonObject leg = li.post("/train/ticket", json("{fromCity:'上海',toCity:'杭州',trainCode:'G7312',trainDate:'" + date + "'}").toString())
                .getAsJsonArray().get(0).getAsJsonObject();
        // The departure millis are formatted as "yyyy-MM-dd HH:mm:ss" in the Shanghai zone, the
        // form in which the order is posted.
        String from = java.time.Instant.ofEpochMilli(leg.get("fromTime").getAsLong()).atZone(ZoneId.of("Asia/Shanghai"))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Both passengers get seat type "3", and the first entry of the response's orderNumber
        // array is used as the order id.
        String id = li.post("/train/order/create", json("{payType:'1',trainNumber:'G7312',fromStation:'" + leg.get("fromStation").getAsString()
                + "',toStation:'" + leg.get("arriveStation").getAsString() + "',fromTime:'" + from + "',contactName:'李四',contactPhone:'13800000002',"
                + "passengers:[{name:'李四',userId:'102',ticketType:{seatType:'3'}},{name:'张三',userId:'101',ticketType:{seatType:'3'}}]}").toString())
                .getAsJsonObject().getAsJsonArray("orderNumber").get(0).getAsString();
        TrainArea.markPaid(server.store, id);
        // Returns the stored record after payment, so the test reads its fromTime and toTime as
        // the server keeps them.
        return server.store.table("trainOrders").get(id);
    }

    @Test
    public void homeTabListsMyTripsAndOpensTheDetailOfOneBookedForMe() {
        loggedInAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = homeTab(main);
        // Exactly two rows are expected: tomorrow's flight and the train.
        assertTrue(await(() -> home.listView.getAdapter() != null && home.listView.getAdapter().getCount() == 2));
        assertEquals(View.GONE, home.ll_no_trip.getVisibility());
        // Index 1 is the train row, booked by the other user with this user aboard.
        View train = home.listView.getAdapter().getView(1, null, home.listView);

        // the train was booked by 李四: it opens the trip detail (branchType 94)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        train.findViewById(R.id.view_rc).performClick();
        BranchActivity branch = openNext(94);
        TripDetailFragment trip = (TripDetailFragment) branch.getCurrentFragment();
        assertTrue(await(() -> trip.scrollview.getVisibility() == View.VISIBLE));
        assertEquals("上海 - 杭州", trip.tv_title.getText().toString());
        // Whole minutes between departure and arrival; e.g. 245 minutes shows as "约4小时5分" (245 /
        // 60 = 4, 245 % 60 = 5).
        long minutes = (this.train.get("toTime").getAsLong() - this.train.get("fromTime").getAsLong()) / 60_000;
        assertEquals("约" + minutes / 60 + "小时" + minutes % 60 + "分", trip.tv_cost_time.getText().toString());
        // The contact shown is the booker, name and phone separated by four spaces.
        assertEquals("李四    13800000002", trip.tv_contact_person.getText().toString());
        assertEquals(2, trip.recycler_passenger.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anApprovedTripApplicationIsListedWithItsBookingShortcut() {
        // Local midnight three days ahead; the application ends two days later (2 × 86,400,000
        // ms).
        long start = LocalDate.now().plusDays(3).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Application 7001 is approved and has two legs; only the first carries the city codes BJS
        // and SZX.
        server.store.table("travelApplications").put("7001", json("{approvalId:'7001',userId:'101',approvalStatus:'1',travelPurpose:'客户拜访',"
                + "travelDeparture:'北京',travelDestination:'深圳',travelStartTime:'" + start + "',travelEndTime:'" + (start + 2 * 86400000L)
                + "',travelDays:'3',travelVehicles:[{vehicleType:'1',voyage:'1',departureName:'北京',destinationName:'深圳',fromCityCode:'BJS',"
                + "toCityCode:'SZX',departureTime:'" + start + "'},{vehicleType:'2',voyage:'2',departureName:'深圳',destinationName:'北京',"
                + "departureTime:'" + (start + 2 * 86400000L) + "'}],travelAccommodations:[],auditingApprovalPersonDates:[]}"));
        // Application 7002 keeps approvalStatus "0", and the tab is still expected to show two
        // rows.
        server.store.table("travelApplications").put("7002", json("{approvalId:'7002',userId:'101',approvalStatus:'0',travelPurpose:'待审批',"
                + "travelStartTime:'" + start + "',travelEndTime:'" + start + "'}"));
        // the flight was booked on this application: it is listed inside it
        flight.addProperty("approvalId", "7001");
        try {
            loggedInAs("13800000001");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFragment home = homeTab(main);
            assertTrue(await(() -> home.listView.getAdapter() != null && home.listView.getAdapter().getCount() == 2));
            View application = home.listView.getAdapter().getView(1, null, home.listView);
            assertEquals(View.VISIBLE, application.findViewById(R.id.rl_approval_content).getVisibility());
            assertEquals(View.VISIBLE, application.findViewById(R.id.ll_approval_order).getVisibility());
            // The application row holds exactly one order, the flight.
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) application.findViewById(R.id.recycler_order)).getAdapter().getItemCount());
            assertEquals("客户拜访", ((TextView) application.findViewById(R.id.tv_travel_purpose)).getText().toString());
            assertEquals("3", ((TextView) application.findViewById(R.id.tv_the_recent_trip)).getText().toString());
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            application.findViewById(R.id.tv_order_fly).performClick();
            assertEquals(9, nextStarted().getIntExtra("branchType", 0));
            // The booking shortcut stores the first leg's destination code under
            // airStartcityTwocode before the flight search opens.
            assertEquals("SZX", SharedPreferencesUtils.getOrderData(context(), "airStartcityTwocode"));
            // the card itself opens the application with its legs
            application.findViewById(R.id.rl_approval_content).performClick();
            BusinessTripApplyActivity detail = Robolectric.buildActivity(BusinessTripApplyActivity.class, nextStarted()).setup().get();
            assertTrue(await(() -> detail.recycler_jiaotong.getAdapter() != null && detail.recycler_jiaotong.getAdapter().getItemCount() == 2));
            assertEquals("审批已同意", detail.tv_apply_status.getText().toString());
            // Both legs show a booking action.
            assertEquals("去程 预订, 回程 预订", TripApplicationTest.shownLegs(detail.recycler_jiaotong));
        } finally {
            // Cleared in finally because trips() never clears this table and other tests count its
            // rows.
            server.store.table("travelApplications").clear();
        }
    }

    @Test
    public void thePlusMenuOpensMessagesInvoicesAndHistoryTripsWhichSwitchToUpcomingOnes() {
        loggedInAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = homeTab(main);
        main.findViewById(R.id.rl_add).performClick();
        assertTrue(home.windowHomePager.isShowing());
        // Each pair is a menu item's view id and the branchType its intent must carry; the history
        // item comes last, so history ends up holding its intent.
        int[][] items = {{R.id.ll_info, 74}, {R.id.layout_invoice, 79}, {R.id.ll_history, 100}};
        Intent history = null;
        for (int[] item : items) {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            home.windowHomePager.getContentView().findViewById(item[0]).performClick();
            // Each click's intent is checked, then the loop clears the queue before the next
            // click.
            history = nextStarted();
            assertEquals(item[1], history.getIntExtra("branchType", 0));
        }

        BranchActivity branch = open(history);
        ScheduleFragment schedule = (ScheduleFragment) branch.getCurrentFragment();
        // History shows one item, the past hotel stay.
        assertTrue(await(() -> schedule.adapter.getItemCount() == 1));
        assertEquals("上海和平饭店", schedule.sheduleResponseList.get(0).getAddress());
        // The year header is taken from the stay's date, the first four characters of day(-7).
        assertEquals("- " + day(-7).substring(0, 4) + "年的行程 -", schedule.yearName.get(0));

        // Switching to upcoming trips reloads the list with tripType "1": two items, tomorrow's
        // flight first.
        branch.findViewById(R.id.tv_no_travel).performClick();
        assertTrue(await(() -> schedule.sheduleResponseList.size() == 2));
        assertEquals("1", schedule.tripType);
        assertEquals("CA1501", schedule.sheduleResponseList.get(0).getVehicleNumber());
    }

    @Test
    public void shortcutsOpenOnlyWhatTheUsersRightsAllow() {
        loggedInAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pair is a shortcut's view id and the branchType of the screen it opens.
        int[][] shortcuts = {{R.id.rl_fly, 51}, {R.id.rl_hotel, 50}, {R.id.rl_train, 52}, {R.id.rl_car, 61}, {R.id.ll_apply_business_trip, 101}};
        for (int[] s : shortcuts) {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            main.findViewById(s[0]).performClick();
            assertEquals(s[1], nextStarted().getIntExtra("branchType", 0));
        }

        // 李四 without hotel and train rights (the session refresh brings the same flags back)
        JsonObject lisi = server.store.findUser("DEMO", "13800000002").record;
        lisi.addProperty("hotelIsOpen", "0");
        lisi.addProperty("trainIsOpen", "0");
        try {
            loggedInAs("13800000002");
            MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waiting for tokenNormal lets the session refresh finish, so the clicks see the flags
            // set above.
            await(() -> homeTab(other).tokenNormal);
            for (int id : new int[]{R.id.rl_hotel, R.id.rl_train}) {
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                other.findViewById(id).performClick();
                Dialog refused = shownDialogSaying("您没有开通该服务，请联系服务商");
                assertNotNull(refused);
                // Confirming the refusal dialog dismisses it, and the assertion checks that no
                // screen was started.
                refused.findViewById(R.id.rl_confirm).performClick();
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        } finally {
            // Restored to "1" because the other tests expect these rights open.
            lisi.addProperty("hotelIsOpen", "1");
            lisi.addProperty("trainIsOpen", "1");
        }
    }

    @Test
    public void onStartTheTabCountsUnreadMessagesShowsARideUnderWayAndRegistersThePushDevice() {
        // An unread order message for this user. The system message is marked read at once and the
        // audit message goes to user 102, so neither should count as unread for 101.
        com.google.gson.JsonObject unread = feiba.server.MeArea.notify(server.store, "101", feiba.server.MeArea.ORDER, "出票成功", "", 20, null);
        feiba.server.MeArea.notify(server.store, "101", feiba.server.MeArea.SYSTEM, "通知", "", 0, null).addProperty("read", true);
        feiba.server.MeArea.notify(server.store, "102", feiba.server.MeArea.AUDIT, "待审批", "", 68, null);
        // A car order with localOrderStatus "1" and this moment's request time is the ride the tab
        // shows as under way.
        server.store.table("carOrders").put("9005", json("{userId:'101',orderId:'D1',channelName:'滴滴出行',localOrderStatus:'1',"
                + "requestTime:'" + System.currentTimeMillis() + "',fromAddress:'国贸',toAddress:'首都机场'}"));
        loggedInAs("13800000001");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = homeTab(controller.get());
        // msgNum flags unread messages; both checks are awaited together because they load
        // asynchronously on start.
        assertTrue(await(() -> home.msgNum && home.rl_didi_massage.getVisibility() == View.VISIBLE));
        assertEquals(R.mipmap.new_msg, shadowOf(home.image_add.getBackground()).getCreatedFromResId());
        // The device's push registration id must reach the server's deviceTokens table, keyed by
        // that id and tied to user 101.
        String device = com.umeng.message.PushAgent.getInstance(context()).getRegistrationId();
        assertTrue(await(() -> server.store.table("deviceTokens").containsKey(device)));
        assertEquals("101", server.store.table("deviceTokens").get(device).get("userId").getAsString());
        // the ride is a DiDi one: tapping the notice opens DiDi's page
        home.rl_didi_massage.performClick();
        // The last call in the ride SDK's recorded call list shows what the tap did.
        com.sdu.didi.openapi.DIOpenSDK.Call last = com.sdu.didi.openapi.DIOpenSDK.CALLS.get(com.sdu.didi.openapi.DIOpenSDK.CALLS.size() - 1);
        assertEquals("showDDPage", last.method);

        // all read, no ride: back on the tab, the plain icon and no notice
        unread.addProperty("read", true);
        server.store.table("carOrders").get("9005").addProperty("localOrderStatus", "2");
        controller.pause().resume();
        assertTrue(await(() -> !home.msgNum && home.rl_didi_massage.getVisibility() == View.GONE));
        assertEquals(R.mipmap.no_msg, shadowOf(home.image_add.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theFingerprintPromptAndAForcedPasswordChange() {
        JsonObject zhang = server.store.findUser("DEMO", "13800000001").record;
        // The flag is set on the stored user record and removed in finally, so other tests log in
        // without it.
        zhang.addProperty("forceModifyPwd", "1");
        try {
            loggedInAs("13800000001");
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog fingerprint = shownDialogSaying("登录时是否启用指纹验证");
            assertNotNull(fingerprint);
            // Refusing the fingerprint prompt stores "0" under firstDialog, which suppresses the
            // prompt on later starts.
            fingerprint.findViewById(R.id.rl_refuse).performClick();
            assertEquals("0", SharedPreferencesUtils.getOrderData(context(), "firstDialog"));

            Dialog[] change = new Dialog[1];
            // The lambda assigns through a one-slot array because captured locals must be
            // effectively final.
            assertTrue(await(() -> (change[0] = shownDialogSaying("请修改初始密码，减少账号被盗风险。")) != null));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            change[0].findViewById(R.id.rl_confirm).performClick();
            // Confirming the password dialog opens the screen with branchType 32 and records
            // isForceModifyPwd as "1".
            assertEquals(32, nextStarted().getIntExtra("branchType", 0));
            assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "isForceModifyPwd"));

            // declined once: the prompt is not asked again
            zhang.remove("forceModifyPwd");
            // Resetting the record of shown dialogs makes the next lookup see only dialogs from
            // the new activity.
            ShadowDialog.reset();
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(shownDialogSaying("登录时是否启用指纹验证"));
        } finally {
            zhang.remove("forceModifyPwd");
        }
    }

    @Test
    public void theBackKeyDoesNotCloseAForcedUpdate() {
        loggedInAs("13800000003");
        // A stored version entry with force "1" makes each activity built below show a
        // forced-update dialog.
        SharedPreferencesUtils.putOrderData(context(), "appSplashVersion", "{version:'9.0.0',force:'1'}");
        Robolectric.buildActivity(MainEmbeddedActivity.class).setup();
        Dialog update = shownDialog(d -> d instanceof DfcxForceUpdateDialog);
        assertNotNull(update);
        // Back is sent to the dialog itself; it must stay showing.
        update.onBackPressed();
        assertTrue(update.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog nativeUpdate = shownDialog(d -> d instanceof ForcedUpdateDialog);
        assertNotNull(nativeUpdate);
        nativeUpdate.onBackPressed();
        assertTrue(nativeUpdate.isShowing());
    }
}
