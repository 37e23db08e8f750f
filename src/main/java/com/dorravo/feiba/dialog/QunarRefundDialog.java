/*
 * Bottom-panel picker for a refund reason that writes the choice into the owning
 * RefundAirFragment. onCreate inflates dialog_qunar_refund, anchors the window to the bottom at
 * full width with an animation, and listens on the radio group. Each option sets the fragment's
 * reason text, shows or hides ll_feiziyuan, calls showPrice with the code "1", "2" or "3", and
 * dismisses. The fragment's views must already exist when a choice is made, because they are
 * changed directly.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.RefundAirFragment;

/**
 * 去哪儿退改签原因退票Dialog
 */

public class QunarRefundDialog extends Dialog {
    public QunarRefundDialog(Context context, RefundAirFragment frament) {
        super(context, R.style.transparentFrameWindowStyle);
        this.frament = frament;
    }

    /**
     * Target of every change the listener makes; no result callback is used.
     */
    private RefundAirFragment frament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_qunar_refund);

        Window win = getWindow();
        win.setWindowAnimations(R.style.add_pop_style);
        // The attributes object is edited, then applied through onWindowAttributesChanged.
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
        RadioGroup myradiogroup = (RadioGroup) win.findViewById(R.id.radio_change_group);
        myradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unknown ids hit no case, so nothing changes and the dialog stays open.
                switch (checkedId) {
                    // Voluntary choice: ll_feiziyuan is hidden and code "1" goes to showPrice.
                    case R.id.radio_ziyuan:
                        frament.tv_refund_reason.setText("自愿退票(行程变更、订错等主观原因)");
                        frament.ll_feiziyuan.setVisibility(View.GONE);
                        frament.showPrice("1");
                        dismiss();
                        break;
                    // Involuntary choices show ll_feiziyuan; text and visibility are set before
                    // showPrice runs.
                    case R.id.radio_no_ziyuan_one:
                        frament.tv_refund_reason.setText("非自愿退票(航司、机场或天气原因造成航班延误或取消)");
                        frament.ll_feiziyuan.setVisibility(View.VISIBLE);
                        frament.showPrice("2");
                        dismiss();
                        break;
                    case R.id.radio_no_ziyuan_two:
                        frament.tv_refund_reason.setText("非自愿退票(个人健康原因(二甲以上医院开具不宜乘机证明))");
                        frament.ll_feiziyuan.setVisibility(View.VISIBLE);
                        frament.showPrice("3");
                        dismiss();
                        break;
                }

            }
        });
    }

}
