/*
 * Loads and saves address data for the car address screen: each public method hands a request to a
 * CarAddressModel and passes a new CommonResponseLogoListener. When the reply arrives, that
 * listener parses the JSON body with Gson and writes the result straight into public fields,
 * adapters and widgets of the activity given to the constructor. Those activity fields must
 * therefore be set up before any reply comes back. The city and save flows close the shared
 * DialogProgress on every outcome. The home/company and usual-address flows never touch the
 * dialog.
 */
package com.dorravo.feiba.activity.presenter;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.dorravo.feiba.activity.CarAddressActivity;
import com.dorravo.feiba.activity.model.CarAddressModel;
import com.dorravo.feiba.activity.model.bean.CarAddAddressConfigRequest;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarAddressPresenter {
    private CarAddressActivity view;
    private CarAddressModel model;

    /**
     * The model is built with the same activity. Nothing reads view until a listener fires, so
     * assigning it after the model is enough.
     */
    public CarAddressPresenter(CarAddressActivity view) {
        model = new CarAddressModel(view);
        this.view = view;
    }

    //------------------TODO 获取开通城市 开始-----------------//
    public void queryCity() {
        // This returns at once. The city list is filled in later, inside the listener.
        model.queryCity(queryCityListener());
    }

    private CommonResponseLogoListener queryCityListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String isSuccess) {
                FeibaLog.e(isSuccess);
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CarCity objects instead of generic maps.
                Type type = new TypeToken<List<CarCity>>() {
                }.getType();
                // Closing the dialog before parsing means a Gson exception on a malformed body
                // still leaves the dialog closed.
                DialogProgress.getInstance().unRegistDialogProgress();
                // cityList is replaced, not appended to. A "[]" body gives an empty list, and an
                // empty body gives null; both fall through to the failure toast.
                view.cityList = new Gson().fromJson(isSuccess, type);
                if (view.cityList != null && view.cityList.size() > 0) {
                    view.openCityAdapter.setData(view.cityList);
                    view.lv_city.setAdapter(view.openCityAdapter);
                    // The loading panel is hidden only when at least one city arrived. On the
                    // toast path it stays visible.
                    view.ll_loading.setVisibility(View.GONE);
                } else {
                    ToastUtils.show("获取城市失败");
                }
            }

            @Override
            public void onError(String isSuccess) {
                FeibaLog.e(isSuccess);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String isSuccess) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(isSuccess);
            }
        };
    }
    //------------------TODO 获取开通城市 结束-----------------//

    //------------------TODO 添加公司地址 开始-----------------//
    public void addressConfig(String userType, CarAddAddressConfigRequest addressConfigRequest) {
        // userType and the request pass through unchanged. The listener never reads the reply
        // body.
        model.addAddressConfig(userType, addressConfigListener(), addressConfigRequest);
    }

    private CommonResponseLogoListener addressConfigListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String isSuccess) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // Any success reply dismisses the address window without checking the body. On
                // error or failure the window stays open.
                view.addressWindow.dismiss();

            }

            @Override
            public void onError(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
    }

    //------------------TODO 添加公司地址 结束-----------------//

    //------------------TODO 获取公司，家地址 开始-----------------//
    public void getOrderCarAddressConfig() {
        model.getOrderCarAddressConfig(getOrderCarAddressConfigListener());
    }

    private CommonResponseLogoListener getOrderCarAddressConfigListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String isSuccess) {
                FeibaLog.e(isSuccess);
                // A literal "[]" body is skipped before parsing, so the home and company views
                // keep their earlier values.
                if (!isSuccess.equals("[]")) {
                    Type type = new TypeToken<List<CarAddAddressConfigRequest>>() {
                    }.getType();
                    List<CarAddAddressConfigRequest> list = new Gson().fromJson(isSuccess, type);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // Type "1" fills the home views and "2" the company views; other types
                            // are ignored. If two entries share a type, the later one overwrites
                            // the earlier.
                            if (list.get(i).getAddressType().equals("1")) {//1 家 2 公司
                                view.tv_home_content.setText(list.get(i).getAddressName());
                                view.tv_home_latlonpoint.setText(list.get(i).getAddressDetail());
                                // The point is built latitude first, then longitude. It is kept on
                                // the activity alongside the displayed name and detail.
                                view.homeLatLonPoint = new LatLonPoint(list.get(i).getAddressLatitude(), list.get(i).getAddressLongitude());
                            } else if (list.get(i).getAddressType().equals("2")) {
                                view.tv_car_company_content.setText(list.get(i).getAddressName());
                                view.tv_company_latlonpoint.setText(list.get(i).getAddressDetail());
                                view.companyLatLonPoint = new LatLonPoint(list.get(i).getAddressLatitude(), list.get(i).getAddressLongitude());
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(String s) {
                // Errors and failures are only logged. Home and company values already on screen
                // are left as they were.
                FeibaLog.e(s);

            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);

            }
        };
    }
    //------------------TODO 获取公司，家地址 结束-----------------//

    //------------------TODO 获取用车常用地址 开始-----------------//
    public void getUsualAddress(String userType, CarUsualAddressBean usualAddressBean) {
        // userType and the bean pass through unchanged to the model. The reply updates the history
        // list on the activity.
        model.getUsualAddress(userType, getUsualAddressListener(), usualAddressBean);
    }

    private CommonResponseLogoListener getUsualAddressListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String isSuccess) {
                // A "[]" body, or one that parses to null, hides the history list and keeps the
                // activity's previous addressBeanList. Any other body replaces it with a fresh
                // copy of the parsed list.
                if (!isSuccess.equals("[]")) {
                    Type type = new TypeToken<List<CarUsualAddressBean>>() {
                    }.getType();
                    List<CarUsualAddressBean> list = new Gson().fromJson(isSuccess, type);
                    if (list == null) {
                        view.lv_history_address.setVisibility(View.GONE);
                        return;
                    }
                    view.addressBeanList = new ArrayList<>();
                    view.addressBeanList.addAll(list);
                    // addressBeanList is a separate ArrayList from the list given to the adapter.
                    // Adding to or removing from addressBeanList therefore does not change the
                    // list object passed here.
                    view.usualAddressAdapter.setData(list);
                    view.lv_history_address.setAdapter(view.usualAddressAdapter);
                    view.lv_history_address.setVisibility(View.VISIBLE);
                } else {
                    view.lv_history_address.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s) {
                // Errors and failures only log. The history list keeps its current visibility and
                // contents.
                FeibaLog.e(s);

            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);

            }
        };
    }

    //------------------TODO 获取用车常用地址 结束-----------------//


}
