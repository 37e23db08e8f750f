/*
 * Loads one car-ride order's details and fills CarOrderDetailFragment's text views with them.
 * getOrderDetails sends the order ID to the model. Its listener parses the body into
 * CarOrderDidiData and sets each field only when present. It then reveals the scroll content and
 * ends loading through initLayListEndsLoading. An empty body, "[]", a null parse result, an
 * exception, an error or a failure end the loading with the fragment's empty or error layout
 * instead. orderDetail issues a separate request through the model whose answer is parsed only
 * when it is non-empty.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.fragment.CarOrderDetailFragment;
import com.dorravo.feiba.fragment.model.CarOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class CarOrderDetailPresenter {
    public CarOrderDetailFragment view;
    public CarOrderDetailModel model;

    public CarOrderDetailPresenter(CarOrderDetailFragment view) {
        this.view = view;
        model = new CarOrderDetailModel(this.view);
    }

    public void getOrderDetails(String ORDERID) {
        model.getCarOrderDetail(getOrderDetaiListener(), ORDERID);
    }

    private CommonResponseLogoListener getOrderDetaiListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String branchs) {
                try {
                    // Both "" and "[]" count as no data, and the empty layout is shown without
                    // parsing.
                    if (!branchs.equals("") && !branchs.equals("[]")) {
                        Gson gson = new Gson();
                        CarOrderDidiData data = gson.fromJson(branchs, CarOrderDidiData.class);

                        if (data == null) {
                            view.initLayListEndsLoading(2, false, false, true);
                        } else {
                            // Each field is written only when non-empty, so views keep their
                            // existing text for missing values; times pass through
                            // TimeUtils.msToday.
                            if (!TextUtils.isEmpty(data.getStartTime())) {
                                view.tv_car_start_time.setText("上车时间  " + TimeUtils.msToday(data.getStartTime()));
                            }
                            if (!TextUtils.isEmpty(data.getEndTime())) {
                                view.tv_car_arrive_time.setText("到达时间  " + TimeUtils.msToday(data.getEndTime()));
                            }
                            if (!TextUtils.isEmpty(data.getFromAddress())) {
                                view.tv_start_address.setText(data.getFromAddress());
                            }
                            if (!TextUtils.isEmpty(data.getToAddress())) {
                                view.tv_end_address.setText(data.getToAddress());
                            }
                            if (!TextUtils.isEmpty(data.getDriverName())) {
                                view.tv_driver_name.setText(data.getDriverName());
                            }
                            if (!TextUtils.isEmpty(data.getDriverRating())) {
                                view.tv_driver_score.setText(data.getDriverRating());
                            }
                            if (!TextUtils.isEmpty(data.getCarNumber())) {
                                view.tv_car_number.setText(data.getCarNumber());
                            }
                            // Colour and type are joined with a middle dot when both exist, for
                            // example "White·Sedan". A colour without a type shows nothing.
                            if (!TextUtils.isEmpty(data.getCarType())) {
                                if (!TextUtils.isEmpty(data.getCarColor())) {
                                    view.tv_car_type.setText(data.getCarColor() + "·" + data.getCarType());
                                } else {
                                    view.tv_car_type.setText(data.getCarType());
                                }
                            }
                            // A null amount or any zero, including 0.00, shows "0". Other amounts
                            // drop trailing zeros in plain notation: 25.500 gives "25.5", and 100
                            // gives "100", not "1E+2".
                            if (data.getTotalAmount() != null && data.getTotalAmount().compareTo(BigDecimal.ZERO) != 0) {
                                view.tv_pay_money.setText(data.getTotalAmount().stripTrailingZeros().toPlainString());
                            } else {
                                view.tv_pay_money.setText("0");
                            }

                            // The content becomes visible only after every field is set.
                            view.scroll_content.setVisibility(View.VISIBLE);
                            view.initLayListEndsLoading(2, false, false, false);
                        }

                    } else {
                        view.initLayListEndsLoading(2, false, false, true);
                    }


                } catch (Exception e) {
                    // Malformed JSON or a formatting exception is logged and shown with the same
                    // error layout as onError.
                    FeibaLog.e(e.getMessage());
                    view.initLayListEndsLoading(2, true, false, false);
                }

            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, true, false, false);


            }

            // Failures end the loading in the error state, as onError does.
            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, true, false, false);

            }
        };
    }

    public void orderDetail(String type) {
        model.orderDetail(orderDetailListener(), type);
    }

    private CommonResponseLogoListener orderDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String branchs) {
                if (!TextUtils.isEmpty(branchs)) {
                    CarIsExistResponse responses = new Gson().fromJson(branchs, CarIsExistResponse.class);
                }

            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure(String error) {
            }
        };
    }
}
