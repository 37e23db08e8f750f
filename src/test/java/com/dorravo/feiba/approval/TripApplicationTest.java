/*
 * End-to-end Robolectric tests drive trip applications through the real screens against an
 * in-process server store. They cover filling in and submitting the form from the home tab, an
 * approver agreeing or refusing, the traveller booking a leg, cancelling or modifying an
 * application, and the gate that sends a booking without an approved application to the form.
 * Records are seeded through Api calls or by editing server.store tables directly, always before
 * the screen that loads them is built. Login through loggedInAs decides whose view each screen
 * loads, so every role switch comes before building the next activity. approvalList, openRow,
 * shownLegs and messageIntent are the shared entry points the tests reuse.
 */
package com.dorravo.feiba.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.CityListFrament;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.google.gson.JsonObject;

import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.dialog.AirDetailTravelDialog;
import com.dorravo.feiba.dialog.OrderWriteCompanyDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.TrafficToolsFragment;

import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.ApprovalPagerListFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Trip applications, from the home tab's entry to the approver's decision. */
public class TripApplicationTest extends AppTest {

    /**
     * Walks the whole form: it waits for the default approver, adds a partner, picks departure and
     * destination, adds one flight leg and one hotel, and opens the cost split and returns. It
     * then submits and checks both the intent back to the main screen and the fields of the stored
     * record.
     */
    @Test
    public void anApplicationIsFilledInAndSubmittedFromTheHomeTab() {
        // Login comes before MainActivity is built, so the form's lookups and the saved record
        // belong to this user.
        loggedInAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_apply_business_trip).performClick();
        // The click only records a start request in Robolectric; the branch activity is built from
        // it here so its current fragment can be read.
        BranchActivity branch = openNext(BranchActivity.BUSINESSTRIPAPPLY);
        BusinessTripApplyFragment form = (BusinessTripApplyFragment) branch.getCurrentFragment();
        // the approver comes from /corp/auditing/default/person
        await(() -> form.approvalList.size() == 1);
        assertEquals("李四", form.approvalList.get(0).getUserName());
        tap(form.getView().findViewById(R.id.tv_add_person)); // 同行人 (branchType 16): 王五 from the employee list
        pickEmployees(branch, "王五");

