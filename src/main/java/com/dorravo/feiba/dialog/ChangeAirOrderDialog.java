/*
 * Shows a bottom-anchored sheet of four reason options for changing an air order and writes the
 * picked reason straight into the ChangeAirOrderWriteFragment given at construction. The dialog
 * and fragment share state through the fragment's public fields: endorse_reason receives the
 * reason label, ll_feiziyuan is hidden for the voluntary option and shown for the three
 * involuntary ones, and mContext supplies the colours. Option views exist only after onCreate,
 * which Android runs when the dialog is first shown. Clicks therefore come only after show(). The
 * highlight lives on this instance's views, so it carries over only if the same dialog is shown
 * again.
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
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;

public class ChangeAirOrderDialog extends Dialog implements View.OnClickListener {
    /**
     * Read on every click, so it must be non-null with endorse_reason, ll_feiziyuan and mContext
     * already set before any option is tapped.
     */
    public ChangeAirOrderWriteFragment fragment;

    private TextView radio_ziyuan;
    private TextView radio_no_ziyuan_one;
    private TextView radio_no_ziyuan_two;
    private TextView radio_no_ziyuan_three;

    /**
     * The transparent frame style lets the layout, not a default dialog frame, define the sheet's
     * look.
     */
    public ChangeAirOrderDialog(Context context, ChangeAirOrderWriteFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//除去标题栏
        setContentView(R.layout.dialog_change_air_order);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画   style样式表
        // lp is the window's attribute object; the width and height written to it only take effect
        // once it is handed back.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);//设置窗口显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度撑满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited width and height to the window; without this the sheet would keep its
        // default size instead of spanning the screen.
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);//设置点击空白处窗口消失

        // Lookups must follow setContentView, otherwise they return null and the listener calls
        // below would throw.
        radio_ziyuan = (TextView) window.findViewById(R.id.radio_ziyuan);  //自愿改签
        radio_no_ziyuan_one = (TextView) window.findViewById(R.id.radio_no_ziyuan_one);  //非自愿航班延误或取消
        radio_no_ziyuan_two = (TextView) window.findViewById(R.id.radio_no_ziyuan_two);  //非自愿个人健康原因
        radio_no_ziyuan_three = (TextView) window.findViewById(R.id.radio_no_ziyuan_three);  //非自愿其他

        // All four options share this dialog as listener, so onClick tells them apart by view id.
        radio_ziyuan.setOnClickListener(this);
        radio_no_ziyuan_one.setOnClickListener(this);
        radio_no_ziyuan_two.setOnClickListener(this);
        radio_no_ziyuan_three.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case follows the same order: set the label, toggle the extra panel, then colour the
        // tapped option train_list_black and the other three train_order_reminder, so exactly one
        // option looks selected. The dialog then closes.
        switch (v.getId()) {
            case R.id.radio_ziyuan:
                fragment.endorse_reason.setText("自愿改签");
                // The voluntary reason needs no extra details, so the fragment's involuntary panel
                // is hidden; the three cases below show it instead.
                fragment.ll_feiziyuan.setVisibility(View.GONE);
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
            case R.id.radio_no_ziyuan_one:
                fragment.endorse_reason.setText("非自愿(航班延误或取消)");
                // Any involuntary reason reveals the fragment's extra panel, for example after a
                // previous voluntary choice had hidden it.
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
            case R.id.radio_no_ziyuan_two:
                fragment.endorse_reason.setText("非自愿(个人健康原因)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
            case R.id.radio_no_ziyuan_three:
                fragment.endorse_reason.setText("非自愿(其他)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
        }
    }
}
