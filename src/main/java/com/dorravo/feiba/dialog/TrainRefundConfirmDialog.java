/*
 * Static bottom sheet that explains train refund fees. onCreate builds the bottom window, puts the
 * fixed REFUND_RULE text into a TextView, and lets the acknowledge button or an outside tap close
 * it. Nothing is passed in and nothing is returned.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 火车票退票确认页的“手续费说明”：底部弹框列出按开车前时间收取的退票费比例，点“我知道了”关闭。
 */
public class TrainRefundConfirmDialog extends Dialog {

    /**
     * Fixed text that is not computed from any order. The tiers depend on the time left before
     * departure, and rule 5 rounds to half-yuan steps, so a fee of 12.20 becomes 12.00, 12.30
     * becomes 12.50 and 12.80 becomes 13.00.
     */
    private static final String REFUND_RULE =
            "1. 开车前8天（含）以上退票的，不收取退票费；\n"
            + "2. 开车前48小时以上不足8天退票的，按票价5%计收退票费；\n"
            + "3. 开车前24小时以上不足48小时退票的，按票价10%计收退票费；\n"
            + "4. 开车前不足24小时退票的，按票价20%计收退票费；\n"
            + "5. 退票费按元计收，以5角为单位，尾数小于2.5角的舍去，2.5角以上、不足7.5角的计为5角，7.5角以上的进为1元；\n"
            + "6. 开车后只能到车站窗口办理退票。";

    public TrainRefundConfirmDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_refund_confirm);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        TextView tv_refund_rule = (TextView) window.findViewById(R.id.tv_refund_rule);
        TextView tv_refund_know = (TextView) window.findViewById(R.id.tv_refund_know);
        // The line breaks in the constant give one rule per line in the TextView.
        tv_refund_rule.setText(REFUND_RULE);
        tv_refund_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
