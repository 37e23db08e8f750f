/*
 * Loads the paged list of past car trips into the history activity. When a trip is picked, it
 * fetches that order's detail and opens the screen matching the order's status. Each listener
 * writes straight into the activity's totalPage, beanList, adapter, list views and existResponse.
 * The list listener reads view.page to choose between rebuilding and appending, so the activity
 * must set page to match the page it requests before calling getCarRouteList.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarHistoryTripActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarHistoryTripModel;
import com.dorravo.feiba.activity.model.bean.CarHistoryTripResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class CarHistoryTripPresenter {
    private CarHistoryTripActivity view;
    private CarHistoryTripModel model;

    public CarHistoryTripPresenter(CarHistoryTripActivity view) {
        this.view = view;
        model = new CarHistoryTripModel(view);
    }


    //------------------TODO 拉取用车行程列表 开始-----------------//
    public void getCarRouteList(int page, int rows) {
        // page and rows are forwarded unchanged to the model. The listener merges the returned
        // rows into view.beanList.
        model.getRouteList(getCarRouteListListener(), page, rows);
    }

    private CommonResponseLogoListener getCarRouteListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String isSuccess) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(isSuccess)) {
                    CarHistoryTripResponse tripResponse = new Gson().fromJson(isSuccess, CarHistoryTripResponse.class);
                    if (tripResponse != null) {
                        // totalPage arrives as a string and is parsed here. A non-numeric value
                        // throws NumberFormatException before the rows below are touched; the
                        // dialog is already closed by then.
                        view.totalPage = Integer.parseInt(tripResponse.getTotalPage());
                        //行程列表
                        List<CarHistoryTripResponse.CarHistoryTripBean> tripResponseRows = tripResponse.getRows();
                        if (tripResponseRows != null && tripResponseRows.size() > 0) {
                            view.listView.setVisibility(View.VISIBLE);
                            // Rows are appended first. For page 1 the list is then cleared and
                            // refilled, so it ends up holding just this reply: 10 old rows plus 10
                            // new still leaves 10. Later pages keep the appended rows and only
                            // refresh the adapter, which relies on it already holding beanList
                            // from page 1.
                            view.beanList.addAll(tripResponseRows);
                            if (view.page == 1) {
                                view.beanList.clear();
                                view.beanList.addAll(tripResponseRows);
                                view.adapter.setData(view.beanList);
                                view.listView.setAdapter(view.adapter);
                            } else {
                                view.adapter.notifyDataSetChanged();
                            }
                        } else {
                            //判断是否还还有数据
                            if (view.beanList != null && view.beanList.size() > 0) {
                                ToastUtils.show("没有更多数据");
                            } else {
                                view.ll_no_data.setVisibility(View.VISIBLE);
                                view.listview_trip.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String isSuccess) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String isSuccess) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    //------------------TODO 拉取用车行程列表 结束-----------------//


    //------------------TODO 获取订单详情 开始-----------------//
    public void orderDetail(String id) {
        // The id is forwarded unchanged. The listener stores the parsed detail and decides which
        // screen to open.
        model.orderDetail(orderDetailListener(), id);
    }

    private CommonResponseLogoListener orderDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String isSuccess) {
                if (!TextUtils.isEmpty(isSuccess)) {
                    // The dialog is closed only for a non-empty body. An empty body leaves it
                    // open, while onError and onFailure always close it.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    CarIsExistResponse carIsExistResponse = new Gson().fromJson(isSuccess, CarIsExistResponse.class);
                    view.existResponse = carIsExistResponse;
                    if (carIsExistResponse != null) {
                        String status = carIsExistResponse.getLocalOrderStatus();
                        // This placeholder intent is replaced in both routing branches before it
                        // is used.
                        Intent intent = new Intent();
                        if (!TextUtils.isEmpty(status)) {
                            // Status "1" opens the third screen, and "2", "3" or "4" open the
                            // fourth. Any other non-empty status opens no screen.
                            if (status.equals("1")) {
                                intent = new Intent(view, CarThirdActivity.class);
                            } else if (status.equals("2") || status.equals("3") || status.equals("4")) {
                                intent = new Intent(view, CarFourthActivity.class);
                            } else {
                                return;
                            }
                            // The whole parsed response travels as the "carIsExist" extra, so the
                            // opened screen receives the same object that was stored in
                            // existResponse.
                            intent.putExtra("carIsExist", carIsExistResponse);
                            view.startActivity(intent);
                        }
                    }
                }

            }

            @Override
            public void onError(String isSuccess) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String isSuccess) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }
    //------------------TODO 获取订单详情 结束-----------------//
}
