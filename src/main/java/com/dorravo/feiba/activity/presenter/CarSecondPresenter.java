/*
 * Runs the second step of car booking. It sends the activity's data through CarSecondModel and
 * writes each result straight back into the activity's public fields and widgets. A price estimate
 * that parses to a non-empty list leads to a travel-policy check, and that check's listener sets
 * overDataList, the violation message and isInputViolation. create then reads those fields and the
 * first estimate to build the order, and a successful order opens CarThirdActivity and finishes
 * this screen. Loading the passenger list and checking a passenger's policy detail are separate
 * requests that only share the activity and the DialogProgress loading indicator.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarSecondModel;
import com.dorravo.feiba.activity.model.bean.CarCheckPolicyResponse;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceParams;
import com.dorravo.feiba.activity.model.bean.CarOrderIdBean;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.EstimatePriceWithDetail;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Works on the concrete CarSecondActivity, so every listener reads and writes its fields directly,
 * and the model is built with the same activity.
 */
public class CarSecondPresenter {
    private CarSecondActivity view;
    private CarSecondModel model;

    public CarSecondPresenter(CarSecondActivity view) {
        this.view = view;
        model = new CarSecondModel(view);
    }
    /**
     * Starts the estimate-then-policy-check chain, passing url and params to the model as given;
     * priceListener handles the reply.
     */
    public void estimatePriceWithDetail(String url,CarEstimatePriceParams mParams){
        model.estimatePriceWithDetail(url, priceListener(), mParams);
    }

