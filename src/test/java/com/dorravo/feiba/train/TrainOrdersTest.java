/*
 * Takes one unpaid train order through the list and detail screens. The order is booked with the
 * shared TrainScreens helpers and checked on the general orders tab, then on the train order tabs,
 * then on its detail. From the detail the test opens the price detail and the checkout, backs out
 * of each, and then cancels the order. The server store is read directly to confirm that the
 * cancel reached it.
 */
package com.dorravo.feiba.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.fragment.PriceDetailFragment;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.order.OrderListTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The train order list (and the orders tab's) and an order's detail, with its price, payment and cancel. */
public class TrainOrdersTest extends TrainScreens {

    @Test
    public void listDetailPayAndCancelAnUnpaidOrder() {
        // This user is not asked for a trip application, since freshStart only turns that on for
        // 13800000001.
        loggedInAs("13800000002");
        // Books G7312 seat type "3", two days ahead, for 张三, and stops after checkout, so the
        // order is still waiting for payment.
        String id = bookAndCheckout("G7312", "3", 2, "张三");

        // the orders tab lists it among all orders
        View listed = row(((OrderListHomePagerFragment) OrderListTest.ordersTab().fragmentList.get(0)).list_all, 0);
        assertEquals("上海 - 杭州", text(listed, R.id.item_orderlist_cityform));
        assertEquals("G7312 二等座", text(listed, R.id.item_order_list_company));
        assertEquals("待付款", text(listed, R.id.item_order_list_state));
        // The general tab shows the price with "¥", while the train tab shows the bare amount (see
        // the check on its price row below).
        assertEquals("¥78", text(listed, R.id.item_order_list_price));

        BranchActivity orders = openTrainOrders();
        View first = row(orderTab(orders, 0).list_all, 0);
        assertEquals("待付款", text(first, R.id.item_order_list_state));
        assertEquals("G7312", text(first, R.id.item_orderlist_serial_number));
        assertEquals("张三", text(first, R.id.item_order_list_username));
        assertEquals("78", text(first, R.id.item_order_list_price));
        // freshStart cleared trainOrders, so a count of 1 on tab 1 means this order, and only this
        // order, counts as unfinished.
        assertEquals(1, orderTab(orders, 1).list_all.getAdapter().getItemCount()); // 未完成

        TrainOrderDetailFragment d = openFirstOrder(orders);
        // The detail shows the store id with a "T" in front of it.
        assertEquals("T" + id, d.meorderdet_order_number.getText().toString());
        assertEquals("去付款", d.tv_first_name.getText().toString());
        assertEquals("取消订单", d.tv_second_name.getText().toString());
        assertEquals(View.VISIBLE, d.ll_pay_time.getVisibility());
        tap(d.rl_price_detail); // branchType 97
        PriceDetailFragment price = (PriceDetailFragment) orders.getCurrentFragment();
        assertEquals("78", ((TextView) price.getView().findViewById(R.id.tv_train_total_price)).getText().toString());
        // Back pops the price detail, and idling the looper completes that fragment change so d is
        // on top again before the next tap.
        orders.onBackPressed();
        ShadowLooper.idleMainLooper();

        tap(d.rl_first); // 去付款: the checkout (branchType 93) with the order's amount
        CheckStandFragment checkout = (CheckStandFragment) orders.getCurrentFragment();
        assertEquals("78", ((TextView) checkout.getView().findViewById(R.id.tv_total_price)).getText().toString());
        orders.onBackPressed();
        ShadowLooper.idleMainLooper();

        tap(d.rl_second); // 取消订单
        confirmDialog();
        // A successful cancel returns the screen to the order list.
        assertTrue(await(() -> orders.getCurrentFragment() instanceof TrainOrderListFragment));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The store records status "2" for the cancelled order.
        assertEquals("2", server.store.table("trainOrders").get(id).get("orderStatus").getAsString());
        // Awaited because the list refills from a new request before the row's state can read 已取消.
        assertTrue(await(() -> "已取消".equals(text(row(orderTab(orders, 0).list_all, 0), R.id.item_order_list_state))));
    }
}
