/*
 * Bottom sheet for picking a reason code for a change or refund, writing the choice straight into
 * the owning AppalyUpFrament. onCreate inflates dialog_qunar_change, pins the window to the bottom
 * at full width with an animation, and listens for radio group changes. Picking an option stores
 * the code "1", "2" or "3" both in the fragment's value field and in its detailBean, sets the
 * fragment's reason label, and dismisses. The fragment must have detailBean and tv_refund_reason
 * set before any option is picked.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.AppalyUpFrament;

/**
 * 去哪儿退改签原因Dialog
 */

public class QunarChangeDialog extends Dialog {
    public QunarChangeDialog(Context context, AppalyUpFrament frament) {
        // The transparent frame style works with the window tweaks in onCreate to show the dialog
        // as a bottom panel.
        super(context, R.style.transparentFrameWindowStyle);
        this.frament = frament;
    }

    /**
     * Held so the listener can write the chosen code and label back into the fragment.
     */
    private AppalyUpFrament frament;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_qunar_change);

        Window win = getWindow();
        win.setWindowAnimations(R.style.add_pop_style);
        // lp is edited in place and applied by onWindowAttributesChanged below; changing lp alone
        // may not update a window that is already attached.
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
        RadioGroup myradiogroup = (RadioGroup) win.findViewById(R.id.radio_change_group);

        RadioButton radio_ziyuan = (RadioButton) this.findViewById(R.id.radio_ziyuan);
        RadioButton radio_no_ziyuan_one = (RadioButton) this.findViewById(R.id.radio_no_ziyuan_one);
        RadioButton radio_no_ziyuan_two = (RadioButton) this.findViewById(R.id.radio_no_ziyuan_two);
        // Only a change of checked button fires this; if the same instance is shown again, tapping
        // the option that is still checked raises no event.
        myradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    // For example, choosing radio_ziyuan sets value and the QunarCode to "1" and
                    // shows its reason text before dismissing.
                    case R.id.radio_ziyuan:
                        frament.value = "1";
                        frament.detailBean.setQunarCode("1");
                        frament.tv_refund_reason.setText("我要改变行程、我要改航班");
                        dismiss();
                        break;
                    case R.id.radio_no_ziyuan_one:
                        frament.value = "2";
                        frament.detailBean.setQunarCode("2");
                        frament.tv_refund_reason.setText("选错日期、选错航班");
                        dismiss();
                        break;
                    case R.id.radio_no_ziyuan_two:
                        frament.value = "3";
                        frament.detailBean.setQunarCode("3");
                        frament.tv_refund_reason.setText("航班延误或取消、航班时刻变更");
                        dismiss();
                        break;
                }

            }
        });

    }

}
