/*
 * Shows the list of return flights for a round trip. initView reads the saved dates, city names
 * and codes from SharedPreferences, and stepView takes the chosen outbound flight from the hosting
 * BranchActivity to build a summary line. setData then asks ReturnAirListPresenter for flights
 * from the second city back to the first, using the government list when the "government" flag is
 * "1"; the presenter fills the adapter and initAdapter reveals it. The date, sort and filter
 * controls write shared preference flags or call the presenter. onHiddenChanged reloads the list
 * when the date picker leaves "airMark" at "4".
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
import com.dorravo.feiba.adapter.ReturnAirListAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AirMsgDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.ReturnAirListScreenDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.presenter.ReturnAirListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.garnovan.app_sdk.util.TimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 返程航班列表
 */
public class ReturnAirListFrament extends BaseFragment implements View.OnClickListener {


    /**
     * The outbound flight chosen on the previous screen, read from BranchActivity in stepView; its
     * date, times, airline and number fill tv_go_msg.
     */
    public AirListResponseString airListResponseString;


    public String marktxt;
    public String airStartcityOnecode;


    public String airStartcityOne;
    public String airStartcityTwo;
    /**
     * startdata split on "-"; setData reads index 1 as month and index 2 as day, so startdata must
     * have at least three dash-separated parts.
     */
    public String[] date = null;


    public String airStartcityTwocode = "";
    public String startdata;
    public String startweek;
    public int checkPostion = 0;
    /**
     * Set to 1 when the date picker is opened; on the next show, onHiddenChanged clears any active
     * filter and resets it to 0 only after a reload.
     */
    public int dataStyle = 0;
    public int isSave = 0;
    /**
     * Gates the time, price and filter controls: they act only while this equals 1. This class
     * only ever resets it to 0.
     */
    public int isNetFinish = 0;
    public List<AirListResponseString> getArraylist = new ArrayList<>();
    int onedatapost = 0;
    public List<AirLineList> airlineShortName = new ArrayList<>();
    public List<AirListResponseString> getArraylistChose = new ArrayList<>();

    /**
     * The presenter must be set before initView, because the adapter is built from it there;
     * creating the fragment any other way leaves presenter null.
     */
    public static ReturnAirListFrament newInstance() {
        ReturnAirListFrament fragment = new ReturnAirListFrament();
        fragment.setPresenter(new ReturnAirListPresenter(fragment));
        return fragment;
    }

    public ReturnAirListAdapter adapter;
    public RecyclerView mRecyclerView;
    public ReturnAirListScreenDialog dialog;
    public ReturnAirListPresenter presenter;

