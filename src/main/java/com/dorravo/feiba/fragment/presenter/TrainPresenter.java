/*
 * Presents the train ticket home screen. It seeds and restores the departure date, the weekday
 * label and the departure and arrival cities from SharedPreferences. It also swaps the two cities
 * with a short animation and checks a search before sending the train list broadcast. The keys
 * trainCityStart, trainCityEnd, their Code companions, trainDate and startweeks hold the shared
 * state, and the fragment's citystartcode and cityendcode fields mirror the stored codes. Banner
 * display reports go through the model with a listener that only logs.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.fragment.model.TrainModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 火车大票
 */
public class TrainPresenter {
    public TrainFragment view;
    public TrainModel model;

    public TrainPresenter(TrainFragment view) {
        this.view = view;
        this.model = new TrainModel(view);
    }

    /**
     * bannder 展示接口
     */
    public void bannerShow(String item, EventBannerShow bean) {
        // Every outcome of this report is only logged, so nothing on screen depends on it.
        model.bannerShow(item, bannerShowListener(), bean);
    }


    private CommonResponseLogoListener bannerShowListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String volleyError) {
                FeibaLog.e(volleyError);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * 火车大票主页时间栏长度处理
     */
    public void initDataWay() {//火车大票界面
        try {
            // Each call resets the stored date to today with the today label, even when a later
            // date was stored before.
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "今天");
            //根据内存来显示城市，没有就默认
            if (SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStart").length() == 0) {
                SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart", "杭州");
                SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStartCode", "hzh");
            }
            if (SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd").length() == 0) {
                SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd", "上海");
                SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEndCode", "shh");
            }
            //数据赋值
            view.tv_train_go_date.setText(TimeUtil.getNowDate());
            view.tv_go_city.setText(SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStart"));
            view.tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd"));
            view.tv_train_go_date_week.setText(SharedPreferencesUtils.getOrderData(view.mContext, "startweeks"));
            // The code fields are read back from storage so they match the names just shown,
            // including any defaults written above.
            view.citystartcode = SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStartCode");
            view.cityendcode = SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEndCode");

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 火车大票相关处理
     */
    private void DataInit() {//火车大票界面
        // Runs only when a date has been stored. If today is later than the stored date, wayData
        // returns false, and the date moves forward to today with the today label.
        if (SharedPreferencesUtils.getOrderData(view.mContext, "trainDate").length() != 0) {
            if (!wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"))) {
                SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "今天");
            }
            // A date still labelled today but no longer equal to today's date gets a weekday label
            // instead, built from 周 plus DateUtils.getWeek of the stored date.
            if (SharedPreferencesUtils.getOrderData(view.mContext, "startweeks").equals("今天") && !TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"))) {//防止时间过期
                String strDay = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
                SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "周" + strDay);
            }
        }
    }

    //火车大票
    public boolean wayData(String DATE1, String DATE2) {//getdate设置大于，开始时间在现在时间之前是true
        // Dates are parsed with the yyyy-MM-dd pattern. The method returns true when DATE1 is on
        // or before DATE2, and false when it is later or when either string fails to parse. For
        // example, today against yesterday gives false, and today against today gives true.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null, dt2 = null;
        try {
            dt1 = df.parse(DATE1);
            dt2 = df.parse(DATE2);
            if (dt1.compareTo(dt2) > 0) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException exception) {
            return false;
        }
    }

    /**
     * 交换城市按钮
     */
    public void Switchs() {
        // animalend acts as a busy flag. It is set here and cleared at the end of the delayed
        // runnable, so taps during the 300 ms animation are ignored.
        if (view.animalend == 0) {
            view.animalend = 1;
            view.animleft = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_left);
            view.animright = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_right);
            view.tv_go_city.startAnimation(view.animleft);
            view.tv_arrive_city.startAnimation(view.animright);

            Animation operatingAnim = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
            // A linear interpolator keeps the swap icon's rotation at a constant speed.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if (operatingAnim != null) {
                view.iv_train_change_icon.startAnimation(operatingAnim);
            }
            // The swap waits 300 ms on the fragment's handler so the texts change after the slide
            // animations. Those animations are cleared first, so the views return to their
            // laid-out positions.
            view.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.iv_train_change_icon.clearAnimation();
                    view.tv_go_city.clearAnimation();
                    view.tv_arrive_city.clearAnimation();
                    // The texts swap through cityDouble and cityOne, while the stored codes cross
                    // over from the view fields. The code fields are then reloaded from the stored
                    // codes, so each swap crosses them over again.
                    view.tv_go_city.setText(view.cityDouble);
                    view.tv_arrive_city.setText(view.cityOne);
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart", view.tv_go_city.getText().toString());
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd", view.tv_arrive_city.getText().toString());
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStartCode", view.cityendcode);
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEndCode", view.citystartcode);
                    view.citystartcode = SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStartCode");
                    view.cityendcode = SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEndCode");
                    // cityOne and cityDouble are refreshed from the new texts so the next swap
                    // starts from the current order.
                    view.cityOne = view.tv_go_city.getText().toString();
                    view.cityDouble = view.tv_arrive_city.getText().toString();
                    view.animalend = 0;
                }
            }, 300);
        }
    }

    /**
     * 搜索按钮
     */
    public void searchBtn() {
        // Equal departure and arrival names stop the search with a toast. Otherwise the current
        // selection is saved and the broadcast is sent.
        if (view.tv_go_city.getText().toString().equals(view.tv_arrive_city.getText())) {
            ToastUtils.show("出发城市和目的城市不能相同");
        } else {
            searchInit();
        }
    }

    /**
     * 搜索按钮初始化数据
     */
    private void searchInit() {
        // Only the weekday label and the city names are written here. Stored codes, such as those
        // written by initDataWay or Switchs, are left as they are.
        SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", view.tv_train_go_date_week.getText().toString());
        SharedPreferencesUtils.putOrderData(view.mContext, "trainCityStart", view.tv_go_city.getText().toString());
        SharedPreferencesUtils.putOrderData(view.mContext, "trainCityEnd", view.tv_arrive_city.getText().toString());
        // The preferences are written before this broadcast, so the values are in place when
        // BranchActivity.TRAINLIST goes out.
        view.sendGoBroadcast(BranchActivity.TRAINLIST);
    }

}
