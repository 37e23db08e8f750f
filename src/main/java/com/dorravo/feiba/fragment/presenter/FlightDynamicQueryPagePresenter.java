/*
 * Backs a flight status query page. It seeds today's date and default departure and arrival cities
 * into order preferences and onto the fragment, loads a flight list, cancels one entry, and swaps
 * the two cities with an animation. State is shared through the fragment's public fields (city
 * names and codes, the list, adapter, isNetFinish, animalend) and through the preference keys
 * dynamicCitystart, dynamicCityend and their code keys. initDataWay fills citystartcode and
 * cityendcode, which Switchs later exchanges and saves. Network replies arrive on listeners that
 * update the fragment directly.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.FlightDynamicQueryPageFragment;
import com.dorravo.feiba.fragment.model.FlightDynamicQueryPageModel;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.google.gson.Gson;
import com.garnovan.app_sdk.util.TimeUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class FlightDynamicQueryPagePresenter {
    public FlightDynamicQueryPageFragment view;
    public FlightDynamicQueryPageModel model;
    public FlightDynamicQueryPagePresenter(FlightDynamicQueryPageFragment view){
        this.view = view;
        model = new FlightDynamicQueryPageModel(view);
    }
    /**
     * The date values are always overwritten with today. The cities are defaulted only when
     * nothing is stored, so an earlier choice survives reopening the page.
     */
    public void initDataWay(){
        SharedPreferencesUtils.putOrderData(
                view.mContext, "trainDate", TimeUtil.getNowDate());
        SharedPreferencesUtils.putOrderData(view.mContext,
                "startweeks", "今天");
        view.tv_fly_time.setText(TimeUtil.getNowDate());
        view.tv_fly_num_date.setText("今天");
        view.tv_fly_date.setText(TimeUtil.getNowDate());
        view.tv_fly_week.setText("今天");

        // Default when no departure is stored: Hangzhou with code HGH. The arrival check below
        // defaults to Beijing with PEK.
        if (SharedPreferencesUtils.getOrderData(view.mContext,
                "dynamicCitystart").length() == 0) {
            SharedPreferencesUtils.putOrderData(
                    view.mContext, "dynamicCitystart", "杭州");
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "dynamicCitystartcode", "HGH");
        }

        if (SharedPreferencesUtils.getOrderData(view.mContext,
                "dynamicCityend").length() == 0) {

            SharedPreferencesUtils.putOrderData(
                    view.mContext, "dynamicCityend", "北京");
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "dynamicCityendcode", "PEK");
        }

        // Views and codes are read back from preferences, so they show either the stored values or
        // the defaults just written.
        view.tv_from_city.setText(SharedPreferencesUtils.getOrderData(
                view.mContext, "dynamicCitystart"));
        view.tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(
                view.mContext, "dynamicCityend"));
        view.citystartcode = SharedPreferencesUtils.getOrderData(
                view.mContext, "dynamicCitystartcode");
        view.cityendcode = SharedPreferencesUtils.getOrderData(
                view.mContext, "dynamicCityendcode");

    }

    public void getFocusDynamicList(String strCabinCode,String arrvCabinCode){
        // Both codes go to the model as given; getDynamicListener handles the reply.
        model.getFocusDynamicList(getDynamicListener(), strCabinCode, arrvCabinCode);
    }

    private CommonResponseLogoListener getDynamicListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty JSON array or an empty body counts as no data and is never parsed.
                    if(response.equals("[]") || response.equals("")){

                        view.initLayListEndsLoading(2,false,false,true);
                        // isNetFinish becomes 1 on every onResponse path, including the catch;
                        // onError and onFailure leave it unchanged.
                        view.isNetFinish = 1;
                    }else {
                        FlightDynamicListResponse flightDynamicListResponse = new Gson()
                                .fromJson(response, FlightDynamicListResponse.class);

                        if(!flightDynamicListResponse.equals("")){
                            List<FlightDynamicBean> flightDynamicBeenList_temp = flightDynamicListResponse.getRows();

                            // Only a non-empty rows list replaces the fragment list and rebinds
                            // the adapter. A missing or empty one just updates the loading layout
                            // with the last flag true.
                            if (flightDynamicBeenList_temp != null&&flightDynamicBeenList_temp.size()>0) {
                                // The old list is emptied before the field is pointed at the new
                                // rows.
                                view.flightDynamicBeenList.clear();
                                view.flightDynamicBeenList = flightDynamicBeenList_temp;
                                view.nocontent_tops.setVisibility(View.GONE);
                                view.rececler_flight.setVisibility(View.VISIBLE);
                                view.adapter.setDatas(view.flightDynamicBeenList);
                                view.rececler_flight.setAdapter(view.adapter);
                                view.initLayListEndsLoading(2,false,false,false);
                            } else {
                                view.initLayListEndsLoading(2,false,false,true);
                            }
                        }else{
                            view.nocontent_tops.setVisibility(View.VISIBLE);
                        }
                        view.isNetFinish = 1;
                    }

                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                    // A parse or UI exception falls back to the empty-content view.
                    view.nocontent_tops.setVisibility(View.VISIBLE);
                    view.isNetFinish = 1;
                }
            }

            @Override
            public void onError(String error) {
                // Errors and failures only reveal the empty-content view; the loading layout is
                // not touched.
                view.nocontent_tops.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String failure) {
                view.nocontent_tops.setVisibility(View.VISIBLE);
            }
        };
    }
    public void getCancle(String voyageId){
        // voyageId goes to the model as given.
        model.getCancle(getCancleListener(), voyageId);
    }

    private CommonResponseLogoListener getCancleListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The reply is only logged and the adapter redrawn. No entry is removed from the
                // list here, so the rows shown are whatever the list already holds.
                FeibaLog.e(response);
                view.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
    }

    /**
     * 出发城市与到达城市互换
     */
    public void Switchs() {
        // animalend works as a busy flag: 0 means idle and 1 means a swap is pending. Taps during
        // the 300 ms delay are ignored until the runnable resets it.
        if (view.animalend == 0) {
            view.animalend = 1;
            // Both slide animations are loaded again on every swap and kept on the fragment's
            // fields.
            view.animleft = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_left);
            view.animright = AnimationUtils.loadAnimation(view.mContext, R.anim.ordersearch_way_right);
            view.tv_from_city.startAnimation(view.animleft);
            view.tv_arrive_city.startAnimation(view.animright);

            Animation circle_anim = AnimationUtils.loadAnimation(view.mContext, R.anim.rotating);
            LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
            circle_anim.setInterpolator(interpolator);
            if (circle_anim != null) {
                view.iv_change_icon.startAnimation(circle_anim);  //开始动画
            }

            // After 300 ms on the fragment's handler, the animations are cleared and the swap is
            // applied.
            view.handler.postDelayed(new Runnable() {

                @Override

                public void run() {

                    view.iv_change_icon.clearAnimation();
                    view.tv_from_city.clearAnimation();
                    view.tv_arrive_city.clearAnimation();
                    // Each run ends by storing the departure name in cityOne and the arrival name
                    // in cityDouble. So here the departure takes the old arrival and the arrival
                    // takes the old departure.
                    view.tv_from_city.setText(view.cityDouble);
                    view.tv_arrive_city.setText(view.cityOne);

                    // The new names are saved under the same keys that initDataWay reads.
                    SharedPreferencesUtils.putOrderData(
                            view.mContext, "dynamicCitystart", view.tv_from_city.getText().toString());
                    SharedPreferencesUtils.putOrderData(
                            view.mContext, "dynamicCityend", view.tv_arrive_city.getText().toString());
                    // Each name is matched against the local city table to find its code.
                    ICityAllListOutDao iCityAllListOutDao = new CityAllListOutDaoImpl(
                            view.mContext);
                    List<CityListBeanString> setTest = iCityAllListOutDao
                            .selectlikes(view.tv_from_city.getText().toString());
                    List<CityListBeanString> setTests = iCityAllListOutDao
                            .selectlikes(view.tv_arrive_city.getText().toString());
                    // Takes the first fuzzy match for each name; a name with no match keeps the
                    // previous code of that city, swapped along with its name.
                    String oldStartCode = view.citystartcode;
                    // The start code is overwritten here, so the end-code fallback uses the copy
                    // taken just before. Example: from HGH to PEK with no match for either name
                    // gives a start code of PEK and an end code of HGH.
                    view.citystartcode = (setTest != null && !setTest.isEmpty())
                            ? setTest.get(0).getCityCode() : view.cityendcode;
                    view.cityendcode = (setTests != null && !setTests.isEmpty())
                            ? setTests.get(0).getCityCode() : oldStartCode;
                    SharedPreferencesUtils.putOrderData(
                            view.mContext, "dynamicCitystartcode", view.citystartcode);
                    SharedPreferencesUtils.putOrderData(
                            view.mContext, "dynamicCityendcode", view.cityendcode);
                    // Kept for the next swap, which reads these two fields.
                    view.cityOne = view.tv_from_city.getText().toString();
                    view.cityDouble = view.tv_arrive_city.getText().toString();

                    // Reset last, so a new swap can start only after names and codes are saved.
                    view.animalend = 0;

                }
            }, 300);
        }
    }

    /**
     * 初始化recycleview控件
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness comes from a dimension resource in pixels and is painted in the hotel
        // gray color between vertical rows.
        int resIdHead = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, resIdHead,context.getResources().getColor(R.color.hotel_gray)));
    }
}
