/*
 * Customer-service popup with two phone lines, the agent's and a second service line. Names,
 * working hours and phone numbers come from values stored under keys and read through
 * SharedPreferencesUtils.getUserLogoData. Display text is read once in onCreate, while each number
 * is read again at tap time. A stored number is passed to the owning MeFragment's call method; a
 * missing or empty one opens a NotCancelDialog, and confirming that notice also closes this popup.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class ServiceDialog extends Dialog {
    private MeFragment fragment;
    public Context context;

    public ServiceDialog(Context context, MeFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = fragment;

        // Outside taps never close this popup; it closes through rl_cancle or after a
        // missing-number notice.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popwindow_customer_service);
        // Final so the click listeners can use its context to read stored values and to build the
        // notice dialog.
        final Window window = this.getWindow();
        this.setCanceledOnTouchOutside(false);
        RelativeLayout rl_cancle = (RelativeLayout) window.findViewById(R.id.rl_cancle);
        TextView tv_consulting_phone = (TextView) window.findViewById(R.id.tv_consulting_phone);
        TextView tv_feiba_phone= (TextView) window.findViewById(R.id.tv_feiba_phone);
        TextView tv_time = (TextView) window.findViewById(R.id.tv_time);
        TextView tv_feiba_time = (TextView) window.findViewById(R.id.tv_feiba_time);
        TextView tv_xiaoshan =  (TextView) window.findViewById(R.id.tv_xiaoshan);
        tv_xiaoshan.setText(SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcName"));
        // Each working-hours line is the fixed label followed by the stored value for its key.
        tv_time.setText("服务时间:"+SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcWorkingTime"));
        tv_feiba_time.setText("服务时间:"+SharedPreferencesUtils.getUserLogoData(window.getContext(),"flybyWorkingTime"));
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceDialog.this.dismiss();
            }
        });
        tv_consulting_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tmcTel = SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcTel");

                // Null and empty are both treated as unset. Any other string is passed as is to
                // fragment.call, and on that path this popup does not dismiss itself.
                if(tmcTel==null||tmcTel.length()==0){
                    NotCancelDialog dialog = new NotCancelDialog(window.getContext(),"温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            // The notice's callback ignores confirm and the bundle, so this popup
                            // is dismissed whatever the result.
                            ServiceDialog.this.dismiss();
                        }
                    }, true, "确定");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }else {
                    fragment.call(tmcTel);
                }
            }
        });

        tv_feiba_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the agent line, keyed on flybyServiceTel, and showing the same
                // notice text when the number is unset.
                String flybyServiceTel = SharedPreferencesUtils.getUserLogoData(window.getContext(),"flybyServiceTel");
                if(flybyServiceTel==null||flybyServiceTel.length()==0){
                    NotCancelDialog dialog = new NotCancelDialog(window.getContext(),"温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            ServiceDialog.this.dismiss();
                        }
                    }, true, "确定");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }else {
                    fragment.call(flybyServiceTel);
                }
            }
        });
    }
}
