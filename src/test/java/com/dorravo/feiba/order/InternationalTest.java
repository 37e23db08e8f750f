/*
 * Drives an international flight request end to end with Robolectric. The form on a BranchActivity
 * is filled: two cities from a picker activity whose result is handed back by hand, a date from a
 * dialog, the business cabin, a count of three and three travellers. It is then submitted. The
 * single request stored on the test server is then matched against the orders tab row, the
 * my-orders list and the detail screen. pickCity and addEmployees each end with the form current
 * again, so the main test can go on in order. A second test checks that the city picker drops its
 * location listener when it is destroyed.
 */
package com.dorravo.feiba.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MyOrderActivity;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.InternationOrderListFragment;
import com.dorravo.feiba.fragment.InternationalCityListFragment;
import com.dorravo.feiba.fragment.InternationalOrderDetailFragment;
import com.dorravo.feiba.fragment.InternationalSubmitFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.fragment.SelectPassPagerFragment;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** An international booking request from the flight search (two employees and a new traveller, business mode), its row on the orders tab, then my requests and one's detail. */
public class InternationalTest extends AppTest {

    /** A tap on a city field opens the city picker (branchType 72); it is searched and the first match taken. */
    void pickCity(BranchActivity form, android.view.View field, String city) {
        // Clicking the field starts the picker for a result; Robolectric does not launch it, so
        // the started intent is read from the shadow and opened by hand.
        field.performClick();
        Intent pickerIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        BranchActivity picker = open(pickerIntent);
        InternationalCityListFragment cities = (InternationalCityListFragment) picker.getCurrentFragment();
        // The query is typed only once the full list's adapter is set, so the list has been filled
        // first.
        await(() -> cities.mListView.getAdapter() != null);
        cities.searchBox.setText(city);
        ListView results = cities.mResultListView;
        // The result list needs a layout pass before getChildAt(0) can return a row; unlaid, it
        // has no child views.
        Screens.layout(results);
        results.performItemClick(results.getChildAt(0), 0, 0);
        // Delivers RESULT_OK for the same request intent, as the picker finishing would; no data
        // intent goes with it.
        shadowOf(form).receiveResult(pickerIntent, Activity.RESULT_OK, null);
    }

