/*
 * Smoke-tests every screen: each activity in the manifest, and BranchActivity for every branchType
 * that has a fragment. Each screen opens through a helper that returns null on success or a
 * one-line failure text, so a crash is recorded and the loop goes on. Each test then asserts that
 * the failure list is empty, printing the list as the message.
 */
package com.dorravo.feiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BranchModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Every screen the app declares opens and shows its layout: each Activity, and BranchActivity per branchType. */
public class ScreensTest extends AppTest {

    private static String open(Class<? extends Activity> cls, Intent intent) {
        // Catching Throwable, errors included, keeps one broken screen from hiding the rest.
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            View content = c.get().findViewById(android.R.id.content);
            // The content view must exist and be shown, meaning the layout was set and the window
            // is visible.
            if (content == null || !content.isShown()) return cls.getSimpleName() + ": no content shown";
            // Runs the lifecycle to the end so teardown code is exercised and the activity does
            // not stay live while later screens open.
            c.pause().stop().destroy();
            return null;
        } catch (Throwable t) {
            // The deepest cause is reported, since wrapping exceptions hide the one first thrown.
            Throwable root = t;
            while (root.getCause() != null) root = root.getCause();
            String at = "";
            // The first stack frame in the app's own packages points to where the app failed.
            for (StackTraceElement e : root.getStackTrace()) {
                if (e.getClassName().startsWith("com.dorravo")) {
                    at = " at " + e;
                    break;
                }
            }
            return cls.getSimpleName() + " " + intent.getExtras() + ": " + root + at;
        }
    }

    /** Screens that read what the screen before them put into BranchActivity. */
    private static final List<Integer> HANDED_IN = java.util.Arrays.asList(BranchActivity.APPALYUP, BranchActivity.COMMADDRESS,
            BranchActivity.CHANGETRAINLIST, BranchActivity.FLIGHTDYNAMICLIST, BranchActivity.AMAPDETAIL);

    /** Opens bt from a BranchActivity whose earlier screen has handed in its data, as the callers do. */
    private String openFromCaller(int bt) {
        try {
            // A SETTING screen acts as the caller. The data set below is what the handed-in
            // screens read from BranchActivity.
            ActivityController<BranchActivity> c = Robolectric.buildActivity(BranchActivity.class,
                    new Intent(context(), BranchActivity.class).putExtra("branchType", BranchActivity.SETTING)).setup();
            BranchActivity branch = c.get();
            Intent data = new Intent().putExtra("flightDate", "2026-12-20").putExtra("type", "1")
                    .putExtra("train_appaly_up_date", "2026-12-20").putExtra("train_apply_fromCity", "北京")
                    .putExtra("train_appaly_up_city", "上海");
            branch.setmIntent(data);
            branch.setTrainIntent(data);
            com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse order = new com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse();
            order.setPassengers(new ArrayList<>());
            branch.setOrderDetailBeanResponse(order);
            com.dorravo.feiba.fragment.model.bean.HotelDetailsBean hotel = new com.dorravo.feiba.fragment.model.bean.HotelDetailsBean();
            hotel.setLatitude("39.909");
            hotel.setLongitude("116.4588");
            branch.setHotelDetailsBean(hotel);
            // Passes the double-tap guard, which would otherwise drop the go broadcast.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            // Switches fragments the way the app does. Idling lets the transaction commit before
            // the new fragment's view is checked.
            branch.getCurrentFragment().sendGoBroadcast(bt);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            View content = branch.getCurrentFragment().getView();
            return content != null && content.isShown() ? null : "not shown";
        } catch (Throwable t) {
            return "from caller: " + t;
        }
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        // Sets up a logged-in session, since many screens read the user's data when they open.
        loggedInAs("13800000001");
        ActivityInfo[] activities = context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            // One intent carries the extras that several activities read, so each finds what it
            // needs; extras a screen doesn't read are ignored.
            Intent intent = new Intent(context(), cls).putExtra("branchType", BranchActivity.SETTING)
                    .putExtra("orderType", "1") // CarSecondActivity: as CarActivity's dialogs hand it
                    .putExtra("originLatLonPoint", new com.amap.api.services.core.LatLonPoint(39.909, 116.4588))
                    .putExtra("destinationLatLonPoint", new com.amap.api.services.core.LatLonPoint(39.915, 116.404))
                    .putExtra("positionLatLonPoint", new com.amap.api.services.core.LatLonPoint(39.909, 116.4588));
            String f = open(cls, intent);
            if (f != null) failed.add(f);
        }
        // Guards against a manifest read that finds few activities and would pass trivially.
        assertTrue(activities.length >= 20);
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void everyBranchTypeOpensItsFragment() {
        loggedInAs("13800000001");
        List<String> failed = new ArrayList<>();
        int shown = 0;
        // Stored before the loop so that screens reading these keys find dates.
        com.dorravo.feiba.utils.SharedPreferencesUtils.putOrderData(context(), "hoteldatastart", "2026-12-20");
        com.dorravo.feiba.utils.SharedPreferencesUtils.putOrderData(context(), "hoteldataend", "2026-12-21");
        // The length of fragmentTags sets how many branchTypes there are; each index is a
        // branchType.
        for (int bt = 0; bt < BranchActivity.fragmentTags.length; bt++) {
            if (new BranchModel().getFragment(bt) == null) continue; // 14: deprecated, no screen
            String f = HANDED_IN.contains(bt) ? openFromCaller(bt)
                    : open(BranchActivity.class, new Intent(context(), BranchActivity.class).putExtra("branchType", bt));
            if (f != null) failed.add(bt + " " + f);
            else shown++;
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        // More than 100 screens must open, so a loop that skips most branchTypes cannot pass.
        assertTrue(shown > 100);
    }
}
