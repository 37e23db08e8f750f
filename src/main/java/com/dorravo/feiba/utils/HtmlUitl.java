/*
 * Bridges an H5 page running in an AgentWeb WebView to native Android features. The page calls the
 * @JavascriptInterface methods, which either post work to the UI thread or a worker thread and
 * report back by calling global JS functions such as userLocationCallBack through agentWeb's JS
 * entrance. The hosting activity and agentWeb are static, so both must be set before any bridge
 * method runs; agentWeb is assigned from outside this class. Permission checks gate the location
 * calls. The single-shot and continuous AMap clients share one listener, and Alipay results travel
 * from a background thread to mHandler.
 */
package com.dorravo.feiba.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.NavigationDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialogSingle;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfo;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.NavigationBean;
import com.dorravo.feiba.fragment.model.bean.ordersign.WXAppReqParam;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtmlUitl {

    /**
     * Static but set by the constructor, so every instance and the static client getters use the
     * most recently constructed activity.
     */
    private  static MainEmbeddedActivity activity;
    /**
     * Never assigned in this class; the host must set it before payment results, location fixes or
     * permission replies arrive, since those paths dereference it.
     */
    public static  AgentWeb agentWeb;
    public Context context;
    /**
     * Kept so the location explanation dialog is built at most once per instance; later checks
     * request permissions directly.
     */
    private PublicDialogSingle dialogLocation;

    public HtmlUitl(MainEmbeddedActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaced by a new object on each successful fix, so code holding an earlier reference keeps
     * the old values.
     */
    public HotelCityInfo locationInfo = new HotelCityInfo();

    // 定义一个接口，用于跳转新的 WebView
    public interface OnOpenNewWebViewListener {
        void onOpenNewWebView(String url);
        void onCloseWebView();
    }

    /**
     * Shared by all instances; the last listener set wins.
     */
    private static OnOpenNewWebViewListener openNewWebViewListener;

    public static void setOnOpenNewWebViewListener(OnOpenNewWebViewListener listener) {
        openNewWebViewListener = listener;
    }

    //类里面声明handler
    private Handler mHandler = new Handler(){
        // Built with the no-arg constructor, so it is bound to the looper of the thread that
        // constructs HtmlUitl. It receives what=1 from payAlipay's worker thread.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Either status leads to reloading the same hybrid home URL, so the page has
                    // to ask the server for the real outcome.
                    String resultStatus = payResult.getResultStatus();

                    Intent intent = new Intent();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        agentWeb.getWebCreator().getWebView().loadUrl(ConfigInterFace.ServiceHtml + "home?isHybird=true");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        agentWeb.getWebCreator().getWebView().loadUrl(ConfigInterFace.ServiceHtml + "home?isHybird=true");
                    }
                    break;
            }
        }
    };

    /**
     * Returns 0 when the package lookup fails, which makes checkPermissions report every
     * permission as granted.
     */
    public int getTargetSdkVersion(){
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }


    /**
     * 被JS调用的方法：H5发起跳转到一个新 WebView 的请求
     * @param url H5 传来的 URL
     */
    @JavascriptInterface
    public void openNewWebView(String url) {
        // A null or empty URL is logged and dropped before anything is posted.
        if (TextUtils.isEmpty(url)) {
            FeibaLog.e("openNewWebView: URL为空");
            return;
        }

        // 回到 UI 线程执行，确保跳转线程安全
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 确保监听器已设置
                if (openNewWebViewListener != null) {
                    openNewWebViewListener.onOpenNewWebView(url);
                } else {
                    FeibaLog.e("openNewWebViewListener 未设置");
                }
            }
        });
    }



    @JavascriptInterface
    public void closeWebView() {
        // Same main-thread hop as openNewWebView; nothing happens beyond a log line if no listener
        // is registered.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (openNewWebViewListener != null) {
                    openNewWebViewListener.onCloseWebView();
                } else {
                    FeibaLog.e("openNewWebViewListener 未设置");
                }
            }
        });
    }

    @JavascriptInterface
    public boolean checkPermissions(final String... permissions){
        // Runtime checks only apply on API 23+ with a target of 23+; otherwise the method skips
        // straight to returning true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getTargetSdkVersion() >= Build.VERSION_CODES.M) {

            // Collects only the permissions not yet granted, in the order passed.
            final List<String> results = new ArrayList<>();
            for (String permission : permissions) {
                if (getTargetSdkVersion() >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        results.add(permission);
                    }
                }else{
                    if (PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                        results.add(permission);
                    }
                }

            }
            // 说明弹窗只创建一次，已创建过时直接申请权限
            if (results.size() > 0 && dialogLocation == null){
                // On confirm, all missing permissions are requested with code 30001. The user's
                // answer goes to the activity's onRequestPermissionsResult, not back here.
                dialogLocation = new PublicDialogSingle(activity, "位置权限使用说明", "用户在预订机票、酒店、用车等产品时，使用定位方便获取当前城市和当前位置", null, new PublicDialogSingle.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            String[] arr = results.toArray(new String[results.size()]);
                            ActivityCompat.requestPermissions(activity, arr, 30001);
                        }
                    }
                }, "确定");
                dialogLocation.setCanceledOnTouchOutside(false);
                dialogLocation.show();
                // False means "not granted yet", not "denied"; the caller must retry once the user
                // has answered.
                return false;
            }
            // Reached when the explanation dialog already exists; the request is then made with no
            // dialog.
            if (results.size() > 0) {
                ActivityCompat.requestPermissions(activity, results.toArray(new String[results.size()]), 30001);
                return false;
            }

        }
        // True when nothing is missing, or when runtime permissions do not apply.
        return true;
    }


    /**
     * 弹出消息框
     */
    @JavascriptInterface
    public void showAlert(String content){
        // The callback is empty; the dialog only shows the text until the user confirms.
        NotCancelDialog dialog = new NotCancelDialog(activity, "提示", content, null,
                new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {

                    }
                }, true, "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @JavascriptInterface
    public void payWechat(String orderPayParam){
        try {
            // An empty parameter or any exception ends the call silently; no JS callback reports a
            // failure.
            if (!TextUtils.isEmpty(orderPayParam)) {
                Gson gson=new Gson();
                // The JSON is mapped onto WXAppReqParam, so its keys must match that bean's
                // fields.
                WXAppReqParam wxAppReqParam= gson.fromJson(orderPayParam,WXAppReqParam.class);
                PayReq request = new PayReq();//调起微信APP的对象
                //appid
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = wxAppReqParam.getPartnerId();
                request.prepayId = wxAppReqParam.getPrepayId();
                request.packageValue = wxAppReqParam.get_package();
                request.nonceStr = wxAppReqParam.getNonceStr();
                request.timeStamp =  wxAppReqParam.getTimeStamp();
                request.sign = wxAppReqParam.getSign();

                BaseApplication.iwxapi.sendReq(request);//发送调起微信的请求
            }
        }catch (Exception e){

        }
    }


    @JavascriptInterface
    public void payAlipay(final String param){

        // payV2 blocks until the Alipay flow ends. It runs on a new thread and hands its result
        // map to mHandler.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String,String> resultmap = alipay.payV2(param,true);
                Message msg = new Message();
                // Must match the only case handled in mHandler.
                msg.what = 1;
                msg.obj = resultmap;
                mHandler.sendMessage(msg);
                }catch (Exception e){
                    // On an exception no message is sent, so the page is not reloaded.
                    FeibaLog.e(e.getMessage());
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @JavascriptInterface
    public void logout() {
        if (agentWeb!=null){
            // Clears the WebView cache, overwrites the stored login with an empty LoginUserString,
            // then replaces this activity with LoginActivity.
            agentWeb.clearWebCache();
        }
        LoginUserString userString = new LoginUserString("");
        SharedPreferencesUtils.putUserLogoData(activity, userString);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }

    /**
     * 底部导航栏显示控制（1 显示，其他隐藏）
     */
    @JavascriptInterface
    public void isShowBottom(int isShow) {
        // Passes the flag straight to the activity: 1 shows the bar, any other value hides it.
        activity.isShowBottom(isShow);
    }

    /**
     * 唤起地图导航
     */
    @JavascriptInterface
    public void mapGuide(String param) {
        Gson gson = new Gson();
        // The location name and coordinates shown in the navigation dialog come from this parsed
        // JSON.
        NavigationBean navigationBean = gson.fromJson(param, NavigationBean.class);

        NavigationDialog dialog = new NavigationDialog(activity, navigationBean.getLocationName(), navigationBean.getLatitude(), navigationBean.getLongitude());
        dialog.show();
    }

    /**
     * 获取当前用户的位置信息，结果通过 userLocationCallBack 回调给 H5，
     * 包含 cityName、address、addressDetail、latitude、longitude、cityCode 等字段
     */
    @JavascriptInterface
    public void myLocationInfo() throws Exception{
        // Location starts only if permission is already held. Otherwise checkPermissions starts
        // the request and returns false, and the page must call again.
        if (checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i("PhoneBrand 手机品牌：:", Build.BRAND);
            startLocation();
        }
    }

    /**
     * 监听用户的位置信息
     */
    private static AMapLocationClient locationMutilClient=null;
    @JavascriptInterface
    public void userLocationContinuous() throws Exception {
        // Same gating as myLocationInfo; continuous fixes also arrive through
        // userLocationCallBack.
        if (checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            userLocationContinuousMutil();
        }
    }

    /**
     * 停止监听用户的位置信息
     */
    @JavascriptInterface
    public void stopLocationContinuous() throws Exception {
        // Stopping is gated by the same permission check as starting.
        if (checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            stopLocationContinuousMutil();
        }
    }

    /**
     * 检查读取手机状态权限
     */
    @JavascriptInterface
    public void checkSysAlertAndDevice(){
        // The result is ignored; the call only triggers the explanation or the request for the
        // phone-state permission.
        checkPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 检查定位权限
     */
    @JavascriptInterface
    public void checkLocationPermission() {
        // The result is ignored; the call only prompts for fine location.
        checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }


    //==================== 单次定位功能 ==================================
    private static AMapLocationClient locationSingleClient=null;

    /**
     * 开始单次定位
     * @throws Exception
     */
    private void startLocation() throws Exception {
        // Reuses the lazily created single client. Options and listener are reapplied on every
        // call.
        locationSingleClient = (AMapLocationClient) getLocationSingleClient();
        AMapLocationClientOption locationSingleClientOption =getDefaultSingleOption();
        locationSingleClient.setLocationOption(locationSingleClientOption);
        locationSingleClient.setLocationListener(locationListener);
        // Stopping first makes a repeated call restart the request rather than overlap a pending
        // one.
        locationSingleClient.stopLocation();
        locationSingleClient.startLocation();
    }
    /**
     * Shared by the single and continuous clients, so each fix from either one is pushed to the
     * page in the same format.
     */
    private AMapLocationListener locationListener =new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            String locationInt = "";
            try{
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        locationInfo = new HotelCityInfo();

                        String poiName = amapLocation.getPoiName();
                        String address = amapLocation.getAddress();
                        // cityName is the location text minus its last character: a four-character
                        // result gives its first three. An empty result makes substring throw,
                        // which is reported as -2.
                        String location = LocationUtils.getLocation(activity, amapLocation);
                        String locationCityCode=LocationUtils.getLocationCityCode(activity, amapLocation);
                        String cityName= location.substring(0,location.length() - 1);

                        locationInfo.setAddress(poiName);
                        locationInfo.setAddressDetail(address);
                        locationInfo.setCityName(cityName);
                        locationInfo.setShortName(cityName);
                        locationInfo.setCityCode(locationCityCode);
                        locationInfo.setLatitude(amapLocation.getLatitude());  //纬度
                        locationInfo.setLongitude(amapLocation.getLongitude());  //经度
                        // Serialized with fastjson, so the keys follow HotelCityInfo's getters.
                        locationInt = JSONArray.toJSON(locationInfo).toString();
                        // 转义后放入 JS 单引号字符串
                        locationInt = locationInt.replace("\\", "\\\\").replace("'", "\\'");

                        Log.i("hdy:", "不完整地址 ----------------" + poiName);
                        Log.i("hdy:", "详细地址 ----------------" + address);

                        agentWeb.getJsAccessEntrace().callJs("userLocationCallBack('" + locationInt + "')");
                    } else {
                        //定位失败
                        FeibaLog.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        // The same error code is passed as both arguments.
                        agentWeb.getJsAccessEntrace().callJs("userLocationFaild('" + amapLocation.getErrorCode() + "'," +
                                "'" + amapLocation.getErrorCode() + "')");
                    }
                } else {
                    FeibaLog.e("定位失败");
                    // 定位失败
                    agentWeb.getJsAccessEntrace().callJs("userLocationFaild(-1,'amapLocation is null')");
                }
            }catch (Exception e){
                FeibaLog.e(e.getMessage());
                agentWeb.getJsAccessEntrace().callJs("userLocationFaild(-2,'locationFail')");
            }
        }
    };

    /**
     * 开始持续定位
     * @throws Exception
     */
    private void userLocationContinuousMutil() throws Exception {
        // The client is stopped before new options are applied, so a repeated start uses the
        // current interval.
        locationMutilClient = (AMapLocationClient) getLocationMutilClient();
        locationMutilClient.stopLocation();
        AMapLocationClientOption locationOption =getDefaultMutilOption();
        locationMutilClient.setLocationOption(locationOption);
        locationMutilClient.setLocationListener(locationListener);
        locationMutilClient.startLocation();
    }

    /**
     * 停止持续定位
     * @throws Exception
     */
    private void stopLocationContinuousMutil() throws Exception {
        // If no continuous client exists yet, one is created only to be stopped.
        locationMutilClient = (AMapLocationClient) getLocationMutilClient();
        locationMutilClient.stopLocation();
    }


    //========================================================
    private static  Object getLocationSingleClient() throws Exception{
        // Lazy creation with a check inside a lock on AMapLocationClient.class. It uses the static
        // activity, so an HtmlUitl must have been constructed first.
        if(null == locationSingleClient){
            synchronized (AMapLocationClient.class) {
                if (null == locationSingleClient) {
                    locationSingleClient = new AMapLocationClient(activity);
                }
            }
        }
        return locationSingleClient;
    }

    private static  Object getLocationMutilClient() throws Exception{
        if(null == locationMutilClient){
            synchronized (AMapLocationClient.class) {
                if (null == locationMutilClient) {
                    locationMutilClient = new AMapLocationClient(activity);
                }
            }
        }
        return locationMutilClient;
    }

    /**
     * 默认的定位参数  单次
     */
    private  AMapLocationClientOption getDefaultSingleOption() {
        // High-accuracy mode, a 30000 ms network timeout and a single fix for startLocation.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(true);
        return mOption;
    }


    /**
     * 默认的定位参数  持续性定位
     */
    private  AMapLocationClientOption getDefaultMutilOption()  {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        // A fix every 5000 ms with a 12000 ms network timeout, reverse-geocoded addresses, and GPS
        // tried first for up to 5000 ms.
        mOption.setInterval(5000);//设置定位间隔
        mOption.setHttpTimeOut(12000);//设置网络请求超时时间
        mOption.setDeviceModeDistanceFilter(3);
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setGpsFirst(true);  //gps优先
        mOption.setGpsFirstTimeout(5000);
        return mOption;
    }





    @JavascriptInterface
    public boolean isWeixinAvilible() {
        // False with no JS callback when no activity has been set.
        if (null == activity) {
            return false;
        }
        boolean isInstalled = WeChatInstallHelper.isWeChatInstalled(activity);
        // The result is returned and also pushed to isHaveWx as the string 'true' or 'false'.
        if (null != agentWeb && null != agentWeb.getJsAccessEntrace()) {
            agentWeb.getJsAccessEntrace().callJs("isHaveWx('" + isInstalled + "')");
        }
        return isInstalled;
    }



    @JavascriptInterface
    public void cameraPermissions() {
        // Below API 23 nothing happens and the page gets no callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // A new local dialog is built on every call. On confirm, the actual camera request
                // is delegated to the activity.
                PublicDialogSingle dialogLocation = new PublicDialogSingle(activity, "相机权限使用说明", "实现拍摄、人脸识别等功能",
                        null, new PublicDialogSingle.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            activity.cameraPermissions();
                        }
                    }
                }, "确定");
                dialogLocation.setCanceledOnTouchOutside(false);
                dialogLocation.show();

            } else {
                // Already granted: the page is told at once through userCameraCallBack(1).
                agentWeb.getJsAccessEntrace().callJs("userCameraCallBack(1)");
            }
        }
    }

    @JavascriptInterface
    public void audioPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                // Missing: the request is left to the activity; the page hears nothing from this
                // method.
                activity.audioPermissions();
            } else {
                // The granted audio state is reported through userCameraCallBack, the same
                // function camera uses.
                agentWeb.getJsAccessEntrace().callJs("userCameraCallBack(1)");
            }
        }
    }

    @JavascriptInterface
    public void writeExternalStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.writeExternalStoragePermissions();
            } else {
                // The granted storage state is reported through userAudioCallBack(1).
                agentWeb.getJsAccessEntrace().callJs("userAudioCallBack(1)");
            }
        }
    }


}
