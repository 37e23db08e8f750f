/*
 * Shows the live status details of one flight and lets the user follow or unfollow it, or jump to
 * a low-fare ticket search. newInstance pairs the fragment with a
 * FlightDynamicQueryDetailPresenter that is constructed with the fragment, and the fields are
 * public so that presenter can reach them. The fragment reads the flight's dynamicId from the
 * hosting BranchActivity and asks the presenter to fetch the details. It repeats that same id
 * lookup and fetch on first setup, on the empty-content retry tap and on the network-error
 * refresh. The follow button uses isNetworkOk as a busy flag so only one follow or unfollow
 * request is started at a time.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.FlightDynamicStopDatasAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoResponse;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

/**
 * Description:航班动态查询详情
 *
 */
public class FlightDynamicQueryDetailFragment extends BaseFragment implements View.OnClickListener {
    public ScrollView scrollview_content; //滚动的view
    public ProgressBar progressBar; //进度条
    public RelativeLayout rl_airline_state; //起飞状态
    public TextView tv_state;
    public TextView tv_airlinecode; //航班号
    public TextView tv_airline_short_name; //航空公司短名称
    public TextView tv_airline_mainflight;
    public TextView tv_flight_type; //飞机型号
    public TextView tv_ontimepercent; //准点率
    /**
     * Receives this fragment when it is constructed in newInstance; every details, follow and
     * unfollow request in this class goes through it.
     */
    public FlightDynamicQueryDetailPresenter presenter;
    public FlightDynamicStopDatasAdapter adapter;
    //数据模块
    public TextView tv_from_date; //出发时间
    public TextView tv_from_time; //起飞的具体时间
    public TextView tv_plan_time; //计划时间
    public ImageView image_from_weather; //起飞的天气
    public TextView tv_from_weather; //天气的状态
    public TextView tv_from_temperature; //天气的温度
    public TextView tv_from_pm_index; //pm2.5
    public TextView tv_destination_airportname; //到达的具体机场
    public TextView tv_arrive_date; //到达的日期
    public TextView tv_arrive_time; //到达的具体时间
    public TextView tv_arrive_plan_time; //到达的计划时间
    public TextView tv_arrive_temperature; //天气的温度
    public ImageView image_arrive_weather; //到达的天气
    public TextView tv_arrive_pm_index; //pm2.5
    public TextView tv_arrive_weather; //天气的状态
    public TextView tv_departure_airportname; //起飞机场名称
    public RelativeLayout rl_flight_dynamic_stopdatas; //经停的view
    public RecyclerView recyclerView; //经停的列表
    public TextView tv_luggage;
    public TextView tv_from_checkin_counter; //值机柜台
    public TextView tv_from_boarding_gate; //登机口
    public TextView tv_arrival_port;
    public TextView tv_cost_time;
    public TextView tv_beforeflight;
    public TextView tv_fly_mileage;
    //优惠模块
    public LinearLayout ll_preferential_ticket; //机票优惠的view
    public TextView tv_fly_from_city;  //起飞的城市
    public TextView tv_fly_arrive_city; //到达的城市
    public TextView tv_fly_cost_time;
    public TextView tv_fly_piice; //机票价格
    public TextView tv_follow_fly; //关注航班按钮
    /**
     * Read on a preferential-ticket tap for the city names and codes; this class never assigns it,
     * so it must be non-null before that tap or the getter calls throw a NullPointerException.
     */
    public FlightTicketLowPriceResponse lowPriceResponse;
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public FlightDynamicBean flightDynamicBean;
    public FlightDynamicInfoResponse dynamicInfoResponse;
    public String orderId = "";//订单号的ID
    /**
     * Written to order data as the start date of the ticket search on a preferential-ticket tap;
     * it stays "" unless set from outside this class.
     */
    public String flightDate = "";//航班的飞行时间
    /**
     * Taken from flightDynamicBean if that is present, otherwise from sheduleResponse; passed to
     * the details request and to the follow and unfollow requests.
     */
    public String dynamicId;//所查询的航班
    public int isNetworkOk = 0; //关注请求进行中时为1，防止重复点击