    public RefreshLayout mRefreshLayout;
    public TextView tv_the_price, tv_the_screen, tv_list_time, tv_train_list_date;
    public LinearLayout ll_train_ticket;
    String getnowData = "";
    public TextView tv_go_msg;
    private RelativeLayout rl_go_msg;
    public ImageView head_item_unread, image_before, image_dressing, image_time, image_price;
    private AirDetailsPagerResponse detailsPagerResponse;
    public RelativeLayout rl_dressing, rl_time, rl_price, rl_train_list_next, rl_train_list_before, rl_train_list_date;
    public TextView tv_before_day;
    private TextView tv_government_adopt;
    private ClassicsHeader mClassicsHeader;
    public String goTime;
    private AirMsgDialog msgDialog;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_airlist, null, false);
    }

    @Override
    protected void initView(View parent) {
        // 顶部航程导航信息
        rl_go_msg = (RelativeLayout) parent.findViewById(R.id.rl_go_msg);
        rl_go_msg.setVisibility(View.VISIBLE);
        mRefreshLayout = (RefreshLayout) parent.findViewById(R.id.refreshLayout);
        tv_go_msg = (TextView) parent.findViewById(R.id.tv_go_msg);
        tv_government_adopt = (TextView) parent.findViewById(R.id.tv_government_adopt);
        tv_train_list_date = (TextView) parent.findViewById(R.id.tv_train_list_date);
        rl_train_list_date = (RelativeLayout) parent.findViewById(R.id.rl_train_list_date);
        rl_train_list_before = (RelativeLayout) parent.findViewById(R.id.rl_train_list_before);
        rl_train_list_next = (RelativeLayout) parent.findViewById(R.id.rl_train_list_next);
        tv_before_day = (TextView) parent.findViewById(R.id.tv_before_day);
        image_before = (ImageView) parent.findViewById(R.id.image_before);
        // 时间、价格、筛选
        rl_time = (RelativeLayout) parent.findViewById(R.id.rl_time);
        rl_price = (RelativeLayout) parent.findViewById(R.id.rl_price);
        rl_dressing = (RelativeLayout) parent.findViewById(R.id.rl_dressing);
        head_item_unread = (ImageView) parent.findViewById(R.id.head_item_unread);
        tv_list_time = (TextView) parent.findViewById(R.id.tv_list_time);
        tv_the_price = (TextView) parent.findViewById(R.id.tv_the_price);
        tv_the_screen = (TextView) parent.findViewById(R.id.tv_the_screen);
        image_time = (ImageView) parent.findViewById(R.id.image_time);
        image_price = (ImageView) parent.findViewById(R.id.image_price);
        image_dressing = (ImageView) parent.findViewById(R.id.image_dressing);
        // The return date and its weekday label; "dataend" is also parsed by presenter.sdf in
        // isEnabled.
        startdata = SharedPreferencesUtils.getOrderData(mContext, "dataend");
        startweek = SharedPreferencesUtils.getOrderData(mContext, "endweeks");
        // 跳转火车票
        ll_train_ticket = (LinearLayout) parent.findViewById(R.id.ll_train_ticket);
        ifVisableNet = true;
        //航班列表
        mRecyclerView = (RecyclerView) parent.findViewById(R.id.list);
        adapter = new ReturnAirListAdapter(presenter);
        // Only when "airMark" is "3" are the title mark and city names loaded; otherwise marktxt
        // and both city names stay null.
        if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("3")) {
            getnowData = SharedPreferencesUtils.getOrderData(mContext, "airEndtime");
            marktxt = "返程";
            airStartcityOne = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOne");
            airStartcityTwo = SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwo");
        }
        // The city codes are read whatever the mark is; later requests pass them reversed (Two
        // before One) to search the way back.
        airStartcityOnecode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOnecode");
        airStartcityTwocode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwocode");
    }

    @Override
    protected void stepView() {
        initTitleManager();
        initNetworkManager();
        initOnclick();
        presenter.initRecyclerView(mRecyclerView);
        // Casts mContext, so this fragment works only when hosted by BranchActivity.
        detailsPagerResponse = ((BranchActivity) mContext).getAirDetailsPagerResponse();
        airListResponseString = ((BranchActivity) mContext).getAirListResponseDetails();
        dialog = new ReturnAirListScreenDialog(mContext, this);
        String[] end = airListResponseString.getFlightDate().split("-");
        String goTime;
        String airTime;
        // Turns an "HHmm" time into "HH:mm", for example "0830" becomes "08:30".
        airTime = airListResponseString.getDepartureTime().substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4);
        goTime = airListResponseString.getDestinationTime().substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4);
        String week = DateUtils.getWeek(airListResponseString.getFlightDate());
        // Only the hours are compared: departure "2230" and arrival "0115" give 1 - 22 = -21,
        // which is ≤ 0, so the arrival is marked "(+1天)".
        if ((Integer.parseInt(airListResponseString.getDestinationTime().substring(0, 2)) - Integer.parseInt(airListResponseString.getDepartureTime().substring(0, 2))) <= 0) {
            goTime = goTime + "(+1天)";

        }
        // Builds the summary, for example month "05", day "12", the weekday from DateUtils, the
        // time range, then airline short name and flight number.
        tv_go_msg.setText(end[1] + "月" + end[2] + "号  周" + week + "  " + airTime + "-" + goTime + "  " + airListResponseString.getAirlineShortName() + airListResponseString.getFlightNumber());
        setData();

    }

    private void initOnclick() {
        rl_train_list_date.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_price.setOnClickListener(this);
        rl_dressing.setOnClickListener(this);
        rl_go_msg.setOnClickListener(this);
        ll_train_ticket.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onBackActivityResult() {
        clearData();
        sendBackBroadcast();
    }

    public void setData() {
        // Runs first so the previous-day control matches the new startdata before anything loads.
        isEnabled();
        date = startdata.split("-");

        tv_train_list_date.setText(date[1] + "月" + date[2] + "日 " + startweek);

        // Hands the activity an empty Intent as the return selection, dropping any earlier choice.
        Intent intent = new Intent();
        ((BranchActivity) mContext).setmIntentSelectReturn(intent);
        // Restores the default sort, then hides the list and shows the loading layout until
        // initAdapter reveals it.
        presenter.sortStyleNormal();
        mRecyclerView.setVisibility(View.GONE);
        initLayListEndsLoading(1, false, true, false);
        // 下拉刷新的时间
        Random random = new Random();
        random.nextInt(24 * 60 * 60 * 1000 * 7);
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Replaces the SimpleDateFormat set just above, so the DynamicTimeFormat is the one the
        // header uses.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // A pull-to-refresh clears any active filter, resets the sort and repeats the same
        // government or normal request as the first load.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hideDialog();
                presenter.sortStyleNormal();
                if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    presenter.governmentList(startdata, airStartcityTwocode, airStartcityOnecode);
                } else {
                    tv_government_adopt.setVisibility(View.GONE);
                    presenter.prepareListListener(startdata, airStartcityTwocode, airStartcityOnecode);
                }
            }
        });
        // First load for this date; the "government" flag picks both the presenter call and
        // whether the government notice shows.
        if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
            tv_government_adopt.setVisibility(View.VISIBLE);
            presenter.governmentList(startdata, airStartcityTwocode, airStartcityOnecode);
        } else {
            tv_government_adopt.setVisibility(View.GONE);
            presenter.prepareListListener(startdata, airStartcityTwocode, airStartcityOnecode);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_train_ticket:
                // When trains are not enabled, shows a notice that can't be dismissed by touching
                // outside, and its callback does nothing.
                if (SharedPreferencesUtils.getUserLogoData(mContext, "trainIsOpen").equals("0")) {
                    NotCancelDialog dialog = new NotCancelDialog(mContext, "温馨提示", "代理人尚未开通火车功能",
                            null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                        }
                    }, true, "确定");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    // Copies the current date and the cities into the train keys, with the first
                    // city as the train's start and the second as its end, then opens the train
                    // list.
                    SharedPreferencesUtils.putOrderData(mContext, "startweeks", startweek);
                    SharedPreferencesUtils.putOrderData(mContext, "trainDate", startdata);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", airStartcityOne);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", airStartcityTwo);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityStartCode", airStartcityOnecode);
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityEndCode", airStartcityTwocode);
                    openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINLIST, BaseActivity.ANIM_WX);
                }
                break;
            case R.id.rl_train_list_date:
                // Marks that the date picker was opened and tells it, through "dataType" "end" and
                // "airMark" "3", that a return date is being picked.
                dataStyle = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "end");
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "3");
                sendGoBroadcast(BranchActivity.DATALIST);
                break;
            case R.id.rl_train_list_before:
                hideDialog();
                // The before button has a listener only while isEnabled allows an earlier day.
                presenter.beforeDay();
                break;
            case R.id.rl_train_list_next:
                hideDialog();
                presenter.nextDay();
                break;
            case R.id.rl_time:   //航班时间排序
                if (isNetFinish == 1) {
                    // Reset to 0 before sorting, so further taps are ignored until the flag is set
                    // back to 1.
                    isNetFinish = 0;
                    presenter.sortTimeView();
                }
                break;
            case R.id.rl_price:   //航班价格排序
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.sortPrizeView();
                }
                break;
            case R.id.rl_dressing://筛选
                // Unlike the sort buttons, opening the filter leaves isNetFinish at 1.
                if (isNetFinish == 1) {
                    ((BranchActivity) mContext).setSelectchose(1);

                    dialog.show();
                }
                break;
            case R.id.rl_go_msg://航班消息
                msgDialog = new AirMsgDialog(mContext);
                msgDialog.show();
                break;
        }

    }

    /**
     * Called once list data is ready: attaches the adapter, shows the list, and hides the loading
     * and network-error layouts.
     */
    public void initAdapter() {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        isLoading(false);
        isNetError(1, true);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs each time the fragment is shown again: it rebuilds the title and blanks the
        // right-hand title text.
        if (!hidden) {
            initTitleManager();
            managerincl.setRightTxt("");
            if (dataStyle == 1) {
                hideDialog();
            }
            // A "4" means a new return date was chosen; the mark is reset to "0" so the reload
            // happens once, and the new date is read before setData.
            if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("4")) {
                presenter.view.isNetFinish = 0;
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "0");
                startdata = SharedPreferencesUtils.getOrderData(mContext, "dataend");
                startweek = SharedPreferencesUtils.getOrderData(mContext, "endweeks");
                setData();
                dataStyle = 0;
            }
            // Runs on every show, dropping the activity's cached return list whether or not a
            // reload started.
            clearData();
        }
        super.onHiddenChanged(hidden);
    }

    private void initNetworkManager() {
        // The retry button on the network-error layout shows loading again and repeats the same
        // government or normal request as setData.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    presenter.governmentList(startdata, airStartcityTwocode, airStartcityOnecode);
                } else {
                    tv_government_adopt.setVisibility(View.GONE);
                    presenter.prepareListListener(startdata, airStartcityTwocode, airStartcityOnecode);
                }
            }
        });
    }

    private void hideDialog() {
        // head_item_unread being visible marks an active filter; clearing it resets the filter
        // icon and the dialog's choices. If no filter is active, nothing happens.
        if (head_item_unread.getVisibility() == View.VISIBLE) {
            head_item_unread.setVisibility(View.GONE);
            image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
            dialog.clearAll();
        }
    }

    private void clearData() {
        ((BranchActivity) mContext).ReturnsetAirlistData = null;

        adapter.notifyDataSetChanged();
    }

    private void initTitleManager() {
        ifLoadNullLay(false);
        // Passes the cities as Two then One, so the title reads in the return direction.
        managerincl.setReturnTitleAirlistHidd(airStartcityTwo, airStartcityOne, marktxt, mContext);
        // Back in the title bar sends the same back broadcast that onBackActivityResult sends.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    public void setPresenter(ReturnAirListPresenter presenter) {
        this.presenter = presenter;
    }

    public void isEnabled() {
        try {
            // Stores the parsed date in the presenter; a ParseException skips the button update
            // below and leaves the previous state.
            presenter.mDateStart = presenter.sdf.parse(startdata);
            long time1 = presenter.mDateStart.getTime();
            String data1 = SharedPreferencesUtils.getOrderData(mContext, "datastart");
            // An earlier day is blocked when the return date equals the saved "datastart" or
            // today's date from TimeUtil. The listener is removed, and the text and icon are
            // dimmed to alpha 100.
            if (startdata.equals(data1) || startdata.equals(TimeUtil.getNowDate())) {
                rl_train_list_before.setOnClickListener(null);
                tv_before_day.setTextColor(Color.argb(100, 00, 00, 00));
                image_before.getBackground().setAlpha(100);
            } else {
                // Otherwise the listener is restored and the text and icon are shown at full
                // opacity.
                rl_train_list_before.setOnClickListener(this);
                tv_before_day.setTextColor(Color.WHITE);
                image_before.getBackground().setAlpha(255);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
