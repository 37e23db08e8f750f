/*
 * Drives the hotel order-writing screen. It reads and writes the fragment's public fields and
 * widgets directly, sends requests through HotelOrderModel, and handles each reply in an anonymous
 * CommonResponseLogoListener. The usual path starts with sessionUpdateListener, whose reply
 * refreshes the stored login data, may add the user as the guest and run the travel-policy check,
 * loads cost centers, departments, approvers and reasons, and then reveals the form. Policy
 * results and the guest list are kept on the hosting BranchActivity, which view.mContext is cast
 * to, and initPassdata rebuilds the guest rows from there. setLayspolicIfVisable and isApproval
 * pick the submit-button label and the confirmation text, and initPay later branches on that label
 * to pay, submit the order or submit it for approval.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.HotelOrderModel;
import com.dorravo.feiba.fragment.model.bean.ApprovalRequestPerson;
import com.dorravo.feiba.fragment.model.bean.CarOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HotelOrderPresenter {
    public HotelOrderModel model ;
    public HotelOrderWriteFragment view ;
    /**
     * Holds the most recent result dialog built in getOrderAppListener when an approval submission
     * is not accepted; the plain order listener uses a local dialog instead.
     */
    public NotCancelDialog dialog;
    /**
     * Checks guests, pay type, contact name, phone and time before an order; this presenter calls
     * it only through initPays.
     */
    OrderWriteValidation mOrderWriteValidation  = new OrderWriteValidation() ;
    public HotelOrderPresenter(HotelOrderWriteFragment view){
        this.view = view ;
        // The model is built with the same fragment the presenter works on.
        model = new HotelOrderModel(view);
    }
    /**
     * Starts the page load. The session reply then triggers the policy check, the list loads, the
     * approver lookup and the default-mode request that fill the form.
     */
    public void sessionUpdateListener(){
        model.sessionUpdate(getSessionUpdateListerer());
    }

    /**
     * Total price from the last order reply, set in getListener and passed on as the PayPrizes
     * extra.
     */
    private String hotelMoney = "";
    /**
     * Confirmation text shown by initPay. Only setLayspolicIfVisable and isApproval write it, so
     * one of them must run before initPay for the dialog to show a real message.
     */
    private String dialogMsg = "";
    /**
     * 获取用户信息
     * @return
     */
    private CommonResponseLogoListener getSessionUpdateListerer(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // An empty reply is skipped entirely: nothing is stored and none of the follow-up
                // requests below are sent.
                if(!result.equals("")){
                    LoginUserString mLoginUserString = null ;
                    try{
                        mLoginUserString = GsonTools.changeGsonToBean(result , LoginUserString.class);
                        // Only a reply with a non-empty token counts as a valid login. Any other
                        // parsed reply falls through, and nothing is done.
                        if(mLoginUserString != null && mLoginUserString.getToken() != null&& mLoginUserString.getToken().length() != 0){
                            SharedPreferencesUtils.putUserLogoData(view.mContext,  mLoginUserString);
                            // The same login object is also stored as JSON under the order-data
                            // key uploadImage, separate from the user-logo data written just
                            // above.
                            String jsonObjs = new Gson().toJson(mLoginUserString);
                            SharedPreferencesUtils.putOrderData(view.mContext,  "uploadImage" ,jsonObjs);
                            // These fields are read later in this presenter. auditIsOpen and
                            // isFreeTrial gate approval, employeeAttributes feeds isApproval, and
                            // orderRole decides right below whether forHimself runs.
                            view.auditIsOpen = mLoginUserString.getAuditIsOpen();
                            view.employeeAttributes = mLoginUserString.getEmployeeAttributes();
                            view.isFreeTrial = mLoginUserString.getIsFreeTrial();
                            view.orderRole = mLoginUserString.getOrderRole();
                            // With typeStyle "0" and order role "0" or "1", the current user is
                            // added as the guest at once and the policy check is sent.
                            if(SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")){
                                if(view.orderRole.equals("0") ||view.orderRole.equals("1")){
                                    forHimself();
                                }
                            }
                            // Sets the first button label and dialogMsg with the violation box
                            // hidden. initPassdata calls it again once a policy-check reply
                            // arrives.
                            setLayspolicIfVisable(false);
                            initpayType();
                            getCostCenterList();
                            getDepartmentList();
                            //是否开启企业审批
                            if(view.auditIsOpen != null && view.auditIsOpen.equals("1") && view.isFreeTrial.equals("0")){
                                getUserInfo("1");
                            }else{
                                view.scrollview_content.setVisibility(View.VISIBLE);
                                view.rl_hotel_order_bottom.setVisibility(View.VISIBLE);
                                view.initLayListEndsLoading(2 , false , false , false);
                            }

                            // typeStyle decides first: "1" shows 个人支付 whatever the pay type.
                            // Otherwise hotelPayType "1", "3" or "4" shows 个人支付, and every other
                            // value shows 企业垫付.
                            if(SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("1")){
                                view.orderwrite_paytxtcell.setText("个人支付");
                            }
                            else{
                                String hotelPayType = mLoginUserString.getHotelPayType();
                                if(hotelPayType.equals("1") || hotelPayType.equals("3") || hotelPayType.equals("4")){
                                    view.orderwrite_paytxtcell.setText("个人支付");
                                }
                                else{
                                    view.orderwrite_paytxtcell.setText("企业垫付");
                                }
                            }

                            // Requests the company's default contact and guest mode, then the list
                            // of violation reasons used by initPolicResult.
                            getDefaultPreson(mLoginUserString.getCorpId());
                            getReasonList();
                            //成本中心是否可编辑
                            boolean isClickable = isClickable();
                            //成本归结是否可编辑
                            boolean isClickableDepartment = isClickableDepartment();
                            // When editing is not allowed, the arrow icon is hidden and the row's
                            // click listener is removed, so the picker cannot open. isClickable
                            // and isClickableDepartment also set the fragment's dialogMsg for this
                            // case.
                            if(!isClickable){
                                view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
                                view.orderwrite_costcenterlay.setOnClickListener(null);
                            }
                            if(!isClickableDepartment){
                                view.image_costcenterxit.setVisibility(View.INVISIBLE);
                                view.orderwrite_cost_department.setOnClickListener(null);
                            }
                        }
                    }catch (Exception e){
                        view.auditIsOpen = SharedPreferencesUtils.getUserLogoData(view.mContext , "auditIsOpen") ;
                        initpayType();
                        //是否开启企业审批
                        if(view.auditIsOpen != null && view.auditIsOpen.equals("1") && view.isFreeTrial.equals("0")){
                            getUserInfo("1");
                        }
                        getReasonList();
                    }
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }
    /**
     * 为自己下单
     */
    public void forHimself(){
        // Makes the logged-in user the guest: the add button is hidden, and the shared
        // view.addPerson is filled from the stored login fields and appended to getInfoList.
        view.rl_hotel_order_addbutton.setVisibility(View.GONE);
        List<PolicCheckPostString.PolicyOverParams> policyOverParamList = new ArrayList<>() ;
        PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString() ;
        // The check takes an array of guest ids; here it holds only the current user's id.
        String[] passengerUserId = new String[]{SharedPreferencesUtils.getUserLogoData(view.mContext , "userId")};
        mPolicCheckPostString.setPassengerUserId(passengerUserId);//旅客id编号集合 [（住店人id集合）]
        view.addPerson.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext , "idCardType"));//证件类型
        view.addPerson.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext , "idCardCode"));//证件号码
        view.addPerson.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext , "userId"));
        view.addPerson.setPassengerId("");
        view.addPerson.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext , "corpId"));
        view.addPerson.setName(SharedPreferencesUtils.getUserLogoData(view.mContext , "userName"));
        view.addPerson.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext , "userName"));
        view.addPerson.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext ,  "orderRole"));//下单权限

        view.addPerson.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext ,  "departmentName"));//部门名称
        // The pinyin is derived from the stored user name with getStrpingyin.
        view.addPerson.setPinyin(getStrpingyin(SharedPreferencesUtils.getUserLogoData(view.mContext , "userName")));
        view.addPerson.setRoleName("");//角色名称
        view.addPerson.setStypetype("0");//差标类型
        view.addPerson.setIsEmployee("1");//是否是雇员
        view.addPerson.setDesc("");
        view.addPerson.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext , "userPhone"));//联系电话
        view.getInfoList.add(view.addPerson);

        // One policy item is sent per night, each with that night's member price and the same user
        // id. A two-night stay therefore sends two items, which may carry different prices.
        for(int i= 0; i < view.hotelDetailsRoomsRatePlansBean.getNightlyRates().size() ; i++){
            PolicCheckPostString.PolicyOverParams mPolicyOverParams = new PolicCheckPostString.PolicyOverParams() ;
            mPolicyOverParams.setAnotherPassengerUserId(SharedPreferencesUtils.getUserLogoData(view.mContext , "userId"));//其他与住店人为同一人
            mPolicyOverParams.setMinRoomPrice(view.hotelDetailsRoomsRatePlansBean.getNightlyRates().get(i).getMemberPrice());//房价
            // The city code is set only when hotel details are present; otherwise the item goes
            // without it.
            if(view.hotelDetailsBean != null){
                mPolicyOverParams.setCityCode(view.hotelDetailsBean.getCityCode());//cityCode 城市三字码
            }
            policyOverParamList.add(mPolicyOverParams) ;
        }
        mPolicCheckPostString.setPolicyOverParams(policyOverParamList);

        // Gson with HTML escaping disabled keeps characters such as <, > and = literal in the JSON
        // instead of writing them as Unicode escape sequences.
        postPolicCheckPrep(new GsonBuilder().disableHtmlEscaping().create().toJson(mPolicCheckPostString));
    }
    /**
     * 提交住店人差旅政策校验
     * @param s
     */
    private void postPolicCheckPrep(String s){
        // The reply goes to postPolicCheckPrepListener, which rebuilds the guest list and calls
        // initPassdata.
        model.addPolicHotel(s,postPolicCheckPrepListener());
    }
    private CommonResponseLogoListener postPolicCheckPrepListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                //经过了检测
                Type type = new TypeToken<List<PolicCheckResponse>>(){}.getType();
                // The reply is a JSON array of per-guest results. It is stored on BranchActivity
                // so that setPolicy can later turn it into violation entries, and so that the
                // check flag logic can use it.
                final List<PolicCheckResponse> beanList = new Gson().fromJson(result,type);
                ((BranchActivity) view.mContext).setPolicCheckResponseLists(beanList);

                // Each guest in getInfoList is copied into a fresh bean rather than passed on, so
                // the list handed to BranchActivity carries recomputed pinyin, defaulted type
                // fields and a new desc.
                List<CompanyPersonResPonse> mCompanyPersonResPonseList = new ArrayList<CompanyPersonResPonse>() ;
                for(CompanyPersonResPonse mCompanyPersonResPonse : view.getInfoList){
                    CompanyPersonResPonse bean = new CompanyPersonResPonse() ;
                    bean.setUserId(mCompanyPersonResPonse.getUserId());
                    bean.setPassengerId(mCompanyPersonResPonse.getPassengerId());
                    bean.setCorpId(mCompanyPersonResPonse.getCorpId());
                    // Both name fields take getUserName, so the copy's name equals its user name
                    // even if the source's name differed.
                    bean.setName(mCompanyPersonResPonse.getUserName());
                    bean.setUserName(mCompanyPersonResPonse.getUserName());
                    if(!TextUtils.isEmpty(mCompanyPersonResPonse.getUserEnglishName())){
                        bean.setUserEnglishName(mCompanyPersonResPonse.getUserEnglishName());
                    }
                    if(!TextUtils.isEmpty(mCompanyPersonResPonse.getBirthday())){
                        bean.setBirthday(mCompanyPersonResPonse.getBirthday());
                    }
                    bean.setIdcardCode(mCompanyPersonResPonse.getIdcardCode());
                    bean.setIdcardType(mCompanyPersonResPonse.getIdcardType());
                    bean.setOrderRole(mCompanyPersonResPonse.getOrderRole());
                    bean.setDepartmentName(mCompanyPersonResPonse.getDepartmentName());
                    bean.setPinyin(getStrpingyin(mCompanyPersonResPonse.getUserName()));
                    bean.setRoleName(mCompanyPersonResPonse.getRoleName());
                    // A blank stypetype defaults to "0" and a blank isEmployee to "1", the same
                    // values forHimself sets for the current user.
                    if(!TextUtils.isEmpty(mCompanyPersonResPonse.getStypetype())){
                        bean.setStypetype(mCompanyPersonResPonse.getStypetype());
                    }
                    else{
                        bean.setStypetype("0");
                    }
                    if(!TextUtils.isEmpty(mCompanyPersonResPonse.getIsEmployee())){
                        bean.setIsEmployee(mCompanyPersonResPonse.getIsEmployee());
                    }
                    else{
                        bean.setIsEmployee("1");
                    }
                    bean.setDesc("");
                    bean.setUserPhone(mCompanyPersonResPonse.getUserPhone());
                    // Violation text is built only for typeStyle "0"; with any other style desc
                    // stays as set above.
                    if(SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")){
                        StringBuffer buffer = new StringBuffer();
                        // m numbers violations across every result for this guest, so numbering
                        // keeps counting if the guest appears in more than one result. Example:
                        // two over items give "1、…\n…\n2、…\n…\n"; desc is rewritten after each
                        // item and ends as the full text.
                        int m = 1;
                        for(PolicCheckResponse policCheckResponse : beanList){
                            if(policCheckResponse.getPassengerUserId().equals(mCompanyPersonResPonse.getUserId())){//该住店人的校验结果
                                if(policCheckResponse.getOverData().size()!= 0){
                                    for(PolicCheckResponse.OverData mOverData : policCheckResponse.getOverData()){
                                        buffer.append(
                                                m + "、违规政策项内容：" + mOverData.getOverContent() + "\n" +
                                                        "实际违规内容：" + mOverData.getFactInfo() + "\n"
                                        ) ;
                                        m++ ;
                                        bean.setDesc(buffer.toString());
                                    }
                                }
                            }
                        }
                    }
                    mCompanyPersonResPonseList.add(bean);
                }
                ((BranchActivity) view.mContext).setmPassList(mCompanyPersonResPonseList);
                // After the activity's guest list is replaced, initPassdata rebuilds the rows and
                // reapplies the violation-box visibility.
                initPassdata();
            }
            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onError(String error) {
                // An error reply still ends the loading state so the list area leaves its loading
                // display; a failure only logs.
                view.initLayListEndsLoading(2 , false , false , false);
            }
        };
    }
    /**
     * Turns a name into lowercase, toneless pinyin. Punctuation (ASCII and full-width, plus
     * spaces) is stripped, each character above code 128 is replaced by its first pinyin reading,
     * and other characters are kept. Example: "张 三" loses the space and becomes "zhangsan", and
     * "Li Lei" becomes "LiLei".
     */
    public String getStrpingyin(String inputstring){
        inputstring = inputstring.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]" , "");
        StringBuffer buffer = new StringBuffer() ;
        char TempString[] = inputstring.toCharArray();
        // 输出小写、不带声调的拼音
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < TempString.length; i++) {
            // Code points above 128 go through the pinyin lookup; a character with several
            // readings contributes only its first.
            if (TempString[i] > 128) {
                try {
                    // 取得当前汉字的拼音; a character with no pinyin entry is kept as is
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(TempString[i], format);
                    buffer.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(TempString[i]));

                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                // 非汉字字符,如图形符号或者字母,不做处理
                buffer.append(TempString[i]);
            }
        }
        return buffer.toString();
    }
    //获取审批人
    private void getUserInfo(String approvalRange){
        // approvalRange is passed through to the model; the session path always passes "1".
        model.getUserListInfo(getInfo() , approvalRange) ;
    }
    public CommonResponseLogoListener getInfo(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // An empty or "[]" result logs and still makes the form content visible, as a
                // failure does.
                if(result.equals("[]") || result.equals("")){
                    onError(result);
                    return;
                }
                Type type = new TypeToken<List<SelectApprovalResponse>>(){}.getType();
                // The same JSON is parsed three times, so approvalResponseList,
                // defaultApprovalList and approvalList are separate list objects, and edits to one
                // do not show in the others. initPay later sends approvalResponseList as the
                // auditing persons.
                view.approvalResponseList = new Gson().fromJson(result,type);
                view.defaultApprovalList = new Gson().fromJson(result,type);
                view.approvalList = new Gson().fromJson(result,type);
                // The form and bottom bar are revealed only after the approver list is in place,
                // so the approval path cannot be used before approvers exist.
                view.scrollview_content.setVisibility(View.VISIBLE);
                view.rl_hotel_order_bottom.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2 , false , false , false);
            }
            @Override
            public void onFailure(String msg) {
                // A failure is treated exactly like an error: it logs and still reveals the form.
                onError(msg);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.scrollview_content.setVisibility(View.VISIBLE);
                view.rl_hotel_order_bottom.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2 , false , false , false);
            }
        }   ;
    }
    /**
     * 获取成本中心信息
     */
    private void getCostCenterList(){
        model.getCostCenterList(getCostCenterListListener());
    }
    /**
     * 获取部门信息
     */
    private void getDepartmentList(){
        model.getDepartmentList(getDepartmentListListener());
    }

    private CommonResponseLogoListener getCostCenterListListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<List<CostCenter>>(){}.getType();
                List<CostCenter> costCenterList = new Gson().fromJson(result, type);
                // Replaces the fragment's cost-center list. An error or failure only logs and
                // leaves the previous value.
                view.getCostCenterList = costCenterList ;
            }
            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }
        };
    }
    private CommonResponseLogoListener getDepartmentListListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<List<DepartmentBean>>(){}.getType();
                List<DepartmentBean> departmentList = new Gson().fromJson(result, type);
                // Same pattern for departments: success replaces view.departmentList, and anything
                // else only logs.
                view.departmentList = departmentList ;
            }
            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }
    /**
     * 选择违规原因
     */
    public void initPolicResult(int position){
        // Opens a reason picker over view.getResonsList, passing position through to SeatsDialog.
        // The chosen index goes to markPostResult, which isPolicResult checks against -1. The
        // reason text goes to orderwrite_resultchose, which setPolicyPolics copies into each
        // violation entry.
        SeatsDialog.AlertDialogUserResult dialogUser = new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer positions, Resons mResons) {
                view.markPostResult = positions;
                view.orderwrite_resultchose.setText(mResons.getReasonInfo());
            }
        };
        SeatsDialog mSeatsDialog = new SeatsDialog(view.mContext, dialogUser, true, position,0, 4, view.getResonsList);
        mSeatsDialog.show();
    }
    /**
     * 获取原因列表
     */
    private void getReasonList(){
        model.getReasonList(getReasonListListener());
    }
    private CommonResponseLogoListener getReasonListListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<List<Resons>>(){}.getType();
                List<Resons> reasonList = new Gson().fromJson(result, type);
                // Stored for initPolicResult. A failed call leaves the list as it was, and
                // onFailure does nothing at all.
                view.getResonsList = reasonList ;
            }
            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String msg) {

            }
        };
    }
    /**
     * 获取用户默认设置的拉单类型
     */
    private void getDefaultPreson(String companyId){
        model.getDefaultPerson(defaultPersonListener() , companyId) ;
    }
    private CommonResponseLogoListener defaultPersonListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // Maps the default mode to the contact and passengers flags and their two check
                // images: "0" both self, "1" both multiple (passengers 2), "2" contact multiple
                // only, "3" passengers multiple only. An empty reply or any other value changes
                // nothing.
                if(!TextUtils.isEmpty(result)){
                    String resultMsg = result ;
                    if(resultMsg.equals("0")){
                        //乘机人为本人，联系人为本人
                        view.contact = 0;
                        view.passengers = 0 ;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    }else if(resultMsg.equals("1")){
                        view.contact = 1;
                        view.passengers = 2 ;//选中多人
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                    }else if(resultMsg.equals("2")){
                        view.contact = 1;//联系人为多人
                        view.passengers = 0 ; //乘机人为本人
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    }else if(resultMsg.equals("3")){
                        view.contact = 0;
                        //联系人为本人
                        view.passengers = 2 ;//乘机人为多人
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
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }
    /**
     * 下单操作
     */
    public void initPay(){
        // Asks for confirmation with dialogMsg, then acts on the current label of orderwrite_pays.
        // 去支付 hands the post bean to BranchActivity and goes to the checkstand, 提交订单 submits the
        // order directly, and 提交审批 wraps it in an approval request. Any other label does nothing.
        PublicDialog.AlertDialogUser mAlertDialogUser = new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isLeftOrRight, Bundle bundle) {
                // Only a true result from the dialog proceeds; the other result does nothing here.
                if(isLeftOrRight) {
                    if (view.orderwrite_pays.getText().equals("去支付")) {
                        // Before the broadcast, stores jump type "4", the hotel name under
                        // departure_city and the room description (an empty string when the room
                        // has none) in order data.
                        SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "4");//跳转类型
                        SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", view.postBean.getHotelName());//酒店名
                        if (TextUtils.isEmpty(view.detailsRoomsBean.getRoomDepict())) {
                            SharedPreferencesUtils.putOrderData(view.mContext, "hotel_desc", "");         //房间描述
                        } else {
                            SharedPreferencesUtils.putOrderData(view.mContext, "hotel_desc", view.detailsRoomsBean.getRoomDepict());         //房间描述
                        }
                        ((BranchActivity) view.mContext).setHodelOrderPostBean(view.postBean);
                        view.sendGoBroadcast(BranchActivity.CHECKSTAND);
                    } else if (view.orderwrite_pays.getText().equals("提交订单")) {
                        // The progress dialog opened here is closed in getListener's callbacks, on
                        // success as well as on error.
                        DialogProgress.getInstance().registDialogProgress(view.mContext);
                        initSubmit(GsonTools.createGsonString(view.postBean), view.postBean);
                    } else if (view.orderwrite_pays.getText().equals("提交审批")) {
                        DialogProgress.getInstance().registDialogProgress(view.mContext);
                        try {
                            // An approval request carries params for every business type. Train,
                            // flight and car get empty objects, and only the hotel params are
                            // filled.
                            SubmitApprovalRequest request = new SubmitApprovalRequest();
                            request.setTrainOrderParams(new TrainOrderWriteRequest());
                            request.setOrderFlightParams(new OrderFlightPost());
                            // postBean is changed in place: bed type, room name, guest count and
                            // cancellation policy are set, and the hotel details are attached as
                            // HotelInfo before it is embedded in the request.
                            view.postBean.setBedType(view.detailsRoomsBean.getBedType());
                            view.postBean.setRoomName(view.detailsRoomsBean.getRoomName());
                            view.postBean.setCapacity("" + view.personNum);
                            view.postBean.setCancellationPolicy(view.hotelDetailsRoomsRatePlansBean.getCancellationPolicy());
                            HodelOrderPostBean.HotelInfo hotelInfo = new HodelOrderPostBean.HotelInfo();
                            hotelInfo.setAddress(view.hotelDetailsBean.getAddress());
                            hotelInfo.setHotelName(view.hotelDetailsBean.getHotelName());
                            hotelInfo.setPhone(view.hotelDetailsBean.getPhone());
                            hotelInfo.setBedType(view.detailsRoomsBean.getBedType());
                            hotelInfo.setBreakfast(view.hotelDetailsRoomsRatePlansBean.getBreakfast());
                            hotelInfo.setBroadnet(view.detailsRoomsBean.getBroadnet());
                            hotelInfo.setCancellationPolicy(view.hotelDetailsRoomsRatePlansBean.getCancellationPolicy());
                            hotelInfo.setNightlyRates(view.hotelDetailsRoomsRatePlansBean.getNightlyRates());
                            hotelInfo.setRoomDepict(view.detailsRoomsBean.getRoomDepict());
                            hotelInfo.setRoomName(view.detailsRoomsBean.getRoomName());
                            view.postBean.setHotelData(hotelInfo);
                            request.setHotelOrderParams(view.postBean);
                            request.setOrderCarParams(new CarOrderWriteRequest());
                            List<ApprovalRequestPerson> personLists = new ArrayList<ApprovalRequestPerson>();
                            // Null slots in approvalResponseList are skipped, and seq counts only
                            // the persons actually added, so [a, null, b] gives seq "1" and "2".
                            for (int i = 0; i < view.approvalResponseList.size(); i++) {
                                if (view.approvalResponseList.get(i) != null) {
                                    SelectApprovalResponse response = view.approvalResponseList.get(i);
                                    ApprovalRequestPerson mApprovalRequestPerson = new ApprovalRequestPerson();
                                    mApprovalRequestPerson.setUserId(response.getUserId());
                                    mApprovalRequestPerson.setUserName(response.getUserName());
                                    mApprovalRequestPerson.setAuditingLevel(response.getAuditingLevel());
                                    mApprovalRequestPerson.setUserPhone(response.getPhone());
                                    mApprovalRequestPerson.setUserEmail(response.getEmail());
                                    mApprovalRequestPerson.setAuditingMethod(response.getAuditingMethod());
                                    mApprovalRequestPerson.setDepartmentId(response.getDepartmentId());
                                    mApprovalRequestPerson.setDepartmentName(response.getDepartmentName());
                                    mApprovalRequestPerson.setRight(response.getPermission());
                                    mApprovalRequestPerson.setSeq((personLists.size() + 1) + "");
                                    personLists.add(mApprovalRequestPerson);

                                }
                            }
                            request.setAuditingPersonParams(personLists);
                            request.setMemo("");
                            // The total sent is the displayed price text, unchanged.
                            request.setTotalAmount(view.tv_hotel_order_totalPrice.getText().toString());//预计订单总价格
                            String hotel_personNameList = "";
                            // Guest names are joined with commas and the trailing comma is cut:
                            // names A and B give "A,B," and then "A,B". An empty hotelPersonList
                            // makes substring throw, and the catch below then closes the progress
                            // dialog.
                            for (int i = 0; i < view.hotelPersonList.size(); i++) {
                                hotel_personNameList = hotel_personNameList + view.hotelPersonList.get(i).getName() + ",";
                            }
                            request.setTravelName(hotel_personNameList.substring(0, hotel_personNameList.length() - 1));
                            request.setBusinessType("2");//审批类型：酒店

                            // HTML escaping is off here too, so characters in names and text stay
                            // literal in the JSON.
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String orderWriteGsonString = gson.toJson(request);
                            model.addOrderHotel(orderWriteGsonString, getOrderAppListener(), request);
                        } catch (Exception e) {
                            DialogProgress.getInstance().unRegistDialogProgress();
                            FeibaLog.e(e.getMessage(), e);
                        }
                    }
                }
            }
        };
        // The dialog cannot be dismissed by touching outside. Its text is whatever dialogMsg held
        // when initPay ran.
        PublicDialog mPublicDialog = new PublicDialog(view.mContext , "提示" , dialogMsg , null,
                mAlertDialogUser , true , "取消", "确定");
        mPublicDialog.setCanceledOnTouchOutside(false);
        mPublicDialog.show();
    }
    private CommonResponseLogoListener getOrderAppListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // An empty or "[]" reply only closes the progress dialog and shows the user
                // nothing.
                if(result.equals("[]") || result.equals("")){
                    DialogProgress.getInstance().unRegistDialogProgress();
                    return;
                }
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    Type type = new TypeToken<SubmitApprovalResponse>() {
                    }.getType();
                    SubmitApprovalResponse bean = new Gson().fromJson(result, type);
                    // auditId holds the result code. A result of "1" moves on to the pay-state
                    // screen with isApproval "1"; any other code shows the server message in a
                    // dialog.
                    String auditId = bean.getResult();
                    String SubmitState = bean.getMessage();
                    // The audit time is converted with TimeUtils.msTodate before it goes into the
                    // intent.
                    String approvalTime = TimeUtils.msTodate(bean.getAuditTime());
                    if (auditId.equals("1")) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("isApproval", "1");
                        mIntent.putExtra("PayPrizes", view.tv_hotel_order_totalPrice.getText().toString());
                        mIntent.putExtra("approvalAuditTime", approvalTime);
                        mIntent.putExtra("orderId", bean.getOrderId());
                        ((BranchActivity) view.mContext).setmIntent(mIntent);
                        // setmIntent runs before the PAYSTATE broadcast, so the intent is on the
                        // activity before the jump.
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    } else {
                        NotCancelDialog.AlertDialogUser mCancel = new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isLeftOrRight, Bundle bundle) {

                            }
                        };
                        dialog = new NotCancelDialog(view.mContext, "提示", SubmitState, null,
                                mCancel, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }
    /**
     * 判断下单的条件
     * @param HotelPerson 住店人信息
     * @param mPayType    支付类型
     * @param name        联系人姓名
     * @return
     */
    public Boolean initPays(List<CompanyPersonResPonse> HotelPerson, String mPayType, String name, long phone, long time){
        // Returns the validation result from OrderWriteValidation; phone and time are passed as
        // longs.
        return mOrderWriteValidation.postHotelOrder(HotelPerson , mPayType , name , phone , time , view.mContext);
    }
    /**
     * 提交酒店订单
     */
    private void initSubmit(String s, HodelOrderPostBean mOrderWriteBean){
        // The order JSON and the bean both go to the model, and the reply comes to getListener.
        model.addOrder(s , getListener() , mOrderWriteBean);
    }
    /**
     * 监听
     * @return
     */
    private CommonResponseLogoListener getListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    HotelOrderResponse mResponse = new Gson().fromJson(result, HotelOrderResponse.class);
                    ((BranchActivity) view.mContext).setRseponse(mResponse);
                    String payState = mResponse.getResultCode();
                    String SubmitState = mResponse.getResultMessage();
                    String hotelPrize = mResponse.getTotalPrice();
                    hotelMoney = hotelPrize;
                    mResponse.getLastCancelTime();
                    mResponse.getOrderId();
                    // The progress dialog is closed before branching, so both outcomes leave it
                    // closed; if parsing throws, the catch closes it instead.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // Result codes "1" and "7" count as success: the total goes out as PayPrizes,
                    // with PayType and PayState "1", via HOTELORDERSUBMIT. Any other code shows
                    // the server's result message.
                    if (payState.equals("1") || payState.equals("7")) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("PayType", "1");
                        mIntent.putExtra("PayState", "1");//成功
                        mIntent.putExtra("PayPrizes", hotelMoney);
                        ((BranchActivity) view.mContext).setmIntent(mIntent);
                        view.sendGoBroadcast(BranchActivity.HOTELORDERSUBMIT);
                    } else {
                        NotCancelDialog.AlertDialogUser mCancel = new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isLeftOrRight, Bundle bundle) {
                            }
                        };
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示",
                                SubmitState, null, mCancel, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);
            }
            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

    }
    /**
     * 刷新住店人列表
     *
     */
    public void initPassdata(){
        // Rebuilds the guest rows from BranchActivity's list: duplicates are removed in place,
        // then the list is padded with one shared empty person up to roomNum. Example: roomNum 3
        // with one guest gives [guest, empty, empty], and both empty slots are the same object.
        // Guests beyond roomNum are kept, not cut.
        if(((BranchActivity)view.mContext).getmPassList().size() != 0){
            // getInfoList is replaced only when the activity list is non-empty; otherwise the
            // fragment keeps its current guests.
            view.getInfoList = removeOrder(((BranchActivity)view.mContext).getmPassList());
        }
        try{
            // roomNum is stored as text. A non-number skips the row refresh and the violation-box
            // update, but clearInternet below still runs.
            int roomNum = Integer.parseInt(SharedPreferencesUtils.getOrderData(view.mContext  , "roomNum"));
            List<CompanyPersonResPonse> wes = new ArrayList<CompanyPersonResPonse>(roomNum);
            CompanyPersonResPonse person = new CompanyPersonResPonse();
            // removeOrder edits the activity's list in place, so later calls see an already
            // de-duplicated list, and the padding loop starts at the guest count.
            wes.addAll(removeOrder( ((BranchActivity)view.mContext).getmPassList()));
            for (int i = removeOrder( ((BranchActivity)view.mContext).getmPassList()).size(); i< roomNum; i++){
                wes.add(person);
            }
            view.hotelPersonList = wes ;
            view.adapter.setDatas(wes);
            view.lv_hotel_order_add_person.setAdapter(view.adapter);
            // The violation box shows only when the activity's check flag is "1". Either call also
            // resets the button label and dialogMsg.
            if((((BranchActivity)view.mContext)).getCheckPolicOne().equals("1")){
                setLayspolicIfVisable(true);
            }else{
                setLayspolicIfVisable(false);
            }
        }catch (NumberFormatException e){
            FeibaLog.e(e.getMessage());
        }
        ((BranchActivity)view.mContext).clearInternet();
    }
    /**
     * 设置住店人违规信息
     * @param list
     */
    public void setPolicy(List<CompanyPersonResPonse> list){
        // Gives each person a fresh policyOvers list. With check flag "1" and stored results, one
        // entry is added per over item of every result whose passenger id matches, so two over
        // items give two entries. With any other flag or no results, the list stays empty, and
        // every path sets a list.
        ArrayList<Tickets.PolicyOvers> pas;
        if(list != null && list.size() > 0){
            for(int i=0 ; i< list.size() ; i++){
                pas = new ArrayList<Tickets.PolicyOvers>() ;
                String policOne = ((BranchActivity)view.mContext).getCheckPolicOne();
                List<PolicCheckResponse> mList = null ;
                if(!TextUtils.isEmpty(policOne) && policOne.equals("1")){

                    if(((BranchActivity)view.mContext).getPolicCheckResponseLists().size() == 0){
                        list.get(i).setPolicyOvers(pas);
                    }
                    else{
                        mList = ((BranchActivity)view.mContext).getPolicCheckResponseLists() ;

                        for(PolicCheckResponse policCheckResponse : mList){
                            // Results are matched to guests by user id, so a guest without a
                            // userId equal to some result's passenger id gets no entries.
                            if(list.get(i).getUserId().equals(policCheckResponse.getPassengerUserId())){
                                for(PolicCheckResponse.OverData mOverData : policCheckResponse.getOverData()){
                                    setPolicyPolics(pas, policCheckResponse , mOverData, view.orderwrite_resultchose);
                                }
                            }
                        }

                        list.get(i).setPolicyOvers(pas);
                    }
                }else{
                    list.get(i).setPolicyOvers(pas);
                }
            }
        }
    }
    //提交之前 对其进行封装数据
    /**
     * 设置预订信息内容
     * @param pas  		          违规超标信息集合
     * @param policCheckResponse  住店人的校验结果
     * @param data  		      违规项
     * @param reason  		      违规原因
     */
    private void setPolicyPolics(List<Tickets.PolicyOvers> pas,PolicCheckResponse policCheckResponse ,  PolicCheckResponse.OverData data , TextView reason){
        // The reason is read from the TextView at call time, so it must be chosen before setPolicy
        // runs. Every entry made in one setPolicy call shares that same text.
        Tickets.PolicyOvers policyOvers = new Tickets.PolicyOvers();
        policyOvers.setOverReason(reason.getText().toString());
        policyOvers.setPassengerUserId(policCheckResponse.getPassengerUserId());
        policyOvers.setPolicyId(data.getPolicyId());
        policyOvers.setItemId(data.getItemId());
        policyOvers.setOverContent(data.getOverContent());
        policyOvers.setFactInfo(data.getFactInfo());
        pas.add(policyOvers);
    }
    /**
     * 判断是否选择原因
     */
    public boolean isPolicResult(){
        String policOne = ((BranchActivity)view.mContext).getCheckPolicOne();
        boolean ispolic = true ;
        // Blocks submission with a toast only when the check flag is "1" and no reason has been
        // picked, with markPostResult still at -1. The flag must already be set on BranchActivity,
        // since equals is called on it.
        if(policOne.equals("1") && view.markPostResult == -1){
            ToastUtils.show("请选择违规原因");
            ispolic = false ;
            return ispolic;
        }
        return ispolic;
    }
    /**
     * 去重订单住店人信息
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> companyPersonResPonses){
        // Removes later entries that match an earlier one in name, ID number and ID type, keeping
        // the first. Entries missing either ID field are never compared. j runs downward so a
        // removal leaves the indices still to be checked unchanged. Example: [A/1/x, B/2/x, A/1/x]
        // drops index 2 and returns the same list object, now [A, B].
        for (int i=0; i< companyPersonResPonses.size()-1; i++) {
            if (null != companyPersonResPonses.get(i).getIdcardCode() && null != companyPersonResPonses.get(i).getIdcardType()){
                for(int j=companyPersonResPonses.size()-1; j>i; j--) {
                    //判断是否相同姓名、证件号码和证件类型
                    if (null != companyPersonResPonses.get(j).getIdcardCode() && null != companyPersonResPonses.get(j).getIdcardType()){
                        if (companyPersonResPonses.get(j).getName().equals(companyPersonResPonses.get(i).getName()) && companyPersonResPonses.get(j).getIdcardCode().equals(companyPersonResPonses.get(i).getIdcardCode())
                                && companyPersonResPonses.get(j).getIdcardType().equals(companyPersonResPonses.get(i).getIdcardType())) {
                            companyPersonResPonses.remove(j);
                        }
                    }
                }
            }
        }
        return companyPersonResPonses ;
    }
    private void initpayType() {
        //个人支付时，不支持成本中心跟成本归结的修改
        if(SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("1")){
            // Only hides these sections; nothing in this method shows them again for other styles.
            view.rl_select_cost.setVisibility(View.GONE);
            view.ll_cost_unified.setVisibility(View.GONE);//不支持信息显示框显示
        }
    }
    //差旅违规说明和审批信息是否隐藏
    public void setLayspolicIfVisable(Boolean isShow){
        // Decides the violation and approval boxes, the button label and dialogMsg from typeStyle,
        // hotelPayType, auditIsOpen and isFreeTrial, then lets isApproval override. Approval needs
        // auditIsOpen "1", typeStyle "0" and isFreeTrial "0"; with the violation box hidden, it
        // also needs approvalRange other than "1".
        String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
        String hotePayType = SharedPreferencesUtils.getUserLogoData(view.mContext, "hotelPayType");
        if(isShow){
            view.ll_violations_info.setVisibility(View.VISIBLE);
            //是否有审批功能 1.为有该功能
            if(view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0")){
                view.ll_approval_content.setVisibility(View.VISIBLE);
                // For approval, hotelPayType "1" gets the pay-after-approval message, and any
                // other value gets the auto-pay message.
                if(hotePayType.equals("1")){
                    dialogMsg = "您正在提交酒店预订审批，审核通过后支付完成即完成预订，结算价格以审批通过后的实际支付价格为准。" ;
                }else{
                    dialogMsg = "您正在提交酒店预订审批，审核通过后将自动支付并预订，结算价格以审批通过后的实际支付价格为准。" ;
                }
                view.orderwrite_pays.setText("提交审批");
            }else{//0为没有该功能
                view.ll_approval_content.setVisibility(View.GONE);
                // Label without approval: typeStyle "0" with hotelPayType "2" or "3" gives 提交订单.
                // Otherwise rate-plan payType "2" gives 去支付, and any other value gives 提交订单.
                // Example: typeStyle "1" and payType "2" give 去支付.
                if(typeStyle.equals("0") && (hotePayType.equals("2") || hotePayType.equals("3"))){
                    view.orderwrite_pays.setText("提交订单");
                }else{
                    if(view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")){
                        view.orderwrite_pays.setText("去支付");
                    }else{
                        view.orderwrite_pays.setText("提交订单");
                    }
                }
                // The message depends only on cancelType: "1" gets a short confirmation question,
                // and anything else gets the cancellation-fee warning.
                if(view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")){//可以取消
                    dialogMsg = "确定要下单吗？" ;
                }else{
                    dialogMsg = "根据酒店方要求，取消订单时可能会扣除部分或全部费用，规则详见《取消须知》，是否下单？" ;
                }
            }
        }else{
            view.ll_violations_info.setVisibility(View.GONE);
            if(view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0")){
                // With no violation shown, approvalRange "1" skips approval and falls back to the
                // direct-order label rules.
                if(SharedPreferencesUtils.getUserLogoData(view.mContext , "approvalRange").equals("1")){
                    view.ll_approval_content.setVisibility(View.GONE);
                    if(typeStyle.equals("0") && (hotePayType.equals("2") || hotePayType.equals("3"))){
                        view.orderwrite_pays.setText("提交订单");
                    }else{
                        if(view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")){
                            view.orderwrite_pays.setText("去支付");
                        }else{
                            view.orderwrite_pays.setText("提交订单");
                        }
                    }
                    if(view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")){//可以取消
                        dialogMsg = "确定要下单吗？" ;
                    }else{
                        dialogMsg = "根据酒店方要求，下单后会扣除部分或全部费用，规则详见《取消须知》，是否下单？" ;
                    }
                }else{
                    // Any other approvalRange keeps approval on: the approval box shows and the
                    // label becomes 提交审批.
                    view.ll_approval_content.setVisibility(View.VISIBLE);
                    if(hotePayType.equals("1")){
                        dialogMsg =  "您正在提交酒店预订审批，审核通过后支付完成即完成预订，结算价格以审批通过后的实际支付价格为准。";

                    }else{
                        dialogMsg = "您正在提交酒店预订审批，审核通过后将自动支付并预订，结算价格以审批通过后的实际支付价格为准。";
                    }
                    view.orderwrite_pays.setText("提交审批");
                }
            }else{
                view.ll_approval_content.setVisibility(View.GONE);
                if(typeStyle.equals("0") && (hotePayType.equals("2") || hotePayType.equals("3"))){
                    view.orderwrite_pays.setText("提交订单");
                }else{
                    if(view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")){
                        view.orderwrite_pays.setText("去支付");
                    }else{
                        view.orderwrite_pays.setText("提交订单");
                    }
                }
                if(view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")){//可以取消
                    dialogMsg = "确定要下单吗？" ;
                }else{
                    dialogMsg = "根据酒店方要求，下单后会扣除部分或全部费用，规则详见《取消须知》，是否下单？" ;
                }
            }
        }
        // isApproval runs last, so its decision, when it applies, overrides everything set above.
        isApproval(typeStyle,hotePayType);
    }
    /**
     * 输出显示是否需要审批
     */
    private void isApproval(String typeStyle, String hotePayType){
        // Forces the approval decision when employeeAttributes is "2" and the logged-in user is
        // among the guests. It then shows the approval box and 提交审批 if approval is on, or applies
        // the direct-order label rules otherwise. If that condition is false, nothing is changed.
        // Example: attribute "2", the user in getInfoList and approval on give 提交审批 even when
        // approvalRange is "1".
        boolean isApp = false;
        if(view.getInfoList != null && view.getInfoList.size() > 0 && view.employeeAttributes.equals("2")){
            for(int i=0; i<view.getInfoList.size(); i++){
                // Guests with an empty userId are skipped, so only a guest whose id equals the
                // stored userId sets the flag.
                if(!TextUtils.isEmpty(view.getInfoList.get(i).getUserId()) && view.getInfoList.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext , "userId"))){
                    isApp = true;
                }
            }
        }
        if(isApp){
            if(view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0")){
                view.ll_approval_content.setVisibility(View.VISIBLE);
                if(hotePayType.equals("1")){
                    dialogMsg = "您正在提交酒店预订审批，审核通过后支付完成即完成预订，结算价格以审批通过后的实际支付价格为准。" ;
                }else{
                    dialogMsg = "您正在提交酒店预订审批，审核通过后将自动支付并预订，结算价格以审批通过后的实际支付价格为准。" ;
                }
                view.orderwrite_pays.setText("提交审批");
            }else{//0为没有该功能
                view.ll_approval_content.setVisibility(View.GONE);
                if(typeStyle.equals("0") && (hotePayType.equals("2") || hotePayType.equals("3"))){
                    view.orderwrite_pays.setText("提交订单");
                }else{
                    if(view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")){
                        view.orderwrite_pays.setText("去支付");
                    }else{
                        view.orderwrite_pays.setText("提交订单");
                    }
                }
                if(view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")){//可以取消
                    dialogMsg = "确定要下单吗？" ;
                }else{
                    dialogMsg = "根据酒店方要求，下单后会扣除部分或全部费用，规则详见《取消须知》，是否下单？" ;
                }
            }
        }
    }


    /**
     * 显示出差申请单的成本中心和归结部门
     */
    public void showCostDepartment(TravelInfoRequest infoRequest){
        // Copies the non-empty fields of the travel request into the view, keeping current values
        // for blank ones, then locks both pickers. A non-blank costType must be numeric, since
        // parseInt throws otherwise.
        if(!TextUtils.isEmpty(infoRequest.getCostType())){
            view.costDown = Integer.parseInt(infoRequest.getCostType());
        }
        if(!TextUtils.isEmpty(infoRequest.getCostCenterId())){
            view.costCenterId = infoRequest.getCostCenterId();
        }
        if(!TextUtils.isEmpty(infoRequest.getCostCenterName())){
            view.costCenterName = infoRequest.getCostCenterName();
        }
        // The label shows the resulting costCenterName, whether it came from the request or was
        // already set on the view.
        view.orderwrite_costcentcell.setText(view.costCenterName);
        if(!TextUtils.isEmpty(infoRequest.getCostCenterId())){
            view.costCenterId = infoRequest.getCostCenterId();
        }
        if(!TextUtils.isEmpty(infoRequest.getDepartmentId())){
            view.departmentId = infoRequest.getDepartmentId();
        }
        if(!TextUtils.isEmpty(infoRequest.getDepartmentName())){
            view.departmentName = infoRequest.getDepartmentName();
        }
        view.tv_costdepartment.setText(view.departmentName);
        view.image_costcenterxit.setVisibility(View.INVISIBLE);
        view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
        view.orderwrite_cost_department.setOnClickListener(null);
        view.orderwrite_costcenterlay.setOnClickListener(null);

        //按费用归结方式切换选中样式
        if(view.costDown == 1){
            view.tv_unified_due.setTextColor(((view.mContext.getResources().getColor(R.color.approval_fly))));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.VISIBLE);
            view.rl_line_spacing_msg.setVisibility(View.GONE);
        }
        else if(view.costDown == 2){
            view.tv_pedestrian_contribution.setTextColor(((view.mContext.getResources().getColor(R.color.approval_fly))));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.GONE);
            view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 成本归结是否可点击
     */
    public boolean unifyOrShare(){
        // Editable unless the order comes from a travel request; in that case the explanation goes
        // to the fragment's dialogMsg, not this presenter's.
        boolean isClickable = true;
        if(view.infoRequest != null){
            isClickable = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结" ;
        }

        return isClickable;
    }
    /**
     * 成本中心是否可以点击
     */
    public boolean isClickable(){
        // The cost center is editable only with no travel request and isChooseCostCenter equal to
        // "1". Each refusal also sets the fragment's dialogMsg.
        boolean isClickable = false;
        if(view.infoRequest != null){
            isClickable = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结" ;
        }else{
            String isChooseCostCenter = SharedPreferencesUtils.getUserLogoData(view.mContext, "isChooseCostCenter");
            if(!isChooseCostCenter.equals("1")){
                isClickable = false;
                view.dialogMsg = "因公司规定不可修改费用归结" ;
            }else{
                isClickable = true;
            }
        }
        return isClickable;
    }
    /**
     * 成本归结是否可以点击
     */
    public boolean isClickableDepartment(){
        boolean isClickable = false;
        if(view.infoRequest != null){
            isClickable = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结" ;
        }else{
            // Same rule for the department, with a blank flag treated as not allowed.
            String isChooseExpenseBearingDepartment = SharedPreferencesUtils.getUserLogoData(view.mContext, "isChooseExpenseBearingDepartment");
            if(TextUtils.isEmpty(isChooseExpenseBearingDepartment) || !isChooseExpenseBearingDepartment.equals("1")){
                isClickable = false;
                view.dialogMsg = "因公司规定不可修改费用归结" ;
            }else{
                isClickable = true;
            }
        }
        return isClickable;
    }
    /**
     *返回按钮样式
     */
    public void initBackTopStyle(){
        //清空标题栏右侧文字
        view.managerincl.setRightTxt("");
        // The back control asks for confirmation instead of leaving at once, and the service-phone
        // icon requests the agent number on each tap.
        view.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBackDialogs();
            }
        });
        view.managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTmcPhone();
            }
        });
    }
    public void getTmcPhone(){
        model.getTmcTel(getTmcTelListener());
    }
    private CommonResponseLogoListener getTmcTelListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    // The first entry's service number is used, and an empty or missing list falls
                    // back to the stored tmcTel. If the number is still blank, a notice is shown
                    // instead of dialing.
                    List<TmcTelResponse> tmcTelResponses = new Gson().fromJson(response, type);
                    if (tmcTelResponses != null && tmcTelResponses.size() != 0) {
                        view.tmcTel = tmcTelResponses.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext , "tmcTel");
                    }
                    if(!TextUtils.isEmpty(view.tmcTel)){
                        view.call(view.tmcTel);
                    }else {
                        NotCancelDialog.AlertDialogUser mAlertDialogUser = new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isLeftOrRight, Bundle bundle) {

                            }
                        };
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示",
                                "代理人电话暂未设置", null, mAlertDialogUser, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }catch (Exception e){
                    // isLoading(false) runs only on the exception, error and failure paths; a
                    // successful reply does not touch the loading state.
                    view.isLoading(false);
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.isLoading(false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                view.isLoading(false);
            }
        };
    }
    /**
     * 返回按钮监听
     */
    public void initBackDialogs(){
        PublicDialog.AlertDialogUser mAlertDialogUser = new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isLeftOrRight, Bundle bundle) {
                // Only a true result leaves the page through sendBackBroadcast.
                if (!isLeftOrRight){
                    return;
                }
                view.sendBackBroadcast();
            }
        };
        PublicDialog mPublicDialog = new PublicDialog(view.mContext ,
                "提示" , "您的订单尚未填写完成,  是否确定要离开当前页面？", null,
                mAlertDialogUser , true  , "取消", "确定");
        mPublicDialog.show();
    }
    public void initRecyclerView(RecyclerView mRecyclerView){
        // Sets up a vertical list with fixed size and a divider between rows, common_marg_onepx
        // thick and colored color_line.
        Resources resources = view.mContext.getResources();
        int marg_onepx = resources.getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                marg_onepx,
                resources.getColor(R.color.color_line));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

}
