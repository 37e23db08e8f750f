/*
 * Shows an update prompt that cannot be closed with the back key or by touching outside, and whose
 * update area calls MainActivity.updateDialog. startUpdate builds a progress dialog and
 * DownLoadUtils on that activity. It then starts downloading the package described by
 * activity.versonResponse and closes this dialog.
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
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;

/**
 * 自定义弹出框
 * 
 */
public class ForcedUpdateDialog extends Dialog {
	private ProgressDialog mProgressDialog;// 下载进度框
	private DownLoadUtils downLoadUtils;
	public Context context;
	public MainActivity activity;

	public ForcedUpdateDialog(Context context, MainActivity activity) {
		super(context, R.style.updateWindowStyle);
		this.context = context;
		this.activity = activity;
		this.setCanceledOnTouchOutside(false);
		// Together with the line above, keeps the dialog open until code calls dismiss, as
		// startUpdate does.
		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_force_update);
		Window dialogWindow = getWindow();
		setCanceledOnTouchOutside(false);// 点击边框不让弹框消失

		//更新
		RelativeLayout rl_update = (RelativeLayout) dialogWindow
				.findViewById(R.id.rl_update);
		rl_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					try {
						// Any exception from updateDialog is logged, and the dialog stays open.
						activity.updateDialog();
					} catch (Exception e) {
						FeibaLog.e(e.getMessage(), e);
					}
			}
		});
	}

	/**
	 * 开始更新
	 */
	public void startUpdate() {
		try {
			mProgressDialog = new ProgressDialog(activity);
			downLoadUtils = new DownLoadUtils(activity, mProgressDialog);
			downLoadUtils.initProgressDialog();
			downLoadUtils.downLoadApk(activity.versonResponse);//下载更新包
			// Dismissed only after the download has been started. If any earlier step throws, the
			// error is logged and the dialog remains.
			dismiss();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}
}
