/*
 * Robolectric end-to-end tests for car hailing: the map screen, the address search, the estimate
 * with car type, note and policy check, the order screen driven by driver events, and the fare and
 * payment screen, plus cities without service, policy reasons, cancelling, trip history and usual
 * addresses. The helpers chain openCaoCao, pickDestination, estimate and callCar, each building
 * the next activity from the intent the previous one started. driver() changes only the server's
 * order and queues pushes, and the app learns of the change only when deliverPushes hands those
 * pushes to the push service, so the two are called in that order. Tables are cleared and the user
 * logged in before each test, and the fixed location is reset after it.
 */
package com.dorravo.feiba.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.CameraUpdateFactory;
import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Service.MyPushIntentService;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarAddressActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarHistoryTripActivity;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.dialog.CarCaoCaoPhoneDialog;
import com.google.gson.JsonObject;
import com.umeng.message.UmengMessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import feiba.server.CarArea;

/**
 * 用车 → 曹操 → CarActivity (map, from and to) → CarAddressActivity → CarSecondActivity
 * (estimate, car type, note, policy) → CarThirdActivity (driver, pushed states) → CarFourthActivity
 * (cost, payment); then the rules: a city without service, the policy's reason, cancelling.
 */
public class CarCaoCaoTest extends AppTest {

