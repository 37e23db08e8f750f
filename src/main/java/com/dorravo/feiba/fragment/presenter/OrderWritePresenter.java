/*
 * Presenter for the flight order-entry screen. It sends requests through the model and receives
 * the results in CommonResponseLogoListener callbacks, which parse JSON with Gson and write
 * directly into public fields and widgets of the fragment held in view. State is shared in three
 * places: the fragment's fields, the hosting BranchActivity (passenger list, policy-check flags,
 * the payment Intent) and SharedPreferences keys such as "wayMark", "typeStyle" and "payType". A
 * "wayMark" of "1" switches every method to also handle the return leg. The pay flow is initPays,
 * then initPostSign, then a confirmation dialog, then initPostSignBase; the submission results are
 * turned into a payment Intent by getOrderFlightListener, setIntent or getOrderAppListener.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.OrderWriteCompanyDialog;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.model.OrderWriteModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoRequest;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoResponse;
import com.dorravo.feiba.fragment.model.bean.VipCodeResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.FlightPatPriceReturn;
import com.dorravo.feiba.fragment.model.bean.ordersign.GovernmentOrderSubmitDatas;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.WidgeOrderWriteView;
import com.dorravo.feiba.widget.WidgetOrderWriteDetailsView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Builds on BaseOrderWritePresenter, whose initOnclickViewBase, initTopAirlist and
 * initPostSignBase are called here with the fragment. Nearly all order data lives on the fragment
 * or the activity rather than in this class.
 */
public class OrderWritePresenter extends BaseOrderWritePresenter {

    /**
     * The fragment acts as both input and output for every callback. Its mContext is cast to
     * BranchActivity throughout, so this presenter only works while the fragment is hosted by that
     * activity.
     */
    public OrderWriteFrament view;
    /**
     * Built once around the fragment in the constructor. Each request method here passes it a
     * listener created by this class.
     */
    public OrderWriteModel model;
    /**
     * Divider size in dp, passed to the item decoration in initRecyclerView.
     */
    private static final int ITEMSPAN = 0;
    /**
     * Assigned in getOrderAppListener when the server rejects an approval submission. It holds the
     * most recently shown NotCancelDialog.
     */
    public NotCancelDialog dialog; // 第一次支付点击的不可取消Dialog
    /**
     * Used only by initPays(list, ...) to decide whether the entered order may be submitted.
     */
    OrderWriteValidation mOrderWriteValidation = new OrderWriteValidation();
    /**
     * Shown as the message of the "提交审批" confirmation in initPostSign. It starts empty and is
     * written only in the branches of setLayspolicIfVisable and isApporval that switch the button
     * to approval mode, with the wording chosen by payType.
     */
    private String dialogMsg = ""; // 提交审批确认框的提示语
    public String passengerUserId = ""; //政采单  用于验证的人的选择

    /**
     * The fragment must be set before the model is built, because the model receives the same
     * fragment reference.
     */
    public OrderWritePresenter(OrderWriteFrament view) {
        this.view = view;
        this.model = new OrderWriteModel(this.view);
    }

    // 用户订票信息接口
    public void userbookInfo(String userId, UserbookInfoRequest bookInfoRequest) {
        // The response is handled by bookInfoListener, which sets role, approval, VIP, insurance
        // and SMS defaults and then loads the passenger list, so most of the screen depends on
        // this call succeeding.
        model.userBookInfo(userId, bookInfoListener(), bookInfoRequest);
    }

