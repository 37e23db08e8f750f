/*
 * Shows the car-service screen. It builds a user id from stored login data and registers it
 * through DIOpenSDK once the needed runtime permissions are present. It also fills a banner from
 * cached adverts. The type field links the flows: 1 marks the call from stepView, where missing
 * permissions are requested from the system, and 2 marks a tap on ll_didi, where missing
 * permissions open a dialog that leads to the app settings instead. stepView reads views that
 * initView binds, so initView must have run first. Taps on ll_caocao open CarActivity only when
 * the stored carIsOpen flag is exactly "1".
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CarCaoCaoPhoneDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicLeftDialog;
import com.dorravo.feiba.fragment.presenter.CarPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GlideImageLoader;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.sdu.didi.openapi.DIOpenSDK;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles both ordinary view clicks and banner clicks itself, so one instance is registered as the
 * listener for all of them.
 */
public class CarFragment extends BaseFragment implements View.OnClickListener,OnBannerListener {

    /**
     * banner
     */
    private Banner banner;
    public  ImageView image;
    public  ImageView image_default;
    /**
     * Holds every cached advert, whatever its type; only stepView fills it.
     */
    public List<EventBean> eventBeanList = new ArrayList<EventBean>();
    /**
     * Holds only the adverts shown in the banner, in banner order, so OnBannerClick can index it
     * directly by position.
     */
    private List<EventBean> beanList = new ArrayList<EventBean>();
    private RelativeLayout rl_back;
    /*滴滴注册参数*/
    private HashMap<String, String> registerMap = new HashMap<String, String>();
    /*1 进入初始化，2 点击事件*/
    private int type = 1;
    /**
     * The same code is sent with ActivityCompat.requestPermissions and checked in
     * onRequestPermissionsResult, so only replies to this fragment's request are handled there.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 30001; // 权限管理code

    /**
     * 提示框
     */
    public NotCancelDialog dialog;
    private LinearLayout ll_caocao,ll_didi;
    private TextView tv_services_provide,tv_consulting_phone;

    private CarPresenter presenter;
    /**
     * Use this factory rather than the constructor, so presenter is set before stepView and
     * checkPermissions read it.
     */
    public static CarFragment newInstance(){
        CarFragment hotelFragment = new CarFragment();
        hotelFragment.setPresenter(new CarPresenter(hotelFragment));
        return hotelFragment;
    }

