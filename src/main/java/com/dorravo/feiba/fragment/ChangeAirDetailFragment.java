/*
 * Shows one flight's details and its seat offers by cabin while an existing ticket is being
 * changed. stepView reads the chosen flight, the order, the passengers and the approval detail
 * from the hosting BranchActivity. It fills the header, checks the cabin button that matches the
 * flight's seat type, then builds a ChangeAirlistRequest and asks the presenter for seats.
 * isNetFinish gates the cabin tabs: while it is 0 the radio buttons are disabled and check changes
 * are ignored. Once it is 1, checking a cabin puts that cabin's list into the RecyclerView.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChangeAirDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.ChangeAirDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.common.StopInfoCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the cabin RadioGroup's listener in initView, so every tab change arrives in
 * onCheckedChanged.
 */
public class ChangeAirDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    public ChangeAirDetailPresenter detailPagerPresenter;
    /**
     * Stopover flag: "1" makes the middle of the header open the stopover dialog; an empty flag
     * from the flight falls back to "0".
     */
    public String isStop = "0";
    public RadioGroup mGroup;
    public android.widget.LinearLayout ll_seat_classname;
    public RadioButton rb_economy, rb_business, rb_the_first;
    public RecyclerView recycle_list;
    public List<AirDetailsPagerResponse> pagerResponseList;
    /**
     * Economy offers, shown when rb_economy is checked; businessList and firstList below play the
     * same role for the other two tabs.
     */
    public List<AirDetailsPagerResponse> flightTicketWithPriceList = new ArrayList<AirDetailsPagerResponse>();
    public List<AirDetailsPagerResponse> businessList = new ArrayList<AirDetailsPagerResponse>();
    public List<AirDetailsPagerResponse> firstList = new ArrayList<AirDetailsPagerResponse>();
    public AirListResponseString airListResponseString;
    public ChangeAirDetailAdapter economyAdapter;
    public ChangeAirDetailAdapter businessAdapter;
    public ChangeAirDetailAdapter firstAdapter;
    public TextView airdetail_citystart,//始发
            airdetail_cityend,//终点
            airdetail_timestart,//起飞时间
            airdetail_spacestart,//起飞地点
            airdetail_timend,//到达时间
            airdetail_spacend,//到达地点
            airdetail_longsday,//时间
            airdetail_planetype;//飞机型号
    public TextView airdetail_share_from, airdetail_share_to;
    public LinearLayout airdetail_midlay, airdetail_share_ll;
    public ImageView head_airdetail_stop_icon, image_fly_sign, image_main_fly_sign;
    public OrderDetailBeanResponse orderDetailBean;
    public List<OrderDetailBeanResponse.Passengers> passengers;
    public ChangeAirlistRequest request;
    public ApprovalListDetailsResponse detailsResponse;
    private RelativeLayout rl_forecast_money;

    /**
     * Sets the presenter before the fragment is attached, because initView calls
     * detailPagerPresenter.initRecyclerView and builds the adapters with it; the presenter also
     * gets a reference back to this fragment.
     */
    public static ChangeAirDetailFragment newInstance() {
        ChangeAirDetailFragment changeAirdetailFragment = new ChangeAirDetailFragment();
        changeAirdetailFragment.setPresenter(new ChangeAirDetailPresenter(changeAirdetailFragment));
        return changeAirdetailFragment;
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_air_detail, container, false);
    }

    //finish(将获取的数据显示出来)
    public int isNetFinish = 0;
    public String orderId = "";
    /**
     * Cabin code: stepView maps "1" to economy, "2" to business and anything else to first class;
     * onCheckedChanged writes back "1", "2" or "3".
     */
    public String seatType = "";

    /**
     * Needs initView to have run first, since it uses the bound views. The activity data is read
     * before initTitleManager and initAirlist because both dereference airListResponseString, so a
     * null flight from the activity fails here.
     */
    @Override
    protected void stepView() {

        request = new ChangeAirlistRequest();
        airListResponseString = ((BranchActivity) mContext).
                getAirListResponseDetails();
        orderDetailBean = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        passengers = ((BranchActivity) mContext).getPassengers();
        detailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();

        if (!TextUtils.isEmpty(airListResponseString.getIsStopover())) {
            isStop = airListResponseString.getIsStopover();
        } else {
            isStop = "0";
        }
        // An empty seat type from the flight defaults to "1", so the economy tab is preselected.
        if (!TextUtils.isEmpty(airListResponseString.getSeatType())) {
            seatType = airListResponseString.getSeatType();
        } else {
            seatType = "1";
        }
        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(isStop,
                head_airdetail_stop_icon);//判断是否为经停  是则显示该图标标识

        //经停方法
        airdetail_midlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStop != null) {
                    if (isStop.equals("1")) {
                        // Only a stopover flight opens the dialog, keyed by this flight's id; for
                        // any other flag the click does nothing.
                        CityStopingDialog dialog = new CityStopingDialog(
                                mContext, null, true, airListResponseString.getFlightId());
                        dialog.show();
                    }
                }
            }
        });
        initTitleManager();
        initAirlist();
        initNetworkManager();
        // Keeps the cabin tabs visible and hides the forecast-price row for the change flow.
        ll_seat_classname.setVisibility(View.VISIBLE);
        rl_forecast_money.setVisibility(View.GONE);

        // setChecked fires onCheckedChanged, but with isNetFinish still 0 the listener returns at
        // once, so this only marks the tab without loading a list.
        if (seatType.equals("1")) {
            rb_economy.setChecked(true);
        } else if (seatType.equals("2")) {
            rb_business.setChecked(true);
        } else {
            rb_the_first.setChecked(true);
        }


        request.setFlightId(airListResponseString.getFlightId());
        // With an order, the order id, the optional change code and the passenger count come from
        // the order, and passengers must then be non-null. Without one, the approval's business
        // order id and its flight's passenger list are used instead. For example, two passengers
        // give "2".
        if (orderDetailBean != null) {
            request.setOrderId(orderDetailBean.getOrderId());
            if (!TextUtils.isEmpty(orderDetailBean.getQunarCode())) {
                request.setCode(orderDetailBean.getQunarCode());
            }
            request.setChangePassengerNo("" + passengers.size());
        } else {
            request.setOrderId(detailsResponse.getBusinessOrderId());
            request.setChangePassengerNo("" + detailsResponse.getFlightDetail().getPassengers().size());
        }
        request.setType("-1");

        // Passes the request both as a JSON string and as an object.
        detailPagerPresenter.getSeatsList(GsonTools.createGsonString(request), request);
        // isNetFinish is 0 here, so every cabin button is disabled until the seat data arrives.
        disableRadioGroup(mGroup);
    }


    /**
     * Times must be at least four digits in HHmm form: "0835" becomes "08:35", and a shorter
     * string throws StringIndexOutOfBoundsException. Terminals are appended to the airport name
     * with no separator.
     */
    public void initAirlist() {

        airdetail_citystart.setText(airListResponseString.getDepartureCityName());

        airdetail_cityend.setText(airListResponseString.getDestinationCityName());

        airdetail_spacestart.setText(airListResponseString.getDepartureAirport() + airListResponseString.getDepartureTerminal());

        airdetail_spacend.setText(airListResponseString.getDestinationAirport() + airListResponseString.getDestinationTerminal());

        airdetail_timestart.setText(airListResponseString.getDepartureTime()
                .substring(0, 2) + ":"
                + airListResponseString.getDepartureTime().substring(2, 4));

        airdetail_timend.setText(airListResponseString.getDestinationTime().substring(0, 2) + ":"
                + airListResponseString.getDestinationTime().substring(2, 4));

        if (!TextUtils.isEmpty(
                airListResponseString.getPlaneType())) {
            airdetail_planetype.setText("机型: " + airListResponseString.getPlaneType());
        } else {
            airdetail_planetype.setText("机型: 无");
        }
        // The logo image is loaded by Glide from a URL built from the airline code.
        Glide.with(mContext).load("http://img.airline-logos.example/airline/"
                + airListResponseString.getAirlineCode() + ".png").into(image_fly_sign);
        airdetail_share_from.setText(airListResponseString.getAirlineShortName() +
                airListResponseString.getFlightNumber());
        // A share flag of "1" shows the operating carrier's name, flight number and logo; any
        // other value, including empty, hides the share row.
        if (!TextUtils.isEmpty(airListResponseString.getIsShare()) &&
                airListResponseString.getIsShare().equals("1")) {
            airdetail_share_ll.setVisibility(View.VISIBLE);
            airdetail_share_to.setText(airListResponseString.getMainAirlineShortName() +
                    airListResponseString.getMainFlightNumber());
            Glide.with(mContext).load("http://img.airline-logos.example/airline/"
                    + airListResponseString.getMainAirlineCode() + ".png").into(image_main_fly_sign);
        } else {
            airdetail_share_ll.setVisibility(View.GONE);
        }

        //飞行时长
        if (airListResponseString.getFlyingTime().contains(":")) {
            String dataTime[] = airListResponseString.getFlyingTime().split(":");
            airdetail_longsday.setText(dataTime[0] + "h" + dataTime[1] + "m");
        } else {
            airdetail_longsday.setText(airListResponseString.getFlyingTime());
        }
    }

    /**
     * The flight date is split on "-", and the second and third parts are used as month and day
     * exactly as written, so leading zeros stay. The weekday comes from DateUtils.getWeek on the
     * same string. The back arrow sends the back broadcast.
     */
    private void initTitleManager() {
        //标题栏 详情
        String date[] = airListResponseString.getFlightDate().split("-");
        managerincl.setTitleAirDetailName(date[1] + "月" + date[2] + "号" + "  " + "周" +
                DateUtils.getWeek(airListResponseString.getFlightDate()), mContext);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sendBackBroadcast();

            }
        });
    }

    /**
     * Rebuilds the title each time the fragment becomes visible again, before passing the change
     * to the base class.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initTitleManager();
        }
        super.onHiddenChanged(hidden);

    }

    /**
     * The retry button only puts the layout back into its loading state; it does not send the seat
     * request again.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
            }
        });
    }


    /**
     * With isNetFinish 0 every child is disabled, and with 1 every child is enabled. Any other
     * value leaves the children as they are.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (isNetFinish == 0) {
                radioGroup.getChildAt(i).setEnabled(false);
            } else if (isNetFinish == 1) {
                radioGroup.getChildAt(i).setEnabled(true);
            }
        }
    }

    /**
     * Runs before stepView and binds every view it later fills; the three adapters need
     * detailPagerPresenter, which newInstance has already set.
     */
    @Override
    protected void initView(View view) {
        mGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        ll_seat_classname = (android.widget.LinearLayout) view.findViewById(R.id.ll_seat_classname);
        rb_economy = (RadioButton) view.findViewById(R.id.rb_economy);
        rb_business = (RadioButton) view.findViewById(R.id.rb_business);
        rb_the_first = (RadioButton) view.findViewById(R.id.rb_the_first);
        mGroup.setOnCheckedChangeListener(this);
        recycle_list = (RecyclerView) view.findViewById(R.id.recycle_list);
        detailPagerPresenter.initRecyclerView(recycle_list);
        ifVisableNet = true;

        //顶部显示框
        airdetail_citystart = (TextView) view.findViewById(R.id.airdetail_citystart);
        airdetail_cityend = (TextView) view.findViewById(R.id.airdetail_cityend);
        airdetail_timestart = (TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
        airdetail_spacestart = (TextView) view.findViewById(R.id.airdetail_spacestart);
        airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
        airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
        airdetail_planetype = (TextView) view.findViewById(R.id.airdetail_planetype);
        airdetail_midlay = (LinearLayout) view.findViewById(R.id.airdetail_midlay);
        head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
        airdetail_share_from = (TextView) view.findViewById(R.id.share_from_company);
        airdetail_share_to = (TextView) view.findViewById(R.id.share_to_company);
        airdetail_share_ll = (LinearLayout) view.findViewById(R.id.airdetil_share_ll);
        image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);
        image_main_fly_sign = (ImageView) view.findViewById(R.id.image_main_fly_sign);

        // All three adapters share the presenter; onCheckedChanged feeds every cabin's list into
        // economyAdapter and swaps only its data.
        economyAdapter = new ChangeAirDetailAdapter(detailPagerPresenter);
        businessAdapter = new ChangeAirDetailAdapter(detailPagerPresenter);
        firstAdapter = new ChangeAirDetailAdapter(detailPagerPresenter);
        rl_forecast_money = (RelativeLayout) view.findViewById(R.id.rl_forecast_money);
    }

    public void setPresenter(ChangeAirDetailPresenter detailPagerPresentere) {
        this.detailPagerPresenter = detailPagerPresentere;
    }


    /**
     * Ignored until isNetFinish is 1. Each tab records its cabin code and shows its list when the
     * list has entries. An empty list keeps the RecyclerView as it was and only switches the
     * layout to its no-data state.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (isNetFinish == 1) {
            switch (checkedId) {
                case R.id.rb_economy:
                    //经济舱
                    seatType = "1";
                    if (flightTicketWithPriceList.size() > 0) {

                        economyAdapter.setDatas(flightTicketWithPriceList);
                        recycle_list.setAdapter(economyAdapter);
                        recycle_list.setVisibility(View.VISIBLE);

                        //显示
                        initLayListEndsLoading(2, false, false, false);
                    } else {
                        //无数据提示
                        initLayListEndsLoading(2, false, false, true);
                    }

                    break;
                case R.id.rb_business:
                    //商务舱
                    seatType = "2";
                    if (businessList.size() > 0) {
                        economyAdapter.setDatas(businessList);
                        recycle_list.setAdapter(economyAdapter);
                        recycle_list.setVisibility(View.VISIBLE);
                        //显示
                        initLayListEndsLoading(2, false, false, false);
                    } else {
                        //无数据提示
                        initLayListEndsLoading(2, false, false, true);
                    }

                    break;
                case R.id.rb_the_first:
                    //头等舱
                    seatType = "3";
                    if (firstList.size() > 0) {
                        economyAdapter.setDatas(firstList);
                        recycle_list.setAdapter(economyAdapter);
                        recycle_list.setVisibility(View.VISIBLE);
                        //显示
                        initLayListEndsLoading(2, false, false, false);
                    } else {
                        //无数据提示
                        initLayListEndsLoading(2, false, false, true);
                    }

                    break;

            }
        }
    }

}