    /**
     * Creates a new listener on each call. On a non-empty response it copies the login data onto
     * the fragment and into preferences. It then configures the pay button, delivery and
     * passengers in a fixed order, and fills the VIP rows, cost centers, approvers, reasons and
     * insurance.
     */
    private CommonResponseLogoListener bookInfoListener() {
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                // Any exception from parsing, a missing field or a null widget is only logged.
                // Steps after the failing one are skipped, so the screen can be left half
                // configured.
                try {
                    if (!TextUtils.isEmpty(jsonString)) {
                        UserbookInfoResponse bookInfoResponse = new Gson().fromJson(jsonString, UserbookInfoResponse.class);
                        LoginUserString mLoginUserString = bookInfoResponse.getLoginData();
                        // Cached both on the fragment, for isApporval's self check, and through
                        // SharedPreferencesUtils for other readers of the login data.
                        view.loginUserString = mLoginUserString;
                        SharedPreferencesUtils.putUserLogoData(view.mContext,mLoginUserString);
                        //图片审批上传用-----------------------------------------------
                        String uploadImage = new Gson().toJson(mLoginUserString);
                        // Stored as a JSON string under the order key "uploadImage", so the whole
                        // login object can be rebuilt from one preference value.
                        SharedPreferencesUtils.putOrderData(view.mContext,"uploadImage",uploadImage);
                        view.auditIsOpen = mLoginUserString.getAuditIsOpen();
                        // An empty role falls back to "1". initPays treats "0" as no permission,
                        // "1" as the direct path and any other value as the path with a
                        // ticket-quantity check.
                        if (!TextUtils.isEmpty(mLoginUserString.getOrderRole())) { // 订票权限
                            view.orderRole = mLoginUserString.getOrderRole();
                        } else {
                            view.orderRole = "1";
                        }
                        // employeeAttributes and isFreeTrial keep their previous fragment values
                        // when the server sends them empty.
                        if (!TextUtils.isEmpty(mLoginUserString.getEmployeeAttributes())) {
                            view.employeeAttributes = mLoginUserString.getEmployeeAttributes();
                        }
                        if (!TextUtils.isEmpty(mLoginUserString.getIsFreeTrial())) {
                            view.isFreeTrial =  mLoginUserString.getIsFreeTrial();
                        }
                        // Must run after auditIsOpen and isFreeTrial are assigned, because
                        // setLayspolicIfVisable reads both to pick the pay button label and the
                        // approval picker visibility.
                        setLayspolicIfVisable(false);
                        // Resets delivery mode and the activity's policy-check flags before
                        // initorderRole can start a policy check that may set those flags again.
                        initpayType();
                        // A round trip ("wayMark" "1") checks policy against the return travel
                        // request; otherwise the outbound request is used.
                        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                            view.setChexkPolicy(view.airReturnInfoRequest);
                        } else {
                            view.setChexkPolicy(view.airInfoRequest);
                        }
                        // For an ordinary enterprise employee booking without a travel request,
                        // this adds the logged-in user as the passenger and starts the policy
                        // check.
                        initorderRole();
                        List<TmcTelResponse> tmcTelResponse = bookInfoResponse.getTelDatas();
                        // When the server sends no service numbers, the cached "tmcTel" value is
                        // used; otherwise the first entry's number is used.
                        if (tmcTelResponse == null || tmcTelResponse.size() == 0) {
                            view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext,"tmcTel");
                        } else {
                            view.tmcTel = tmcTelResponse.get(0).getServiceTel();
                        }

                        List<VipCodeResponse> vipCodeResponse = bookInfoResponse.getFlightVipCodeData();
                        // Up to two VIP entries are read. An entry with serialNumber "1" fills the
                        // "one" slot and any other serialNumber fills the "two" slot. vipType "1"
                        // shows that row with its code, while "0" or "2" hide it; for slot one,
                        // "0" or "2" also hide row two.
                        if (vipCodeResponse != null && vipCodeResponse.size() > 0) {
                            // Worked case: with entries [serial "2" type "1", serial "1" type
                            // "0"], the first entry shows row two, and the second then hides both
                            // rows. The container check further down then hides the whole block.
                            VipCodeResponse mVipCodeResponse = vipCodeResponse.get(0);
                            if (mVipCodeResponse.getSerialNumber().equals("1")) {
                                view.vipTypeOne = mVipCodeResponse.getVipType();
                                if (!TextUtils.isEmpty(mVipCodeResponse.getVipCode())) {
                                    view.vipCodeOne = mVipCodeResponse.getVipCode();
                                } else {
                                    view.vipCodeOne = "";
                                }
                                if (!TextUtils.isEmpty(mVipCodeResponse.getDescription())) {
                                    view.descriptionOne = mVipCodeResponse.getDescription();
                                } else {
                                    view.descriptionOne = "";
                                }
                                if (view.vipTypeOne.equals("0")) {
                                    view.rl_big_customers_one.setVisibility(View.GONE);
                                    view.rl_big_customers_two.setVisibility(View.GONE);
                                } else if (view.vipTypeOne.equals("1")) {
                                    view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                    view.rl_big_customers_one.setVisibility(View.VISIBLE);
                                    view.rl_big_customers_two.setVisibility(View.GONE);
                                    view.tv_orderwrite_big_customers_one.setText(view.vipCodeOne);
                                } else if (view.vipTypeOne.equals("2")) {
                                    view.rl_big_customers_one.setVisibility(View.GONE);
                                    view.rl_big_customers_two.setVisibility(View.GONE);
                                }

                            } else {
                                view.vipTypeTwo = mVipCodeResponse.getVipType();
                                if (!TextUtils.isEmpty(mVipCodeResponse.getVipCode())) {
                                    view.vipCodeTwo = mVipCodeResponse.getVipCode();
                                } else {
                                    view.vipCodeTwo = "";
                                }
                                if (!TextUtils.isEmpty(mVipCodeResponse.getDescription())) {
                                    view.descriptionTwo = mVipCodeResponse.getDescription();
                                } else {
                                    view.descriptionTwo = "";
                                }
                                if (view.vipTypeTwo.equals("0")) {
                                    view.rl_big_customers_two.setVisibility(View.GONE);
                                } else if (view.vipTypeTwo.equals("1")) {
                                    view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                    view.rl_big_customers_two.setVisibility(View.VISIBLE);
                                    view.tv_orderwrite_big_customers_two.setText(view.vipCodeTwo);
                                }else if (view.vipTypeTwo.equals("2")) {
                                    view.rl_big_customers_two.setVisibility(View.GONE);
                                }
                            }

                            // The second entry is applied only when the list has exactly two
                            // items; a longer list is handled like a one-item list.
                            if (vipCodeResponse.size() == 2) {
                                VipCodeResponse tempVipCodeResponse = vipCodeResponse.get(1);
                                if (tempVipCodeResponse.getSerialNumber().equals("1")) {
                                    view.vipTypeOne = tempVipCodeResponse.getVipType();
                                    if (!TextUtils.isEmpty(tempVipCodeResponse.getVipCode())) {
                                        view.vipCodeOne = tempVipCodeResponse.getVipCode();
                                    } else {
                                        view.vipCodeOne = "";
                                    }
                                    if (!TextUtils.isEmpty(tempVipCodeResponse.getDescription())) {
                                        view.descriptionOne = tempVipCodeResponse.getDescription();
                                    } else {
                                        view.descriptionOne = "";
                                    }
                                    if (view.vipTypeOne.equals("0")) {
                                        view.rl_big_customers_one.setVisibility(View.GONE);
                                        view.rl_big_customers_two.setVisibility(View.GONE);
                                    } else if (view.vipTypeOne.equals("1")) {
                                        view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                        view.rl_big_customers_one.setVisibility(View.VISIBLE);
                                        view.rl_big_customers_two.setVisibility(View.GONE);
                                        view.tv_orderwrite_big_customers_one.setText(view.vipCodeOne);
                                    } else if (view.vipTypeOne.equals("2")) {
                                        view.rl_big_customers_one.setVisibility(View.GONE);
                                        view.rl_big_customers_two.setVisibility(View.GONE);
                                    }
                                } else {
                                    view.vipTypeTwo = tempVipCodeResponse.getVipType();
                                    if (!TextUtils.isEmpty(tempVipCodeResponse.getVipCode())) {
                                        view.vipCodeTwo = tempVipCodeResponse.getVipCode();
                                    } else {
                                        view.vipCodeTwo = "";
                                    }
                                    if (!TextUtils.isEmpty(tempVipCodeResponse.getDescription())) {
                                        view.descriptionTwo = tempVipCodeResponse.getDescription();
                                    } else {
                                        view.descriptionTwo = "";
                                    }
                                    if (view.vipTypeTwo.equals("0")) {
                                        view.rl_big_customers_two.setVisibility(View.GONE);
                                    } else if (view.vipTypeTwo.equals("1")) {
                                        view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                        view.rl_big_customers_two.setVisibility(View.VISIBLE);
                                        view.tv_orderwrite_big_customers_two.setText(view.vipCodeTwo);
                                    }else if (view.vipTypeTwo.equals("2")) {
                                        view.rl_big_customers_two.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // The outer block is hidden only when both rows are GONE at this point,
                        // whatever steps made them so.
                        if (view.rl_big_customers_two.getVisibility() == View.GONE && view.rl_big_customers_one.getVisibility() == View.GONE) {
                            view.orderwrite_big_customers.setVisibility(View.GONE);
                        }
                        // 获取费用归结列表
                        view.getCostCenterList = bookInfoResponse.getCostCenters();
                        // Replaces the department list. getDepartmentListListener writes the same
                        // field if that request is made.
                        view.departmentList = bookInfoResponse.getDepartments();
                        /*
                          联系人乘机人短信默认值
                         0 :联系人和乘机人都不选中
                         1 :联系人和乘机人都选中
                         2 :联系人选中，乘机人不选中
                         3 :联系人不选中，乘机人选中
                         */
                        String stypePerson = bookInfoResponse.getOrderSmsDefaultPerson();

                        // Contact uses 1 for selected while passengers uses 2 for selected; 0
                        // means unselected for both. An empty or unknown value leaves the fields
                        // and icons unchanged.
                        if (!TextUtils.isEmpty(stypePerson)) {
                            if (stypePerson.equals("0")) {
                                view.contact = 0;
                                view.passengers = 0;
                                view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                                view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                            } else if (stypePerson.equals("1")) {
                                view.contact = 1;
                                view.passengers = 2;
                                view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                                view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                            } else if (stypePerson.equals("2")) {
                                view.contact = 1;
                                view.passengers = 0;
                                view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                                view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                            } else if (stypePerson.equals("3")) {
                                view.contact = 0;
                                view.passengers = 2;
                                view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                                view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                            }
                        }

                        // Approvers are loaded only when auditing is on ("1"). All three fields
                        // are filled from the same getter call, unlike getInfo, which parses a
                        // separate list for each field.
                        if (view.auditIsOpen != null && view.auditIsOpen.equals("1")) {
                            // 选择的审批人列表
                            view.approvalResponseList = bookInfoResponse.getAuditingPersonDatas();
                            view.defaultApprovalList = bookInfoResponse.getAuditingPersonDatas();
                            view.approvalList = bookInfoResponse.getAuditingPersonDatas();
                        }
                        // 违规原因列表
                        view.getResonsList = bookInfoResponse.getCorpPolicyReasonDatas();
                        List<InsurLists> insurList = bookInfoResponse.getInsurances();
                        // With no insurance products the whole insurance section is hidden;
                        // otherwise the list adapter is filled.
                        if (insurList == null || insurList.size() == 0) {
                            view.ll_insurance.setVisibility(View.GONE);
                        } else {
                            view.mOrderWriteInSurAdapter.setDatas(insurList);
                            view.orderwrite_insur.setAdapter(view.mOrderWriteInSurAdapter);
                        }

                        // Both checks also write view.dialogMsg with the reason a picker is
                        // locked. A locked picker has its click listener removed and its arrow
                        // made INVISIBLE, so it keeps its layout space.
                        boolean isClickable = isClickable();
                        boolean isDepartmentClcikable = isClickableDepartment();
                        if (!isClickable) {
                            view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
                            view.orderwrite_costcenterlay.setOnClickListener(null);
                        }
                        if (!isDepartmentClcikable) {
                            view.image_costcenterxit.setVisibility(View.INVISIBLE);
                            view.orderwrite_cost_department.setOnClickListener(null);
                        }
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }

            // Request errors and failures are only logged; nothing on the screen is reset.
            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
        return commonResponseLogoListener;
    }

    // 企业配送：有和没有的处理

    private void initpayType() {
        // "typeStyle" "1" (non-enterprise) and payType "1" (personal payment) both mean markPost 0
        // with no delivery. Any other enterprise payType means markPost 4 with enterprise
        // delivery, and the delivery picker is disabled. Example: "typeStyle" "0" with payType "2"
        // gives "企业统一配送" and a picker that cannot be clicked.
        String orderRole = SharedPreferencesUtils.getOrderData(view.mContext,"typeStyle");
        String payType = SharedPreferencesUtils.getUserLogoData(view.mContext,"payType");
        if (orderRole.equals("1")) { // 非企业用户
            view.markPost = 0;
            view.orderwrite_disttxts.setText("不需要配送");
        } else {
            if (payType.equals("1")) {  // 付款方式 1 个人支付
                view.markPost = 0;
                view.orderwrite_disttxts.setText("不需要配送");
            } else {
                view.markPost = 4;
                view.orderwrite_disttxts.setText("企业统一配送");
                view.orderwrite_style.setOnClickListener(null);
                view.image_peisong.setVisibility(View.INVISIBLE);
            }
        }
        ((BranchActivity) view.mContext).setCheckPolicOne("0");
        ((BranchActivity) view.mContext).setCheckPolicDouble("0");
        // The cost-attribution section is hidden for non-enterprise users.
        if (orderRole.equals("1")) {
            view.ll_feiyong_guijie.setVisibility(View.GONE);
        }
    }

    // 汉字转拼音
    public String getStrpingyin(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        str.replaceAll(regEx, "");
        StringBuffer pingyin = new StringBuffer();
        // str must not be null. Callers pass user names straight from passenger records and from
        // preferences.
        char[] words = str.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Characters above 128 go through pinyin4j and only the first reading is used, so a
        // character with several readings gets the first one. For example "张三" becomes "zhangsan"
        // in lowercase with no tones. A character with no pinyin entry makes
        // toHanyuPinyinStringArray return null, and the character is kept as is.
        for (int i = 0; i < words.length; i++) {
            // Characters with code 128 or less, including ASCII letters, digits and spaces, are
            // copied unchanged; for example "Li Lei" stays as it is.
            if (words[i] > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(words[i], format);
                    pingyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(words[i]));
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            } else {
                pingyin.append(words[i]);
            }
        }
        return pingyin.toString();
    }


    // 设置item的值
    public void initOnclickView() {
        // All of the formatting is wrapped in one try. A short time string, an unexpected date or
        // a null response object throws, logs, and leaves the top widget partly filled.
        try {
            // The base setup always runs. The return-leg rows below are filled only for a round
            // trip.
            initOnclickViewBase(view);
            if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                view.ll_select_ins_type.setVisibility(View.VISIBLE);
                // -------------------------------初始化航班页面去程-----------------------------------------------//
                view.orderwrite_topstart.setGoCityTime(view.airListResponseDetails.getDepartureCityName()
                        + "-" + view.airListResponseDetails.getDestinationCityName() + "  "
                        + view.airListResponseDetails.getFlightDate().substring(5) + "  "
                        + ((BranchActivity) view.mContext).getSetAirlistData().getStartDataWeek());
                // Times arrive as four digits "HHmm"; for example "0830" is shown as "08:30".
                view.orderwrite_topstart.initTimeStart(view.airListResponseDetails.getDepartureTime()
                        .substring(0, 2) + ":" + view.airListResponseDetails.getDepartureTime().substring(2, 4));
                view.orderwrite_topstart.initSpaceStart(view.airListResponseDetails.getDepartureAirport()
                        + view.airListResponseDetails.getDepartureTerminal());
                view.orderwrite_topstart.initTimeEnd(view.airListResponseDetails.getDestinationTime()
                        .substring(0, 2) + ":" + view.airListResponseDetails.getDestinationTime().substring(2, 4));
                view.orderwrite_topstart.initSpacEnd(view.airListResponseDetails.getDestinationAirport()
                        + view.airListResponseDetails.getDestinationTerminal());
                if (view.airListResponseDetails.getIsStopover().equals("1")) {
                    view.orderwrite_topstart.setGoStopSpaceIfVisable(true);
                } else {
                    view.orderwrite_topstart.setGoStopSpaceIfVisable(false);
                }
                // A flying time with a colon is reformatted, for example "2:35" becomes "2h35m".
                // Any other form is shown as it is.
                if (view.airListResponseDetails.getFlyingTime().contains(":")) {
                    String times[] = view.airListResponseDetails.getFlyingTime().split(":");
                    view.orderwrite_topstart.initLongDays(times[0] + "h" + times[1] + "m");
                } else {
                    view.orderwrite_topstart.initLongDays(view.airListResponseDetails.getFlyingTime());
                }
                // Logos are requested only when an airline code is present. The code is placed
                // into a fixed image path ending in ".png".
                if(!TextUtils.isEmpty(view.airListResponseDetails.getAirlineCode())){
                    view.orderwrite_topstart.initGoImageSign("http://img.airline-logo.example/airline/"+view.airListResponseDetails.getAirlineCode()+".png");
                }
                if(!TextUtils.isEmpty(view.airListResponseDetails.getMainAirlineCode())){
                    view.orderwrite_topstart.initGoMainImageSign("http://img.airline-logo.example/airline/"+view.airListResponseDetails.getMainAirlineCode()+".png");
                }
                String Meet = "";
                // Any non-empty meal type other than "0" counts as a meal.
                if (!TextUtils.isEmpty(view.airListResponseDetails.getMealType()) && !view.airListResponseDetails.getMealType().equals("0")) {
                    Meet = "有餐";
                } else {
                    Meet = "无餐";
                }
                view.orderwrite_topstart.initGoFlyMsg(view.airListResponseDetails.getAirlineShortName()
                        + view.airListResponseDetails.getFlightNumber() + " | "
                        + view.airListResponseDetails.getPlaneType() + " | "
                        + view.airDetailsPagerResponse.getMainClassName() + " | "
                        + Meet);
                // For a code-share flight ("1") the operating carrier's short name and flight
                // number are shown as well.
                if (view.airListResponseDetails.getIsShare().equals("1")) {
                    view.orderwrite_topstart.setGoIsShowShare(true);
                    view.orderwrite_topstart.initGoMainFlyMsg(view.airListResponseDetails.getMainAirlineShortName()
                            + view.airListResponseDetails.getMainFlightNumber());
                } else {
                    view.orderwrite_topstart.setGoIsShowShare(false);
                }
                // -------------------------------初始化航班页面返程-----------------------------------------------//
                String weeks[] = SharedPreferencesUtils.getOrderData(view.mContext,"dataend").split("-");
                view.orderwrite_topstart.setBackCityTime(view.airListReturnDetails.getDepartureCityName()
                        + "-" + view.airListReturnDetails.getDestinationCityName() + "  "
                        + weeks[1] + "-" + weeks[2] + "  " + SharedPreferencesUtils.getOrderData(view.mContext,"endweeks"));
                if(!TextUtils.isEmpty(view.airListReturnDetails.getAirlineCode())){
                    view.orderwrite_topstart.initBackImageSign("http://img.airline-logo.example/airline/"+view.airListReturnDetails.getAirlineCode()+".png");
                }
                if(!TextUtils.isEmpty(view.airListReturnDetails.getMainAirlineCode())){
                    view.orderwrite_topstart.initBackMainImageSign("http://img.airline-logo.example/airline/"+view.airListReturnDetails.getMainAirlineCode()+".png");
                }
                view.orderwrite_topstart.initBackTimeStart(view.airListReturnDetails.getDepartureTime().substring(0, 2) + ":"
                        + view.airListReturnDetails.getDepartureTime().substring(2, 4));
                view.orderwrite_topstart.initBackSpaceStart(view.airListReturnDetails.getDepartureAirport()
                        + view.airListReturnDetails.getDepartureTerminal());
                view.orderwrite_topstart.initBackTimeEnd(view.airListReturnDetails.getDestinationTime().substring(0, 2) + ":"
                        + view.airListReturnDetails.getDestinationTime().substring(2, 4));
                view.orderwrite_topstart.initBackSpacEnd(view.airListReturnDetails.getDestinationAirport()
                        + view.airListReturnDetails.getDestinationTerminal());
                if (view.airListReturnDetails.getIsStopover().equals("1")) {
                    view.orderwrite_topstart.setBackoStopSpaceIfVisable(true);
                } else {
                    view.orderwrite_topstart.setBackoStopSpaceIfVisable(false);
                }
                if (view.airListReturnDetails.getFlyingTime().contains(":")) {
                    String times[] = view.airListReturnDetails.getFlyingTime().split(":");
                    view.orderwrite_topstart.initBackLongDays(times[0] + "h" + times[1] + "m");
                } else {
                    view.orderwrite_topstart.initBackLongDays(view.airListReturnDetails.getFlyingTime());
                }
                String BackMeet = "";
                if (!TextUtils.isEmpty(view.airListReturnDetails.getMealType()) && !view.airListReturnDetails.getMealType().equals("0")) {
                    BackMeet = "有餐";
                } else {
                    BackMeet = "无餐";
                }
                view.orderwrite_topstart.initBackFlyMsg(view.airListReturnDetails.getAirlineShortName()
                        + view.airListReturnDetails.getFlightNumber() + " | "
                        + view.airListReturnDetails.getPlaneType() + " | "
                        + view.airDetailReturnResponse.getMainClassName() + " | "
                        + BackMeet);
                if (view.airListReturnDetails.getIsShare().equals("1")) {
                    view.orderwrite_topstart.setBackIsShowShare(true);
                    view.orderwrite_topstart.initBackMainFlyMsg(view.airListReturnDetails.getMainAirlineShortName()
                            + view.airListReturnDetails.getMainFlightNumber());
                } else {
                    view.orderwrite_topstart.setBackIsShowShare(false);
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    // 提交审批结果
    public CommonResponseLogoListener getOrderAppListener() {
        // Handles the result of an approval submission. Any non-empty reply that is not "[]"
        // closes the progress dialog before parsing.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                // A body of "[]" or "" only closes the progress dialog.
                if (!jsonString.equals("[]") && !jsonString.equals("")) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    try {
                        Type type = new TypeToken<SubmitApprovalResponse>() {
                        }.getType();
                        SubmitApprovalResponse submitApproval = new Gson().fromJson(jsonString, type);
                        String result = submitApproval.getResult();
                        String msg = submitApproval.getMessage();
                        // The audit time arrives in milliseconds and is converted to a display
                        // date for the payment screen.
                        String approvalAuditTime = TimeUtils.msTodate(submitApproval.getAuditTime());
                        // Result "1" means the submission was accepted. An Intent is built with
                        // isApproval "1", the displayed total, the order id, the destination city
                        // and an arrival date.
                        if (result.equals("1")) {
                                Intent mIntent = new Intent();
                                mIntent.putExtra("isApproval", "1");
                                mIntent.putExtra("PayPrizes", view.orderwrite_allpays.getText().toString());
                                mIntent.putExtra("approvalAuditTime", approvalAuditTime);
                                mIntent.putExtra("orderId", submitApproval.getOrderId());
                                mIntent.putExtra("PayCity", view.airListResponseDetails.getDestinationCityName());
                                // The flight date and the four-digit departure time are
                                // concatenated to match the "yyyy-MM-ddHHmm" pattern. The flying
                                // time "H:mm" is then added, so a 22:30 departure with "2:45"
                                // flying lands at 01:15, and PayDate is the day after the flight
                                // date.
                                String str = view.airListResponseDetails.getFlightDate() + view.airListResponseDetails.getDepartureTime();
                                    try {
                                        String times[] = view.airListResponseDetails.getFlyingTime().split(":");
                                        Date date = TimeUtils.getDate(str, "yyyy-MM-ddHHmm");
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(date);
                                        cal.add(Calendar.HOUR, Integer.parseInt(times[0]));
                                        cal.add(Calendar.MINUTE, Integer.parseInt(times[1]));
                                        Date newDate = cal.getTime();
                                        mIntent.putExtra("PayDate", TimeUtils.getDate(newDate, "yyyy-MM-dd"));
                                    } catch (java.text.ParseException e) {
                                        FeibaLog.e(e.getMessage());
                                    }
                                ((BranchActivity) view.mContext).setmIntent(mIntent);
                                view.sendGoBroadcast(BranchActivity.PAYSTATE);

                        } else{
                                // Any other result shows the server message in a dialog that
                                // cannot be cancelled. The pay button is enabled again only after
                                // the user answers the dialog.
                                dialog = new NotCancelDialog(view.mContext, "提示", msg, null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                        view.orderwrite_pays.setEnabled(true);
                                    }
                                }, true, "确定");
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                        }
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                } else {
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }

            @Override
            public void onError(String error) {
                // Errors and failures enable the button again and close the progress dialog so the
                // user can retry.
                view.orderwrite_pays.setEnabled(true);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String failure) {
                view.orderwrite_pays.setEnabled(true);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    // 处理价格改变逻辑
     public CommonResponseLogoListener getOrderFlightListener() {
        // Handles the order submission result, which is stored on the fragment as flightResponse.
        // Results "2" and "14" lead to payment, "11" reports duplicate bookings, and any result is
        // then checked for fare changes.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                try {
                    if(!TextUtils.isEmpty(jsonString)){
                        OrderFlightResponse flightResponse = new Gson().fromJson(jsonString,OrderFlightResponse.class);
                        if(flightResponse!=null){
                            view.flightResponse = flightResponse;
                            String result = flightResponse.getResult();
                            if(!TextUtils.isEmpty(result)){
                                if (result.equals("2") ||result.equals("14")) {  //价格改变
                                    String isGov = flightResponse.getIsGovernmentOrder();
                                    String isChangePrice = flightResponse.getIsPriceChange();
                                    // For a government order with isPriceChange "1", the response
                                    // and its government data go to the activity and
                                    // GOVERNMENTSEAT is broadcast. In every other "2"/"14" case
                                    // setIntent builds the normal payment Intent.
                                    if(isGov!=null&&isGov.equals("1")){
                                        List<GovernmentOrderSubmitDatas> GovernmentOrderSubmitDatas = flightResponse.getGovernmentOrderSubmitDatas();
                                        if(isChangePrice.equals("1")){
                                            ((BranchActivity)view.mContext).setSerialDetails(flightResponse);
                                            ((BranchActivity)view.mContext).setGovernmentOrderSubmitDatas(GovernmentOrderSubmitDatas);
                                            view.sendGoBroadcast(BranchActivity.GOVERNMENTSEAT);
                                        }else{
                                            setIntent(flightResponse);
                                        }
                                    }else{
                                        setIntent(flightResponse);
                                    }
                                    // PAYSTATE is sent for every "2"/"14" result, including right
                                    // after a GOVERNMENTSEAT broadcast.
                                    view.sendGoBroadcast(BranchActivity.PAYSTATE);
                                } else if(result.equals("11")){
                                    // Each entry is split on "_" and only the part before it is
                                    // kept. The names are joined with "、" and the trailing
                                    // separator is cut, so ["张三_1", "李四_2"] gives "张三、李四".
                                    List<String> duplPassengers = flightResponse.getDuplPassengers();
                                    String names = "";
                                    for(int i=0;i< duplPassengers.size();i++){
                                        String passengerName = duplPassengers.get(i).split("_")[0];
                                        names += passengerName;
                                        names = names+"、";
                                    }
                                    names = names.substring(0,names.length()-1);
                                    String describe = "乘客："+names+"，已订相同航班的票，请确认其他订单状态，以免重复出票！";
                                    PublicDialog publicDialog;
                                    publicDialog = new PublicDialog(view.mContext,"提示",describe,null, new PublicDialog.AlertDialogUser() {
                                        @Override
                                        public void onResult(boolean confirm,Bundle bundle) {
                                            // Cancel records tipConfirmType "0". Continue records
                                            // "1", shows progress, disables the button and submits
                                            // again through initPostSignBase.
                                            if(!confirm){
                                                view.tipConfirmType = "0";
                                            }else{
                                                DialogProgress.getInstance().registDialogProgress(view.mContext);
                                                view.orderwrite_pays.setEnabled(false);
                                                view.tipConfirmType = "1";
                                                initPostSignBase(view);
                                            }
                                        }

                                    },true,"取消","继续预订");
                                    publicDialog.setCanceledOnTouchOutside(false);
                                    publicDialog.setCancelable(false);
                                    publicDialog.show();
                                }
                            }
                            // Runs for every parsed response, including "11", so the progress
                            // dialog closes here while the duplicate dialog stays open.
                            view.orderwrite_pays.setEnabled(true);
                            DialogProgress.getInstance().unRegistDialogProgress();
                            List<FlightPatPriceReturn> patPriceReturns = flightResponse.getPatPriceReturns();
                            // An entry with isPricePass "0" means the fare no longer holds. For
                            // the first entry, serialNumber "1" compares against the outbound VIP
                            // price and "2" against the return price. A second entry is always
                            // treated as the return leg and sets view.flag.
                            if(patPriceReturns!=null&&patPriceReturns.size()>0){

                                String serialNumber = patPriceReturns.get(0).getSerialNumber();
                                if(patPriceReturns.get(0).getIsPricePass().equals("0")){
                                    if(serialNumber.equals("1")){
                                        // Example: outbound vipPrice "800" and realPatPrice "850"
                                        // give "单程:  原价:  800元  现价:  850元".
                                        view.msg = "单程:  原价:  "+view.airDetailsPagerResponse.getVipPrice()+"元  现价:  "+patPriceReturns.get(0).getRealPatPrice()+"元";
                                    }else if(serialNumber.equals("2")){
                                        view.msg = "返程:  原价:  "+view.airDetailReturnResponse.getVipPrice()+"元  现价:  "+patPriceReturns.get(0).getRealPatPrice()+"元";
                                    }
                                }
                                if(patPriceReturns.size()>1){
                                    if(patPriceReturns.get(1).getIsPricePass().equals("0")){
                                        view.returnMsg = "返程:  原价:  "+view.airDetailReturnResponse.getVipPrice()+"元  现价:  "+patPriceReturns.get(1).getRealPatPrice()+"元";
                                        view.flag = true;
                                    }
                                }
                                // Called whenever the list is non-empty, even if every entry
                                // passed. The messages are whatever view.msg, view.returnMsg and
                                // view.flag hold at that moment.
                                showDialog(view.msg,view.returnMsg,view.flag);
                            }

                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onFailure(String failure) {
                view.orderwrite_pays.setEnabled(true);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String error) {
                view.orderwrite_pays.setEnabled(true);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

 // 价格有变化的dialog
    public void showDialog(final String msg, final String returnMsg, final boolean flag){
         // The dialog receives both fare messages and the flag. Cancel sets view.isPass to 1.
         // Continue shows progress, disables the button and submits again.
         view.priceReturnDialog = new PatPriceReturnDialog(view.mContext, "提示",msg,returnMsg, null, new PatPriceReturnDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm,Bundle bundle) {
                if(!confirm){
                    view.isPass = 1;
                }else{
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    view.orderwrite_pays.setEnabled(false);
                    initPostSignBase(view);
                }
            }

        },flag,"取消","继续预订");
        // Neither an outside tap nor the back key closes it, so the user must pick one of the two
        // buttons.
        view.priceReturnDialog.setCanceledOnTouchOutside(false);
        view.priceReturnDialog.setCancelable(false);
        view.priceReturnDialog.show();
    }


    /**
     * Builds the payment Intent for an order placed without approval: isApproval "0", PayType "2",
     * PayState "1" and jumpType "0". The first order number is used as orderId, so getOrderNumber
     * must have at least one entry.
     */
    public void setIntent(OrderFlightResponse flightResponse){
        Intent mIntent = new Intent();
        mIntent.putExtra("isApproval","0");
        mIntent.putExtra("PayType","2");
        mIntent.putExtra("PayState","1");
        mIntent.putExtra("PayPrizes",view.orderwrite_allpays.getText().toString());
        mIntent.putExtra("jumpType","0");
        mIntent.putExtra("orderId",flightResponse.getOrderNumber().get(0));
        mIntent.putExtra("PayCity",view.airListResponseDetails.getDestinationCityName());
        // PayDate is derived as in getOrderAppListener: flight date plus four-digit departure
        // time, plus the flying time, then formatted as "yyyy-MM-dd".
        String str = view.airListResponseDetails.getFlightDate()+view.airListResponseDetails.getDepartureTime();
        try {
            String times[] = view.airListResponseDetails.getFlyingTime().split(":");
            Date date = TimeUtils.getDate(str,"yyyy-MM-ddHHmm");
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.HOUR,Integer.parseInt(times[0]));
            cal.add(Calendar.MINUTE,Integer.parseInt(times[1]));
            Date newDate = cal.getTime();
            mIntent.putExtra("PayDate",TimeUtils.getDate(newDate,"yyyy-MM-dd"));
        } catch (java.text.ParseException e) {
            FeibaLog.e(e.getMessage());
        }

        ((BranchActivity)view.mContext).setmIntent(mIntent);
    }

    // 从服务器获取原因列表
    private void getReasonList() {
        // Starts a chain of requests. The reasons listener requests cost centers and departments,
        // the cost-center listener requests insurance, and the insurance listener starts the
        // policy check.
        model.getReasonList(getReasonListListener());
    }

    // 费用归结列表
    private CommonResponseLogoListener getCostCenterListListener() {
        // On success, stores the cost centers and then requests insurance for the channel ids of
        // the legs being booked.
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                Type type = new TypeToken<List<CostCenter>>() {
                }.getType();
                List<CostCenter> costCenterList = new Gson().fromJson(jsonString, type);
                view.getCostCenterList = costCenterList;
                StringBuffer sb = new StringBuffer();
                // The buffer is built with a leading comma for each id and then stripped of the
                // first one. Outbound "A1" with return "B2" gives "A1,B2", outbound alone gives
                // "A1", and no ids give "".
                if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getChannelId())) {
                    sb.append("," + view.airDetailsPagerResponse.getChannelId());
                }
                // The return response may be null for a one-way trip; the outbound response must
                // be present.
                if(view.airDetailReturnResponse!=null&&!TextUtils.isEmpty(view.airDetailReturnResponse.getChannelId())){
                    sb.append("," + view.airDetailReturnResponse.getChannelId());
                }
                StringBuffer CSB = sb;
                if (!TextUtils.isEmpty(CSB)) {
                    sb = new StringBuffer(CSB.toString().substring(1));
                }
                getInsuranceList(sb.toString());
            }
            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2,false,false,false);
            }
        };

        return commonResponseLogoListener;
    }

