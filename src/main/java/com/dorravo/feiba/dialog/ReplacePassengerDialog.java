/*
 * Provides a bottom sheet for choosing who rides on a car booking, prefilled with the logged-in
 * user's name, phone and id from shared preferences. Confirming writes these three values into
 * public fields of CarSecondActivity, then asks it to re-estimate the price and to fetch the car
 * policy for that user id. The address-book row hides the sheet instead of dismissing it, so the
 * same instance and its views stay alive, and the activity then shows its address book. The sheet
 * cannot be cancelled by the back key or an outside touch, so only the cancel and confirm taps
 * close it.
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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;

public class ReplacePassengerDialog extends Dialog {
    public TextView tv_cancle;
    public TextView tv_ensure;
    public TextView tv_name;
    public TextView tv_phone;
    public TextView tv_userid;
    private Context context;
    /**
     * The booking screen whose passenger fields and presenter this dialog drives.
     */
    private CarSecondActivity activity;

    public ReplacePassengerDialog(Context context, CarSecondActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_replace_passenger);

        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);

        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_cancle = window.findViewById(R.id.tv_cancle);
        tv_ensure = window.findViewById(R.id.tv_ensure);
        tv_userid = window.findViewById(R.id.tv_userid);


        LinearLayout ll_address_book = window.findViewById(R.id.ll_address_book);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplacePassengerDialog.this.dismiss();
            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity fields are assigned before the estimate and policy calls, and the
                // policy request uses the user id that was just copied.
                activity.passengerName = tv_name.getText().toString();
                activity.passanger_phone = tv_phone.getText().toString();
                activity.anotherPassengerUserId = tv_userid.getText().toString();
                activity.estimatePriceWithDetail();
                activity.presenter.getCarPolicyDetail(activity.anotherPassengerUserId);
                ReplacePassengerDialog.this.dismiss();
            }
        });

        ll_address_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 订单角色为空、"0" 或 "1" 时不可为他人预订
                String orderRole = SharedPreferencesUtils.getUserLogoData(activity, "orderRole");
                // Booking for someone else is allowed only when the role is present and is neither
                // "0" nor "1".
                if (!TextUtils.isEmpty(orderRole) && !orderRole.equals("1") && !orderRole.equals("0")) {
                    // hide() keeps the dialog instance, so showing it again restores it without
                    // running onCreate or resetting the fields.
                    ReplacePassengerDialog.this.hide();
                    activity.showAddressBook(activity.ll_cost_estimates);
                } else {
                    ToastUtils.show("不可为他人预订");
                }
            }
        });

        // Runs only inside onCreate, which happens once per dialog instance, so the prefill is not
        // redone when a hidden sheet is shown again.
        tv_name.setText(SharedPreferencesUtils.getUserLogoData(context, "userName"));
        tv_phone.setText(SharedPreferencesUtils.getUserLogoData(context, "userPhone"));
        tv_userid.setText(SharedPreferencesUtils.getUserLogoData(context, "userId"));
    }

}
