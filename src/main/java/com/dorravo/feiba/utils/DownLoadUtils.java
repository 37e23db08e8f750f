/*
 * Downloads the APK for a given version from the configured server into the app's download
 * directory, then hands it to the system installer. Construct it with an activity and a
 * ProgressDialog, call initProgressDialog once to set up the dialog, then call downLoadApk. OkHttp
 * runs the request on its own background thread. Progress updates and the final dismiss are posted
 * to the main thread through the shared handler. finish is the single exit point for success and
 * for every failure path.
 */
package com.dorravo.feiba.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dorravo.feiba.config.ConfigFileDir;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包：进度显示在 ProgressDialog，下载完成后打开安装界面
 */
public class DownLoadUtils {

    /**
     * 安装包下载路径（服务端地址 + /app/download/版本号）
     */
    public static final String DOWNLOAD_PATH = "/app/download/";

    private final Activity activity;
    private final ProgressDialog mProgressDialog;
    /**
     * Bound to the main looper so dialog updates posted from OkHttp's callback thread run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadUtils(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.mProgressDialog = progressDialog;
    }

    /**
     * 初始化下载进度框：水平进度条，不可取消
     */
    public void initProgressDialog() {
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setMessage("请稍候...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
    }

    /**
     * 下载 versonResponse 对应版本的安装包
     */
    public void downLoadApk(VersonResponse versonResponse) {
        mProgressDialog.show();
        // The file name embeds the version, e.g. version 2.1.0 gives feiba_2.1.0.apk; an existing
        // file with that name is truncated and overwritten by the FileOutputStream below.
        final File apk = new File(ConfigFileDir.getDownLoadPath(activity), "feiba_" + versonResponse.getVersion() + ".apk");
        Request request = new Request.Builder()
                .url(ConfigInterFace.Service + DOWNLOAD_PATH + versonResponse.getVersion())
                .build();
        // A new client is built for each call; enqueue returns at once and the callbacks run off
        // the main thread, so nothing inside them may touch views directly.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FeibaLog.e("下载失败" + e.getMessage());
                finish(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status closes the response and ends the flow without writing a file,
                // so the dialog is still dismissed.
                if (!response.isSuccessful()) {
                    FeibaLog.e("下载失败" + response.code());
                    response.close();
                    finish(null);
                    return;
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // contentLength is -1 when the server sends no length; the loop then skips
                    // every progress update and the bar stays at 0 until the dialog closes.
                    long total = response.body().contentLength();
                    in = response.body().byteStream();
                    out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                            // 12,000,000 = 25; long arithmetic keeps sum * 100 from overflowing on
                            // large files.
                            final int progress = (int) (sum * 100 / total);
                            // One post per chunk of up to 8 KB; progress is a final local, so each
                            // runnable carries its own value.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialog.setProgress(progress);
                                }
                            });
                        }
                    }
                    out.flush();
                    finish(apk);
                } catch (IOException e) {
                    FeibaLog.e(e.getMessage(), e);
                    finish(null);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * 关闭进度框；下载成功时打开安装界面
     */
    private void finish(final File apk) {
        // Runs on the main thread whichever thread ended the download; a null apk marks failure,
        // so only the dialog is dismissed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                if (apk != null) {
                    installApk(apk);
                }
            }
        });
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task, and the read grant accompanies the
        // file URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        try {
            // Any exception from starting the installer is only logged, and the downloaded file
            // stays on disk.
            activity.startActivity(intent);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }
}
