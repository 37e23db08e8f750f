/*
 * An optional update prompt tied to a MainEmbeddedActivity. The close text and the refuse area
 * dismiss it. The update area calls activity.updateDialog() and logs any exception. startUpdate
 * creates a ProgressDialog and a DownLoadUtils on the activity, downloads the APK from
 * activity.versonResponse, and dismisses once that setup returns without throwing.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;

public class DfcxCommonUpdateDialog extends Dialog {

    public Context context;
    private ProgressDialog mProgressDialog;
    public MainEmbeddedActivity activity;
    private DownLoadUtils downLoadUtils;


    public DfcxCommonUpdateDialog(Context context, MainEmbeddedActivity activity) {
        super(context, R.style.updateWindowStyle);
        this.context=context;
        this.activity=activity;
        // Outside touches are ignored, but the dialog stays cancelable, so the back key can still
        // close it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_update);
        Window w = this.getWindow();
        //点击弹窗之外，弹窗不消失
        setCanceledOnTouchOutside(false);
        RelativeLayout rl_update=(RelativeLayout) w.findViewById(R.id.rl_update);
        RelativeLayout rl_refuse=(RelativeLayout) w.findViewById(R.id.rl_refuse);
        TextView tv_dismiss= (TextView) w.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_update.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Does not dismiss; closing after an update choice is left to startUpdate.
                    activity.updateDialog();

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
            }
        });
        rl_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }

    public void startUpdate(){
        try{
            // Each call creates a new ProgressDialog and DownLoadUtils pair, using the activity as
            // their context.
            mProgressDialog = new ProgressDialog(activity);
            downLoadUtils = new DownLoadUtils(activity, mProgressDialog);
            downLoadUtils.initProgressDialog();
            downLoadUtils.downLoadApk(activity.versonResponse);
            // Skipped if any earlier step throws, which leaves the prompt on screen with only the
            // exception message logged.
            dismiss();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }


}