    public void setPresenter(CarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Applies to the host activity's window, so the status bar stays translucent while this
        // screen is shown; the shared title bar is hidden as well.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        managerincl.hideTitleBar();
        String tmcId  = SharedPreferencesUtils.getUserLogoData(mContext,"tmcId");
        String corpId  = SharedPreferencesUtils.getUserLogoData(mContext,"corpId");
        String userId  = SharedPreferencesUtils.getUserLogoData(mContext,"userId");
        String typeStyle  = SharedPreferencesUtils.getOrderData(mContext,"typeStyle");
        // Joins four stored values with dashes; for example tmcId "A", corpId "B", userId "C" and
        // typeStyle "D" give "A-B-C-D".
        registerMap.put("uid", tmcId + "-" + corpId + "-" + userId + "-" + typeStyle );//业务侧用户ID：tmc_id-cid-user_id-登录类型
        // Passes the literal 1, so missing permissions are requested from the system and the DD
        // page is not opened on entry; checkEachPermission reads the field type, which is still 1
        // here.
        requestReadPhoneState(mContext,1);
        initOnClick();
        // Only adverts of type "5" go into the car banner, in the same order as beanList, which
        // OnBannerClick reads.
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext, EventBean.class, "eventResponseList");
        List<String> imgList = new ArrayList<String>();
        List<String> titleList = new ArrayList<String>();
        List<String> eventIds = new ArrayList<String>();
        // When the cache is null or empty, neither visibility call runs, so image_default and
        // banner keep the visibility set in the layout.
        if (eventBeanList != null && eventBeanList.size() > 0) {
            for (int i = 0; i < eventBeanList.size(); i++) {
                if ("5".equals(eventBeanList.get(i).getAdvertisementType())) {
                    imgList.add(eventBeanList.get(i).getImgUrl());
                    beanList.add(eventBeanList.get(i));
                    eventIds.add(eventBeanList.get(i).getEventId());
                }
            }
            // For example, three cached adverts with one of type "5" give one image, so the banner
            // shows and the default image hides.
            image_default.setVisibility(imgList.size() > 0 ? View.GONE : View.VISIBLE);
            banner.setVisibility(imgList.size() > 0 ? View.VISIBLE : View.GONE);
            if (imgList.size() > 0) {
                banner.setDelayTime(3000);
                banner.setImages(imgList).setBannerStyle(2).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
                EventBannerShow show = new EventBannerShow();
                show.setEventIds(eventIds);
                // The presenter receives the shown ids both as a JSON string and as the object
                // itself.
                presenter.bannerShow(GsonTools.createGsonString(show), show);
            }
        }
        tv_services_provide.setText(SharedPreferencesUtils.getUserLogoData(mContext,"tmcName"));

    }

    /**
     * 添加点击事件
     */
    private void initOnClick() {
        ll_caocao.setOnClickListener(this);
        ll_didi.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_consulting_phone.setOnClickListener(this);
    }

    @Override
    protected void initView(View rootView) {
        image = (ImageView) rootView.findViewById(R.id.image_car_reach);
        image_default = (ImageView) rootView.findViewById(R.id.image_default);
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        banner = (Banner) rootView.findViewById(R.id.banner);
        ll_caocao = (LinearLayout) rootView.findViewById(R.id.ll_caocao);
        ll_didi = (LinearLayout) rootView.findViewById(R.id.ll_didi);
        tv_services_provide = (TextView) rootView.findViewById(R.id.tv_services_provide);
        tv_consulting_phone =  (TextView) rootView.findViewById(R.id.tv_consulting_phone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                sendBackBroadcast();
                break;
            case R.id.ll_didi://滴滴专车
                try {
                    // Set before the request so that checkEachPermission does not ask the system
                    // and showPermissionsDialog is used instead; the field stays 2 after this tap.
                    type = 2;
                    // The app is registered on every tap, before any DIOpenSDK call in
                    // requestReadPhoneState; a failure anywhere here is only logged.
                    DIOpenSDK.registerApp(mContext, "YOUR_DIDI_APP_ID",
                            "YOUR_DIDI_SECRET");
                    requestReadPhoneState(mContext,type);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
                break;
            case R.id.ll_caocao://曹操专车
                String carIsOpen = SharedPreferencesUtils.getUserLogoData(mContext, "carIsOpen");
                // An empty flag or any value other than "1" shows a notice dialog instead of
                // opening the booking screen.
                if(!TextUtils.isEmpty(carIsOpen) && carIsOpen.equals("1")){
                    startActivity(new Intent(mContext, CarActivity.class));
                }else{
                    showDialog("您没有开通该服务，请联系服务商");

                }
                break;
            case R.id.tv_consulting_phone://联系客服
                new CarCaoCaoPhoneDialog(mContext).show();
                break;
        }
    }

    /*打开滴滴专车模块读手机信息权限获取的权限*/
    public void requestReadPhoneState(Activity activity,int type) {
        try {
            // checkPermissions returns true only when all six permissions are granted, or on a
            // device or target below Android M.
            if (checkPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Registration runs asynchronously with registerMap; the callback only logs and
                // does not inspect the result map.
                DIOpenSDK.asynCallDDApi(mContext, "register", registerMap, new DIOpenSDK.DDCallBack() {
                    @Override
                    public void onFinish(Map<String, String> map) {//可以在此处添加提示信息说明是否绑定成功
                        FeibaLog.e("绑定");
                    }
                });
                if (type == 2) {
                    DIOpenSDK.showDDPage(mContext, new HashMap<String, String>());
                }
            } else if (type == 2) {//点击时
                showPermissionsDialog();
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            try {
                // Registration runs when the first entry of grantResults is granted; an empty
                // array goes to the else branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DIOpenSDK.asynCallDDApi(mContext, "register", registerMap, new DIOpenSDK.DDCallBack() {
                        @Override
                        public void onFinish(Map<String, String> map) {//可以在此处添加提示信息说明是否绑定成功
                            FeibaLog.e("绑定");
                        }
                    });
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }



    /*
     * 判断是否需要检测权限
    */
    public boolean checkPermissions(String... permissions) {
        try {

            // Below Android M, for the device or for the app's target, permissions are granted at
            // install time, so no check is needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || presenter.getTargetSdkVersion() < Build.VERSION_CODES.M) {
                return true;
            }
            return checkEachPermission(permissions);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return true;
    }

    /**
     * Collects the permissions that are not granted and returns false if any are missing. For
     * example, with READ_PHONE_STATE and ACCESS_FINE_LOCATION denied, an array of those two is
     * requested with code 30001 when type is 1.
     */
    private boolean checkEachPermission(String... permissions) {
        try {
            List<String> needRequestPermissionList = new ArrayList<String>();
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(mContext,
                        perm) != PackageManager.PERMISSION_GRANTED ) {
                    needRequestPermissionList.add(perm);
                }
            }
            if (needRequestPermissionList.size() > 0) {
                String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                if (type == 1) {//初始进入请求权限
                    ActivityCompat.requestPermissions(mContext, array, PERMISSIONS_REQUEST_CODE);
                }
                return false;
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title each time the fragment becomes visible again.
        if (!hidden) {
            initTitleManagerBaseFrament("用车");
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car, container, false);
    }
    @Override
    public void OnBannerClick(int position) {
        // Adverts with an empty URL ignore the tap. Otherwise the URL, the event id and jumpWhere
        // "1" are handed to WebViewActivity through order preferences rather than intent extras.
        if (!TextUtils.isEmpty(beanList.get(position).getEventUrl())) {
            SharedPreferencesUtils.putOrderData(mContext, "eventUrl", beanList.get(position).getEventUrl());
            SharedPreferencesUtils.putOrderData(mContext, "eventId", beanList.get(position).getEventId());
            SharedPreferencesUtils.putOrderData(mContext, "jumpWhere", "1");
            startActivity(new Intent(mContext, WebViewActivity.class));
        }
    }

    public void showDialog(String title) {
        // The callback does nothing, so the dialog only informs the user; it cannot be dismissed
        // by touching outside it.
        dialog = new NotCancelDialog(mContext, "温馨提示", title, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
            }
        }, true, "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /*提示权限*/
    public void showPermissionsDialog() {
        PublicLeftDialog dialog = new PublicLeftDialog(mContext, "提示", "1、读取存储权限,写入存储权限,开启后以便您使用存储功能\n2、位置权限,开启后以便司机能够准确接您上车\n3、获取手机号码、IMEI、IMSI权限", null,
                new PublicLeftDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        // Only a confirmed choice opens the app's settings page, where the user
                        // can grant the listed permissions.
                        if (confirm) {
                            getAppDetailSettingIntent(mContext);
                        }
                    }
                }, true, "取消", "设置");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
    private void getAppDetailSettingIntent(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From GINGERBREAD on, the details screen is opened with a package URI. On FROYO and
            // below, the settings component is named directly and the package is passed as an
            // extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName",
                        mContext.getPackageName());
            }
            // A failure to start the settings screen is logged and nothing else happens.
            startActivity(localIntent);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }
}
