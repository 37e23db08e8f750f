/*
 * Static helpers the tests in this package use to drive flight screens as a user would, on top of
 * AppTest's server, waits and taps. They open the search from the home tab, work the city picker
 * and the month calendar, and find dialogs and texts in a view tree. Each helper idles the main
 * looper after its taps, so the next helper sees the screen that resulted.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/** Helpers to drive the flight screens as a user does. */
public abstract class FlightTest extends AppTest {

    /** From the home tab, the flight entry: branchType 51 OrderSearchFrament. */
    static BranchActivity openFlightSearch() {
        // setup takes the activity to resumed; the idle lets the home tab run its posted work
        // before the flight entry is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_fly).performClick();
        return nextBranch();
    }

    /** The fragment moves on after a go-broadcast; the drop of a second one within 500 ms is kept off. */
    static void tick() {
        later();
        ShadowLooper.idleMainLooper();
    }

    /** In a started city picker (branchType 7), types a name and takes the first match; the result goes back to from. */
    static void pickCity(Activity from, String name) {
        // The picker's intent is read before nextBranch takes it, so the result can be sent back
        // against it later.
        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        BranchActivity picker = nextBranch();
        await(() -> picker.getCurrentFragment() != null
                && ((com.dorravo.feiba.fragment.CityListFrament) picker.getCurrentFragment()).mCityAdapter != null);
        com.dorravo.feiba.fragment.CityListFrament cities = current(picker);
        // Typing the name fills the result list, whose first row is clicked as a user would.
        cities.managerincl.edit_input.setText(name);
        ListView results = cities.mResultListView;
        View row = results.getAdapter().getView(0, null, results);
        results.performItemClick(row, 0, 0);
        ShadowLooper.idleMainLooper();
        if (!picker.isFinishing()) fail("the city picker closes");
        // Robolectric does not route a finished activity's result back by itself, so it is
        // delivered by hand, as cancelled and with no data.
        shadowOf(from).receiveResult(pickerIntent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
    }

    /** In the calendar (branchType 36 / branchType 8) shown in months, taps the day. */
    static void pickDay(ListView months, LocalDate day) {
        Adapter monthsAdapter = months.getAdapter();
        for (int m = 0; m < monthsAdapter.getCount(); m++) {
            View monthRow = monthsAdapter.getView(m, null, months);
            GridView grid = monthRow.findViewById(R.id.gv_calendar);
            // Each month row is matched on the first seven characters of its item and of the ISO
            // day, that is the year and month.
            String ym = String.valueOf(monthsAdapter.getItem(m)).substring(0, 7);
            if (!ym.equals(day.toString().substring(0, 7))) continue;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                String text = ((TextView) cell.findViewById(R.id.tv_calendar_day)).getText().toString();
                // Today's cell shows 今 instead of a number, so that cell matches only when the
                // wanted day is today.
                if (text.equals(String.valueOf(day.getDayOfMonth())) || (text.equals("今") && day.equals(LocalDate.now()))) {
                    // tick runs before each day tap so that a second pick within one test is not
                    // dropped.
                    tick();
                    cell.performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        // Reached only when no cell matched, for instance for a day outside the months shown.
        fail("no day " + day + " in the calendar");
    }

    /** The shown dialog whose message has the text (other screens' dialogs may be up too). */
    static Dialog dialogSaying(String text) {
        // A dialog with no message is skipped.
        return awaitDialog(d -> message(d) != null && message(d).contains(text));
    }

    /** The texts on show under v, as a user reads them. */
    public static String onShow(View v) {
        // A hidden view and everything under it give an empty string; each shown TextView adds its
        // text and a newline, depth first.
        if (!v.isShown()) return "";
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(onShow(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Unlike onShow, looks through every child whatever its visibility, and matches any TextView
     * whose text contains the given text.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
