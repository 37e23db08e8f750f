/*
 * Builds a flight-order header as a compound LinearLayout. It inflates head_orderwrite_poli into
 * itself, caches the child views in fields, and offers setters that write text, load icons with
 * Glide, switch visibility or attach click listeners. Every constructor runs initView before
 * returning, so each setter's target field is already assigned when callers reach it. The views
 * fall into three groups: a single-flight block (unsuffixed fields), an outbound leg (suffix _one)
 * and a return leg (suffix _two). setIsBackForth decides whether ll_only_one or ll_double is
 * shown. Each Glide load is tied to the Context stored at construction.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 自定义控件初始化
 */
public class WidgeOrderWriteView extends LinearLayout {

    /**
     * Stored before init runs, because initView inflates with this field rather than the
     * parameter, and every Glide call here binds its image load to it.
     */
    private Context context;
    private View view;

    /**
     * Views of the single-flight block; initView assigns them during construction, and callers may
     * also use these public fields directly besides the setters below.
     */
    public TextView orderwrite_flightNumber;
    public ImageView order_write_stop_icon;
    public ImageView image_fly_sign;
    public TextView orderwrite_planeType;
    public TextView orderwrite_seattype;
    public TextView orderwrite_meal_type;
    public TextView orderwrite_datas;
    public TextView airdetail_timestart;
    public TextView airdetail_timend;
    public TextView airdetail_longsday;
    public TextView airdetail_spacestart;
    public TextView airdetail_spacend;
    public TextView orderwrite_prize;
    public TextView orderwrite_oilprize;
    public TextView orderwrite_backdetail;
    public ImageView orderwrite_back_icons;
    public ImageView head_airdetail_stop_icon;
    public TextView orderwrite_stopspace;
    public TextView orderwrite_serviceprize;
    public TextView orderwrite_resultchose;
    public RelativeLayout orderwrite_resultchose_lays;
    public LinearLayout orderwrite_topsdetailly;

    public RelativeLayout rl_check_msg;
    public ImageView image_government;

    public TextView airlist_days;

    /**
     * ll_only_one and ll_double are switched as a pair by setIsBackForth; tv_placeholder,
     * ll_go_content and ll_content_two are switched together by setIsShowBigContent.
     */
    public LinearLayout ll_only_one;
    private TextView tv_placeholder;
    public LinearLayout ll_double;
    public LinearLayout ll_detail;
    public LinearLayout ll_go_content;
    private LinearLayout ll_content_two;
    //去

    public TextView tv_go_city_time;
    /**
     * Outbound leg (suffix _one), written by setGoCityTime, initTimeStart, initSpaceStart,
     * initTimeEnd, initSpacEnd, initLongDays and initGoFlyMsg.
     */
    public TextView airdetail_timestart_one;
    public TextView airdetail_spacestart_one;
    public TextView airdetail_timend_one;
    public LinearLayout airdetail_midlay_one;
    public ImageView head_airdetail_stop_icon_one;
    public TextView airdetail_spacend_one;
    public TextView airdetail_longsday_one;
    public TextView tv_go_fly_msg;
    public TextView tv_share_go_company;
    public TextView share_to_company;
    private LinearLayout ll_orderwrite_go_share;
    public ImageView image_go_fly_sign;
    public ImageView image_main_fly_sign;

    //回
    public TextView tv_back_city_time;
    /**
     * Return leg (suffix _two), mirroring the outbound fields and written by the initBack... and
     * setBack... methods.
     */
    public TextView airdetail_timestart_two;
    public TextView airdetail_spacestart_two;
    public TextView airdetail_timend_two;
    public LinearLayout airdetail_midlay_two;
    public ImageView head_airdetail_stop_icon_two;
    public TextView airdetail_spacend_two;
    public TextView airdetail_longsday_two;
    public TextView tv_return_fly_msg;
    public TextView tv_share_back_company;
    public TextView tv_go_share;
    public TextView tv_back_share;
    private LinearLayout ll_orderwrite_back_share;
    public ImageView image_back_fly_sign;
    public ImageView image_main_fly_go_sign;
    public ImageView image_main_fly_back_sign;
    public TextView orderwrite_share_from;
    public TextView orderwrite_share_to;
    public LinearLayout orderwrite_share_ll;
    public LinearLayout ll_meal_type;


    /**
     * All three constructors end in the same init, so the child views exist whether the widget is
     * created in code (attrs null) or inflated from XML.
     */
    public WidgeOrderWriteView(Context context) {
        super(context);
        this.context = context;
        // The field must be assigned before init: initView reads this.context, so swapping these
        // lines would inflate with a null context.
        init(context, null);
    }

