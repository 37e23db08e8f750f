/*
 * Walks the one-way search from the home tab to the result list and checks what each step shows.
 * Cities come from the city picker, the swap button exchanges them on the form and in stored
 * preferences, the calendar sets the day, and the search opens the list. On the list it checks the
 * first row, sorts by time, then filters by airline through the list's own dialog.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.time.LocalDate;

/** Search one-way and round-trip flights and see the list, sorted and filtered. */
public class FlightSearchTest extends FlightTest {

    @Test
    public void searchesFromTheHomeTabAndSortsAndFiltersTheList() {
        loggedInAs("13800000001");
        BranchActivity search = openFlightSearch();
        OrderSearchFrament form = current(search);

        tap(form.ordersearch_cityonell);
        pickCity(search, "上海");
        tap(form.ordersearch_citydoublell);
        pickCity(search, "北京");
        assertEquals("上海", form.ordersearch_cityone.getText().toString());
        assertEquals("北京", form.ordersearch_citydouble.getText().toString());
        assertEquals("SHA PEK", form.ordersearch_cityonecode.getText() + " " + form.ordersearch_citydoublecode.getText()); // each city's own code
        // ⇄ swaps the codes with the names, on the form and for the next form; twice is back again
        tap(form.ordersearch_citychange);
        // The swap's effect is read only after one second of looper time, so any delayed work it
        // posts has run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("北京 PEK 上海 SHA", form.ordersearch_cityone.getText() + " " + form.ordersearch_cityonecode.getText()
                + " " + form.ordersearch_citydouble.getText() + " " + form.ordersearch_citydoublecode.getText());
        // The swapped codes are also saved in preferences, where the next search form reads them.
        assertEquals("PEK SHA", SharedPreferencesUtils.getOrderData(context(), "citystartcode") + " " + SharedPreferencesUtils.getOrderData(context(), "cityendcode"));
        tap(form.ordersearch_citychange);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("上海 SHA 北京 PEK", form.ordersearch_cityone.getText() + " " + form.ordersearch_cityonecode.getText()
                + " " + form.ordersearch_citydouble.getText() + " " + form.ordersearch_citydoublecode.getText());

        LocalDate day = LocalDate.now().plusDays(20);
        tap(form.ordersearch_dataones);
        pickDay(search.getCurrentFragment().getView().findViewById(R.id.ll), day);
        // Picking a day closes the calendar and brings the search form back.
        assertEquals(form, search.getCurrentFragment());
        assertEquals(day.toString(), form.ordersearch_dataonestxts.getText().toString());

        tap(form.ordersearch_datasearch);
        BranchActivity listScreen = nextBranch();
        AirListFrament list = current(listScreen);
        await(() -> list.isNetFinish == 1);
        // Three flights are offered on this route; before any sort, row 0 is the earliest
        // departure.
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("07:00", text(row(list.mRecyclerView, 0), R.id.airlist_starttime));
        assertEquals("东航MU5101", text(row(list.mRecyclerView, 0), R.id.airlist_flightNumber));
        // the earliest-booking discount: 45% of the 1250 full fare
        assertEquals("560", text(row(list.mRecyclerView, 0), R.id.airlist_prizes));

        tap(list.rl_time); // latest first
        assertEquals("18:00", text(row(list.mRecyclerView, 0), R.id.airlist_starttime));

        tap(list.rl_dressing); // the filter: airline 国航 only
        // The dialog's airline section is opened and the looper idled so its list of airlines is
        // bound before it is searched.
        list.dialog.findViewById(R.id.select_company_ll).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int guohang = -1;
        for (int i = 0; i < list.dialog.companyAdapter.getItemCount(); i++) {
            if ("国航".equals(list.dialog.companyAdapter.getDatas().get(i).getAirlineName())) guohang = i;
        }
        // The airline row is tapped through its view holder, then the dialog's confirm applies the
        // filter to the list.
        list.dialog.mRecyclerView.findViewHolderForAdapterPosition(guohang).itemView.performClick();
        list.dialog.findViewById(R.id.tv_ensure).performClick();
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("国航CA1832", text(row(list.mRecyclerView, 0), R.id.airlist_flightNumber));
        // Filtering leaves the stored origin code as it was after the two swaps.
        assertEquals("SHA", SharedPreferencesUtils.getOrderData(context(), "airStartcityOnecode"));
    }
}
