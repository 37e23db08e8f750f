/*
 * Drives the flight refund flow under Robolectric against the in-process server store. Each flight
 * test logs in, seeds a paid flight order through OrderArea, and walks from the order detail to
 * the refund form. It then checks both the form's text and the refund request the server recorded.
 * The @Before hook empties the flightRefunds table, so a test that reads the first row of that
 * table reads the refund its own submit created. The last test covers the separate album picker,
 * whose pick is read back from BimpManager rather than from a result intent.
 */
package com.dorravo.feiba.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.QunarRefundDialog;
import com.dorravo.feiba.dialog.RefundAirDialog;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.RefundAirModel;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.widget.PhotoPickerActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import feiba.server.OrderArea;

/** Refund a ticket from the flight order detail, with a photo from the picker. */
public class RefundTest extends AppTest {

    @Before
    public void noRefundsYet() {
        // Later assertions take iterator().next() of this table, which is the test's own request
        // only when the table starts empty.
        server.store.table("flightRefunds").clear();
    }

    /**
     * Creates a flight order for user "101" on CA1831 PEK→SHA departing four days from now, then
     * marks it paid so the detail offers 退票. Two tests read or change the returned object after
     * later server calls, so they rely on it being the stored record.
     */
    static JsonObject paidOrder() {
        // 4 * 86400_000L is 345,600,000 ms, four days ahead of now.
        JsonObject o = OrderArea.addFlightOrder(server.store, "101", "CA1831", "PEK", "SHA",
                System.currentTimeMillis() + 4 * 86400_000L, null);
        return OrderArea.markPaid(server.store, o.get("orderNumber").getAsString());
    }

    /** The picker's camera cell takes a photo (a camera app answers with a thumbnail), then 完成. */
    static Intent pickOnePhoto(Intent pickerIntent) {
        // A fake camera activity is registered for ACTION_IMAGE_CAPTURE so that the capture intent
        // resolves under Robolectric's package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickerIntent).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = picker.findViewById(R.id.rv_picker_photos);
        // Row 0 of the picker grid is the camera cell.
        shownRow(grid, 0).performClick();
        // The picker starts the capture for a result, and the test takes that intent so it can
        // answer it.
        Intent shot = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The reply carries a 64x48 bitmap under "data", the thumbnail extra that a capture reply
        // uses.
        Intent thumbnail = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // receiveResult delivers RESULT_OK with the thumbnail to the picker's result handling, so
        // the shot becomes a picked photo.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, thumbnail);
        picker.findViewById(R.id.tv_picker_done).performClick();
        // The intent set when 完成 is tapped is what the caller hands back to the branch activity as
        // the picker's result.
        return shadowOf(picker).getResultIntent();
    }

    /** The order's detail → 退票 → its passenger → the refund form, loaded. */
    static RefundAirFragment refundForm(BranchActivity[] host) {
        // host[0] is read right after this call, so openFirstFlightOrder is what fills the
        // one-element array with the hosting activity.
        MeOrderDetFrament det = Screens.openFirstFlightOrder(host);
        Screens.go(det.rl_second::performClick); // 退票
        AppalyUpFrament apply = (AppalyUpFrament) host[0].getCurrentFragment();
        shownRow(apply.getView().findViewById(R.id.appaly_list), 0).performClick(); // the passenger
        Screens.go(apply.getView().findViewById(R.id.appalyup_chosebtn)::performClick);
        RefundAirFragment refund = (RefundAirFragment) host[0].getCurrentFragment();
        // The callers assert on fee text straight away, so the form is only returned once its
        // content is visible.
        await(() -> refund.scrollview_content.getVisibility() == android.view.View.VISIBLE);
        return refund;
    }

    @Test
    public void aTicketIsRefundedWithAReasonAndAPhoto() {
        loggedInAs("13800000001");
        JsonObject order = paidOrder();
        BranchActivity[] host = new BranchActivity[1];
        RefundAirFragment refund = refundForm(host);
        BranchActivity branch = host[0];
        // voluntary first: 1000 + 50 tax, less 20% of 1000 and the 10 refund fee
        assertEquals("¥840", refund.tv_refund_allpays.getText().toString());
        refund.rl_choose_refund_reasons.performClick();
        RefundAirDialog reasons = (RefundAirDialog) ShadowDialog.getLatestDialog();
        // Choosing the first involuntary reason refetches the fees, and no deduction is taken:
        // 1000 + 50 = 1050.
        reasons.findViewById(R.id.radio_no_ziyuan_one).performClick();
        await(() -> "¥1050".equals(refund.tv_refund_allpays.getText().toString()));
        refund.edit_refund_explain.setText("航班延误四小时");

        // Tile 0 of the photo grid is the add tile while no photo is chosen.
        Screens.tap(refund.recycler_view_photo, 0); // the add tile opens the photo picker
        Intent pickerIntent = shadowOf(branch).getNextStartedActivityForResult().intent;
        // The branch activity receives the picker's result and passes the photo on to the
        // fragment's adapter.
        shadowOf(branch).receiveResult(pickerIntent, Activity.RESULT_OK, pickOnePhoto(pickerIntent));
        assertEquals(2, refund.photoAdapter.getItemCount()); // the photo and the add tile

        refund.confirm_change.performClick();
        // rl_confirm in the confirmation dialog sends the request; Screens.go is expected to let
        // it finish.
        Screens.go(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm)::performClick);
        await(() -> branch.getCurrentFragment() instanceof PayStateFrament);
        PayStateFrament done = (PayStateFrament) branch.getCurrentFragment();
        assertEquals("提交成功", done.paystate_statetxts.getText().toString());

