/*
 * Drives the settings screen. stepView wires each row to onClick, which either navigates by
 * broadcast or asks the presenter to log out or check for updates. It also sets up a fingerprint
 * switch whose choice is stored per user in preferences under "isFingerPrinter" plus the user id,
 * with "1" for on and "2" for off. The presenter is built in newInstance before any view exists.
 * An update download runs through updateDialog, which first needs storage permission; when a
 * request is raised, onRequestPermissionsResult calls updateDialog again once it is granted, or
 * opens the app's settings page when the system will no longer ask.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.FingerprintDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.fragment.presenter.SettingPresenter;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FingerprintUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.SwitchButton;
import com.dorravo.feiba.widget.WidgetItemView;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener{
    private TextView logout;
    private RelativeLayout rl_fingerprint;
    WidgetItemView setting_feedback,setting_update,setting_aboutme,setting_changepassword;
    private SettingPresenter presenter;
    /**
     * Passed unchanged to downLoadApk in updateDialog, so it must be assigned before that method
     * runs.
     */
    public VersonResponse versonResponse;
    private FingerprintDialog dialog;
    public SwitchButton switchButton;
    /**
     * Starts at 0 and becomes 1 once the switch is turned on; onAuthenticationStart uses it to
     * choose between revealing the fingerprint row and showing the dialog.
     */
    public int type = 0;
    /**
     * The first holds the per-user preference key and the second the value read from it once in
     * stepView. The switch listener writes the preference but never this field, so later branches
     * keep testing the value loaded when the view was set up.
     */
    private String userIdIsFingerPrinter = "",isFingerPrinter = "";
    private DownLoadUtils downLoadUtils;//下载工具类
    //进度条
    private ProgressDialog mProgressDialog;
    /**
     * Creates the fragment and binds its SettingPresenter right away, so presenter is non-null by
     * the time any click reaches onClick.
     */
    public static SettingFragment newInstance(){

        SettingFragment fragment = new SettingFragment();
        fragment.setPresenter(fragment);
        return fragment;
    }
    @Override
    protected void stepView() {
        /**
         * 设置界面、设置数据
         */
        initTitleManagerBaseFrament("设置");
        logout.setOnClickListener(this);
        setting_feedback.setOnClickListener(this);
        setting_update.setOnClickListener(this);
        setting_aboutme.setOnClickListener(this);
        setting_changepassword.setOnClickListener(this);
        // The update entry shows only when the running process name differs from
        // "com.dorravo.feiba"; in that process the about entry shows and update is hidden
        // instead.
        if (!mContext.getApplicationInfo().processName.equals("com.dorravo.feiba")){
            setting_aboutme.setVisibility(View.GONE);
            String appVersionName = AppVersionUtil.getVersionName(mContext);
            setting_update.weiget_title.setText("检查更新 (V" + appVersionName +")");
        }else {
            setting_update.setVisibility(View.GONE);
        }
        // The row keeps its layout visibility unless hardware is detected; checkFingerModule
        // reports false on any exception.
        if(checkFingerModule()){
            rl_fingerprint.setVisibility(View.VISIBLE);
        }

        // Example: user id 42 gives the key "isFingerPrinter42", so each user keeps a separate
        // setting.
        userIdIsFingerPrinter = "isFingerPrinter"+ SharedPreferencesUtils.getUserLogoData(mContext,"userId");
        isFingerPrinter = SharedPreferencesUtils.getOrderData(mContext,userIdIsFingerPrinter);
        // onResult ignores confirmed. When no setting was stored yet, it unchecks the switch and
        // cancels the fingerprint scan; otherwise it re-checks the switch.
        dialog = new FingerprintDialog(mContext, getString(R.string.app_name)+"的 Touch ID", new FingerprintDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if(TextUtils.isEmpty(isFingerPrinter)){
                    switchButton.setChecked(false);
                    ToastUtils.show("指纹解锁失败");
                    FingerprintUtil.cancel();
                }else{
                    switchButton.setChecked(true);
                }
            }
        });
        //首先初始化状态值
        if(!TextUtils.isEmpty(isFingerPrinter) && isFingerPrinter.equals("1")){
            switchButton.setChecked(true);
        }
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning on with any stored value ("1" or "2") writes "1" directly; with none
                // stored, it marks "firstDialog" and opens the fingerprint dialog instead of
                // writing. Turning off when the loaded value was "1" asks for the fingerprint
                // again, but only while the activity is not finishing; otherwise it writes "2".
                if(isChecked){
                    type = 1;
                    if(!TextUtils.isEmpty(isFingerPrinter)){
                        SharedPreferencesUtils.putOrderData(mContext,userIdIsFingerPrinter,"1");
                        ToastUtils.show("指纹解锁已开启");
                    }else{
                        SharedPreferencesUtils.putOrderData(mContext,"firstDialog","1");
                        dialog.show();
                        dialog.startFinger();
                    }
                }else{
                    if(!TextUtils.isEmpty(isFingerPrinter) && isFingerPrinter.equals("1")){
                        SharedPreferencesUtils.putOrderData(mContext,"firstDialog","1");
                        if (!getActivity().isFinishing()) {
                            dialog.show();
                            dialog.startFinger();
                        }
                    }else{
                        SharedPreferencesUtils.putOrderData(mContext,userIdIsFingerPrinter,"2");
                        ToastUtils.show("指纹解锁已关闭");
                    }
                }
            }
        });
    }
    /**
     * Starts a scan through FingerprintUtil and maps each outcome to a toast. Only the start,
     * error and success callbacks touch the UI, and error and success dismiss the dialog only when
     * it is showing.
     */
    public void onFingerprintClick() {
        FingerprintUtil.callFingerPrint(new FingerprintUtil.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                //当前设备不支持指纹
                ToastUtils.show("当前设备不支持指纹");
            }

            @Override
            public void onInsecurity() {
                //当前设备未处于安全保护中
                ToastUtils.show("当前设备未处于安全保护中");
            }

            @Override
            public void onEnrollFailed() {
                //请到设置中设置指纹
                ToastUtils.show("请到设置中设置指纹");
            }

            @Override
            public void onAuthenticationStart() {
                //调起指纹验证
                if(type == 0){
                    rl_fingerprint.setVisibility(View.VISIBLE);
                }else{
                    dialog.show();
                }

            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                //调起指纹错误
                ToastUtils.show(errString.toString());
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }

            }

            @Override
            public void onAuthenticationFailed() {
                //指纹解锁失败
                ToastUtils.show("解锁失败");
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                //调起指纹帮助
                ToastUtil.showTips(helpString.toString(),mContext);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                //指纹解锁成功
                ToastUtils.show("解锁成功");
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting,null,false);
    }

    @Override
    protected void initView(View view) {
        /**
         * 初始化控件
         */
        logout = (TextView) view.findViewById(R.id.setting_logout);
        rl_fingerprint = (RelativeLayout) view.findViewById(R.id.rl_fingerprint);
        setting_feedback = (WidgetItemView) view.findViewById(R.id.setting_feedback);
        setting_update = (WidgetItemView) view.findViewById(R.id.setting_update);
        setting_aboutme = (WidgetItemView) view.findViewById(R.id.setting_aboutme);
        setting_changepassword = (WidgetItemView) view.findViewById(R.id.setting_password);
        switchButton = (SwitchButton)view.findViewById(R.id.switch_button);
    }
    @Override
    public void onClick(View v) {
        // The password, feedback and about rows navigate by broadcast to BranchActivity targets;
        // logout and update go through the presenter.
        switch (v.getId()){
            case R.id.setting_password:
                /**
                 *修改密码
                 */
                SharedPreferencesUtils.putOrderData(mContext, "isForceModifyPwd", "0");
                sendGoBroadcast(BranchActivity.CHANGEPASSWORD);
                break;
            case R.id.setting_logout:
                /**
                 * 退出
                 */
                PublicDialog dialog = new PublicDialog(mContext, "提示", "确定要退出登陆吗？", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            presenter.prepareLogoutListener();
                        }
                    }
                }, true, "取消", "确定");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.setting_feedback:
                /**
                 * 意见反馈
                 */
                sendGoBroadcast(BranchActivity.FEEDBACK);
                break;
            case R.id.setting_update:
                presenter.prepareUpdateListener();
                break;
            case R.id.setting_aboutme:
                /**
                 * 关于我们
                 */
                sendGoBroadcast(BranchActivity.ABOUTME);
                break;
            default:
                break;
        }
    }
    public void setPresenter(SettingFragment fragment) {
        presenter = new SettingPresenter(fragment);

    }



    /**
     * 初始化Title
     *
     */

    @Override
    public void initTitleManagerBaseFrament(String title) {
        // Clears the right-hand title text and makes the back control send a back broadcast.
        // onHiddenChanged calls this again whenever the fragment is shown, so the shared title bar
        // is set back each time.
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            initTitleManagerBaseFrament("设置");
        }
        super.onHiddenChanged(hidden);
    }
    /**
     * 判断设备是否支持指纹
     * @return true 支持
     */
    private boolean checkFingerModule() {
        try {
           return FingerprintManagerCompat.from(mContext).isHardwareDetected();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Returns true without asking when the device or the app's target SDK is below Android 6.0
     * (M). Otherwise it collects every permission not yet granted; if any remain, it requests them
     * all at once with code 1001 and returns false, so the caller must wait for
     * onRequestPermissionsResult. Called with no arguments, it returns true.
     */
    public boolean checkReadPermission(String...permissions) {
        boolean result = true;
        // getTargetSdkVersion yields 0 when the package lookup fails, which also takes this pre-M
        // path and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getTargetSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {//表示是否授权
                    mPermissionList.add(permission);//未授权则添加到集合
                }
            }
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                // toArray fills the presized array, giving exactly the permissions still
                // ungranted.
                String[] permissions2=new String[mPermissionList.size()];
                String[] permissionsArray = mPermissionList.toArray(permissions2);
                // mContext is passed where ActivityCompat expects an Activity, so the hosting
                // activity issues the request.
                ActivityCompat.requestPermissions(mContext, permissionsArray, READ_EXTERNAL_STORAGE);
                result = false;
            } else {//说明权限都已经通过
                result = true;
            }
        }
        return result;
    }

    private static final int READ_EXTERNAL_STORAGE = 1001;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == READ_EXTERNAL_STORAGE) {
            // Only the first entry decides. For example, if both READ and WRITE were requested and
            // READ was denied, the update stops even if WRITE was granted. An empty result array
            // skips this branch and falls to updateDialog, which checks the permissions again.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {//没有通过
                ToastUtils.show("请允许读写权限进行版本升级");
                // A false rationale flag right after a denial is treated as "don't ask again", so
                // the user is sent to the app details settings page.
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(mContext, permissions[0]);
                if (!showRequestPermission) {//不再询问，跳转到设置页
                    getAppDetailSettingIntent();
                }
            }else {
                updateDialog();
            }
        }
    }


    /**
     * Starts the APK download only when checkReadPermission returns true. A new ProgressDialog and
     * DownLoadUtils are built on each call, and the dialog is initialised before downLoadApk
     * starts. When a request was raised, nothing happens here until onRequestPermissionsResult
     * calls back in.
     */
    public void updateDialog() {
        if (checkReadPermission(Manifest.permission.READ_EXTERNAL_STORAGE
                  ,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mProgressDialog = new ProgressDialog(mContext);
            //初始化下载工具类
            downLoadUtils = new DownLoadUtils(mContext, mProgressDialog);
            // 初始化ProgressDialog
            downLoadUtils.initProgressDialog();
            downLoadUtils.downLoadApk(versonResponse);
        }
    }
    /**
     * 获取targetSDK版本
     */
    public int getTargetSdkVersion() {
        // Stays 0 if the package lookup fails, which checkReadPermission treats as below M.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }
    /**
     * 跳转到应用详情设置页面
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up open this package's app details settings through a package URI. API 8 and
        // below use the older InstalledAppDetails screen, with the package name passed as an
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }
}
