/*
 * Follows reimbursement claims through the app against the server's store. A test seeds orders and
 * claims either straight into store tables or through Api calls, logs in, and enters through the
 * reimbursement tab of MainActivity. The helpers newClaim, claimsPage and openClaim each build a
 * fresh MainActivity, so the login must come before them. Claims are built in NewReimburseFragment
 * from a trip application, typed details and imported orders, then submitted, paged, approved and
 * repealed. Results are checked both on screen and in the reimbursements table.
 */
package com.dorravo.feiba.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.fragment.ReimbursPagerFragment;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.ReimburseDetailFragment;
import com.dorravo.feiba.fragment.ReimburseFragment;
import com.google.android.material.tabs.TabLayout;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.ImportOrderListFragment;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.widget.PhotoPicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import feiba.server.OrderArea;

/** Reimbursement claims, from the reimbursement tab to the approver's decision. */
public class ReimbursementTest extends AppTest {

    /**
     * The JSON is parsed and then given a fresh store id and owner 101, overriding any orderId or
     * userId it carried. The id is returned.
     */
    static String order(String table, String json) {
        String id = String.valueOf(server.store.nextId());
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        o.addProperty("orderId", id);
        o.addProperty("userId", "101");
        server.store.table(table).put(id, o);
        return id;
    }