    /**
     * Builds the fragment and its presenter together, the presenter being created with the
     * fragment; creating the fragment with the bare constructor leaves presenter null, so stepView
     * would throw on its first presenter call.
     */
    public static FlightDynamicQueryDetailFragment newInstance() {
        FlightDynamicQueryDetailFragment flightThreeFragment = new FlightDynamicQueryDetailFragment();
        FlightDynamicQueryDetailPresenter threePresenter = new FlightDynamicQueryDetailPresenter(flightThreeFragment);
        flightThreeFragment.setPresenter(threePresenter);
        return flightThreeFragment;
    }

    public void setPresenter(FlightDynamicQueryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Needs initView to have bound the views first, since it sets listeners on
     * ll_preferential_ticket and tv_follow_fly and passes recyclerView to the presenter.
     */
    @Override
    protected void stepView() {
        // Hides the no-data layout and the title bar's delete and phone icons before the page is
        // filled.
        this.ifLoadNullLay(false);
        managerincl.setImageDeleteGone();//删除
        managerincl.image_service_phone.setVisibility(View.GONE);//电话
        ll_preferential_ticket.setOnClickListener(this); //机票优惠
        tv_follow_fly.setOnClickListener(this); //关注航班的点击事件
        adapter = new FlightDynamicStopDatasAdapter(presenter);
        presenter.initRecyclerView(recyclerView); //初始化列表
        // Both lookups cast a context to BranchActivity, so each throws a ClassCastException
        // unless the fragment is hosted by that activity.
        flightDynamicBean = ((BranchActivity) presenter.view.mContext).getFlightDynamicBean();
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse(); //航班页面的对象
        // The dynamic bean wins when both sources are present; if both are null no request is sent
        // and dynamicId stays null.
        if (flightDynamicBean != null) {
            dynamicId = flightDynamicBean.getDynamicId();
            presenter.postDynamicInfo(dynamicId);
        } else if (sheduleResponse != null) {
            dynamicId = sheduleResponse.getDynamicId();
            presenter.postDynamicInfo(dynamicId);
        }
        this.initNetworkManager();
        // Makes the retry control of the empty-content view visible; tapping it resets the loading
        // state and repeats the id lookup and fetch from stepView.
        this.noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        this.noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the page back into its loading state before the request is resent.
                FlightDynamicQueryDetailFragment.this.initLayListEndsLoading(1, false, true, false);
                if (flightDynamicBean != null) {
                    dynamicId = flightDynamicBean.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                } else if (sheduleResponse != null) {
                    dynamicId = sheduleResponse.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                }
            }
        });
    }

    /**
     * Registers the refresh handler of the network-error view, which does the same reset and
     * refetch as the empty-content retry.
     */
    private void initNetworkManager() {
        this.netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                FlightDynamicQueryDetailFragment.this.initLayListEndsLoading(1, false, true, false);
                if (flightDynamicBean != null) {
                    dynamicId = flightDynamicBean.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                } else if (sheduleResponse != null) {
                    dynamicId = sheduleResponse.getDynamicId();
                    presenter.postDynamicInfo(dynamicId);
                }
            }
        });
    }

    /**
     * @param view
     * @Description 初始化view
     */
    @Override
    protected void initView(View view) {
        this.ifVisableNet = true; //该页面有网络
        this.scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        this.rl_airline_state = (RelativeLayout) view.findViewById(R.id.rl_airline_state);
        this.tv_state = (TextView) view.findViewById(R.id.tv_state);
        this.tv_airlinecode = (TextView) view.findViewById(R.id.tv_airlinecode);
        this.tv_airline_short_name = (TextView) view.findViewById(R.id.tv_airline_short_name);
        this.tv_airline_mainflight = (TextView) view.findViewById(R.id.tv_airline_mainflight);
        this.tv_flight_type = (TextView) view.findViewById(R.id.tv_flight_type);
        this.tv_ontimepercent = (TextView) view.findViewById(R.id.tv_ontimepercent);
        this.tv_cost_time = (TextView) view.findViewById(R.id.tv_cost_time);
        this.tv_beforeflight = (TextView) view.findViewById(R.id.tv_beforeflight);
        this.tv_fly_mileage = (TextView) view.findViewById(R.id.tv_fly_mileage);
        //数据模块
        this.tv_departure_airportname = (TextView) view.findViewById(R.id.tv_departure_airportname);
        this.tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
        this.tv_from_time = (TextView) view.findViewById(R.id.tv_from_time);
        this.tv_plan_time = (TextView) view.findViewById(R.id.tv_plan_time);
        this.tv_from_weather = (TextView) view.findViewById(R.id.tv_from_weather);
        this.tv_from_temperature = (TextView) view.findViewById(R.id.tv_from_temperature);
        this.tv_from_pm_index = (TextView) view.findViewById(R.id.tv_from_pm_index);
        this.tv_destination_airportname = (TextView) view.findViewById(R.id.tv_destination_airportname);
        this.tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
        this.tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        this.tv_arrive_plan_time = (TextView) view.findViewById(R.id.tv_arrive_plan_time);
        this.tv_arrive_weather = (TextView) view.findViewById(R.id.tv_arrive_weather);
        this.tv_arrive_temperature = (TextView) view.findViewById(R.id.tv_arrive_temperature);
        this.tv_arrive_pm_index = (TextView) view.findViewById(R.id.tv_arrive_pm_index);
        this.tv_from_checkin_counter = (TextView) view.findViewById(R.id.tv_from_checkin_counter);
        this.tv_from_boarding_gate = (TextView) view.findViewById(R.id.tv_from_boarding_gate);
        this.tv_arrival_port = (TextView) view.findViewById(R.id.tv_arrival_port);
        this.tv_luggage = (TextView) view.findViewById(R.id.tv_luggage);
        this.image_from_weather = (ImageView) view.findViewById(R.id.image_from_weather);
        this.image_arrive_weather = (ImageView) view.findViewById(R.id.image_arrive_weather);
        //经停模块的view
        this.rl_flight_dynamic_stopdatas = (RelativeLayout) view.findViewById(R.id.rl_flight_dynamic_stopdatas);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_flight_dynamic_stopdatas);
        //机票优惠模块
        this.ll_preferential_ticket = (LinearLayout) view.findViewById(R.id.ll_preferential_ticket);
        this.tv_fly_from_city = (TextView) view.findViewById(R.id.tv_fly_from_city);
        this.tv_fly_arrive_city = (TextView) view.findViewById(R.id.tv_fly_arrive_city);
        this.tv_fly_cost_time = (TextView) view.findViewById(R.id.tv_fly_cost_time);
        this.tv_fly_piice = (TextView) view.findViewById(R.id.tv_fly_piice);
        this.tv_follow_fly = (TextView) view.findViewById(R.id.tv_follow_fly);
        //缓冲模块
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_flight_dynamic_query_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        // Only the two views given this listener in stepView reach this switch, so any other id
        // falls through and nothing happens.
        switch (v.getId()) {
            case R.id.tv_follow_fly:
                // Ignores the tap while an earlier follow or unfollow is pending; otherwise marks
                // one as pending and shows the progress bar before sending it.
                if (isNetworkOk == 0) {
                    isNetworkOk = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    // The button's current label picks the action: the exact text "关注航班" sends a
                    // follow request, and any other label sends an unfollow.
                    if (tv_follow_fly.getText().toString().equals("关注航班")) {
                        presenter.getFocus(dynamicId);
                    } else {
                        presenter.getCancle(dynamicId);
                    }
                }
                break;
            case R.id.ll_preferential_ticket:
                // Writes the search parameters to order data before opening the next screen: both
                // marks as "0", flightDate as the start time and start date, "周" followed by
                // DateUtils.getWeek of that date as the weekday, and the low-price response's
                // departure and destination city names and codes.
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "0");
                SharedPreferencesUtils.putOrderData(mContext, "wayMark", "0");
                SharedPreferencesUtils.putOrderData(mContext, "airStarttime", flightDate);
                SharedPreferencesUtils.putOrderData(mContext, "datastart", flightDate);
                SharedPreferencesUtils.putOrderData(mContext, "airStarttimeweek", "周" + DateUtils.getWeek(flightDate));
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityOne", lowPriceResponse.getDepartureCityName());
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityTwo", lowPriceResponse.getDestinationCityName());
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityOnecode", lowPriceResponse.getDepartureCityCode());
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityTwocode", lowPriceResponse.getDestinationCityCode());
                // Opens BranchActivity for a result with the ANIM_WX transition, passing AIRLIST
                // under the key "branchType".
                this.openActivityResult(BranchActivity.class, "branchType",
                        BranchActivity.AIRLIST, BaseActivity.ANIM_WX);
                break;
        }
    }
}