        ((EditText) form.getView().findViewById(R.id.edit_business_purpose)).setText("客户拜访");
        // Each city row swaps in a HotelCityListFragment; onCityClick is called directly with name
        // and code, and idling the main looper lets the pop back to the form run before the next
        // tap.
        tap(form.getView().findViewById(R.id.rl_add_chufa));
        ((HotelCityListFragment) branch.getCurrentFragment()).onCityClick("杭州", "HGH");
        ShadowLooper.idleMainLooper();
        tap(form.getView().findViewById(R.id.rl_add_mudi));
        ((HotelCityListFragment) branch.getCurrentFragment()).onCityClick("北京", "PEK");
        ShadowLooper.idleMainLooper();
        // Both city pickers must have returned to the same form instance, or the next tap would
        // hit a view that is no longer shown.
        assertEquals(form, branch.getCurrentFragment());
        tap(form.getView().findViewById(R.id.rl_add_jiaotong));
        TrafficToolsFragment tools = (TrafficToolsFragment) branch.getCurrentFragment();
        tap(tools.getView().findViewById(R.id.ordersearch_citydoublell)); // 交通工具's arrival: 广州, shown with its own code
        CityListFrament cities = (CityListFrament) branch.getCurrentFragment();
        assertTrue(await(() -> cities.mListView.getAdapter() != null)); // the search reads the cities the list stored
        // Typing the name fills the result list; performItemClick with a null view passes position
        // 0, the first match, to the list's listener.
        cities.managerincl.edit_input.setText("广州");
        cities.mResultListView.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // Name and code sit in separate views; joining them with a space checks that both were set
        // from the chosen city.
        assertEquals("广州 CAN", tools.ordersearch_citydouble.getText() + " " + tools.ordersearch_citydoublecode.getText());
        // another tool resets the cities with their codes, labels too
        tap(tools.getView().findViewById(R.id.back_and_forth)); // 火车
        // Switching the tool to train replaces both endpoints and their codes with the pair
        // asserted here, so the arrival picked under flights is not kept.
        assertEquals("杭州 hzh 上海 shh", tools.ordersearch_cityone.getText() + " " + tools.ordersearch_cityonecode.getText()
                + " " + tools.ordersearch_citydouble.getText() + " " + tools.ordersearch_citydoublecode.getText());
        tap(tools.getView().findViewById(R.id.rb_one_way)); // 机票
        // Switching back to flight restores the form's own departure and destination, with
        // upper-case codes, and not the city picked earlier on the tools screen.
        assertEquals("杭州 HGH 北京 PEK", tools.ordersearch_cityone.getText() + " " + tools.ordersearch_cityonecode.getText()
                + " " + tools.ordersearch_citydouble.getText() + " " + tools.ordersearch_citydoublecode.getText());
        // The tool screen's confirm adds exactly one vehicle to toolsBeanList; the hotel screen's
        // button with the same id adds one accommodation.
        tap(tools.getView().findViewById(R.id.ordersearch_datasearch));
        assertEquals(1, form.toolsBeanList.size());
        tap(form.getView().findViewById(R.id.rl_add_hotel));
        tap(branch.getCurrentFragment().getView().findViewById(R.id.ordersearch_datasearch));
        assertEquals(1, form.accommodationBeanList.size());
        // costs split between the travellers: the split screen and back
        tap(form.getView().findViewById(R.id.tv_pedestrian_contribution));
        // The split screen is identified by simple class name because its type is not referenced
        // here; pressing back must return to the same form, or its filled lists would be lost.
        tap(form.getView().findViewById(R.id.rl_line_spacing_msg));
        assertEquals("DivideDetailFragment", branch.getCurrentFragment().getClass().getSimpleName());
        branch.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(form, branch.getCurrentFragment());

