/*
 * A shared HTTP layer: a single static OkHttpClient with custom DNS sends GET, DELETE, POST,
 * multipart and PUT requests. Each authenticated method reads the token from shared preferences,
 * adds the same appId, appVersion, appType, ts, token and sign headers, tags the request with the
 * Context, and hands it to getBackJson. getCommonPar must run first, to fill VersionName,
 * nowTimeStr and the context that error dialogs use; until then the version and ts headers are
 * empty strings. getBackJson delivers every outcome on the main thread: a success body goes to
 * onResponse, an error body goes to onError after an optional dialog, and failures go to onFailure
 * with a text chosen by the static CANCELTYPE.
 */
package com.dorravo.feiba.activity.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.WrongBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.MyDns;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.garnovan.app_sdk.util.TimeUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseModle {
    /**
     * Static and shared by every instance, so cancelHttp cancels the calls of all callers at once.
     */
    public static OkHttpClient client;
    /**
     * Every authenticated request method sets 0 and cancelHttp sets 1; because the field is
     * static, a request started after a cancel turns later failures back into "404".
     */
    public static int CANCELTYPE;
    /**
     * Static, so it holds whichever error dialog was shown last.
     */
    public static NotCancelDialog dialog;
    public PublicDialog publicDialog;
    private static final String TAG = "okhttp";
    static LogInterceptor logInterceptor = new LogInterceptor();

    public String VersionName = "";
    public String nowTimeStr = "";
    public String token = "";
    Context context;
    String url = "";


    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 180;
    public static final int READ_TIMEOUT = 125;

    static {
        // The read, write and connect timeouts are all set to WRITE_TIMEOUT, 60 seconds, and host
        // lookups go through MyDns.
        client = new OkHttpClient.Builder()
                .readTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .dns(new MyDns())
                .build();
    }

    /**
     * Errors are swallowed, leaving the previous values in place; nowTimeStr is taken once here,
     * so the ts header carries this call's time, not the time each request is sent.
     */
    public void getCommonPar(Context context) {
        this.context = context;
        try {
            VersionName = DataBinding.getVersionNames(context);
            nowTimeStr = TimeUtil.dataString(TimeUtil.getNowDatehhss());
        } catch (Exception e) {

        }
    }

    //get方式
    public void getHttpString(Context context, String url, String sign, final CommonResponseLogoListener commonResponseListener) {
        // Resetting the flag makes a network failure of this call report "404" rather than the
        // cancel message.
        CANCELTYPE = 0;
        token = SharedPreferencesUtils.getUserLogoData(context, "token");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appId", DataBinding.getUUid(context))
                .addHeader("appVersion", VersionName)
                .addHeader("appType", ConfigInterFace.appType)
                .addHeader("ts", nowTimeStr)
                .addHeader("token", token)
                .addHeader("sign", sign)
                .get()
                .tag(context)
                .build();
        getBackJson(request, commonResponseListener);
    }

    /**
     * Sends no headers and leaves CANCELTYPE as it is, so a failure after a cancel still gets the
     * cancel message.
     */
    public void getHttpStringLocation(Context context, String url, final CommonResponseLogoListener commonResponseListener) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .tag(context)
                .build();
        getBackJson(request, commonResponseListener);
    }

    //delete方式
    public void getdeleteString(Context context, String url, String sign, final CommonResponseLogoListener commonResponseListener) {
        CANCELTYPE = 0;
        token = SharedPreferencesUtils.getUserLogoData(context, "token");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appId", DataBinding.getUUid(context))
                .addHeader("appVersion", VersionName)
                .addHeader("appType", ConfigInterFace.appType)
                .addHeader("ts", nowTimeStr)
                .addHeader("token", token)
                .addHeader("sign", sign)
                .delete()
                .tag(context)
                .build();
        getBackJson(request, commonResponseListener);
    }

    //post方式
    public void postHttpString(Context context, String url, String sign, final CommonResponseLogoListener commonResponseListener, String b) {
        this.url = url;
        CANCELTYPE = 0;
        token = SharedPreferencesUtils.getUserLogoData(context, "token");
        // The caller's string b becomes the body, typed with ConfigInterFace.JSONREQY.
        RequestBody body = RequestBody.create(ConfigInterFace.JSONREQY, b);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appId", DataBinding.getUUid(context))
                .addHeader("appVersion", VersionName)
                .addHeader("appType", ConfigInterFace.appType)
                .addHeader("ts", nowTimeStr)
                .addHeader("token", token)
                .addHeader("sign", sign)
                .post(body)
                .tag(context)
                .build();
        getBackJson(request, commonResponseListener);
    }

    //图片上传
    public void upLoadHttp(Context context, String url, String sign, final CommonResponseLogoListener commonResponseListener, MultipartBody.Builder multipartBody) {
        this.url = url;
        CANCELTYPE = 0;
        token = SharedPreferencesUtils.getUserLogoData(context, "token");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appId", DataBinding.getUUid(context))
                .addHeader("appVersion", VersionName)
                .addHeader("appType", ConfigInterFace.appType)
                .addHeader("ts", nowTimeStr)
                .addHeader("token", token)
                .addHeader("sign", sign)
                .post(multipartBody.build())
                .tag(context)
                .build();
        getBackJson(request, commonResponseListener);
    }

    //post方式（注册）上传推送ID
    public void postDeciceToken(Context context, String url, String sign, String id, final CommonResponseLogoListener commonResponseListener, String b) {
        this.url = url;
        CANCELTYPE = 0;
        // A local token shadows the field, so this method leaves the token field as it was.
        String token = SharedPreferencesUtils.getUserLogoData(context, "token");
        RequestBody body = RequestBody.create(ConfigInterFace.JSONREQY, b);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appId", DataBinding.getUUid(context))
                .addHeader("appVersion", VersionName)
                .addHeader("appType", ConfigInterFace.appType)
                .addHeader("ts", nowTimeStr)
                .addHeader("token", token)
                .addHeader("sign", sign)
                .post(body)
                .tag(context)
                .build();
        getBackJson(request, commonResponseListener);
    }

    //put方式
    public void putHttpString(Context context, String url, String sign, final CommonResponseLogoListener commonResponseListener, String b) {
        CANCELTYPE = 0;
        token = SharedPreferencesUtils.getUserLogoData(context, "token");
        RequestBody body = RequestBody.create(ConfigInterFace.JSONREQY, b);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("appId", DataBinding.getUUid(context))
                .addHeader("appVersion", VersionName)
                .addHeader("appType", ConfigInterFace.appType)
                .addHeader("ts", nowTimeStr)
                .addHeader("token", token)
                .addHeader("sign", sign)
                .put(body)
                .tag(context)
                .build();
        getBackJson(request, commonResponseListener);
    }


    /**
     * Code "9997" shows nothing; any other code shows the server message in a modal dialog built
     * on the context from getCommonPar.
     */
    private void initBaseDialogs(final WrongBeanString wrongBean) {
        if (!wrongBean.getCode().equals("9997")) {
            dialog = new NotCancelDialog(context, "提示", wrongBean.getMessage(), null, new NotCancelDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirmed, Bundle bundle) {
                    // After confirming, codes 8003 and 8004 overwrite the stored login with an
                    // empty LoginUserString, exit the application's activities and open login from
                    // the foreground activity.
                    if (wrongBean.getCode().equals("8003")||wrongBean.getCode().equals("8004")) {
                        LoginUserString loginUserString3 = new LoginUserString("");
                        SharedPreferencesUtils.putUserLogoData(BaseApplication.getApplication(), loginUserString3);
                        try {
                            BaseApplication.getInstance().exit();
                            BaseActivity.getForegroundActivity().openActivity(LoginActivity.class, BaseActivity.ANIM_WX);
                            BaseActivity.getForegroundActivity().finish();
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                    }
                }
            }, true, "确定");
            //弹出框外触碰无反应
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    /**
     * Queues the request on the shared client and posts each outcome to the main thread, so
     * listeners can touch views.
     */
    private void getBackJson(final Request request, final CommonResponseLogoListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure after cancelHttp() is posted to the main thread with a message
                // text; otherwise it is posted to the main thread with "404".
                if (CANCELTYPE == 1) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure("网络出现错误，请稍后重连...");
                        }
                    });
                }else if(CANCELTYPE == 0){
                    // With CANCELTYPE at 0, a failure reports the fixed text "404" whatever the
                    // IOException was.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure("404");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    // This field initializer runs when the Runnable is built on the OkHttp
                    // callback thread, so the body is read once there, before the post, and an
                    // IOException from reading reaches OkHttp instead of the main thread.
                    String Code = response.body().string();
                    @Override
                    public void run() {
                        try {
                            // isSuccessful covers status codes 200 to 299; only those bodies reach
                            // onResponse.
                            if (response.isSuccessful()) {
                                listener.onResponse(Code);
                            } else {
                                // A body that is not JSON for WrongBeanString throws into the
                                // catch below, so neither the dialog nor onError runs for it.
                                WrongBeanString wrongBean = new Gson().fromJson(Code, WrongBeanString.class);
                                String urlHttp = request.url().toString();

                                // Responses from URLs containing any of these four paths skip the
                                // error dialog, but onError still gets the body.
                                if(!urlHttp.contains("seat/info/byChannelId")){
                                    if(!urlHttp.contains("event/banner/app")){
                                        if(!urlHttp.contains("/verifycode/checkLoginSmsCode")){
                                            if(!urlHttp.contains("/auth/login")){
                                                initBaseDialogs(wrongBean);
                                            }
                                        }
                                    }
                                }
                                listener.onError(Code);
                            }
                        }catch (Exception e){
                            FeibaLog.e(e.getMessage());
                            // On any exception while handling the response, the shared progress
                            // dialog is removed so it does not stay on screen.
                            DialogProgress.getInstance().unRegistDialogProgress();
                        }
                    }
                });

            }
        });
    }

    //取消本次网络请求
    public static void cancelHttp() {
        // The flag is set before cancelAll, so the cancelled calls, queued or running, read 1 when
        // their onFailure runs.
        CANCELTYPE = 1;
        client.dispatcher().cancelAll();
    }

    /**
     * Logs each request, its timing and headers, and the full response body, under the "okhttp"
     * tag.
     */
    private static class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            long t1 = System.nanoTime();//请求发起的时间
            Log.v(TAG, "request:" + chain.request().toString());

            Response response = chain.proceed(chain.request());

            long t2 = System.nanoTime();//收到响应的时间
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
            //个新的response给应用层处理
            Log.v(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            Log.i(TAG, "response body:" + content);
            // The new body keeps the original media type and holds the text already read, so
            // callers downstream can still read it.
            response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
            return response;
        }
    }
}
