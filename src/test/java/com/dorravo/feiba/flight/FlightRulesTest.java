/*
 * Checks the refusals and edge cases of the flight flow, each by driving the screens and reading
 * toasts, dialogs or the current fragment. sellOut writes an order record straight into the
 * server's store, so the availability the app checks changes between two screens without any UI
 * step. The tests cover an identical origin and destination, a route with no flights, a missing
 * trip application, a cabin sold out before booking, and at checkout both a bad phone number and a
 * cabin sold out after the form was sent.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.OrderWriteCompanyDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The rules the flight search, detail and booking rest on: search input, empty routes, trip applications, seats running out, the submit's checks. */
public class FlightRulesTest extends FlightTest {

    /** Another booking takes every seat left in the cabin (a record in the orders table). */
    static void sellOut(String flightId, String cabin) {
        JsonObject o = new JsonObject();
        // The id comes from the store's own counter, so it does not clash with orders the app
        // creates; the order number is built from it.
        String id = String.valueOf(server.store.nextId());
        o.addProperty("orderId", id);
        o.addProperty("orderNumber", "F" + id);
        o.addProperty("userId", "103");
        o.addProperty("orderStatus", "0");
        o.addProperty("flightId", flightId);
        o.addProperty("seatClassCode", cabin);
        JsonArray people = new JsonArray();
        // Only the count of passengers matters here: ten entries are meant to outnumber the seats
        // left in the cabin, so the entries stay empty.
        for (int i = 0; i < 10; i++) people.add(new JsonObject());
        o.add("passengers", people);
        server.store.table("flightOrders").put(id, o);
    }

    @Test
    public void theSameCityTwiceIsRefusedAndARouteWithoutFlightsShowsNone() {
        signedIn("13800000001");
        BranchActivity search = openFlightSearch();
        OrderSearchFrament form = current(search);
        // Only the destination is picked; the refusal that follows shows the origin was already
        // the same city.
        tap(form.ordersearch_citydoublell);
        pickCity(search, "杭州");
        tap(form.ordersearch_datasearch);
        assertEquals("出发城市和目的城市不能相同", ShadowToast.getTextOfLatestToast());

        tap(form.ordersearch_citydoublell);
        // A route with no flights still opens the list, which ends empty with its recycler hidden.
        pickCity(search, "广州");
        tap(form.ordersearch_datasearch);
        AirListFrament list = current(nextBranch());
        await(() -> list.isNetFinish == 1);
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void aBusinessTripWithoutAnApplicationIsSentToApplyFirst() {
        signedIn("13800000001");
        BranchActivity[] screen = new BranchActivity[1];
        AirDetailFragment detail = FlightBookingTest.oneWayDetail(screen, LocalDate.now().plusDays(8), "CA1701");
        // The signed-in user has no approved trip, so booking any cabin, here row 0, is stopped
        // before the order form.
        tap(row(detail.recycle_list, 0).findViewById(R.id.ll_orders));
        Dialog apply = dialogSaying("因管理员开启了出差申请，需先申请出差才能预订哦！");
        tap(apply.findViewById(R.id.rl_confirm));
        assertEquals("BusinessTripApplyFragment", screen[0].getCurrentFragment().getClass().getSimpleName());
    }

    @Test
    public void aCabinSoldOutMeanwhileIsNotBooked() {
        signedIn("13800000002");
        BranchActivity[] screen = new BranchActivity[1];
        LocalDate day = LocalDate.now().plusDays(8);
        AirDetailFragment detail = FlightBookingTest.oneWayDetail(screen, day, "MU5131");
        // The row is taken while the detail still shows seats, then cabin H is sold out behind it,
        // so the tap meets the server's fresh count.
        View cheapest = row(detail.recycle_list, 0);
        sellOut(detail.economyAdapter.getDatas().get(0).getFlightId(), "H");
        tap(cheapest.findViewById(R.id.ll_orders));
        assertTrue(dialogSaying("您选择的舱位余票量不足，请重新选择。") instanceof NotCancelDialog);
        // The dialog cannot be cancelled and leaves the user on the detail screen.
        assertEquals(detail, screen[0].getCurrentFragment());
    }

    @Test
    public void theCheckoutRefusesWhenTheSeatsWentAndTheFormAWrongPhone() {
        BranchActivity[] screen = new BranchActivity[1];
        OrderWriteFrament form = FlightPickersTest.managerAtTheForm(screen);
        tap(form.orderwrite_addpeople_lay);
        com.dorravo.feiba.fragment.SelectPassengerFrament picker = current(screen[0]);
        android.widget.ListView people = picker.passeng.getView().findViewById(R.id.lv_list);
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            if (shows(row, "王五")) tap(FlightPickersTest.rowClickable(row));
        }
        tap(picker.tv_enter);
        await(() -> screen[0].getCurrentFragment() == form && form.getInfoList.size() == 1);

        // A seven-digit contact number fails the form's check before any dialog opens.
        form.orderwrite_phonestxt.setText("1380000");
        tap(form.orderwrite_pays);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        form.orderwrite_phonestxt.setText("13800000002");
        tap(form.orderwrite_pays);
        tap(awaitDialog(d -> d instanceof OrderWriteCompanyDialog).findViewById(R.id.rl_confirm));
        CheckStandFragment checkout = current(screen[0]);
        // The Alipay row appearing means the checkout has loaded its payment options.
        await(() -> checkout.rl_alipay.getVisibility() == View.VISIBLE);
        // The flight id comes from the branch activity's saved detail, the same flight the order
        // was written for.
        sellOut(screen[0].getAirDetailsPagerResponse().getFlightId(), "H");
        tap(checkout.rl_enter_pay);
        assertTrue(dialogSaying("CA1701余票不足，请重新选择舱位") instanceof NotCancelDialog);
        // The pay step stops on the checkout instead of moving on.
        assertEquals(checkout, screen[0].getCurrentFragment());
    }
}