        // Words.control finds the submit control by its visible text rather than by id.
        Words.control(form.getView(), "提交").performClick();
        // Submitting starts MainActivity with the same "approval" extra that approvalList uses to
        // open the approval tab.
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("approval", back.getStringExtra("approval"));
        // The stored application is found by its purpose; status "0" is what a fresh submission
        // carries.
        JsonObject saved = record("travelApplications", "travelPurpose", "客户拜访");
        assertEquals("杭州", saved.get("travelDeparture").getAsString());
        assertEquals("北京", saved.get("travelDestination").getAsString());
        assertEquals("0", saved.get("approvalStatus").getAsString());
        assertEquals("2", saved.get("costType").getAsString());
        assertEquals(1, saved.getAsJsonArray("travelAccommodations").size());
        assertNotNull(saved.getAsJsonArray("auditingApprovalPersonDates"));
        JsonObject partner = saved.getAsJsonArray("travelPartners").get(0).getAsJsonObject(); // an employee, as bookings on it read him
        // The expected text ends in a space: passengerId is empty for an employee partner, so only
        // the separator follows userId.
        assertEquals("王五 103 ", partner.get("partnerName").getAsString() + " " + partner.get("userId").getAsString()
                + " " + partner.get("passengerId").getAsString());
    }

    /**
     * Epoch milliseconds of local midnight, the given number of days from today, in the system
     * zone; the legs seeded below store departureTime in this form, e.g. dayMs(5) is midnight five
     * days ahead.
     */
    static long dayMs(int fromToday) {
        return java.time.LocalDate.now().plusDays(fromToday).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The approval tab of the main screen on the page "all", for "mine" (1) or "to approve" (2). */
    public static RecyclerView approvalList(String approvalType) {
        // The preference is written before MainActivity is built, so the tab lists the requested
        // kind from its first load.
        SharedPreferencesUtils.putOrderData(RuntimeEnvironment.getApplication(), "approvalType", approvalType);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("approval", "approval")).setup().get();
        ApprovalPagerListFragment all = null;
        // The pager holds several ApprovalPagerListFragment pages and which == 0 picks the "all"
        // one; if none matches, all stays null and the next line throws.
        for (Fragment f : fragments(main)) {
            if (f instanceof ApprovalPagerListFragment && ((ApprovalPagerListFragment) f).which == 0) all = (ApprovalPagerListFragment) f;
        }
        RecyclerView list = all.list_all;
        // Returns only once at least one row exists, so callers can open row 0 straight away.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The legs a detail's list lays out on the screen as they read, "去程 预订" a row (预订 when its button shows). */
    public static String shownLegs(RecyclerView legs) {
        // Idling first lets a pending layout attach the rows; only laid-out children are read, so
        // legs outside the screen would be missing.
        ShadowLooper.idleMainLooper();
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < legs.getChildCount(); i++) {
            View row = legs.getChildAt(i);
            // The first two characters of the date-type text name the leg, and isShown also checks
            // the parents, so a row inside a hidden parent gets no suffix; e.g. two bookable legs
            // read "去程 预订, 回程 预订".
            rows.add(((TextView) row.findViewById(R.id.tv_date_type)).getText().toString().substring(0, 2)
                    + (row.findViewById(R.id.tv_booking).isShown() ? " 预订" : ""));
        }
        return String.join(", ", rows);
    }

    /** Taps row i of a list and returns what it starts. */
    public static Intent openRow(RecyclerView list, int i) {
        // shownRow gives the laid-out row view; its click records the next started activity, which
        // nextStarted takes.
        shownRow(list, i).performClick();
        return nextStarted();
    }

    /**
     * A fixed phone-sized screen with native graphics gives the recycler views real sizes, so
     * their rows are laid out for shownLegs and shownRow.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theApproverAgreesFromTheApprovalTabAndTheTravellerBooksALeg() {
        String id = new Api(server, "13800000001").applyForTrip("项目验收", day(3), day(5));
        // A second leg is added straight to the stored record before anyone opens it; Gson's
        // lenient parsing accepts the single quotes and unquoted keys, and departureTime is a
        // dayMs epoch value.
        server.store.table("travelApplications").get(id).getAsJsonArray("travelVehicles").add(com.google.gson.JsonParser.parseString("{voyage:'2',"
                + "vehicleType:'1',departureName:'北京',destinationName:'杭州',departureTime:'" + dayMs(5) + "',fromCityCode:'PEK',toCityCode:'HGH'}"));
        loggedInAs("13800000002");
        // The approver opens the first row of the "to approve" list; that row starts
        // BusinessTripApplyActivity, which is built here from the recorded intent.
        Intent open = openRow(approvalList("2"), 0);
        assertEquals(BusinessTripApplyActivity.class.getName(), open.getComponent().getClassName());
        BusinessTripApplyActivity detail = Robolectric.buildActivity(BusinessTripApplyActivity.class, open).setup().get();
        // The status text appears only after the detail loads, and a visible ll_bottom means the
        // approver is offered agree and refuse.
        await(() -> "审批中".equals(detail.tv_apply_status.getText().toString()));
        assertEquals("张三 的出差申请", detail.tv_title_name.getText().toString());
        assertEquals(View.VISIBLE, detail.ll_bottom.getVisibility());
        detail.tv_agree.performClick();
        // rl_through in the agree dialog confirms; afterwards the app returns to the approval tab
        // and the stored status becomes "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        Intent back = nextStarted();
        assertEquals("approval", back.getStringExtra("approval"));
        assertEquals("1", server.store.table("travelApplications").get(id).get("approvalStatus").getAsString());

        loggedInAs("13800000001");
        // Back as the traveller, the same application is opened from the "mine" list; once agreed,
        // the decision bar is hidden and every leg offers booking.
        BusinessTripApplyActivity mine = Robolectric.buildActivity(BusinessTripApplyActivity.class, openRow(approvalList("1"), 0)).setup().get();
        await(() -> "审批已同意".equals(mine.tv_apply_status.getText().toString()));
        assertEquals(View.GONE, mine.ll_bottom.getVisibility());
        assertEquals("去程 预订, 回程 预订", shownLegs(mine.recycler_jiaotong));
        shownRow(mine.recycler_jiaotong, 0).findViewById(R.id.rl_booking).performClick();
        Intent book = nextStarted();
        // Booking a leg starts a branch with branchType 9 and stores the leg's departure city in
        // the order-data preferences under airStartcityTwo, here 北京 from the return leg seeded
        // above.
        assertEquals(9, book.getIntExtra("branchType", -1));
        assertEquals("北京", SharedPreferencesUtils.getOrderData(context(), "airStartcityTwo"));
    }

    /**
     * Books a seeded, approved leg all the way to checkout: flight list, cabin, travel dialog, an
     * order form listing both travellers, the company payment dialog and the payment screen, whose
     * total must equal the form's total and the stored orderPay.
     */
    @Test
    public void aLegBookedWithAPartnerListsBothTravellersAndAsksWhatTheOrderCosts() {
        // from the trip application to the flight order form: the flight leg the day after the trip starts; 王五 as the partner picker (branchType 16) hands him to the form
        String id = new Api(server, "13800000001").applyForTrip("市场调研", day(8), day(10), day(9), "{\"partnerName\":\"王五\","
                + "\"userId\":\"103\",\"passengerId\":\"\",\"idcardType\":\"1\",\"idcardCode\":\"110101199501011234\",\"userPhone\":\"13800000003\"}");
        // Approval goes through the operation endpoint with type "1", so no approver screen is
        // needed.
        new Api(server, "13800000002").post("/corp/travel/travel/operation", "{\"approvalId\":\"" + id + "\",\"type\":\"1\"}");
        loggedInAs("13800000001");
        // The detail is opened as a message would open it: auditType "1" for the traveller's view
        // and an empty personId.
        BusinessTripApplyActivity mine = Robolectric.buildActivity(BusinessTripApplyActivity.class,
                messageIntent(BusinessTripApplyActivity.class, id, "1", "")).setup().get();
        await(() -> shownRow(mine.recycler_jiaotong, 0) != null);
        shownRow(mine.recycler_jiaotong, 0).findViewById(R.id.rl_booking).performClick();
        BranchActivity branch = nextBranch();
        AirListFrament flights = current(branch);
        // isNetFinish == 1 marks the list as loaded; tapping before that would hit an empty list.
        await(() -> flights.isNetFinish == 1);
        tap(row(flights.mRecyclerView, 0));
        AirDetailFragment detail = current(branch);
        await(() -> detail.isNetFinish == 1 && detail.recycle_list.getAdapter() != null);
        tap(row(detail.recycle_list, 0).findViewById(R.id.ll_orders)); // the discounted economy cabin, within both policies
        tap(awaitDialog(d -> d instanceof AirDetailTravelDialog).findViewById(R.id.tv_enter));
        await(() -> branch.getCurrentFragment() instanceof OrderWriteFrament);
        OrderWriteFrament form = current(branch);
        // The passenger count reaches "(共2人)" once the partner has joined the traveller; the
        // partner is listed first, the traveller second.
        await(() -> "(共2人)".equals(form.tv_passenger_num.getText().toString()));
        assertEquals("王五", form.getInfoList.get(0).getUserName());
        assertEquals("张三", form.getInfoList.get(1).getUserName());
        // The total is captured as the form shows it, so the checkout and the stored orderPay can
        // be compared with it as strings.
        String total = form.orderwrite_allpays.getText().toString();

        tap(form.orderwrite_pays);
        tap(awaitDialog(d -> d instanceof OrderWriteCompanyDialog).findViewById(R.id.rl_confirm));
        CheckStandFragment checkout = current(branch);
        await(() -> checkout.rl_alipay.getVisibility() == View.VISIBLE);
        assertEquals(total, ((TextView) checkout.getView().findViewById(R.id.tv_total_price)).getText().toString());
        tap(checkout.rl_alipay);
        tap(checkout.rl_enter_pay);
        await(() -> branch.getCurrentFragment() instanceof PayStateFrament);
        JsonObject order = latest("flightOrders");
        assertEquals(2, order.getAsJsonArray("passengers").size());
        // stripTrailingZeros followed by toPlainString turns a stored 1280.00 into "1280",
        // matching a total shown without decimals, and avoids the exponent form that toString
        // could give.
        assertEquals(total, order.get("orderPay").getAsBigDecimal().stripTrailingZeros().toPlainString());
    }

    /**
     * Builds the extras a message-opened detail reads: orderId, auditType ("1" for the traveller
     * and "2" for the approver in these tests) and personId, which the approver's view fills in.
     */
    static Intent messageIntent(Class<?> screen, String orderId, String auditType, String personId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", orderId)
                .putExtra("auditType", auditType).putExtra("personId", personId);
    }

    /**
     * Cancels a pending application, which the store marks "6", then modifies an approved
     * three-leg one and resubmits it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTravellerCancelsOneApplicationAndModifiesAnApprovedOne() {
        Api zhang = new Api(server, "13800000001");
        String pending = zhang.applyForTrip("培训", day(6), day(7));
        loggedInAs("13800000001");
        BusinessTripApplyActivity detail = Robolectric.buildActivity(BusinessTripApplyActivity.class,
                messageIntent(BusinessTripApplyActivity.class, pending, "1", "")).setup().get();
        await(() -> detail.tv_undo.getVisibility() == View.VISIBLE);
        detail.tv_undo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        assertEquals("approval", nextStarted().getStringExtra("approval"));
        assertEquals("6", server.store.table("travelApplications").get(pending).get("approvalStatus").getAsString());

        // The second application gets two more legs written straight into the store and is then
        // approved through the API, so its detail offers the modify entry.
        String approved = zhang.applyForTrip("展会", day(8), day(10));
        // on to 上海 and back: three legs
        com.google.gson.JsonArray legs = server.store.table("travelApplications").get(approved).getAsJsonArray("travelVehicles");
        legs.add(com.google.gson.JsonParser.parseString("{voyage:'2',vehicleType:'1',departureName:'北京',destinationName:'上海',"
                + "departureTime:'" + dayMs(9) + "',fromCityCode:'PEK',toCityCode:'SHA'}"));
        legs.add(com.google.gson.JsonParser.parseString("{voyage:'2',vehicleType:'1',departureName:'上海',destinationName:'杭州',"
                + "departureTime:'" + dayMs(10) + "',fromCityCode:'SHA',toCityCode:'HGH'}"));
        new Api(server, "13800000002").post("/corp/travel/travel/operation", "{\"approvalId\":\"" + approved + "\",\"type\":\"1\"}");
        BusinessTripApplyActivity again = Robolectric.buildActivity(BusinessTripApplyActivity.class,
                messageIntent(BusinessTripApplyActivity.class, approved, "1", "")).setup().get();
        await(() -> again.ll_change_address.getVisibility() == View.VISIBLE);
        // Earlier start requests are cleared, so nextStarted returns the branch started by the
        // modify click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        again.ll_change_address.performClick();
        BranchActivity branch = open(nextStarted());
        BusinessTripApplyFragment form = (BusinessTripApplyFragment) branch.getCurrentFragment();
        ShadowLooper.idleMainLooper();
        // Counting children works only because the phone-sized config lays out all three rows.
        assertEquals(3, form.recycler_traffic.getChildCount()); // all three legs laid out on the phone
        EditText purpose = form.getView().findViewById(R.id.edit_business_purpose);
        assertEquals("展会", purpose.getText().toString());
        // The form is prefilled from the approved record, with the departure date in the same
        // format day(8) produces.
        assertEquals(day(8), form.tv_departure_date.getText().toString());
        purpose.setText("展会及客户拜访");
        Words.control(form.getView(), "提交").performClick();
        // The intent back is taken only so that it doesn't linger for later reads.
        nextStarted();
        JsonObject saved = server.store.table("travelApplications").get(approved);
        assertEquals("3", saved.get("approvalStatus").getAsString()); // the modification is under approval again
        assertEquals("展会及客户拜访", saved.get("travelPurpose").getAsString());
    }

    /**
     * The approver opens one application on two screens; the first refuses, and the second's later
     * agree is turned down by the server because the status has left "under approval". Then the
     * traveller can no longer cancel it, and a third employee can't open it.
     */
    @Test
    public void aRefusedApplicationIsClosedAndAnApproverDecidesOnlyOnce() {
        Api zhang = new Api(server, "13800000001");
        String id = zhang.applyForTrip("调研", day(2), day(3));
        // The personId of the first approval person is needed for the approver's message view,
        // with auditType "2".
        JsonObject person = server.store.table("travelApplications").get(id).getAsJsonArray("auditingApprovalPersonDates").get(0).getAsJsonObject();
        loggedInAs("13800000002");
        // opened from a message on two screens: refused on the first, agreed on the second
        BusinessTripApplyActivity first = Robolectric.buildActivity(BusinessTripApplyActivity.class,
                messageIntent(BusinessTripApplyActivity.class, id, "2", person.get("personId").getAsString())).setup().get();
        BusinessTripApplyActivity second = Robolectric.buildActivity(BusinessTripApplyActivity.class,
                messageIntent(BusinessTripApplyActivity.class, id, "2", person.get("personId").getAsString())).setup().get();
        // Both screens must load while the application is still pending, so the second still
        // offers the buttons after the first has refused.
        await(() -> first.ll_bottom.getVisibility() == View.VISIBLE && second.ll_bottom.getVisibility() == View.VISIBLE);
        first.tv_refuse.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        nextStarted();
        assertEquals("2", server.store.table("travelApplications").get(id).get("approvalStatus").getAsString());
        second.tv_agree.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        // The second screen's stale agree reaches the server, which answers with this message and
        // leaves the status at "2".
        await(() -> shownMessage().equals("该出差申请已不在审批中"));
        assertEquals("2", server.store.table("travelApplications").get(id).get("approvalStatus").getAsString());

        // the traveller can no longer cancel it, and another employee can't see it
        loggedInAs("13800000001");
        BusinessTripApplyActivity mine = Robolectric.buildActivity(BusinessTripApplyActivity.class,
                messageIntent(BusinessTripApplyActivity.class, id, "1", "")).setup().get();
        await(() -> "审批已拒绝".equals(mine.tv_apply_status.getText().toString()));
        assertEquals(View.GONE, mine.tv_undo.getVisibility());
        // Api calls throw IllegalStateException carrying the server's message, so each catch
        // checks the exact refusal text; fail runs only if the call goes through.
        try {
            zhang.get("/corp/travel/travel/cancel/" + id);
            fail("a refused application can't be cancelled");
        } catch (IllegalStateException e) {
            assertEquals("该出差申请不能撤销", e.getMessage());
        }
        try {
            new Api(server, "13800000003").post("/corp/travel/travel/detail", "{\"approvalId\":\"" + id + "\",\"type\":\"1\"}");
            fail("only the traveller and the approvers see an application");
        } catch (IllegalStateException e) {
            assertEquals("无权查看该出差申请", e.getMessage());
        }
    }

    @Test
    public void aBookingWithoutAnApprovedApplicationLeadsToTheApplicationForm() {
        loggedInAs("13800000003");
        // The hotel detail branch is opened directly; its presenter's travelByUser check is called
        // by hand for a user with no approved application.
        BranchActivity branch = open(BranchActivity.HOTELDETAILS);
        HotelDetailsFragment hotel = (HotelDetailsFragment) branch.getCurrentFragment();
        TravelByUseRequest request = new TravelByUseRequest();
        request.setUserId("103");
        request.setBusinessType("2");
        request.setDestinationName("北京");
        request.setDepartureTime(day(2));
        later();
        hotel.presenter.travelByUser(new com.google.gson.Gson().toJson(request), request, null, null, 0);
        // Other dialogs may show first, so the wait needs the latest dialog showing, with a
        // confirm button and the message about applying first.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm) != null
                && shownMessage().contains("需先申请出差"));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming replaces the branch's current fragment with the application form.
        assertTrue(branch.getCurrentFragment() instanceof BusinessTripApplyFragment);
    }
}
