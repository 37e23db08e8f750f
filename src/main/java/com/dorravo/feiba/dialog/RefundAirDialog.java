/*
 * Bottom-panel refund-reason picker that uses four TextViews as options and writes the result into
 * the owning RefundAirFragment. onCreate sets up the bottom-anchored full-width window, fills the
 * two section headers and registers this dialog as the click listener for all four options. A
 * click sets the fragment's reason text, toggles ll_feiziyuan, calls showPrice with "1" for the
 * voluntary option or "2" for any of the three involuntary ones, recolors the options and
 * dismisses. The fields hold the option views between onCreate and onClick, so onClick relies on
 * onCreate having run.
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
import com.dorravo.feiba.fragment.RefundAirFragment;

/**
 * 飞机退票原因Dialog
 */

public class RefundAirDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Kept as fields so onClick can recolor all four options at once.
     */
    private TextView radio_ziyuan;
    private TextView radio_no_ziyuan_one;
    private TextView radio_no_ziyuan_two;
    private TextView radio_no_ziyuan_three;

    public RefundAirDialog(Context context, RefundAirFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
    }

    /**
     * Public and set by the constructor; onClick also reads its mContext for color resources.
     */
    public RefundAirFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_change_air_order);

        Window win = getWindow();
        win.setWindowAnimations(R.style.add_pop_style);
        // These attributes are changed in place and then applied by onWindowAttributesChanged.
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
        // Header texts are set in code here, replacing whatever the layout holds.
        TextView tv_change = (TextView) win.findViewById(R.id.tv_change_refund);
        TextView tv_no_change = (TextView) win.findViewById(R.id.tv_no_change_refund);
        tv_change.setText("自愿退票");
        tv_no_change.setText("非自愿退票");
        radio_ziyuan = (TextView) win.findViewById(R.id.radio_ziyuan);
        radio_no_ziyuan_one = (TextView) win.findViewById(R.id.radio_no_ziyuan_one);
        radio_no_ziyuan_two = (TextView) win.findViewById(R.id.radio_no_ziyuan_two);
        radio_no_ziyuan_three = (TextView) win.findViewById(R.id.radio_no_ziyuan_three);
        // All four options share this dialog's onClick, which tells them apart by id.
        radio_ziyuan.setOnClickListener(this);
        radio_no_ziyuan_one.setOnClickListener(this);
        radio_no_ziyuan_two.setOnClickListener(this);
        radio_no_ziyuan_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from ids outside the four options match no case and change nothing.
        switch (view.getId()) {
            // Voluntary path: ll_feiziyuan is hidden and showPrice gets "1".
            case R.id.radio_ziyuan:
                fragment.tv_refund_reason.setText("自愿退票");
                fragment.ll_feiziyuan.setVisibility(View.GONE);
                fragment.showPrice("1");
                // The chosen option turns train_list_black and the other three
                // train_order_reminder; the colors only remain visible if this same instance is
                // shown again after dismiss.
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));

                dismiss();
                break;
            // Involuntary options all show ll_feiziyuan and all pass "2" to showPrice, so they
            // differ only in the reason text and which option is colored.
            case R.id.radio_no_ziyuan_one:
                fragment.tv_refund_reason.setText("非自愿(航班延误或取消)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                fragment.showPrice("2");
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));

                dismiss();
                break;
            // For example, tapping this option shows its health-reason text, makes ll_feiziyuan
            // visible, calls showPrice("2"), turns this option black and the other three
            // reminder-colored, then dismisses.
            case R.id.radio_no_ziyuan_two:
                fragment.tv_refund_reason.setText("非自愿(个人健康原因)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                fragment.showPrice("2");
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));

                dismiss();
                break;
            // The last involuntary option follows the same steps with its own reason text.
            case R.id.radio_no_ziyuan_three:
                fragment.tv_refund_reason.setText("非自愿(其他)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                fragment.showPrice("2");
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));

                // Dismissal comes after all fragment updates, so the fragment is fully updated
                // when the dialog closes.
                dismiss();
                break;
        }
    }
}
