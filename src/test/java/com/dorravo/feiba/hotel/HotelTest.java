/*
 * Helpers for tests that walk the hotel booking screens in order, from the search form through the
 * city and date pickers, keyword search, result list and hotel detail to the order form.
 * openSearch must run first, because it fills the shared fields search and form that every other
 * helper reads and taps. Pickers that open in a BranchActivity of their own are started from a
 * captured Intent, and their result is handed back to search by hand. Screens that replace the
 * form inside search are read back through getCurrentFragment after each step.
 */
package com.dorravo.feiba.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.HotelDateFragment;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.KwHotelAddFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/** The hotel screens as a user goes through them: search form, pickers, list, detail, order form. */
abstract class HotelTest extends AppTest {
    /**
     * The hotel BranchActivity opened by openSearch; every later screen of the flow is read
     * through its getCurrentFragment.
     */
    BranchActivity search;
    /**
     * The search form as first shown in search; helpers return to it after each picker, and
     * pickStay asserts that return.
     */
    HotelFragment form;

    /** The newest showing dialog of a class (error dialogs of other requests may stand above it). */
    static <T extends Dialog> T shown(Class<T> type) {
        // Waits for a showing dialog that is an instance of the class; a subclass also matches,
        // and the cast only narrows the type for the caller.
        Dialog d = awaitDialog(type::isInstance);
        assertNotNull(type.getSimpleName() + " is shown", d);
        return type.cast(d);
    }

    /** A showing dialog with that message (alert_message), once one appears. */
    static Dialog saying(String message) {
        // Matches by the dialog's message text, so the test does not depend on which class of
        // dialog shows it.
        Dialog d = awaitDialog(x -> message.equals(message(x)));
        assertNotNull("a dialog says " + message, d);
        return d;
    }

    /**
     * Logs in a booker who books for himself, in a company that asks no trip application for
     * hotels, and opens the hotel search from the home tab.
     */
    void openSearch(String phone) {
        // Both flags are written to the stored user record before loggedInAs and before
        // MainActivity is built, so the screens below read them from the first request.
        server.store.findUser("DEMO", phone).record.addProperty("orderRole", "1");
        server.store.findUser("DEMO", phone).record.addProperty("travelAuditIsOpen", "0");
        loggedInAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued on the main looper during setup, so the home tab is in place
        // before the hotel entry is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_hotel).performClick();
        // Takes the BranchActivity that the click started; from here on, search hosts the whole
        // flow.
        search = openNext(BranchActivity.HOTEL);
        form = (HotelFragment) search.getCurrentFragment();
        // the location stand-in puts the device in Beijing
        await(() -> "北京".contentEquals(form.tv_hotel_location.getText()));
    }

    /** The city picker (branchType 43) opens in a BranchActivity of its own; a city is searched and chosen. */
    void pickCity(String name) {
        form.tv_hotel_location.performClick();
        // The Intent is kept so the same one can be handed back with receiveResult once the picker
        // closes.
        Intent intent = nextStarted();
        BranchActivity cities = open(intent);
        HotelCityListFragment picker = (HotelCityListFragment) cities.getCurrentFragment();
        // The picker is only usable once its city adapter is loaded; typing earlier would leave no
        // results to pick from.
        await(() -> picker.mCityAdapter != null);
        picker.managerincl.edit_input.setText(name);
        // Position 0 is the first match for the typed name; the view argument is null because only
        // the position is used.
        picker.mResultListView.performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        // The result carries no Intent data; the assertion below checks that the form still shows
        // the chosen name.
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(name, form.tv_hotel_location.getText().toString());
    }

    /** Check-in and check-out picked on the calendar (branchType 39). */
    void pickStay(int fromToday, int nights) {
        pickDay(form.ll_hotel_go_date, LocalDate.now().plusDays(fromToday));
        // Check-out is counted from today too, so for fromToday 1 and nights 2 the days picked are
        // today plus 1 and today plus 3, and the label reads 共2晚.
        pickDay(form.ll_hotel_back_date, LocalDate.now().plusDays(fromToday + nights));
        assertEquals(form, search.getCurrentFragment());
        assertEquals("共" + nights + "晚", form.tv_hotel_time.getText().toString());
    }

    /**
     * The calendar replaces the form inside search; the day is delivered straight to its listener
     * as a LocalDate string such as 2030-05-01, and the main looper is idled so the calendar can
     * close and the form come back.
     */
    void pickDay(View field, LocalDate day) {
        tap(field);
        ((HotelDateFragment) search.getCurrentFragment()).onDaySelectListener(null, day.toString());
        ShadowLooper.idleMainLooper();
    }

    /** The keyword screen (branchType 37, its own BranchActivity): the word typed and searched. */
    KwHotelAddFragment typeKeyword(String word) {
        form.tv_keyword_hotel_address.performClick();
        Intent intent = nextStarted();
        BranchActivity keywords = open(intent);
        KwHotelAddFragment kw = (KwHotelAddFragment) keywords.getCurrentFragment();
        kw.managerincl.edit_input.setText(word);
        // The search action is sent only after suggestions have arrived, so the keyword screen has
        // finished its request before it closes.
        await(() -> kw.tipAdapter.getItemCount() > 0);
        kw.managerincl.edit_input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(keywords.isFinishing());
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, null);
        // The keyword fragment is returned so a caller can still look at its suggestions after the
        // screen has finished.
        return kw;
    }

    /** The list (branchType 38) for the form's city, stay and keyword. */
    HotelListFragment query() {
        tap(form.tv_hotel_query);
        HotelListFragment list = (HotelListFragment) search.getCurrentFragment();
        // The list counts as loaded once isNetFinish reaches 1; reading rows before that would see
        // an empty list.
        await(() -> list.isNetFinish == 1);
        return list;
    }

    /** A hotel's detail (branchType 40) from its row in the list. */
    HotelDetailsFragment openHotel(HotelListFragment list, int row) {
        tap(row(list.mRecyclerView, row));
        HotelDetailsFragment detail = (HotelDetailsFragment) search.getCurrentFragment();
        // The detail is ready to book from only once its room adapter exists, which book relies
        // on.
        await(() -> detail.newAdapter != null);
        return detail;
    }

    /** "订" on a room's rate plan: the order form (branchType 45) with the booker as the guest. */
    HotelOrderWriteFragment book(HotelDetailsFragment detail, int room, int plan) {
        later();
        // The rate-plan row is built straight from the expandable adapter (group room, child plan,
        // no recycled view), and its 订 button is clicked without scrolling the list.
        detail.newAdapter.getChildView(room, plan, false, null, detail.expandableListView)
                .findViewById(R.id.ll_orders).performClick();
        ShadowLooper.idleMainLooper();
        HotelOrderWriteFragment write = (HotelOrderWriteFragment) search.getCurrentFragment();
        // Waits until the first guest has a name, the booker filled in as the default guest.
        await(() -> write.hotelPersonList.get(0).getName() != null);
        return write;
    }
}
