/*
 * Runs a round-trip flight search end to end. roundTripList fills in both dates and returns the
 * outbound list. rowOf finds a row by flight number. The test checks a stopover dialog and the
 * cabin tabs and prices. It then books outbound, changes the return date, books the return leg,
 * and finally inspects what the branch screen kept. The list, detail, return list and return
 * detail all replace each other inside one branch screen, so the screen captured by roundTripList
 * is used for the rest of the test. Each fragment is read only after its isNetFinish reaches 1.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.ReturnAirDetailTravelDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
import com.dorravo.feiba.fragment.ReturnAirListFrament;

import org.junit.Test;

import java.time.LocalDate;

/** A flight's detail (and the search's return leg): a round trip through the outbound detail, the return list and detail to the order form. */
public class FlightDetailTest extends FlightTest {

    /** Round trip 杭州 ⇄ 北京 (the form's default route) searched from the home tab; the outbound list. */
    static AirListFrament roundTripList(BranchActivity[] screens, LocalDate out, LocalDate back) {
        BranchActivity search = openFlightSearch();
        OrderSearchFrament form = current(search);
        // Lets pending work run before the trip type is switched to round trip.
        tick();
        form.radio_group_fly.check(R.id.back_and_forth);
        // The return date is picked first, then the departure date; each picker is found in the
        // fragment made current by its tap.
        tap(form.ordersearch_datadouble);
        pickDay(search.getCurrentFragment().getView().findViewById(R.id.ll), back);
        tap(form.ordersearch_dataones);
        pickDay(search.getCurrentFragment().getView().findViewById(R.id.ll), out);
        tap(form.ordersearch_datasearch);
        BranchActivity listScreen = nextBranch();
        screens[0] = listScreen;
        AirListFrament list = current(listScreen);
        await(() -> list.isNetFinish == 1);
        return list;
    }

    static int rowOf(androidx.recyclerview.widget.RecyclerView list, String flightNumber) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Matched by suffix because the shown number carries the airline name in front, e.g.
            // 国航CA1702; the first matching row wins.
            if (text(row(list, i), R.id.airlist_flightNumber).endsWith(flightNumber)) return i;
        }
        throw new AssertionError("no row " + flightNumber);
    }

    @Test
    public void roundTripDetailStopoverCabinsAndReturnLegToTheOrderForm() {
        signedIn("13800000001");
        FlightBookingTest.approvedTripTo("101", LocalDate.now().plusDays(10));
        BranchActivity[] screens = new BranchActivity[1];
        AirListFrament list = roundTripList(screens, LocalDate.now().plusDays(10), LocalDate.now().plusDays(12));
        BranchActivity branch = screens[0];
        assertEquals(4, list.adapter.getItemCount());

        // the stopover of CZ3823 (HGH→WUH→PEK)
        View stopRow = row(list.mRecyclerView, rowOf(list.mRecyclerView, "CZ3823"));
        // Tapping the row's centre opens the stopover dialog, not the flight detail.
        stopRow.findViewById(R.id.rl_center).performClick();
        Dialog stops = awaitDialog(d -> d instanceof CityStopingDialog);
        await(() -> ((CityStopingDialog) stops).city_stop_recycler_view.getAdapter() != null);
        View stop = row(((CityStopingDialog) stops).city_stop_recycler_view, 0);
        assertEquals("武汉", text(stop, R.id.stop_city_name));
        // 到达 15:00 (landing at the stop) before 起飞 15:45
        assertEquals("15:00", text(stop, R.id.stop_end_time));
        assertEquals("15:45", text(stop, R.id.stop_start_time));
        stops.dismiss();

        // the detail of CA1701: economy cabins, cheapest first (60% ten days ahead, then full fare)
        tap(row(list.mRecyclerView, rowOf(list.mRecyclerView, "CA1701")));
        AirDetailFragment detail = current(branch);
        await(() -> detail.isNetFinish == 1 && detail.recycle_list.getAdapter() != null);
        assertEquals(2, detail.economyAdapter.getItemCount());
        // the business cabin tab: twice the full fare
        tap(detail.rb_business);
        // The tab refills the same economyAdapter, now with the single business cabin; 2480 is
        // twice the 1240 full fare.
        assertEquals(1, detail.economyAdapter.getItemCount());
        assertEquals("2480", text(row(detail.recycle_list, 0), R.id.airdetail_listprizes));
        tap(detail.rb_economy);
        // Back on the economy tab, row 0 is the cheapest cabin.
        View cheapest = row(detail.recycle_list, 0);
        assertEquals("740", text(cheapest, R.id.airdetail_listprizes));
        assertEquals("6.0折", text(cheapest, R.id.tv_discount));

        // booking the outbound cabin: the price is verified, then the return list (branchType 33) opens
        tap(cheapest.findViewById(R.id.ll_orders));
        // For the outbound leg no trip-application dialog is tapped; the screen goes straight to
        // the return list, awaited for both its type and its load.
        await(() -> branch.getCurrentFragment() instanceof ReturnAirListFrament
                && ((ReturnAirListFrament) branch.getCurrentFragment()).isNetFinish == 1);
        ReturnAirListFrament back = current(branch);
        assertEquals(3, back.adapter.getItemCount());
        // another return day from the date picker (branchType 8)
        LocalDate later = LocalDate.now().plusDays(13);
        tap(back.rl_train_list_date);
        pickDay(branch.getCurrentFragment().getView().findViewById(R.id.ll), later);
        // After the picker the same return list must be current again and reloaded; startdata
        // holds the date as LocalDate.toString gives it, yyyy-MM-dd.
        await(() -> branch.getCurrentFragment() == back && back.isNetFinish == 1);
        assertEquals(later.toString(), back.startdata);
        // The label starts with a zero-padded MM月dd日, six characters, so only that prefix is
        // compared.
        assertEquals(String.format("%02d月%02d日", later.getMonthValue(), later.getDayOfMonth()),
                back.tv_train_list_date.getText().toString().substring(0, 6));
        assertEquals("国航CA1702", text(row(back.mRecyclerView, 0), R.id.airlist_flightNumber));

        tap(row(back.mRecyclerView, 0));
        ReturnAirDetailFragment backDetail = current(branch);
        await(() -> backDetail.isNetFinish == 1 && backDetail.recycle_list.getAdapter() != null);
        // the round trip is a business trip: booked under 张三's approved trip application
        tap(row(backDetail.recycle_list, 0).findViewById(R.id.ll_orders));
        // Here the trip-application dialog does appear, and accepting it reaches the order form.
        tap(awaitDialog(d -> d instanceof ReturnAirDetailTravelDialog).findViewById(R.id.tv_enter));
        assertTrue(await(() -> "OrderWriteFrament".equals(branch.getCurrentFragment().getClass().getSimpleName())));
        // The branch screen keeps both legs' selections; the outbound one has seat class H.
        assertEquals("H", branch.getAirDetailsPagerResponse().getSeatClassCode());
        assertTrue(branch.getAirDetailsPagerResponse().getFlightId().startsWith("CA1701_"));
        // The return flight id carries the new day without dashes after the number, so the changed
        // date reached the selection.
        assertTrue(branch.getAirDetailReturnResponse().getFlightId().startsWith("CA1702_" + later.toString().replace("-", "")));
    }
}