    /**
     * Builds a new listener for each request. On a non-empty list it shows the first estimate's
     * price, saves that estimate's detail list and then posts a policy check for the same trip and
     * price. For order types 1 and 2 it also shows the struck-through original price and the
     * discount.
     */
    private CommonResponseLogoListener priceListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responseParway) {
                FeibaLog.e(responseParway);
                if (!TextUtils.isEmpty(responseParway)) {
                    Type listType = new TypeToken<List<EstimatePriceWithDetail>>() {
                    }.getType();
                    view.estimatePriceWithDetailList = new Gson().fromJson(responseParway, listType);
                    if (view.estimatePriceWithDetailList != null && view.estimatePriceWithDetailList.size() > 0) {
                        view.tv_estimate.setText(view.estimatePriceWithDetailList.get(0).getPrice());
                        // Only order types 1 and 2 show the original price and discount; other
                        // types show just the estimate.
                        if (view.orderType.equals("1") || view.orderType.equals("2")){
                            view.tv_origin_price.setText("¥"+view.estimatePriceWithDetailList.get(0).getOriginPrice());
                            view.tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            view.tv_origin_price.setVisibility(View.VISIBLE);
                            String discount = view.estimatePriceWithDetailList.get(0).getDiscount();
                            if (!TextUtils.isEmpty(discount)){
                                BigDecimal b = new BigDecimal(discount);
                                // compareTo ignores scale, so "1", "1.0" and "1.00" all count as
                                // no discount and hide the struck-through price, while the
                                // discount badge's visibility is left as it was.
                                if (b.compareTo(BigDecimal.ONE)==0){
                                    view.tv_origin_price.setVisibility(View.GONE);
                                }else {
                                    // Discount arrives as a fraction of the full price and is
                                    // shown in the "折" form, so 0.85 × 10 gives 8.50, which
                                    // setScale(1) turns into "8.5折". A product that needs more
                                    // than one decimal place, e.g. 0.855 gives 8.55, is rounded
                                    // half up to one place.
                                    view.tv_discount.setText(b.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP) + "折");
                                    view.ll_discount.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Keeps the first estimate's detail list on the activity.
                        view.detailList = view.estimatePriceWithDetailList.get(0).getDetail();
                    }
                    // The loader is hidden on this path only because the retry dialog takes the
                    // place of the policy check, whose listener would otherwise hide it.
                    if (view.estimatePriceWithDetailList == null || view.estimatePriceWithDetailList.isEmpty()) {
                        DialogProgress.getInstance().unRegistDialogProgress();
                        msgDialog();
                        return;
                    }
                    // From here the loading indicator stays up until postPolicCheckPrepListener
                    // hides it when the check returns.
                    view.ll_bottom_msg.setVisibility(View.VISIBLE);
                    PolicCheckPostString.PolicyOverParams mParams = new PolicCheckPostString.PolicyOverParams();
                    mParams.setAnotherPassengerUserId(view.anotherPassengerUserId);
                    mParams.setCityCode(view.carCity.getCityCode());
                    // The order time sent to the check is the current date from
                    // TimeUtil.getNowDateMd.
                    mParams.setCarOrderTime(TimeUtil.getNowDateMd());
                    mParams.setDepartureLatitude(view.originLatLonPoint.getLatitude());
                    mParams.setDepartureLongitude(view.originLatLonPoint.getLongitude());
                    // For order types 5 and 6 the destination is the origin point, the same choice
                    // create and the next-screen intent make, so the check and the order describe
                    // one trip.
                    if (view.orderType.equals("5") || view.orderType.equals("6")) {
                        mParams.setDestinationLatitude(view.originLatLonPoint.getLatitude());
                        mParams.setDestinationLongitude(view.originLatLonPoint.getLongitude());
                    } else {
                        mParams.setDestinationLatitude(view.destinationLatLonPoint.getLatitude());
                        mParams.setDestinationLongitude(view.destinationLatLonPoint.getLongitude());
                    }
                    // get(0) assumes the estimate list is non-empty. A response that parses to an
                    // empty list or to null returns above with the retry dialog.
                    mParams.setCarOrderPay(view.estimatePriceWithDetailList.get(0).getPrice());
                    mParams.setOrderType(view.orderType);
                    // Serialises the params with GsonTools and hands the JSON to the policy check.
                    postPolicCheckPrep(GsonTools.createGsonString(mParams));
                }else {
                    // An empty body offers exit or retry through msgDialog.
                    msgDialog();
                }
            }
            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }
            @Override
            public void onFailure(String errorCode) {
                FeibaLog.e(errorCode);
                // Only the code "404" offers the retry dialog; any other failure code is logged
                // and the loader hidden.
                if (errorCode.equals("404")) {
                    msgDialog();
                }
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }
    /**
     * Sends the policy-check JSON through the model's AddOrderFlight call.
     */
    private void postPolicCheckPrep(String jsonObject) {
        model.AddOrderFlight(jsonObject, postPolicCheckPrepListener());
    }

    /**
     * Turns the policy-check answer into the state create depends on: isInputViolation true lets
     * the order go ahead, false means the server asked for a remark first.
     */
    private CommonResponseLogoListener postPolicCheckPrepListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String responseParway) {
                if (!TextUtils.isEmpty(responseParway)) {
                    CarCheckPolicyResponse response = new Gson().fromJson(responseParway, CarCheckPolicyResponse.class);
                    view.overDataList = response.getCarPolicyOverDatas();
                    // A non-empty over-data list means at least one rule is broken; a null or
                    // empty list sets isInputViolation true.
                    if (view.overDataList != null && view.overDataList.size() > 0) {
                        view.ll_violations.setVisibility(View.VISIBLE);
                        // With "1" the remark input is shown and create is blocked until
                        // isInputViolation becomes true; any other value lets the order proceed
                        // with the violations attached.
                        if (response.getIsNeedRemark().equals("1")) {
                            view.isInputViolation = false;
                            view.rl_violations_input.setVisibility(View.VISIBLE);
                        }else {
                            view.isInputViolation = true;
                            view.rl_violations_input.setVisibility(View.GONE);
                        }
                        // Two or more violations get one general message. A single one is
                        // described by its item type from 1 to 6, and any other type leaves the
                        // previous message in place.
                        if (view.overDataList.size() > 1) {
                            view.tv_violations_msg.setText("用车不符合企业差旅政策规定范围！");
                            view.violationMsg = "用车不符合企业差旅政策规定范围！";
                        } else {
                            String itemType = view.overDataList.get(0).getItemType();
                            if (itemType.equals("1")) {
                                view.tv_violations_msg.setText("用车时间超出企业规定范围！");
                                view.violationMsg = "用车时间超出企业规定范围！";
                            } else if (itemType.equals("2")) {
                                view.tv_violations_msg.setText("用车地点超出企业规定范围！");
                                view.violationMsg = "用车地点超出企业规定范围！";
                            } else if (itemType.equals("3")) {
                                view.tv_violations_msg.setText("单笔限额违规！");
                                view.violationMsg = "单笔限额违规！";
                            } else if (itemType.equals("4")) {
                                view.tv_violations_msg.setText("日限额违规");
                                view.violationMsg = "日限额违规！";
                            } else if (itemType.equals("5")) {
                                view.tv_violations_msg.setText("月限额违规");
                                view.violationMsg = "月限额违规！";
                            } else if (itemType.equals("6")) {
                                view.tv_violations_msg.setText("用车类型违规");
                                view.violationMsg = "用车类型违规！";
                            }
                        }
                    }else {
                        view.isInputViolation = true;
                    }
                }else {
                    // An empty response is treated as no violation.
                    view.isInputViolation = true;
                }
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String errorCode) {
                FeibaLog.e(errorCode);
                if (errorCode.equals("404")) {
                    msgDialog();
                }
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }
    /**
     * Builds the order from the activity's current state and the first price estimate, so it
     * relies on the estimate and the policy check having finished. The submit control is disabled
     * first; onError re-enables it, and in onFailure only a 404 does.
     */
    public void create() {
        if (view.isInputViolation){
            // Any exception while building or sending, such as a missing estimate or location
            // point, is caught. It then shows a non-cancellable dialog whose only button closes
            // the activity.
            try {
                view.isEnable(false);
                CarCreateOrderRequset mCreateOrderRequset = new CarCreateOrderRequset();
                mCreateOrderRequset.setStartName(view.tv_origin.getText().toString());
                mCreateOrderRequset.setEndName(view.tv_destination.getText().toString());
                mCreateOrderRequset.setStartAddress(view.originAddressDetail);
                mCreateOrderRequset.setFromLongitude(view.originLatLonPoint.getLongitude());
                mCreateOrderRequset.setFromLatitude(view.originLatLonPoint.getLatitude());
                // Types 5 and 6 reuse the origin as the end point, matching the policy-check
                // request.
                if (view.orderType.equals("5") || view.orderType.equals("6")) {
                    mCreateOrderRequset.setEndAddress(view.originAddressDetail);
                    mCreateOrderRequset.setToLongitude(view.originLatLonPoint.getLongitude());
                    mCreateOrderRequset.setToLatitude(view.originLatLonPoint.getLatitude());
                }else {
                    mCreateOrderRequset.setEndAddress(view.destinationAddressDetail);
                    mCreateOrderRequset.setToLongitude(view.destinationLatLonPoint.getLongitude());
                    mCreateOrderRequset.setToLatitude(view.destinationLatLonPoint.getLatitude());
                }
                mCreateOrderRequset.setCarType(view.carType);
                mCreateOrderRequset.setPassengerUserId(view.anotherPassengerUserId);
                mCreateOrderRequset.setPassengerName(view.passengerName);
                mCreateOrderRequset.setPassengerPhone(view.passanger_phone);
                mCreateOrderRequset.setCallerPhone(view.passanger_phone);
                // Price, price key and dynamic rule id all come from the first estimate, the one
                // whose price went into the policy check.
                mCreateOrderRequset.setEstimatePrice(view.estimatePriceWithDetailList.get(0).getPrice());
                mCreateOrderRequset.setEstimatePriceKey(view.estimatePriceWithDetailList.get(0).getPriceKey());
                mCreateOrderRequset.setCityCode(view.carCity.getCityCode());
                mCreateOrderRequset.setCityName(view.carCity.getCityName());
                mCreateOrderRequset.setOrderType(view.orderType);
                mCreateOrderRequset.setDynamicRuleId(view.estimatePriceWithDetailList.get(0).getDynamicRuleId());
                mCreateOrderRequset.setDepartureTime(view.userCarTime);
                // Flight number and takeoff time are sent only for order type 3.
                if (view.orderType.equals("3")) {
                    mCreateOrderRequset.setFlightNo(view.flightNo);
                    mCreateOrderRequset.setFlightTakeoffTime(view.flightTakeoffTime);
                }
                // The order's own location comes from positionLatLonPoint, kept apart from the
                // trip's origin.
                mCreateOrderRequset.setOrderLatitude(view.positionLatLonPoint.getLatitude());
                mCreateOrderRequset.setOrderLongitude(view.positionLatLonPoint.getLongitude());
                mCreateOrderRequset.setSmsPolicy("1");
                mCreateOrderRequset.setExtraInfo(view.extraInfo);
                // The violations from the policy check go with the order; overDataList may be null
                // or empty when nothing was broken.
                mCreateOrderRequset.setCarPolicyOverDatas(view.overDataList);
                mCreateOrderRequset.setIllegalInstructions(view.illegalInstructions);
                // The request is kept on the activity so the success listener can pass the same
                // object to CarThirdActivity.
                view.requset = mCreateOrderRequset;
                createOrder(GsonTools.createGsonString(mCreateOrderRequset), mCreateOrderRequset);
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
                NotCancelDialog pDialog = new NotCancelDialog(view, "温馨提示",
                        "未匹配到司机,请返回重试", null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        view.finish();
                    }
                }, true, "确定");
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
        }else {
            // Reached while a remark is still required; no request is sent, so the loader is
            // hidden here.
            ToastUtils.show("请填写违规原因");
            // 隐藏加载动画
            DialogProgress.getInstance().unRegistDialogProgress();
        }
    }
    private void createOrder(String jsonObject,CarCreateOrderRequset requset) {
        model.createOrder(jsonObject, createOrderLisetener(),requset);
    }

    /**
     * On a non-empty reply it reads the order id and opens CarThirdActivity with the trip points,
     * the stored request and that id, then finishes this screen. An empty reply only hides the
     * loader and leaves the submit control disabled.
     */
    private CommonResponseLogoListener createOrderLisetener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String responseParway) {
                FeibaLog.e(responseParway);
                if (!TextUtils.isEmpty(responseParway)) {
                    CarOrderIdBean carId = new Gson().fromJson(responseParway, CarOrderIdBean.class);
                    Intent intentDate = new Intent(view, CarThirdActivity.class);
                    intentDate.putExtra("originLatLonPoint", view.originLatLonPoint);
                    // Types 5 and 6 again send the origin as the destination point.
                    if (view.orderType.equals("5") || view.orderType.equals("6")) {
                        intentDate.putExtra("destinationLatLonPoint", view.originLatLonPoint);
                    }else {
                        intentDate.putExtra("destinationLatLonPoint", view.destinationLatLonPoint);
                    }
                    intentDate.putExtra("carRequest", view.requset);
                    intentDate.putExtra("carOrderId",carId.getOrderId());
                    view.startActivity(intentDate);
                    view.finish();
                }
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                // Re-enables the submit control so the user can try again.
                view.isEnable(true);
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String errorCode) {
                FeibaLog.e(errorCode);
                if (errorCode.equals("404")) {
                    view.isEnable(true);
                }
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }
    /**
     * Loads the employee list that feeds the passenger picker.
     */
    public void listPassengerListEmplist(){
        model.listPassengerEmplist(listPassengerEmplistListener());
    }

    private CommonResponseLogoListener listPassengerEmplistListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String responseParway) {
                //隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
                // The loader is already hidden at this point, so it goes away even when parsing or
                // copying fails.
                if (!TextUtils.isEmpty(responseParway)) {
                    Type listType = new TypeToken<List<CompanyPersonResPonse>>() {
                    }.getType();
                    List<CompanyPersonResPonse> bolist =  new Gson().fromJson(responseParway, listType);
                    // Each employee is copied into a new object for the picker. The copy fills
                    // both userName and name, both English-name fields and a pinyin key from the
                    // user name. It also sets fixed picker values: not selected, employee flag "1"
                    // and an empty description.
                    List<CompanyPersonResPonse> tmplist = new ArrayList<CompanyPersonResPonse>();
                    try{
                        for (CompanyPersonResPonse curBO: bolist)
                        {
                            CompanyPersonResPonse tmp = new CompanyPersonResPonse();
                            tmp.setUserId(curBO.getUserId());
                            tmp.setTmcId(curBO.getTmcId());
                            tmp.setCorpId(curBO.getCorpId());
                            // Optional fields are copied only when non-empty, so blank values keep
                            // whatever the new object holds by default.
                            if(!TextUtils.isEmpty(curBO.getUserEnglishName())){
                                tmp.setUserEnglishName(curBO.getUserEnglishName());
                                tmp.setEnglishName(curBO.getUserEnglishName());
                            }
                            tmp.setDepartmentName(curBO.getDepartmentName());
                            tmp.setCostCenterId(curBO.getCostCenterId());
                            tmp.setCostCenterName(curBO.getCostCenterName());
                            tmp.setUserName(curBO.getUserName());
                            tmp.setName(curBO.getUserName());
                            tmp.setUserPhone(curBO.getUserPhone());
                            tmp.setIdcardCode(curBO.getIdcardCode());
                            tmp.setIdcardType(curBO.getIdcardType());
                            tmp.setPolicyId(curBO.getPolicyId());
                            tmp.setPolicyName(curBO.getPolicyName());
                            tmp.setOrderRole(curBO.getOrderRole());
                            // The pinyin is the key CityComparator sorts on, so an empty pinyin
                            // makes the sort throw, and the catch below logs it.
                            tmp.setPinyin(PinyinUtils.getStrpingyin(curBO.getUserName()));
                            if(!TextUtils.isEmpty(curBO.getUserSex())){
                                tmp.setUserSex(curBO.getUserSex());
                            }
                            tmp.setStypetype("0");
                            tmp.setRoleName(curBO.getRoleName());
                            tmp.setIsEmployee("1"); //员工
                            tmp.setDesc("");
                            if(!TextUtils.isEmpty(curBO.getCardEndTime())){
                                tmp.setCardEndTime(curBO.getCardEndTime());
                            }
                            if(!TextUtils.isEmpty(curBO.getBirthday())){
                                tmp.setBirthday(curBO.getBirthday());
                            }
                            tmp.setIscheckselect(false);
                            tmp.setUserPosition(curBO.getUserPosition());
                            tmplist.add(tmp);
                        }
                        //排序
                        Collections.sort(tmplist,new CityComparator());
                        // The picker is made visible only after the copy and the sort succeed. Any
                        // exception before this, including iterating a null list from Gson, is
                        // logged and leaves the picker untouched.
                        view.selectpass_lays.setVisibility(View.VISIBLE);
                        // Each load gives the adapter new data and sets it on the RecyclerView
                        // again.
                        view.bookAdapter.setDatas(tmplist);
                        view.recycler_address_book.setAdapter(view.bookAdapter);
                    }catch (Exception e) {
                        FeibaLog.e(e.getMessage(), e);
                    }
                }
            }

            @Override
            public void onError(String message) {
                //隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String errorCode) {
                //隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }
    /**
     * Fetches the passenger's car policy and, for the airport and chartered order types, checks
     * that the matching permission is on.
     */
    public void getCarPolicyDetail(String policyId){
        model.getCarPolicyDetail(getCarPolicyDetailListener(),policyId);
    }
    private CommonResponseLogoListener getCarPolicyDetailListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String responseParway) {
                //隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
                // An empty reply keeps the previous detailResponse and skips the permission check.
                if (TextUtils.isEmpty(responseParway)) return;
                view.detailResponse = new Gson().fromJson(responseParway, CarPolicyDetailResponse.class);
                String isAirportTransportOpen = view.detailResponse.getIsAirportTransportOpen();
                String isCharteredBusOpen = view.detailResponse.getIsCharteredBusOpen();
                // Types 3 and 4 need isAirportTransportOpen to equal "1", and types 5 and 6 need
                // isCharteredBusOpen to equal "1". A missing flag counts as off, and other types
                // are not checked. For example, order type 4 with a flag of "0" shows the
                // change-passenger dialog.
                if (view.orderType.equals("3") || view.orderType.equals("4")) {
                    if (TextUtils.isEmpty(isAirportTransportOpen) || !isAirportTransportOpen.equals("1")) {
                        msgChangeBookDialog("当前乘客未开启预订接送机订单权限,可联系管理员开通");
                    }
                }else if ((view.orderType.equals("5") || view.orderType.equals("6"))){
                    if (TextUtils.isEmpty(isCharteredBusOpen) || !isCharteredBusOpen.equals("1")) {
                        msgChangeBookDialog("当前乘客未开启预订包车订单权限,可联系管理员开通");
                    }
                }
            }

            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String errorCode) {
                FeibaLog.e(errorCode);
                // 隐藏加载动画
                DialogProgress.getInstance().unRegistDialogProgress();
                errorCode.equals("404");
            }
        };
        return listener;
    }
    /**
     * Offers exit or retry. Retry calls the activity's own estimatePriceWithDetail, which starts
     * the estimate chain again; touching outside does not close the dialog.
     */
    private void msgDialog() {
        // 提示框
        PublicDialog pDialog = new PublicDialog(view, "提示",
                "网络好像有点问题", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (!confirm) {
                    view.finish();
                }else {
                    view.estimatePriceWithDetail();
                }
            }
        }, true, "退出", "重试");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
    }
    /**
     * Shown when the passenger lacks a booking permission. The dialog cannot be dismissed, so the
     * user must either leave or pick another passenger through showAddressBook.
     */
    private void msgChangeBookDialog(String msg) {
        // 提示框
        PublicDialog pDialog = new PublicDialog(view, "提示",
                msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (!confirm) {
                    view.finish();
                }else {
                    view.showAddressBook(view.ll_cost_estimates);
                }
            }
        }, true, "退出", "更换乘客");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
    /**
     * Gives the passenger list a vertical LinearLayoutManager; setHasFixedSize tells RecyclerView
     * that adapter changes do not change its own size.
     */
    public void initRecyclerViewPassenger(RecyclerView recyclerView) {
        Context context = view;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
    /**
     * Orders people by only the first letter of their lower-cased pinyin. For example, "li"
     * against "wang" compares "l" with "w" and puts li first, while "zhang" and "zhao" tie on "z".
     * Collections.sort is stable, so ties keep the server's order. An empty pinyin makes substring
     * throw StringIndexOutOfBoundsException.
     */
    public class CityComparator implements Comparator<CompanyPersonResPonse> {
        @Override
        public int compare(CompanyPersonResPonse lhs, CompanyPersonResPonse rhs) {
            String a = lhs.getPinyin().toLowerCase().substring(0, 1);
            String b = rhs.getPinyin().toLowerCase().substring(0,1);
            // 比较拼音首字母
            int flag = a.compareTo(b);
            return flag;
        }
    }
}
