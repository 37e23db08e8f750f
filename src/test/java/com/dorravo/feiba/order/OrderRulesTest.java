/*
 * Tests the rules behind the order screens. Each test seeds the test server's store through
 * OrderArea or RefundTest, opens the screen in question and acts on it. It then checks the toast
 * or dialog shown and whether the stored record changed. Screens.openFirstFlightOrder fills a
 * one-element array with the host activity so a test can read the screen that fragments switch to.
 * The last test supplies its own card-list route and checks that all eight travellers' cards come
 * back.
 */
package com.dorravo.feiba.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.ScoreCardFrament;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import feiba.server.OrderArea;

/** The rules the order screens rest on: what can be cancelled, deleted, refunded, requested. */
public class OrderRulesTest extends AppTest {

    @Test
    public void anUnpaidOrderGoesToTheCashierButOncePaidItCannotBeCancelled() {
        loggedInAs("13800000001");
        JsonObject order = OrderArea.addFlightOrder(server.store, "101", "CZ3101", "CAN", "PEK",
                System.currentTimeMillis() + 2 * 86400_000L, null);
        BranchActivity[] host = new BranchActivity[1];
        MeOrderDetFrament det = Screens.openFirstFlightOrder(host);
        // An unpaid order offers payment on the second button.
        assertEquals("去支付", det.tv_second_name.getText().toString());
        Screens.go(det.rl_second::performClick);
        assertTrue(host[0].getCurrentFragment() instanceof CheckStandFragment);
        // jumpType "1" is what the detail records for the cashier before opening it.
        assertEquals("1", SharedPreferencesUtils.getOrderData(context(), "jumpType"));
        // Going back returns to the same detail fragment, still showing the unpaid state it
        // loaded.
        Screens.go(host[0]::onBackPressed);

        // paid meanwhile (elsewhere): the screen still offers 取消订单, the server refuses it
        OrderArea.markPaid(server.store, order.get("orderNumber").getAsString());
        // Any NotCancelDialog already showing is kept, so the wait below can tell the refusal
        // apart from it.
        Dialog cashierError = shownDialog(d -> d instanceof NotCancelDialog); // the cashier's own calls may have failed here
        det.rl_first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        Dialog[] refused = new Dialog[1];
        // The lambda stores each found dialog in the array and accepts only one that differs from
        // the earlier dialog.
        await(() -> (refused[0] = shownDialog(d -> d instanceof NotCancelDialog)) != null && refused[0] != cashierError);
        assertEquals("订单已支付，不能取消", message(refused[0]));
        // The status markPaid set, "3", is unchanged, so the refused cancel left the stored order
        // alone.
        assertEquals("3", order.get("orderStatus").getAsString());
    }

