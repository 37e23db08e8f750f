package com.dorravo.feiba.flight;

import static org.junit.Assert.assertNotNull;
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

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Predicate;

/** Helpers to drive the flight screens as a user does. */
public abstract class FlightTest extends AppTest {

    /** Utils.isNotFastClick keeps the last tap in a static; each test's clock starts again. */
    @org.junit.Before
    public void forgetTheLastTap() throws Exception {
        java.lang.reflect.Field last = com.dorravo.feiba.utils.Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** A session of the user with the city list the login stores in SQLite (LoginPresenter, from /app/city). */
    static void signedIn(String phone) {
        loggedInAs(phone);
        java.util.List<com.dorravo.feiba.fragment.model.bean.CityListBeanString> cities = new com.google.gson.Gson().fromJson(
                server.store.cities, new com.google.gson.reflect.TypeToken<java.util.List<com.dorravo.feiba.fragment.model.bean.CityListBeanString>>() {
                }.getType());
        new com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl(RuntimeEnvironment.getApplication()).insertList(cities);
    }

    /** The record of a stand-in table created last. */
    static com.google.gson.JsonObject latest(String table) {
        com.google.gson.JsonObject last = null;
        for (com.google.gson.JsonObject o : server.store.table(table).values()) last = o;
        return last;
    }

    /** The activity the app starts next, waiting for the network and the main looper. */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next started BranchActivity, built and shown. */
    static BranchActivity nextBranch() {
        Intent i;
        do {
            i = nextStarted();
            assertNotNull("a screen opens", i);
        } while (!BranchActivity.class.getName().equals(i.getComponent().getClassName()));
        return Robolectric.buildActivity(BranchActivity.class, i).setup().get();
    }

    /** From the home tab, the flight entry: BT 51 OrderSearchFrament. */
    static BranchActivity openFlightSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_fly).performClick();
        return nextBranch();
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseFragment> T current(BranchActivity branch) {
        return (T) branch.getCurrentFragment();
    }

    /** The fragment moves on after a go-broadcast; the drop of a second one within 500 ms is kept off. */
    static void tick() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ShadowLooper.idleMainLooper();
    }

    static void click(View v) {
        tick();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** In a started city picker (BT 7), types a name and takes the first match; the result goes back to from. */
    static void pickCity(Activity from, String name) {
        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        BranchActivity picker = nextBranch();
        await(() -> picker.getCurrentFragment() != null
                && ((com.dorravo.feiba.fragment.CityListFrament) picker.getCurrentFragment()).mCityAdapter != null);
        com.dorravo.feiba.fragment.CityListFrament cities = current(picker);
        cities.managerincl.edit_input.setText(name);
        ListView results = cities.mResultListView;
        View row = results.getAdapter().getView(0, null, results);
        results.performItemClick(row, 0, 0);
        ShadowLooper.idleMainLooper();
        if (!picker.isFinishing()) fail("the city picker closes");
        shadowOf(from).receiveResult(pickerIntent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
    }

    /** In the calendar (BT 36 / BT 8) shown in list, taps the day. */
    static void pickDay(ListView months, LocalDate day) {
        Adapter monthsAdapter = months.getAdapter();
        for (int m = 0; m < monthsAdapter.getCount(); m++) {
            View monthRow = monthsAdapter.getView(m, null, months);
            GridView grid = monthRow.findViewById(R.id.gv_calendar);
            String ym = String.valueOf(monthsAdapter.getItem(m)).substring(0, 7);
            if (!ym.equals(day.toString().substring(0, 7))) continue;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                String text = ((TextView) cell.findViewById(R.id.tv_calendar_day)).getText().toString();
                if (text.equals(String.valueOf(day.getDayOfMonth())) || (text.equals("今") && day.equals(LocalDate.now()))) {
                    tick();
                    cell.performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        fail("no day " + day + " in the calendar");
    }

    /** The rows a RecyclerView's adapter holds, each bound into a fresh holder. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The latest shown dialog matching the test. */
    static Dialog dialog(Predicate<Dialog> test) {
        Dialog[] d = new Dialog[1];
        await(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && test.test(x)) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    /** The shown dialog whose message has the text (other screens' dialogs may be up too). */
    static Dialog dialogSaying(String text) {
        return dialog(d -> {
            View m = d.findViewById(R.id.alert_message);
            return m instanceof TextView && ((TextView) m).getText().toString().contains(text);
        });
    }

    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