    /** 添加乘机人 → the passenger picker (branchType 16): employees ticked and confirmed, back on the form. */
    void addEmployees(BranchActivity branch, InternationAirTicketFragment form, String... names) {
        tap(form.orderwrite_addpeople_lay);
        pickEmployees(branch, names);
        // Confirms the passenger picker has closed and the form fragment is shown again.
        assertEquals(form, branch.getCurrentFragment());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anInternationalRequestIsSubmittedAndListedWithItsDetail() {
        loggedInAs("13800000001");
        SharedPreferencesUtils.putOrderData(context(), "typeStyle", "0"); // business mode, as the home tab sets it
        BranchActivity branch = open(BranchActivity.AIRTICKET);
        // The confirm button on the air-ticket screen switches it to the international form.
        Screens.go(branch.findViewById(R.id.bt_ok)::performClick); // 国际机票
        InternationAirTicketFragment form = (InternationAirTicketFragment) branch.getCurrentFragment();

        pickCity(branch, form.tv_start_city_name, "东京");
        pickCity(branch, form.tv_arrive_city_name, "曼谷");
        assertEquals("东京", form.tv_start_city_name.getText().toString());
        assertEquals("曼谷", form.tv_arrive_city_name.getText().toString());
        form.tv_start_date.performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        // Ten days from now keeps the date in the future. Calendar.MONTH is zero-based, as
        // DatePicker.updateDate expects, so the values pass straight through.
        Calendar in10 = Calendar.getInstance();
        in10.add(Calendar.DAY_OF_MONTH, 10);
        ((DatePicker) dates.findViewById(R.id.datepicker)).updateDate(in10.get(Calendar.YEAR), in10.get(Calendar.MONTH), in10.get(Calendar.DAY_OF_MONTH));
        dates.findViewById(R.id.tv_enter).performClick();
        // The business cabin chosen here is what later comes back as the stored seatName.
        form.radio_group_shipping.check(R.id.radio_button_business);
        // The count of three matches the three travellers added below and the passengerCount
        // checked after submitting.
        form.edit_person_num.setText("3");
        addEmployees(branch, form, "李四", "王五");
        assertEquals(2, form.getInfoList.size());
        assertEquals("王五", form.getInfoList.get(1).getName());
        // a third traveller, new to the company's lists, added from the picker's 出行人 tab
        tap(form.orderwrite_addpeople_lay);
        SelectPassengerFrament picker = current(branch);
        // Selecting the second tab builds its pager page; idling the main looper lets that
        // fragment attach before it is searched for.
        picker.managerincl.tab_employees.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The picker holds several SelectPassPagerFragment pages. The one that is not
        // picker.passeng is the second tab's page, whose add button opens AddPersonFragment.
        for (Fragment f : picker.getChildFragmentManager().getFragments()) {
            if (f instanceof SelectPassPagerFragment && f != picker.passeng) tap(f.getView().findViewById(R.id.selectpass_add));
        }
        AddPersonFragment add = current(branch);
        ((EditText) add.getView().findViewById(R.id.add_person_name)).setText("赵六");
        ((EditText) add.getView().findViewById(R.id.add_person_number)).setText("110101199201011235");
        ((EditText) add.getView().findViewById(R.id.add_person_phone_number)).setText("13900000006");
        tap(add.getView().findViewById(R.id.add_person_btn));
        // Waits on both conditions, because the form can be current before the new traveller has
        // been appended to its list.
        await(() -> branch.getCurrentFragment() == form && form.getInfoList.size() == 3);
        assertEquals("赵六", form.getInfoList.get(2).getName());
        // The child count depends on the 360x640dp qualifier above; on a smaller screen fewer rows
        // might be laid out.
        assertEquals(3, form.orderwrite_infor.getChildCount()); // all three laid out on a 360x640dp phone
        form.rl_submit_reservation.performClick();
        // Submitting shows a confirm dialog, and only its confirm button sends the request.
        Screens.go(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm)::performClick);
        await(() -> branch.getCurrentFragment() instanceof InternationalSubmitFragment);
        // Taking the first value only works because this test stores exactly one international
        // request.
        JsonObject request = server.store.table("intlFlightOrders").values().iterator().next();
        assertEquals("商务舱", request.get("seatName").getAsString());
        assertEquals("张三", request.get("contactName").getAsString());
        assertEquals("3", request.get("passengerCount").getAsString());

        // the orders tab lists it from departure to arrival
        OrderListHomePagerFragment all = (OrderListHomePagerFragment) OrderListTest.ordersTab().fragmentList.get(0);
        // Departure and arrival are joined by a bare hyphen here, unlike the spaced form the
        // domestic list shows.
        assertEquals("东京-曼谷", text(shownRow(all.list_all, 0), R.id.item_orderlist_cityform));

        // my orders → international requests → the request's detail
        Robolectric.buildActivity(MyOrderActivity.class).setup().get().findViewById(R.id.rl_inter_plane_order).performClick();
        BranchActivity mine = nextBranch();
        InternationOrderListFragment list = (InternationOrderListFragment) mine.getCurrentFragment();
        // Waits for exactly one row, the request submitted above.
        await(() -> list.inter_fly_order_list.getAdapter() != null && list.inter_fly_order_list.getAdapter().getItemCount() == 1);
        Screens.go(shownRow(list.inter_fly_order_list, 0)::performClick);
        InternationalOrderDetailFragment detail = (InternationalOrderDetailFragment) mine.getCurrentFragment();
        await(() -> "东京-曼谷".equals(detail.tv_international_city.getText().toString()));
        assertEquals("3", detail.tv_passenger_num.getText().toString());
        // The request number is assigned by the server, so it is read from the stored record
        // rather than written out.
        assertEquals(request.get("applyNumber").getAsString(), detail.tv_demand_num.getText().toString());
    }

    @Test
    public void theCityPickerStopsAskingForTheLocationWhenItCloses() {
        loggedInAs("13800000001");
        // Without the coarse-location grant the picker would have no reason to register for
        // updates, and the first check would fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // interCityType tells the picker which field it is choosing for; here the departure city.
        SharedPreferencesUtils.putOrderData(context(), "interCityType", "出发城市");
        // setup() runs create, start, resume and visible, so the fragment exists before it is
        // read.
        ActivityController<BranchActivity> picker = Robolectric.buildActivity(BranchActivity.class, new Intent(context(), BranchActivity.class)
                .putExtra("branchType", BranchActivity.INTERNATIONALCITYLIST)).setup();
        InternationalCityListFragment cities = (InternationalCityListFragment) picker.get().getCurrentFragment();
        await(() -> cities.mListView.getAdapter() != null);
        Screens.layout(cities.mListView); // its first row, the located city, asks for the location
        ShadowLocationManager location = shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE));
        // Exactly one listener means laying out the first row registered a single update request.
        assertEquals(1, location.getLocationUpdateListeners().size());
        picker.pause().stop().destroy(); // closed before a fix came
        // Destroying the activity before any fix arrived must remove that listener, leaving none.
        assertEquals(0, location.getLocationUpdateListeners().size());
    }
}
