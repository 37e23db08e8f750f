/*
 * Shows the flight list for one departure date and city pair, with the trip details read from
 * SharedPreferences order data, and hands fetching, sorting and day paging to AirListPresenter.
 * initView binds the views and reads the saved trip state. stepView then wires the title,
 * network-retry and click handlers, lets the presenter prepare the RecyclerView and its default
 * sort, and calls setData to start loading. Initial load, pull-to-refresh and error retry all pick
 * the same request: governmentList when the "government" preference is "1", prepareListListener
 * otherwise. A date change goes out to BranchActivity and is picked up in onHiddenChanged through
 * the "airMark" preference and dataStyle.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirListAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AirListScreenDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.presenter.AirListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.garnovan.app_sdk.util.TimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AirListFrament extends BaseFragment implements View.OnClickListener {

    /**
     * Parts of startdata split on "-"; setData reads index 1 as month and index 2 as day, so
     * startdata must hold at least three dash-separated parts.
     */
    public String[] date = null;
    /**
     * Copied from "airStarttime" only when "airMark" is "0"; otherwise it stays empty.
     */
    String getnowData = "";

    public String startdata,startweek;
    public RecyclerView mRecyclerView;
    public ImageView head_item_unread;
    public AirListScreenDialog dialog;
    public String airStartcityOne, airStartcityTwo, airStartcityOnecode;
    public TextView tv_before_day, tv_list_time, tv_the_price, tv_the_screen, tv_train_list_date;
    public String airStartcityTwocode = "";
    public String goTime;
    public NotCancelDialog notCancelDialog;
    private TextView tv_government_adopt;
    public RelativeLayout rl_train_list_before, rl_train_list_next, rl_time, rl_price, rl_dressing, rl_train_list_date;
    public ImageView image_before, image_time, image_price, image_dressing;
    public LinearLayout ll_train_ticket;
    public String marktxt;
    /**
     * Set to 1 when the date row is tapped and back to 0 after onHiddenChanged reloads with the
     * picked date, so only a return from that picker triggers a reload.
     */
    public int dataStyle = 0;
    /**
     * The sort, filter and day buttons act only when this equals 1. This class sets it only to 0,
     * before each request, so a second tap made before the list is ready is ignored.
     */
    public int isNetFinish = 0;
    public List<AirListResponseString> getArraylist = new ArrayList<>();
    public List<AirListResponseString> getArraylistChose = new ArrayList<>();
    public List<AirLineList> airlineShortName = new ArrayList<>();//基础参数
    public int selectType = 0;
    public RefreshLayout mRefreshLayout;

    /**
     * Use this instead of the constructor: stepView calls presenter.initRecyclerView, which throws
     * NullPointerException if no presenter was injected.
     */
    public static AirListFrament newInstance() {
        AirListFrament fragment = new AirListFrament();
        AirListPresenter presenter = new AirListPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(AirListPresenter presenter) {
        this.presenter = presenter;
    }

    public AirListPresenter presenter;
    public AirListAdapter adapter;//飞机列表适配器

    @Override
    protected void initView(View v) {
        ifVisableNet = true;
        mRefreshLayout = (RefreshLayout)v.findViewById(R.id.refreshLayout);
        tv_government_adopt = (TextView) v.findViewById(R.id.tv_government_adopt);
        tv_train_list_date = (TextView) v.findViewById(R.id.tv_train_list_date);
        rl_train_list_date = (RelativeLayout) v.findViewById(R.id.rl_train_list_date);
        rl_train_list_before = (RelativeLayout) v.findViewById(R.id.rl_train_list_before);
        rl_train_list_next = (RelativeLayout) v.findViewById(R.id.rl_train_list_next);
        tv_before_day = (TextView) v.findViewById(R.id.tv_before_day);
        image_before = (ImageView) v.findViewById(R.id.image_before);
        rl_time = (RelativeLayout) v.findViewById(R.id.rl_time);
        rl_price = (RelativeLayout) v.findViewById(R.id.rl_price);
        rl_dressing = (RelativeLayout) v.findViewById(R.id.rl_dressing);
        head_item_unread = (ImageView) v.findViewById(R.id.head_item_unread);
        tv_list_time = (TextView) v.findViewById(R.id.tv_list_time);
        tv_the_price = (TextView) v.findViewById(R.id.tv_the_price);
        tv_the_screen = (TextView) v.findViewById(R.id.tv_the_screen);
        image_time = (ImageView) v.findViewById(R.id.image_time);
        image_price = (ImageView) v.findViewById(R.id.image_price);
        image_dressing = (ImageView) v.findViewById(R.id.image_dressing);
        // Must be a dash-separated date string, because setData splits it and isEnabled compares
        // it to TimeUtil.getNowDate() as text.
        startdata = SharedPreferencesUtils.getOrderData(mContext, "airStarttime");
        startweek = SharedPreferencesUtils.getOrderData(mContext, "airStarttimeweek");
        ll_train_ticket = (LinearLayout) v.findViewById(R.id.ll_train_ticket);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.list);
        // Built here but attached to the RecyclerView only in initAdapter.
        adapter= new AirListAdapter(presenter);
        if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("0")) {
            getnowData = SharedPreferencesUtils.getOrderData(mContext, "airStarttime");
            marktxt = "去程";
            airStartcityOne = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOne");
            airStartcityTwo = SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwo");
        }
        airStartcityOnecode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOnecode");
        airStartcityTwocode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwocode");
    }

    @Override
    protected void stepView() {
        initTitleManager();
        initNetworkManager();
        initOnclick();
        presenter.initRecyclerView(mRecyclerView);
        presenter.sortStyleNormal();
        dialog = new AirListScreenDialog(mContext,this);
        setData();

    }
    private void initOnclick() {
        rl_train_list_date.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_price.setOnClickListener(this);
        rl_dressing.setOnClickListener(this);
        ll_train_ticket.setOnClickListener(this);
    }

    private void initTitleManager() {
        ifLoadNullLay(false);
        ifVisableNet = true;
        managerincl.setTitleAirlistName(airStartcityOne, airStartcityTwo, marktxt);
        managerincl.setRightTxt("");

        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
        // A "wayMark" of "0" leaves the spot label empty; any other value shows marktxt.
        if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("0")) {
            managerincl.setSpotTxt("");
        } else {
            managerincl.setSpotTxt(marktxt);
        }
    }

    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // Retry after a network error repeats the same government-or-normal choice as
                // refresh and initial load.
                initLayListEndsLoading(1, true, true,false);
                if (SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")) {
                    presenter.governmentList(startdata, airStartcityOnecode, airStartcityTwocode);
                } else {
                    presenter.prepareListListener(startdata, airStartcityOnecode, airStartcityTwocode);
                }
            }
        });
    }


    /**
     * Reloads the list for the current startdata; it is called from stepView and again from
     * onHiddenChanged after a date change.
     */
    public void setData() {
        // Runs first so the previous-day button matches the new startdata before the request
        // starts.
        isEnabled();
        date = startdata.split("-");
        // For parts [year, MM, dd] the label reads "MM月dd日 " followed by startweek.
        tv_train_list_date.setText(date[1] + "月" + date[2] + "日 " + startweek);
        Intent intent = new Intent();
        ((BranchActivity) mContext).setmIntentSelect(intent);
        // The list stays hidden until initAdapter makes it visible.
        mRecyclerView.setVisibility(View.GONE);
        initLayListEndsLoading(1, false, true,false);
        Random random3 = new Random();
        long rr3 = random3.nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));//设置上次更新时间
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));//设置上次更新时间的格式
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Pull-to-refresh clears isNetFinish and repeats the government-or-normal request,
        // switching the government notice on or off to match.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isNetFinish = 0;
                if (SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")) {
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    presenter.governmentList(startdata, airStartcityOnecode, airStartcityTwocode);
                } else {
                    tv_government_adopt.setVisibility(View.GONE);
                    presenter.prepareListListener(startdata, airStartcityOnecode, airStartcityTwocode);
                }
            }
        });

        // Initial load; the government notice shows only for the "1" branch.
        if (SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")) {
            tv_government_adopt.setVisibility(View.VISIBLE);
            presenter.governmentList(startdata, airStartcityOnecode,airStartcityTwocode);
        } else {
            tv_government_adopt.setVisibility(View.GONE);
            presenter.prepareListListener(startdata, airStartcityOnecode,airStartcityTwocode);
        }


    }

    private ClassicsHeader mClassicsHeader;

    /**
     * Stops paging back past today. When startdata equals today's date as a string, the
     * previous-day row loses its listener and is dimmed to alpha 100 of 255. Otherwise the
     * listener is restored at full opacity.
     */
    public void isEnabled() {
        if (startdata.equals(TimeUtil.getNowDate())) {
            rl_train_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);
        } else {
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(Color.WHITE);
            image_before.getBackground().setAlpha(255);
        }
    }


    /**
     * Same back action as the title bar's finish button.
     */
    public void onBackActivityResult() {
        sendBackBroadcast();
    }


    /**
     * 数据初始化，传递数据到AirListAdapter
     */
    public void initAdapter() {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        isLoading(false);

    }

    //重新显示时的操作
    @Override
    public void onHiddenChanged(boolean hidden) {
        // On reappearing, the title is rebuilt. A reload happens only if this fragment opened the
        // date picker (dataStyle 1) and "airMark" now reads "2". The new date and weekday then
        // come from "datastart" and "startweeks".
        if (!hidden) {
            initTitleManager();
            if (dataStyle == 1 && SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("2")) {
                isNetFinish = 0;
                // Putting "airMark" back to "0" keeps a later reappearance from reloading a second
                // time.
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "0");
                startdata = SharedPreferencesUtils.getOrderData(mContext, "datastart");//始发日期
                startweek = SharedPreferencesUtils.getOrderData(mContext, "startweeks");//始发星期
                setData();//刷新界面
                dataStyle = 0;
            }
            ((BranchActivity) mContext).setAirlistData = null;
            adapter.notifyDataSetChanged();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent or attachment; the base fragment decides where the view goes.
        return inflater.inflate(R.layout.fragment_airlist, null, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_train_list_date://日期
                // Marks this screen as waiting for a start date: dataStyle 1 and "airMark" "1" are
                // what onHiddenChanged checks after the picker, which is opened through the
                // broadcast.
                dataStyle = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "start");
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "1");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_time://时间按钮(时间触发)
                // Resetting to 0 before the presenter call means a repeated tap does nothing until
                // the list is ready again.
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.sortTimeView();
                }
                break;
            case R.id.rl_price://价格按钮（触发）
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.sortPrizeView();
                }
                break;
            case R.id.rl_dressing:
                if (isNetFinish == 1) {
                    // The filter dialog opens only after data has arrived, and it resets
                    // BranchActivity's selection index to 0.
                    dialog.show();
                    ((BranchActivity) mContext).setSelectchose(0);
                }
                break;
            case R.id.ll_train_ticket:
                // A "trainIsOpen" of "0" shows only a notice. Otherwise the current date, weekday,
                // cities and codes are copied to the train keys so the train list opens on the
                // same trip.
                if(SharedPreferencesUtils.getUserLogoData(mContext,"trainIsOpen").equals("0")){
                    showDialog("代理人尚未开通火车功能");
                }else {
                    SharedPreferencesUtils.putOrderData(mContext, "startweeks", startweek);
                    SharedPreferencesUtils.putOrderData(mContext, "trainDate", startdata);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", airStartcityOne);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", airStartcityTwo);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityStartCode", airStartcityOnecode);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityEndCode", airStartcityTwocode);
                    openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINLIST, BaseActivity.ANIM_WX);
                }
                break;
            // Reaches here only while startdata is not today, because isEnabled removes this
            // listener on today's date.
            case R.id.rl_train_list_before:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.beforeDay();
                }
                break;
            case R.id.rl_train_list_next:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.nextDay();
                }
                break;
        }
    }

    /**
     * 关闭筛选
     */
    private void hideDialog() {
        if (head_item_unread.getVisibility() == View.VISIBLE) {
            head_item_unread.setVisibility(View.GONE);
            image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
            dialog.clearAll();
        }
    }
    /**
     * Shows a one-button notice that an outside touch can't dismiss; the result callback does
     * nothing.
     */
    public void showDialog(String message) {
        notCancelDialog = new NotCancelDialog(mContext, "温馨提示", message, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
            }
        }, true, "确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
}
