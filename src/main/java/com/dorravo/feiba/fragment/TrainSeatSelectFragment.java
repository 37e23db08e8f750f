/*
 * Shows one train's times, stations and seat or ticket-type list, using a train record kept as
 * JSON under the "trainResponse" order preference. onResume parses that record into response and
 * asks the presenter for train info by train code, departure date and stations. showView fills the
 * header views from a TrainListResponse bean. The stored query date in "trainDate" decides whether
 * the previous-day button works (isEnabled) and drives the reload in getDataRes when the fragment
 * is shown again. Clicks hand day changes to the presenter, or store preference keys and then open
 * the calendar, change-ticket list or timetable screen.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorravo.feiba.adapter.TrainSeatSelectAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainSeatSelectPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.TimeUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 火车票单程列表及改签列表票种座位选择
 */
public class TrainSeatSelectFragment extends BaseFragment implements View.OnClickListener {
    public ImageView image_before, image_card;
    public LinearLayout ll_nocontent_tops;
    public TextView tv_train_list_date, tv_before_day;  //前一天日期显示,
    public TextView tv_go_city, tv_arrive_city; //出发城市  到达城市
    public TextView tv_serial_number; //列车信息
    public LinearLayout ll_include_ticket_after;  //查看改签
    public TextView tv_go_time, tv_arrive_time; //出发和到达的时间
    public TextView tv_go_date, tv_arrive_date; //出发日期 和到达日期
    public TextView tv_interval; //耗时
    public RelativeLayout rl_train_list_before, rl_train_list_next, rl_train_list_date;  //前一日 与下一日,日历
    public LinearLayout rl_content;  //主图
    public RecyclerView recycler_seat_list;  //火车票类型列表
    public ImageView iv_timetable;  //时刻表查询
    public TrainSeatSelectPresenter presenter;
    public TrainSeatSelectAdapter adapter;
    /**
     * Replaced on every showView call and null until the first one.
     */
    public List<TrainListResponse.TicketType> getTicketType;
    public List<TrainOrderPassengerResponse> passengersList = new ArrayList<>();
    public String goTime;
    /**
     * Shared by showView and getDataRes: it holds the dash-separated parts of a date string, and
     * parts 1 and 2 become the month and day text, so the string must split into at least three
     * parts.
     */
    public String[] strTime = null;  //截取日期判断使用
    public String arriveDate;
    String[] arrTime = null;
    public TrainOrderDetailsResponse detailBean;
    /**
     * Parsed in onResume. The retry handler, getDataRes and the change-ticket and timetable clicks
     * all dereference it, so they depend on that parse having succeeded.
     */
    public TrainListResponse response;
    /**
     * Raw JSON last read from "trainResponse", the same key the timetable click writes back.
     */
    public String getJson = "";
    /**
     * The presenter is attached here; stepView creates one when the fragment was recreated
     * without this factory.
     */
    public static TrainSeatSelectFragment newInstance() {
        TrainSeatSelectFragment fragment = new TrainSeatSelectFragment();
        fragment.setPresenter(new TrainSeatSelectPresenter(fragment));
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_seat_select, container, false);
    }

    @Override
    protected void initView(View view) {
        rl_content = (LinearLayout) view.findViewById(R.id.rl_content);
        ll_nocontent_tops = (LinearLayout) view.findViewById(R.id.ll_nocontent_tops);
        ll_include_ticket_after = (LinearLayout) view.findViewById(R.id.ll_include_ticket_after);
        rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);
        rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);
        rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);
        iv_timetable = (ImageView) view.findViewById(R.id.iv_timetable);
        recycler_seat_list = (RecyclerView) view.findViewById(R.id.recycler_seat_list);
        tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
        tv_serial_number = (TextView) view.findViewById(R.id.tv_serial_number);
        tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
        tv_go_time = (TextView) view.findViewById(R.id.tv_go_time);
        tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        tv_go_date = (TextView) view.findViewById(R.id.tv_go_date);
        tv_interval = (TextView) view.findViewById(R.id.tv_interval);
        tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
        tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);
        image_before = (ImageView) view.findViewById(R.id.image_before);
        tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);
        image_card = (ImageView) view.findViewById(R.id.image_card);
    }

    public void setPresenter(TrainSeatSelectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Read from user preferences in stepView and not otherwise used in this class.
     */
    public String employeeAttributes = "";
    public String isFreeTrial = "";
    @Override
    protected void stepView() {
        // Every presenter call in this class, including those from listeners set below, needs this
        // field set.
        if (presenter == null) {
            setPresenter(new TrainSeatSelectPresenter(this));
        }
        ifLoadNullLay(false);
        ifVisableNet = true;
        /**
         * 返回按钮
         */
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
        employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext,"employeeAttributes");
        isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext,"isFreeTrial");
        // The cast requires BranchActivity to host this fragment; any other host throws
        // ClassCastException here.
        detailBean = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        // Runs before the other listeners are attached, because it decides whether the
        // previous-day button gets this fragment as its listener or none.
        isEnabled();
        rl_train_list_next.setOnClickListener(this);
        rl_train_list_date.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);
        ll_include_ticket_after.setOnClickListener(this);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry reuses the record parsed in onResume and its own departure date rather
                // than the stored "trainDate".
                initLayListEndsLoading(1, false, true,false);
                presenter.getTrainInfo(response.getTrainCode(),
                        TimeUtils.subdate(response.getFromTime()),response.getFromStation(),response.getArriveStation());
            }
        });
        //直接调用presenter接口
        presenter.initRecyclerView(recycler_seat_list);
        adapter = new TrainSeatSelectAdapter(TrainSeatSelectFragment.this);


    }

    @Override
    public void onResume() {
        super.onResume();
        managerincl.image_service_phone.setVisibility(View.GONE);
        initLayListEndsLoading(2, false, true,false);
        isEnabled();
        /**
         * 默认隐藏所有view
         */
        rl_content.setVisibility(View.GONE);
        // If the stored JSON is empty, Gson returns null and getTrainCode throws. That failure,
        // and any other in this block, is only logged, so rl_content stays hidden.
        try {
            getJson = SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
            Type type = new TypeToken<TrainListResponse>() {}.getType();
            response = new Gson().fromJson(getJson, type);
            presenter.getTrainInfo(response.getTrainCode(),
                    TimeUtils.subdate(response.getFromTime()),response.getFromStation(),response.getArriveStation());
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * The match is a plain string comparison, so "trainDate" must have the same format as
     * TimeUtil.getNowDate for the button to be disabled on that day.
     */
    public void isEnabled(){
        //从缓存中获取火车票列表查询日期
        String isVisibilityDate = SharedPreferencesUtils.getOrderData(mContext, "trainDate");
        //对查询时间进行判断，是否可以点击上一个时间
        if (isVisibilityDate.equals(TimeUtil.getNowDate())) {
            // When disabled, the listener is removed, the text turns black at alpha 100 of 255 and
            // the arrow background uses the same alpha. The else branch restores full opacity.
            rl_train_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);
        } else {
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
            image_before.getBackground().setAlpha(255);
        }
    }
    /**
     * 显示列车信息
     */
    public void showView(TrainListResponse bean) {
        // Both times arrive as millisecond strings. msToTime gives the clock text, and subdate
        // gives a dashed date that is compared with TimeUtil.getNowDate to show "今天" instead of a
        // weekday. Any exception ends the method early, so views after the failing step keep their
        // old text.
        try {
            //获取所有火车票类型为适配器设定数据
            getTicketType = bean.getTicketType();
            //设置标题内容
            tv_go_city.setText(bean.getFromStation());
            tv_serial_number.setText(bean.getTrainCode());
            tv_arrive_city.setText(bean.getArriveStation());
            tv_go_time.setText(TimeUtils.msToTime(bean.getFromTime()));
            tv_arrive_time.setText(TimeUtils.msToTime(bean.getArriveTime()));
            strTime = TimeUtils.subdate(bean.getFromTime()).split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            //判断是不是今天
            long time = Long.parseLong(bean.getFromTime());
            Date date = new Date(time);
            // The parsed Date is used only for the weekday name; the today check compares the
            // subdate string.
            if (!TimeUtil.getNowDate().equals(TimeUtils.subdate(bean.getFromTime()))) {
                tv_go_date.setText(goTime + " " + TimeUtils.getWeekOfDate(date));
                tv_train_list_date.setText(goTime + " " + TimeUtils.getWeekOfDate(date));
            } else {
                tv_go_date.setText(goTime + " 今天");
                tv_train_list_date.setText(goTime + " 今天");
            }
            //到达时间是不是今天
            arrTime = TimeUtils.subdate(bean.getArriveTime()).split("-");
            arriveDate = arrTime[1] + "月" + arrTime[2] + "号";
            long time2 = Long.parseLong(bean.getArriveTime());
            Date date2 = new Date(time2);
            if (!TimeUtil.getNowDate().equals(TimeUtils.subdate(bean.getArriveTime()))) {
                tv_arrive_date.setText(arriveDate + " " + TimeUtils.getWeekOfDate(date2));
            } else {
                tv_arrive_date.setText(arriveDate + " 今天");
            }

            // getCostTime is taken as minutes and split into hours and minutes. For example, 150
            // gives 150/60 = 2 and 150%60 = 30, so "2h30m"; 120 gives just "2h" because the
            // remainder is 0.
            int integer = Integer.parseInt(bean.getCostTime());
            if (integer % 60 == 0) {
                tv_interval.setText(integer / 60 + "h");
            } else {
                tv_interval.setText(integer / 60 + "h" + integer % 60 + "m");
            }
            //判断是否显示身份证图标
            if (!TextUtils.isEmpty(bean.getIsSupportCard()) && "1".equals(bean.getIsSupportCard())) {
                // The icon is only ever made visible here. A later train without card support
                // leaves it in whatever state it already had.
                image_card.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    private void initTitleManager() {
        String fromStation = response.getFromStation();
        String arriveStation = response.getArriveStation();
        managerincl.setTitleTrainlistName(fromStation, arriveStation);
        managerincl.setSpotTxt("");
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
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the back button is rebound to sendBackBroadcast and
        // the data is reloaded for the date in preferences.
        if (!hidden) {
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBackBroadcast();
                }
            });
            getDataRes();
        }
    }

    /**
     * 获取更换日期后的值
     */
    private void getDataRes() {
        // An empty "trainDate" skips the whole reload. Otherwise the header takes the month and
        // day from the date's dash parts and the weekday from "startweeks". The content is hidden
        // while loading and train info is requested for the stored date, with code and stations
        // still taken from response. isEnabled runs last so the previous-day button matches the
        // new date.
        String isVisibilityDate = SharedPreferencesUtils.getOrderData(mContext, "trainDate");
        if (isVisibilityDate.length() != 0) {
            strTime = isVisibilityDate.split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            rl_content.setVisibility(View.GONE);
            initLayListEndsLoading(1, false, true,false);
            presenter.getTrainInfo(response.getTrainCode(),
                    SharedPreferencesUtils.getOrderData(mContext, "trainDate"),response.getFromStation(),response.getArriveStation());
            isEnabled();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_train_list_before:
                presenter.beforeDay();
                break;
            case R.id.rl_train_list_next:
                presenter.nextDay();
                break;
            case R.id.rl_train_list_date:
                //跳转到日历界面,保存日历界面的标签
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
                // "dataType" is stored before the DATALISTMAIN broadcast, so the value is already
                // in place when that broadcast goes out.
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            // TrainTicketAfterFragment reads "trainCodeAfter" in stepView and onResume as its
            // request's train code. The screen is opened through whatever activity is currently in
            // the foreground.
            case R.id.ll_include_ticket_after:
                //查询火车票改签列表
                //保存列车编号,便于查询改签车票列表的列车编号使用
                SharedPreferencesUtils.putOrderData(mContext, "trainCodeAfter", response.getTrainCode());
                //跳转页面
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.TRAINTICKETAFTER, BaseActivity.ANIM_WX);
                break;
            case R.id.iv_timetable:
                //获取当前单次列车号,查询时刻表
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());
                // The record is written back under "trainResponse", the key onResume parses, so on
                // returning from the timetable this same train is requested again.
                String json = new Gson().toJson(response);
                //保存json,使用时刻表信息查询
                SharedPreferencesUtils.putOrderData(mContext, "trainResponse", json);
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINTIMETABLE, BaseActivity.ANIM_WX);
                break;
        }
    }

}
