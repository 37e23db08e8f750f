/*
 * Shared base of the train tests: static helpers that move through the train screens the way a
 * user does. Each helper waits with await for the screen's data before returning the next screen
 * or fragment. Booking runs openTrainFromHome, then search, pickTrain, bookSeat and addPassengers,
 * and ends at the checkout; toCheckout and bookAndCheckout wrap that chain. openTrainOrders,
 * orderTab and openFirstOrder reach an existing order. Screens are told apart by the branchType of
 * the intent each tap starts. freshStart empties the tables the tests fill, so first rows and last
 * keys refer to the current test's orders.
 */
package com.dorravo.feiba.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.TrainCityListFragment;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Steps through the train screens as a user does, for the train tests. */
abstract class TrainScreens extends AppTest {

    /** Each test starts with no train orders, approvals or trip applications, and 张三's company asks for trip applications. */
    @Before
    public void freshStart() {
        server.store.table("trainOrders").clear();
        server.store.table("auditOrders").clear();
        server.store.table("travelApplications").clear();
        // Trip applications are on for this user by default. A test that books without one turns
        // this off for itself.
        server.store.findUser("DEMO", "13800000001").record.addProperty("travelAuditIsOpen", "1");
    }

    /** Taps a row of a ListView. */
    static void tapItem(ListView lv, int position) {
        later();
        // Builds the row view from the adapter and passes the position as the item id too, then
        // idles the looper so the click's work runs.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the dialog on top (PublicDialog / NotCancelDialog). */
    static void confirmDialog() {
        // Picks the shown dialog that has an rl_confirm button and clicks that button.
        shownDialog(d -> d.findViewById(R.id.rl_confirm) != null).findViewById(R.id.rl_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Home tab → 火车 (branchType 52). */
    static BranchActivity openTrainFromHome() {
        // The first MainActivity is only set up and its queued work run; the tap goes to a second
        // instance.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_train).performClick();
        return openNext(52);
    }

    /** Picks a city on the train city screen (branchType 65) a tap opened, and hands the result back to from. */
    static void pickCity(BranchActivity from, String name) {
        Intent pick = nextStarted();
        // -1 as the default makes an intent without a branchType fail here.
        assertEquals(65, pick.getIntExtra("branchType", -1));
        BranchActivity cities = open(pick);
        TrainCityListFragment f = (TrainCityListFragment) cities.getCurrentFragment();
        assertTrue(await(() -> f.mCityAdapter != null));
        // The scan starts at index 2. A name held only by the first two items is never picked, and
        // the isFinishing check then fails.
        for (int i = 2; i < f.mCityAdapter.getCount(); i++) {
            if (f.mCityAdapter.getItem(i).getCityName().equals(name)) {
                f.mCityAdapter.getView(i, null, f.mListView).findViewById(R.id.tv_item_city_listview_name).performClick();
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(name + " picked", cities.isFinishing());
        // Robolectric does not pass a result back between activities by itself, so the pick intent
        // is answered on from by hand.
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the train list shows the trains of the date it names. */
    static void awaitList(TrainListFragment list) {
        assertTrue("list of the day", await(() -> {
            String date = SharedPreferencesUtils.getOrderData(list.mContext, "trainDate");
            // The date in preferences is compared with the first train's date, so a list still
            // holding the previous day's trains does not count as loaded.
            return list.isNetFinish == 1 && list.trainListResponseList != null && !list.trainListResponseList.isEmpty()
                    && TimeUtils.subdate(list.trainListResponseList.get(0).getFromTime()).equals(date);
        }));
    }

    /** From branchType 52: cities, search, then "next day" daysAhead times on the list (branchType 54), once each day's answer is in. */
    static TrainListFragment search(BranchActivity trainScreen, String from, String to, int daysAhead) {
        TrainFragment train = (TrainFragment) trainScreen.getCurrentFragment();
        tap(train.rl_go_city);
        pickCity(trainScreen, from);
        tap(train.rl_arrive_city);
        pickCity(trainScreen, to);
        tap(train.tv_search);
        TrainListFragment list = (TrainListFragment) trainScreen.getCurrentFragment();
        for (int i = 0; i < daysAhead; i++) {
            // a day's answer, which is empty once its last train has left
            assertTrue(await(() -> !list.ifVisableLoading));
            tap(list.rl_train_list_next);
        }
        awaitList(list);
        return list;
    }

    /** Taps a train of the list: its seats (branchType 84) open in a new screen. */
    static BranchActivity pickTrain(TrainListFragment list, String trainCode) {
        ListView lv = list.listview_train;
        for (int k = 0; k < list.trainListResponseList.size(); k++) {
            if (list.trainListResponseList.get(k).getTrainCode().equals(trainCode)) {
                tapItem(lv, k);
                // The seat screen opens as a new activity, which openNext expects to carry
                // branchType 84.
                BranchActivity seats = openNext(84);
                TrainSeatSelectFragment s = (TrainSeatSelectFragment) seats.getCurrentFragment();
                assertTrue("seats", await(() -> s.recycler_seat_list.getAdapter() != null && s.recycler_seat_list.getAdapter().getItemCount() > 0));
                return seats;
            }
        }
        throw new AssertionError(trainCode + " not in the list");
    }

    /** The seat row of a seat type on branchType 84. */
    static View seatRow(TrainSeatSelectFragment s, String seatType) {
        // Relies on getTicketType being in the same order as the recycler rows, so index k is the
        // row of ticket type k.
        for (int k = 0; k < s.getTicketType.size(); k++) {
            TrainListResponse.TicketType t = s.getTicketType.get(k);
            if (t.getSeatType().equals(seatType)) return row(s.recycler_seat_list, k);
        }
        throw new AssertionError("no seat type " + seatType);
    }

    /** Books a seat type on branchType 84; the order form (branchType 55) opens in the same screen. */
    static TrainOrderWriteFragment bookSeat(BranchActivity seats, String seatType) {
        TrainSeatSelectFragment s = (TrainSeatSelectFragment) seats.getCurrentFragment();
        tap(seatRow(s, seatType).findViewById(R.id.tv_booking_ticket));
        assertTrue("order form", await(() -> seats.getCurrentFragment() instanceof TrainOrderWriteFragment));
        TrainOrderWriteFragment w = (TrainOrderWriteFragment) seats.getCurrentFragment();
        awaitForm(w);
        return w;
    }

    /** Waits until the order form (branchType 55) has loaded what it asks the server for. */
    static void awaitForm(TrainOrderWriteFragment w) {
        // The form asks the server for cost centres, reasons, departments and insurance.
        // Passengers should not be added before all four are in.
        assertTrue("order form loaded", await(() -> !w.getCostCenterList.isEmpty() && !w.getResonsList.isEmpty()
                && !w.departmentList.isEmpty() && w.recycler_insur.getAdapter() != null));
    }

    /** On branchType 55: adds employees as passengers through the passenger picker (branchType 16). */
    static void addPassengers(BranchActivity screen, TrainOrderWriteFragment w, String... names) {
        tap(w.orderwrite_addpeople_lay);
        pickEmployees(screen, names);
        // The picker must hand control back to this form, with exactly one passenger per name
        // given.
        assertTrue("passengers", await(() -> screen.getCurrentFragment() == w && w.getInfoList.size() == names.length));
    }

    /**
     * Books through the app (home → search → seat → order form → checkout → Alipay): the logged-in
     * user books a seat on a train from 上海 to 杭州 daysAhead days on for the passengers. Returns
     * the order's id; the order waits for payment.
     */
    static String bookAndCheckout(String trainCode, String seatType, int daysAhead, String... passengers) {
        com.dorravo.feiba.fragment.CheckStandFragment checkout = toCheckout(trainCode, seatType, daysAhead, passengers);
        // The count before paying lets the wait below detect exactly one new order.
        int before = server.store.table("trainOrders").size();
        tap(checkout.rl_enter_pay);
        assertTrue("order made", await(() -> server.store.table("trainOrders").size() == before + 1));
        String id = null;
        // Keeps the last key the table yields. With a freshly cleared table and one booking, that
        // key is the new order.
        for (String k : server.store.table("trainOrders").keySet()) id = k;
        return id;
    }

    /** As bookAndCheckout, up to the checkout (branchType 93) without paying. */
    static com.dorravo.feiba.fragment.CheckStandFragment toCheckout(String trainCode, String seatType, int daysAhead, String... passengers) {
        BranchActivity seats = pickTrain(search(openTrainFromHome(), "上海", "杭州", daysAhead), trainCode);
        TrainOrderWriteFragment w = bookSeat(seats, seatType);
        addPassengers(seats, w, passengers);
        tap(w.orderwrite_pays);
        confirmDialog();
        return (com.dorravo.feiba.fragment.CheckStandFragment) seats.getCurrentFragment();
    }

    /** The train orders (branchType 57) from MyOrderActivity; returns its screen. */
    static BranchActivity openTrainOrders() {
        // screens opened before finish their page changes first: a page that sets its back button
        // cancels every request in flight (TitleManager.setFinish), the new list's too
        ShadowLooper.idleMainLooper();
        // A new MyOrderActivity is built for each call, so every call opens a fresh order list.
        Activity my = Robolectric.buildActivity(com.dorravo.feiba.activity.MyOrderActivity.class).setup().get();
        my.findViewById(R.id.rl_train_order).performClick();
        return openNext(57);
    }

    /** The page of a tab of branchType 57 (0 全部, 1 未完成, 2 退改签, 3 已完成), once it shows rows. */
    static com.dorravo.feiba.fragment.TrainOrderListPagerFragment orderTab(BranchActivity orders, int tab) {
        com.dorravo.feiba.fragment.TrainOrderListPagerFragment[] page = new com.dorravo.feiba.fragment.TrainOrderListPagerFragment[1];
        // The last page whose which equals tab is kept. If none matches, page[0] stays null and
        // reading list_all throws.
        for (androidx.fragment.app.Fragment f : fragments(orders)) {
            if (f instanceof com.dorravo.feiba.fragment.TrainOrderListPagerFragment
                    && ((com.dorravo.feiba.fragment.TrainOrderListPagerFragment) f).which == tab) {
                page[0] = (com.dorravo.feiba.fragment.TrainOrderListPagerFragment) f;
            }
        }
        RecyclerView rv = page[0].list_all;
        // A tab's list fills from a request, so callers get the page only once it has at least one
        // row.
        assertTrue("orders listed", await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0));
        return page[0];
    }

    /** Taps the first order of the 全部 tab: its detail (branchType 60) opens, once loaded. */
    static com.dorravo.feiba.fragment.TrainOrderDetailFragment openFirstOrder(BranchActivity orders) {
        tap(row(orderTab(orders, 0).list_all, 0));
        com.dorravo.feiba.fragment.TrainOrderDetailFragment d = (com.dorravo.feiba.fragment.TrainOrderDetailFragment) orders.getCurrentFragment();
        // The detail's response arrives from a request, and the fields callers read are only
        // filled after it.
        assertTrue("detail loaded", await(() -> d.response != null));
        return d;
    }
}
