/*
 * Runs the train ticket search form: departure and arrival cities, travel date, business or
 * private trip, and a switch flag. Most of its state goes through SharedPreferences keys that
 * other screens read or write. Examples are "trainCityType" and the
 * "trainCityStart"/"trainCityEnd" pairs filled by the city picker, "trainDate" set by the date
 * screen, "typeStyle" and "GDisChecked". City picks return through onActivityResult, and the date
 * comes back when the fragment is shown again. The banner shows only stored ads of type "3" and
 * reports their ids through the presenter. Search and the city swap are left to the presenter.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.TrainPresenter;
import com.dorravo.feiba.utils.GlideImageLoader;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.SwitchButton;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TrainFragment extends BaseFragment implements View.OnClickListener,OnBannerListener {
    public RelativeLayout rl_back;
    public RadioGroup rg_business_private;
    public RelativeLayout rl_go_city;
    public RelativeLayout rl_arrive_city;
    public TextView tv_go_city;
    public TextView tv_arrive_city;
    public TextView tv_search;
    public TextView tv_train_go_date;
    public TextView tv_train_go_date_week;
    public LinearLayout ll_train_date;
    public FrameLayout fl_change_city;
    public ImageView iv_train_change_icon;
    private Banner banner;
    public ImageView iv_train;
    public RelativeLayout rl_the_ticket_order_train;
    public SwitchButton switchButton;
    public Animation animleft;
    public Animation animright;
    public int animalend;
    /**
     * These mirror the text of the two city views and are refreshed at the end of stepView and
     * after each city pick.
     */
    public String cityOne;
    public String cityDouble;
    public String citystartcode;
    public int cityType = 0; //0: From the city and 1 : to the city
    public Handler handler = new Handler();
    public String cityendcode = "";//The code of the arrival city
    public List<EventBean> eventBeanList = new ArrayList<EventBean>();
    /**
     * Filled in step with the banner image list, so a banner position indexes the matching entry.
     */
    private List<EventBean> beanList = new ArrayList<>();
    public TrainPresenter presenter;

    public TrainFragment() {
    }

    public static TrainFragment newInstance() {
        TrainFragment fragment = new TrainFragment();
        fragment.setPresenter(new TrainPresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        rl_go_city.setOnClickListener(this);
        rl_arrive_city.setOnClickListener(this);
        ll_train_date.setOnClickListener(this);
        fl_change_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_the_ticket_order_train.setOnClickListener(this);

        // A fragment built with the bare constructor has no presenter, so one is created here
        // before initDataWay runs.
        if (presenter == null) {
            presenter = new TrainPresenter(this);
        }
        if (presenter != null) {
            presenter.initDataWay();
        }
        cityOne = tv_go_city.getText().toString();
        cityDouble = tv_arrive_city.getText().toString();

        // Each setup resets the trip type to "0", which matches the first radio button being
        // checked below.
        SharedPreferencesUtils.putOrderData(mContext,"typeStyle","0");

        //初始化图片
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext,EventBean.class,"eventResponseList");
        List<String> imgList = new ArrayList<>();
        List<String> eventIds = new ArrayList<>();
        if(eventBeanList!=null&&eventBeanList.size()>0){
            for (int i = 0;i<eventBeanList.size();i++){
                // Only entries of type "3" become banner images, and their ids are collected in
                // the same order. For example, 5 stored entries with two of type "3" give a
                // two-image banner and one report with two ids. If the stored list is null or
                // empty, neither the banner nor the static image has its visibility changed.
                if(eventBeanList.get(i).getAdvertisementType().equals("3")){
                    imgList.add(eventBeanList.get(i).getImgUrl());
                    beanList.add(eventBeanList.get(i));
                    eventIds.add(eventBeanList.get(i).getEventId());
                }
            }
            if(imgList.size()>0){
                iv_train.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                // The delay is in milliseconds, so slides advance every 3 seconds.
                banner.setDelayTime(3000);
                banner.setImages(imgList).setBannerStyle(2).setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(this).start();
                //上报banner展示
                EventBannerShow eventBeanShow = new EventBannerShow();
                eventBeanShow.setEventIds(eventIds);
                presenter.bannerShow(GsonTools.createGsonString(eventBeanShow),eventBeanShow);
            }else{
                iv_train.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        }

        // This check runs before the listener is registered, so it does not fire the listener.
        // That is why "typeStyle" is written directly above.
        RadioButton radio = (RadioButton)rg_business_private.getChildAt(0);
        radio.setChecked(true);

        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The selected radio sets both the search button label and "typeStyle": "0" for
                // business and "1" for private.
                switch (checkedId){
                    case R.id.radio_business:
                        tv_search.setText("公务出行");
                        SharedPreferencesUtils. putOrderData(mContext,"typeStyle","0");
                        break;
                    case R.id.radio_private:
                        tv_search.setText("私人旅游");
                        SharedPreferencesUtils. putOrderData(mContext,"typeStyle","1");
                        break;
                }
            }
        });
    }

    @Override
    protected void initView(View view) {

        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });

        banner = (Banner) view.findViewById(R.id.banner);

        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        rg_business_private = (RadioGroup) view.findViewById(R.id.rg_business_private);
        rl_go_city = (RelativeLayout) view.findViewById(R.id.rl_go_city);
        rl_arrive_city = (RelativeLayout) view.findViewById(R.id.rl_arrive_city);
        tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
        tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_train_go_date = (TextView) view.findViewById(R.id.tv_train_go_date);
        tv_train_go_date_week = (TextView) view.findViewById(R.id.tv_train_go_date_week);
        ll_train_date = (LinearLayout) view.findViewById(R.id.ll_train_date);
        fl_change_city = (FrameLayout) view.findViewById(R.id.fl_change_city);
        iv_train_change_icon = (ImageView) view.findViewById(R.id.iv_train_change_icon);
        iv_train = (ImageView) view.findViewById(R.id.iv_train);
        rl_the_ticket_order_train = (RelativeLayout) view.findViewById(R.id.rl_the_ticket_order_train);

        // Clearing the flag on every view creation means the switch starts unchecked in onResume
        // unless it is toggled again.
        SharedPreferencesUtils.clear(mContext,"GDisChecked");
        switchButton = (SwitchButton)view.findViewById(R.id.switch_button);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtils.putOrderData(mContext,"GDisChecked","1" );
                } else {
                    SharedPreferencesUtils.putOrderData(mContext,"GDisChecked","0" );
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any value other than exactly "1", including null or empty, shows the switch as off.
        String flag = SharedPreferencesUtils.getOrderData(mContext,"GDisChecked");
        if(flag==null||flag.length()==0||!flag.equals("1")){
            switchButton.setChecked(false);
        }else{
            switchButton.setChecked(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the date and the switch state are re-read from
        // preferences that other screens may have changed while it was hidden.
        if(!hidden){
            getDataRes();
            String flag = SharedPreferencesUtils.getOrderData(mContext,"GDisChecked");
            if(flag==null||flag.length()==0||!flag.equals("1")){
                switchButton.setChecked(false);
            }else{
                switchButton.setChecked(true);
            }
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train, container, false);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_city:
                cityType = 0;
                SharedPreferencesUtils.putOrderData(mContext,"trainCityType","出发城市" );
                // cityType records which row was tapped, so that onActivityResult knows which
                // preference pair to apply.
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.APPTRAINCITY, BaseActivity.ANIM_WX);
                break;
            case R.id.rl_arrive_city:
                cityType = 1;
                SharedPreferencesUtils.putOrderData(mContext,"trainCityType","到达城市" );
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.APPTRAINCITY, BaseActivity.ANIM_WX);
                break;
            case R.id.tv_search:
                // "isEndorse" is reset to "0" before every search started from this form.
                SharedPreferencesUtils.putOrderData(mContext,"isEndorse","0" );
                presenter.searchBtn();
                break;
            case R.id.fl_change_city:
                presenter.Switchs();
                break;
            case R.id.rl_back:
                sendBackBroadcast();
                break;
            case R.id.ll_train_date:
                // "dataType" tells the date screen which date it is choosing. The result is read
                // back in getDataRes when this fragment is shown again.
                SharedPreferencesUtils.putOrderData(mContext,"dataType","trainDataStart" );
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_the_ticket_order_train:
                // Opens the main screen with "orderListHome" set to "2" and finishes the host
                // activity, so Back does not return to this form.
                Intent trainOrderList = new Intent(mContext,MainActivity.class);
                trainOrderList.putExtra("orderListHome","2");
                startActivity(trainOrderList);
                mContext.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are not read here; the pick arrives through
        // preferences. cityType limits which pair applies. After an arrival pick, cityType is 1,
        // so only the end pair is read, and it is then reset to 0.
        if (SharedPreferencesUtils.getOrderData(mContext,"trainCityStart").length() != 0&&cityType ==0) {
            tv_go_city.setText(SharedPreferencesUtils.getOrderData(mContext,"trainCityStart"));
            citystartcode = SharedPreferencesUtils.getOrderData(mContext,"trainCityStartCode");
        }
        if (SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd").length() != 0&&cityType ==1) {
            // Resetting cityType here makes 0 the default again for the next result.
            cityType = 0;
            tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(mContext,"trainCityEnd"));
            cityendcode = SharedPreferencesUtils.getOrderData(mContext,"trainCityEndCode");
        }
        cityOne = tv_go_city.getText().toString();
        cityDouble = tv_arrive_city.getText().toString();
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Updates the date and weekday labels only when "trainDate" is non-empty, so an empty value
     * leaves the current labels unchanged.
     */
    private void getDataRes() {
        if(SharedPreferencesUtils.getOrderData(mContext,"trainDate").length()!=0){
            tv_train_go_date.setText(SharedPreferencesUtils.getOrderData(mContext,"trainDate"));
            tv_train_go_date_week.setText(SharedPreferencesUtils.getOrderData(mContext,"startweeks"));
        }

    }

    @Override
    public void OnBannerClick(int position) {

    }
}
