/*
 * A forced update prompt for a MainEmbeddedActivity, using the dialog_force_update layout. Its
 * single update area calls activity.updateDialog() and logs any exception. startUpdate then
 * downloads the APK from activity.versonResponse through DownLoadUtils with a new ProgressDialog.
 * In this class the dialog is dismissed only inside startUpdate.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;

/**
 * Forced update: the only action is update and neither a touch outside nor the back key closes
 * it, so the user cannot skip this dialog.
 */
public class DfcxForceUpdateDialog extends Dialog {

    public Context context;
    private ProgressDialog mProgressDialog;
    public MainEmbeddedActivity activity;
    private DownLoadUtils downLoadUtils;


    public DfcxForceUpdateDialog(Context context, MainEmbeddedActivity activity) {
        super(context, R.style.updateWindowStyle);
        this.context=context;
        this.activity=activity;
        this.setCanceledOnTouchOutside(false);
        // Combined with the line above, this blocks both outside touches and the back key, so the
        // dialog closes only through dismiss().
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_force_update);
        Window w = this.getWindow();
        //点击弹窗之外，弹窗不消失
        setCanceledOnTouchOutside(false);
        RelativeLayout rl_update=(RelativeLayout) w.findViewById(R.id.rl_update);

        rl_update.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Exceptions are caught and logged, so a failed update call leaves the dialog
                    // showing and the user can tap again.
                    activity.updateDialog();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
            }
        });


    }

    public void startUpdate(){
        try{
            // A new ProgressDialog and DownLoadUtils are made on each call, attached to the
            // activity.
            mProgressDialog = new ProgressDialog(activity);
            downLoadUtils = new DownLoadUtils(activity, mProgressDialog);
            downLoadUtils.initProgressDialog();
            downLoadUtils.downLoadApk(activity.versonResponse);
            // The only dismissal here; if download setup throws, the dialog stays up and just the
            // message is logged.
            dismiss();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }


}
