/*
 * Bottom dialog that offers driving navigation to one fixed destination in any of three map apps
 * that is installed. onCreate checks each package through PackageManager, hides the rows for apps
 * that are missing, and shows a toast when none is present. A tap builds that app's own URI scheme
 * from the stored name and latitude/longitude, then fires an ACTION_VIEW intent limited to that
 * package. Every tap, including cancel or a failed launch, ends by closing the dialog.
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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.hjq.toast.ToastUtils;

/**
 * H5 页面唤起地图导航时弹出的底部对话框：列出手机上已安装的高德、百度、腾讯地图，
 * 点选后用该地图从当前位置驾车导航到 H5 给出的目的地（名称与高德坐标）。
 */
public class NavigationDialog extends Dialog implements View.OnClickListener {
    /**
     * These package names serve both the installed check and setPackage, so a row is shown only
     * for the app that will receive its intent.
     */
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENGXUN = "com.tencent.map";

    /**
     * Kept to reach the package manager and to start the map activity after this dialog is
     * dismissed.
     */
    private Context context;
    /** 目的地名称 */
    private String locationName;
    /** 目的地纬度、经度（高德坐标） */
    private String latitude, longitude;

    /**
     * The coordinates stay strings and are joined into the URIs exactly as given, without being
     * parsed.
     */
    public NavigationDialog(Context context, String locationName, String latitude, String longitude) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_navigation);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Tapping outside closes the dialog without launching anything.
        this.setCanceledOnTouchOutside(true);
        TextView tv_nav_name = (TextView) findViewById(R.id.tv_nav_name);
        LinearLayout gaode = (LinearLayout) findViewById(R.id.ll_nav_gaode);
        LinearLayout baidu = (LinearLayout) findViewById(R.id.ll_nav_baidu);
        LinearLayout tengxun = (LinearLayout) findViewById(R.id.ll_nav_tengxun);
        LinearLayout cancel = (LinearLayout) findViewById(R.id.ll_nav_cancel);
        tv_nav_name.setText(locationName);

        // 只显示已安装的地图
        gaode.setVisibility(isInstallPackage(PACKAGE_GAODE) ? View.VISIBLE : View.GONE);
        baidu.setVisibility(isInstallPackage(PACKAGE_BAIDU) ? View.VISIBLE : View.GONE);
        tengxun.setVisibility(isInstallPackage(PACKAGE_TENGXUN) ? View.VISIBLE : View.GONE);
        gaode.setOnClickListener(this);
        baidu.setOnClickListener(this);
        tengxun.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // When all three rows are hidden, the dialog still opens and only cancel can be used; the
        // toast explains the empty list.
        if (gaode.getVisibility() == View.GONE && baidu.getVisibility() == View.GONE
                && tengxun.getVisibility() == View.GONE) {
            ToastUtils.show("您还未安装导航app");
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel row matches no branch and falls straight through to dismiss.
        int id = v.getId();
        // The destination name is always passed through Uri.encode, because it can hold spaces,
        // Chinese characters or separators such as & and |.
        if (id == R.id.ll_nav_gaode) {
            // 高德：驾车路线规划，dev=0 表示坐标已是高德坐标，t=0 驾车
            openMap(PACKAGE_GAODE, "androidamap://route?sourceApplication=feiba&dlat=" + latitude
                    + "&dlon=" + longitude + "&dname=" + Uri.encode(locationName) + "&dev=0&t=0");
        } else if (id == R.id.ll_nav_baidu) {
            // 百度：坐标类型写明 gcj02，由百度地图自行转换
            openMap(PACKAGE_BAIDU, "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                    + "|name:" + Uri.encode(locationName) + "&coord_type=gcj02&mode=driving");
        } else if (id == R.id.ll_nav_tengxun) {
            // 腾讯：tocoord 为"纬度,经度"，腾讯地图本身用 gcj02
            openMap(PACKAGE_TENGXUN, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(locationName)
                    + "&tocoord=" + latitude + "," + longitude + "&referer=feiba");
        }
        // Runs after the launch attempt, so the dialog closes whether the map opened or the error
        // toast was shown.
        dismiss();
    }

    /**
     * A failed launch, such as no activity in that package handling the URI, is caught and shown
     * as a toast instead of crashing.
     */
    private void openMap(String packageName, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Limiting the intent to one package stops a chooser or another app that handles the
            // same scheme from taking it.
            intent.setPackage(packageName);
            // NEW_TASK lets the launch work even when the stored context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("打开地图失败");
        }
    }

    /** 检测是否安装某应用 */
    private boolean isInstallPackage(String packageName) {
        try {
            // Flag 0 asks for no extra details; all that matters is whether the lookup throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
