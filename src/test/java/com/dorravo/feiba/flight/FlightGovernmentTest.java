/*
 * Drives a government-procurement booking end to end through the UI and checks the server's order
 * record at each stage. holdSeat does the shared part: it marks the user's record as a government
 * company before sign-in, gives the user an approved trip so booking is allowed, and searches with
 * the government toggle. It then picks the flight's fare and an official-card bank and submits,
 * which reaches the held-seat screen. The two tests then either confirm the hold or give it up,
 * and compare the order status the server stored.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteCompanyDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.BankFragment;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;

/** A government-procurement user books the government fare: the seat is held, then confirmed or given up. */
public class FlightGovernmentTest extends FlightTest {

    /** From the home tab, 政府采购 search of 杭州 → 北京, CA1701's government fare, to a held seat (branchType 81). */
    static GovernmentSeatFragment holdSeat(BranchActivity[] screen, LocalDate day) {
        // The flag is written into the server's user record before signing in, so the session that
        // follows already sees a government account.
        server.store.findUser("DEMO", "13800000001").record.addProperty("isGovernmentCorp", "1");
        signedIn("13800000001");
        // Without an approved trip this user is sent to apply first (see FlightRulesTest), so one
        // covering the flight day is set up before searching.
        FlightBookingTest.approvedTripTo("101", day);
        BranchActivity search = openFlightSearch();
        OrderSearchFrament form = current(search);
        tap(form.ordersearch_dataones);
        pickDay(search.getCurrentFragment().getView().findViewById(R.id.ll), day);
        // Tapping the government toggle starts the search itself; no separate search tap follows,
        // and the list screen is the next branch activity started.
        tap(form.getView().findViewById(R.id.tv_is_government_corp));
        BranchActivity branch = nextBranch();
        // The activity goes back to the caller through the one-element array because the method's
        // return value is the fragment, and the tests need both.
        screen[0] = branch;
        AirListFrament list = current(branch);
        await(() -> list.isNetFinish == 1);
        assertEquals(3, list.adapter.getItemCount()); // CA, MU and CZ sell government fares; ZH does not
        // rowOf finds the position of the row showing that flight number, so the tap does not
        // depend on the list's order.
        tap(row(list.mRecyclerView, FlightDetailTest.rowOf(list.mRecyclerView, "CA1701")));
        AirDetailFragment detail = current(branch);
        await(() -> detail.isNetFinish == 1 && detail.recycle_list.getAdapter() != null);
        OrderWriteFrament order = FlightBookingTest.bookCabin(branch, detail, "990"); // 80% of 1240
        // The submit button's label confirms the form switched to the government order path before
        // payment details are filled in.
        assertEquals("政采单提交", order.orderwrite_pays.getText().toString());

        // paid by official card: its bank from the bank picker (branchType 115)
        tap(order.getView().findViewById(R.id.tv_gongwuka));
        tap(order.getView().findViewById(R.id.ll_bank));
        BankFragment banks = current(branch);
        await(() -> banks.adapter != null);
        ListView all = banks.mListView;
        int zhaoshang = -1;
        // Scans every bank and keeps the last index whose name matches; the picker's own adapter
        // then builds that row's view to tap.
        for (int i = 0; i < banks.bankBeanList.size(); i++) if ("招商银行".equals(banks.bankBeanList.get(i).getBankName())) zhaoshang = i;
        tap(banks.adapter.getView(zhaoshang, null, all).findViewById(R.id.ll_content));
        // Choosing a bank closes the picker and returns to the same order form instance, which now
        // holds the bank's name.
        assertEquals(order, branch.getCurrentFragment());
        assertEquals("招商银行", order.bankName);

        tap(order.orderwrite_pays);
        // The submit asks for confirmation in a company dialog; only its confirm button sends the
        // order and leads to the hold screen.
        tap(awaitDialog(d -> d instanceof OrderWriteCompanyDialog).findViewById(R.id.rl_confirm));
        await(() -> branch.getCurrentFragment() instanceof GovernmentSeatFragment);
        return current(branch);
    }

    @Test
    public void theHeldGovernmentSeatIsConfirmed() {
        BranchActivity[] screen = new BranchActivity[1];
        GovernmentSeatFragment held = holdSeat(screen, LocalDate.now().plusDays(6));
        // latest reads the most recent record of the server's order table, which is the order this
        // hold just created.
        JsonObject order = latest("flightOrders");
        assertEquals("5", order.get("orderStatus").getAsString()); // 预留中
        assertEquals("招商银行", order.get("authenticationMethod").getAsString());
        assertEquals("1090", text(held.getView(), R.id.tv_all_price)); // 990 + taxes 80 + service fee 20

        // Submitting the hold leads to the result screen, and the server moves the order on to its
        // next status.
        tap(held.getView().findViewById(R.id.tv_submit));
        await(() -> screen[0].getCurrentFragment() instanceof PayStateFrament);
        assertEquals("提交成功", ((PayStateFrament) screen[0].getCurrentFragment()).paystate_statetxts.getText().toString());
        // order is not fetched again, so this check expects the object latest returned to show the
        // server's later change.
        assertEquals("6", order.get("orderStatus").getAsString()); // 等待出票
    }

    @Test
    public void aHeldGovernmentSeatCanBeGivenUp() {
        BranchActivity[] screen = new BranchActivity[1];
        GovernmentSeatFragment held = holdSeat(screen, LocalDate.now().plusDays(6));
        // Giving up cancels the order, shows a toast and returns to the search form.
        tap(held.getView().findViewById(R.id.tv_give_up));
        await(() -> screen[0].getCurrentFragment() instanceof OrderSearchFrament);
        assertEquals("取消订单成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JsonObject order = latest("flightOrders");
        assertEquals("4", order.get("orderStatus").getAsString()); // 已取消
    }
}
