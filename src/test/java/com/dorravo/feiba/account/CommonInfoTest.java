/*
 * Robolectric tests that drive the common-traveller and delivery-address screens of BranchActivity
 * end to end against the in-process server, whose store tables are seeded per logged-in phone and
 * read back with record(). The commonInfo, listOf and spin helpers are shared by the tests:
 * commonInfo navigates from the Me tab into one of the two lists, listOf waits until that list
 * shows an exact row count, and spin turns one wheel of the district picker with synthetic
 * touches. Each test checks what is shown on screen and what the server stored.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteCompanyDialog;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.CommonAddressFrament;
import com.dorravo.feiba.popupwindow.AddConstantPersonPopupWindow;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityPickDaoImpl;
import com.dorravo.feiba.widget.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Common travellers (branchType 22 → 23 → 13, 116) and delivery addresses (branchType 23 → 18 with the district picker, branchType 17). */
public class CommonInfoTest extends AccountTest {

    /** Me tab → 常用信息 (branchType 22) → travellers or addresses (branchType 23). */
    static BranchActivity commonInfo(int item) {
        // Row index 2 of the Me tab leads to the common-info branch; later() then runs before the
        // item click, as it does before most clicks in this class that open another fragment.
        meRow(meTab(), 2);
        BranchActivity branch = openNext(BranchActivity.COMMONINFO);
        later();
        current(branch).getView().findViewById(item).performClick();
        return branch;
    }

    /**
     * Returns only once the current fragment is a CommonAddressFrament whose adapter holds exactly
     * rows items, so callers can use it as a barrier after an add or a delete.
     */
    static CommonAddressFrament listOf(BranchActivity branch, int rows) {
        await(() -> branch.getCurrentFragment() instanceof CommonAddressFrament
                && ((CommonAddressFrament) branch.getCurrentFragment()).list.getAdapter() != null
                && ((CommonAddressFrament) branch.getCurrentFragment()).list.getAdapter().getItemCount() == rows);
        CommonAddressFrament list = (CommonAddressFrament) branch.getCurrentFragment();
        // Repeats the count check so that a mismatch is reported with the expected and actual
        // numbers.
        assertEquals(rows, list.list.getAdapter().getItemCount());
        return list;
    }

    /** Drags a wheel of the district picker down by n rows and lets go. */
    static void spin(WheelView wheel, int n) {
        // Assumes each wheel row is 40 dp high; at density 1.0 and n = 2 the finger moves from y
        // 500 up to y 420.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The down, move and up events are stamped 10 ms apart and keep x at 10, so the wheel sees
        // a short vertical drag and then settles on the row it was dragged to.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 500 - n * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 500 - n * row, 0));
    }