    // 原因列表
    private CommonResponseLogoListener getReasonListListener() {
        // After the reasons are stored, cost centers and departments are requested together. The
        // department request does not wait for the cost-center chain.
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                Type type = new TypeToken<List<Resons>>() {
                }.getType();
                List<Resons> resonsList = new Gson().fromJson(jsonString, type);
                view.getResonsList = resonsList;
                getCostCenterList();
                getDepartmentList();
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }

            @Override
            public void onError(String error) {
                view.initLayListEndsLoading(2,false,false,false);

            }
        };
        return commonResponseLogoListener;
    }

    // 获取联系人乘机人短信默认值
    private void getDefaultPreson(String requestParam) {
        // The listener reads the whole body as a bare digit "0" to "3", not as JSON, and applies
        // the same contact/passenger mapping as bookInfoListener.
        model.getDefaultPerson(defaultPersonListener(), requestParam);
    }

    private CommonResponseLogoListener defaultPersonListener() {
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                if (!TextUtils.isEmpty(jsonString)) {
                    if (jsonString.equals("0")) {
                        view.contact = 0;
                        view.passengers = 0;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    } else if (jsonString.equals("1")) {
                        view.contact = 1;
                        view.passengers = 2;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                    } else if (jsonString.equals("2")) {
                        view.contact = 1;
                        view.passengers = 0;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    } else if (jsonString.equals("3")) {
                        view.contact = 0;
                        view.passengers = 2;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                        view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                    }
                }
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
        return commonResponseLogoListener;
    }

    // 标题栏返回按钮
    public void initBackTopStyle() {
        // Clears the right-hand title text. Back goes through initBackDialogs, so an open detail
        // panel is collapsed before the leave prompt appears.
        view.managerincl.setRightTxt("");
        view.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBackDialogs();
            }
        });
    }

    // 配送方式与收件人的标签
    public void initBackShipStyle() {
        // 处理配送地址收件人标签
        Intent mIntent = ((BranchActivity) view.mContext).getmIntent();
        // "addshiptype" "1" means an address was picked. "_id" must then hold an integer string.
        // Anything else clears the recipient fields and sets shipAddress to -1.
        if (mIntent.getStringExtra("addshiptype").equals("1")) { //1为获取地址返回
            view.shipAddress = Integer.parseInt(mIntent.getStringExtra("_id"));
            view.receiver = mIntent.getStringExtra("receiver");
            view.receivePhone = mIntent.getStringExtra("receivePhone");
            view.receiveraddress = mIntent.getStringExtra("_details");
            view.addressType = mIntent.getStringExtra("addressType");
            view.orderwrite_address_details.setText(view.receiver + " " + view.receivePhone + "\n"
                    + mIntent.getStringExtra("_details"));
        } else {
            view.shipAddress = -1;
            view.orderwrite_address_details.setText("");
            view.receiver = "";
            view.receivePhone = "";
            view.receiveraddress = "";
            view.addressType = "";
        }
    }

    // 顶头航班列表
    public void initTopList(WidgeOrderWriteView mWidgeOrderWriteView, AirListResponseString airList) {
        // Shows the stopover marker for "1", sets the share state for "1", then computes the
        // flight duration from the departure and arrival times.
        if (airList.getIsStopover().equals("1")) {
            mWidgeOrderWriteView.setStopSpaceIfVisable(true);
        } else {
            mWidgeOrderWriteView.setStopSpaceIfVisable(false);
        }
        if (airList.getIsShare().equals("1")) {
            mWidgeOrderWriteView.setIsShare();
        } else {
            mWidgeOrderWriteView.setNotShare();
        }
        initdaylongs(airList,mWidgeOrderWriteView);
    }

    /**
     * Both times are parsed on the same fixed reference day. If the arrival hour is not later than
     * the departure hour, 24 is added to it, and the lenient SimpleDateFormat rolls that into the
     * next day.
     */
    private void initdaylongs(AirListResponseString airLists,WidgeOrderWriteView mWidgeOrderWriteView) {
        try {
            Date startDate = new Date();
            Date endDate = new Date();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-ddHH:mm");
            int startTime = Integer.parseInt(airLists.getDestinationTime().substring(0, 2));
            int endTime = Integer.parseInt(airLists.getDepartureTime().substring(0, 2));
            // Example: departure "2230" and arrival "0115": 1 - 22 is not positive, so the arrival
            // is built as "25:15". That parses as 01:15 on the next day, and the difference is 2 h
            // 45 min.
            if (startTime - endTime > 0) {// 同一天内
                endDate = ft.parse("2016-08-21" + airLists.getDestinationTime().substring(0, 2) +
                        ":" + airLists.getDestinationTime().substring(2, 4));
            } else {
                endDate = ft.parse("2016-08-21" + (Integer.parseInt(airLists.getDestinationTime().substring(0, 2)) + 24 +
                        ":" + airLists.getDestinationTime().substring(2, 4)));
            }
            startDate = ft.parse("2016-08-21" + airLists.getDepartureTime().substring(0, 2) + ":" +
                    airLists.getDepartureTime().substring(2, 4));
            long diff = endDate.getTime() - startDate.getTime();
            // The difference is split into whole days (dropped), then whole hours in day, then the
            // remaining whole minutes in hours. The widget receives "2h45m" for the example above.
            long days = diff / (1000 * 60 * 60 * 24);
            long datePoor = diff - days * (1000 * 60 * 60 * 24);
            long day = datePoor / (1000 * 60 * 60);
            datePoor = datePoor - day * (1000 * 60 * 60);
            long hours = datePoor / (1000 * 60);
            mWidgeOrderWriteView.initlongDays(day + "h" + hours + "m");
        } catch (Exception e) {

        }
    }

    // 判断是否是去程 还是返程
    public void setStartOrReturn() {
        // Fills the top flight widgets through the base class.
        initTopAirlist(view);
    }

    // 删除乘客信息时
    public void onDeleteClick(CompanyPersonResPonse persons) {
        // 删除乘客并显示
        ((BranchActivity) view.mContext).getmPassList().remove(persons);
        view.tv_passenger_num.setText("(共" + ((BranchActivity) view.mContext).getmPassList().size() + "人)");
        view.mOrderWriteInfoAdapter.setDatas(((BranchActivity) view.mContext).getmPassList());
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
        initPassPrizes();
    }

    // 处理乘客信息里面的金额
    private void initPassPrizes() {
        // With more than one passenger, each leg costs (fare + insurance − discount) × n. With
        // zero or one passenger it is computed once. Example: fare 500, insurance 30, discount 20,
        // n = 2 gives 1020 for the outbound leg.
        if (((BranchActivity) view.mContext).getmPassList().size() > 1) {
            BigDecimal allPrizes = BigDecimal.ZERO;
            BigDecimal allreturnPrizes = BigDecimal.ZERO;
            // An empty discount is written back as "0" on the response object itself, so this and
            // later BigDecimal parsing never see an empty string.
            if(TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())){
                view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            view.discountMoney = new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size()));
            // 所有成人单价总和
            BigDecimal passPrizes = (view.unitPrizes.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size())))
                    .add(view.UnitinsurallPrizes.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size())))
                    .subtract(view.discountMoney);
            // For a round trip the return leg is computed the same way and added.
            // view.discountMoney ends up holding the return discount, not the outbound one.
            if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                if(TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())){
                    view.airDetailReturnResponse.setDiscountMoney("0");
                }
                view.discountMoney = new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size()));
                allreturnPrizes = (view.returnUnitPrizes.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size())))
                        .add(view.returnUnitinsurallPrizes.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size())))
                        .subtract(view.discountMoney);
                allPrizes = allreturnPrizes.add(passPrizes);
                view.returnAllPrizes = allreturnPrizes;
            } else {
                allPrizes = passPrizes;
            }
            // The displayed total also includes kuaidiPrice, the express fee set by initStyle.
            // view.allPrizes and view.returnAllPrizes keep the legs apart so initStyle can
            // recombine them without reading the text back.
            view.orderwrite_allpays.setText((allPrizes.add(view.kuaidiPrice)).stripTrailingZeros().toPlainString() + "");
            view.allPrizes = passPrizes;
        } else {
            if(TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())){
                view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            view.discountMoney = new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney());
            BigDecimal passPrizes = (view.unitPrizes.add(view.UnitinsurallPrizes)).subtract(view.discountMoney);
            BigDecimal allPrizes = BigDecimal.ZERO;
            BigDecimal allreturnPrizes = BigDecimal.ZERO;
            if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                if(TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())){
                    view.airDetailReturnResponse.setDiscountMoney("0");
                }
                view.discountMoney = new BigDecimal(view.airDetailReturnResponse.getDiscountMoney());
                allreturnPrizes = (view.returnUnitPrizes.add(view.returnUnitinsurallPrizes))
                        .subtract(view.discountMoney);
                allPrizes = allreturnPrizes.add(passPrizes);
                view.returnAllPrizes = allreturnPrizes;
            } else {
                allPrizes = passPrizes;
            }
            view.orderwrite_allpays.setText((allPrizes.add(view.kuaidiPrice)).stripTrailingZeros().toPlainString() + "");
            view.allPrizes = passPrizes;
        }
    }

    // 处理乘客展示,并且请求
    public void initPassdata() {
        // The activity's list is de-duplicated in place, so after this it and view.getInfoList
        // hold the same entries. An empty list keeps the fragment's current view.getInfoList.
        if (((BranchActivity) view.mContext).getmPassList().size() != 0) {
            view.getInfoList = removeOrder(((BranchActivity) view.mContext).getmPassList());
        }
        view.tv_passenger_num.setText("(共" + ((BranchActivity) view.mContext).getmPassList().size() + "人)");
        view.mOrderWriteInfoAdapter.setDatas(view.getInfoList);
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
        initPassPrizes();
        ((BranchActivity) view.mContext).clearInternet();
        // Re-evaluated because the passenger list may now include the logged-in user, which can
        // switch the button into approval mode.
        isApporval(SharedPreferencesUtils.getOrderData(view.mContext,"typeStyle"),SharedPreferencesUtils.getUserLogoData(view.mContext,"payType"));
        // Ends the loading state and shows the content. This is the end point of the policy-check
        // chain.
        view.initLayListEndsLoading(2,false,false,false);
        LoadingNetSet(true);
    }

    // 删除多余的乘机人
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> getInfoLists) {
        // Keeps the first occurrence and removes later ones with the same name, ID code and ID
        // type. Entries whose code or type is null are never removed. The inner loop runs from the
        // end, so a removal does not shift indices still to be visited.
        for (int i = 0; i < getInfoLists.size() - 1; i++) {
            if (getInfoLists.get(i).getIdcardCode() !=null&&getInfoLists.get(i).getIdcardType()!=null){
                // Example: [A, B, A2], where A2 has A's name, ID code and ID type, becomes [A, B].
                for (int j = getInfoLists.size() - 1; j > i; j--) {
                    if (getInfoLists.get(j).getIdcardCode() !=null&& getInfoLists.get(j).getIdcardType()!= null
                            && getInfoLists.get(j).getName().equals(getInfoLists.get(i).getName())
                            && getInfoLists.get(j).getIdcardCode().equals(getInfoLists.get(i).getIdcardCode())
                            && getInfoLists.get(j).getIdcardType().equals(getInfoLists.get(i).getIdcardType())) {
                        getInfoLists.remove(j);
                    }
                }
            }
        }
        return getInfoLists;
    }

    // 产品详情Dialog
    public void initDetailsDialogsReturn() {
        // Fills the return-leg breakdown panel. queryType "0" shows the VIP price if present, else
        // the list price. Any other queryType shows the activity's return gpPrice.
        view.orderwrite_details_return.setVisibility(View.VISIBLE);
        AirListResponseString returnList = ((BranchActivity) view.mContext).getReturnAirList();
        String title = returnList.getAirlineShortName() + returnList.getFlightNumber();
        view.orderwrite_details_return.setImageView(R.mipmap.rtn_fly);
        view.orderwrite_details_return.initTitles(title);
        // The VIP marker is 1 only when VipIsSelf is "1" and a VIP code is present; otherwise it
        // is 0.
        if (!TextUtils.isEmpty(view.airDetailReturnResponse.getVipIsSelf()) && view.airDetailReturnResponse.getVipIsSelf().equals("1")) {
            if (TextUtils.isEmpty(view.airDetailReturnResponse.getVipCode())) {
                view.orderwrite_details_return.initVipcode(0);
            } else {
                view.orderwrite_details_return.initVipcode(1);
            }
        } else {
            view.orderwrite_details_return.initVipcode(0);
        }
        BigDecimal allprize = BigDecimal.ZERO;
        if(view.queryType.equals("0")){
            if(!TextUtils.isEmpty(view.airDetailReturnResponse.getVipPrice())){
                allprize = new BigDecimal(view.airDetailReturnResponse.getVipPrice());
            }else{
                allprize = new BigDecimal(view.airDetailReturnResponse.getPrice());
            }
        }else{
            allprize = new BigDecimal(((BranchActivity)view.mContext).getAirDetailReturnResponse().getGpPrice());
        }
        view.orderwrite_details_return.initAllprize("¥" + allprize.stripTrailingZeros().toPlainString());
        ((BranchActivity) view.mContext).getReturnAirList();
        if(TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())){
            view.airDetailReturnResponse.setDiscountMoney("0");
        }
        // With no passengers yet every count shows one person. A discount row is added only when
        // the discount is non-zero, so "0.00" adds no row.
        if (view.getInfoList.size() == 0) {
            view.orderwrite_details_return.initPrizeOilCount("x1人");
            view.orderwrite_details_return.initPrizeCount("x1人");
            view.orderwrite_details_return.initPrizeServiceCount("x1人");
            if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                view.orderwrite_details_return.initDiscountMoney("-¥"+view.airDetailReturnResponse.getDiscountMoney(),"x1");
            }
        } else {
            view.orderwrite_details_return.initPrizeOilCount("x" + view.getInfoList.size() + "人");
            view.orderwrite_details_return.initPrizeCount("x" + view.getInfoList.size() + "人");
            view.orderwrite_details_return.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
            if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                view.orderwrite_details_return.initDiscountMoney("-¥"+view.airDetailReturnResponse.getDiscountMoney(),"x"+view.getInfoList.size());
            }
        }
        // 服务费
        BigDecimal termfee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext,"ticketFee"));
        if (termfee.compareTo(BigDecimal.ZERO) == 0){
            view.orderwrite_details_return.initServiceAllprize("¥"+0);
        }else {
            view.orderwrite_details_return.initServiceAllprize("¥" + termfee.stripTrailingZeros().toPlainString());
        }
        // The fuel line copies the text already shown in the return-leg top widget.
        view.orderwrite_details_return.initOilAllprize(view.orderwrite_topsreturn.orderwrite_oilprize.getText().toString());
    }

    /**
     * Fills the outbound breakdown like initDetailsDialogsReturn. For a round trip it also fills
     * the return panel; otherwise the return panel is hidden. The express row appears only when
     * the delivery label is "快递".
     */
    public void initDetailsDialogs() {
        String title = view.airListResponseDetails.getAirlineShortName() + view.airListResponseDetails.getFlightNumber();
        view.orderwrite_details_start.initTitles(title);
        BigDecimal allprize = BigDecimal.ZERO;
        if(view.queryType.equals("0")){
            if(!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipPrice())){
                allprize = new BigDecimal(view.airDetailsPagerResponse.getVipPrice());
            }else{
                allprize = new BigDecimal(view.airDetailsPagerResponse.getPrice());
            }
        }else{
            allprize = new BigDecimal(((BranchActivity)view.mContext).getAirDetailsPagerResponse().getGpPrice());
        }
        view.orderwrite_details_start.initAllprize("¥" + allprize.stripTrailingZeros().toPlainString());
        if (view.getInfoList.size() == 0) {
            view.orderwrite_details_start.initPrizeOilCount("x1人");
            view.orderwrite_details_start.initPrizeCount("x1人");
            view.orderwrite_details_start.initPrizeServiceCount("x1人");
            if(TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())){
                view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                view.orderwrite_details_start.initDiscountMoney("-¥"+view.airDetailsPagerResponse.getDiscountMoney(),"x1");
            }

        } else {
            view.orderwrite_details_start.initPrizeOilCount("x" + view.getInfoList.size() + "人");
            view.orderwrite_details_start.initPrizeCount("x" + view.getInfoList.size() + "人");
            view.orderwrite_details_start.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
            if(TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())){
                view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                view.orderwrite_details_start.initDiscountMoney("-¥"+view.airDetailsPagerResponse.getDiscountMoney(),"x"+view.getInfoList.size());
            }
        }
        // 服务费
        BigDecimal termfee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext,"ticketFee"));
        if (termfee.compareTo(BigDecimal.ZERO) == 0){
            view.orderwrite_details_start.initServiceAllprize("¥"+0);
        }else {
            view.orderwrite_details_start.initServiceAllprize("¥" + termfee.stripTrailingZeros().toPlainString());
        }

        view.orderwrite_details_start.initOilAllprize(view.orderwrite_topstart.orderwrite_oilprize.getText().toString());

        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
            initDetailsDialogsReturn();
            // The outbound image and title are set after the return panel is filled, so both legs
            // show their own trip icon.
            view.orderwrite_details_start.setImageView(R.mipmap.trip_fly);
            view.orderwrite_details_start.initTitles(title);
        } else {
            view.orderwrite_details_return.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipIsSelf()) && view.airDetailsPagerResponse.getVipIsSelf().equals("1")) {
            if (TextUtils.isEmpty(view.airDetailsPagerResponse.getVipCode())) {
                view.orderwrite_details_start.initVipcode(0);
            } else {
                view.orderwrite_details_start.initVipcode(1);
            }
        } else {
            view.orderwrite_details_start.initVipcode(0);
        }

        // 配送方式和快递费
        if (view.orderwrite_disttxts.getText().toString().equals("快递")){
            view.rl_orderwrite_kuaidi.setVisibility(View.VISIBLE);
            view.tv_kuaidi_price.setText("¥"+new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext,"expressFee")).stripTrailingZeros().toPlainString());
        }else {
            view.rl_orderwrite_kuaidi.setVisibility(View.GONE);
        }


    }

    // 展开详情
    public void initDetailsOnclick() {
        // Opening refreshes the insurance adapter and recomputes both panels each time. Closing
        // only hides the panel and restores the arrow and title.
        if (view.orderwrite_details_dialogs.getVisibility() == View.GONE) {
            view.mOrderWriteDetailSurAdapter.setDatas(view.choseinitDataSur);
            view.orderwrite_details_insur.setAdapter(view.mOrderWriteDetailSurAdapter);
            view.orderwrite_details_dialogs.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
            view.managerincl.setTitleOrderWriteLay(true);
            initDetailsDialogs();
        } else {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
        }

    }

    // 展示保险列表
    public void initRecyclerView(RecyclerView orderwrite_details_insur) {
        // Each call adds another divider decoration, so it should run once per RecyclerView. The
        // divider height comes from ITEMSPAN and its colour from color_line.
        Context mContext = view.mContext;
        orderwrite_details_insur.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        orderwrite_details_insur.setLayoutManager(mLayoutManager);
        orderwrite_details_insur.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext, ITEMSPAN),
                mContext.getResources().getColor(R.color.color_line)));
    }

    // 详情列表
    public void initRecyclerViewDetails(RecyclerView orderwrite_details_insur) {
        // view.mContext is assigned to an Activity variable here, which relies on the fragment
        // exposing its context as an Activity.
        Activity mContext = view.mContext;
        orderwrite_details_insur.setHasFixedSize(true);
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(mContext);
        orderwrite_details_insur.setLayoutManager(mLayoutManager);
    }

    // 返回时收起详情或确认离开
    public void initBackDialogs() {
        // If the detail panel is open, back only collapses it. Otherwise the panel state is reset
        // and the user must confirm before sendBackBroadcast leaves the page.
        if (view.orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
        } else {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
            new PublicDialog(view.mContext, "提示", "您的订单尚未填写完成,  是否确定要离开当前页面？", null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm,Bundle bundle) {
                    if (confirm) {
                        view.sendBackBroadcast();
                    } else {
                        return;
                    }
                }
            },true,"取消","确定").show();
        }
    }

    public void initSetFocus() {
    }

    // 处理视图
    public void initDetailsLay() {
        // The spans use fixed character offsets up to 41, tied to the exact agreement wording in
        // the layout. Shorter text makes setSpan throw, and new wording means new offsets.
        SpannableStringBuilder builder = new SpannableStringBuilder(view.orderwrite_argree.getText().toString());
        // ForegroundColorSpan 为文字前景色，改变部分字符的颜色
        ForegroundColorSpan fc = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_gary));
        ForegroundColorSpan fcOne = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_gary));
        ForegroundColorSpan fcTwo = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_gary));
        ForegroundColorSpan clickfc = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));
        ForegroundColorSpan clickfcOne = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));
        ForegroundColorSpan clickfcTwo = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));
        builder.setSpan(fc, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(clickfc, 11, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fcOne, 18, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(clickfcOne, 23, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fcTwo, 31, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(clickfcTwo, 32, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.orderwrite_argree.setText(builder);
        // 支持链接点击
        view.orderwrite_argree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 退改签详情
    public void initNewArgue(AirDetailsPagerResponse response, int mark) {
        // Hands both legs' list data and detail responses, taken from the fragment and the
        // activity, to the refund and change rules dialog.
        EndorseRefundDetailDialog mEndorseRefundDetailDialog = new EndorseRefundDetailDialog(view.mContext);
        mEndorseRefundDetailDialog.setAirListReturnResponse(view.airListReturnDetails);
        mEndorseRefundDetailDialog.setReturnPagerResponse(((BranchActivity) view.mContext).getAirDetailReturnResponse());
        mEndorseRefundDetailDialog.setAirListResponseString(view.airListResponseDetails);
        mEndorseRefundDetailDialog.setPagerResponse(((BranchActivity) view.mContext).getAirDetailsPagerResponse());
        mEndorseRefundDetailDialog.show();
    }

    // 支付按钮验证是否能点击
    public Boolean initPays(List<CompanyPersonResPonse> infoList, String connts,
                            String phones, int markPost, String addressDetails, String orderRole) {
        // The caller passes view.distStyle as markPost. The validator decides whether the
        // passengers, contact, phone and address allow submission.
        return mOrderWriteValidation.payValiBtn(infoList, connts, phones, markPost, addressDetails, view.mContext, orderRole);
    }

    // 去程设置
    public void initPolicResult(int markPost, int PolicResult) {
        // SeatsDialog.flyType decides which leg the chosen reason belongs to. "1" stores
        // markPostResult and violationsGo; anything else stores the return fields. isPolicResult
        // treats an index of -1 as no reason chosen.
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer mPostIdStyle, Resons mPolicBean) {
                if (SeatsDialog.flyType.equals("1")) {
                    view.markPostResult = mPostIdStyle;
                    view.violationsGo = mPolicBean.getReasonInfo();
                } else {
                    view.markPostResultReturn = mPostIdStyle;
                    view.violationsBack = mPolicBean.getReasonInfo();
                }
                view.orderwrite_resultchose.setText("查看违规内容");
            }
        }, true, markPost, PolicResult, 1, view.getResonsList).show();
    }

    // 返程设置
    public void initPolicResultReturn(int markPost) {
        // Only the return reason index is stored; the reason text is not.
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer mPostIdStyle, Resons mPolicBean) {
                view.markPostResultReturn = mPostIdStyle;
            }

        }, true, markPost, 0, 1, view.getResonsList).show();
    }


    // 选择配送方式--------------------------------------------------------------------------------------------
    public void initStyle(int markPost) {
        // Express ("快递") sets distStyle 0 and distExpressType 1, shows the address block and adds
        // the "expressFee" value. Every other choice sets distStyle 1, zeroes the fee and hides
        // the address block. "不需要配送", "机场自取" and "票务公司自取" map to 0, 2 and 3, and any other label
        // maps to 4.
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUser() {
            @Override
            public void onResult(Integer mPostIdStyle, String PostText) {
                view.markPost = mPostIdStyle;
                view.orderwrite_disttxts.setText(PostText);
                BigDecimal kuaidiPrice = BigDecimal.ZERO;
                view.tv_express_price.setVisibility(View.GONE);
                if (PostText.equals("快递")){//选中快递时
                    view.kuaidiPrice = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext,"expressFee"));
                    view.tv_express_price.setVisibility(View.VISIBLE);
                    view.tv_express_price.setText("(邮费¥"+view.kuaidiPrice+")");
                    view.orderwrite_disttxts.setText(PostText);
                    view.distStyle = 0;//配送方式
                    view.distExpressType = 1;
                    view.orderwrite_addresstop_lay.setVisibility(View.VISIBLE);
                    view.orderwrite_address.setVisibility(View.VISIBLE);
                    // The total is rebuilt from the stored leg totals rather than the displayed
                    // text, so switching delivery back and forth never adds the fee twice.
                    // Example: 1020 + 20 fee + 0 return shows "1040".
                    BigDecimal allPrice = view.allPrizes.add(view.kuaidiPrice).add(view.returnAllPrizes);
                    view.orderwrite_allpays.setText((allPrice).stripTrailingZeros().toPlainString() + "");
                    return;
                }
                view.kuaidiPrice = BigDecimal.ZERO;
                BigDecimal allPrice = view.allPrizes.add(view.returnAllPrizes);
                view.distStyle = 1;//配送方式
                view.orderwrite_addresstop_lay.setVisibility(View.GONE);
                view.orderwrite_address.setVisibility(View.GONE);
                if (PostText.equals("不需要配送")){
                    view.distExpressType = 0;
                }else if (PostText.equals("机场自取")){
                    view.distExpressType = 2;
                }else if (PostText.equals("票务公司自取")){
                    view.distExpressType = 3;
                }else {
                    view.distExpressType = 4;
                }
                view.orderwrite_allpays.setText((allPrice).stripTrailingZeros().toPlainString() + "");
            }

        }, true, markPost, 0).show();
    }

    // 获取保险
    public void getInsuranceList(String airlinecodes) {
        // Receives the comma-joined channel id string built in getCostCenterListListener.
        model.getInsurance(getInsuranceListListen(), airlinecodes);
    }

    // 获取费用归结列表
    public void getCostCenterList() {
        model.getCostCenterList(getCostCenterListListener());
    }

    // 获取费用承担部门列表
    private void getDepartmentList() {
        model.getDepartmentList(getDepartmentListListener());
    }
    // 获取费用承担部门
    private CommonResponseLogoListener getDepartmentListListener() {
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                // Replaces whatever department list bookInfoListener stored.
                Type type = new TypeToken<List<DepartmentBean>>() {}.getType();
                List<DepartmentBean> departmentList = new Gson().fromJson(jsonString, type);
                view.departmentList = departmentList;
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
        return commonResponseLogoListener;
    }

    // 设置加载与否
    public void LoadingNetSet(boolean isvisible) {
        // true hides the loading indicator and shows the scroll content and footer; false does the
        // opposite.
        if (isvisible) {
            view.isLoading(false);
            view.orderwrite_scro.setVisibility(View.VISIBLE);
            view.orderwrite_footlay.setVisibility(View.VISIBLE);
        } else {
            view.isLoading(true);
            view.orderwrite_scro.setVisibility(View.GONE);
            view.orderwrite_footlay.setVisibility(View.GONE);
        }
    }

    // 是否规定 && 判断支付验证条件
    public boolean isPolicResult() {
        // 判断去程
        if (((BranchActivity)view.mContext).getCheckPolicOne().equals("1")) {
            // The outbound leg is checked first, so only one toast shows at a time. A flag of "1"
            // set by a policy check requires a chosen reason index other than -1.
            if (view.markPostResult == -1) {
                ToastUtils.show("请选择违规原因");
                return false;
            }

        }
        // 返程
        if (((BranchActivity)view.mContext).getCheckPolicDouble().equals("1")) {
            if (view.markPostResultReturn == -1) {
                ToastUtils.show("请选择返程违规原因");
                return false;
            }
        }
        return true;
    }

    // 判断去程 返程的支付
    public void initPays() {
        // Role "0" only shows a toast. Role "1" validates and checks reasons. Any other role also
        // compares the passenger count with the remaining ticket quantity of each leg.
        if (view.orderRole.equals("0")) {
            ToastUtils.show("您当前没有权限，请联系管理员");
        } else if (view.orderRole.equals("1")) {
            if (initPays(view.getInfoList, view.orderwrite_conntxt.getText().toString(),
                    view.orderwrite_phonestxt.getText().toString(), view.distStyle,
                    view.orderwrite_address_details.getText().toString(), view.orderRole)) {
                if (isPolicResult()) {
                    initPostSign();
                }
            }
        } else {
            boolean flag = initPays(view.getInfoList, view.orderwrite_conntxt.getText().toString(),
                    view.orderwrite_phonestxt.getText().toString(), view.distStyle,
                    view.orderwrite_address_details.getText().toString(), view.orderRole);
            if (flag) {
                // The count comes from the activity's passenger list, not from view.getInfoList.
                int num = ((BranchActivity) view.mContext).getmPassList().size(); // 乘机人数
                if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                    if (view.airDetailsPagerResponse == null || view.airDetailReturnResponse == null) {
                        return;
                    }
                    String quantityStrgo = view.airDetailsPagerResponse.getQuantity();
                    String quantityStrback = view.airDetailReturnResponse.getQuantity();
                    // An empty quantity means no limit for that leg. If only one leg has a
                    // quantity, only that leg is checked; if neither has one, the order goes
                    // straight to the reason check.
                    if (TextUtils.isEmpty(quantityStrgo) || TextUtils.isEmpty(quantityStrback)) {
                        if (!TextUtils.isEmpty(quantityStrgo) && (quantityStrback == null || quantityStrback.length() == 0)) {
                            view.quantityOne = Integer.parseInt(view.airDetailsPagerResponse.getQuantity());
                            if (num > view.quantityOne) {
                                ToastUtils.show("去程机票数量还有" + view.quantityOne + "张,请选择正确乘客数量");
                            } else {
                                if (isPolicResult()) {
                                    initPostSign();
                                }
                            }
                        } else if ((quantityStrgo == null || quantityStrgo.length() == 0) && !TextUtils.isEmpty(quantityStrback)) {
                            view.quantityTwo = Integer.parseInt(view.airDetailReturnResponse.getQuantity());
                            if (num > view.quantityTwo) {
                                ToastUtils.show("返程机票数量还有" + view.quantityTwo + "张,请选择正确乘客数量");
                            } else {
                                if (isPolicResult()) {
                                    initPostSign();
                                }
                            }
                        } else {
                            if (isPolicResult()) {
                                initPostSign();
                            }
                        }
                    } else {
                        view.quantityOne = Integer.parseInt(view.airDetailsPagerResponse.getQuantity());
                        view.quantityTwo = Integer.parseInt(view.airDetailReturnResponse.getQuantity());
                        // If either leg is short, the message names the leg with fewer tickets.
                        // Example: outbound 5, return 3, four passengers gives the return message
                        // with "3张". Equal quantities name the outbound leg.
                        if (num > view.quantityOne || num > view.quantityTwo) {
                            if (view.quantityOne > view.quantityTwo) {
                                ToastUtils.show("返程机票数量还有" + view.quantityTwo + "张,请选择正确乘客数量");
                            } else {
                                ToastUtils.show("去程机票数量还有" + view.quantityOne + "张,请选择正确乘客数量");
                            }
                        } else {
                            if (isPolicResult()) {
                                initPostSign();
                            }
                        }
                    }
                } else {
                    if (view.airDetailsPagerResponse == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(view.airDetailsPagerResponse.getQuantity())) {
                        if (isPolicResult()) {
                            initPostSign();
                        }
                    } else {
                        view.quantityOne = Integer.parseInt(view.airDetailsPagerResponse.getQuantity());
                        if (num > view.quantityOne) {
                            ToastUtils.show("去程机票数量还有" + view.quantityOne + "张,请选择正确乘客数量");
                        } else {
                            if (isPolicResult()) {
                                initPostSign();
                            }
                        }
                    }
                }
            }
        }

    }

    // 提交前的校验与确认
    public void initPostSign() {
        // For queryType "1" a budget entry is required when zhengcaiType is 1, or a bank name when
        // it is 2. Other zhengcaiType values pass. The branch below is then chosen by the pay
        // button text.
        if (view.queryType.equals("1")) {
            if (view.zhengcaiType == 1) {
                if (TextUtils.isEmpty(view.edit_budget.getText().toString())) {
                    ToastUtils.show("请选择政采验证方式");
                    return;
                }
            } else if (view.zhengcaiType == 2) {
                if (TextUtils.isEmpty(view.bankName)) {
                    ToastUtils.show("请选择政采验证方式");
                    return;
                }
            }
        }
        // 这里判断是提交审批还是提交订单
        if (view.orderwrite_pays.getText().equals("提交审批")) {
            // Shows dialogMsg, set in approval mode. Confirming shows progress, disables the
            // button and submits.
            new PublicDialog(view.mContext, "提示", dialogMsg, null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm,Bundle bundle) {
                    if (confirm) {
                        DialogProgress.getInstance().registDialogProgress(view.mContext);
                        view.orderwrite_pays.setEnabled(false);
                        initPostSignBase(view);
                    }
                }
            },true,"取消","确定").show();
        } else if (view.orderwrite_pays.getText().equals("提交订单")) {
            // A non-null approvalListDetailsResponse shows the notice that approval is turned off
            // before submitting; otherwise OrderWriteCompanyDialog asks for confirmation.
            if (view.approvalListDetailsResponse != null) {
                showApprovalDialog();
            } else {
                new OrderWriteCompanyDialog(view.mContext, new OrderWriteCompanyDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (confirm) {
                            DialogProgress.getInstance().registDialogProgress(view.mContext);
                            view.orderwrite_pays.setEnabled(false);
                            initPostSignBase(view);
                        }
                    }
                }).show();
            }
        } else if (view.orderwrite_pays.getText().equals("政采单提交")) {
            if (view.approvalListDetailsResponse != null) {
                showApprovalDialog();
            } else {
                new OrderWriteCompanyDialog(view.mContext, new OrderWriteCompanyDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (confirm) {
                            DialogProgress.getInstance().registDialogProgress(view.mContext);
                            view.orderwrite_pays.setEnabled(false);
                            initPostSignBase(view);
                        }
                    }
                }).show();
            }
        } else if (view.orderwrite_pays.getText().equals("去支付")) {
            // Unlike the other branches, these confirmations call initPostSignBase without showing
            // progress or disabling the button.
            if (view.approvalListDetailsResponse != null) {
                new PublicDialog(view.mContext, "提示",
                        "企业已关闭预订审批功能,无法提交申请,是否直接预订行程?",
                        null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm,Bundle bundle) {
                        if (confirm) {
                            initPostSignBase(view);
                        }
                    }
                },true,"取消","确定").show();
            } else {
                new OrderWriteCompanyDialog(view.mContext, new OrderWriteCompanyDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (confirm) {
                            initPostSignBase(view);
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * Used by the "提交订单" and "政采单提交" branches. On confirm it shows progress and disables the
     * button before submitting.
     */
    private void showApprovalDialog() {
        new PublicDialog(view.mContext, "提示",
                "企业已关闭预订审批功能,无法提交申请,是否直接预订行程?",
                null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm,Bundle bundle) {
                if (confirm) {
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    view.orderwrite_pays.setEnabled(false);
                    initPostSignBase(view);
                }
            }
        },true,"取消","确定").show();
    }

    // 调用乘客政策验证  begin

    private void setInfoListData() {
        // Checks policy for the logged-in user only: the passenger id array holds just the cached
        // "userId". The outbound leg is sent with serialNumber "1", and for a round trip the
        // return leg with "2".
        List<PolicCheckPostString.PolicyOverParams> policyOverParams = new ArrayList<>();
        String[] priassangerString = new String[1];
        PolicCheckPostString infoListCheckPost = new PolicCheckPostString();
        priassangerString[0] = SharedPreferencesUtils.getUserLogoData(view.mContext,"userId");
        PolicCheckPostString.PolicyOverParams policyOverParamsOne = new PolicCheckPostString.PolicyOverParams();
        policyOverParamsOne.setFlightId(view.airDetailsPagerResponse.getFlightId());                // 航班ID
        policyOverParamsOne.setTicketId(view.airDetailsPagerResponse.getTicketId());                // 舱位ID
        policyOverParamsOne.setChannelId(view.airDetailsPagerResponse.getChannelId());              // 渠道Id
        policyOverParamsOne.setSerialNumber("1");                                                   //标记往返
        policyOverParams.add(policyOverParamsOne);
        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
            PolicCheckPostString.PolicyOverParams policyOverParamsTwo = new PolicCheckPostString.PolicyOverParams();
            policyOverParamsTwo.setFlightId(view.airDetailReturnResponse.getFlightId());            // 航班ID
            policyOverParamsTwo.setTicketId(view.airDetailReturnResponse.getTicketId());            // 舱位ID
            policyOverParamsTwo.setChannelId(view.airDetailReturnResponse.getChannelId());          // 渠道Id
            policyOverParamsTwo.setSerialNumber("2");                                               //标记往返
            policyOverParams.add(policyOverParamsTwo);
        }

        infoListCheckPost.setPassengerUserId(priassangerString);
        infoListCheckPost.setPolicyOverParams(policyOverParams);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String infoListString = gson.toJson(infoListCheckPost);
        postPolicCheckPrep(infoListString);
    }

    public void postPolicCheckPrep(String getInfoListCheckPost) {
        model.addPolicFlight(getInfoListCheckPost, postPolicCheckPrepListener());
    }

    private CommonResponseLogoListener postPolicCheckPrepListener() {
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                // Stores the check results on the activity and rebuilds every passenger as a new
                // object. The name comes from getUserName, stypetype defaults to "0", isEmployee
                // to "1", and desc starts empty. The rebuilt list then replaces the activity's
                // list and initPassdata refreshes the screen.
                Type type = new TypeToken<List<PolicCheckResponse>>() {
                }.getType();
                List<PolicCheckResponse> policCheckResponseList = new Gson().fromJson(jsonString,type);
                ((BranchActivity) view.mContext).setPolicCheckResponseLists(policCheckResponseList);
                List<CompanyPersonResPonse> getInfoLists = new ArrayList<>();
                for (CompanyPersonResPonse companyPerson : view.getInfoList) {
                    CompanyPersonResPonse personResPonse = new CompanyPersonResPonse();
                    personResPonse.setUserId(companyPerson.getUserId());//注意，员工获取乘机人userID
                    personResPonse.setPassengerId(companyPerson.getPassengerId());
                    personResPonse.setCorpId(companyPerson.getCorpId());
                    personResPonse.setName(companyPerson.getUserName());
                    personResPonse.setUserName(companyPerson.getUserName());
                    if (!TextUtils.isEmpty(companyPerson.getUserEnglishName())) {
                        personResPonse.setUserEnglishName(companyPerson.getUserEnglishName());
                    }
                    if (!TextUtils.isEmpty(companyPerson.getBirthday())) {
                        personResPonse.setBirthday(companyPerson.getBirthday());
                    }
                    personResPonse.setIdcardCode(companyPerson.getIdcardCode());
                    personResPonse.setIdcardType(companyPerson.getIdcardType());
                    personResPonse.setCardEndTime(companyPerson.getCardEndTime());
                    personResPonse.setOrderRole(companyPerson.getOrderRole());
                    personResPonse.setDepartmentName(companyPerson.getDepartmentName());
                    personResPonse.setPinyin(getStrpingyin(companyPerson.getUserName()));
                    personResPonse.setRoleName(companyPerson.getRoleName());
                    if (!TextUtils.isEmpty(companyPerson.getStypetype())) {
                        personResPonse.setStypetype(companyPerson.getStypetype());
                    } else {
                        personResPonse.setStypetype("0");
                    }
                    if (!TextUtils.isEmpty(companyPerson.getIsEmployee())) {
                        personResPonse.setIsEmployee(companyPerson.getIsEmployee());
                    } else {
                        personResPonse.setIsEmployee("1");
                    }
                    personResPonse.setDesc("");
                    personResPonse.setUserPhone(companyPerson.getUserPhone());

                    // For enterprise users each violation matching the passenger's userId is
                    // appended as a numbered entry. The number keeps counting across all matching
                    // results, for example "1、去程违规政策项内容：…" followed by "2、…".
                    if(SharedPreferencesUtils.getOrderData(view.mContext,"typeStyle").equals("0")){//企业用户
                        StringBuffer stringBuffer = new StringBuffer();
                        int times = 1;
                        for (PolicCheckResponse policCheckResponse : policCheckResponseList) {

                            String passengerUserId = policCheckResponse.getPassengerUserId();
                            List<PolicCheckResponse.OverData> overDatas;
                            if (passengerUserId.equals(companyPerson.getUserId()) && policCheckResponse.getOverData().size() != 0) {
                                overDatas = policCheckResponse.getOverData();
                            } else {
                                continue;
                            }
                            for (PolicCheckResponse.OverData overData : overDatas) {
                                // For a round trip a result with serialNumber "1" is labelled as
                                // outbound and any other as return. One-way entries carry no leg
                                // label.
                                if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                                    if (!TextUtils.isEmpty(policCheckResponse.getSerialNumber()) && policCheckResponse.getSerialNumber().equals("1")) {
                                        stringBuffer.append(times + "、去程违规政策项内容：" + overData.getOverContent() + "\n实际违规内容：" + overData.getFactInfo() + "\n");
                                    } else {
                                        stringBuffer.append(times + "、返程违规政策项内容：" + overData.getOverContent() + "\n实际违规内容：" + overData.getFactInfo() + "\n");
                                    }
                                } else {
                                    stringBuffer.append(times + "、违规政策项内容：" + overData.getOverContent() + "\n实际违规内容：" + overData.getFactInfo() + "\n");
                                }

                                times++;
                                personResPonse.setDesc(stringBuffer.toString());
                            }
                        }
                    }
                    getInfoLists.add(personResPonse);
                }
                ((BranchActivity)view.mContext).setmPassList(getInfoLists);
                initPassdata();
            }

            @Override
            public void onError(String error) {
                // An error ends the loading state, while a failure is only logged.
                view.initLayListEndsLoading(2,false,false,false);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
        return commonResponseLogoListener;
    }

    // 调用乘客政策检验  end  ------------------------------------------------------------------------

    // 保险成功------------------->
    private CommonResponseLogoListener getInsuranceListListen() {
        CommonResponseLogoListener mCommonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                try {
                    Type type = new TypeToken<List<InsurLists>>() {
                    }.getType();
                    List<InsurLists> mInsurance = new Gson().fromJson(jsonString, type);
                    // An empty insurance list hides the section. Either way role "1" goes on to
                    // the policy check for the logged-in user, and other roles call setChexkPolicy
                    // with the trip request.
                    if (mInsurance == null || mInsurance.size() == 0) {
                        view.ll_insurance.setVisibility(View.GONE);
                    } else {
                        view.mOrderWriteInSurAdapter.setDatas(mInsurance);
                        view.orderwrite_insur.setAdapter(view.mOrderWriteInSurAdapter);
                    }
                    if(view.orderRole.equals("1")){
                        setInfoListData();
                    }else{
                        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
                            view.setChexkPolicy(view.airReturnInfoRequest);
                        } else {
                            view.setChexkPolicy(view.airInfoRequest);
                        }
                    }

                } catch (Exception e) {
                    // A parse error ends the loading state so the screen is not left waiting.
                    view.initLayListEndsLoading(2,false,false,false);
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);

            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2,false,false,false);
            }
        };
        return mCommonResponseLogoListener;
    }

    // 权限处理
    private void initorderRole() {
        // Secretaries ("2" in employeeAttributes or orderRole) and non-enterprise users may add
        // passengers and have loading ended here. An ordinary employee booking from a travel
        // request may add passengers. Otherwise the employee is added as the only passenger.
        if(SharedPreferencesUtils.getOrderData(view.mContext,"typeStyle").equals("0")){ // 企业用户
            if (view.employeeAttributes.equals("2") || view.orderRole.equals("2")) {// 秘书
                view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2,false,false,false);
                LoadingNetSet(true);
            } else {// 普通员工
                if (view.airInfoRequest != null || view.airReturnInfoRequest != null) { // 出差单进来的
                    view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE);
                } else {
                    // The self passenger is built entirely from cached login preferences, with
                    // fixed stypetype "0", isEmployee "1" and an empty desc.
                    CompanyPersonResPonse mComNowUserBean = new CompanyPersonResPonse();// 自己预定的
                    mComNowUserBean.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext,"idCardType"));
                    mComNowUserBean.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext,"idCardCode"));
                    mComNowUserBean.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext,"userId"));
                    mComNowUserBean.setPassengerId(SharedPreferencesUtils.getUserLogoData(view.mContext,"passengerId"));
                    mComNowUserBean.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext,"corpId"));
                    mComNowUserBean.setName(SharedPreferencesUtils.getUserLogoData(view.mContext,"userName"));
                    mComNowUserBean.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext,"userName"));
                    mComNowUserBean.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext,"orderRole"));
                    mComNowUserBean.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext,"departmentName"));
                    mComNowUserBean.setPinyin(getStrpingyin(
                            SharedPreferencesUtils.getUserLogoData(view.mContext,"userName")));
                    mComNowUserBean.setRoleName("");
                    mComNowUserBean.setStypetype("0");
                    mComNowUserBean.setIsEmployee("1");
                    mComNowUserBean.setDesc("");
                    mComNowUserBean.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext,"userPhone"));
                    view.getInfoList.add(mComNowUserBean);
                    ((BranchActivity)view.mContext).setmPassList(view.getInfoList);
                    // Starts the policy check. Its listener later rebuilds the passenger list and
                    // calls initPassdata, which ends the loading state.
                    setInfoListData();
                    view.mOrderWriteInfoAdapter.addDatas(view.getInfoList);
                    view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
                    view.orderwrite_addpeople_lay.setVisibility(View.GONE);
                }
            }
        }else{
            view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE); // 个人
            view.initLayListEndsLoading(2,false,false,false);
            LoadingNetSet(true);
        }
    }

    /*----------------------------------------------审批调用begin-----------------*/
    //获取用户信息
    private void getUserInfo(String companyId) {
        // Loads the approver list for the given company id.
        model.getUserListInfo(getInfo(),companyId);
    }
    public CommonResponseLogoListener getInfo() {
        CommonResponseLogoListener commonResponseLogoListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonString) {
                if (!jsonString.equals("[]") && !jsonString.equals("")) {
                    Type type = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    // Each field gets its own fromJson result, so editing the chosen approvers
                    // does not change the default list.
                    view.approvalResponseList = new Gson().fromJson(jsonString, type);
                    view.defaultApprovalList = new Gson().fromJson(jsonString, type);
                    view.approvalList = new Gson().fromJson(jsonString, type);
                } else {
                   FeibaLog.e(jsonString);
                }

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
        return commonResponseLogoListener;
    }

    /*----------------------------------------------审批调用end-----------------*/

    //设置审批或免费试用显示
    public void setLayspolicIfVisable(Boolean isVisable) {
        // Approval mode applies when auditing is "1", the user is enterprise ("typeStyle" "0") and
        // isFreeTrial is "0". Outside approval mode, enterprise payType "2" or "3" gives "提交订单"
        // with company payment, and everything else gives "去支付" with personal payment. queryType
        // "1" always gives "政采单提交" in orange.
        String userType =  SharedPreferencesUtils.getOrderData(view.mContext,"typeStyle");
        String payType = SharedPreferencesUtils.getUserLogoData(view.mContext,"payType");
        if (isVisable) {
            view.orderwrite_layspolic.setVisibility(View.VISIBLE);
            if (view.auditIsOpen.equals("1") && userType.equals("0") && view.isFreeTrial.equals("0")) {
                view.orderwrite_select_approval.setVisibility(View.VISIBLE);
                view.orderwrite_pays.setText("提交审批");
                if (view.queryType.equals("1")) {
                    view.orderwrite_select_approval.setVisibility(View.GONE);
                    view.orderwrite_pays.setText("政采单提交");
                    view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
                }
                // payType "1" picks the wording where the user pays after approval; other values
                // pick the wording where payment is automatic.
                if (payType.equals("1")) {//付款方式
                    dialogMsg = "您正在提交机票预订审批，审核通过后支付完成即自动出票，结算价格以审批通过后的实际支付价格为准。";
                    view.orderwrite_paytxtcell.setText("个人支付");
                } else {
                    dialogMsg = "您正在提交机票预订审批，审核通过后将自动支付并出票，结算价格以审批通过后的实际支付价格为准。";
                    view.orderwrite_paytxtcell.setText("企业垫付");
                }
            } else {
                view.orderwrite_select_approval.setVisibility(View.GONE);
                if (view.queryType.equals("1")) {
                    view.orderwrite_paytxtcell.setText("企业垫付");
                    view.orderwrite_pays.setText("政采单提交");
                    view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
                } else if (userType.equals("0") && (payType.equals("2") || payType.equals("3"))) {
                    view.orderwrite_paytxtcell.setText("企业垫付");
                    view.orderwrite_pays.setText("提交订单");

                } else {
                    view.orderwrite_paytxtcell.setText("个人支付");
                    view.orderwrite_pays.setText("去支付");
                }
            }
        } else {
            view.orderwrite_layspolic.setVisibility(View.GONE);
            if (view.auditIsOpen.equals("1") && userType.equals("0") && view.isFreeTrial.equals("0")) {
                // 判断审批范围
                if (SharedPreferencesUtils.getUserLogoData(view.mContext,"approvalRange").equals("1")) {
                    view.orderwrite_select_approval.setVisibility(View.GONE);
                    if (view.queryType.equals("1")) {
                        view.orderwrite_paytxtcell.setText("企业垫付");
                        view.orderwrite_pays.setText("政采单提交");
                        view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                        view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                        view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
                    } else if (userType.equals("0") && (payType.equals("2") || payType.equals("3"))) {
                        view.orderwrite_paytxtcell.setText("企业垫付");
                        view.orderwrite_pays.setText("提交订单");
                    } else {
                        view.orderwrite_paytxtcell.setText("个人支付");
                        view.orderwrite_pays.setText("去支付");
                    }
                } else {
                    view.orderwrite_select_approval.setVisibility(View.VISIBLE);
                    view.orderwrite_pays.setText("提交审批");
                    if (view.queryType.equals("1")) {
                        view.orderwrite_select_approval.setVisibility(View.GONE);
                        view.orderwrite_pays.setText("政采单提交");
                        view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                        view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                        view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
                    }
                    if (payType.equals("1")) {
                        dialogMsg = "您正在提交机票预订审批，审核通过后支付完成即自动出票，结算价格以审批通过后的实际支付价格为准。";
                        view.orderwrite_paytxtcell.setText("个人支付");
                    } else {
                        dialogMsg = "您正在提交机票预订审批，审核通过后将自动支付并出票，结算价格以审批通过后的实际支付价格为准。";
                        view.orderwrite_paytxtcell.setText("企业垫付");
                    }
                }

            } else {
                view.orderwrite_select_approval.setVisibility(View.GONE);
                if (view.queryType.equals("1")) {
                    view.orderwrite_paytxtcell.setText("企业垫付");
                    view.orderwrite_pays.setText("政采单提交");
                    view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
                } else if (userType.equals("0") && (payType.equals("2") || payType.equals("3"))) {
                    view.orderwrite_paytxtcell.setText("企业垫付");
                    view.orderwrite_pays.setText("提交订单");
                } else {
                    view.orderwrite_paytxtcell.setText("个人支付");
                    view.orderwrite_pays.setText("去支付");
                }
            }

        }
        // Runs last, so it can override the label chosen above. Example: audit on, approvalRange
        // "1" and payType "2" give "提交订单", but a secretary listed among the passengers turns it
        // back into "提交审批".
        isApporval(userType, payType);
    }

    /*
 *   是否审批
 */
    private void isApporval(String userType, String payType) {
        // 乘机人中是否包含自己
        boolean isSelf = false;
        // isSelf becomes true only for employeeAttributes "2" when some passenger's userId equals
        // the logged-in userId. loginUserString must already be set by bookInfoListener for this
        // comparison.
        if (view.getInfoList != null && view.getInfoList.size() > 0) {
            if (view.employeeAttributes.equals("2")) {
                for (int i = 0; i < view.getInfoList.size(); i++) {
                    if (!TextUtils.isEmpty(view.getInfoList.get(i).getUserId()) &&
                            view.getInfoList.get(i).getUserId().equals(view.loginUserString.getUserId())) {
                        isSelf = true;
                    }
                }
            }
        }
        boolean isXuanze = isSelf;
        if (isXuanze) {
            // Forces approval mode when the audit conditions hold, ignoring "approvalRange". When
            // isSelf is false, the current labels are left unchanged.
            if (view.auditIsOpen.equals("1") && userType.equals("0") && view.isFreeTrial.equals("0")) {
                view.orderwrite_select_approval.setVisibility(View.VISIBLE);
                view.orderwrite_pays.setText("提交审批");
                if (view.queryType.equals("1")) {
                    view.orderwrite_select_approval.setVisibility(View.GONE);
                    view.orderwrite_pays.setText("政采单提交");
                    view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
                    view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
                }
                if (payType.equals("1")) {//付款方式
                    dialogMsg = "您正在提交机票预订审批，审核通过后支付完成即自动出票，结算价格以审批通过后的实际支付价格为准。";
                    view.orderwrite_paytxtcell.setText("个人支付");
                } else {
                    dialogMsg = "您正在提交机票预订审批，审核通过后将自动支付并出票，结算价格以审批通过后的实际支付价格为准。";
                    view.orderwrite_paytxtcell.setText("企业垫付");
                }
            }
        }
    }

    /*----------------------------------------------权限的处理end-----------------*/