    public WidgeOrderWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public WidgeOrderWriteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
    }

    /**
     * view初始化
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // initView has to run first, since every setter dereferences a field that is only assigned
        // there.
        initView();
        stepView();
    }

    /**
     * 航班号初始化
     */
    public void initflightNumber(String flightNumber) {
        orderwrite_flightNumber.setText(flightNumber);
    }
    /**
     * 航班号初始化
     */
    public void initMainflightNumber(String flightNumber) {
        // Writes share_to_company, which initView looks up among the outbound-leg views, not
        // orderwrite_flightNumber.
        share_to_company.setText(flightNumber);
    }

    /**
     * 航班Icon
     */
    public void initImageSign(String url) {
        // Glide loads asynchronously, so the icon appears some time after this returns; a new load
        // into the same ImageView replaces the earlier request for it.
        Glide.with(context).load(url).into(image_fly_sign);
    }
    /**
     * 航班Icon
     */
    public void initImageMainSign(String url) {
        // The six icon setters differ only in their target view: image_fly_sign and
        // image_main_fly_sign for the single-flight block, and a plain and a main icon for each of
        // the outbound and return legs.
        Glide.with(context).load(url).into(image_main_fly_sign);
    }
    /**
     * 航班Icon
     */
    public void initGoImageSign(String url) {
        Glide.with(context).load(url).into(image_go_fly_sign);
    }
    /**
     * 航班Icon
     */
    public void initGoMainImageSign(String url) {
        Glide.with(context).load(url).into(image_main_fly_go_sign);
    }
    /**
     * 航班Icon
     */
    public void initBackImageSign(String url) {
        Glide.with(context).load(url).into(image_back_fly_sign);
    }
    /**
     * 航班Icon
     */
    public void initBackMainImageSign(String url) {
        Glide.with(context).load(url).into(image_main_fly_back_sign);
    }

    /**
     * 初始化机型
     * @param planeType
     */
    public void initplaneType(String planeType) {
        orderwrite_planeType.setText(planeType);
    }

    /**
     * 始发
     */
    public void initspacestart(String startspaces) {
        airdetail_spacestart.setText(startspaces);
    }

    /**
     * 到达
     */
    public void initspacend(String spaceend) {
        airdetail_spacend.setText(spaceend);
    }

    /**
     * 始发时间
     */
    public void inittimestart(String startTime) {
        airdetail_timestart.setText(startTime);
    }

    /**
     * 到达时间
     */
    public void inittimeend(String endTime) {
        airdetail_timend.setText(endTime);
    }

    /**
     * 座位类型初始化
     * @param settype
     */
    public void initSettype(String settype) {
        orderwrite_seattype.setText(settype);
    }

    /**
     * 餐食初始化
     * @param mealtype
     */
    public void initMealtype(String mealtype) {
        orderwrite_meal_type.setText(mealtype);
    }

    /**
     * 初始化出行时间   日期以及航程(例：中-日航)
     * @param datas
     */
    public void initDatas(String datas) {
        orderwrite_datas.setText(datas);
    }

    /**
     * 价钱标示初始化
     * @param prize
     */
    public void initPrizes(String prize) {
        orderwrite_prize.setText(prize);
    }

    /**
     * 燃油价钱标示初始化
     * @param oilprize
     */
    public void initOilOPrize(String oilprize) {
        orderwrite_oilprize.setText(oilprize);
    }

    //飞行时长
    public void initlongDays(String days) {
        // initlongDays (lower-case l) writes the single-flight duration; initLongDays writes the
        // outbound leg's airdetail_longsday_one.
        airdetail_longsday.setText(days);
    }
    /**
     * 改签结果标示初始化
     * @param resultchose
     */
    public void initResultChose(String resultchose) {
        orderwrite_resultchose.setText(resultchose);
    }
    /**
     * 服务费标示初始化
     * @param serviceprize
     */
    public void initServicePrize(String serviceprize) {
        orderwrite_serviceprize.setText(serviceprize);
    }

    /**
     * 改签结果
     * @param l
     */
    public void setResultChoseLay(View.OnClickListener l) {
        // The listener goes on the whole RelativeLayout row, so a tap anywhere in it fires, not
        // only on the orderwrite_resultchose text.
        orderwrite_resultchose_lays.setOnClickListener(l);
    }

    /**
     * 退改签按钮
     * @param l
     */
    public void setTopBacks(OnClickListener l) {
        orderwrite_backdetail.setOnClickListener(l);
    }
    /**
     * 顶部背景
     */
    public void setBacksTops() {
        // Replaces the background from the layout with meorder_bg; nothing in this class puts the
        // earlier background back.
        orderwrite_topsdetailly.setBackgroundResource(R.drawable.meorder_bg);
    }

    /**
     * 返回icon
     */
    public void setBackIcon(Context context) {
        // Uses the context argument rather than the stored field, so the caller chooses which
        // context the image load is tied to.
        DataBinding.loadImageUrl(orderwrite_back_icons,R.drawable.orderwriteback_icon,context);
    }

    //一键初始化经停事件标示
    public void setStopSpaceIfVisable(Boolean isvisable) {
        // true sets ticket_arrow2 and false sets train_arrow_icon; only the image changes, never
        // the icon's visibility. A null Boolean throws NullPointerException when it is unboxed
        // here.
        if(isvisable){
            head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
        }else{
            head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
        }
    }

    public void setStopSpaceClick(View.OnClickListener l){
        // Here the listener sits on the icon itself, whereas setGoStopSpaceClick and
        // setBackStopSpaceClick attach to the surrounding midlay containers.
        head_airdetail_stop_icon.setOnClickListener(l);
    }
    /**
     * 一键初始化是否共享航班
     */

    public void initShare(String startcode,String startcity,String to,String tocode){
        // Joins the strings with no separator, in opposite orders for the two sides: code then
        // city for the origin, city then code for the destination. For example
        // initShare("AAA","CityA","CityB","BBB") shows "AAACityA" and "CityBBBB".
        orderwrite_share_from.setText(startcode+startcity);
        orderwrite_share_to.setText(to+tocode);
    }
    /**
     * 设置是否共享航班
     */

    public void setIsShare(){
        // setIsShare and setNotShare switch orderwrite_share_ll between VISIBLE and GONE; GONE
        // also gives up its layout space. setShareClickListener targets this same container.
        orderwrite_share_ll.setVisibility(VISIBLE);
    }


    public void setNotShare(){
        orderwrite_share_ll.setVisibility(GONE);
    }

    public void setShowGovernment(){
        image_government.setVisibility(VISIBLE);
    }

    public void setNotShowGovernment(){
        image_government.setVisibility(GONE);
    }

    public void setIsBackForth(boolean isOneWord){
        // true hides ll_only_one and shows ll_double, and false does the reverse, so exactly one
        // of the two blocks is visible after any call.
        if(isOneWord){
            ll_only_one.setVisibility(GONE);
            ll_double.setVisibility(VISIBLE);
        }else{
            ll_only_one.setVisibility(VISIBLE);
            ll_double.setVisibility(GONE);
        }
    }
    public void setIsShowBigContent(boolean isOneWord){
        if(isOneWord){
            // true removes the placeholder and shows both content blocks. false makes the
            // placeholder INVISIBLE rather than GONE, so it keeps its measured space while both
            // content blocks collapse.
            tv_placeholder.setVisibility(GONE);
            ll_go_content.setVisibility(VISIBLE);
            ll_content_two.setVisibility(VISIBLE);
        }else{
            tv_placeholder.setVisibility(View.INVISIBLE);
            ll_go_content.setVisibility(GONE);
            ll_content_two.setVisibility(GONE);
        }
    }

    public void setGoCityTime(String msg){
        tv_go_city_time.setText(msg);
    }

    //飞机出发时间
    public void initTimeStart(String msg){
        airdetail_timestart_one.setText(msg);
    }

    public void initSpaceStart(String msg){
        airdetail_spacestart_one.setText(msg);
    }

    //飞机到达时间
    public void initTimeEnd(String msg){
        airdetail_timend_one.setText(msg);
    }

    public void initSpacEnd(String msg){
        airdetail_spacend_one.setText(msg);
    }

    /**
     * Same arrow choice as setStopSpaceIfVisable but on the outbound icon; a null argument also
     * fails on unboxing.
     */
    public void setGoStopSpaceIfVisable(Boolean isvisable) {
        if(isvisable){
            head_airdetail_stop_icon_one.setImageResource(R.mipmap.ticket_arrow2);
        }else{
            head_airdetail_stop_icon_one.setImageResource(R.mipmap.train_arrow_icon);
        }
    }

    public void setGoStopSpaceClick(View.OnClickListener l){
        // Attaches to airdetail_midlay_one, the container around the outbound stop icon, so the
        // whole middle area responds to taps.
        airdetail_midlay_one.setOnClickListener(l);
    }

    public void initLongDays(String time){
        airdetail_longsday_one.setText(time);
    }
    public void initGoFlyMsg(String name){
        tv_go_fly_msg.setText(name);
    }

    public void initGoMainFlyMsg(String name){
        tv_share_go_company.setText(name);
    }

    public void setGoIsShowShare(boolean isShow){
        // ll_orderwrite_go_share is private, so this method is the only way for callers to show or
        // collapse the outbound share row.
        if(isShow){
            ll_orderwrite_go_share.setVisibility(VISIBLE);
        }else{
            ll_orderwrite_go_share.setVisibility(GONE);
        }
    }
    //回
    public void setBackCityTime(String time){
        tv_back_city_time.setText(time);
    }

    //飞机出发时间
    public void initBackTimeStart(String msg){
        airdetail_timestart_two.setText(msg);
    }

    public void initBackSpaceStart(String msg){
        airdetail_spacestart_two.setText(msg);
    }

    //飞机到达时间
    public void initBackTimeEnd(String msg){
        airdetail_timend_two.setText(msg);
    }

    public void initBackSpacEnd(String msg){
        airdetail_spacend_two.setText(msg);
    }

    public void setBackoStopSpaceIfVisable(Boolean isvisable) {
        // Return-leg counterpart of setGoStopSpaceIfVisable, with the same two arrow images and
        // the same failure on a null argument.
        if(isvisable){
            head_airdetail_stop_icon_two.setImageResource(R.mipmap.ticket_arrow2);
        }else{
            head_airdetail_stop_icon_two.setImageResource(R.mipmap.train_arrow_icon);
        }
    }

    public void setBackStopSpaceClick(View.OnClickListener l){
        airdetail_midlay_two.setOnClickListener(l);
    }

    public void initBackLongDays(String time){
        airdetail_longsday_two.setText(time);
    }
    public void initBackFlyMsg(String name){
        tv_return_fly_msg.setText(name);
    }

    public void initBackMainFlyMsg(String name){
        tv_share_back_company.setText(name);
    }

    public void setBackIsShowShare(boolean isShow){
        // Return-leg counterpart of setGoIsShowShare; ll_orderwrite_back_share is also private and
        // is reachable only through this method.
        if(isShow){
            ll_orderwrite_back_share.setVisibility(VISIBLE);
        }else{
            ll_orderwrite_back_share.setVisibility(GONE);
        }
    }

    public void setToReturnBacks(View.OnClickListener l){
        // rl_check_msg has no other setter, so this listener is the only behaviour callers give it
        // through this class.
        rl_check_msg.setOnClickListener(l);
    }


    /**
     * 初始化布局
     */
    private void initView(){
        // With this as the root, View.inflate attaches the layout's children to this LinearLayout
        // and returns it, so view is the widget itself and each lookup below searches the inflated
        // tree. An id absent from the layout yields null, and the matching setter would then
        // throw.
        view = View.inflate(context, R.layout.head_orderwrite_poli, this);
        ll_only_one = (LinearLayout)view.findViewById(R.id.ll_only_one);
        ll_double = (LinearLayout)view.findViewById(R.id.ll_double);
        ll_detail = (LinearLayout)view.findViewById(R.id.ll_detail);
        airlist_days = (TextView)view.findViewById(R.id.airlist_days);
        tv_placeholder = (TextView)view.findViewById(R.id.tv_placeholder);
        ll_go_content = (LinearLayout)view.findViewById(R.id.ll_go_content);
        ll_content_two = (LinearLayout)view.findViewById(R.id.ll_content_two);
        //去
        tv_go_city_time = (TextView)view.findViewById(R.id.tv_go_city_time);
        airdetail_timestart_one = (TextView)view.findViewById(R.id.airdetail_timestart_one);
        airdetail_spacestart_one = (TextView)view.findViewById(R.id.airdetail_spacestart_one);
        airdetail_timend_one = (TextView)view.findViewById(R.id.airdetail_timend_one);
        airdetail_spacend_one = (TextView)view.findViewById(R.id.airdetail_spacend_one);
        airdetail_midlay_one = (LinearLayout)view.findViewById(R.id.airdetail_midlay_one);
        head_airdetail_stop_icon_one = (ImageView)view.findViewById(R.id.head_airdetail_stop_icon_one);
        airdetail_longsday_one = (TextView)view.findViewById(R.id.airdetail_longsday_one);
        tv_go_fly_msg = (TextView)view.findViewById(R.id.tv_go_fly_msg);
        // tv_go_share and tv_back_share get no text setter here; they serve only as targets for
        // setGoShareClickListener and setBackShareClickListener.
        tv_go_share = (TextView)view.findViewById(R.id.tv_go_share);
        tv_share_go_company = (TextView)view.findViewById(R.id.tv_share_go_company);
        share_to_company = (TextView)view.findViewById(R.id.share_to_company);
        ll_orderwrite_go_share = (LinearLayout)view.findViewById(R.id.ll_orderwrite_go_share);
        image_go_fly_sign = (ImageView)view.findViewById(R.id.image_go_fly_sign);
        image_main_fly_sign = (ImageView)view.findViewById(R.id.image_main_fly_sign);
        image_main_fly_go_sign= (ImageView)view.findViewById(R.id.image_main_fly_go_sign);

        //回
        tv_back_city_time = (TextView)view.findViewById(R.id.tv_back_city_time);
        airdetail_timestart_two = (TextView)view.findViewById(R.id.airdetail_timestart_two);
        airdetail_spacestart_two = (TextView)view.findViewById(R.id.airdetail_spacestart_two);
        airdetail_timend_two = (TextView)view.findViewById(R.id.airdetail_timend_two);
        airdetail_spacend_two = (TextView)view.findViewById(R.id.airdetail_spacend_two);
        airdetail_midlay_two = (LinearLayout)view.findViewById(R.id.airdetail_midlay_two);
        head_airdetail_stop_icon_two = (ImageView)view.findViewById(R.id.head_airdetail_stop_icon_two);
        airdetail_longsday_two = (TextView)view.findViewById(R.id.airdetail_longsday_two);
        tv_return_fly_msg = (TextView)view.findViewById(R.id.tv_return_fly_msg);
        tv_back_share = (TextView)view.findViewById(R.id.tv_back_share);
        tv_share_back_company = (TextView)view.findViewById(R.id.tv_share_back_company);
        ll_orderwrite_back_share = (LinearLayout)view.findViewById(R.id.ll_orderwrite_back_share);
        image_back_fly_sign = (ImageView)view.findViewById(R.id.image_back_fly_sign);
        image_main_fly_back_sign = (ImageView)view.findViewById(R.id.image_main_fly_back_sign);

        rl_check_msg = (RelativeLayout)view.findViewById(R.id.rl_check_msg);

        head_airdetail_stop_icon = (ImageView)view.findViewById(R.id.head_airdetail_stop_icon);
        orderwrite_flightNumber = (TextView) view.findViewById(R.id.orderwrite_flightNumber);
        image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);
        orderwrite_planeType = (TextView) view.findViewById(R.id.orderwrite_planeType);
        orderwrite_seattype = (TextView) view.findViewById(R.id.orderwrite_seattype);
        ll_meal_type = (LinearLayout)view.findViewById(R.id.ll_meal_type);
        orderwrite_meal_type = (TextView) view.findViewById(R.id.orderwrite_meal_type);
        orderwrite_datas = (TextView) view.findViewById(R.id.orderwrite_datas);
        airdetail_timestart = (TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
        airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
        airdetail_spacestart = (TextView) view.findViewById(R.id.airdetail_spacestart);
        airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
        orderwrite_prize = (TextView) view.findViewById(R.id.orderwrite_prize);
        orderwrite_oilprize = (TextView) view.findViewById(R.id.orderwrite_oilprize);
        orderwrite_backdetail = (TextView) view.findViewById(R.id.orderwrite_backdetail);
        orderwrite_topsdetailly = (LinearLayout) view.findViewById(R.id.orderwrite_topsdetailly);
        orderwrite_back_icons = (ImageView) view.findViewById(R.id.orderwrite_back_icons);
        orderwrite_stopspace = (TextView)view.findViewById(R.id.orderwrite_stopspace);
        orderwrite_serviceprize = (TextView) view.findViewById(R.id.orderwrite_serviceprize);
        order_write_stop_icon = (ImageView) view.findViewById(R.id.order_write_stop_icon);
        orderwrite_share_ll = (LinearLayout) view.findViewById(R.id.orderwrite_share_ll);
        image_government = (ImageView)view.findViewById(R.id.image_government);
    }
    private void stepView(){}

    public void setShareClickListener(View.OnClickListener listener) {
        // Same container that setIsShare and setNotShare toggle; while it is GONE it receives no
        // taps.
        orderwrite_share_ll.setOnClickListener(listener);
    }
    public void setGoShareClickListener(View.OnClickListener listener) {
        tv_go_share.setOnClickListener(listener);
    }
    public void setBackShareClickListener(View.OnClickListener listener) {
        tv_back_share.setOnClickListener(listener);
    }

    public void setDetailClickListener(View.OnClickListener listener) {
        ll_detail.setOnClickListener(listener);
    }
}
