/*
 * Base activity: onCreate runs the subclass's createView and then stepView, and onResume records
 * the activity as the foreground one, sets the process default time zone, and restarts the app
 * from SplashActivity when AppStatusManager reports the recycled status. The openActivity
 * overloads build an Intent from a class plus an optional bundle or extras and start it. The
 * overloads that call startAnimotion apply one of two transitions. The openActivityXxx variants
 * also put one Serializable under a fixed key, which the started activity must read with the same
 * key.
 */
package com.dorravo.feiba.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.FragmentActivity;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.StatusBarUtil;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * <p>
 * 1.Activity基类 封装了一些固定的操作：设置状态栏，页面跳转等。
 * <p/>
 * 2.BaseActivity 的子类只需要调用openActivity即可实现页面跳转功能
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseActivity {

    /**
     * ANIM_WX gives a fade in and out and ANIM_COMMON gives img_open with no exit animation; any
     * other value leaves the system transition.
     */
    public static final int ANIM_WX = 1;    //打开，关闭页面动画默认
    public static final int ANIM_COMMON = 2;
    public boolean isHeavySet = false;

    /**
     * Activity 列表
     */
    private static ArrayList<BaseActivity> activitys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can rely on createView having run before stepView.
        createView();
        stepView();
    }

    /**
     * 设置状态栏颜色 -- 透明
     */
    protected void setStatusBar(int height) {
        StatusBarUtil.setTranslucent(BaseActivity.this, height, getResources().getColor(R.color.colorPrimary));
    }

    protected abstract void createView();

    protected abstract void stepView();

    @Override
    protected void onResume() {
        super.onResume();
        // getForegroundActivity returns the activity most recently resumed through this method.
        mForegroundActivity = this;
        try {
            // Both the system property and TimeZone.setDefault are set, so java date formatting in
            // the whole process uses this zone.
            System.setProperty("user.timezone", "Asia/Shanghai");
            TimeZone tm = TimeZone.getTimeZone("Asia/Shanghai");
            TimeZone.setDefault(tm);
            // 应用被回收后重新从启动页进入
            if (AppStatusManager.getInstance().getAppStatus()== AppStatus.STATUS_RECYVLE){
                Intent intent = new Intent(this,SplashActivity.class);
                // NEW_TASK with CLEAR_TASK removes the whole back stack, and finish ends this
                // activity too, so the app restarts cleanly from the splash screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }catch (Exception e){
            // Any exception is only logged, so onResume still completes.
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void openActivity(Class<?> pClass) {
        // With no anim argument, the default fade transition is used.
        openActivity(pClass, null, ANIM_WX);
    }

    @Override
    public void openActivity(Class<?> pClass, int anim) {
        openActivity(pClass, null, anim);
    }

    @Override
    public void openActivity(Intent intent) {
        // A null intent is ignored. This overload applies no custom transition.
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void openActivity(Intent intent, int anim) {
        if (intent == null) {
            return;
        }
        startActivity(intent);
        startAnimotion(anim);
    }

    @Override
    public void openActivity(Class<?> pClass, Bundle bundle, int anim) {
        Intent intent = new Intent(this, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        startAnimotion(anim);
    }

    @Override
    public void openActivity(Class<?> pClass, String Key, String Value, int anim) {
        Intent intent = new Intent(this, pClass);
        // A null Value skips the extra, but the activity is still started.
        if (Value != null) {
            intent.putExtra(Key, Value);
        }
        startActivity(intent);
        startAnimotion(anim);
    }

    @Override
    public void openActivity(Class<?> pClass, String Key, int SearchActivity, int anim) {
        // The anim argument is not passed to startAnimotion here, so the system transition is
        // used.
        Intent intent = new Intent(this, pClass);
        intent.putExtra(Key, SearchActivity);
        startActivity(intent);
    }

    /**
     * The receiver must read the Serializable under "schedulekeysdata"; the int goes under Key.
     */
    public void openActivitySchedule(Class<?> pClass, String Key, int SearchActivity, int anim, ScheduleBeanString.SheduleResponse mdata) {
        Intent intent = new Intent(this, pClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("schedulekeysdata",mdata);
        intent.putExtra(Key, SearchActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityApproval(Class<?> pClass, String Key, int SearchActivity, int anim, ApprovalListResponse mdata) {
        Intent intent = new Intent(this, pClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("approvalkeysdata",mdata);
        intent.putExtra(Key, SearchActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityOrderListHome(Class<?> pClass, String Key, int SearchActivity, int anim, OrderListHomeResponse response) {
        Intent intent = new Intent(this, pClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderListHomekeysdata",response);
        intent.putExtra(Key, SearchActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityReimburse(Class<?> pClass, String Key, int SearchActivity, int anim, ReimbursableResponse mdata) {
        Intent intent = new Intent(this, pClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("reimbursablekeysdata",mdata);
        intent.putExtra(Key, SearchActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The bundle is empty, so putExtras adds only nothing; only the int extra under Key is sent.
     */
    public void openActivityPrivacy(Class<?> pClass, String Key, int SearchActivity, int anim) {
        Intent intent = new Intent(this, pClass);
        Bundle bundle = new Bundle();
        intent.putExtra(Key, SearchActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openActivityResult(Class<?> pClass, String Key, int SearchActivity, int anim, Context mContext) {
        // Starts the class passed in with the key and value, for a result with request code 100.
        Intent intent = new Intent(getApplicationContext(), pClass);
        intent.putExtra(Key, SearchActivity);
        // The result comes back to onActivityResult with request code 100, and the mContext
        // argument is not read.
        startActivityForResult(intent, 100);
    }

    @Override
    public void openActivity(Class<?> pClass, String Key, int SearchActivity, int anim, String key, String value) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra(Key, SearchActivity);
        intent.putExtra(key, value);
        startActivity(intent);
        startAnimotion(anim);
    }

    /**
     * overridePendingTransition only affects the transition just started, so this must follow
     * startActivity directly.
     */
    private void startAnimotion(int anim) {
        switch (anim) {
            case ANIM_COMMON: //通用
                overridePendingTransition(R.anim.img_open, R.anim.no_anim);
                break;
            case ANIM_WX:
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);  //默认
                break;
        }
    }

    /**
     * mContext must be an Activity or the cast throws; if its intent has no extras, bundle is null
     * and getString throws.
     */
    public String getActivitysPartment(Context mContext, String key) {
        String str = "";
        Intent intent = ((Activity)mContext).getIntent();
        Bundle bundle  = intent.getExtras();
        str = bundle.getString(key);
        return str;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    private static BaseActivity mForegroundActivity;

    /**
     * Returns null until some BaseActivity has been resumed.
     */
    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
