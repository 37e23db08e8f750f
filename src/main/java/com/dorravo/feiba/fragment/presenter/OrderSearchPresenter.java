/*
 * Drives a travel search form, using the order preferences (read and written through
 * SharedPreferencesUtils) as the store for its dates, weekday labels and cities. initDataWay fills
 * in defaults and refreshes stale dates, then copies the stored values into the fragment's public
 * text views and code fields. searchBtn checks those views, and searchInit saves the criteria
 * under air* keys before opening the list screen. Switchs swaps the two cities after a short
 * animation and writes the swap back to the same preferences, so the next initDataWay shows it.
 * Every method reads and writes the fragment's fields directly, so the fragment's views must exist
 * before any of them runs.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.model.OrderSearchModel;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderSearchPresenter{
    private OrderSearchFrament view;
    private OrderSearchModel model;
    private DownLoadUtils downLoadUtils;
    private ProgressDialog mProgressDialog;

    public OrderSearchPresenter(OrderSearchFrament mineFragment) {
        this.view = mineFragment;
        this.model=new OrderSearchModel(this.view);
    }
    /**
     * 埋点
     */
    public void bannerShow(String ticketDoor, EventBannerShow stayPage) {
        // Sends the banner event through the model; the reply is only logged, whatever its
        // outcome.
        model.bannerShow(ticketDoor, bannerShowListener(), stayPage);
    }

    private CommonResponseLogoListener bannerShowListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }

        };
    }

    /**
     * 车票开关
     */
    public void getTicketSearch(){
        model.getTicketSearch(getTicketSearchListener());
    }

    /**
     * Stores the first element of the returned JSON array as the ticketIsShow preference; error
     * and failure replies are only logged.
     */
    private CommonResponseLogoListener getTicketSearchListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if(response!=null){
                    JSONArray jsonArray = JSON.parseArray(response);
                    if(jsonArray!=null&&jsonArray.size()>0){
                        // The index is size minus size, which is always 0, so with three elements
                        // this reads element 0. A blank value is skipped, which keeps the stored
                        // setting.
                        String ticketIsShow = jsonArray.getString(jsonArray.size()-jsonArray.size());
                        if(!TextUtils.isEmpty(ticketIsShow)){
                            SharedPreferencesUtils.putOrderData(view.mContext, "ticketIsShow", ticketIsShow);
                        }
                    }

                }


            }
            @Override
            public void onError(String error) {
                FeibaLog.e(error);

            }
            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }

    /**
     * Repairs saved start and end dates that have gone stale. It runs the same two steps for
     * datastart/startweeks and for dataend/endweeks. First, a saved date before today is reset to
     * today with the label 今天. Second, a label still reading 今天 on a date that is not today
     * becomes 周 plus the weekday. For example, a start saved yesterday is reset to today. A start
     * set to today and reopened the next day keeps its date, since it is now in the future, but
     * its label switches to the weekday.
     */
    private void DataInit(){
        try {
            if(!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"))){
                // wayData(today, saved) is false when the saved date is earlier than today, or
                // when either string fails to parse, so an unreadable date is also reset.
                if(!wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "datastart"))){
                    SharedPreferencesUtils.putOrderData(view.mContext, "datastart",TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(view.mContext,"startweeks", "今天");
                }
                if(SharedPreferencesUtils.getOrderData(view.mContext,"startweeks").equals("今天")&&
                        !TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"))){
                    String	weeks	=	DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "startweeks",	"周"+weeks);
                }
            }
            if(!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))){
                if(!wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))){
                    SharedPreferencesUtils.putOrderData(view.mContext, "dataend",TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(view.mContext,"endweeks", "今天");
                }
                if(SharedPreferencesUtils.getOrderData(view.mContext,"endweeks").equals("今天")&&
                        !TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))){
                    String	weeks	=	DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks",	"周"+weeks);
                }
            }

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * 初始化
     */
    public void initDataWay(){
        // Defaults are written only for keys that are empty, so a user's earlier choices survive.
        // DataInit runs afterwards so that saved dates are also brought up to today.
        if(TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"))){
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart",TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(view.mContext,"startweeks", "今天");
        }

        if(TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            Calendar calendar = Calendar.getInstance(); // 得到日历
            // Calendar.add rolls over into the next month, so two days after the 30th of a 31-day
            // month gives the 1st.
            calendar.add(Calendar.DAY_OF_MONTH, 2);// 两天后
            String	weeks	=	DateUtils.getWeek(sdf.format(calendar.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "dataend",sdf.format(calendar.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext,"endweeks", "周"+weeks);
        }

        if(TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext,"citystart"))){
            SharedPreferencesUtils.putOrderData(view.mContext,	"citystart", "杭州");
            SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode", "HGH");
        }

        if(TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext,	"cityend"))){
            SharedPreferencesUtils.putOrderData(view.mContext,	"cityend", "北京");
            SharedPreferencesUtils.putOrderData(view.mContext,"cityendcode", "PEK");
        }

        DataInit();

        // Copies every stored value into the fragment. The code fields citystartcode and
        // cityendcode are set here too, because Switchs swaps from them rather than from the
        // preferences.
        view.ordersearch_dataonestxts.setText(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
        view.ordersearch_datadoubletxts.setText(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
        view.ordersearch_cityone.setText(SharedPreferencesUtils.getOrderData(view.mContext, "citystart"));
        view.ordersearch_citydouble.setText(SharedPreferencesUtils.getOrderData(view.mContext, "cityend"));
        view.ordersearch_dataonesweeks.setText(SharedPreferencesUtils.getOrderData(view.mContext,	"startweeks"));
        view.ordersearch_datadoubleweeks.setText(SharedPreferencesUtils.getOrderData(view.mContext,	"endweeks"));
        view.citystartcode = SharedPreferencesUtils.getOrderData(view.mContext,"citystartcode");
        view.cityendcode = SharedPreferencesUtils.getOrderData(view.mContext,"cityendcode");
        view.ordersearch_cityonecode.setText(SharedPreferencesUtils.getOrderData(view.mContext, "citystartcode"));
        view.ordersearch_citydoublecode.setText(SharedPreferencesUtils.getOrderData(view.mContext, "cityendcode"));
    }

    /***
     * 切换成单程布局
     * ***/
    public void WayOneBtn(){
        // Hides the return-date block and centres the departure date for a one-way trip.
        view.ordersearch_datadouble.setVisibility(View.GONE);
        view.ordersearch_dataones.setGravity(Gravity.CENTER | Gravity.BOTTOM);
    }

    /***
     * 切换成双程布局
     * ***/
    public void WayDoubleBtn(){
        // Shows the return-date block again and moves the departure date to the left so both fit.
        view.ordersearch_datadouble.setVisibility(View.VISIBLE);
        view.ordersearch_dataones.setGravity(Gravity.LEFT | Gravity.BOTTOM);
    }

    /**
     * 判断日期
     * ***/
    public boolean wayData(String timeone, String timedouble) {
        // Returns true when timeone is on or before timedouble in yyyy-MM-dd form; equal dates
        // count as true. A parse failure of either string gives false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1;
        Date dt2;
        boolean b = false;
        try {
            dt1 = sdf.parse(timeone);
            dt2 = sdf.parse(timedouble);
            if (dt1.compareTo(dt2) <= 0) {
                b = true;
            }
        } catch (ParseException e) {
            b = false;
        }
        return b;
    }

    /***
     * 判断日期样式的大小
     * ****/
    private boolean wayDatastyle(String timeone, String timedouble){
        // Returns true when timeone is on or after timedouble; as in wayData, unparseable input
        // gives false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1;
        Date dt2;
        boolean b = false;
        try {
            dt1 = sdf.parse(timeone);
            dt2 = sdf.parse(timedouble);
            if (dt1.compareTo(dt2) >= 0) {
                b = true;
            }
        } catch (ParseException e) {
            b = false;
        }
        return b;
    }

    /***
     * 搜索按钮
     * ****/
    public void searchBtn() {
        // The comparison stops the search when the departure text equals the destination field's
        // text.
        if(view.ordersearch_cityone.getText().toString().equals(view.ordersearch_citydouble.getText())){
            ToastUtils.show("出发城市和目的城市不能相同");
        }else{
            // When wayMark is 1, both dates are checked first. The search runs only if the
            // departure is on or before the return; a same-day return passes.
            if(String.valueOf(view.wayMark).equals("1")){
                if(wayData(view.ordersearch_dataonestxts.getText().toString(), view.ordersearch_datadoubletxts.getText().toString())){
                    searchInit();
                }else{
                    ToastUtils.show("返程日期不能小于出发日期");
                }
            }else{
                searchInit();
            }
        }
    }

    private void searchInit(){
        try {
            // airMark is always reset to "0" here. airEndtime and airEndtimeweek are written only
            // when wayMark is 1, so on a one-way search earlier return values stay stored.
            SharedPreferencesUtils.putOrderData(view.mContext,	"wayMark", String.valueOf(view.wayMark));
            SharedPreferencesUtils.putOrderData(view.mContext,	"airMark", "0");
            SharedPreferencesUtils.putOrderData(view.mContext,	"airStarttime",												view.ordersearch_dataonestxts.getText().toString());
            SharedPreferencesUtils.putOrderData(view.mContext,	"airStarttimeweek",												view.ordersearch_dataonesweeks.getText().toString());
            if(view.wayMark == 1){
                SharedPreferencesUtils.putOrderData(view.mContext,	"airEndtime",												view.ordersearch_datadoubletxts.getText().toString());
                SharedPreferencesUtils.putOrderData(view.mContext,	"airEndtimeweek",												view.ordersearch_datadoubleweeks.getText().toString());
            }

            SharedPreferencesUtils.putOrderData(view.mContext,	"airStartcityOne",												view.ordersearch_cityone.getText().toString());
            SharedPreferencesUtils.putOrderData(view.mContext,	"airStartcityTwo",												view.ordersearch_citydouble.getText().toString());
            ICityAllListOutDao iCityAllListOutDaoImpl=new CityAllListOutDaoImpl(view.mContext);
            // Each city name is looked up in the local city table, and the first match's code is
            // saved. An empty result throws at get(0); the catch below only logs it, so the list
            // screen is not opened.
            List<CityListBeanString> cityListAll_one=iCityAllListOutDaoImpl.selectlikes(view.ordersearch_cityone.getText().toString());
            List<CityListBeanString> cityListAll_two = iCityAllListOutDaoImpl.selectlikes(view.ordersearch_citydouble.getText().toString());
            SharedPreferencesUtils.putOrderData(view.mContext,"airStartcityOnecode",cityListAll_one.get(0).getCityCode());
            SharedPreferencesUtils.putOrderData(view.mContext,"airStartcityTwocode",cityListAll_two.get(0).getCityCode());
            // Opens BranchActivity in its AIRLIST mode, which reads the air* preferences just
            // saved.
            view.openActivityResult(BranchActivity.class, "branchType", BranchActivity.AIRLIST,BaseActivity.ANIM_WX);

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 切换出发城市 && 到达城市
     */
    public void Switchs(){
        // animalend acts as a busy flag. It is set to 1 here and cleared to 0 only inside the
        // delayed task, so taps during the 300 ms animation are ignored.
        if(view.animalend==0){
            view.animalend = 1;
            view.animleft = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_left);
            view.animright = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_right);
            view.ordersearch_cityone.startAnimation(view.animleft);
            view.ordersearch_citydouble.startAnimation(view.animright);

            Animation operatingAnim = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if(operatingAnim!=null){
                view.iv_train_change_icon.startAnimation(operatingAnim);
            }
            // The swap runs after 300 ms, when the slide and rotate animations are stopped. The
            // new texts come from the fragment's cityOne and cityDouble fields rather than from
            // the text views, and those fields are then refreshed for the next swap.
            view.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.iv_train_change_icon.clearAnimation();

                    view.ordersearch_cityone.clearAnimation();
                    view.ordersearch_citydouble.clearAnimation();
                    view.ordersearch_cityone.setText(view.cityDouble);
                    view.ordersearch_citydouble.setText(view.cityOne);
                    // The code labels, the view's citystartcode and cityendcode fields and the code
                    // prefs are swapped with the names, so the next swap and the next form match.
                    view.ordersearch_cityonecode.setText(view.cityendcode);
                    view.ordersearch_citydoublecode.setText(view.citystartcode);
                    view.citystartcode = view.ordersearch_cityonecode.getText().toString();
                    view.cityendcode = view.ordersearch_citydoublecode.getText().toString();
                    SharedPreferencesUtils.putOrderData(view.mContext, "citystart",view.ordersearch_cityone.getText().toString());
                    SharedPreferencesUtils.putOrderData(view.mContext, "cityend",view.ordersearch_citydouble.getText().toString());
                    SharedPreferencesUtils.putOrderData(view.mContext, "citystartcode", view.citystartcode);
                    SharedPreferencesUtils.putOrderData(view.mContext, "cityendcode", view.cityendcode);
                    view.cityOne = view.ordersearch_cityone.getText().toString();
                    view.cityDouble = view.ordersearch_citydouble.getText().toString();
                    view.animalend = 0;
                }
            }, 300);

        }
    }

}
