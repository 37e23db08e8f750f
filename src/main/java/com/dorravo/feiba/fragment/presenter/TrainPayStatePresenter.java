/*
 * Loads two hotel lists through the model, a history list and a recommended list, and shows them
 * together once both replies are in. Each reply tags its items with a recommend type, "1" for
 * history and "2" for recommended, and decrements the shared waitCont counter. Whichever reply
 * brings the counter to 0 calls loadData, which appends the recommended hotels after the history
 * ones and binds them to lv_hotel_list. Errors hide the loading view without counting down.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.fragment.TrainPayStateFragment;
import com.dorravo.feiba.fragment.model.TrainPayStateModel;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TrainPayStatePresenter {
    public TrainPayStateFragment view;
    private TrainPayStateModel model;

    //一个请求结束减1
    public int waitCont = 2;

    public TrainPayStatePresenter(TrainPayStateFragment view) {
        this.view = view;
        this.model = new TrainPayStateModel(view);
    }

    public void getHotelHistoryList(String cityCode, String startDate) {
        model.getHotelHistoryList(getHotelHistoryListener(), cityCode, startDate);
    }

    private CommonResponseLogoListener getHotelHistoryListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty JSON array skips parsing but still counts down, and
                    // hotelHistoryList keeps whatever value it already had.
                    if (!response.equals("[]")) {
                        Type type = new TypeToken<List<HotelData>>() {
                        }.getType();
                        view.hotelHistoryList = new Gson().fromJson(response, type);
                        if (view.hotelHistoryList != null && view.hotelHistoryList.size() > 0) {
                            // The recommendation section is made visible only when the history
                            // list has entries.
                            view.ll_hotel_recommend.setVisibility(View.VISIBLE);
                            for (HotelData hotelData : view.hotelHistoryList) {
                                hotelData.setRecommendType("1");
                            }
                        }
                    }
                    // This sits inside the try, so a parse error is logged, the counter stays
                    // unchanged, and the merged list is not shown.
                    waitCont--;
                    if (waitCont == 0) {
                        loadData();
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String volleyError) {
                view.ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }


    public void getHotelList(String citycode, String checkIndate) {
        model.getRecommendList(getRecommendListener(), citycode, checkIndate);
    }


    private CommonResponseLogoListener getRecommendListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Unlike the history listener, this one has no try, so a parse error propagates
                // out of onResponse.
                Type type = new TypeToken<List<HotelData>>() {
                }.getType();
                if (!response.equals("[]")) {
                    view.hotelDataList = new Gson().fromJson(response, type);
                    if (view.hotelDataList != null && view.hotelDataList.size() > 0) {
                        for (HotelData hotelData : view.hotelDataList) {
                            hotelData.setRecommendType("2");
                        }
                    }
                }
                waitCont--;
                if (waitCont == 0) {
                    loadData();
                }
            }

            @Override
            public void onError(String volleyError) {
                view.ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }


    /**
     * @description 请求返回后，处理数据加载界面
     */
    private void loadData() {
        // Both replies are in by the time this runs, so the loading view gives way to the list.
        view.ll_loading.setVisibility(View.GONE);
        view.lv_hotel_list.setVisibility(View.VISIBLE);
        //2个请求都执行完毕,最终都要合并
        view.hotelHistoryList.addAll(view.hotelDataList);
        // addAll has just extended hotelHistoryList itself with the recommended hotels. The
        // adapter therefore gets the history entries first, then the recommended ones, told apart
        // by recommend type.
        view.adapter.setData(view.hotelHistoryList);
        view.lv_hotel_list.setAdapter(view.adapter);
    }
}
