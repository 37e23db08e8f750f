package com.dorravo.feiba.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import feiba.server.OrderArea;

/** J20: change a ticket to another flight, pay the fare difference, see the change detail. */
public class ChangeTest extends AppTest {

    @Test
    public void aTicketIsChangedToAnotherFlightAndTheDifferenceIsPaid() {
        loggedInAs("13800000001");
        JsonObject order = RefundTest.paidOrder();
        BranchActivity[] host = new BranchActivity[1];
        MeOrderDetFrament det = Screens.openFirstFlightOrder(host);
        BranchActivity branch = host[0];
        Screens.go(det.rl_first::performClick); // 改签
        AppalyUpFrament apply = (AppalyUpFrament) branch.getCurrentFragment();
        shownRow(apply.getView().findViewById(R.id.appaly_list), 0).performClick();
        Screens.go(apply.getView().findViewById(R.id.appalyup_chosebtn)::performClick);

        ChangeAirlistFrament flights = (ChangeAirlistFrament) branch.getCurrentFragment();
        await(() -> flights.mRecyclerView.getAdapter() != null && flights.mRecyclerView.getAdapter().getItemCount() == 4);
        View first = shownRow(flights.mRecyclerView, 0);
        assertEquals("国航CA1005", ((TextView) first.findViewById(R.id.airlist_flightNumber)).getText().toString());
        Screens.go(first::performClick);

        ChangeAirDetailFragment cabins = (ChangeAirDetailFragment) branch.getCurrentFragment();
        await(() -> cabins.recycle_list.getAdapter() != null && cabins.recycle_list.getAdapter().getItemCount() == 1);
        View economy = shownRow(cabins.recycle_list, 0);
        Screens.go(economy.findViewById(R.id.ll_orders)::performClick);
        await(() -> branch.getCurrentFragment() instanceof ChangeAirOrderWriteFragment);

        ChangeAirOrderWriteFragment write = (ChangeAirOrderWriteFragment) branch.getCurrentFragment();
        await(() -> write.rl_content.getVisibility() == View.VISIBLE);
        // 10% of the old fare, no fare difference (the new fare is lower), the company's 10 change fee
        assertEquals("110", write.endorse_pays.getText().toString());
        write.choose_reasons.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_ziyuan).performClick();
        write.confirm_change.performClick();
        Screens.go(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm)::performClick);
        await(() -> branch.getCurrentFragment() instanceof PayStateFrament);
        assertEquals("8", order.get("orderStatus").getAsString());

        // the order now waits for the change's payment: 去补款 → the supplement → the cashier
        MeOrderDetFrament again = Screens.openFirstFlightOrder(host);
        assertEquals("需要补款", again.meorderdet_state.getText().toString());
        Screens.go(again.meorderdet_not_pay_pay::performClick);
        EndorsedSupplementFragment supplement = (EndorsedSupplementFragment) host[0].getCurrentFragment();
        await(() -> "¥110".equals(supplement.pay_price.getText().toString()));
        Screens.go(supplement.getView().findViewById(R.id.meorderdet_not_pay)::performClick);
        assertTrue(host[0].getCurrentFragment() instanceof CheckStandFragment);
        assertEquals("7", SharedPreferencesUtils.getOrderData(context(), "jumpType"));

        // paid (payment can't complete here): the passenger holds a changed ticket on the new flight
        JsonObject change = server.store.table("flightChanges").values().iterator().next();
        OrderArea.markChangePaid(server.store, change.get("changeId").getAsString());
        MeOrderDetFrament changed = Screens.openFirstFlightOrder(host);
        assertEquals("国航CA1005", changed.meorderdet_flight_number.getText().toString());
        View passenger = shownRow(changed.meorderdet_coact, 0);
        assertEquals("已改签", ((TextView) passenger.findViewById(R.id.meorderdet_ticket_state)).getText().toString());
        Screens.go(passenger.findViewById(R.id.ll_ticket_type)::performClick);
        RefundEndorseDetailFragment detail = (RefundEndorseDetailFragment) host[0].getCurrentFragment();
        await(() -> detail.recycler_change_detail.getAdapter() != null);
        View row = shownRow(detail.recycler_change_detail, 0);
        assertEquals("改签已补款", ((TextView) row.findViewById(R.id.tv_fly_status)).getText().toString());
    }
}
