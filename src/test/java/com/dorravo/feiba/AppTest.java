/*
 * Base class for Robolectric tests that drive the app against a local test server. One server is
 * started per test class and shared by that class's tests. Before each test, the app's service
 * address, app status, default time zone and double-tap guard are reset, so tests don't depend on
 * their order. The helpers wait on the main looper and network threads, put a session or city list
 * straight into storage, and open BranchActivity screens by branchType. They also find the rows,
 * dialogs and server records that tests assert on.
 */
package com.dorravo.feiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import feiba.server.StubServer;

/**
 * Base of the app's tests: the server stand-in on 127.0.0.1, and ConfigInterFace.Service pointed at it;
 * the steps through the app's screens that the areas' tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // The server is started per class, so its address is set anew before each test.
        ConfigInterFace.Service = server.url();
        // as SplashActivity does at a normal start, so screens opened directly don't go back to it
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        // the app's zone, which BaseActivity sets on each resume: a test's dates are made before its first screen
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        // the double-tap guard keeps the last tap's clock time in a static; each test's clock starts anew
        try {
            // The field is private, so reflection is the only way to reach it. A missing field
            // fails the test setup instead of leaving the old time in place.
            java.lang.reflect.Field last = com.dorravo.feiba.utils.Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run, with pauses for OkHttp's threads, until cond holds or 20 s pass (a loaded machine answers slowly). */
    public static boolean await(java.util.function.BooleanSupplier cond) {
        // The deadline uses real nanoTime, not the shadowed clock, so advancing the Robolectric
        // clock does not shorten the wait.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (System.nanoTime() < end) {
            // Runs the main-looper tasks due within the next 100 ms of shadowed time, then checks
            // the condition. The 20 ms real sleep leaves room for background threads to post their
            // results.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with false, without checking cond again.
                return false;
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return cond.getAsBoolean();
    }

    /** Puts a session of the stand-in's user into the app, as a login does. */
    protected static void loggedInAs(String phone) {
        // The server's login creates a session; its record is converted into the app's
        // LoginUserString bean and stored as a real login would leave it.
        feiba.server.Store.User u = server.store.findUser("DEMO", phone);
        String record = feiba.server.AccountArea.record(u, server.store.login(u)).toString();
        SharedPreferencesUtils.putUserLogoData(RuntimeEnvironment.getApplication(),
                new com.google.gson.Gson().fromJson(record, com.dorravo.feiba.fragment.model.bean.LoginUserString.class));
    }

    /** A session of the user with the city list the login stores in SQLite (LoginPresenter, from /app/city). */
    protected static void signedIn(String phone) {
        loggedInAs(phone);
        // The server holds the cities as JSON text. A TypeToken is needed so Gson builds a typed
        // list rather than a list of maps.
        java.util.List<com.dorravo.feiba.fragment.model.bean.CityListBeanString> cities = new com.google.gson.Gson().fromJson(
                server.store.cities, new com.google.gson.reflect.TypeToken<java.util.List<com.dorravo.feiba.fragment.model.bean.CityListBeanString>>() {
                }.getType());
        new com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl(RuntimeEnvironment.getApplication()).insertList(cities);
    }

    /** The login screen in password mode: the company code, phone and password typed, the policy ticked, 登录 tapped. */
    protected static LoginActivity typeLogin(String corp, String phone, String password) {
        // setup() runs create, start and resume, so the view fields exist before anything is typed
        // into them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_account_application).performClick(); // password mode
        login.logo_computer.setText(corp);
        login.logo_phones.setText(phone);
        login.logo_pwds.setText(password);
        login.policy_check.setChecked(true);
        login.logo_in.performClick();
        return login;
    }

    /** The activity the app starts next, waiting for the network and the main looper. */
    public static Intent nextStarted() {
        // A one-element array lets the lambda hand back the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next activity of that class the app starts (others started meanwhile are passed over). */
    public static Intent nextStarted(Class<?> cls) {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i;
            // Drains the queue of started activities. Intents of other classes are consumed and
            // lost, so a later nextStarted will not see them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** A BranchActivity the intent opens, shown. */
    public static BranchActivity open(Intent intent) {
        return Robolectric.buildActivity(BranchActivity.class, intent).setup().get();
    }

    /** A module screen as the app opens it: BranchActivity with the branchType. */
    protected static BranchActivity open(int branchType) {
        return open(new Intent(RuntimeEnvironment.getApplication(), BranchActivity.class).putExtra("branchType", branchType));
    }

    /** The next BranchActivity the app starts, shown. */
    public static BranchActivity nextBranch() {
        Intent i = nextStarted(BranchActivity.class);
        assertNotNull("a screen opens", i);
        return open(i);
    }

    /** The next BranchActivity the app starts, which must show the given branchType. */
    protected static BranchActivity openNext(int branchType) {
        BranchActivity next = nextBranch();
        // -1 is the default when the extra is missing, so an intent without a branchType fails
        // here.
        assertEquals(branchType, next.getIntent().getIntExtra("branchType", -1));
        return next;
    }

    /** The fragment on show, once the looper has run. */
    @SuppressWarnings("unchecked")
    protected static <T extends BaseFragment> T current(BranchActivity branch) {
        // Idling first lets pending fragment transactions commit, so the fragment returned is the
        // one just switched to.
        ShadowLooper.idleMainLooper();
        return (T) branch.getCurrentFragment();
    }

    /** The fragments an activity holds, with the pages that fragments hold in their own managers. */
    public static java.util.List<androidx.fragment.app.Fragment> fragments(androidx.fragment.app.FragmentActivity activity) {
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(activity.getSupportFragmentManager().getFragments());
        // The list grows while it is walked, so the children of child fragments are collected too.
        // Only added fragments are asked, because an unattached fragment has no child manager to
        // give.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return all;
    }

    /** Lets the next tap or go broadcast through: Utils.isNotFastClick drops one within 500 ms of the last. */
    public static void later() {
        // One second of shadowed time is well past the 500 ms window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** A tap on a view that may move to another screen. */
    protected static void tap(View v) {
        // later() runs first so the guard does not drop this tap; idling afterwards runs whatever
        // the click posted.
        later();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The passenger picker (branchType 16) on show: the company's people of those names ticked, in that order, and confirmed. */
    public static void pickEmployees(BranchActivity screen, String... names) {
        SelectPassengerFrament picker = current(screen);
        // Waits until the list page exists and has rows, since the company's people arrive from
        // the server.
        assertTrue("employees", await(() -> picker.passeng != null && picker.passeng.getView() != null
                && ((ListView) picker.passeng.getView().findViewById(R.id.lv_list)).getCount() > 0));
        ListView people = picker.passeng.getView().findViewById(R.id.lv_list);
        for (String name : names) {
            for (int i = 0; i < people.getCount(); i++) {
                // Every row whose name matches is tapped, so duplicate names are all ticked; names
                // are ticked in the order they are given.
                if (name.equals(((CompanyPersonResPonse) people.getItemAtPosition(i)).getName())) {
                    ((ViewGroup) people.getAdapter().getView(i, null, people)).getChildAt(0).performClick();
                }
            }
        }
        tap(picker.tv_enter);
    }

    /** The view of an item of a list, bound by the list's own adapter into a fresh holder. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter a = list.getAdapter();
        // The holder is built and bound outside the list's layout, so the view is not attached and
        // recycling plays no part.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** Row pos of a list, laid out as on a screen (null if the list has no such row). */
    public static View shownRow(RecyclerView list, int pos) {
        ShadowLooper.idleMainLooper();
        // A fixed 1080 by 4000 px size lets rows lay out without a window. A row beyond what fits
        // has no holder, so the method returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The newest dialog on show that passes the test (null if none). */
    protected static Dialog shownDialog(Predicate<Dialog> test) {
        Dialog found = null;
        // Keeps the last match in the order ShadowDialog lists the dialogs, skipping any already
        // dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && test.test(d)) found = d;
        return found;
    }

    /** As shownDialog, once such a dialog shows. */
    protected static Dialog awaitDialog(Predicate<Dialog> test) {
        Dialog[] d = new Dialog[1];
        await(() -> (d[0] = shownDialog(test)) != null);
        return d[0];
    }

    /** The message (alert_message) of a message dialog (NotCancelDialog, PublicDialog); null for other dialogs. */
    protected static String message(Dialog d) {
        // findViewById returns null for dialogs without that view, which is how other dialogs are
        // told apart.
        TextView m = d.findViewById(R.id.alert_message);
        return m == null ? null : m.getText().toString();
    }

    /** The newest message dialog on show with that message (null if none). */
    protected static Dialog shownDialogSaying(String text) {
        // Calling text.equals keeps a null message from throwing.
        return shownDialog(d -> text.equals(message(d)));
    }

    /** The message of the newest message dialog on show ("" if none). */
    protected static String shownMessage() {
        Dialog d = shownDialog(x -> message(x) != null);
        return d == null ? "" : message(d);
    }

    /** The record of a stand-in table created last (ids grow). */
    protected static JsonObject latest(String table) {
        JsonObject last = null;
        // Keeps the last value the table yields, which is the newest record when the table
        // iterates in creation order.
        for (JsonObject o : server.store.table(table).values()) last = o;
        return last;
    }

    /** The first record of a stand-in table whose field holds the value (null if none). */
    protected static JsonObject record(String table, String field, String value) {
        // A record without the field makes get return null, which throws. The comparison is made
        // on the field's string form.
        for (JsonObject o : server.store.table(table).values()) if (value.equals(o.get(field).getAsString())) return o;
        return null;
    }

    /** The day fromToday days on, yyyy-MM-dd. */
    protected static String day(int fromToday) {
        // LocalDate.now uses the default zone that pointAppAtServer has set, so the day matches
        // the app's dates.
        return LocalDate.now().plusDays(fromToday).toString();
    }
}
