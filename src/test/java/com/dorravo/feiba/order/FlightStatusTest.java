/*
 * Tests flight status search: by flight number, following the flight, booking from its detail,
 * then the followed tab and a route search. One BranchActivity hosts the query pager, the result
 * list and the detail, and back presses return to the pager. page finds a tab's fragment among the
 * activity's fragments by the position at the end of its tag. Follow state is checked in the
 * server store's flightFocus table, both after following and after unfollowing.
 */
package com.dorravo.feiba.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.FlightDynamicQueryDetailFragment;
import com.dorravo.feiba.fragment.FlightDynamicQueryFragment;
import com.dorravo.feiba.fragment.FlightDynamicQueryPageFragment;
import com.dorravo.feiba.fragment.FlightdDynamicListFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Flight status by number and by route, follow and unfollow, detail, book from it. */
public class FlightStatusTest extends AppTest {

    static FlightDynamicQueryPageFragment page(BranchActivity branch, int position) {
        // Searches every fragment of the activity, and returns null when the tab's page has not
        // been created yet.
        for (Fragment f : fragments(branch)) {
            // FragmentPagerAdapter tags its pages with a name ending in ":" and the position, so
            // the suffix picks out the tab.
            if (f instanceof FlightDynamicQueryPageFragment && f.getTag().endsWith(":" + position)) {
                return (FlightDynamicQueryPageFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aFlightIsFoundByNumberFollowedAndBookedAndARouteListsItsFlights() {
        signedIn("13800000001");
        BranchActivity branch = open(BranchActivity.AIRTICKET);
        Screens.go(branch.findViewById(R.id.rl_the_flight_dynamic)::performClick);
        assertTrue(branch.getCurrentFragment() instanceof FlightDynamicQueryFragment);

        FlightDynamicQueryPageFragment byNumber = page(branch, 0);
        byNumber.input_fly_num.setText("CA1005");
        Screens.go(byNumber.tv_search::performClick);
        FlightdDynamicListFragment list = (FlightdDynamicListFragment) branch.getCurrentFragment();
        // A search by number must give exactly one row, the flight typed.
        await(() -> list.rececler_flight.getAdapter() != null && list.rececler_flight.getAdapter().getItemCount() == 1);
        View row = shownRow(list.rececler_flight, 0);
        assertEquals("CA1005", ((TextView) row.findViewById(R.id.tv_fly_num)).getText().toString());
        assertEquals("首都国际机场T3", ((TextView) row.findViewById(R.id.tv_airport_name)).getText().toString());
        Screens.go(row::performClick);

        FlightDynamicQueryDetailFragment detail = (FlightDynamicQueryDetailFragment) branch.getCurrentFragment();
        // Both the content and the booking entry must be visible before following or booking,
        // since both depend on the loaded detail.
        await(() -> detail.scrollview_content.getVisibility() == View.VISIBLE
                && detail.ll_preferential_ticket.getVisibility() == View.VISIBLE);
        assertEquals("国航", detail.tv_airline_short_name.getText().toString());
        detail.tv_follow_fly.performClick();
        await(() -> "取消关注".equals(detail.tv_follow_fly.getText().toString()));
        // The follow key is built from the flight number and the stored trainDate with its dashes
        // removed, so yyyy-MM-dd becomes yyyyMMdd.
        String today = SharedPreferencesUtils.getOrderData(context(), "trainDate").replace("-", "");
        assertTrue(server.store.table("flightFocus").containsKey("101|CA1005-" + today));

        // book from the status: the flight list of the route opens (branchType 9)
        detail.ll_preferential_ticket.performClick();
        // Booking opens the route's flight list (branchType 9) in a new activity, and the route's
        // departure and arrival codes are stored in the shared preferences for it.
        Intent book = shadowOf(branch).getNextStartedActivity();
        assertEquals(9, book.getIntExtra("branchType", -1));
        assertEquals("PEK", SharedPreferencesUtils.getOrderData(context(), "airStartcityOnecode"));
        assertEquals("SHA", SharedPreferencesUtils.getOrderData(context(), "airStartcityTwocode"));

        // back to the query: the followed tab lists it, and a tap there unfollows
        Screens.go(branch::onBackPressed);
        Screens.go(branch::onBackPressed);
        TabLayout tabs = branch.findViewById(R.id.order_hotel_list_tab);
        tabs.getTabAt(2).select();
        // Idling lets the pager create the followed tab's page before page looks it up.
        ShadowLooper.idleMainLooper();
        FlightDynamicQueryPageFragment followed = page(branch, 2);
        await(() -> followed.rececler_flight.getAdapter() != null && followed.rececler_flight.getAdapter().getItemCount() == 1);
        shownRow(followed.rececler_flight, 0).findViewById(R.id.rl_focus).performClick();
        // The focus tap unfollows on the server; the test waits until the flightFocus table is
        // empty.
        await(() -> server.store.table("flightFocus").isEmpty());
        tabs.getTabAt(1).select();
        FlightDynamicQueryPageFragment byRoute = page(branch, 1);
        Screens.go(byRoute.tv_city_search::performClick);
        FlightdDynamicListFragment routes = (FlightdDynamicListFragment) branch.getCurrentFragment();
        // A route search lists 4 flights; its first row shows a different airport than the number
        // search did.
        await(() -> routes.rececler_flight.getAdapter() != null && routes.rececler_flight.getAdapter().getItemCount() == 4);
        assertEquals("萧山国际机场T3", ((TextView) shownRow(routes.rececler_flight, 0).findViewById(R.id.tv_airport_name)).getText().toString());
    }
}
