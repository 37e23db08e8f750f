/*
 * Shows the chosen return flight's detail and its fares by cabin class. stepView reads the
 * outbound and return selections from the hosting BranchActivity and fills the route header
 * through initAirlist. It then either asks the presenter for government fares or sends one seat
 * request per channel id, keeping the cabin radio group disabled while countAtomitInteger is not
 * 0. onCheckedChanged sorts the selected class's fares by price into the single shared
 * economyAdapter. setGengduo offers a button that swaps a shortened list for the full one.
 * newInstance wires the presenter in before any view work, because initView and stepView call it
 * directly.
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
import com.dorravo.feiba.adapter.ReturnAirDetailAdapter;
import com.dorravo.feiba.adapter.ReturnAirDetailGovernmentAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.presenter.ReturnnAirDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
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
 * The fragment is its own RadioGroup listener, so every cabin switch lands in onCheckedChanged;
 * request setup and display share state only through the fields below.
 */
public class ReturnAirDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

    public RecyclerView recycle_list;		//机票列表
    public RecyclerView recycler_youhui;	//优惠信息

    public TextView airlist_days;		//是否过夜

    public TextView airdetail_citystart;		//城市起始
    public TextView airdetail_cityend;		//城市目的
    public TextView airdetail_timestart;		//时间起始
    public TextView airdetail_timend;			//时间结束
    public TextView airdetail_spacestart;		//机场起始
    public TextView airdetail_spacend;			//机场结束
    public TextView airdetail_longsday;		//飞行时间
    public TextView airdetail_planetype;		//机型
    public LinearLayout airdetail_midlay;

    public List<AirDetailsPagerResponse> allFlyList=new ArrayList<>();			//全部机票信息列表
    public AirListResponseString airListResponseString;			//去的机票选择信息
    public AirListResponseString airListReturnResponse;			//返回的机票选择信息

    /**
     * Full economy list; while it holds two or more fares and its more button has not been
     * pressed, onePriceList is shown in its place.
     */
    public List<AirDetailsPagerResponse> flightTicketWithPriceList=new ArrayList<>();	//经济仓机票信息列表（全部列表）
    public List<AirDetailsPagerResponse> businessList=new ArrayList<>();				//商务仓机票信息列表（全部列表）
    public List<AirDetailsPagerResponse> firstList=new ArrayList<>();					//头等仓机票信息列表（全部列表）

    /**
     * Shortened economy list shown by default; e.g. with 5 fares in the full list and 2 here, the
     * adapter holds 2 and setGengduo shows the more row.
     */
    public List<AirDetailsPagerResponse> onePriceList=new ArrayList<>();				//经济仓机票信息列表（默认显示）
    public List<AirDetailsPagerResponse> twoPriceList=new ArrayList<>();					//商务仓机票信息列表（默认显示）
    public List<AirDetailsPagerResponse> threePriceList=new ArrayList<>();					//头等仓机票信息列表（默认显示）


    public RelativeLayout rl_gengduo;
    public RelativeLayout rl_youhui;
    public RelativeLayout rl_bottom;
    public TextView tv_youhuicangwei;		//有优惠信息的舱位显示信息
    public TextView tv_more,tv_shiji;		//查看更多次或升仓

    /**
     * Each flag turns true once the more row is pressed while that class is selected; from then on
     * returning to the class shows its full list and keeps the row hidden.
     */
    public boolean isCleckEconomic,isCleckBusiness,isCleckFirst;			//点击了各舱位的更多

    public ImageView image_insure_details;		//保险说明图标
    public ProgressBar progress_fly, progress_air;

    public BKResultData bkResultDataBack;					//返回的BK
    /**
     * "1" marks a stopover: only then does the middle route row open the stop dialog, and the
     * value is also passed to StopInfoCommon with the stop icon.
     */
    public String isStop="0";

    public ImageView head_airdetail_stop_icon;

    public ApprovalListDetailsResponse approvalListDetailsResponse;		//审批编码

    public String orderId="";					//存储机票列表页面的  航班ID
    /**
     * stepView sets "1" when the return selection has none; any value other than "1" or "2" checks
     * the first-class button.
     */
    public String seatType="";          //飞机舱位类型 1 经济舱  2 商务舱  3 头等舱

    public RadioButton rb_economy,rb_business,rb_the_first;
    public RadioGroup mGroup;
    /**
     * Read from the order data key "typeStyle"; the channel requests read that same key again from
     * storage.
     */
    private String isPrivate="";        //私密询价
    public LinearLayout ll_seat_classname;
    public TextView tv_government_adopt;

    public LinearLayout airdetail_share_ll;	//共享航班
    public TextView airdetail_share_from;   //共享航班的实际航空公司
    public TextView airdetail_share_to;			//共享航班的销售航空公司
    public ImageView image_fly_sign;		//航空公司标示
    public ImageView image_main_fly_sign;		//航空公司标示

    public String employeeAttributes="",isFreeTrial="";          //B2B企业 or 分销商机构   1:B2B  2:分销机构
    public LottieAnimationView lottieLike;// lottie动画
    public String appId="";
    public LinearLayout ll_lottie;


    //请求询价接口
    public ReturnnAirDetailPresenter presenter;
    public boolean isBusiness;			//是否是点击了 商务舱得 更多
    public boolean isFirst;			//是否是点击了 头等舱得 更多
    public boolean isEconomic;			//是否是点击了 经济舱得 更多

    public ReturnAirDetailAdapter economyAdapter,businessAdapter,firstAdapter,youhuiAdapter;
    public ReturnAirDetailGovernmentAdapter governmentAdapter;

    public List<String> channelList=new ArrayList();	//回程符合的渠道数组
    /**
     * Starts at 1; stepView sets it to twice the channel count, e.g. 3 channels give 6. Cabin
     * buttons are enabled, and the empty state is shown, only while it reads 0; with no channels
     * it keeps 1.
     */
    public AtomicInteger countAtomitInteger=new AtomicInteger(1);	//渠道数组请求次数计数器

    public int oneFlag=0,twoFlag=0,threeFlag=0;		//点击经济舱计数，点击商务舱计数，点击头等舱计数

    /**
     * onCheckedChanged does nothing unless this equals 1, so radio changes made while it is 0,
     * including the one in stepView, list no fares.
     */
    public int isNetFinish=0;		//网络请求结束后判断是否可点击切换舱位
    private RelativeLayout rl_forecast_money;		//询价生命周期
    private ScrollView scroll_content;

    /**
     * The presenter is built around the new fragment and set on it here, so it exists before
     * initView and stepView use it.
     */
    public static ReturnAirDetailFragment newInstance() {
        ReturnAirDetailFragment businessTravelFragment = new ReturnAirDetailFragment();

        ReturnnAirDetailPresenter presenter = new ReturnnAirDetailPresenter(businessTravelFragment);
        businessTravelFragment.setPresenter(presenter);
        return businessTravelFragment;
    }
    @Override
    protected void stepView() {
        // All three selections come from the host activity, so the fragment must be attached to a
        // BranchActivity or the cast throws ClassCastException.
        approvalListDetailsResponse=((BranchActivity)mContext).getApprovalListDetailsResponse();
        airListResponseString=((BranchActivity)mContext).getAirListResponseDetails();
        airListReturnResponse=((BranchActivity)mContext).getReturnAirList();
        isStop = airListReturnResponse.getIsStopover();
        orderId=airListReturnResponse.getFlightId();
        // An empty seat type falls back to economy.
        if(!TextUtils.isEmpty(airListReturnResponse.getSeatType())){
            seatType=airListReturnResponse.getSeatType();
        }else{
            seatType="1";
        }

        airdetail_midlay.setOnClickListener(new View.OnClickListener() {
            /**
             * 中间线路点击
             *
             * @param view
             */
            @Override
            public void onClick(View view) {
                // Only stopover flights react; the dialog receives the return flight id.
                if (isStop.equals("1")) {
                    new CityStopingDialog(presenter.view.mContext, null, true, airListReturnResponse.getFlightId()).show();
                }
            }
        });
        // 获取经停点数据
        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(isStop,head_airdetail_stop_icon);

        // Header fields are filled before any fares are requested.
        initAirlist();

        employeeAttributes=SharedPreferencesUtils.getUserLogoData(mContext,"employeeAttributes");
        isFreeTrial=SharedPreferencesUtils.getUserLogoData(mContext,"isFreeTrial");
        isPrivate=SharedPreferencesUtils.getOrderData(mContext,"typeStyle");

        // Government mode hides the cabin radios, skips the per-channel requests and asks for
        // government fares by flight id alone.
        if(SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")){
            ll_seat_classname.setVisibility(View.GONE);
            tv_government_adopt.setVisibility(View.VISIBLE);
            presenter.getGovernmentSeatInfo(orderId);
        }else{
            ll_seat_classname.setVisibility(View.VISIBLE);
            tv_government_adopt.setVisibility(View.GONE);

            // Checking a button here fires onCheckedChanged, which lists fares only if isNetFinish
            // is already 1.
            if(seatType.equals("1")){
                rb_economy.setChecked(true);
            }else if(seatType.equals("2")){
                rb_business.setChecked(true);
            }else {
                rb_the_first.setChecked(true);
            }
            // Runs before the counter is reset below, so it sees the previous value (1 on first
            // entry) and disables every button.
            disableRadioGroup(mGroup);

            channelList=airListReturnResponse.getChannelIdList();		//添加渠道数组
            if(channelList!=null && channelList.size()>0){
                // The counter is set before any request is sent, to twice the number of channels,
                // e.g. 3 channels give 6.
                countAtomitInteger.set(channelList.size()*2);
                for(int i=0;i<channelList.size();i++){
                    FlightSearchParams flightSearchParams=new FlightSearchParams();
                    flightSearchParams.setFlightId(orderId);
                    // Every channel request carries "-1" as seat class; From takes the stored
                    // second city code and To the first, the reverse of the key order.
                    flightSearchParams.setSeatClassType("-1");
                    flightSearchParams.setChannelId(channelList.get(i));
                    flightSearchParams.setFrom(SharedPreferencesUtils.getOrderData(mContext,"airStartcityTwocode"));
                    flightSearchParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext,"typeStyle"));
                    flightSearchParams.setTo(SharedPreferencesUtils.getOrderData(mContext,"airStartcityOnecode"));
                    // One request per channel; the params are passed both as a Gson JSON string
                    // and as the object itself.
                    presenter.getSeatsbyChannelIdList(GsonTools.createGsonString(flightSearchParams),flightSearchParams);
                }
            }
        }

        // Installs the retry handler for the network error view.
        initNetworkManager();
    }

    /**
     * Fills the route header from the return selection. Departure and arrival times must hold at
     * least four characters in HHmm form: "0835" becomes "08:35", and a shorter string makes
     * substring throw.
     */
    public void initAirlist() {
        airdetail_citystart.setText(airListReturnResponse.getDepartureCityName());
        airdetail_cityend.setText(airListReturnResponse.getDestinationCityName());

        // Airport name and terminal are joined with no separator.
        airdetail_spacestart.setText(airListReturnResponse.getDepartureAirport() + airListReturnResponse.getDepartureTerminal());
        airdetail_spacend.setText(airListReturnResponse.getDestinationAirport() + airListReturnResponse.getDestinationTerminal());
        airdetail_timestart.setText(airListReturnResponse.getDepartureTime().substring(0, 2) + ":" + airListReturnResponse.getDepartureTime().substring(2, 4));
        airdetail_timend.setText(airListReturnResponse.getDestinationTime().substring(0, 2) + ":" + airListReturnResponse.getDestinationTime().substring(2, 4));
        airdetail_planetype.setText("机型: " + airListReturnResponse.getPlaneType());

        // 航班实际承运航司
        airdetail_share_from.setText(airListReturnResponse.getAirlineShortName()+airListReturnResponse.getFlightNumber());
        // 图片加载实际承运航司
        Glide.with(mContext).load("http://img.airline-logos.example/airline/" + airListReturnResponse.getAirlineCode() + ".png").into(image_fly_sign);

        // 共享航班
        if (airListReturnResponse.getIsShare().equals("1")) {
            // Code-share flights show a second row with the marketing airline's short name, its
            // flight number and its logo, loaded the same way from its airline code.
            airdetail_share_ll.setVisibility(View.VISIBLE);
            // 机票代码航空公司
            airdetail_share_to.setText(airListReturnResponse.getMainAirlineShortName()+airListReturnResponse.getMainFlightNumber());
            // 图片加载机票代码航司
            Glide.with(mContext).load("http://img.airline-logos.example/airline/" + airListReturnResponse.getMainAirlineCode() + ".png").into(image_main_fly_sign);
        } else {
            airdetail_share_ll.setVisibility(View.GONE);
        }

        /**
         * 飞行时长显示，"h:m" 格式转为 "xhym"
         */
        if (airListReturnResponse.getFlyingTime().contains(":")) {
            // A value with a colon is split into hours and minutes, e.g. "2:15" shows as "2h15m";
            // any other form is shown unchanged.
            String[] time = airListReturnResponse.getFlyingTime().split(":");
            airdetail_longsday.setText(time[0] + "h" + time[1] + "m");
        } else {
            airdetail_longsday.setText(airListReturnResponse.getFlyingTime());
        }
        //判断是否跨天
        int endtime = Integer.parseInt(airListReturnResponse.getDestinationTime().substring(0, 2));
        // Only the hour digits are compared: an arrival hour strictly after the departure hour
        // hides the next-day label, and any other result shows it, e.g. 23 to 01 gives 1 - 23 =
        // -22 and shows it.
        int startime = Integer.parseInt(airListReturnResponse.getDepartureTime().substring(0, 2));

        if (endtime - startime > 0) {
            airlist_days.setVisibility(View.GONE);
        } else {
            airlist_days.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleManager() {
        /**
         *  初始化title 设置title 显示内容以及回退
         */
        String[] str = SharedPreferencesUtils.getOrderData(mContext, "dataend").split("-");
        // The stored return date is split on "-" and its second and third parts are used as month
        // and day, so it needs at least three parts; it is labelled today when it equals
        // TimeUtil.getNowDate(), otherwise with the stored "endweeks" text.
        if (SharedPreferencesUtils.getOrderData(mContext, "dataend").equals(TimeUtil.getNowDate())) {
            managerincl.setTitleAirDetailName(str[1] + "月" + str[2] + "日  今天", mContext);
        } else {
            managerincl.setTitleAirDetailName(str[1] + "月" + str[2] + "日  " + SharedPreferencesUtils.getOrderData(mContext, "endweeks"), mContext);
        }

        /**
         *  右侧显示的字体为空。
         */
        managerincl.setRightTxt("");
        // The title's back action calls sendBackBroadcast.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
    }

    /**
     * 处理 fragment 可视化和因其他原因隐藏
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the order-write row is hidden and the title and
        // retry handler are set again, before the base handling runs.
        if(!hidden){
            managerincl.setTitleOrderWriteLay(false);
            initTitleManager();
            initNetworkManager();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Enables every child only while countAtomitInteger is 0 and otherwise disables every child;
     * the counter is read afresh for each child.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if(countAtomitInteger.get()==0){
                radioGroup.getChildAt(i).setEnabled(true);
            }else{
                radioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * 初始化界面，初始化adpter对象
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        super.ifVisableNet=true;
        // The process name picks the loading indicator below: the Lottie animation for the main
        // package name, the progress bar otherwise.
        appId=mContext.getApplicationInfo().processName;
        scroll_content= (ScrollView) view.findViewById(R.id.scroll_content);
        ll_lottie= (LinearLayout) view.findViewById(R.id.ll_lottie);
        tv_government_adopt= (TextView) view.findViewById(R.id.tv_government_adopt);
        ll_seat_classname= (LinearLayout) view.findViewById(R.id.ll_seat_classname);
        mGroup= (RadioGroup) view.findViewById(R.id.radio_group);
        rb_economy= (RadioButton) view.findViewById(R.id.rb_economy);
        rb_business= (RadioButton) view.findViewById(R.id.rb_business);
        rb_the_first= (RadioButton) view.findViewById(R.id.rb_the_first);
        // With the fragment as the group's listener, later setChecked calls also route through
        // onCheckedChanged.
        mGroup.setOnCheckedChangeListener(this);

        recycle_list = (RecyclerView) view.findViewById(R.id.recycle_list);
        recycler_youhui= (RecyclerView) view.findViewById(R.id.recycler_youhui);

        rl_gengduo= (RelativeLayout) view.findViewById(R.id.rl_gengduo);
        rl_youhui= (RelativeLayout) view.findViewById(R.id.rl_youhui);
        rl_bottom= (RelativeLayout) view.findViewById(R.id.rl_bottom);
        tv_youhuicangwei= (TextView) view.findViewById(R.id.tv_youhuicangwei);

        progress_fly = (ProgressBar) view.findViewById(R.id.progress_fly);
        progress_air = (ProgressBar) view.findViewById(R.id.progress_air);

        tv_more = (TextView) view.findViewById(R.id.tv_more);
        image_insure_details= (ImageView) view.findViewById(R.id.image_insure_details);    //保险说明

        // Relies on the presenter that newInstance has already set.
        presenter.initRecyclerView(recycle_list);
        presenter.initRecyclerView(recycler_youhui);

        tv_shiji = (TextView) view.findViewById(R.id.tv_shiji);

        //航线
        airdetail_citystart = (TextView) view.findViewById(R.id.airdetail_citystart);
        airdetail_cityend = (TextView) view.findViewById(R.id.airdetail_cityend);
        airdetail_timestart = (TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
        airdetail_spacestart = (TextView) view.findViewById(R.id.airdetail_spacestart);
        airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
        airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
        airlist_days = (TextView) view.findViewById(R.id.airlist_days);
        airdetail_planetype = (TextView) view.findViewById(R.id.airdetail_planetype);
        airdetail_midlay  = (LinearLayout) view.findViewById(R.id.airdetail_midlay);
        head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
        // 共享航班
        airdetail_share_ll= (LinearLayout) view.findViewById(R.id.airdetil_share_ll);
        airdetail_share_from= (TextView) view.findViewById(R.id.share_from_company);
        airdetail_share_to= (TextView) view.findViewById(R.id.share_to_company);
        image_fly_sign= (ImageView) view.findViewById(R.id.image_fly_sign);
        image_main_fly_sign= (ImageView) view.findViewById(R.id.image_main_fly_sign);

        initTitleManager();         //标题栏初始化
        // Separate adapters are built per class, but onCheckedChanged, collections and setGengduo
        // put every class's fares into economyAdapter.
        economyAdapter=new ReturnAirDetailAdapter(presenter);
        businessAdapter=new ReturnAirDetailAdapter(presenter);
        firstAdapter=new ReturnAirDetailAdapter(presenter);
        youhuiAdapter=new ReturnAirDetailAdapter(presenter);
        governmentAdapter=new ReturnAirDetailGovernmentAdapter(presenter);
        rl_forecast_money= (RelativeLayout) view.findViewById(R.id.rl_forecast_money);
        // For any other process name lottieLike stays null.
        if (appId.equals("com.dorravo.feiba")) {
            lottieLike = (LottieAnimationView) view.findViewById(R.id.lottie_likeanim);
            lottieLike.playAnimation();
            lottieLike.setVisibility(View.VISIBLE);
        } else {
            progress_air.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载布局视图
     *
     * @return View
     */
    @Override
    protected View inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the returned view goes back to the base
        // class.
        return layoutInflater.inflate(R.layout.fragment_airdetail, null, false);
    }

    /*
     * 设置presenter
     */
    public void setPresenter(ReturnnAirDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 单选框的切换
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each branch records seatType and hides the more, bottom and offer rows. It then shows
        // the shortened list when there are two or more fares and more was not pressed, otherwise
        // the full list. With no fares and every request counted down to 0, it shows the empty
        // state.
        if(isNetFinish==1){
            switch (i){
                case R.id.rb_economy:
                    seatType="1";
                    setHide();
                    if (flightTicketWithPriceList.size() > 0) {
                        // E.g. 5 economy fares with 2 in onePriceList: the 2 are shown sorted by
                        // price, then setGengduo compares 5 with the adapter's 2 and shows the
                        // more row.
                        if(flightTicketWithPriceList.size()>=2&&!isCleckEconomic){
                            collections(onePriceList);
                        }else{
                            collections(flightTicketWithPriceList);
                        }
                        setGengduo(flightTicketWithPriceList,isCleckEconomic);     //判断更多是否可显示
                    }else{
                        // An empty list while the counter is above 0 leaves the rows hidden and
                        // lists nothing yet.
                        if(countAtomitInteger.get()==0){
                            initLayListEndsLoading(2, false,false,true);
                        }
                    }
                    break;
                // Same flow as economy, using businessList, twoPriceList and isCleckBusiness.
                case R.id.rb_business:
                    seatType="2";
                    setHide();
                    if (businessList.size() > 0) {
                        if(businessList.size()>=2&&!isCleckBusiness){
                            collections(twoPriceList);
                        }else{
                            collections(businessList);
                        }
                        setGengduo(businessList,isCleckBusiness);     //判断更多是否可显示
                    }else{
                        if(countAtomitInteger.get()==0){
                            initLayListEndsLoading(2, false,false,true);
                        }
                    }
                    break;
                // Same flow as economy, using firstList, threePriceList and isCleckFirst.
                case R.id.rb_the_first:
                    seatType="3";
                    setHide();
                    if (firstList.size() > 0) {
                        if(firstList.size()>=2&&!isCleckFirst){
                            collections(threePriceList);
                        }else{
                            collections(firstList);
                        }
                        setGengduo(firstList,isCleckFirst);     //判断更多是否可显示
                    }else{
                        if(countAtomitInteger.get()==0){
                            initLayListEndsLoading(2, false,false,true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The retry handler repeats stepView's requests: government fares, or a re-checked radio for
     * the current seatType and one request per stored channel. It reuses channelList from stepView
     * and leaves countAtomitInteger as it is.
     */
    private void initNetworkManager() {
        // 点击网络刷新，
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // The list area is put back into its loading state before the requests go out.
                initLayListEndsLoading(1, true, true, false);
                if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
                    ll_seat_classname.setVisibility(View.GONE);
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    presenter.getGovernmentSeatInfo(orderId);
                } else {
                ll_seat_classname.setVisibility(View.VISIBLE);
                tv_government_adopt.setVisibility(View.GONE);


                if (seatType.equals("1")) {
                    rb_economy.setChecked(true);
                } else if (seatType.equals("2")) {
                    rb_business.setChecked(true);
                } else {
                    rb_the_first.setChecked(true);
                }

                if (channelList != null && channelList.size() > 0) {
                    for (int i = 0; i < channelList.size(); i++) {
                        FlightSearchParams flightSearchParams = new FlightSearchParams();
                        flightSearchParams.setFlightId(orderId);
                        flightSearchParams.setSeatClassType("-1");
                        flightSearchParams.setChannelId(channelList.get(i));
                        flightSearchParams.setFrom(SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwocode"));
                        flightSearchParams.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext, "typeStyle"));
                        flightSearchParams.setTo(SharedPreferencesUtils.getOrderData(mContext, "airStartcityOnecode"));
                        presenter.getSeatsbyChannelIdList(GsonTools.createGsonString(flightSearchParams), flightSearchParams);
                    }
                }
                }
            }
        });
    }

    /**
     * Called at the start of every class switch so rows from the previous class do not stay
     * visible; setGengduo may show the more row again.
     */
    private void setHide() {
        rl_gengduo.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.GONE);
        rl_youhui.setVisibility(View.GONE);
    }

    /**
     * The more row is shown only when the full list has at least two fares, its size differs from
     * what economyAdapter holds, and it was not expanded before; e.g. full 2 and shown 2 keep it
     * hidden. A click marks the class expanded, sorts the full list in place and shows it.
     */
    public void setGengduo(final List<AirDetailsPagerResponse> returnAirDetailDateList, final boolean isClick) {
        if (returnAirDetailDateList.size()>=2&&returnAirDetailDateList.size() != economyAdapter.getDatas().size()&&!isClick) {
            rl_gengduo.setVisibility(View.VISIBLE);
            rl_gengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The expanded flag is chosen by seatType at click time, not by the list
                    // captured in the listener.
                    if(seatType.equals("1")){
                        isCleckEconomic=true;
                    }else if(seatType.equals("2")){
                        isCleckBusiness=true;
                    } else if(seatType.equals("3")){
                        isCleckFirst=true;
                    }
                    // 按价格从低到高排序
                    Collections.sort(returnAirDetailDateList, new Comparator<AirDetailsPagerResponse>() {
                        @Override
                        public int compare(AirDetailsPagerResponse response, AirDetailsPagerResponse response1) {
                            return Double.valueOf(response.getPrice()).compareTo(Double.valueOf(response1.getPrice()));
                        }
                    });
                    // All classes share economyAdapter, so the expanded list replaces whatever it
                    // showed before.
                    economyAdapter.setDatas(returnAirDetailDateList);
                    rl_gengduo.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sorts the given list itself, ascending by price compared as Double, e.g. 680 before 1020, so
     * the field list keeps that order. It then shows the list through economyAdapter and reports
     * the list state via initLayListEndsLoading(2, false, false, false).
     */
    private void collections(final List<AirDetailsPagerResponse> returnAirDetailDateList){
        // 按价格从低到高排序
        Collections.sort(returnAirDetailDateList, new Comparator<AirDetailsPagerResponse>() {
            @Override
            public int compare(AirDetailsPagerResponse response, AirDetailsPagerResponse response1) {
                return Double.valueOf(response.getPrice()).compareTo(Double.valueOf(response1.getPrice()));
            }
        });
        economyAdapter.setDatas(returnAirDetailDateList);
        recycle_list.setAdapter(economyAdapter);
        recycle_list.setVisibility(View.VISIBLE);
        initLayListEndsLoading(2, false, false, false);
    }
}
