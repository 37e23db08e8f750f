/*
 * Tests the hotel search form and the hotel list's filters through the app's screens. The helpers
 * inherited from HotelTest open the search, pick a city and stay, and run the query, keeping the
 * form and search activity in shared fields. drag feeds touch events to the price seek bar, prices
 * waits for the list and reads each row's price, and name reads a row's hotel name. After each
 * test, the fixed device location set by the location test is cleared.
 */
package com.dorravo.feiba.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.fragment.HotelDateFragment;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.widget.FlowLayout;
import com.dorravo.feiba.widget.MySeekBar;

import org.junit.After;
import static org.robolectric.Shadows.shadowOf;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.EnumSet;
import org.robolectric.Robolectric;
import com.amap.api.location.AMapLocationClient;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.HotelFragment;
import org.robolectric.shadows.ShadowLooper;

/** The hotel list's filters (price and star, district, brand) and the search form's location. */
public class HotelSearchRulesTest extends HotelTest {

    /** Drags the seek bar's thumb from one mark to another, as a finger would. */
    static void drag(MySeekBar bar, int fromMark, int toMark) {
        // Measuring and laying out at 1050 × 80 gives the bar's mark points their positions before
        // any touch is sent.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1050, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1050, 80);
        // Marks are 50 apart, so value / 50 is the mark index; dragging 1000 to 400 moves from
        // mark 20 to mark 8.
        float from = bar.mPoints[fromMark / 50].x, to = bar.mPoints[toMark / 50].x;
        long t = SystemClock.uptimeMillis();
        // Down, move and up follow each other 50 ms apart at y = 40, the middle of the 80-pixel
        // height, as one drag.
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 40, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 40, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 40, 0));
    }

    /** The prices the list shows, after the list has answered. */
    static int[] prices(HotelListFragment list) {
        await(() -> list.isNetFinish == 1);
        int[] p = new int[list.adapter.getItemCount()];
        for (int i = 0; i < p.length; i++) {
            // Each price text must be digits only; a currency sign or any other text makes
            // parseInt throw.
            p[i] = Integer.parseInt(((TextView) row(list.mRecyclerView, i).findViewById(R.id.tv_hotel_list_price)).getText().toString());
        }
        return p;
    }

    static String name(HotelListFragment list, int row) {
        return ((TextView) row(list.mRecyclerView, row).findViewById(R.id.tv_hotel_list_name)).getText().toString();
    }

    @Test
    public void theListIsFilteredByStarPriceDistrictAndBrand() {
        openSearch("13800000001");
        pickCity("上海");
        // a Sunday to Thursday night: Friday and Saturday nights cost 15% more
        int fromToday = 1;
        while (EnumSet.of(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY).contains(LocalDate.now().plusDays(fromToday).getDayOfWeek())) fromToday++;
        pickStay(fromToday, 1);
        // five stars, chosen on the search form
        form.tv_price_star_level.performClick();
        View stars = form.mWindow.getContentView();
        Words.control(stars, "五星").performClick();
        Words.control(stars, "确定").performClick();
        assertEquals("五星", form.tv_price_star_level.getText().toString());
        HotelListFragment list = query();
        // Six hotels pass the five-star filter, and each name is checked against the two expected
        // brands.
        assertEquals(6, list.adapter.getItemCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(name(list, i), name(list, i).startsWith("希尔顿") || name(list, i).startsWith("香格里拉"));
        }

        // on the list: any star, at most 400 a night (lowest rate): 如家, 汉庭 and 全季 in each of the three districts
        list.tv_hotel_list_price_star.performClick();
        View price = list.mWindowPriceStar.getContentView();
        // The list's price-and-star window opens with the luxury box already checked, carried over
        // from the form.
        assertTrue(((CheckBox) price.findViewById(R.id.cb_luxury)).isChecked());
        Words.control(price, "不限").performClick();
        drag(price.findViewById(R.id.doubleslide_withoutrule), 1000, 400);
        assertEquals("¥400", ((TextView) price.findViewById(R.id.tv_max_rule)).getText().toString());
        Words.control(price, "确定").performClick();
        int[] cheap = prices(list);
        // Nine hotels remain, three brands in each of three districts.
        assertEquals(9, cheap.length);
        for (int p : cheap) assertTrue(p + " is at most 400", p <= 400);

        // one district
        list.tv_hotel_list_location.performClick();
        ListView districts = list.mWindowLocation.getContentView().findViewById(R.id.select_recycler_view_location);
        assertEquals("不限", ((TextView) districts.getAdapter().getView(0, null, districts).findViewById(R.id.tv_geo)).getText().toString());
        // Position 0 is the "any" entry, so position 2 picks the second district.
        districts.performItemClick(null, 2, 2);
        assertEquals(3, prices(list).length);
        for (int i = 0; i < 3; i++) assertTrue(name(list, i), name(list, i).contains("黄浦区"));

        // one brand
        list.tv_hotel_list_screen.performClick();
        FlowLayout brands = list.mWindowScreen.getContentView().findViewById(R.id.select_tablayout_view_screen);
        for (int i = 0; i < brands.getChildCount(); i++) {
            CheckBox b = (CheckBox) brands.getChildAt(i);
            // The brand box is checked directly, not clicked, before the window's confirm runs the
            // filter.
            if ("汉庭".contentEquals(b.getText())) b.setChecked(true);
        }
        list.mWindowScreen.getContentView().findViewById(R.id.rl_brand_service_enter).performClick();
        assertEquals(1, prices(list).length);
        assertEquals("汉庭酒店(上海黄浦区店)", name(list, 0));
    }

    @Test
    public void aCheckOutOnTheCheckInDayIsNotTaken() {
        openSearch("13800000001");
        // Check-in tomorrow for two nights.
        pickStay(1, 2);
        pickDay(form.ll_hotel_back_date, java.time.LocalDate.now().plusDays(1)); // the check-in day: not taken
        assertEquals("共2晚", form.tv_hotel_time.getText().toString());
        assertEquals(HotelDateFragment.class, search.getCurrentFragment().getClass()); // the calendar stays
        search.onBackPressed();
        // Idling the main looper lets the fragment pop complete before the form is checked as
        // current again.
        ShadowLooper.idleMainLooper();
        assertEquals(form, search.getCurrentFragment());
        assertEquals("共2晚", form.tv_hotel_time.getText().toString());
    }

    @After
    public void backToTheDefaultPlace() {
        // A null location makes the location client report its default place again for the next
        // test.
        AMapLocationClient.setFixedLocation(null);
    }

    @Test
    public void theLocatedCityIsSearchedNearTheDevice() {
        AMapLocationClient.setFixedLocation(31.2380, 121.5015); // 陆家嘴, Shanghai
        // orderRole "1" is set on the stored user record before login, so the session carries it.
        server.store.findUser("DEMO", "13800000001").record.addProperty("orderRole", "1");
        loggedInAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_hotel).performClick();
        search = open(nextStarted());
        form = (HotelFragment) search.getCurrentFragment();
        // The city is filled in asynchronously from the fixed location, so it is awaited.
        await(() -> "上海".contentEquals(form.tv_hotel_location.getText()));
        assertEquals("浦东新区世纪大道", form.tv_keyword_hotel_address.getText().toString());

        HotelListFragment list = query();
        assertEquals(10, list.adapter.getItemCount());
        String nearest = ((TextView) row(list.mRecyclerView, 0).findViewById(R.id.tv_hotel_list_comment)).getText().toString();
        // The nearest hotel's comment line shows its distance from the device.
        assertTrue(nearest, nearest.startsWith("距您") && nearest.endsWith("公里"));
        assertTrue(name(list, 0), name(list, 0).contains("浦东新区"));
    }

    @Test
    public void aHintPicksAHotelOrALandmark() {
        openSearch("13800000001");
        pickCity("上海");
        pickStay(1, 1);
        // a landmark: the list is searched near it
        form.tv_keyword_hotel_address.performClick();
        android.content.Intent intent = nextStarted();
        // The keyword screen is opened from the form's intent and runs as its own activity.
        BranchActivity keywords = open(intent);
        KwHotelAddFragment kw = (KwHotelAddFragment) keywords.getCurrentFragment();
        kw.managerincl.edit_input.setText("陆家嘴");
        await(() -> kw.tipAdapter.getItemCount() > 0);
        View tip = row(kw.recycler_tip, 0);
        assertEquals("地标", ((TextView) tip.findViewById(R.id.tv_type)).getText().toString());
        tip.performClick();
        // The result is delivered to the search activity by hand, because the keyword activity's
        // finish does not reach it on its own here.
        shadowOf(search).receiveResult(intent, android.app.Activity.RESULT_OK, null);
        HotelListFragment list = query();
        assertTrue(name(list, 0), name(list, 0).contains("浦东新区"));
        String distance = ((TextView) row(list.mRecyclerView, 0).findViewById(R.id.tv_hotel_list_comment)).getText().toString();
        assertTrue(distance, distance.startsWith("距您"));

        // a hotel: its detail opens on the keyword screen
        list.managerincl.tv_input_hotel.performClick();
        BranchActivity hints = open(nextStarted());
        KwHotelAddFragment again = (KwHotelAddFragment) hints.getCurrentFragment();
        again.managerincl.edit_input.setText("亚朵");
        // A hotel keyword yields three tips; tapping the first opens that hotel's detail on the
        // keyword activity itself.
        await(() -> again.tipAdapter.getItemCount() == 3);
        tap(row(again.recycler_tip, 0));
        HotelDetailsFragment detail = (HotelDetailsFragment) hints.getCurrentFragment();
        await(() -> detail.newAdapter != null);
        assertTrue(detail.tv_hotel_details_hotel_name.getText().toString().startsWith("亚朵酒店(上海"));
    }
}
