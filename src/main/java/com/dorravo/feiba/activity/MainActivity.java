/*
 * Hosts the five bottom tabs. createView gathers each tab's layout, icon and label into parallel
 * arrays indexed 0 to 4. stepView wires the clicks, picks the start tab from the intent extras,
 * shows it and then checks for an update. setFragment and setButtonColorAndTextColor are always
 * called with the same index, so the shown page and the highlighted tab match. Update dialogs call
 * back into updateDialog, which may detour through the storage permission request and resume in
 * onRequestPermissionsResult.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.MainModel;
import com.dorravo.feiba.activity.presenter.MainPresenter;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.CommonUpdateDialog;
import com.dorravo.feiba.dialog.ForcedUpdateDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;

/**
 * 原生首页：底部五个页签（首页、订单、审批、报销、我的）。
 * <p>
 * 打开时的附加参数：orderListHome = "0"/"1"/"2"/"3" 打开订单页签并按全部/机票/火车/酒店筛选；
 * approval = "approval" 打开审批页签（SP approvalType 决定“我发起的/待我审批”）；
 * reimburse = "reimburse" 打开报销页签。
 */
public class MainActivity extends BaseActivity implements IMainActivity, View.OnClickListener {

    /**
     * Every tab array and the lookups in createView assume exactly five tabs in this order; the
     * MainModel constants returned by getStartPosition are used as indices into them.
     */
    private static final int TAB_COUNT = 5;
    /**
     * Each fragment is tagged with this prefix plus its tab index, for example main_tab_2 for the
     * approval tab, so setFragment can find it again after the activity is recreated.
     */
    private static final String TAB_TAG = "main_tab_";
    private static final int REQUEST_UPDATE_PERMISSION = 2001;
    private static final long EXIT_INTERVAL_MILLIS = 2000;

    /** 同一进程内可选更新只提示一次 */
    private static boolean updatePrompted = false;

    public VersonResponse versonResponse;

    private MainPresenter presenter;
    private Fragment[] fragments = new Fragment[TAB_COUNT];
    /**
     * -1 means no tab has been shown yet, so the first setFragment call never takes the early
     * return.
     */
    private int currentPosition = -1;

    private LinearLayout[] tabLayouts = new LinearLayout[TAB_COUNT];
    private ImageView[] tabImages = new ImageView[TAB_COUNT];
    private TextView[] tabTexts = new TextView[TAB_COUNT];
    private static final int[] TAB_ICON_NORMAL = {R.mipmap.main_home_normal, R.mipmap.main_order_normal,
            R.mipmap.main_approval_normal, R.mipmap.main_reimburse_normal, R.mipmap.main_me_normal};
    private static final int[] TAB_ICON_SELECTED = {R.mipmap.main_home_selected, R.mipmap.main_order_selected,
            R.mipmap.main_approval_selected, R.mipmap.main_reimburse_selected, R.mipmap.main_me_selected};