// 点击出差的返回事件
    public void showCostDepartment(TravelInfoRequest travelInfoRequest) {
        // Applies the travel request's approval id, cost type, cost center and department, then
        // locks both pickers. Empty fields keep the fragment's previous values. A cost type must
        // be an integer string.
        view.approvalId = travelInfoRequest.getApprovalId();
        if (!TextUtils.isEmpty(travelInfoRequest.getCostType())) {
            view.costDown = Integer.parseInt(travelInfoRequest.getCostType());
        }
        if (!TextUtils.isEmpty(travelInfoRequest.getCostCenterId())) {
            view.costCenterId = travelInfoRequest.getCostCenterId();
        }
        if (!TextUtils.isEmpty(travelInfoRequest.getCostCenterName())) {
            view.costCenterName = travelInfoRequest.getCostCenterName();
        }
        view.orderwrite_costcentcell.setText(view.costCenterName);
        view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(travelInfoRequest.getCostCenterId())) {
            view.costCenterId = travelInfoRequest.getCostCenterId();
        }
        if (!TextUtils.isEmpty(travelInfoRequest.getDepartmentId())) {
            view.departmentId = travelInfoRequest.getDepartmentId();
        }
        if (!TextUtils.isEmpty(travelInfoRequest.getDepartmentName())) {
            view.departmentName = travelInfoRequest.getDepartmentName();
            // The department arrow is hidden only when the request carries a department name,
            // while the cost-center arrow is always hidden.
            view.image_costcenterxit.setVisibility(View.INVISIBLE);
        }
        view.tv_costdepartment.setText(view.departmentName);
        view.orderwrite_cost_department.setOnClickListener(null);
        view.orderwrite_costcenterlay.setOnClickListener(null);
        // costDown 1 highlights unified cost bearing and shows its panel. costDown 2 highlights
        // the per-person option and shows the spacing message. Other values leave the styles
        // unchanged.
        if (view.costDown == 1) {
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.VISIBLE);
            view.rl_line_spacing_msg.setVisibility(View.GONE);
        } else if (view.costDown == 2) {
            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.GONE);
            view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
        }
    }


    // 检查是否统一、分摊
    public boolean unifyOrShare() {
        // Returns true only when no travel request is present; otherwise it stores the lock
        // message in view.dialogMsg.
        boolean isClickable = false;
        if (view.airInfoRequest != null || view.airReturnInfoRequest != null) { // 通过出差申请单的预订 不可改费用归结
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        } else {
            isClickable = true;
        }
        return isClickable;
    }


    // 费用归结是否可点击
    public boolean isClickable() {
        // A travel request always locks the picker. Otherwise "isChooseCostCenter" must be "1".
        // Each false result leaves an explanation in view.dialogMsg.
        boolean isClickable = false;
        if (view.airInfoRequest != null || view.airReturnInfoRequest != null) { // 通过出差申请单的预订 不可改费用归结
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        } else {
            String isChoose = SharedPreferencesUtils.getUserLogoData(view.mContext,"isChooseCostCenter");  // 1为可选择费用归结
            if (isChoose.equals("1")) {
                isClickable = true;
            } else {
                view.dialogMsg = "因公司规定不可修改费用归结";
            }
        }
        return isClickable;
    }
    // 费用承当部门是否可点击
    public boolean isClickableDepartment() {
        // Like isClickable, but reads "isChooseExpenseBearingDepartment" and treats an empty value
        // as locked.
        boolean isClickable = false;
        if (view.airInfoRequest != null || view.airReturnInfoRequest != null) { // 通过出差申请单的预订 不可改费用归结
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        } else {
            String isChoose = SharedPreferencesUtils.getUserLogoData(view.mContext,"isChooseExpenseBearingDepartment");  // 1为可选择费用承担部门
            if(!TextUtils.isEmpty(isChoose) && isChoose.equals("1")){
                isClickable = true;
            } else {
                view.dialogMsg = "因公司规定不可修改费用归结";
            }
        }
        return isClickable;
    }

    // 如果是在电话不空的情况下，直接打电话
    public void callTel(String phoneString){
        // A non-empty number is dialled through the fragment. An empty one shows a notice whose
        // button does nothing beyond closing it.
        if(!TextUtils.isEmpty(phoneString)){
            view.call(phoneString);
        }else{
            NotCancelDialog ddialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {
                }
            }, true, "确定");
            ddialog.setCanceledOnTouchOutside(false);
            ddialog.show();
        }
    }

    //点击出票部放回的Dialog
    public void showDialog(String msg){
        // Confirming broadcasts BUSINESSTRIPAPPLY; cancelling does nothing. This overload takes
        // one message, while the three-argument showDialog handles fare changes.
        PublicDialog publicDialog = new PublicDialog(view.mContext,"提示",msg,null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm,Bundle bundle) {
                if(confirm){
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        },true,"不用了","重新申请");
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.show();
    }

    /**
     * Shows the order breakdown in a full-screen popup, centred on orderwrite_paystxts_rel. It
     * fills the same fields as initDetailsDialogs but into the popup's own widgets. Its discount
     * counts carry "人", unlike the inline panel.
     */
    public void showPopup(){
        final View popView = View.inflate(view.mContext, R.layout.popup_order_write_detail, null);
        WindowManager wm = (WindowManager) view.mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Sized to the display's width and height and created focusable, so it takes key and touch
        // input while shown.
        final PopupWindow popupWindow2 = new PopupWindow(popView, width, height, true);

        // 动画效果
        popupWindow2.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        // 可触摸
        popupWindow2.setTouchable(true);
        // 触摸拦截器不拦截，返回false
        popupWindow2.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch reach the popup's normal handling.
                return false;
            }
        });
        // 获取焦点
        popupWindow2.setFocusable(true);
        // 外部可点
        popupWindow2.setOutsideTouchable(true);
        // 外部背景
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 添加动画后调用
        popupWindow2.update();
        popupWindow2.showAtLocation(view.orderwrite_paystxts_rel, Gravity.CENTER, 0, 0);

        // The return button is the only explicit close control; the popup is also closed by an
        // outside tap.
        ImageButton iv_Return = (ImageButton) popView.findViewById(R.id.iv_return);
        iv_Return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow2.dismiss();
            }
        });

        WidgetOrderWriteDetailsView mWidgetStart = (WidgetOrderWriteDetailsView) popView.findViewById(R.id.orderwrite_details_start);
        WidgetOrderWriteDetailsView mWidgetReturn = (WidgetOrderWriteDetailsView) popView.findViewById(R.id.orderwrite_details_return);
        RecyclerView orderwrite_details_insurOne = (RecyclerView) popView.findViewById(R.id.orderwrite_details_insur);
        initRecyclerView(orderwrite_details_insurOne);
        RelativeLayout rl_orderwrite_kuaidi = (RelativeLayout) popView.findViewById(R.id.rl_orderwrite_kuaidi);//快递信息
        TextView tv_kuaidi_price = (TextView) popView.findViewById(R.id.tv_kuaidi_price);//快递价格
        TextView tv_total_money = (TextView) popView.findViewById(R.id.tv_total_money);//总计

        // The fragment's detail insurance adapter is attached to this list as well, showing the
        // same chosen insurance items.
        view.mOrderWriteDetailSurAdapter.setDatas(view.choseinitDataSur);
        orderwrite_details_insurOne.setAdapter(view.mOrderWriteDetailSurAdapter);
        //-----------------------------------------------------产品详情起程------------------------------------------------
        String title = view.airListResponseDetails.getAirlineShortName() + view.airListResponseDetails.getFlightNumber();
        mWidgetStart.initTitles(title);

        BigDecimal allprize = BigDecimal.ZERO;
        // The price rule matches the inline panel: the VIP price or list price for queryType "0",
        // otherwise the activity's gpPrice.
        if(view.queryType.equals("0")){
            if(!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipPrice())){
                allprize = new BigDecimal(view.airDetailsPagerResponse.getVipPrice());
            }else{
                allprize = new BigDecimal(view.airDetailsPagerResponse.getPrice());
            }
        }else{
            allprize = new BigDecimal(((BranchActivity)view.mContext).getAirDetailsPagerResponse().getGpPrice());
        }
        mWidgetStart.initAllprize("¥" + allprize.stripTrailingZeros().toPlainString());

        if (view.getInfoList.size() == 0) {
            mWidgetStart.initPrizeOilCount("x1人");
            mWidgetStart.initPrizeCount("x1人");
            mWidgetStart.initPrizeServiceCount("x1人");
            if(TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())){
                view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                mWidgetStart.initDiscountMoney("-¥"+view.airDetailsPagerResponse.getDiscountMoney(),"x1人");
            }
        } else {
            mWidgetStart.initPrizeOilCount("x" + view.getInfoList.size() + "人");
            mWidgetStart.initPrizeCount("x" + view.getInfoList.size() + "人");
            mWidgetStart.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
            if(TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())){
                view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                mWidgetStart.initDiscountMoney("-¥"+view.airDetailsPagerResponse.getDiscountMoney(),"x"+view.getInfoList.size()+"人");
            }
        }
        // 服务费
        BigDecimal termfee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext,"ticketFee"));
        if (termfee.compareTo(BigDecimal.ZERO) == 0){
            mWidgetStart.initServiceAllprize("¥"+0);
        }else {
            mWidgetStart.initServiceAllprize("¥" + termfee.stripTrailingZeros().toPlainString());
        }

        mWidgetStart.initOilAllprize(view.orderwrite_topstart.orderwrite_oilprize.getText().toString());

        //-----------------------------------------产品详情返程---------------------------------------------------

        if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
            // The return section is filled only for a round trip, after which the outbound widget
            // gets the trip icon and its title again.
            mWidgetReturn.setVisibility(View.VISIBLE);
            AirListResponseString returnList = ((BranchActivity) view.mContext).getReturnAirList();
            String titleReturn = returnList.getAirlineShortName() + returnList.getFlightNumber();
            mWidgetReturn.setImageView(R.mipmap.rtn_fly);
            mWidgetReturn.initTitles(titleReturn);
            if (!TextUtils.isEmpty(view.airDetailReturnResponse.getVipIsSelf()) && view.airDetailReturnResponse.getVipIsSelf().equals("1")) {
                if (TextUtils.isEmpty(view.airDetailReturnResponse.getVipCode())) {
                    mWidgetReturn.initVipcode(0);
                } else {
                    mWidgetReturn.initVipcode(1);
                }
            } else {
                mWidgetReturn.initVipcode(0);
            }

            BigDecimal backallprize = BigDecimal.ZERO;
            if(view.queryType.equals("0")){
                if(!TextUtils.isEmpty(view.airDetailReturnResponse.getVipPrice())){
                    backallprize = new BigDecimal(view.airDetailReturnResponse.getVipPrice());
                }else{
                    backallprize = new BigDecimal(view.airDetailReturnResponse.getPrice());
                }
            }else{
                backallprize = new BigDecimal(((BranchActivity)view.mContext).getAirDetailReturnResponse().getGpPrice());
            }
            mWidgetReturn.initAllprize("¥" + backallprize.stripTrailingZeros().toPlainString());
            ((BranchActivity) view.mContext).getReturnAirList();
            if(TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())){
                view.airDetailReturnResponse.setDiscountMoney("0");
            }
            if (view.getInfoList.size() == 0) {
                mWidgetReturn.initPrizeOilCount("x1人");
                mWidgetReturn.initPrizeCount("x1人");
                mWidgetReturn.initPrizeServiceCount("x1人");
                if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                    mWidgetReturn.initDiscountMoney("-¥"+view.airDetailReturnResponse.getDiscountMoney(),"x1人");
                }
            } else {
                mWidgetReturn.initPrizeOilCount("x" + view.getInfoList.size() + "人");
                mWidgetReturn.initPrizeCount("x" + view.getInfoList.size() + "人");
                mWidgetReturn.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
                if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0){
                    mWidgetReturn.initDiscountMoney("-¥"+view.airDetailReturnResponse.getDiscountMoney(),"x"+view.getInfoList.size()+"人");
                }
            }
            // 服务费
            if (termfee.compareTo(BigDecimal.ZERO) == 0){
                mWidgetReturn.initServiceAllprize("¥0");
            }else {
                mWidgetReturn.initServiceAllprize("¥" + termfee.stripTrailingZeros().toPlainString());
            }
            mWidgetReturn.initOilAllprize(view.orderwrite_topsreturn.orderwrite_oilprize.getText().toString());
            mWidgetStart.setImageView(R.mipmap.trip_fly);
            mWidgetStart.initTitles(title);
        } else {
            mWidgetReturn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipIsSelf()) && view.airDetailsPagerResponse.getVipIsSelf().equals("1")) {
            if (TextUtils.isEmpty(view.airDetailsPagerResponse.getVipCode())) {
                mWidgetStart.initVipcode(0);
            } else {
                mWidgetStart.initVipcode(1);
            }
        } else {
            mWidgetStart.initVipcode(0);
        }

        // 配送方式和快递费
        if (view.orderwrite_disttxts.getText().toString().equals("快递")){
            rl_orderwrite_kuaidi.setVisibility(View.VISIBLE);
            tv_kuaidi_price.setText("¥"+new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext,"expressFee")).stripTrailingZeros().toPlainString());
        }else {
            rl_orderwrite_kuaidi.setVisibility(View.GONE);
        }
        // Copies the bottom-bar total, so it already includes any express fee added by initStyle
        // or initPassPrizes.
        tv_total_money.setText(view.orderwrite_allpays.getText().toString());
    }
}
