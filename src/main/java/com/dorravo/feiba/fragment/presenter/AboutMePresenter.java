/*
 * Checks the server for a newer app build and, when one exists, offers or forces an APK download.
 * prepareUpdateListener hands the model a callback built by getUpdateListener. That callback
 * parses the JSON reply into a VersonResponse and compares its version with the installed
 * versionName read by getVersonFromXml. It then shows an update dialog or a "latest version"
 * toast. Both download paths build a fresh ProgressDialog and DownLoadUtils, keep them in the
 * fields, and call initProgressDialog before downLoadApk.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AboutMeFrament;
import com.dorravo.feiba.fragment.model.AboutMeModel;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

public class AboutMePresenter {
    public AboutMeFrament view;
    public AboutMeModel model;
    /**
     * Replaced by a new instance each time a download starts, and handed to the DownLoadUtils
     * built right after it.
     */
    private ProgressDialog mProgressDialog;
    private DownLoadUtils downLoadUtils;

    public AboutMePresenter(AboutMeFrament view) {
        this.view = view;
        model = new AboutMeModel(view);
    }

    /**
     * 获取更新
     */
    public void prepareUpdateListener() {
        model.getUpdate(getUpdateListener());
    }

    /**
     * 得到更新回调
     *
     * @return
     */
    private CommonResponseLogoListener getUpdateListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // The spinner is closed before parsing, so it is gone whether the reply ends in a
                // dialog, a toast or a parse exception.
                DialogProgress.getInstance().unRegistDialogProgress();
                final VersonResponse versonResponse = new Gson().fromJson(s, VersonResponse.class);
                // Versions are compared part by part as numbers, so "1.10" sorts above "1.9"; a
                // newer version triggers an update when it is greater than the local versionName.
                if (VersonResponse.compareVersion(versonResponse.getVersion(), getVersonFromXml()) > 0) {
                    // A force value of exactly "1" selects the dialog with a single confirm button
                    // and outside touches disabled; any other value gets the optional prompt with
                    // two buttons.
                    if (versonResponse.getForce().equals("1")) {
                        NotCancelDialog alertDialog = new NotCancelDialog(view.mContext, "温馨提示", "有新版本更新,请立即更新", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle exData) {
                                //强制更新
                                mProgressDialog = new ProgressDialog(view.mContext);
                                // The confirmed flag is not checked here, so whatever result the
                                // dialog reports, the download starts.
                                downLoadUtils = new DownLoadUtils(view.mContext, mProgressDialog);
                                // Same order as the optional path: set up the progress dialog
                                // first, then start downloading the APK described by the parsed
                                // response.
                                downLoadUtils.initProgressDialog();
                                downLoadUtils.downLoadApk(versonResponse);
                            }

                        }, true, "确定");
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();

                    } else {
                        // 弹出警示窗口，是否更新
                        PublicDialog alertDialog = new PublicDialog(view.mContext, "提示", "有新版本更新,是否立即更新?", null, new PublicDialog.AlertDialogUser() {

                            @Override
                            public void onResult(boolean confirmed, Bundle exData) {
                                // Nothing is downloaded unless the dialog reports confirmation.
                                if (confirmed) {
                                    try {
                                        mProgressDialog = new ProgressDialog(view.mContext);
                                        downLoadUtils = new DownLoadUtils(view.mContext, mProgressDialog);
                                        downLoadUtils.initProgressDialog();
                                        downLoadUtils.downLoadApk(versonResponse);
                                    } catch (Exception e) {
                                        // Any exception from setting up or starting the download
                                        // is logged and not rethrown.
                                        FeibaLog.e(e.getMessage());
                                    }
                                }
                            }

                        }, true, "暂不更新", "立即更新");
                        alertDialog.show();
                    }

                } else {//不需要更新
                    ToastUtils.show("已经是最新版本");
                }
            }

            @Override
            public void onError(String s) {
                // Error and failure replies are only logged, with no dialog or toast, but the
                // spinner is still closed.
                FeibaLog.e(s);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }


    /**
     * 得到本地版本名
     *
     * @return
     */
    public String getVersonFromXml() {
        PackageManager manager = view.mContext.getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 asks for no extra package data; only versionName is read afterwards.
            info = manager.getPackageInfo(view.mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // String.valueOf turns a null versionName into the text "null", and that text is what gets
        // compared with the server version.
        String version = String.valueOf(info.versionName);
        return version;
    }
}