    /**
     * Clearing the tables keeps an earlier test's orders, pushes and estimates out of the
     * open-ride check and out of latest(); permissions are granted before any screen is built.
     */
    @Before
    public void userWithPermissions() {
        for (String t : new String[]{"carOrders", "carPushes", "carEstimates", "carAddressConfig"}) server.store.table(t).clear();
        loggedInAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void backToTheDefaultLocation() {
        // setFixedLocation is static, so a test that moves the location would otherwise leak it
        // into every later test.
        AMapLocationClient.setFixedLocation(AMapLocationClient.DEFAULT_LATITUDE, AMapLocationClient.DEFAULT_LONGITUDE);
    }

    /** Plays the push channel: the Umeng pushes the stand-in queued reach the app's push service. */
    static void deliverPushes() {
        // takePushes drains the queue, so each push is delivered once; each one reaches
        // MyPushIntentService as a Umeng message.
        for (String push : CarArea.takePushes(server.store)) {
            UmengMessageService.deliverMessage(RuntimeEnvironment.getApplication(), MyPushIntentService.class, push);
        }
    }

    /** The car tab (branchType 61) → 曹操 → the map screen, once the origin under the map centre is known. */
    static CarActivity openCaoCao() {
        Words.tap(open(BranchActivity.TESTCAR).getCurrentFragment().getView(), "曹操专车");
        // Tapping by text on the car tab only records the start request; the map activity is built
        // from that intent.
        CarActivity car = Robolectric.buildActivity(CarActivity.class, nextStarted(CarActivity.class)).setup().get();
        await(() -> car.cityList != null);
        // the user nudges the map: the place under its centre is looked up again, now with the cities known
        car.aMap.moveCamera(CameraUpdateFactory.changeLatLng(car.aMap.getCameraPosition().target));
        ShadowLooper.idleMainLooper();
        return car;
    }

    /** The destination row → the address page: searches the words and takes the first place found. */
    static void pickDestination(CarActivity car, String words) {
        car.findViewById(R.id.ll_destination).performClick();
        // The address page is started for a result, so its intent comes from the car activity's
        // shadow rather than the application's list.
        ShadowActivity.IntentForResult pick = shadowOf(car).getNextStartedActivityForResult();
        assertEquals(CarAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        CarAddressActivity address = Robolectric.buildActivity(CarAddressActivity.class, pick.intent).setup().get();
        ((EditText) address.findViewById(R.id.edit_input)).setText(words);
        ListView hits = address.findViewById(R.id.lv_address);
        // Exactly one hit is required, so row 0 is the intended place; words matching several
        // places never satisfy this wait.
        await(() -> hits.getAdapter() != null && hits.getAdapter().getCount() == 1);
        hits.performItemClick(null, 0, 0);
        assertTrue(address.isFinishing());
        // Separately built activities don't pass results to each other here, so the address page's
        // result code and data are handed back to the map by hand.
        shadowOf(car).receiveResult(pick.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
    }

    /** From the map to an estimated, policy-checked ride to the words' place. */
    static CarSecondActivity estimate(String words) {
        CarActivity car = openCaoCao();
        pickDestination(car, words);
        CarSecondActivity second = Robolectric.buildActivity(CarSecondActivity.class, nextStarted(CarSecondActivity.class)).setup().get();
        // The estimate is ready once the bottom bar shows and the policy check has produced either
        // a violation or a non-empty overDataList.
        await(() -> second.ll_bottom_msg.getVisibility() == View.VISIBLE && second.overDataList != null
                && (second.isInputViolation || second.overDataList.size() > 0));
        return second;
    }

    /** 立即叫车 on the estimate: the order screen that follows. */
    static CarThirdActivity callCar(CarSecondActivity second) {
        Words.tap(second.getWindow().getDecorView(), "立即叫车");
        CarThirdActivity trip = Robolectric.buildActivity(CarThirdActivity.class, nextStarted(CarThirdActivity.class)).setup().get();
        // Waits until the order screen holds status "1", the state in which it shows 呼叫司机.
        await(() -> "1".equals(trip.channelOrderStatus));
        return trip;
    }

    static JsonObject order(String orderId) {
        return server.store.table("carOrders").get(orderId);
    }

    /**
     * States are applied in the given order as driver events on the server's order, each queuing a
     * push for deliverPushes.
     */
    static void driver(String orderId, String... states) {
        for (String s : states) CarArea.driverEvent(server.store, orderId, s);
    }

    @Test
    public void ordersARideFromTheMapAndPaysForIt() {
        CarSecondActivity second = estimate("望京");
        assertEquals("国贸(地铁站)", second.tv_origin.getText().toString());
        assertEquals("望京SOHO", second.tv_destination.getText().toString());
        // The figures agree: 58.55 at 9.0折 is 52.695, shown as 52.70.
        assertEquals("52.70", second.tv_estimate.getText().toString());
        assertEquals("¥58.55", second.tv_origin_price.getText().toString());
        assertEquals("9.0折", second.tv_discount.getText().toString());
        // a comfort car and a note for the driver
        second.rl_car_type.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_comfort_car).performClick();
        assertEquals("舒适型", second.tv_car_type.getText().toString());
        second.rl_order_node.performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edit_order_note)).setText("东门等候");
        note.findViewById(R.id.btn_note_enter).performClick();

        CarThirdActivity trip = callCar(second);
        String orderId = trip.carOrderId;
        JsonObject record = order(orderId);
        // The comfort choice is stored as carType "3" and the driver note as extraInfo.
        assertEquals("3", record.get("carType").getAsString());
        assertEquals("东门等候", record.get("extraInfo").getAsString());
        assertEquals("呼叫司机", trip.tv_state_of_car.getText().toString());

        // the driver takes the order: the push reaches the screen, which shows the driver
        driver(orderId, "2");
        deliverPushes();
        // The driver fields fill only after the delivered push refreshes the screen, hence the
        // wait.
        await(() -> "王师傅".equals(trip.tv_driver_name.getText().toString()));
        assertEquals("等待接驾", trip.tv_state_of_car.getText().toString());
        assertEquals("京A·D1234", trip.tv_driver_car_num.getText().toString());
        // The push also posts a notification; tapping the newest one leads back to CarActivity.
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> shown = shadowOf(nm).getAllNotifications();
        Intent tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        assertEquals(CarActivity.class.getName(), tap.getComponent().getClassName());

        // arrives, drives, ends the trip: the fare screen follows
        driver(orderId, "9", "12", "3", "5");
        // Delivering all four state pushes together leads the app to open the fare screen.
        deliverPushes();
        CarFourthActivity pay = Robolectric.buildActivity(CarFourthActivity.class, nextStarted(CarFourthActivity.class)).setup().get();
        await(() -> pay.tv_price.getText().length() > 0 && "王师傅".equals(pay.tv_driver_name.getText().toString()));
        // setScale(2) without a rounding mode throws ArithmeticException if totalAmount has more
        // than two decimals; the screen shows exactly two.
        assertEquals(record.get("totalAmount").getAsBigDecimal().setScale(2).toPlainString(), pay.tv_price.getText().toString());
        assertEquals("3", record.get("localOrderStatus").getAsString());

        // Alipay can't complete here: the order stays unpaid until the test marks it paid
        pay.btn_enter_order.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        assertTrue(pay.payDialog.isShowing());
        pay.payDialog.findViewById(R.id.btn_pay_enter).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", record.get("localOrderStatus").getAsString());
        // markPaid changes only the server's state, so the second press finds the order paid and
        // the screen ends the trip.
        CarArea.markPaid(server.store, orderId);
        pay.payDialog.findViewById(R.id.btn_pay_enter).performClick();
        await(() -> "行程结束".equals(pay.tv_trip_msg.getText().toString()));
        assertEquals("返回主页", pay.btn_enter_order.getText().toString());
    }