        JsonObject request = server.store.table("flightRefunds").values().iterator().next();
        // The involuntary reason is sent as refundWay "2"; the typed explanation becomes memo, and
        // the one chosen photo is counted under photos.
        assertEquals("2", request.get("refundWay").getAsString());
        assertEquals("航班延误四小时", request.get("memo").getAsString());
        assertEquals(1, request.get("photos").getAsInt());
        // The order object from paidOrder is read after the submit and shows the statuses the
        // server set on the order and on its first passenger.
        assertEquals("12", order.get("orderStatus").getAsString());
        assertEquals("6", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("ticketStatus").getAsString());
    }

    @Test
    public void aTicketOfChannel1020TakesTheInvoluntaryReasonOfItsOwnList() {
        loggedInAs("13800000001");
        // channelId is set on the stored order after payment, so the form opens a different reason
        // dialog than in the first test.
        paidOrder().addProperty("channelId", "1020");
        BranchActivity[] host = new BranchActivity[1];
        RefundAirFragment refund = refundForm(host);
        refund.rl_choose_refund_reasons.performClick();
        // This cast fails the test if the 1020 channel does not get its own dialog.
        QunarRefundDialog reasons = (QunarRefundDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) reasons.findViewById(R.id.radio_no_ziyuan_one)).setChecked(true);
        refund.edit_refund_explain.setText("航班取消");
        refund.confirm_change.performClick();
        Screens.go(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm)::performClick);
        await(() -> host[0].getCurrentFragment() instanceof PayStateFrament);
        JsonObject request = server.store.table("flightRefunds").values().iterator().next();
        // The involuntary reason of this list is sent as refundReason "2".
        assertEquals("2", request.get("refundReason").getAsString());
    }

    @Test
    public void aRefundDetailLackingAFeeEndsItsLoadingWithTheNoContentView() {
        loggedInAs("13800000001");
        paidOrder();
        BranchActivity[] host = new BranchActivity[1];
        RefundAirFragment refund = refundForm(host);
        // the involuntary fees, answered without the service fee
        refund.presenter.model = new RefundAirModel(refund) {
            @Override
            public void searchRefundDetailPost(String tag, CommonResponseLogoListener listener, ChangeAirlistRequest request) {
                listener.onResponse("{\"paidTicketFee\":\"1000\",\"paidTaxFee\":\"50\",\"deductTicketFee\":\"0\","
                        + "\"deductServiceFee\":\"0\",\"refundTotalMoney\":\"1050\"}");
            }
        };
        refund.rl_choose_refund_reasons.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_no_ziyuan_one).performClick();
        // With this answer the loading ends on the no-content view instead of showing the fees.
        assertEquals(View.VISIBLE, refund.getView().findViewById(R.id.nocontent_tops).getVisibility());
    }

    /** The app's other photo picker (branchType 4) hands its pick on in BimpManager. */
    @Test
    public void thePhoneAlbumsPickerKeepsThePickedPhotoOnOk() {
        // A single photo is inserted into the media store through the content resolver, with a
        // display name and a relative path.
        ContentValues photo = new ContentValues(); // the phone's media store holds one photo
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "1.jpg");
        photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        // SELECT_PHOTO opens the album picker as the branch activity's current fragment.
        BranchActivity branch = open(BranchActivity.SELECT_PHOTO);
        PhotoSelectFragment photos = current(branch);
        // The toggle on the first bound row marks that photo as picked; bt_ok then commits the
        // pick.
        shownRow(photos.getView().findViewById(R.id.photo_recyclerView), 0).findViewById(R.id.select_photo_toggle_button).performClick();
        photos.getView().findViewById(R.id.bt_ok).performClick();
        // BimpManager is read through static methods, so the count of one also depends on no
        // earlier pick being left behind.
        assertEquals(1, BimpManager.getBimapArray().size());
        // The stored image path comes from the inserted relative path and display name.
        assertTrue(BimpManager.getBimapArray().get(0).getImagePath().contains("/DCIM/Camera/1"));
    }
}
