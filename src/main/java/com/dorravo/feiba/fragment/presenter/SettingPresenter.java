/*
 * Drives two settings actions for the fragment: logging out and checking for a new app version.
 * Each public prepare method passes the model a freshly built callback. The logout callback clears
 * the saved login data, calls the application's exit and opens the login screen. The update
 * callback parses the server's version reply, stores it on the fragment and compares it with the
 * installed versionName to choose between a forced-update dialog, an optional one, or a toast.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.SettingFragment;
import com.dorravo.feiba.fragment.model.SettingModel;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;

public class SettingPresenter {

	/**
	 * Supplies mContext for dialogs and toasts, and receives the parsed version reply and
	 * updateDialog calls.
	 */
	private SettingFragment view;
	private SettingModel model;

	public SettingPresenter(SettingFragment view) {
		this.view = view;
		this.model = new SettingModel(view);
	}

	/**
	 * Builds the logout callback; only a failure message equal to "404" shows a dialog, while
	 * other failures and all errors just close the progress dialog.
	 */
	private CommonResponseLogoListener getSettingListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onFailure(String messages) {
				DialogProgress.getInstance().unRegistDialogProgress();
				if(messages.equals("404")){
					// Its single button does nothing, and the dialog cannot be closed by tapping
					// outside it.
					NotCancelDialog viewdialogDelete = new NotCancelDialog(view.mContext,
							"提示","网络好像有点问题",null,new NotCancelDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean confirm, Bundle bundle) {
						}
					},true,"确定");
					viewdialogDelete.setCanceledOnTouchOutside(false);
					viewdialogDelete.show();
				}
			}

			@Override
			public void onResponse(String result) {
				// Saving a login object built from an empty string overwrites the stored user
				// login data.
				LoginUserString loginstr = new LoginUserString("");
				SharedPreferencesUtils.putUserLogoData(view.mContext, loginstr);
				BaseApplication.getInstance().exit();
				// Login is started from whichever activity is in the foreground, and that same
				// activity is then finished.
				BaseActivity.getForegroundActivity().openActivity(LoginActivity.class, BaseActivity.ANIM_WX);
				BaseActivity.getForegroundActivity().finish();
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String messages) {
				DialogProgress.getInstance().unRegistDialogProgress();

			}
		};
	}

	public void prepareLogoutListener() {
		model.postLogOut(getSettingListener());
	}


	public void prepareUpdateListener() {
		model.getUpdate(getUpdateListener());
	}


	/**
	 * Builds the update-check callback; failures and errors are only logged, so the user sees
	 * nothing in those cases.
	 */
	private CommonResponseLogoListener getUpdateListener() {
		return new CommonResponseLogoListener() {

			@Override
			public void onResponse(String result) {
				Gson gson = new Gson();
				VersonResponse versonResponse = gson.fromJson(result, VersonResponse.class);
				// Set before any dialog is shown, so the reply is already on the fragment when
				// updateDialog runs.
				view.versonResponse = versonResponse;
				// Compared part by part as numbers, so "1.10" counts as newer than "1.9".
				boolean isUpdate = VersonResponse.compareVersion(versonResponse.getVersion(),
						getVersonFromXml()) > 0;
				// For example, a server version "2.1" against an installed "2.0" compares above
				// zero and shows a dialog, while equal versions fall through to the up-to-date
				// toast.
				if (isUpdate) {
					// A force value of "1" gives a single-button dialog whose only action starts
					// the update; any other value gives a two-button dialog where only confirming
					// starts it.
					if (versonResponse.getForce().equals("1")) {
						NotCancelDialog viewdialogDelete = new NotCancelDialog(view.mContext,
								"温馨提示","有新版本更新,请立即更新",null,new NotCancelDialog.AlertDialogUser() {
							@Override
							public void onResult(boolean confirm, Bundle bundle) {
								view.updateDialog();
							}
						},true,"确定");
						viewdialogDelete.setCanceledOnTouchOutside(false);
						viewdialogDelete.show();
					} else {
						PublicDialog dialogDownload = new PublicDialog(view.mContext,
								"提示", "有新版本更新,是否立即更新?", null, new PublicDialog.AlertDialogUser() {

							@Override
							public void onResult(boolean confirm, Bundle bundle) {
								if (confirm) {
									try {
										view.updateDialog();
									} catch (Exception e) {
										FeibaLog.e(e.getMessage());
								}}
							}
						}, true, "暂不更新", "立即更新");
						dialogDownload.show();
					}
				} else {
					ToastUtils.showToast(view.mContext, "已经是最新版本");
				}
			}

			@Override
			public void onFailure(String messages) {
				FeibaLog.e(messages);

			}

			@Override
			public void onError(String messages) {
				FeibaLog.e(messages);

			}
		};
	}

	/**
	 * Reads the versionName of this app's own package from PackageManager, with flags 0;
	 * String.valueOf turns a null versionName into the text "null".
	 */
	public String getVersonFromXml() {
		PackageManager packageManager = view.mContext.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(view.mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return String.valueOf(packInfo.versionName);
	}
}
