/*
 * Tests the order lists and a flight order's detail against a test server whose store is seeded
 * through OrderArea. ordersTab opens the main screen's orders tab and waits for its first page to
 * list orders; InternationalTest uses it too. The tests cover the type filter, cancelling an
 * unpaid order, confirming a schedule change on a paid one, the my-orders row divider and the
 * branchType carried by openActivityResult. A last test checks that RecyclerViewRefreshManager
 * asks for one page at a time.
 */
package com.dorravo.feiba.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.MyOrderFragment;
import com.dorravo.feiba.fragment.OrderListHomeFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.manager.RecyclerViewRefreshManager;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.DensityUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import feiba.server.OrderArea;

/** The orders tab with its filter, the flight order lists and a flight order's detail. */
public class OrderListTest extends AppTest {
    /** The orders tab of the main screen, once its 全部 page lists orders. */
    public static OrderListHomeFragment ordersTab() {
        // setup() takes the activity through its lifecycle up to visible, so its views can be
        // clicked at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_order).performClick();
        // Idling lets the fragment transaction started by the tab click commit, so the fragment
        // manager lists the orders tab.
        ShadowLooper.idleMainLooper();
        OrderListHomeFragment tab = null;
        // If more than one matching fragment is attached, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListHomeFragment) tab = (OrderListHomeFragment) f;
        }
        assertNotNull(tab);
        OrderListHomePagerFragment all = (OrderListHomePagerFragment) tab.fragmentList.get(0);
        // This wait holds only once at least one order is listed, so callers must have an order on
        // the server first.
        await(() -> all.list_all.getAdapter() != null && all.list_all.getAdapter().getItemCount() > 0);
        return tab;
    }

    @Test
    public void theOrdersTabListsABookedFlightAndOpensItsDetail() {
        loggedInAs("13800000001");
        // Three days ahead is 3 × 86,400,000 ms = 259,200,000 ms after now, so the order is still
        // upcoming.
        long dep = System.currentTimeMillis() + 3 * 86400_000L;
        JsonObject order = OrderArea.addFlightOrder(server.store, "101", "CA1501", "PEK", "SHA", dep, null);
        OrderListHomeFragment tab = ordersTab();
        OrderListHomePagerFragment all = (OrderListHomePagerFragment) tab.fragmentList.get(0);
        // the filter dialog: trains only (none), then flights again
        tab.getView().findViewById(R.id.rl_select_order).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((RadioButton) filter.findViewById(R.id.rb_train)).setChecked(true);
        // No train orders exist, so filtering to trains hides the list area.
        await(() -> all.orderlist_laysall.getVisibility() == View.GONE);
        assertEquals("火车订单", tab.tv_order_type.getText().toString());
        ((RadioButton) filter.findViewById(R.id.rb_ticket)).setChecked(true);
        await(() -> all.orderlist_laysall.getVisibility() == View.VISIBLE);
        View row = shownRow(all.list_all, 0); // the newest order first
        // Airport codes PEK and SHA are shown as city names joined by a spaced hyphen.
        assertEquals("北京 - 上海", ((TextView) row.findViewById(R.id.item_orderlist_cityform)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.item_order_list_state)).getText().toString());
        row.performClick();
        BranchActivity branch = openNext(20);
        MeOrderDetFrament det = (MeOrderDetFrament) branch.getCurrentFragment();
        // isNetFinish reaching 1 marks the detail's data as loaded; the text checks below would
        // race it otherwise.
        await(() -> det.isNetFinish == 1);
        assertEquals("待支付", det.meorderdet_state.getText().toString());
        assertEquals("国航CA1501", det.meorderdet_flight_number.getText().toString());
        assertEquals("取消订单", det.tv_first_name.getText().toString());
        det.rl_first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the stored order's status is "4"; OrderRulesTest shows that same value
        // as 已取消.
        assertEquals("4", server.store.table("flightOrders").get(order.get("orderId").getAsString()).get("orderStatus").getAsString());
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myFlightOrdersListAPaidOrderWhoseDetailConfirmsAScheduleChange() {
        loggedInAs("13800000001");
        // Five days ahead: 5 × 86,400,000 ms = 432,000,000 ms after now.
        long dep = System.currentTimeMillis() + 5 * 86400_000L;
        JsonObject paid = OrderArea.addFlightOrder(server.store, "101", "MU5101", "SHA", "CAN", dep, null);
        // markPaid is keyed by orderNumber, while changeSchedule and the store lookups use
        // orderId.
        OrderArea.markPaid(server.store, paid.get("orderNumber").getAsString());
        // The new time is one hour (3,600,000 ms) after the booked departure, which gives the
        // order a schedule change to confirm.
        OrderArea.changeSchedule(server.store, paid.get("orderId").getAsString(), dep + 3600_000L);

        // my orders → flight orders (branchType 26) → the newest order → its detail
        BranchActivity[] host = new BranchActivity[1];
        MeOrderDetFrament det = Screens.openFirstFlightOrder(host);
        // The flight-dynamic row shows only after the detail has loaded, so the asserts below wait
        // on it.
        await(() -> det.rl_fly_dynamic.getVisibility() == View.VISIBLE);
        assertEquals("已完成", det.meorderdet_state.getText().toString());
        assertEquals("改签", det.tv_first_name.getText().toString());
        assertEquals("退票", det.tv_second_name.getText().toString());
        assertEquals("计划", det.meorderdet_fly_dynamic.getText().toString());
        assertEquals("确认航变", det.meorderdet_not_pay_pay.getText().toString());
        det.meorderdet_not_pay_pay.performClick();
        await(() -> "已确认".equals(det.meorderdet_not_pay_pay.getText().toString()));
        // Reads the object addFlightOrder returned, so this passes only if the server updates that
        // same object in place; "2" is the value it holds after confirming.
        assertEquals("2", paid.get("flightChangeConfirm").getAsString());
    }

    @Test
    public void myOrdersRowsHaveTheirDividerBelowThem() {
        BranchActivity branch = open(BranchActivity.MYORDER);
        MyOrderFragment mine = current(branch);
        RecyclerView list = mine.getView().findViewById(R.id.myorder_list);
        View first = shownRow(list, 0);
        // The divider sits below each row: 5dp converted to pixels for this screen, and no width
        // on the right.
        assertEquals(DensityUtil.Dp2Px(branch, 5), list.getLayoutManager().getBottomDecorationHeight(first));
        assertEquals(0, list.getLayoutManager().getRightDecorationWidth(first));
    }

    @Test
    public void aScreenAskedForAResultOpensWithTheBranchTypeGiven() {
        BranchActivity branch = open(BranchActivity.MYORDER);
        branch.openActivityResult(BranchActivity.class, "branchType", BranchActivity.ORDERLIST, BaseActivity.ANIM_WX, branch);
        Intent next = shadowOf(branch).getNextStartedActivityForResult().intent;
        // -1 is the fallback if the extra is missing, so a missing branchType fails against
        // ORDERLIST.
        assertEquals(BranchActivity.ORDERLIST, next.getIntExtra("branchType", -1));
    }

    /** A list of 20 rows of 100px, laid out 600px high. */
    private static RecyclerView rows(BranchActivity screen, BaseRecyclerAdapter<String> adapter) {
        // Twenty 100px rows give 2,000px of content in a 600px view, a scroll range of 1,400px.
        adapter.setDatas(new ArrayList<>(Collections.nCopies(20, "")));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        // Measuring and laying out by hand creates child views without attaching the list to a
        // window, so scrollBy has rows to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        return list;
    }

    @Test
    public void loadMoreAsksOnceForAPageWhileItLoads() {
        BranchActivity screen = open(BranchActivity.MYORDER);
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>() {
            public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is fixed at 1000×100px, which the scroll numbers in the test rely on.
                row.setLayoutParams(new RecyclerView.LayoutParams(1000, 100));
                return new Holder(row);
            }

            public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, String data) {
            }

            public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
                return null;
            }
        };
        RecyclerView list = rows(screen, adapter);
        RecyclerViewRefreshManager manager = new RecyclerViewRefreshManager(list, adapter, true, new SwipeRefreshLayout(screen), list);
        int[] asked = new int[1];
        // The counter lives in an array because the lambda can only capture an effectively final
        // local.
        manager.setLoadMoreListener(() -> asked[0]++);
        manager.initRefreshView();
        // A 10,000px request is clamped to the 1,400px range, which reaches the last row.
        list.scrollBy(0, 10_000); // to the bottom: the next page is asked for
        list.scrollBy(0, -50);
        // Leaving the bottom by 50px and coming back must not ask again while the first page is
        // still loading.
        list.scrollBy(0, 50); // still at the bottom while it loads
        assertEquals(1, asked[0]);
        // Twenty more rows make 40, or 4,000px; the added data ends the loading state.
        adapter.addDatas(Collections.nCopies(20, "")); // the page arrives
        list.scrollBy(0, 10_000);
        // Scrolling to the new bottom asks for a second page, so the count reaches exactly two.
        assertEquals(2, asked[0]);
    }
}
