/*
 * Reuses the dialog_orderwrite_argue layout to show stopover details in a full-width dialog at the
 * top of the screen. onCreate relabels three rows as stop city, arrival time and departure time
 * and fills them from the first StopoverInfo in the list. It also hides the tour and limit rows.
 * Tapping dialog_orderwrite_lays dismisses the dialog. The list must be non-null and non-empty by
 * the time the dialog is shown.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.StopoverInfo;

import java.io.File;
import java.util.List;

public class StopInfoDialog  extends Dialog{
    public Context context;

    private AlertDialogUser user;
    /**
     * Leaves mStopoverInfo null. When a dialog built this way is shown, onCreate calls get(0) on
     * it and throws NullPointerException.
     */
    public StopInfoDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Keeps the caller's list reference without copying it, so changes the caller makes before
     * show() appear in the dialog.
     */
    public StopInfoDialog(Context context, AlertDialogUser user,
                          boolean showCancel, List<StopoverInfo> mStopoverInfoData) {
        super(context, R.style.transparentorder);
        this.user = user;
        this.context = context;
        this.mStopoverInfo = mStopoverInfoData;
        setCanceledOnTouchOutside(true);
    }

    //结果回调
    public interface AlertDialogUser {
        /**
         * Receives an Integer result; the four-argument constructor keeps the implementation in
         * the user field.
         */
        public void onResult(Integer content);
    }

    LinearLayout dialog_orderwrite_lays;//点击消失
    TextView dialog_orderwrite_tour;
    TextView dialog_orderwrite_argue_tour_content;
    TextView dialog_orderwrite_backstxt;
    TextView dialog_orderwrite_refund;
    TextView dialog_orderwrite_refundtxt;
    TextView dialog_orderwrite_change;
    TextView dialog_orderwrite_changetxt;
    TextView dialog_orderwrite_condition;
    TextView dialog_orderwrite_conditiontxt;
    TextView dialog_orderwrite_limit;
    TextView dialog_orderwrite_limittxt;

    //经停信息
    List<StopoverInfo> mStopoverInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_orderwrite_argue);

        Window window = this.getWindow();
        // Edits the window's attribute object in place before the window is added, so the full
        // width and wrap-content height apply when the dialog is shown.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setGravity(Gravity.TOP);

        setCanceledOnTouchOutside(true);

        //点击消失
        dialog_orderwrite_lays = (LinearLayout) findViewById(R.id.dialog_orderwrite_lays);
        dialog_orderwrite_tour = (TextView) findViewById(R.id.dialog_orderwrite_tour);
        dialog_orderwrite_argue_tour_content = (TextView) findViewById(R.id.dialog_orderwrite_argue_tour_content);
        dialog_orderwrite_backstxt = (TextView) findViewById(R.id.dialog_orderwrite_backstxt);
        dialog_orderwrite_refund = (TextView) findViewById(R.id.dialog_orderwrite_refund);
        dialog_orderwrite_refundtxt = (TextView) findViewById(R.id.dialog_orderwrite_refundtxt);
        dialog_orderwrite_change = (TextView) findViewById(R.id.dialog_orderwrite_change);
        dialog_orderwrite_changetxt = (TextView) findViewById(R.id.dialog_orderwrite_changetxt);
        dialog_orderwrite_condition = (TextView) findViewById(R.id.dialog_orderwrite_condition);
        dialog_orderwrite_conditiontxt = (TextView) findViewById(R.id.dialog_orderwrite_conditiontxt);
        dialog_orderwrite_limit = (TextView) findViewById(R.id.dialog_orderwrite_limit);
        dialog_orderwrite_limittxt = (TextView) findViewById(R.id.dialog_orderwrite_limittxt);

        // The tour heading is set to GONE, so it gives up its space. The tour content and the
        // limit rows are INVISIBLE, so they keep their space.
        dialog_orderwrite_tour.setVisibility(View.GONE);
        dialog_orderwrite_argue_tour_content.setVisibility(View.INVISIBLE);
        dialog_orderwrite_limit.setVisibility(View.INVISIBLE);
        dialog_orderwrite_limittxt.setVisibility(View.INVISIBLE);

        // Relabels rows from the shared policy layout: the refund row becomes stop city, the
        // change row arrival time and the condition row departure time. The header gets a fixed
        // airline string rather than a value from the data.
        dialog_orderwrite_backstxt.setText("国航CAHAF");
        dialog_orderwrite_refund.setText("经停城市");
        dialog_orderwrite_change.setText("到达时间");
        dialog_orderwrite_condition.setText("起飞时间");

        // Only index 0 is read, so with two stopovers the second is never shown, and an empty list
        // throws IndexOutOfBoundsException. StopEndTime fills the arrival row and StopStartTime
        // fills the departure row.
        dialog_orderwrite_refundtxt.setText(mStopoverInfo.get(0).getStep());
        dialog_orderwrite_changetxt.setText(mStopoverInfo.get(0).getStopEndTime());
        dialog_orderwrite_conditiontxt.setText(mStopoverInfo.get(0).getStopStartTime());


        //点击消失
        dialog_orderwrite_lays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    private File cameraFile;
    public static final int REQUEST_CAMERA = 4081;//相机RequestCode
}
