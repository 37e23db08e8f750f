/*
 * Shows a full-width payment sheet at the bottom of the screen for a car order. It copies the
 * driver name and fare from the CarFourthActivity passed in and, on confirm, asks that activity's
 * presenter to pay activity.carOrderId. The labels are read once in onCreate, so they reflect the
 * activity's text views as they were when the sheet was first built.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.widget.DialogProgress;

public class CarOrderPayDialog extends Dialog {

    private Context context;
    private CarFourthActivity activity;

    public CarOrderPayDialog(Context context, CarFourthActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        // Tapping outside closes the sheet, the same as tapping the cancel row.
        this.setCanceledOnTouchOutside(true);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_car_order_pay);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // The width and height are edited on the window's own attribute object and then passed to
        // onWindowAttributesChanged, so the sheet spans the screen width and its height follows
        // its content.
        onWindowAttributesChanged(wl);

        LinearLayout ll_cancel = (LinearLayout) window.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_pay_title = (TextView) window.findViewById(R.id.tv_pay_title);
        TextView tv_price = (TextView) window.findViewById(R.id.tv_price);
        // The title is the driver name text followed by the word for fare. The price and the
        // button label reuse the activity's price text as it is, so the button reads the
        // confirm-payment words, a yuan sign and that text.
        tv_pay_title.setText(activity.tv_driver_name.getText().toString()+"车费");
        tv_price.setText(activity.tv_price.getText().toString());
        Button btn_pay_enter = (Button) window.findViewById(R.id.btn_pay_enter);
        btn_pay_enter.setText("确认支付"+"¥"+activity.tv_price.getText().toString());
        btn_pay_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the shared progress indicator before the pay call, and the sheet itself
                // stays open on this path.
                DialogProgress.getInstance().registDialogProgress(context);
                activity.presenter.orderPay(activity.carOrderId);
            }
        });
    }
}