    @Test
    public void aFinishedOrderCanBeDeleted() {
        loggedInAs("13800000001");
        JsonObject order = OrderArea.addFlightOrder(server.store, "101", "HU7101", "HAK", "PEK",
                System.currentTimeMillis() + 86400_000L, null);
        // Changing the returned object changes the stored order too, as the detail's cancelled
        // state below shows.
        order.addProperty("orderStatus", "4"); // cancelled
        BranchActivity[] host = new BranchActivity[1];
        MeOrderDetFrament det = Screens.openFirstFlightOrder(host);
        assertEquals("已取消", det.meorderdet_state.getText().toString());
        // The delete icon is on the host activity rather than inside the detail fragment.
        View delete = host[0].findViewById(R.id.image_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        await(() -> "订单已删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The record is gone from the flightOrders table, not just hidden.
        assertNull(server.store.table("flightOrders").get(order.get("orderId").getAsString()));
    }

    @Test
    public void aRefundNeedsAReasonAndAnInvoluntaryOneAnExplanation() {
        loggedInAs("13800000001");
        RefundTest.paidOrder();
        BranchActivity[] host = new BranchActivity[1];
        MeOrderDetFrament det = Screens.openFirstFlightOrder(host);
        Screens.go(det.rl_second::performClick);
        AppalyUpFrament apply = (AppalyUpFrament) host[0].getCurrentFragment();
        apply.getView().findViewById(R.id.appalyup_chosebtn).performClick();
        // Pressing continue with no passenger ticked is refused with a toast and stays on the same
        // screen.
        assertEquals("请至少选择一名乘客", ShadowToast.getTextOfLatestToast());
        shownRow(apply.getView().findViewById(R.id.appaly_list), 0).performClick();
        Screens.go(apply.getView().findViewById(R.id.appalyup_chosebtn)::performClick);
        RefundAirFragment refund = (RefundAirFragment) host[0].getCurrentFragment();
        await(() -> refund.scrollview_content.getVisibility() == View.VISIBLE);

        refund.confirm_change.performClick();
        assertEquals("请选择退票原因", ShadowToast.getTextOfLatestToast());
        refund.rl_choose_refund_reasons.performClick();
        // The option clicked here is one that then requires an explanation, which the next toast
        // asks for.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_no_ziyuan_two).performClick();
        refund.confirm_change.performClick();
        assertEquals("请填写退票说明", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored a refund.
        assertTrue(server.store.table("flightRefunds").isEmpty());
    }

    @Test
    public void anInternationalRequestNeedsItsCities() {
        loggedInAs("13800000001");
        BranchActivity branch = open(BranchActivity.INTERNATIONALAIRTICKET);
        InternationAirTicketFragment form = (InternationAirTicketFragment) branch.getCurrentFragment();
        form.edit_person_num.setText("1");
        form.rl_submit_reservation.performClick();
        // The departure city is checked first, before the arrival city or the date.
        assertEquals("请选择出发城市", ShadowToast.getTextOfLatestToast());
        // Text is set directly rather than through the picker, so both cities match and the
        // same-city rule fires.
        form.tv_start_city_name.setText("东京");
        form.tv_arrive_city_name.setText("东京");
        // A far-future date keeps any date check from firing before the same-city one.
        form.tv_start_date.setText("2099-01-01");
        form.rl_submit_reservation.performClick();
        assertEquals("出发城市不能和到达城市相同", ShadowToast.getTextOfLatestToast());
        // Neither refused submit stored a request.
        assertTrue(server.store.table("intlFlightOrders").isEmpty());
    }

    @Test
    public void everyTravellersFrequentFlyerCardComesBackNotOnlyTheRowsOnScreen() {
        loggedInAs("13800000001");
        // wayMark "0" is set before the screen opens, which then reads it.
        SharedPreferencesUtils.putOrderData(context(), "wayMark", "0");
        // the card list (the stand-in has none, so the test answers it): each traveller's card of the flight's airline
        StringBuilder cards = new StringBuilder();
        List<CompanyPersonResPonse> travellers = new ArrayList<>();
        // Eight travellers p1 to p8 each get a card numbered CA00 plus their index; the eighth
        // gets CA008.
        for (int i = 1; i <= 8; i++) {
            CompanyPersonResPonse p = new CompanyPersonResPonse();
            p.setName("旅客" + i);
            p.setPassengerId("p" + i);
            p.setIdcardType("1");
            p.setIdcardCode("11010119900101000" + i);
            travellers.add(p);
            // A comma goes before every entry but the first, so the entries form a valid JSON
            // array.
            cards.append(i > 1 ? "," : "").append("{\"passengerId\":\"p" + i + "\",\"cardNumber\":\"CA00" + i + "\"}");
        }
        // One card type holds all eight travellers' cards.
        String answer = "[{\"cardId\":\"1\",\"cardName\":\"国航知音卡\",\"passengerCard\":[" + cards + "]}]";
        // The route answers the same list whatever airline, types and codes are asked for.
        server.router.add("GET", "/passenger/card/{airlines}/{types}/{codes}", req -> answer);
        // the flight order form's 常旅客 (branchType 27), with its flight and eight travellers
        ActivityController<BranchActivity> screen = Robolectric.buildActivity(BranchActivity.class,
                new Intent(context(), BranchActivity.class).putExtra("branchType", BranchActivity.SCORELIST)).create();
        AirListResponseString flight = new AirListResponseString();
        // The airline code CA matches the card numbers returned.
        flight.setAirlineCode("CA");
        screen.get().setAirListResponseDetails(flight);
        screen.get().setmPassList(travellers);
        BranchActivity host = screen.start().resume().visible().get();
        ScoreCardFrament card = (ScoreCardFrament) host.getCurrentFragment();
        await(() -> card.list.getAdapter() != null);
        // Idling lets the card rows finish binding before 完成 is pressed.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.bt_ok).performClick(); // 完成
        List<ScoreCardResponse> back = host.getScoreCardResponseList();
        // Eight results means every traveller's card came back, not only the rows that fit on
        // screen.
        assertEquals(8, back.size());
        // Index 7 is the eighth traveller, whose card is CA008.
        assertEquals("CA008", back.get(7).getCardNumber());
    }
}