    @Test
    public void aTravellerIsAddedChangedAndRemoved() {
        // This user's seeded data gives one traveller, which the row-count check below relies on.
        loggedInAs("13800000001");
        BranchActivity branch = commonInfo(R.id.commoninfo_passenger);
        CommonAddressFrament list = listOf(branch, 1);
        assertEquals("张三", text(shownRow(list.list, 0), R.id.commonpass_name));

        later();
        list.getView().findViewById(R.id.shipaddress_lay).performClick();
        AddPersonFragment add = current(branch);
        add.name.setText("赵敏");
        add.number.setText("110101199203031234");
        add.phone.setText("13900000021");
        add.getView().findViewById(R.id.add_person_btn).performClick();
        list = listOf(branch, 2);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = record("commonPassengers", "name", "赵敏");
        assertEquals("13900000021", kept.get("phone").getAsString());
        assertEquals("0", kept.get("isEmployee").getAsString());

        // change the phone
        later();
        shownRow(list.list, 1).findViewById(R.id.shipaddress_laybig).performClick();
        AddPersonFragment edit = current(branch);
        assertEquals("110101199203031234", edit.number.getText().toString());
        edit.phone.setText("13900000022");
        edit.getView().findViewById(R.id.add_person_btn).performClick();
        // An edit leaves the row count at 2, so listOf alone cannot tell the save finished;
        // waiting for the stored phone to change gives the barrier.
        await(() -> "13900000022".equals(record("commonPassengers", "name", "赵敏").get("phone").getAsString()));
        list = listOf(branch, 2);

        // remove
        shownRow(list.list, 1).findViewById(R.id.myorder_delete).performClick();
        // Delete needs a confirmation; the row goes away only after the dialog is accepted.
        Dialogs.confirm("是否删除?");
        listOf(branch, 1);
        assertEquals(null, record("commonPassengers", "name", "赵敏"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResidentForeignerPicksTheCountryOfTheCard() {
        loggedInAs("13800000002");
        BranchActivity branch = commonInfo(R.id.commoninfo_passenger);
        CommonAddressFrament list = listOf(branch, 1);
        later();
        list.getView().findViewById(R.id.shipaddress_lay).performClick();
        AddPersonFragment add = current(branch);

        add.getView().findViewById(R.id.add_person_rl).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView typeList = types.findViewById(R.id.add_person_recycler);
        // Index 6 of the document-type dialog is the foreign permanent-resident card, which is the
        // type that makes the nationality row visible.
        shownRow(typeList, 6).performClick(); // 外国人永久居留身份证
        assertEquals("外国人永久居留身份证", add.typeTv.getText().toString());
        assertEquals(View.VISIBLE, add.getView().findViewById(R.id.ll_nation_area).getVisibility());

        later();
        add.getView().findViewById(R.id.ll_nation_area).performClick();
        assertEquals("CountryFragment", current(branch).getClass().getSimpleName());
        View countries = branch.getCurrentFragment().getView();
        // Typing into the search box is only meaningful once the full country list has an adapter,
        // so the test waits for it first.
        await(() -> ((ListView) countries.findViewById(R.id.listview_all_city)).getAdapter() != null);
        branch.getCurrentFragment().managerincl.edit_input.setText("新加");
        ListView found = countries.findViewById(R.id.listview_search_result);
        assertEquals(1, found.getAdapter().getCount());
        later();
        // Picking the single search hit pops the country screen and returns to the same
        // AddPersonFragment instance, so its other fields keep their values.
        found.performItemClick(null, 0, 0);
        assertTrue(current(branch) == add);
        assertEquals("新加坡", add.tv_nation_area.getText().toString());

        add.name.setText("陈美玲");
        add.number.setText("SGP310000199001011234");
        add.phone.setText("13900000031");
        add.term_of_validity.performClick();
        Dialog validity = ShadowDialog.getLatestDialog();
        ((DatePicker) validity.findViewById(R.id.datepicker)).updateDate(2030, 5, 30);
        // DatePicker months are zero-based, so month 5 set above is stored as 06 in cardEndTime.
        validity.findViewById(R.id.tv_enter).performClick();
        add.tv_date_of_birth.performClick();
        // The birthday picker is a PopupWindow rather than a Dialog, so it is fetched from the
        // application's latest popup instead of ShadowDialog.
        PopupWindow birthday = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) birthday.getContentView().findViewById(R.id.datepicker)).updateDate(1990, 0, 1);
        birthday.getContentView().findViewById(R.id.tv_enter).performClick();
        add.getView().findViewById(R.id.cb_girl).performClick();
        add.getView().findViewById(R.id.add_person_btn).performClick();

        listOf(branch, 2);
        JsonObject kept = record("commonPassengers", "name", "陈美玲");
        // The card type chosen at row 6 is stored as idcardType "8", and cb_girl is stored as sex
        // "2".
        assertEquals("8", kept.get("idcardType").getAsString());
        assertEquals("新加坡", kept.get("country").getAsString());
        assertEquals("2030-06-30", kept.get("cardEndTime").getAsString());
        assertEquals("1990-01-01", kept.get("birthday").getAsString());
        assertEquals("2", kept.get("sex").getAsString());
    }

    @Test
    public void anAddressIsAddedWithTheDistrictPickerChangedAndRemoved() {
        loggedInAs("13800000003");
        BranchActivity branch = commonInfo(R.id.commoninfo_address);
        // Drains pending main-thread work so the address list screen has finished loading before
        // the add button is clicked.
        ShadowLooper.idleMainLooper();
        later();
        branch.getCurrentFragment().getView().findViewById(R.id.tv_add_address).performClick();
        View form = current(branch).getView();
        assertEquals("AddShipDistFrament", branch.getCurrentFragment().getClass().getSimpleName());
        // The picker is only opened after the local city database returns rows.
        await(() -> new CityPickDaoImpl(context()).select().size() > 0);

        ((EditText) form.findViewById(R.id.addshipdist_name)).setText("王五");
        ((EditText) form.findViewById(R.id.addshipdist_phone)).setText("13800000003");
        ((EditText) form.findViewById(R.id.addshipdist_details)).setText("科技园路8号");
        form.findViewById(R.id.addshipdist_dist_lays).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each spin moves a wheel by that many rows from where it starts; the combined result is
        // checked on the form text below.
        spin(picker.findViewById(R.id.city_picker_province), 2); // 广东省
        spin(picker.findViewById(R.id.city_picker_city), 1);     // 深圳市
        spin(picker.findViewById(R.id.city_picker_area), 1);     // 南山区
        picker.findViewById(R.id.dialog_citypicker_btn).performClick();
        assertEquals("广东省深圳市南山区", text(form, R.id.addshipdist_dist));
        later();
        form.findViewById(R.id.addshipdist_save).performClick();

        CommonAddressFrament list = listOf(branch, 1);
        JsonObject kept = record("deliveryAddresses", "receiveName", "王五");
        // The server keeps city and district as separate fields, while the list row joins
        // province, city, district and street into one string.
        assertEquals("深圳市", kept.get("receiveCity").getAsString());
        assertEquals("南山区", kept.get("receiveDistrict").getAsString());
        assertEquals("广东省深圳市南山区科技园路8号", text(shownRow(list.list, 0), R.id.shipaddress_address));

        // change the street
        later();
        shownRow(list.list, 0).findViewById(R.id.shipaddress_updates).performClick();
        View edit = current(branch).getView();
        // The edit form reopens with the previously picked district filled in, so only the street
        // needs changing.
        assertEquals("广东省深圳市南山区", text(edit, R.id.addshipdist_dist));
        ((EditText) edit.findViewById(R.id.addshipdist_details)).setText("科技园路9号");
        later();
        edit.findViewById(R.id.addshipdist_save).performClick();
        await(() -> "科技园路9号".equals(record("deliveryAddresses", "receiveName", "王五").get("receiveAddress").getAsString()));
        list = listOf(branch, 1);

        // remove
        shownRow(list.list, 0).findViewById(R.id.myorder_delete).performClick();
        Dialogs.confirm("是否删除?");
        // Deletion is confirmed by waiting for the server table to empty.
        await(() -> server.store.table("deliveryAddresses").isEmpty());
        assertTrue(server.store.table("deliveryAddresses").isEmpty());
    }

    @Test
    public void theOrderFormPicksADeliveryAddressOfTheUserOrTheCompany() {
        loggedInAs("13800000001");
        // Seeds one address owned by the user (addressType "0") directly in the server store; with
        // the company address this makes the two rows the list waits for.
        JsonObject mine = new JsonObject();
        for (String[] kv : new String[][]{{"addressId", "7001"}, {"addressType", "0"}, {"ownerId", "101"}, {"receiveName", "张三"},
                {"receivePhone", "13800000001"}, {"receiveProvince", "浙江省"}, {"receiveCity", "杭州市"}, {"receiveDistrict", "西湖区"},
                {"receiveAddress", "文三路1号"}}) mine.addProperty(kv[0], kv[1]);
        server.store.table("deliveryAddresses").put("7001", mine);
        // as the flight order form (OrderWriteFrament) opens branchType 17
        BranchActivity branch = open(BranchActivity.COMMONINFO);
        // These extras stand in for what the flight order form passes when asking for an address;
        // after a pick the activity's intent carries the result instead.
        android.content.Intent ask = new android.content.Intent();
        ask.putExtra("shipAddress", "-1");
        ask.putExtra("addshiptype", "0");
        branch.setmIntent(ask);
        later();
        current(branch).sendGoBroadcast(BranchActivity.SHIPDEST);
        View screen = current(branch).getView();
        RecyclerView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // the company's and the user's lists arrive in either order
        int company = shownRow(list, 0).findViewById(R.id.tv_qiye_address).getVisibility() == View.VISIBLE ? 0 : 1;
        // substring(9) drops the first nine characters of the shown address and compares only the
        // rest; a province, city and district such as the one picked in the address test take
        // exactly nine.
        assertEquals("示例路1号示例大厦", text(shownRow(list, company), R.id.shipaddress_address).substring(9));

        shownRow(list, company).findViewById(R.id.myorder_delete).performClick();
        // The company address has a delete button but only answers with a toast.
        assertEquals("企业地址不能删除", ShadowToast.getTextOfLatestToast());

        // Choosing the user's address returns to CommonInfoFrament with addshiptype switched from
        // "0" to "1", and _id and _details holding the chosen address id and full text.
        shownRow(list, 1 - company).findViewById(R.id.shipaddress_laybig).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("CommonInfoFrament", branch.getCurrentFragment().getClass().getSimpleName());
        assertEquals("1", branch.getmIntent().getStringExtra("addshiptype"));
        assertEquals("7001", branch.getmIntent().getStringExtra("_id"));
        assertEquals("浙江省杭州市西湖区文三路1号", branch.getmIntent().getStringExtra("_details"));
    }

    @Test
    public void theDocumentTypePopupListsTheTypes() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View content = LayoutInflater.from(screen).inflate(R.layout.add_person_popwindow, null);
        // Built on a bare Activity with a null second argument; in this state the list holds six
        // types, whereas the dialog inside the add form has a row at index 6.
        PopupWindow types = new AddConstantPersonPopupWindow(screen, null, content);
        types.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView list = types.getContentView().findViewById(R.id.add_person_recycler);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("护照", text(shownRow(list, 1), R.id.item_add_person_tv));
    }

