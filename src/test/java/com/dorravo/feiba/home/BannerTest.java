/*
 * Checks the marketing banners against the test server's tables of events, shows, clicks and
 * reads. Each test starts from empty tables and no account banners, then seeds the events it
 * needs. The first follows the splash caching the banner, the home tab showing it as a dialog, the
 * web page reporting a click and a reading time, and the banner staying away once joined. The
 * second checks that each search screen shows only the company's banner of its own kind and
 * reports one show, and the third that a page without an event id reports nothing.
 */
package com.dorravo.feiba.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.dialog.BannerDialog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Marketing banners — the splash/home banner dialog, the search screens' banners, the event page and its click/read reports. */
public class BannerTest extends AppTest {

    static BannerDialog bannerDialog() {
        // Gives null when no banner dialog is showing, which the last check of the first test
        // relies on.
        return (BannerDialog) shownDialog(d -> d instanceof BannerDialog);
    }

    /** Lets the answers to requests already sent arrive (about a second). */
    static void settle() {
        // Each of ten rounds moves the looper clock on by 100 ms and also sleeps 50 ms of real
        // time, so answers made on other threads can land between rounds.
        for (int i = 0; i < 10; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early instead of failing the test.
                return;
            }
        }
    }

    @Before
    public void events() {
        // Tables and the banner list are emptied before each test so records left by one test
        // cannot satisfy another's waits.
        for (String t : new String[]{"marketEvents", "bannerShows", "bannerClicks", "bannerReads"}) server.store.table(t).clear();
        while (server.account.banners.size() > 0) server.account.banners.remove(0);
    }

    @Test
    public void theSplashBannerOpensFromHomeAndItsPageReportsTheClickAndTheReadingTime() {
        JsonObject banner = new JsonObject();
        banner.addProperty("eventId", "E1");
        banner.addProperty("eventUrl", "https://h5.travel.example/event/1");
        banner.addProperty("imgUrl", server.url() + "/img/e1.png");
        server.account.banners.add(banner);
        loggedInAs("13800000001");
        // Marking the guide as seen lets the splash lead to the tabs.
        SharedPreferencesUtils.putIsFirst(context(), "guideactivity", "1");

        // the splash caches the app banners, then goes to the tabs
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash shows a dialog first; confirming it lets the splash move on to the main
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(SharedPreferencesUtils.getOrderData(context(), "BannerEventResponse").contains("E1"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        BannerDialog[] dialog = new BannerDialog[1];
        assertTrue("the user has not joined E1 yet", await(() -> (dialog[0] = bannerDialog()) != null));

        dialog[0].findViewById(R.id.image_content).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://h5.travel.example/event/1", shadowOf((WebView) web.findViewById(R.id.myWebView)).getLastLoadedUrl());
        assertTrue(await(() -> record("bannerClicks", "eventId", "E1") != null));
        assertEquals("101", record("bannerClicks", "eventId", "E1").get("userId").getAsString());

        try {
            // Real time passes here, not looper time, so the reading time reported on leaving
            // reaches a full second.
            Thread.sleep(1100); // reading
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Back on the page finishes it, and leaving is what sends the reading time.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
        assertTrue(await(() -> record("bannerReads", "eventId", "E1") != null));
        assertTrue(record("bannerReads", "eventId", "E1").get("readSeconds").getAsInt() >= 1);

        // joined now: the next home start shows no banner
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> HomeTest.homeTab(again).tokenNormal);
        settle();
        assertNull(bannerDialog());
    }

    static JsonObject event(String id, String type, String corpId) {
        JsonObject e = new JsonObject();
        e.addProperty("eventId", id);
        e.addProperty("advertisementType", type);
        e.addProperty("imgUrl", server.url() + "/img/" + id + ".png");
        e.addProperty("eventUrl", "https://h5.travel.example/event/" + id);
        // The company id is set only when one is given; the second test seeds one event with
        // another company's id and expects it left out.
        if (corpId != null) e.addProperty("corpId", corpId);
        return e;
    }

    static Banner bannerOf(int branchType) {
        return open(branchType).findViewById(R.id.banner);
    }

    static JsonObject showOf(String eventId) {
        for (JsonObject o : server.store.table("bannerShows").values()) {
            // Matches only a show that reported exactly this one event, compared as its JSON text.
            if (o.get("eventIds").toString().equals("[\"" + eventId + "\"]")) return o;
        }
        return null;
    }

    @Test
    public void theSearchScreensShowTheCompanysBannersOfTheirKindAndReportThem() {
        server.store.table("marketEvents").put("1", event("F1", "2", "10"));
        server.store.table("marketEvents").put("2", event("T1", "3", null));
        server.store.table("marketEvents").put("3", event("H1", "4", "10"));
        server.store.table("marketEvents").put("4", event("X1", "2", "99")); // another company's
        server.store.table("marketEvents").put("5", event("C1", "5", null));
        loggedInAs("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The cached list holds four of the five events, so the other company's event is not kept.
        assertTrue(await(() -> SharedPreferencesUtils.getBannerList(context(), com.dorravo.feiba.activity.model.bean.EventBean.class,
                "eventResponseList").size() == 4));

        Banner flight = bannerOf(BranchActivity.AIRTICKET);
        assertEquals(View.VISIBLE, flight.getVisibility());
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) flight.getChildAt(0);
        // The banner's first child is its pager; one page means only this company's flight-kind
        // event is shown.
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(await(() -> showOf("F1") != null));
        assertEquals("101", showOf("F1").get("userId").getAsString());
        // Earlier starts are cleared so nextStarted gives the activity that the banner click
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pages.getChildAt(0).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The click leaves the event's page and id in preferences for the opened page to read.
        assertEquals("https://h5.travel.example/event/F1", SharedPreferencesUtils.getOrderData(context(), "eventUrl"));
        assertEquals("F1", SharedPreferencesUtils.getOrderData(context(), "eventId"));

        assertEquals(View.VISIBLE, bannerOf(BranchActivity.TRAIN).getVisibility());
        assertTrue(await(() -> showOf("T1") != null));
        assertEquals(View.VISIBLE, bannerOf(BranchActivity.HOTEL).getVisibility());
        assertTrue(await(() -> showOf("H1") != null));
        assertEquals(View.VISIBLE, bannerOf(BranchActivity.TESTCAR).getVisibility());
        assertTrue(await(() -> showOf("C1") != null));
        // One show per search screen, four in all.
        assertEquals(4, server.store.table("bannerShows").size());
    }

    @Test
    public void theBannerPageReportsItsClickAndAPageWithoutAnEventReportsNothing() {
        loggedInAs("13800000001");
        SharedPreferencesUtils.putOrderData(context(), "eventUrl", "https://h5.travel.example/event/E2");
        SharedPreferencesUtils.putOrderData(context(), "eventId", "E2");
        BranchActivity branch = open(BranchActivity.BANNER);
        assertEquals("BannerFragment", branch.getCurrentFragment().getClass().getSimpleName());
        assertEquals("https://h5.travel.example/event/E2", shadowOf((WebView) branch.findViewById(R.id.webview_banner)).getLastLoadedUrl());
        // Opening the banner screen reports a click for the event id found in preferences.
        assertTrue(await(() -> record("bannerClicks", "eventId", "E2") != null));

        // a page the H5 app opened (no event id): no click, no reading time
        SharedPreferencesUtils.putOrderData(context(), "eventUrl", "https://h5.travel.example/v3/hotel/detail?id=7");
        SharedPreferencesUtils.putOrderData(context(), "eventId", "");
        SharedPreferencesUtils.putOrderData(context(), "jumpWhere", "1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        // The click count stays at the single one from E2, and leaving the page sent no reading
        // time.
        assertEquals(1, server.store.table("bannerClicks").size());
        assertEquals(0, server.store.table("bannerReads").size());
    }
}