    private ForcedUpdateDialog forcedUpdateDialog;
    private CommonUpdateDialog commonUpdateDialog;
    /**
     * Starting at 0 means the first Back press always falls outside the interval and only shows
     * the hint.
     */
    private long lastBackTime = 0;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_main);
        presenter = new MainPresenter(this);
        tabLayouts[0] = (LinearLayout) findViewById(R.id.ll_main_home);
        tabLayouts[1] = (LinearLayout) findViewById(R.id.ll_main_order);
        tabLayouts[2] = (LinearLayout) findViewById(R.id.ll_main_approval);
        tabLayouts[3] = (LinearLayout) findViewById(R.id.ll_main_reimburse);
        tabLayouts[4] = (LinearLayout) findViewById(R.id.ll_main_me);
        tabImages[0] = (ImageView) findViewById(R.id.iv_main_home);
        tabImages[1] = (ImageView) findViewById(R.id.iv_main_order);
        tabImages[2] = (ImageView) findViewById(R.id.iv_main_approval);
        tabImages[3] = (ImageView) findViewById(R.id.iv_main_reimburse);
        tabImages[4] = (ImageView) findViewById(R.id.iv_main_me);
        tabTexts[0] = (TextView) findViewById(R.id.tv_main_home);
        tabTexts[1] = (TextView) findViewById(R.id.tv_main_order);
        tabTexts[2] = (TextView) findViewById(R.id.tv_main_approval);
        tabTexts[3] = (TextView) findViewById(R.id.tv_main_reimburse);
        tabTexts[4] = (TextView) findViewById(R.id.tv_main_me);
    }

    @Override
    protected void stepView() {
        setOnButtonClick();
        int position = getStartPosition();
        setFragment(position);
        setButtonColorAndTextColor(position);
        checkUpdate();
    }

    /** 按打开时的附加参数决定显示哪个页签 */
    private int getStartPosition() {
        String orderListHome = getIntent().getStringExtra("orderListHome");
        if (!TextUtils.isEmpty(orderListHome)) {
            // 订单页签在创建时读取筛选类型
            SharedPreferencesUtils.putOrderData(this, "orderListType", orderListHome);
            return MainModel.ORDER;
        }
        // The checks run in this order, so orderListHome wins over approval, and approval wins
        // over reimburse.
        if ("approval".equals(getIntent().getStringExtra("approval"))) {
            return MainModel.APPROVAL;
        }
        if ("reimburse".equals(getIntent().getStringExtra("reimburse"))) {
            return MainModel.REIMBURSE;
        }
        return MainModel.HOME;
    }

    @Override
    public void setOnButtonClick() {
        for (LinearLayout tabLayout : tabLayouts) {
            // All five layouts share this activity as listener, and onClick tells them apart.
            tabLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_COUNT; i++) {
            // Matches by view identity against the stored layouts, so any other view falls through
            // without switching tabs.
            if (v == tabLayouts[i]) {
                setFragment(i);
                setButtonColorAndTextColor(i);
                return;
            }
        }
    }

    /**
     * 显示 position 对应的页签页面，其余隐藏；页面第一次显示时才创建。
     */
    @Override
    public void setFragment(int position) {
        // Re-selecting the visible tab is a no-op, so its fragment is never added a second time.
        if (position == currentPosition) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            if (fragments[i] == null) {
                // After the activity is recreated, the fragment manager may already hold tagged
                // fragments while this array is empty. Looking them up by tag prevents adding a
                // duplicate.
                fragments[i] = fragmentManager.findFragmentByTag(TAB_TAG + i);
            }
            if (i != position && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = presenter.getFragment(position);
            // Added with its tag so the lookup above finds it on later calls.
            transaction.add(R.id.main_content, fragments[position], TAB_TAG + position);
        } else {
            transaction.show(fragments[position]);
        }
        // Set before the commit so a repeated call for the same index returns early even while the
        // transaction is still pending.
        currentPosition = position;
        // commitAllowingStateLoss lets the switch go through even after the state has been saved;
        // such a change can be missing if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setButtonColorAndTextColor(int position) {
        for (int i = 0; i < TAB_COUNT; i++) {
            boolean selected = i == position;
            tabImages[i].setImageResource(selected ? TAB_ICON_SELECTED[i] : TAB_ICON_NORMAL[i]);
            tabTexts[i].setTextColor(getResources().getColor(selected ? R.color.color_2a71ff : R.color.title_gray));
        }
    }

    /**
     * 启动页保存的版本信息（SP appSplashVersion）比当前版本新时提示更新：强制更新每次都提示，可选更新每次运行提示一次。
     */
    private void checkUpdate() {
        // A null result means no newer version is stored, so no dialog appears.
        versonResponse = VersonResponse.newerStored(this);
        if (versonResponse == null) {
            return;
        }
        // Force "1" shows the forced dialog every time this activity is created. Any other value
        // shows the optional dialog only while updatePrompted is false. For example, reopening the
        // home page later in the same process shows nothing.
        if ("1".equals(versonResponse.getForce())) {
            forcedUpdateDialog = new ForcedUpdateDialog(this, this);
            forcedUpdateDialog.show();
        } else if (!updatePrompted) {
            updatePrompted = true;
            commonUpdateDialog = new CommonUpdateDialog(this, this);
            commonUpdateDialog.show();
        }
    }

    /**
     * 更新对话框点“更新”：有存储权限时下载更新包，否则先申请权限。
     */
    public void updateDialog() {
        // Only the write permission is checked, but both read and write are requested together
        // under one request code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_UPDATE_PERMISSION);
            return;
        }
        // Only a dialog that is still showing starts the download, and the forced dialog is
        // checked first.
        if (forcedUpdateDialog != null && forcedUpdateDialog.isShowing()) {
            forcedUpdateDialog.startUpdate();
        } else if (commonUpdateDialog != null && commonUpdateDialog.isShowing()) {
            commonUpdateDialog.startUpdate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_UPDATE_PERMISSION) {
            // Only the last grant result is read, which is the write permission in the request
            // above. An empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                updateDialog();
            } else {
                ToastUtils.show("请允许存储权限后再更新");
            }
        }
    }

    /** 两秒内连按两次返回键退出应用 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // For example, presses at 10000 ms and 11500 ms are 1500 ms apart, which is not over
            // 2000, so the second press exits. A press at 12500 ms after the first would instead
            // show the hint again and restart the window.
            if (now - lastBackTime > EXIT_INTERVAL_MILLIS) {
                lastBackTime = now;
                ToastUtils.show("再按一次退出程序");
            } else {
                BaseApplication.getInstance().exit();
            }
            // Back is always consumed here, so the default back handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
