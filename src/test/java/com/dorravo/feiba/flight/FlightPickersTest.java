/*
 * Covers the traveller picker and the cost split as reached from the flight order form.
 * managerAtTheForm signs in a user who may book without a trip application and lands on the order
 * form of one cabin; pickEmployees opens the picker, taps the rows showing the given names and
 * confirms. Because each tap toggles a row, a second visit with one name removes that traveller
 * from the order. The last test adds a new frequent traveller from the picker's second tab and
 * checks that it reaches both the order and the server's table.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.DivideDetailFragment;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.SelectPassPagerFragment;
import com.dorravo.feiba.fragment.SelectPassengerFrament;

import org.junit.Test;

import java.time.LocalDate;

/** The pickers the flight order form shares with the other areas: travellers (branchType 16) and the cost split (branchType 114). */
public class FlightPickersTest extends FlightTest {

    /** A manager (李四, no trip application needed) at the order form of CA1701's 60% cabin. */
    static OrderWriteFrament managerAtTheForm(BranchActivity[] screen) {
        signedIn("13800000002");
        // oneWayDetail leaves the flight's detail screen current and its activity in screen[0],
        // which the rest of this method and the tests use.
        AirDetailFragment detail = FlightBookingTest.oneWayDetail(screen, LocalDate.now().plusDays(10), "CA1701");
        // Every cabin row whose price reads 740 is tapped on its book button, which opens the
        // order form.
        for (int i = 0; i < detail.recycle_list.getAdapter().getItemCount(); i++) {
            View row = row(detail.recycle_list, i);
            if (text(row, R.id.airdetail_listprizes).equals("740")) tap(row.findViewById(R.id.ll_orders));
        }
        await(() -> screen[0].getCurrentFragment() instanceof OrderWriteFrament);
        OrderWriteFrament form = current(screen[0]);
        // The pay button's label is filled once the form has loaded, so an empty label means the
        // form is not ready yet.
        await(() -> form.orderwrite_pays.getText().length() > 0);
        return form;
    }

    @Test
    public void travellersArePickedFromTheCompanyAndTheCostSplitShowsThem() {
        BranchActivity[] screen = new BranchActivity[1];
        OrderWriteFrament form = managerAtTheForm(screen);
        assertEquals(0, form.getInfoList.size()); // a manager books for others: nobody yet

        pickEmployees(screen, form, "王五", "张三");
        // Confirming returns to the same form instance; the wait ends once both travellers are on
        // its list.
        await(() -> screen[0].getCurrentFragment() == form && form.getInfoList.size() == 2);
        // Names are compared as a set because their order on the form follows the picker's rows,
        // not the order they were passed in.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse p : form.getInfoList) names.add(p.getUserName());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("王五", "张三")), names);

        // a second visit shows both ticked; unticking 王五 leaves 张三 alone on the order
        pickEmployees(screen, form, "王五");
        await(() -> screen[0].getCurrentFragment() == form && form.getInfoList.size() == 1);
        assertEquals("张三", form.getInfoList.get(0).getUserName());

        // The contribution toggle is tapped, then the split row, which opens the split detail; it
        // must list one row for the one traveller left.
        tap(form.getView().findViewById(R.id.tv_pedestrian_contribution));
        tap(form.getView().findViewById(R.id.rl_line_spacing_msg));
        DivideDetailFragment split = current(screen[0]);
        androidx.recyclerview.widget.RecyclerView rows = split.getView().findViewById(R.id.recycler_divide);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Opens the picker from the form, taps the named employees' rows and confirms. */
    static void pickEmployees(BranchActivity[] screen, OrderWriteFrament form, String... names) {
        tap(form.orderwrite_addpeople_lay);
        SelectPassengerFrament picker = current(screen[0]);
        // The employee list lives in the picker's first pager fragment, passeng, not in the picker
        // itself.
        ListView people = picker.passeng.getView().findViewById(R.id.lv_list);
        // Waits until all three company employees have loaded, since rows built before then would
        // miss names.
        await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            // Matching uses contains on any text in the row, and each tap toggles the row, so a
            // row already ticked becomes unticked.
            for (String name : names) if (shows(row, name)) tap(rowClickable(row));
        }
        tap(picker.tv_enter);
    }

    @Test
    public void aNewTravellerIsSavedFromThePickerOntoTheOrder() {
        BranchActivity[] screen = new BranchActivity[1];
        OrderWriteFrament form = managerAtTheForm(screen);
        tap(form.orderwrite_addpeople_lay);
        SelectPassengerFrament picker = current(screen[0]);
        // Switching tab adds a second pager fragment; idling the looper lets it attach before the
        // child fragments are searched.
        picker.managerincl.tab_employees.getTabAt(1).select(); // 常用旅客
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        SelectPassPagerFragment travellers = null;
        for (androidx.fragment.app.Fragment f : picker.getChildFragmentManager().getFragments()) {
            // The frequent-traveller page is the SelectPassPagerFragment that is not passeng, the
            // employee page.
            if (f instanceof SelectPassPagerFragment && f != picker.passeng) travellers = (SelectPassPagerFragment) f;
        }
        tap(travellers.getView().findViewById(R.id.selectpass_add));
        AddPersonFragment add = current(screen[0]);
        ((android.widget.EditText) add.getView().findViewById(R.id.add_person_name)).setText("阿依古丽·买买提");
        ((android.widget.EditText) add.getView().findViewById(R.id.add_person_number)).setText("110101199201011235");
        ((android.widget.EditText) add.getView().findViewById(R.id.add_person_phone_number)).setText("13900000006");
        tap(add.getView().findViewById(R.id.add_person_btn));
        // from the order flow the new traveller goes straight onto the order
        assertTrue("the new traveller lands on the order", await(() -> screen[0].getCurrentFragment() == form && form.getInfoList.size() == 1));
        assertEquals("阿依古丽·买买提", form.getInfoList.get(0).getName());
        // A traveller added this way is marked as not an employee.
        assertEquals("0", form.getInfoList.get(0).getIsEmployee());
        assertEquals("ayiguli·maimaiti", form.getInfoList.get(0).getPinyin()); // "·" has no pinyin and is kept

        com.google.gson.JsonObject saved = latest("commonPassengers");
        assertEquals("阿依古丽·买买提", saved.get("name").getAsString());
        assertEquals("102", saved.get("ownerId").getAsString());
        // The order's traveller carries the id the server gave the saved record, which links the
        // two.
        assertEquals(saved.get("passengerId").getAsString(), form.getInfoList.get(0).getPassengerId());
    }

    /** The row's own view, which takes the tap (SelectPassengerEmplistListItemView wraps it). */
    static View rowClickable(View row) {
        // A row that does not take clicks itself is treated as the wrapper, and its first child
        // gets the tap.
        return row.isClickable() ? row : ((android.view.ViewGroup) row).getChildAt(0);
    }
}
