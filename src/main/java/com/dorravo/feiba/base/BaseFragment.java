/*
 * Base fragment for hosts that implement OnFragmentListener: onAttach stores the host as mContext
 * and as the listener, with the SDK check letting only one of the two overloads do it.
 * onCreateView calls inflateLayout, wraps the host's TitleManager in a FragmentTitleManager, and
 * then runs initView, the optional network-error page and stepView in that order. Navigation is
 * sent to the host as "go" with a page type or "back", after a fast-click check and a call to
 * SoftWordGone. call stores the number and checks CALL_PHONE; if the permission has to be
 * requested, onRequestPermissionsResult calls call again with the stored number.
 */
package com.dorravo.feiba.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.listener.OnFragmentListener;
import com.dorravo.feiba.manager.FragmentTitleManager;
import com.dorravo.feiba.manager.LoadingManager;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.manager.NoContentManager;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.Utils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.hjq.toast.ToastUtils;

/**
 * <p>
 * 1.Fragment基类 封装了一些固定的操作：通过OnFragmentListener通知所在Activity进行页面跳转和返回
 * <p><职责 将标题，右边文字，返回事件进行封装
 * <p/>
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Links requestPermissions in call to the branch in onRequestPermissionsResult; other request
     * codes are ignored there.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    public static final int ANIM_WX = 2;

    public Activity mContext;

    public NetErrorManager netErrorManager;	//网络
    public LoadingManager loadingManager;	//加载
    public NoContentManager noContentManager;	//无内容页面
    private ProgressBar progressBar;
    private ProgressBar progressBarlow;
    public boolean ifLoadNullLay = false;
    public boolean ifVisableLoading = false;
    public boolean ifVisableNet = false;
    /**
     * Passed to NetErrorManager; isNetError overwrites it before building the page.
     */
    public int SUCCESS = 1;
    /**
     * Same value as Activity.RESULT_OK.
     */
    public int RESULT_OK = -1;
    /**
     * Keeps the number across the permission request so it can be dialled once the result arrives.
     */
    private String telPhone = "";
    private OnFragmentListener mListener;   //接口

    View view;
    public FragmentTitleManager titleManager;
    public TitleManager managerincl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //兼容6.0
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On M and later the framework calls the Context overload, which also reaches this one, so
        // the SDK check lets only one overload set the fields.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            try {
                // If the host does not implement the interface, mListener stays null, and the go
                // and back methods dereference it.
                mListener = (OnFragmentListener) activity;	//转换,必须 让activity实现{@code OnFragmentListener}接口
            } catch (ClassCastException e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses getActivity rather than the context argument, so mContext is the host Activity.
            mContext = getActivity();
            try {
                mListener = (OnFragmentListener) context;	//转换,必须 让activity实现{@code OnFragmentListener}接口
            } catch (ClassCastException e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflateLayout(inflater,container,savedInstanceState); //加载布局

        // Null when the host is not a BranchActivity; initTitleManagerBaseFrament dereferences it,
        // so call that only under BranchActivity.
        managerincl =getActivityTitleManager();
        titleManager =new FragmentTitleManager(mContext,view,managerincl);
        initView(view); //初始化控件
        // The network page is built here only if ifVisableNet was set before the view was created;
        // isNetError builds it later on demand.
        ifNetConn(); //是否显示网络页面
        try {
            // Exceptions from stepView are printed and swallowed, so the view is still returned.
            stepView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    protected abstract View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);//初始化布局

    /**
     * Calls no super, so neither this fragment's state nor its child views' state goes into
     * outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {}//不保存状态

    protected abstract void initView(View view);//初始化控件

    protected abstract void stepView() throws Exception;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fragment 所在Activity 获取 titlemanager 管理类
     * @return TitleManager
     */
    private TitleManager getActivityTitleManager() {
        if (mContext instanceof BranchActivity){
            return ((BranchActivity)mContext).getTitleManager();
        }else {
            return null;
        }
    }

    /**
     * 是否显示网络错误界面
     */
    public void ifNetConn() {
        if (ifVisableNet == true) {
            netErrorManager = new NetErrorManager(mContext, view, SUCCESS);
        }
    }

    public void isNetError(int success,boolean ifVisable){
        this.SUCCESS = success;
        this.ifVisableNet = ifVisable;
        ifNetConn();
    }

    public void isLoading(boolean ifVisableLoading) {
        this.ifVisableLoading = ifVisableLoading;
        ifLoadingVisable();
    }

    public void ifLoadingVisable() {
        // Each call builds a new LoadingManager over the same view.
        loadingManager = new LoadingManager(mContext, view, ifVisableLoading);
    }

    /**
     * 当单独某个页面无内容时，设置单独的无内容显示
     *
     * @param ifLoadNullLay 是否显示
     */
    public void ifLoadNullLay(boolean ifLoadNullLay) {
        this.ifLoadNullLay = ifLoadNullLay;
        noContentManager = new NoContentManager(mContext, view, ifLoadNullLay);
    }

    /**
     * 跳转页面（防止快速重复点击）
     *
     * @param type 跳转的页面类型
     */
    public void sendGoBroadcast(int type){
        // Taps that Utils.isNotFastClick rejects are dropped, with no navigation.
        if(Utils.isNotFastClick()){
            sendGoBroadcast(type, false, false,false);
        }
    }

    public void sendGoBroadcastShow(int type, boolean SendBackBroadcast){
        if(Utils.isNotFastClick()){
            sendGoBroadcast(type, false, false, SendBackBroadcast);
        }

    }

    public void sendGoBroadcast(int type,boolean ifHasNextPage){
        if(Utils.isNotFastClick()){
            sendGoBroadcast(type, ifHasNextPage,false,false);
        }

    }

    public void sendGoBroadisReplace(int type,boolean isReplace){
        if(Utils.isNotFastClick()){
            sendGoBroadcast(type, false,isReplace,false);
        }

    }
    /**
     * 通知所在Activity跳转页面
     *
     * @param type 跳转的页面类型
     * @param ifHasNextPage 传给监听的标志
     * @param isReplace     是否替换当前页面
     * @param SendBackBroadcast 传给监听的标志
     */
    public void sendGoBroadcast(int type, boolean ifHasNextPage, boolean isReplace, boolean SendBackBroadcast){
        SoftWordGone.getInstance().initSoftWordGone(mContext);
        // Sends "go" with the page type; the host decides what to open from type and the flags.
        mListener.onReceiveGoOrBack("go", type, isReplace, ifHasNextPage, SendBackBroadcast);
    }

    /**
     * 设置页面切换动画
     * @param anim 动画类型
     */
    private void startAnimotion(int anim) {
        switch (anim) {
            case BaseActivity.ANIM_WX:
                mContext.overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                break;
            case BaseActivity.ANIM_COMMON: //通用
                mContext.overridePendingTransition(R.anim.img_open, R.anim.no_anim);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转返回，关闭Activity
     */
    public void sendBackBroadcast(){
        SoftWordGone.getInstance().initSoftWordGone(mContext);
        // Sends "back" with type 1 and all flags false.
        mListener.onReceiveGoOrBack("back", 1, false, false, false);
    }

    /**
     * 设置标题样式
     * @param title 标题文字
     */
    public void initTitleManagerBaseFrament(String title) {
        managerincl.setTitleName(title);
        managerincl.setRightTxt("");
        // Tapping the title bar's back control sends the back message to the host.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    /**
     * 清空后给BranchActivity设置新的Intent
     * @param key 参数名称
     * @param value 参数值
     */
    public void SetmIntent(String key, String value){
        ((BranchActivity)mContext).clearInternet();
        // The new intent carries only this single extra, set after the host's intent data is
        // cleared.
        Intent intent = new Intent();
        intent.putExtra(key,value);
        ((BranchActivity)mContext).setmIntent(intent);
    }

    /**
     * 跳转BranchActivity Activity里面
     * @param pClass 跳转页面
     * @param Key 参数名
     * @param SearchActivity 参数value
     * @param anim 动画
     */
    public void openActivityResult(Class<?> pClass, String Key, int SearchActivity, int anim) {
        // pClass, Key and anim are not read: the target is always BranchActivity with the int
        // under "branchType".
        Intent intent = new Intent(mContext, BranchActivity.class);
        intent.putExtra("branchType", SearchActivity);
        // Started from the fragment, so the result with code 100 is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 100);
    }

    /**
     * 设置网络、加载、无内容页面的显示状态
     */
    public void initLayListEndsLoading(int SUCCESS,boolean ifVisableNet,boolean ifVisableLoading,boolean ifLoadNullLay) {
        // Order matters only in that each manager is built over the same view, in turn network,
        // loading, then empty page.
        isNetError(SUCCESS,ifVisableNet);
        isLoading(ifVisableLoading);
        ifLoadNullLay(ifLoadNullLay);
    }

    public boolean checkReadPermission(String permission, int requestcode) {
        boolean flag = false;
        // Returns true only if the permission is already granted. Otherwise it starts the request
        // and returns false, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(mContext, new String[]{permission}, requestcode);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty permissions array, as when the request is interrupted, takes the else
            // branch, and call then checks the permission and requests it again if needed.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                call(telPhone);
            }
        }
    }

    public void call(final String phone) {
        telPhone = phone;
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // The dialog titled "致电" shows the number, and only the "呼叫" choice starts
            // ACTION_CALL; "取消" does nothing.
            final PublicDialog dialog = new PublicDialog(mContext,"致电", phone, null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean isObtain, Bundle bundle) {
                    if (isObtain) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }
            }, true, "取消", "呼叫");
            // Touches outside the dialog do not close it, so the user must pick one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
