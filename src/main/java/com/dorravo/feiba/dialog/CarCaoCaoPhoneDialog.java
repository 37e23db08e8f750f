/*
 * Shows a contact panel with two service entries that cannot be cancelled by an outside touch. It
 * fills the service name and both working-hour lines from the user's stored logo data. Each phone
 * entry reads its number from that stored data when tapped. When the number is null or empty, it
 * opens a NotCancelDialog with a not-yet-set notice, and answering that notice also closes this
 * panel. A cancel row dismisses the panel directly.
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
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class CarCaoCaoPhoneDialog extends Dialog {

    public Context context;

    public CarCaoCaoPhoneDialog(Context context) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_caocao_phone);
        Window window = this.getWindow();
        this.setCanceledOnTouchOutside(false);

        RelativeLayout rl_cancle = (RelativeLayout) window.findViewById(R.id.rl_cancle);
        TextView tv_consulting_phone = (TextView) window.findViewById(R.id.tv_consulting_phone);
        TextView tv_feiba_phone = (TextView) window.findViewById(R.id.tv_feiba_phone);
        TextView tv_time = (TextView) window.findViewById(R.id.tv_time);
        TextView tv_feiba_time = (TextView) window.findViewById(R.id.tv_feiba_time);
        TextView tv_xiaoshan = (TextView) window.findViewById(R.id.tv_xiaoshan);
        // All stored values are read through the window's context, under the keys shown.
        tv_xiaoshan.setText(SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcName"));
        // Each working-hours line is the stored value after a fixed Chinese service-time prefix.
        tv_time.setText("服务时间:"+SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcWorkingTime"));
        tv_feiba_time.setText("服务时间:"+SharedPreferencesUtils.getUserLogoData(window.getContext(),"flybyWorkingTime"));
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_consulting_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read at tap time, not at creation, so a value stored while the
                // panel is open is still used.
                String tmcTel = SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcTel");
                if((tmcTel == null) || (tmcTel.length() == 0)){
                    // The callback ignores the confirm flag and the bundle, and always dismisses
                    // this contact panel.
                    NotCancelDialog notDialog = new NotCancelDialog(window.getContext(), "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            dismiss();
                        }
                    },true, "确定");
                    notDialog.setCanceledOnTouchOutside(false);
                    notDialog.show();

                }
            }
        });

        tv_feiba_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second entry is checked the same way under its own key, and shows the same
                // notice text as the first.
                String flybyServiceTel = SharedPreferencesUtils.getUserLogoData(window.getContext(),"flybyServiceTel");
                if((flybyServiceTel == null) || (flybyServiceTel.length() == 0)){
                    NotCancelDialog notDialog = new NotCancelDialog(window.getContext(), "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            dismiss();
                        }
                    },true, "确定");
                    notDialog.setCanceledOnTouchOutside(false);
                    notDialog.show();

                }
            }
        });


    }
}