    @Test
    public void anotherCarTypeIsPricedAgainAndOrderedAtThatPrice() {
        CarSecondActivity second = estimate("望京");
        assertEquals("52.70", second.tv_estimate.getText().toString()); // 新能源
        second.rl_car_type.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_comfort_car).performClick();
        // Re-pricing is asynchronous, so the wait needs the newest estimate to be the comfort one
        // (DR31) and its price to be on screen.
        await(() -> "DR31".equals(latest("carEstimates").get("dynamicRuleId").getAsString())
                && latest("carEstimates").get("price").getAsString().equals(second.tv_estimate.getText().toString()));
        JsonObject comfort = latest("carEstimates");
        assertEquals("DR31", comfort.get("dynamicRuleId").getAsString()); // priced as 舒适型
        assertEquals(comfort.get("price").getAsString(), second.tv_estimate.getText().toString());
        assertEquals("舒适型", second.tv_car_type.getText().toString());
        assertEquals("¥" + comfort.get("originPrice").getAsString(), second.tv_origin_price.getText().toString());

        JsonObject record = order(callCar(second).carOrderId);
        assertEquals("3", record.get("carType").getAsString());
        // The order keeps the re-priced comfort figure as estimatePrice, not the first estimate.
        assertEquals(comfort.get("price").getAsString(), record.get("estimatePrice").getAsString());
    }

    @Test
    public void anOpenRideComesBackFromTheMapAndTheTripHistory() {
        CarThirdActivity trip = callCar(estimate("望京"));
        driver(trip.carOrderId, "2", "9", "12", "3", "5");
        // The pushes are thrown away, so the app is never told; it must find the unpaid ride
        // itself when the map opens.
        CarArea.takePushes(server.store);

        // back on the map the unpaid ride shows and opens the fare screen
        CarActivity car = openCaoCao();
        // The open-ride bar shows once the map finds the unpaid order; its click passes the order
        // to the fare screen as the serializable carIsExist extra.
        await(() -> car.rl_order_ing.getVisibility() == View.VISIBLE);
        car.rl_order_ing.performClick();
        Intent fare = nextStarted(CarFourthActivity.class);
        assertEquals(trip.carOrderId, ((com.dorravo.feiba.activity.model.bean.CarIsExistResponse) fare.getSerializableExtra("carIsExist")).getOrderId());

        // the trip history lists it as to be paid
        car.findViewById(R.id.ll_historical_journey).performClick();
        CarHistoryTripActivity history = Robolectric.buildActivity(CarHistoryTripActivity.class, nextStarted(CarHistoryTripActivity.class)).setup().get();
        await(() -> history.listView.getAdapter() != null);
        // The adapter builds row 0 directly through getView, with no layout pass needed.
        View row = history.listView.getAdapter().getView(0, null, history.listView);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("望京SOHO", ((TextView) row.findViewById(R.id.tv_destination)).getText().toString());
        row.performClick();
        assertNotNull(nextStarted(CarFourthActivity.class));

        // the address page offers the ride's destination as a usual address; a home address set there stays
        car.findViewById(R.id.ll_destination).performClick();
        CarAddressActivity address = Robolectric.buildActivity(CarAddressActivity.class, shadowOf(car).getNextStartedActivityForResult().intent).setup().get();
        await(() -> address.addressBeanList != null);
        // The finished ride's destination is offered first among the usual addresses.
        assertEquals("望京SOHO", address.addressBeanList.get(0).getAddress());
        address.findViewById(R.id.rl_home_address).performClick();
        // The home address selector is a PopupWindow; picking its first place saves it and closes
        // the window.
        PopupWindow homes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView places = homes.getContentView().findViewById(R.id.lv_address_select);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        await(() -> !homes.isShowing());
        car.findViewById(R.id.ll_origin).performClick();
        CarAddressActivity origin = Robolectric.buildActivity(CarAddressActivity.class, shadowOf(car).getNextStartedActivityForResult().intent).setup().get();
        // A newly built address page reads the saved home; a non-null homeLatLonPoint marks it
        // loaded.
        await(() -> origin.homeLatLonPoint != null);
        assertEquals("北京站", origin.tv_home_content.getText().toString());
        origin.findViewById(R.id.rl_home_content).performClick();
        // Picking the home row finishes the origin page with result code 100.
        assertEquals(100, shadowOf(origin).getResultCode());
    }

    @Test
    public void theCarTabGivesTheServiceLines() {
        Words.tap(open(BranchActivity.TESTCAR).getCurrentFragment().getView(), "联系客服");
        Dialog lines = ShadowDialog.getLatestDialog();
        assertTrue(lines instanceof CarCaoCaoPhoneDialog);
        // The service lines dialog shows the service hours from its time view.
        assertEquals("服务时间:09:00-18:00", ((TextView) lines.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aCityWithoutServiceTakesNoRide() {
        AMapLocationClient.setFixedLocation(22.5400, 114.0540); // 福田站, Shenzhen: CaoCao doesn't serve it here
        CarActivity car = openCaoCao();
        assertEquals("福田站", car.tv_origin.getText().toString());
        assertEquals(View.VISIBLE, car.ll_no_open.getVisibility());
        pickDestination(car, "平安");
        // Drains every recorded start request and checks that none opens the estimate screen;
        // intents without a component pass.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(next.getComponent() == null || !CarSecondActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** At 望京SOHO no station or metro stop is within 1 km of the map centre: the map stays up with no pickup point. */
    @Test
    public void noStopNearTheMapCentreLeavesTheOriginBlank() {
        AMapLocationClient.setFixedLocation(39.9964, 116.4812);
        CarActivity car = openCaoCao();
        assertFalse(car.isFinishing());
        // With no stop near the centre, the origin stays empty and the destination keeps its
        // prompt.
        assertEquals("", car.tv_origin.getText().toString());
        assertEquals("您想去哪儿？", car.tv_destination.getText().toString());
    }

    @Test
    public void aRideOverThePolicyNeedsAReason() {
        CarSecondActivity second = estimate("大兴"); // 国贸 → 大兴机场, over the 100 yuan single limit
        await(() -> second.ll_violations.getVisibility() == View.VISIBLE);
        assertEquals("单笔限额违规！", second.tv_violations_msg.getText().toString());
        Words.tap(second.getWindow().getDecorView(), "立即叫车");
        // Without a reason the call is refused with a toast and no order is stored.
        assertEquals("请填写违规原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("carOrders").size());

        second.rl_violations_input.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edit_violation)).setText("赶早班机");
        reason.findViewById(R.id.btn_enter).performClick();
        JsonObject record = order(callCar(second).carOrderId);
        // The reason given is stored with illegalType "3".
        assertEquals("3", record.get("illegalType").getAsString());
        assertEquals("赶早班机", record.get("illegalInfo").getAsString());
    }

    @Test
    public void aRideCanBeCancelledWhileWaitingButNotOnceTheTripIsOver() {
        CarThirdActivity trip = callCar(estimate("望京"));
        String first = trip.carOrderId;
        driver(first, "2");
        deliverPushes();
        // The cancel button appears once the delivered accept push has refreshed the screen.
        await(() -> trip.findViewById(R.id.tv_cancle_order).getVisibility() == View.VISIBLE);
        // the trip starts and ends while the app, offline, still shows the driver coming
        driver(first, "9", "12", "3", "5");
        // Discarding the pushes keeps the screen on its waiting state, so the cancel is refused by
        // the server rather than hidden by the screen.
        CarArea.takePushes(server.store);
        trip.findViewById(R.id.tv_cancle_order).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.btn_cancle).performClick();
        Dialog[] refused = new Dialog[1];
        // The array cell lets the lambda keep the dialog it saw, since a lambda can't assign a
        // local variable.
        await(() -> (refused[0] = ShadowDialog.getLatestDialog()) instanceof com.dorravo.feiba.dialog.NotCancelDialog);
        assertEquals("行程已开始或已结束，无法取消订单", ((TextView) refused[0].findViewById(R.id.alert_message)).getText().toString());
        // The refusal leaves the server's order at "5".
        assertEquals("5", order(first).get("channelOrderStatus").getAsString());

        // paid, a new ride is cancelled while its driver is coming
        CarArea.markPaid(server.store, first);
        CarThirdActivity again = callCar(estimate("望京"));
        driver(again.carOrderId, "2");
        deliverPushes();
        await(() -> again.findViewById(R.id.tv_cancle_order).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.tv_cancle_order).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_cancle).performClick();
        // The server's localOrderStatus "4" marks the cancellation.
        await(() -> "4".equals(order(again.carOrderId).get("localOrderStatus").getAsString()));
        // the stand-in queues the push just after the state changes: deliver until it has come
        await(() -> {
            // Each poll delivers whatever pushes are queued and checks the toast, repeating until
            // the cancel push has arrived.
            deliverPushes();
            return "订单取消成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // After the cancel, the trip screen starts the map again and finishes itself.
        assertNotNull(nextStarted(CarActivity.class));
        assertTrue(again.isFinishing());
    }
}
