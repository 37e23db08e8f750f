/*
 * Shows a bottom sheet with a flight's cabin class and its endorsement, change and refund rules,
 * for an approval detail. The caller must pass the flight through setOrderDetailBean before the
 * dialog is shown, because onCreate ends by calling initDate on that field. When goBackType is 1,
 * a radio group lets the user switch between that flight and the one from the hosting
 * BranchActivity. Each switch reruns initDate, which rewrites the same four text views.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse.FlightDetail.Flight;

public class ApprovalListDetailDialog extends Dialog {
    public static final int REQUEST_CAMERA = 4081;
    private RadioGroup radio_group_fly;
    /**
     * A value of 1 shows the two-way radio group. Any other value keeps it hidden.
     */
    private int goBackType = 0;
    public LinearLayout ll_dismiss;
    private TextView tv_cangwei_content;
    private TextView dialog_orderwrite_refundtxt, dialog_orderwrite_changetxt, dialog_orderwrite_conditiontxt;
    /**
     * This flight is rendered at creation and again when one-way is selected. It stays null until
     * setOrderDetailBean runs, and initDate dereferences it.
     */
    private com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse.FlightDetail.Flight flight;
    private AlertDialogUser user;
    Context context;

    public interface AlertDialogUser {
        void onResult(Integer pos);
    }


    public ApprovalListDetailDialog(Context context, AlertDialogUser user, int goBackType) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = user;
        this.context = context;
        this.goBackType = goBackType;
        this.setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_orderwrite_argue);
        // The window is anchored to the bottom at full width and wrap-content height. The edited
        // attributes only take effect through the onWindowAttributesChanged call below.
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(attributes);
        this.setCanceledOnTouchOutside(true);
        radio_group_fly = (RadioGroup) findViewById(R.id.radio_group_fly);
        radio_group_fly.setVisibility(View.GONE);
        ll_dismiss = (LinearLayout) findViewById(R.id.ll_dismiss);
        tv_cangwei_content = (TextView) findViewById(R.id.tv_cangwei_content);
        dialog_orderwrite_refundtxt = (TextView) findViewById(R.id.dialog_orderwrite_refundtxt);
        dialog_orderwrite_changetxt = (TextView) findViewById(R.id.dialog_orderwrite_changetxt);
        dialog_orderwrite_conditiontxt = (TextView) findViewById(R.id.dialog_orderwrite_conditiontxt);
        if (goBackType == 1) {
            radio_group_fly.setVisibility(View.VISIBLE);
            ((RadioButton) radio_group_fly.getChildAt(0)).setChecked(true);
            radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    switch (arg1) {
                        case R.id.back_and_forth:
                            // The cast requires the dialog's context to be a BranchActivity. Any
                            // other context throws ClassCastException when this option is picked.
                            Flight fag = ((BranchActivity) context).getFlightResponse();
                            initDate(fag);
                            break;
                        case R.id.rb_one_way:
                            initDate(flight);
                            break;
                    }
                }
            });
        } else {
            radio_group_fly.setVisibility(View.GONE);
        }
        initDate(flight);
    }

    /**
     * Fills the cabin name and the three rule texts from the flight. Each rule that is null or
     * empty falls back to a fixed Chinese notice. The flight and its rule object must both be
     * non-null.
     */
    public void initDate(Flight flight) {
        tv_cangwei_content.setText(flight.getMainClassName());

        if (TextUtils.isEmpty(flight.getRule().getSignPolicy())) {
            dialog_orderwrite_conditiontxt.setText("不得签转");
        } else {
            dialog_orderwrite_conditiontxt.setText(flight.getRule().getSignPolicy());
        }

        // isChange gates the change text. If it is empty, the fixed no-change notice shows
        // whatever changePolicy holds. Otherwise changePolicy shows, or a consult-the-airline
        // notice if changePolicy is empty. For example, isChange "1" with an empty changePolicy
        // gives the consult notice.
        if (TextUtils.isEmpty(flight.getRule().getIsChange())) {
            dialog_orderwrite_changetxt.setText("不得改签");
        } else {
            if (TextUtils.isEmpty(flight.getRule().getChangePolicy())) {
                dialog_orderwrite_changetxt.setText("按航空公司实际规定，具体请咨询客服");
            } else {
                dialog_orderwrite_changetxt.setText(flight.getRule().getChangePolicy());
            }
        }

        if (TextUtils.isEmpty(flight.getRule().getRefundPolicy())) {
            dialog_orderwrite_refundtxt.setText("按航空公司实际规定，具体资费请咨询客服");
        } else {
            dialog_orderwrite_refundtxt.setText(flight.getRule().getRefundPolicy());
        }
    }

    /**
     * This only stores the reference. The views change only when onCreate or initDate runs next.
     */
    public void setOrderDetailBean(Flight flight) {
        this.flight = flight;
    }
}