    @Test
    public void theOrderConfirmationShowsTheTitleAndMessageItIsGiven() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog only shows the title and message it is given, and both are looked up as shown
        // text.
        new OrderWriteCompanyDialog(screen, "改签确认", "确认改签该航班？").show();
        assertTrue(Dialogs.shown("改签确认"));
        assertTrue(Dialogs.shown("确认改签该航班？"));
    }

    @Test
    public void employeesAreNotEditedAndBadOrRepeatedCertificatesAreRefused() {
        loggedInAs("13800000003");
        BranchActivity branch = commonInfo(R.id.commoninfo_passenger);
        CommonAddressFrament list = listOf(branch, 1);
        // This user's seeded traveller is an employee, so clicking the row only shows a toast and
        // stays on the list, which is why no later() precedes it.
        shownRow(list.list, 0).findViewById(R.id.shipaddress_laybig).performClick();
        assertEquals("本企业员工不可进行编辑", ShadowToast.getTextOfLatestToast());

        later();
        list.getView().findViewById(R.id.shipaddress_lay).performClick();
        AddPersonFragment add = current(branch);
        add.name.setText("孙悦");
        // A five-digit number is refused on the client with a toast, and the form stays open for
        // the next attempt.
        add.number.setText("12345");
        add.phone.setText("13900000041");
        add.getView().findViewById(R.id.add_person_btn).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        add.number.setText("110101198808081234");
        add.getView().findViewById(R.id.add_person_btn).performClick();
        list = listOf(branch, 2);
        later();
        list.getView().findViewById(R.id.shipaddress_lay).performClick();
        AddPersonFragment again = current(branch);
        again.name.setText("孙悦悦");
        again.number.setText("110101198808081234");
        again.phone.setText("13900000042");
        again.getView().findViewById(R.id.add_person_btn).performClick();
        // The repeated certificate number is refused by the server and reported in a dialog; the
        // form stays current and nothing is stored under the new name.
        await(() -> Dialogs.shown("该证件号码的出行人已存在"));
        assertTrue(Dialogs.shown("该证件号码的出行人已存在"));
        assertTrue(branch.getCurrentFragment() == again);
        assertEquals(null, record("commonPassengers", "name", "孙悦悦"));
    }
}
