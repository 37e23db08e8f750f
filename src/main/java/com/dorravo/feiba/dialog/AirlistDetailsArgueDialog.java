/*
 * Shows one ticket policy in a dialog pinned to the top of the screen at full width. The
 * four-argument constructor stores the policy. onCreate then inflates dialog_orderwrite_argue,
 * hides the tour and limit rows, fills the refund and change texts from the policy and picks the
 * condition text from its isChange flag. Tapping dialog_orderwrite_lays dismisses the dialog.
 * Because onCreate reads mPolicy, the dialog has to be built with the constructor that takes a
 * policy before it is shown.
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
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.io.File;

public class AirlistDetailsArgueDialog extends Dialog{
    Context context;

    private AlertDialogUser user;
    /**
     * Uses the default dialog theme and sets no policy. When a dialog built this way is shown, the
     * mPolicy calls in onCreate throw NullPointerException.
     */
    public AirlistDetailsArgueDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Applies the transparentorder style and stores the callback and the policy. The policy
     * supplies all the data text that onCreate writes.
     */
    public AirlistDetailsArgueDialog(Context context, AlertDialogUser user,
                                     boolean showCancel, AirListResponseString.Tickets.Policy policy) {
        super(context, R.style.transparentorder);
        this.user = user;
        this.context = context;
        this.mPolicy = policy;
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

    //政策
    AirListResponseString.Tickets.Policy mPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_orderwrite_argue);

        Window window = this.getWindow();
        // Edits the window's own attribute object in place. onCreate runs before the window is
        // added, so the full width and wrap-content height take effect when the dialog is shown.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Top gravity anchors the dialog to the top edge of the screen instead of the default
        // centre.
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
        // limit rows are INVISIBLE, so they stay blank but keep their space in the layout.
        dialog_orderwrite_tour.setVisibility(View.GONE);
        dialog_orderwrite_argue_tour_content.setVisibility(View.INVISIBLE);
        dialog_orderwrite_limit.setVisibility(View.INVISIBLE);
        dialog_orderwrite_limittxt.setVisibility(View.INVISIBLE);

        // Refund and change texts are copied straight from the policy; a null value shows as empty
        // text in the TextView.
        dialog_orderwrite_refundtxt.setText(mPolicy.getRefundPolicy());
        dialog_orderwrite_changetxt.setText(mPolicy.getChangePolicy());
        // Only the exact string "0" selects 不得签转, and any other value, for example "1", selects
        // 可以签转. If isChange is null, equals throws NullPointerException; the catch swallows it and
        // the condition text keeps its layout value.
        try {
            if (mPolicy.getIsChange().equals("0")){
                //不得签转
                dialog_orderwrite_conditiontxt.setText("不得签转");
            }else {
                //可以签转
                dialog_orderwrite_conditiontxt.setText("可以签转");
            }
        }catch (Exception e){

        }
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
