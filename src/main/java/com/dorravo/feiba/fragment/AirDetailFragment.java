/*
 * Shows the detail page for one flight chosen in the hosting BranchActivity: a header with cities,
 * airports, times, duration, aircraft, carrier logos and any codeshare carrier, above a
 * price-sorted list of cabin fares filtered by economy, business or first class. stepView reads
 * the flight and approval records from the activity and fills the header. It then either asks the
 * presenter for government fares or sends one seat request per sales channel. countAtomitInteger
 * acts as a shared gate: while it is nonzero the class tabs stay disabled and an empty tab shows
 * no empty state. Tab changes and the "more" row sort a per-class list by price and load it into
 * economyAdapter, which is the only adapter that collections binds to recycle_list.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirDetailAdapter;
import com.dorravo.feiba.adapter.AirDetailGovernMentAdapter;
import com.dorravo.feiba.adapter.AirDetailPreferentialAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.presenter.AirDetailPagerPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.garnovan.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens to its own class RadioGroup, so every tab switch, including the programmatic setChecked
 * calls in stepView and the retry handler, goes through onCheckedChanged.
 */
public class AirDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup mGroup;
    public RadioButton rb_economy, rb_business, rb_the_first;
    public RecyclerView recycle_list, recycler_youhui;
    /**
     * collections and setGengduo feed whichever class is selected into economyAdapter, so its
     * current data is whatever tab was shown last.
     */
    public AirDetailAdapter economyAdapter, businessAdapter, firstAdapter, youhuiAdapter;
    public RelativeLayout rl_gengduo, rl_youhui, rl_bottom;
    public TextView tv_youhuicangwei, tv_more, tv_government_adopt;
    public AirDetailPreferentialAdapter preferentialAdapter;
    public AirDetailGovernMentAdapter governmentAdapter;
    public ImageView image_insure_details, head_airdetail_stop_icon,image_fly_sign,image_main_fly_sign;
    public TextView airdetail_citystart, airdetail_cityend, airdetail_timestart, airdetail_timend,airdetail_share_from,airdetail_share_to,
            airdetail_spacestart, airdetail_spacend, airdetail_longsday, airdetail_planetype, airlist_days;
    public LinearLayout airdetail_midlay, ll_lottie,airdetail_share_ll,ll_seat_classname;
    public AirListResponseString airListResponseString;
    public ProgressBar progress_fly,progress_air;
    public LottieAnimationView lottieLike;
    public boolean isCleckEconomic, isCleckBusiness, isCleckFirst;//是否点击了更多
    public boolean isEconomic, isBusiness, isFirst;//经济舱还是商务舱
    // 所有航班数据
    public List<AirDetailsPagerResponse> allFlyList = new ArrayList<>();
    //经济舱所有机票
    public List<AirDetailsPagerResponse> flightTicketWithPriceList = new ArrayList<>();
    //商务舱
    public List<AirDetailsPagerResponse> businessList = new ArrayList<>();
    //头等舱
    public List<AirDetailsPagerResponse> firstList = new ArrayList<>();

    //经济舱未展开更多时显示的舱位
    public List<AirDetailsPagerResponse> onePriceList = new ArrayList<>();
    //商务舱未展开更多时显示的舱位
    public List<AirDetailsPagerResponse> twoPriceList = new ArrayList<>();
    //头等舱未展开更多时显示的舱位
    public List<AirDetailsPagerResponse> threePriceList = new ArrayList<>();

    public int oneFlag = 0;
    public int twoFlag = 0;
    public int threeFlag = 0;
    public int isNetFinish = 0;

    private ScrollView scroll_content;

    public ApprovalListDetailsResponse approvalListDetailsResponse;

    public BKResultData bkResultDataGo;
    public AirDetailPagerPresenter detailPagerPresenter;
    /**
     * Compared against "1" to decide whether tapping the middle of the header opens the stopover
     * dialog; defaults to "0" until a flight record is read.
     */
    public String isStop = "0";
    public String orderId = "";
    /**
     * Holds "1", "2" or "3" for economy, business or first; onCheckedChanged rewrites it, and the
     * "more" click reads it at click time to pick which expanded flag to set.
     */
    public String seatType = "";
    private String isPrivate = "";
    public String employeeAttributes = "";
    public String isFreeTrial = "";
    public String orderRole = "";
    public String appId = "";

    /**
     * Filled from the flight record in stepView and reused by the retry handler; it keeps its
     * empty initial list on the government path.
     */
    public List<String> channelList = new ArrayList<>();
    /**
     * Starts at 1 and is reset to twice the channel count once requests go out; in this class it
     * is only read, and zero is treated as "loading finished" by disableRadioGroup and
     * onCheckedChanged.
     */
    public AtomicInteger countAtomitInteger = new AtomicInteger(1);

    /**
     * Builds the fragment and binds a presenter constructed with the fragment itself, so
     * detailPagerPresenter is set before any lifecycle step runs.
     */
    public static AirDetailFragment newInstance() {
        AirDetailFragment f = new AirDetailFragment();
        f.setPresenter(new AirDetailPagerPresenter(f));
        return f;
    }

    @Override
    protected void stepView() {

        // Both records come from casting mContext, so this fragment must be hosted by a
        // BranchActivity or the cast throws.
        approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
        airListResponseString = ((BranchActivity) mContext).getAirListResponseDetails();

        if(airListResponseString != null) {
            isStop = airListResponseString.getIsStopover();
            orderId = airListResponseString.getFlightId();
        } else {
            // Without a flight record nothing below runs: no header text, no listeners, no
            // adapters and no requests.
            return;
        }

        // A missing flight record has already returned above. An empty seat type defaults to
        // economy ("1").
        if (!TextUtils.isEmpty(airListResponseString.getSeatType())) {
            seatType = airListResponseString.getSeatType();
        } else {
            seatType = "1";
        }
        // Sets the stopover icon from the isStop flag read just above.
        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(isStop, head_airdetail_stop_icon);

        airdetail_midlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check guards a flight record whose stopover flag is absent; only "1"
                // opens the dialog for this flight's id.
                if (isStop!=null&&isStop.equals("1")) {
                    new CityStopingDialog(mContext, null, true, airListResponseString.getFlightId()).show();
                }
            }
        });

        // Title and header are filled before the lists are set up because both read only
        // airListResponseString, which is known to be non-null here.
        initTitleManager();
        initAirlist();
        initNetworkManager();
        detailPagerPresenter.initRecyclerView(recycle_list);
        detailPagerPresenter.initRecyclerView(recycler_youhui);
        // The adapters must exist before the radio buttons are checked below, since setChecked
        // fires onCheckedChanged, and setGengduo reads economyAdapter.getDatas().
        economyAdapter = new AirDetailAdapter(this);
        businessAdapter = new AirDetailAdapter(this);
        firstAdapter = new AirDetailAdapter(this);

        employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext, "employeeAttributes");
        isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext, "isFreeTrial");
        orderRole = SharedPreferencesUtils.getUserLogoData(mContext, "orderRole");
        isPrivate = SharedPreferencesUtils.getOrderData(mContext, "typeStyle");
        // A "government" order flag of "1" hides the class tabs and takes one presenter call by
        // order id instead of the per-channel requests.
        if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
            tv_government_adopt.setVisibility(View.VISIBLE);
            ll_seat_classname.setVisibility(View.GONE);
            detailPagerPresenter.getGovernmentSeatInfo(orderId);//政府不需要显示舱位的接口
        } else {
            tv_government_adopt.setVisibility(View.GONE);
            //区分走哪个接口
            ll_seat_classname.setVisibility(View.VISIBLE);
            // seatType was defaulted to "1" above, so one of the three tabs is always checked
            // here; any value other than "1" or "2" selects first class.
            if (!TextUtils.isEmpty(seatType)) {
                if (seatType.equals("1")) {
                    rb_economy.setChecked(true);
                } else if (seatType.equals("2")) {
                    rb_business.setChecked(true);
                } else {
                    rb_the_first.setChecked(true);
                }
            }
            // At this point the counter still holds its initial 1 or an earlier value, so all tabs
            // are disabled while fares load; it has to run after setChecked, because a disabled
            // button's click guard does not stop programmatic checks.
            disableRadioGroup(mGroup);

            channelList = airListResponseString.getChannelIdList();
            if (channelList != null && channelList.size() > 0) {
                // Two units per channel: for example, three channels set the counter to 6, and the
                // tabs re-enable only once it reaches zero.
                countAtomitInteger.set(channelList.size() * 2);
                for (int i = 0; i < channelList.size(); i++) {
                    FlightSearchParams flightSearchParams = new FlightSearchParams();
                    flightSearchParams.setFlightId(orderId);
                    // "-1" is sent as the seat class for every channel, so each request covers all
                    // cabins and the result is split by class afterwards.
                    flightSearchParams.setSeatClassType("-1");
                    flightSearchParams.setChannelId(channelList.get(i));
                    flightSearchParams.setFrom(SharedPreferencesUtils.getOrderData(mContext,"airStartcityOnecode"));
                    flightSearchParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext,"typeStyle"));
                    flightSearchParams.setTo(SharedPreferencesUtils.getOrderData(mContext,"airStartcityTwocode"));
                    // The presenter gets both the JSON body and the params object, so it can tell
                    // which channel a response belongs to.
                    detailPagerPresenter.getSeatsbyChannelIdList(GsonTools.createGsonString(flightSearchParams), flightSearchParams);
                }
            }
        }
    }

    /**
     * 初始化飞机航班
     */
    public void initAirlist() {
        airdetail_citystart.setText(airListResponseString.getDepartureCityName());
        airdetail_cityend.setText(airListResponseString.getDestinationCityName());
        airdetail_spacestart.setText(airListResponseString.getDepartureAirport()+airListResponseString.getDepartureTerminal());
        airdetail_spacend.setText(airListResponseString.getDestinationAirport()+airListResponseString.getDestinationTerminal());
        // Departure and arrival times arrive as four digits, HHmm: "0835" becomes "08:35"; strings
        // shorter than four characters would throw here.
        airdetail_timestart.setText(airListResponseString.getDepartureTime().substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4));
        airdetail_timend.setText(airListResponseString.getDestinationTime().substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4));
        // An empty aircraft type still produces a label, with a fallback placeholder after the
        // prefix.
        if (!TextUtils.isEmpty(airListResponseString.getPlaneType())){
            airdetail_planetype.setText("机型: "+airListResponseString.getPlaneType());
        }else {
            airdetail_planetype.setText("机型: 无");
        }
        // The logo URL is built from the airline code alone, so any code without a matching image
        // leaves the view as Glide's load result.
        Glide.with(mContext).load("http://img.airline-logos.example/airline/"+airListResponseString.getAirlineCode()+".png").into(image_fly_sign);

        airdetail_share_from.setText(airListResponseString.getAirlineShortName()+airListResponseString.getFlightNumber());
        // Codeshare flights ("1") show a second row with the operating carrier's name, flight
        // number and logo; every other value hides that row.
        if (airListResponseString.getIsShare().equals("1")){
            airdetail_share_ll.setVisibility(View.VISIBLE);
            airdetail_share_to.setText(airListResponseString.getMainAirlineShortName()+airListResponseString.getMainFlightNumber());
            Glide.with(mContext).load("http://img.airline-logos.example/airline/"+airListResponseString.getMainAirlineCode()+".png").into(image_main_fly_sign);
        }else {
            airdetail_share_ll.setVisibility(View.GONE);
        }

        // Durations written "H:M" become "HhMm", for example "2:35" to "2h35m"; any other format
        // is shown unchanged.
        if (airListResponseString.getFlyingTime().contains(":")) {
            String[] strings = airListResponseString.getFlyingTime().split(":");

            airdetail_longsday.setText(strings[0] + "h" + strings[1] + "m");
        } else {
            airdetail_longsday.setText(airListResponseString.getFlyingTime());
        }

        // Only the hours are compared. Departure 2230 and arrival 0110 give 1 - 22 = -21, which
        // shows the next-day label. Departure 0800 and arrival 1000 give 2, which hides it. An
        // arrival in the same hour gives 0, which also shows the label.
        if (Integer.parseInt(airListResponseString.getDestinationTime().substring(0, 2)) - Integer.parseInt(airListResponseString.getDepartureTime().substring(0, 2)) > 0) {
            airlist_days.setVisibility(View.GONE);

        } else {
            airlist_days.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleManager() {
        // The flight date is split on "-", and parts 1 and 2 are used as month and day; the whole
        // string is compared with today's date to pick "今天" or a weekday name.
        String[] split = airListResponseString.getFlightDate().split("-");
        if (airListResponseString.getFlightDate().equals(TimeUtil.getNowDate())) {
            managerincl.setTitleAirDetailName(split[1] + "月" + split[2] + "日" + "  今天", mContext);
        } else {
            managerincl.setTitleAirDetailName(split[1] + "月" + split[2] + "日" + "  周" + DateUtils.getWeek(airListResponseString.getFlightDate()), mContext);
        }
        managerincl.setRightTxt("");
        // The back arrow sends the back broadcast rather than finishing anything directly.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View src) {// 触发返回键
                sendBackBroadcast();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-applies the title text and back handler each time the fragment is shown again, so the
        // title bar shows this flight's date after another page has used it.
        if (!hidden) {
            initTitleManager();
        }
        super.onHiddenChanged(hidden);
    }

    private void initNetworkManager() {
        // Retry handler for the network-error view. It repeats stepView's request branch for the
        // same order, but it neither resets countAtomitInteger nor calls disableRadioGroup.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);

                if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    ll_seat_classname.setVisibility(View.GONE);
                    detailPagerPresenter.getGovernmentSeatInfo(orderId);//政府不需要显示舱位的接口
                } else {
                    tv_government_adopt.setVisibility(View.GONE);
                    //区分走哪个接口
                    ll_seat_classname.setVisibility(View.VISIBLE);
                    // Re-checking the stored tab fires onCheckedChanged again, which redraws from
                    // whatever lists are already filled.
                    if (!TextUtils.isEmpty(seatType)) {
                        if (seatType.equals("1")) {
                            rb_economy.setChecked(true);
                        } else if (seatType.equals("2")) {
                            rb_business.setChecked(true);
                        } else {
                            rb_the_first.setChecked(true);
                        }
                    }
                    // Reuses channelList captured in stepView, so a retry sends the same set of
                    // channel requests with the same params.
                    if (channelList != null && channelList.size() > 0) {
                        for (int i = 0; i < channelList.size(); i++) {
                            FlightSearchParams flightSearchParams = new FlightSearchParams();
                            flightSearchParams.setFlightId(orderId);
                            flightSearchParams.setSeatClassType("-1");
                            flightSearchParams.setChannelId(channelList.get(i));
                            flightSearchParams.setFrom(SharedPreferencesUtils.getOrderData(mContext,"airStartcityOnecode"));
                            flightSearchParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext,"typeStyle"));
                            flightSearchParams.setTo(SharedPreferencesUtils.getOrderData(mContext,"airStartcityTwocode"));
                            detailPagerPresenter.getSeatsbyChannelIdList(GsonTools.createGsonString(flightSearchParams), flightSearchParams);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        // The process name decides the loading indicator: the package name shown gets the Lottie
        // animation, and any other process gets progress_air. lottieLike is only bound in the
        // first case.
        appId = mContext.getApplicationInfo().processName;
        scroll_content = (ScrollView) view.findViewById(R.id.scroll_content);
        ll_lottie = (LinearLayout) view.findViewById(R.id.ll_lottie);
        tv_government_adopt = (TextView) view.findViewById(R.id.tv_government_adopt);
        mGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        ll_seat_classname = (LinearLayout) view.findViewById(R.id.ll_seat_classname);
        rb_economy = (RadioButton) view.findViewById(R.id.rb_economy);
        rb_business = (RadioButton) view.findViewById(R.id.rb_business);
        rb_the_first = (RadioButton) view.findViewById(R.id.rb_the_first);
        // Registered before the buttons are checked in stepView, so those initial checks reach
        // onCheckedChanged.
        mGroup.setOnCheckedChangeListener(this);
        recycle_list = (RecyclerView) view.findViewById(R.id.recycle_list);
        recycler_youhui = (RecyclerView) view.findViewById(R.id.recycler_youhui);
        rl_gengduo = (RelativeLayout) view.findViewById(R.id.rl_gengduo);
        rl_youhui = (RelativeLayout) view.findViewById(R.id.rl_youhui);
        rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        tv_youhuicangwei = (TextView) view.findViewById(R.id.tv_youhuicangwei);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        progress_fly = (ProgressBar) view.findViewById(R.id.progress_fly);
        progress_air = (ProgressBar) view.findViewById(R.id.progress_air);
        image_insure_details = (ImageView) view.findViewById(R.id.image_insure_details);
        airdetail_citystart = (TextView) view.findViewById(R.id.airdetail_citystart);
        airdetail_cityend = (TextView) view.findViewById(R.id.airdetail_cityend);
        airdetail_timestart = (TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
        airdetail_spacestart = (TextView) view.findViewById(R.id.airdetail_spacestart);
        airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
        airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
        airlist_days = (TextView) view.findViewById(R.id.airlist_days);
        airdetail_planetype = (TextView) view.findViewById(R.id.airdetail_planetype);
        airdetail_midlay = (LinearLayout) view.findViewById(R.id.airdetail_midlay);
        head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
        airdetail_share_from = (TextView) view.findViewById(R.id.share_from_company);
        airdetail_share_to = (TextView) view.findViewById(R.id.share_to_company);
        airdetail_share_ll = (LinearLayout) view.findViewById(R.id.airdetil_share_ll);
        image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);
        image_main_fly_sign = (ImageView) view.findViewById(R.id.image_main_fly_sign);
        if (appId.equals("com.dorravo.feiba")) {
            lottieLike = (LottieAnimationView) view.findViewById(R.id.lottie_likeanim);
            lottieLike.setVisibility(View.VISIBLE);
        }else {
            progress_air.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and no attach; the base class decides where the view goes.
        return inflater.inflate(R.layout.fragment_airdetail, null, false);
    }


    public void setPresenter(AirDetailPagerPresenter presenter) {
        detailPagerPresenter = presenter;
    }

    /**
     * Enables every tab only when the counter is exactly zero; any other value, including a
     * negative one, disables them all. It acts on the counter's value at the moment it is called
     * and does not watch it afterwards.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (countAtomitInteger.get() == 0) {
                radioGroup.getChildAt(i).setEnabled(true);
            } else {
                radioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All three cases follow the same pattern on their own class list and flag. An empty list
        // shows the empty state only once loading has finished (counter zero). A list with one
        // entry is shown in full. A list of two or more shows the collapsed list until "more" has
        // been tapped for that class.
        switch (checkedId) {
            case R.id.rb_economy:
                seatType = "1";
                // Clears the "more", bottom and preferential rows before redrawing, so they don't
                // carry over from the previous tab.
                setHide();
                if (flightTicketWithPriceList.size() > 0) {
                    if (flightTicketWithPriceList.size() >= 2) {
                        if (!isCleckEconomic) {
                            collections(onePriceList);
                        } else {
                            collections(flightTicketWithPriceList);
                        }
                    } else {
                        collections(flightTicketWithPriceList);
                    }
                    // Gets the full list so it can compare its size with what economyAdapter now
                    // holds.
                    setGengduo(flightTicketWithPriceList, isCleckEconomic);
                } else {
                    // With no fares yet and requests still pending, the tab is left without an
                    // empty state so late results can fill it.
                    if (countAtomitInteger.get() == 0) {
                        initLayListEndsLoading(2, false, false, true);
                    }
                }
                break;
            case R.id.rb_business:
                seatType = "2";
                setHide();
                if (businessList.size() > 0) {
                    if (businessList.size() >= 2) {
                        if (!isCleckBusiness) {
                            collections(twoPriceList);
                        } else {
                            collections(businessList);
                        }
                    } else {
                        collections(businessList);
                    }
                    setGengduo(businessList, isCleckBusiness);
                } else {
                    if (countAtomitInteger.get() == 0) {
                        initLayListEndsLoading(2, false, false, true);
                    }
                }

                break;
            case R.id.rb_the_first:
                seatType = "3";
                setHide();
                if (firstList.size() > 0) {
                    if (firstList.size() >= 2) {
                        if (!isCleckFirst) {
                            collections(threePriceList);
                        } else {
                            collections(firstList);
                        }
                    } else {
                        collections(firstList);
                    }
                    setGengduo(firstList, isCleckFirst);
                } else {
                    if (countAtomitInteger.get() == 0) {
                        initLayListEndsLoading(2, false, false, true);
                    }
                }
                break;
        }
    }

    private void setHide() {
        rl_gengduo.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.GONE);
        rl_youhui.setVisibility(View.GONE);
    }

    public void setGengduo(final List<AirDetailsPagerResponse> list, final boolean isCleck) {
        // The "more" row appears only when the full list has at least two fares, differs in size
        // from what is displayed, and has not been expanded. Example: 5 economy fares with 2 shown
        // in collapsed form gives 5 != 2, so the row is visible.
        if (list.size() >= 2 && list.size() != economyAdapter.getDatas().size()) {
            if (!isCleck) {
                rl_gengduo.setVisibility(View.VISIBLE);
                rl_gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads seatType when tapped rather than when the listener was made; it
                        // always matches the list captured here, because every tab switch calls
                        // setGengduo again.
                        if (seatType.equals("1")) {
                            isCleckEconomic = true;
                        }else if (seatType.equals("2")) {
                            isCleckBusiness = true;
                        }else if (seatType.equals("3")) {
                            isCleckFirst = true;
                        }
                        // Sorts the captured full list in place, so the class's field list stays
                        // price-ordered afterwards.
                        Collections.sort(list, new Comparator<AirDetailsPagerResponse>() {
                            @Override
                            public int compare(AirDetailsPagerResponse flightTicket, AirDetailsPagerResponse t1) {
                                Double a = Double.valueOf(flightTicket.getPrice()).doubleValue();
                                Double b = Double.valueOf(t1.getPrice()).doubleValue();
                                return a.compareTo(b);
                            }
                        });
                        // Replaces the adapter data without calling setAdapter again; recycle_list
                        // already holds economyAdapter from collections.
                        economyAdapter.setDatas(list);
                        rl_gengduo.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    private void collections(List<AirDetailsPagerResponse> list) {
        // Sorts ascending by price parsed through Double.valueOf; the list passed in is reordered
        // in place, so the collapsed or full field list keeps this order.
        Collections.sort(list, new Comparator<AirDetailsPagerResponse>() {
            @Override
            public int compare(AirDetailsPagerResponse flightTicket, AirDetailsPagerResponse t1) {
                Double a = Double.valueOf(flightTicket.getPrice()).doubleValue();
                Double b = Double.valueOf(t1.getPrice()).doubleValue();
                return a.compareTo(b);
            }
        });
        //设置适配器
        economyAdapter.setDatas(list);
        // Re-sets the same adapter on every call, which rebinds recycle_list to the freshly sorted
        // data.
        recycle_list.setAdapter(economyAdapter);
        recycle_list.setVisibility(View.VISIBLE);
        // Called after the list is visible to end the loading state; the last argument is false
        // here, where the empty-list path in onCheckedChanged passes true.
        initLayListEndsLoading(2, false, false, false);
    }

}