    /** The reimbursement tab's add button, and the kind of claim picked in its dialog. */
    static BranchActivity newClaim(boolean forATrip) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("reimburse", "reimburse")).setup().get();
        // The add button opens a dialog asking which kind of claim to start.
        main.findViewById(R.id.rl_select_order).performClick();
        // rl_through_end starts a claim for a trip application, and rl_through starts one without.
        ShadowDialog.getLatestDialog().findViewById(forATrip ? R.id.rl_through_end : R.id.rl_through).performClick();
        // The branch activity is built from the intent the dialog started.
        return open(nextStarted());
    }

    @Test
    public void aClaimForATripGathersItsOrdersADetailWithAPhotoAndAnImportedOrder() throws Exception {
        Api zhang = new Api(server, "13800000001");
        // The application covers six to four days ago. It is approved next, so it can be picked
        // for a claim.
        String trip = zhang.applyForTrip("技术交流", day(-6), day(-4));
        new Api(server, "13800000002").post("/corp/travel/travel/operation", "{\"approvalId\":\"" + trip + "\",\"type\":\"1\"}");
        // This hotel is linked to the application by approvalId, so the claim picks it up, at 520.
        order("hotelOrders", "{\"approvalId\":\"" + trip + "\",\"hotelName\":\"北京饭店\",\"roomName\":\"标间\",\"arrivalDate\":\""
                + day(-6) + "\",\"departureDate\":\"" + day(-4) + "\",\"totalPrice\":\"520\"}");
        // a flight booked through the app under the application and paid, and one still to pay
        JsonObject underTrip = new JsonObject();
        underTrip.addProperty("approvalId", trip);
        long flown = System.currentTimeMillis() - 6 * 86_400_000L;
        // Only the paid flight is expected under the claim: the unpaid CA1835 added next must not
        // raise responseList above 2.
        OrderArea.markPaid(server.store, OrderArea.addFlightOrder(server.store, "101", "CA1831", "HGH", "PEK", flown, underTrip)
                .get("orderNumber").getAsString());
        OrderArea.addFlightOrder(server.store, "101", "CA1835", "HGH", "PEK", flown, underTrip);
        // This flight carries no approvalId, so it is only reachable through import. It adds 880
        // once imported.
        order("flightOrders", "{\"departureCityName\":\"北京\",\"destinationCityName\":\"杭州\",\"airlineShortName\":\"国航\","
                + "\"flightNumber\":\"CA1702\",\"departureTime\":\"" + day(-4) + " 18:00\",\"totalPrice\":\"880\",\"orderPayType\":\"1\"}");
        // The 火车 import tab is expected to list this train order.
        order("trainOrders", "{\"fromStation\":\"北京南\",\"toStation\":\"上海虹桥\",\"trainNumber\":\"G1\",\"departureTime\":\""
                + day(-3) + " 09:00\",\"totalPrice\":\"553\",\"orderStatus\":\"3\"}");
        // The ride's id is kept to read its stored startTime for the 用车 tab check.
        String ride = feiba.server.CarArea.didiRide(server.store, "101", "北京站", 39.9029, 116.4270, "北京南站", 39.8652, 116.3786, "36.50");
        loggedInAs("13800000001");
        // storage allowed, as the photo step needs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        BranchActivity branch = newClaim(true);
        ReimburseSelectTravelFragment pick = (ReimburseSelectTravelFragment) branch.getCurrentFragment();
        ListView trips = pick.getView().findViewById(R.id.listView);
        // Exactly one approved application is offered.
        await(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 1);
        // getView builds a fresh row view. Tapping its content selects the application and opens
        // the claim form.
        tap(trips.getAdapter().getView(0, null, trips).findViewById(R.id.rl_content));
        NewReimburseFragment claim = (NewReimburseFragment) branch.getCurrentFragment();
        assertEquals("技术交流", claim.tv_travel_purpose.getText().toString());
        assertTrue(await(() -> claim.responseList.size() == 2)); // the hotel and the paid flight booked under the application
        // a detail typed in: a train ticket with its invoice photo
        tap(claim.getView().findViewById(R.id.tv_add_detail));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_train));
        ReimburseAddDetailFragment detail = (ReimburseAddDetailFragment) branch.getCurrentFragment();
        RecyclerView rows = detail.getView().findViewById(R.id.recycler_list);
        tap(shownRow(rows, 0).findViewById(R.id.ll_add)); // 添加明细 adds one row, and 删除 takes it off again
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(shownRow(rows, 1).findViewById(R.id.tv_delete));
        // Deleting a row asks for confirmation first.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
        assertEquals(1, rows.getAdapter().getItemCount());
        ((EditText) shownRow(rows, 0).findViewById(R.id.edittext_travel_person)).setText("张三");
        EditText amount = shownRow(rows, 0).findViewById(R.id.edittext_reimbursable_amount);
        amount.setText("66");
        // The date dialog is confirmed with its default day.
        shownRow(rows, 0).findViewById(R.id.rl_occurrence_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        tap(shownRow(rows, 0).findViewById(R.id.rl_place_of_departure));
        ((HotelCityListFragment) branch.getCurrentFragment()).onCityClick("杭州", "HGH");
        ShadowLooper.idleMainLooper();
        tap(shownRow(rows, 0).findViewById(R.id.rl_destination));
        ((HotelCityListFragment) branch.getCurrentFragment()).onCityClick("上海", "SHA");
        ShadowLooper.idleMainLooper();
        shownRow(rows, 0).findViewById(R.id.image_add_photo).performClick();
        Intent picker = nextStarted();
        assertEquals("com.dorravo.feiba.widget.PhotoPickerActivity", picker.getComponent().getClassName());
        File photo = new File(context().getCacheDir(), "invoice.png");
        // A short file whose first bytes are the PNG signature is enough to stand as the picked
        // invoice.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's result is handed straight to the fragment, in the shape the photo activity
        // returns it.
        detail.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // the amount deleted: saving is refused as with no amount, and the claim gets no detail
        amount.setText("");
        tap(detail.getView().findViewById(R.id.ll_save));
        assertEquals("the detail is not saved", detail, branch.getCurrentFragment());
        assertEquals("报销金额不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        amount.setText("66");
        tap(detail.getView().findViewById(R.id.ll_save));
        assertEquals(claim, branch.getCurrentFragment());
        // The latest toast is the assertion message, so a refused save explains itself. Three
        // lines are expected: the hotel, the paid flight and the typed train ticket.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 3, claim.responseList.size());

        // an order booked apart from the application, imported, once 导入订单 was opened and left
        tap(claim.getView().findViewById(R.id.tv_import_order));
        // Leaving 导入订单 and opening it again checks that its pages are rebuilt on the second visit.
        branch.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(claim, branch.getCurrentFragment());
        tap(claim.getView().findViewById(R.id.tv_import_order));
        ImportOrderListFragment imports = (ImportOrderListFragment) branch.getCurrentFragment();
        assertNotNull("the reopened 导入订单 shows its pages", imports.fragmentList.get(0).getView());
        RecyclerView flights = imports.fragmentList.get(0).getView().findViewById(R.id.recycler_order);
        await(() -> flights.getAdapter() != null && flights.getAdapter().getItemCount() == 1);
        // The list at index 1 is the 火车 tab.
        RecyclerView trains = imports.fragmentList.get(1).getView().findViewById(R.id.recycler_order);
        assertTrue(await(() -> trains.getAdapter() != null && trains.getAdapter().getItemCount() == 1));
        assertEquals("the 火车 tab lists the paid train order, not the flight", "G1", text(shownRow(trains, 0), R.id.item_order_list_company));
        // the 用车 tab: the DiDi ride's channel, when it started, its route
        RecyclerView cars = imports.fragmentList.get(3).getView().findViewById(R.id.recycler_order);
        assertTrue(await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 1));
        View car = shownRow(cars, 0);
        assertEquals("滴滴", text(car, R.id.item_orderlist_cityform));
        // The expected start time is formatted the same way as the row shows it.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(server.store.table("carOrders").get(ride).get("startTime").getAsLong()),
                text(car, R.id.item_order_list_company));
        assertEquals("北京站 - 北京南站", text(car, R.id.item_order_list_time));
        // The flight row is selected before import, and only that order comes back to the claim.
        shownRow(flights, 0).performClick();
        tap(imports.tv_import);
        assertEquals(claim, branch.getCurrentFragment());
        assertTrue(await(() -> claim.responseList.size() == 4));
        // the hotel 520, the flight paid 1070 (1000 + 50 tax + 20 service), the train ticket 66, the imported 880
        assertEquals("2536.00", claim.tv_reimbursable_amount.getText().toString().substring(1));
        // the company paid the hotel and the flight booked under the application; 张三 paid the rest (个人支付)
        assertEquals("¥1590.00", claim.tv_company_has_paid.getText().toString());
        // 2536.00 minus the company's 1590.00 leaves 946.00.
        assertEquals("946.00", claim.tv_total_amount.getText().toString()); // 应付合计

        tap(claim.getView().findViewById(R.id.btn_submit));
        Intent back = nextStarted();
        assertEquals("approval", back.getStringExtra("approval"));
        // The saved claim is found by the application it was made for.
        JsonObject saved = record("reimbursements", "travelApprovalId", trip);
        assertEquals("0", saved.get("approvalStatus").getAsString());
        assertEquals("2", saved.get("reimbursableType").getAsString());
        assertEquals(4, saved.getAsJsonArray("corpReimbursableDetailModelList").size());
        // compareTo ignores scale, so a stored 2536.00 matches 2536.
        assertEquals(0, new java.math.BigDecimal("2536").compareTo(saved.get("reimbursableAmount").getAsBigDecimal()));
        assertEquals(1, saved.getAsJsonArray("images").size());
        assertTrue(saved.getAsJsonArray("images").get(0).getAsString().startsWith("2-0-0.png"));
    }

    /** A page of the reimbursement tab (0 drafts, 1 under approval, 2 history) once it shows rows. */
    static ListView claimsPage(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("reimburse", "reimburse")).setup().get();
        TabLayout tabs = main.findViewById(R.id.table_reimburse);
        tabs.getTabAt(page).select();
        ReimbursPagerFragment shown = null;
        ViewPager pager = main.findViewById(R.id.pager_reimburse);
        for (Fragment f : fragments(main)) {
            // The shown page is the one whose index in ReimburseFragment's fragmentList equals the
            // pager's current item. The get throws if no ReimburseFragment exists.
            if (f instanceof ReimbursPagerFragment && ((ReimburseFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(x -> x instanceof ReimburseFragment).findFirst().get()).fragmentList.indexOf(f) == pager.getCurrentItem()) {
                shown = (ReimbursPagerFragment) f;
            }
        }
        ListView list = shown.listView;
        // Rows must appear here, so a caller has to seed at least one claim for that page.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        return list;
    }

    static Intent openClaim(ListView list, int i) {
        // Queued intents are cleared so nextStarted returns the one this click starts.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getAdapter().getView(i, null, list).findViewById(R.id.rl_content).performClick();
        return nextStarted();
    }

    @Test
    public void aDraftIsKeptUnderToReimburseAndSubmittedLater() {
        String draft = new Api(server, "13800000001").saveDraft("办公用品", "120");
        loggedInAs("13800000001");
        // Page 0 holds drafts, and the draft row opens the claim form.
        Intent open = openClaim(claimsPage(0), 0);
        assertEquals(BranchActivity.NEWREIMBURSE, open.getIntExtra("branchType", -1));
        BranchActivity branch = open(open);
        NewReimburseFragment claim = (NewReimburseFragment) branch.getCurrentFragment();
        // The draft's one detail line and its one approver are both loaded before submitting.
        assertTrue(await(() -> claim.responseList.size() == 1 && claim.approvalList.size() == 1));
        assertEquals("办公用品", claim.edit_reimbursable_reason.getText().toString());
        assertEquals("¥120.00", claim.tv_reimbursable_amount.getText().toString());
        tap(claim.getView().findViewById(R.id.btn_submit));
        assertEquals("approval", nextStarted().getStringExtra("approval"));
        JsonObject saved = server.store.table("reimbursements").get(draft);
        assertEquals("0", saved.get("approvalStatus").getAsString());
        assertEquals("李四", saved.getAsJsonArray("auditingReimbursablePersonDateList").get(0).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void aPullUpAtTheListsEndAddsTheOlderClaims() {
        Api zhang = new Api(server, "13800000001");
        // Eleven drafts: one more than the first page shows.
        for (int i = 1; i <= 11; i++) zhang.saveDraft("办公用品" + i, "10");
        loggedInAs("13800000001");
        ListView list = claimsPage(0);
        // Waits until the HTTP client has no running calls, so the first page has finished loading
        // before it is counted.
        await(() -> BaseModle.client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        assertEquals(10, list.getAdapter().getCount());
        // Scrolls to the last row so the pull-up can load more.
        list.setSelection(9);
        ShadowLooper.idleMainLooper();
        // The list's parent receives the gesture. The drag goes upward from y 300 to 100, which is
        // a pull-up at the list's end.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue("the second page is listed under the first", await(() -> list.getAdapter().getCount() == 11));
    }

    @Test
    public void theApproverReadsTheClaimAndItsDetailsAndAgrees() {
        String id = new Api(server, "13800000001").submitClaim("客户招待", "300");
        loggedInAs("13800000002");
        // The approver's list of type "2" has the submitted claim as its first row.
        Intent open = TripApplicationTest.openRow(TripApplicationTest.approvalList("2"), 0);
        assertEquals(BranchActivity.REIMBURSEAPPROVALDETAIL, open.getIntExtra("branchType", -1));
        BranchActivity branch = open(open);
        ReimburseApprovalDetailFragment detail = (ReimburseApprovalDetailFragment) branch.getCurrentFragment();
        assertTrue(await(() -> detail.reimbursableResponse != null));
        assertEquals("客户招待", detail.tv_reimburse_reason.getText().toString());
        assertEquals("¥300.00", detail.tv_total_amount.getText().toString());
        assertEquals(View.VISIBLE, detail.ll_reimburse_bottom.getVisibility());
        tap(detail.rl_reimburse_detail);
        ReimburseDetailFragment lines = (ReimburseDetailFragment) branch.getCurrentFragment();
        // The claim has one detail line.
        assertEquals(1, lines.otherList.size());
        // Back to the claim detail, whose agree button is used next.
        branch.onBackPressed();
        ShadowLooper.idleMainLooper();
        detail.tv_agree.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        assertEquals("approval", nextStarted().getStringExtra("approval"));
        // Agreeing sets approvalStatus to "1".
        assertEquals("1", server.store.table("reimbursements").get(id).get("approvalStatus").getAsString());
    }

    @Test
    public void theClaimantRepealsAPendingClaimButNotAnApprovedOne() {
        Api zhang = new Api(server, "13800000001");
        String pending = zhang.submitClaim("打车费", "45");
        loggedInAs("13800000001");
        BranchActivity branch = open(openClaim(claimsPage(1), 0));
        ReimburseApprovalDetailFragment detail = (ReimburseApprovalDetailFragment) branch.getCurrentFragment();
        // The bottom bar appears only once the claim has loaded, so it is awaited before the
        // repeal button is checked.
        assertTrue(await(() -> detail.ll_reimburse_bottom.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, detail.tv_repeal.getVisibility());
        detail.tv_repeal.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        assertEquals("approval", nextStarted().getStringExtra("approval"));
        // Repealing a pending claim leaves approvalStatus "6".
        assertEquals("6", server.store.table("reimbursements").get(pending).get("approvalStatus").getAsString());

        // approved: the screen offers no repeal, and the stand-in refuses one
        String approved = zhang.submitClaim("会议费", "800");
        Api li = new Api(server, "13800000002");
        // The first decision succeeds. The identical second one throws IllegalStateException,
        // carrying the server's message.
        li.post("/corp/reimbursable/operation/", "{\"approvalId\":\"" + approved + "\",\"type\":\"1\"}");
        try {
            li.post("/corp/reimbursable/operation/", "{\"approvalId\":\"" + approved + "\",\"type\":\"1\"}");
            fail("an approver decides once");
        } catch (IllegalStateException e) {
            assertEquals("该报销单已不在审批中", e.getMessage());
        }
        // Page 2 lists decided claims, and the approved one opens with no action bar.
        BranchActivity again = open(openClaim(claimsPage(2), 0));
        ReimburseApprovalDetailFragment done = (ReimburseApprovalDetailFragment) again.getCurrentFragment();
        assertTrue(await(() -> "审批已同意".equals(done.tv_reimburse_status.getText().toString())));
        assertEquals(View.GONE, done.ll_reimburse_bottom.getVisibility());
        try {
            // The repeal call is also rejected for an approved claim, with the message below.
            zhang.get("/corp/reimbursable/repeal/" + approved);
            fail("an approved claim can't be repealed");
        } catch (IllegalStateException e) {
            assertEquals("审批已同意的报销单不能撤销", e.getMessage());
        }
    }
}
