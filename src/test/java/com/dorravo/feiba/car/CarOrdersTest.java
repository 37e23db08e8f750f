/*
 * Seeds one CaoCao ride and one DiDi ride into the in-process server store, then walks the car
 * order list and both detail paths. The CaoCao ride is made through CarCaoCaoTest's helpers and
 * marked paid; the DiDi ride is written straight into the store. The list must show both, DiDi
 * first. A CaoCao row starts CarFourthActivity by intent, which the test then builds itself. A
 * DiDi row swaps the branch screen's fragment, and that detail's order button ends in a showDDPage
 * call on the SDK double.
 */
package com.dorravo.feiba.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.sdu.didi.openapi.DIOpenSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import feiba.server.CarArea;

/** The car orders (branchType 82) of both channels; a DiDi ride's detail (branchType 83), a CaoCao ride's fare screen. */
public class CarOrdersTest extends AppTest {

    @Test
    public void listsCaoCaoAndDiDiRidesAndOpensTheirDetails() {
        loggedInAs("13800000001");
        // Only the three permissions the CaoCao booking path needs are granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CarThirdActivity trip = CarCaoCaoTest.callCar(CarCaoCaoTest.estimate("望京"));
        CarCaoCaoTest.driver(trip.carOrderId, "2", "9", "12", "3", "5");
        CarArea.markPaid(server.store, trip.carOrderId);
        // The fare is stored as 36.50 while the list and detail show 36.5, so the screens drop the
        // trailing zero.
        CarArea.didiRide(server.store, "101", "北京站", 39.9029, 116.4270, "北京南站", 39.8652, 116.3786, "36.50");
        // Reset after seeding, so the record starts empty before the list opens and the last call
        // read at the end comes from the detail screen.
        DIOpenSDK.reset();

        BranchActivity branch = open(BranchActivity.CARORDERLIST);
        BaseFragment list = branch.getCurrentFragment();
        RecyclerView rows = list.getView().findViewById(R.id.recycler_car_list);
        // Also waits for the second view holder, since findViewHolderForAdapterPosition returns
        // null for a row not yet laid out.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        View didiRow = rows.findViewHolderForAdapterPosition(0).itemView;   // latest first
        View caocaoRow = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("滴滴出行", text(didiRow, R.id.tv_distributors_name));
        assertEquals("36.5", text(didiRow, R.id.tv_pay_money));
        assertEquals("曹操专车", text(caocaoRow, R.id.tv_distributors_name));
        assertEquals("已完成", text(caocaoRow, R.id.tv_car_state));
        assertEquals("望京SOHO", text(caocaoRow, R.id.tv_end_address));

        // a CaoCao ride opens its fare screen, settled
        caocaoRow.performClick();
        // The CaoCao row leaves the branch screen; the started intent is taken and the fare
        // activity is built from it by hand.
        Intent fare = nextStarted(CarFourthActivity.class);
        CarFourthActivity paid = Robolectric.buildActivity(CarFourthActivity.class, fare).setup().get();
        // Waits for the loaded driver name and a non-empty price before the settled state is
        // checked.
        await(() -> "王师傅".equals(paid.tv_driver_name.getText().toString()) && paid.tv_price.getText().length() > 0);
        assertEquals("订单信息", paid.tv_trip_msg.getText().toString());
        // For a paid ride the order button stays hidden.
        assertEquals(View.GONE, paid.btn_enter_order.getVisibility());

        // a DiDi ride opens its detail, which hands on to DiDi's own page
        later();
        didiRow.performClick();
        // Runs pending main-looper work so the fragment switch from the click has happened before
        // the current fragment is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        BaseFragment detail = branch.getCurrentFragment();
        assertEquals("CarOrderDetailFragment", detail.getClass().getSimpleName());
        await(() -> "孙师傅".equals(text(detail.getView(), R.id.tv_driver_name)));
        assertEquals("北京站", text(detail.getView(), R.id.tv_start_address));
        assertEquals("京B·DD888", text(detail.getView(), R.id.tv_car_number));
        assertEquals("36.5", text(detail.getView(), R.id.tv_pay_money));
        detail.getView().findViewById(R.id.tv_order_detail).performClick();
        // The last recorded call must be the page opened by the order-detail tap.
        assertEquals("showDDPage", DIOpenSDK.CALLS.get(DIOpenSDK.CALLS.size() - 1).method);
    }
}
