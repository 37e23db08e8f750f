/*
 * Offers a bottom sheet of navigation apps for the hotel shown in an AMapDetailFragment, and
 * launches the chosen app through a URI. onCreate shows each app's row only when that app's
 * package is installed, and shows a toast when none is. A tap reads longitude, latitude and
 * address from the fragment's hotelDetailsBean, builds an intent for that app and dismisses the
 * sheet. The baidu route gets the coordinates unchanged, the gaode route gets them through
 * bdToGaoDe, and the tengxun route gets them as "latitude,longitude" text.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.AMapDetailFragment;
import com.hjq.toast.ToastUtils;

public class MapSelectDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private AMapDetailFragment fragment;

    public MapSelectDialog(Context context, AMapDetailFragment fragment) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_map);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        // Rows for apps that are not installed are hidden but still get listeners below; GONE
        // views receive no taps.
        LinearLayout baidu = (LinearLayout) window.findViewById(R.id.ll_baidu);
        LinearLayout gaode = (LinearLayout) window.findViewById(R.id.ll_gaode);
        LinearLayout tengxun = (LinearLayout) window.findViewById(R.id.ll_tengxun);
        LinearLayout quxiao = (LinearLayout) window.findViewById(R.id.ll_quxiao);

        if (isInstallPackage("com.autonavi.minimap")){
            gaode.setVisibility(View.VISIBLE);
        }else{
            gaode.setVisibility(View.GONE);
        }
        if (isInstallPackage("com.baidu.BaiduMap")){
            baidu.setVisibility(View.VISIBLE);
        }else{
            baidu.setVisibility(View.GONE);
        }
        if (isInstallPackage("com.tencent.map")){
            tengxun.setVisibility(View.VISIBLE);
        }else{
            tengxun.setVisibility(View.GONE);
        }
        baidu.setOnClickListener(this);
        gaode.setOnClickListener(this);
        tengxun.setOnClickListener(this);

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This runs after all three visibility decisions, so the toast appears only when every app
        // row is hidden; the sheet still opens with just the cancel row.
        if (gaode.getVisibility() == View.GONE && baidu.getVisibility() == View.GONE &&
                tengxun.getVisibility() == View.GONE){
            ToastUtils.show("您还未安装导航app");
        }
    }

    /**
     * 唤起高德地图客户端
     */
    private void openGaoDeMap(double lon, double lat,String POIName){
        try {
            // The hotel coordinates go into bdToGaoDe, whose result holds latitude at index 0 and
            // longitude at index 1, matching the lat and lon parameters built below.
            double[] ll = bdToGaoDe(lon,lat);
            String keyword = "&poiname="+POIName;
            String uri = "androidamap://viewMap?sourceApplication=XX" +
                    keyword +
                    "&lat="+ll[0]+
                    "&lon="+ll[1]+
                    "&dev=0";
            // Intent.getIntent parses the URI string into an intent; any parse or launch failure
            // is caught and only printed.
            Intent intent = Intent.getIntent(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 唤起百度地图客户端，从当前位置驾车导航到目的地
    private void openBaiduMap(double lon, double lat,String POIName){
        try {
            // The origin comes from the fragment's own latitude and longitude fields and the
            // destination from the arguments, both written latitude first. The #Intent;...;end
            // suffix makes the string an intent URI that names the target package.
            String uri = "intent://map/direction?" +
                    "origin=latlng:"+fragment.latitude+","+fragment.longitude+"|name:我的位置" +
                    "&destination=latlng:"+lat+","+lon+"|name:" +POIName+
                    "&mode=driving"+
                    "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.getIntent(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //type：出行方式
    //to：终点名称
    //tocoord：终点坐标，格式：纬度,经度
    private void openTengxunMap(String type,String to,String tocoord) {
        // tocoord must already be "latitude,longitude" text; to and tocoord are appended as given,
        // without URL encoding.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/")
                .append("routeplan?")
                .append("type=").append(type)
                .append("&to=").append(to)
                .append("&tocoord=").append(tocoord)
                .append("&referer=");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    //检测是否安装某应用
    private boolean isInstallPackage(String packageName){
        // Detection relies on the package manager.
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 百度坐标转高德坐标
    private double[] bdToGaoDe(double bd_lon, double bd_lat)
    {
        double[] gd_lat_lon = new double[2];
        // Subtracts fixed offsets, converts to polar form (radius z, angle theta), applies small
        // sine and cosine corrections, then converts back to Cartesian form. Because x comes from
        // latitude, index 0 of the result is latitude and index 1 is longitude.
        double x = bd_lat - 0.0065;
        double y = bd_lon - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    // 高德坐标转百度坐标
    private double[] gaoDeToBaidu(double gd_lon, double gd_lat)
    {
        double[] bd_lat_lon = new double[2];
        // Runs the same steps in the opposite direction: polar form with the corrections added
        // instead of subtracted, then the fixed offsets added back.
        double z = Math.sqrt(gd_lon * gd_lon + gd_lat * gd_lat) + 0.00002 * Math.sin(gd_lat * 52.35987755982988);
        double theta = Math.atan2(gd_lat, gd_lon) + 0.000003 * Math.cos(gd_lon * 52.35987755982988);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_baidu:
                // The bean's coordinates are strings, and Double.parseDouble runs here, outside
                // the open methods' try blocks, so an unparsable value is thrown from this
                // handler.
                openBaiduMap(Double.parseDouble(fragment.hotelDetailsBean.getLongitude()),
                        Double.parseDouble(fragment.hotelDetailsBean.getLatitude()),
                        fragment.hotelDetailsBean.getAddress());
                dismiss();
                break;
            case R.id.ll_gaode:
                openGaoDeMap(Double.parseDouble(fragment.hotelDetailsBean.getLongitude()),
                        Double.parseDouble(fragment.hotelDetailsBean.getLatitude()),
                        fragment.hotelDetailsBean.getAddress());
                dismiss();
                break;
            case R.id.ll_tengxun:
                // This route takes the address and a "latitude,longitude" string rather than
                // numbers, so no parsing happens for it.
                openTengxunMap("drive",
                        fragment.hotelDetailsBean.getAddress(),
                        fragment.hotelDetailsBean.getLatitude() + ","
                                + fragment.hotelDetailsBean.getLongitude());
                dismiss();
                break;
        }
    }
}
