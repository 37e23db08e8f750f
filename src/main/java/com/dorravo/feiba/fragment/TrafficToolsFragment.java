/*
 * Lets the user pick a travel tool (flight, train or other), a departure and arrival city, a date
 * and a business or private trip, then hands those choices to the host BranchActivity. newInstance
 * attaches the presenter, initView binds the widgets, and stepView wires the listeners and seeds
 * the cached city names. Picking cities or a date stores a marker in SharedPreferencesUtils and
 * broadcasts to a picker page. When this fragment is shown again, onHiddenChanged reads the
 * picker's result back from the same preference keys. toolType and cityType decide which key
 * family is read and which label is updated.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.presenter.TrafficToolsPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

/**
 * 交通工具 — 填写查询条件（机票 / 火车票 / 其他交通工具），
 * 搜索时把条件封装成 TrafficToolsBean 交给 BranchActivity 并返回上一页。
 */
public class TrafficToolsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * The presenter is attached here, before any lifecycle callback runs, so stepView and onClick
     * can use it; creating the fragment any other way leaves presenter null, and only stepView
     * checks for that.
     */
    public static TrafficToolsFragment newInstance(){
        TrafficToolsFragment fragment = new TrafficToolsFragment();
        fragment.setPresenter(new TrafficToolsPresenter(fragment));
        return fragment;
    }

    private TrafficToolsPresenter presenter;


    private void setPresenter(TrafficToolsPresenter presenter) {
        this.presenter = presenter;
    }

    //控件定义
    public RadioGroup radio_group_fly,rg_business_private;
    public ImageView image_sign;//交换标记
    private View view_fly,view_train;
    public TextView ordersearch_cityone;//出发城市
    public TextView ordersearch_citydouble;//到达城市
    private LinearLayout ordersearch_cityonell,ordersearch_citydoublell;//出发城市和到达城市
    public TextView ordersearch_cityonecode;//出发城市三字码
    public TextView ordersearch_citydoublecode;//到达城市三字码
    public TextView ordersearch_dataonestxts,ordersearch_dataonesweeks;//出发日期和星期
    private LinearLayout ordersearch_dataones;
    public FrameLayout ordersearch_citychange;//交换位置
    public ImageView iv_train_change_icon;
    public TextView ordersearch_datasearch;//搜索

    /**
     * Set by the city clicks in onClick and read by onHiddenChanged to decide which label the
     * picker result fills; the arrival branch there resets it to 0.
     */
    private int cityType=0;//0是出发地 1是目的地
    /**
     * Chooses the preference key family: 1 uses citystart/cityend keys and the flight city list,
     * while 2 and 3 share the trainCity* keys and the train city list.
     */
    public int toolType=1;//1 是机票 2是火车票 3是其他交通工具
    private int goBackType=1;//1是因公 2是因私
    /**
     * Takes priority over the city refresh in onHiddenChanged, so returning from the date page
     * never overwrites the cities.
     */
    private int dateType=0;//1表示从日期选择页返回
    public int animalend =0;//动画是否结束
    public Animation animleft;//左移动画
    public Animation animright;//右移动画
    public String cityOne,cityDouble;//出发、到达城市名称
    /**
     * Together with cityendcode, sent as-is in the search bean; it is updated by the tool-type
     * listener and by onHiddenChanged, never by the swap button handler in this class.
     */
    public String citystartcode;// 城市三字码
    public String cityendcode="";//城市三字码
    public Handler handler = new Handler();

    @Override
    protected void stepView() {
        // Listeners are wired before the presenter runs; the names are cached afterwards so they
        // match whatever the labels hold once initDataWay has returned.
        initOnclick();
        if(null!=presenter){
            presenter.initDataWay();
        }
        cityOne = ordersearch_cityone.getText().toString();
        cityDouble = ordersearch_citydouble.getText().toString();
        //交通工具单选按钮
        ((RadioButton)radio_group_fly.getChildAt(0)).setChecked(true);
        radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tool change resets both cities to a fixed default pair and overwrites the
                // stored picker keys, so earlier choices are dropped. An id outside the three
                // cases leaves the fields unchanged, and only the code labels are refreshed.
                switch (checkedId){
                    case R.id.rb_one_way://机票
                        toolType = 1;
                        image_sign.setBackgroundResource(R.mipmap.home_siteexchange_icon);
                        SharedPreferencesUtils.putOrderData(mContext, "citystart", "杭州");
                        SharedPreferencesUtils.putOrderData(mContext,"citystartcode","HGH");
                        SharedPreferencesUtils.putOrderData(mContext, "cityend", "北京");
                        SharedPreferencesUtils.putOrderData(mContext,"cityendcode","PEK");
                        ordersearch_cityone.setText("杭州");
                        ordersearch_citydouble.setText("北京");
                        citystartcode= "HGH";
                        cityendcode="PEK";
                        cityOne = "杭州";
                        cityDouble = "北京";
                        break;
                    case R.id.back_and_forth://火车票
                        toolType = 2;
                        image_sign.setBackgroundResource(R.mipmap.train_siteexchange_icon);
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", "杭州");
                        SharedPreferencesUtils.putOrderData(mContext,"trainCityStartCode", "hzh");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", "上海");
                        SharedPreferencesUtils.putOrderData(mContext,"trainCityEndCode","shh");
                        ordersearch_cityone.setText("杭州");
                        ordersearch_citydouble.setText("上海");
                        // The train codes are read back from the keys just written, so the fields
                        // hold whatever the preference store returns for them.
                        citystartcode= SharedPreferencesUtils.getOrderData(mContext,"trainCityStartCode");
                        cityendcode=SharedPreferencesUtils.getOrderData(mContext,"trainCityEndCode");
                        cityOne = "杭州";
                        cityDouble = "上海";
                        break;
                    case R.id.inter_more://其他交通工具
                        toolType = 3;
                        image_sign.setBackgroundResource(R.mipmap.other_exchange);
                        // Other transport reuses exactly the train keys and defaults; only
                        // toolType and the exchange icon differ from the train case.
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", "杭州");
                        SharedPreferencesUtils.putOrderData(mContext,"trainCityStartCode", "hzh");
                        SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", "上海");
                        SharedPreferencesUtils.putOrderData(mContext,"trainCityEndCode","shh");
                        ordersearch_cityone.setText("杭州");
                        ordersearch_citydouble.setText("上海");
                        citystartcode= SharedPreferencesUtils.getOrderData(mContext,"trainCityStartCode");
                        cityendcode=SharedPreferencesUtils.getOrderData(mContext,"trainCityEndCode");
                        cityOne = "杭州";
                        cityDouble = "上海";
                        break;
                }
                // the code labels follow the reset cities' codes
                ordersearch_cityonecode.setText(citystartcode);
                ordersearch_citydoublecode.setText(cityendcode);
            }
        });
        ((RadioButton)rg_business_private.getChildAt(0)).setChecked(true);
        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio_business:
                        goBackType = 1;
                        break;
                    case R.id.radio_private:
                        goBackType = 2;
                        break;
                }
            }
        });
    }

    private void initOnclick() {
        //出发城市
        ordersearch_cityonell.setOnClickListener(this);
        //到达城市
        ordersearch_citydoublell.setOnClickListener(this);
        //日期
        ordersearch_dataones.setOnClickListener(this);
        //搜索
        ordersearch_datasearch.setOnClickListener(this);
        //交换
        ordersearch_citychange.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        radio_group_fly = view.findViewById(R.id.radio_group_fly);
        rg_business_private = view.findViewById(R.id.rg_business_private);
        image_sign = view.findViewById(R.id.image_sign);
        view_fly = view.findViewById(R.id.view_fly);
        view_train = view.findViewById(R.id.view_train);
        ordersearch_cityone = view.findViewById(R.id.ordersearch_cityone);
        ordersearch_citydouble = view.findViewById(R.id.ordersearch_citydouble);
        ordersearch_cityonell = view.findViewById(R.id.ordersearch_cityonell);
        ordersearch_citydoublell = view.findViewById(R.id.ordersearch_citydoublell);
        ordersearch_cityonecode = view.findViewById(R.id.ordersearch_cityonecode);
        ordersearch_citydoublecode = view.findViewById(R.id.ordersearch_citydoublecode);
        ordersearch_dataonestxts = view.findViewById(R.id.ordersearch_dataonestxts);
        ordersearch_dataonesweeks = view.findViewById(R.id.ordersearch_dataonesweeks);
        ordersearch_dataones = view.findViewById(R.id.ordersearch_dataones);
        ordersearch_citychange = view.findViewById(R.id.ordersearch_citychange);
        iv_train_change_icon = view.findViewById(R.id.iv_train_change_icon);
        ordersearch_datasearch = view.findViewById(R.id.ordersearch_datasearch);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_traffic_tools, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ordersearch_citychange:
                presenter.Switchs();
                break;
            // The marker text tells the city list which side is being picked; flights write it
            // under cityType, while train and other transport write it under trainCityType.
            case R.id.ordersearch_cityonell:    //出发城市
                cityType = 0;
                if(toolType == 1){//机票
                    SharedPreferencesUtils.putOrderData(mContext,"cityType","出发城市");
                    sendGoBroadcast(BranchActivity.CITYLIST);
                } else {
                    SharedPreferencesUtils.putOrderData(mContext,"trainCityType","出发城市");
                    sendGoBroadcast(BranchActivity.APPTRAINCITY);
                }
                break;
            case R.id.ordersearch_citydoublell:  //到达城市
                cityType = 1;
                if(toolType == 1){
                    //机票
                    SharedPreferencesUtils.putOrderData(mContext,"cityType","到达城市");
                    sendGoBroadcast(BranchActivity.CITYLIST);
                } else {
                    SharedPreferencesUtils.putOrderData(mContext,"trainCityType","到达城市");
                    sendGoBroadcast(BranchActivity.APPTRAINCITY);
                }
                break;
            case R.id.ordersearch_dataones:
                dateType = 1;
                // Tags the date request as coming from this page; the chosen date comes back under
                // trainDate whatever the tool type is.
                SharedPreferencesUtils.putOrderData(mContext,"dataType","trafficTool");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.ordersearch_datasearch:
                // Numeric state is sent as strings, e.g. toolType 2 becomes "2" and goBackType 1
                // becomes "1". Cities, date and weekday are taken from the labels as shown, while
                // the codes come from the fields.
                TrafficToolsBean trafficToolsBean = new TrafficToolsBean();
                trafficToolsBean.setToolType(toolType+"");
                trafficToolsBean.setGoBackType(goBackType+"");
                trafficToolsBean.setGoCity(ordersearch_cityone.getText().toString());
                trafficToolsBean.setDesCity(ordersearch_citydouble.getText().toString());
                trafficToolsBean.setGoDate(ordersearch_dataonestxts.getText().toString());
                trafficToolsBean.setFromCityCode(citystartcode);
                trafficToolsBean.setToCityCode(cityendcode);
                trafficToolsBean.setWeeks(ordersearch_dataonesweeks.getText().toString());
                ((BranchActivity)mContext).setTrafficToolsBean(trafficToolsBean);
                sendBackBroadcast();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the showing transition updates anything; hiding goes straight to the super call.
        if(!hidden){
            initTitleManagerBaseFrament("交通工具");
            managerincl.rl_search.setVisibility(View.GONE);
            if(dateType == 1){//出发日期
                dateType = 0;
                // An empty stored date leaves the current date and weekday labels as they are.
                if (SharedPreferencesUtils.getOrderData(mContext,"trainDate").length()!=0){
                    ordersearch_dataonestxts.setText(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
                    ordersearch_dataonesweeks.setText(SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
                }
            }else{
                //出发城市
                if (toolType == 1){//机票
                    // Because cityType stays 0 by default, every plain return to this page reloads
                    // the departure city from preferences when that key is non-empty. After a tool
                    // reset this is the same 杭州 value that was just written.
                    if (SharedPreferencesUtils.getOrderData(mContext,"citystart").length()!=0 && cityType == 0){//出发
                        ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext,"citystart"));
                        citystartcode= SharedPreferencesUtils.getOrderData(mContext,"citystartcode");
                        ordersearch_cityonecode.setText(citystartcode);
                    }
                    //到达城市
                    if (SharedPreferencesUtils.getOrderData(mContext,"cityend").length()!=0 && cityType == 1){//到达
                        // The arrival branch resets the side back to departure, so the next return
                        // refreshes the departure city unless arrival is clicked again.
                        cityType = 0;
                        ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext,"cityend"));
                        cityendcode=SharedPreferencesUtils.getOrderData(mContext,"cityendcode");
                        ordersearch_citydoublecode.setText(cityendcode);
                    }
                } else if (toolType == 2 || toolType == 3){//火车票/其他交通工具
                    //出发城市
                    if (SharedPreferencesUtils.getOrderData(mContext,"trainCityStart").length()!=0 && cityType == 0){//出发
                        ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(mContext,"trainCityStart"));
                        citystartcode= SharedPreferencesUtils.getOrderData(mContext,"trainCityStartCode");
                        ordersearch_cityonecode.setText(citystartcode);
                    }
                    //到达城市
                    if (SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd").length()!=0 && cityType == 1){//到达
                        cityType = 0;
                        ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd"));
                        cityendcode=SharedPreferencesUtils.getOrderData(mContext,"trainCityEndCode");
                        ordersearch_citydoublecode.setText(cityendcode);
                    }
                }
            }
            // The cached names are re-read from the labels on every show, so they follow whichever
            // branch above last changed the text.
            cityOne = ordersearch_cityone.getText().toString();
            cityDouble = ordersearch_citydouble.getText().toString();
        }
        super.onHiddenChanged(hidden);
    }

}
