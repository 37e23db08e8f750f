/*
 * Drives the business-trip application form held by BusinessTripApplyFragment by reading and
 * writing that fragment's public widgets, adapters and lists directly. Trip start and end dates
 * live in shared preferences under datastart, dataend, startweeks and endweeks, and the date views
 * and the inclusive day count are rebuilt from them. Network calls go through
 * BusinessTripApplyModel with CommonResponseLogoListener callbacks built here, which parse JSON
 * with Gson and store the results back on the fragment. initSubmit validates the form, shows the
 * DialogProgress singleton, builds a TravelInfoRequest and sends it as an update when the fragment
 * holds approvalData or as a new application otherwise. initModify does the reverse, loading a
 * saved CorpTravelApprovalData into the same fields and lists for editing.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.model.BusinessTripApplyModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Keeps no widget state of its own; initPassdata and initModify cast the fragment's mContext to
 * BranchActivity, so the hosting Activity must be one.
 */
public class BusinessTripApplyPresenter {

    /**
     * Fragment whose fields every method here reads and mutates; the listeners below also write
     * into it when responses arrive.
     */
    private BusinessTripApplyFragment view;
    /**
     * Built from the same fragment in the constructor, so both share its context.
     */
    private BusinessTripApplyModel model;
    /**
     * Set by showDialog and replaced on each call.
     */
    public NotCancelDialog notCancelDialog;

    public BusinessTripApplyPresenter(BusinessTripApplyFragment view) {

        this.view = view;
        // Binds the model to the same fragment before any request method can be called.
        model = new BusinessTripApplyModel(view);
    }

    /**
     * Sets the default trip to run from tomorrow through three days from now, stores both dates
     * and their weekday labels in preferences, fills the two date views and derives the day count
     * from them.
     */
    public void initDataWay() {
        try {
            Calendar calendar = Calendar.getInstance();
            // Adding one day to the current date gives the default departure.
            calendar.add(Calendar.DATE, 1);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String value = formatter.format(calendar.getTime());
            // The DateUtils.getWeek result is prefixed with 周 to form the label stored under
            // startweeks.
            String s = DateUtils.getWeek(value);
            SharedPreferencesUtils.putOrderData(view.mContext,"datastart",formatter.format(calendar.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext,"startweeks","周"+s);

            Calendar calendar2 = Calendar.getInstance();
            // Three days ahead gives the default return, so the default span covers three calendar
            // days.
            calendar2.add(Calendar.DATE, 3);
            String value1 = formatter.format(calendar2.getTime());
            String s2 = DateUtils.getWeek(value1);
            SharedPreferencesUtils.putOrderData(view.mContext,"dataend",formatter.format(calendar2.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext,"endweeks","周"+s2);

            view.tv_departure_date.setText(formatter.format(calendar.getTime()));
            view.tv_arrival_date.setText(formatter.format(calendar2.getTime()));

            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");

            Date date1 = myFmt2.parse(view.tv_departure_date.getText().toString());
            Date date2 = myFmt2.parse(view.tv_arrival_date.getText().toString());
            long diff = date2.getTime() - date1.getTime();
            // The count is parsed back from the views just set: with departure one day and arrival
            // three days after today, diff is 172800000 ms, divided by 86400000 gives 2.
            long day = diff / (1000 * 60 * 60 * 24);
            // day + 1 is evaluated as a number before the string is appended, so the example above
            // shows 3天, counting both ends.
            view.tv_date.setText(day + 1+"天");
        }catch (Exception e){
            // Any parse or storage failure is only logged; views already set keep their text.
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * For each stored date, moves it to today and labels it 今天 when DateUtils.wayData rejects the
     * pair of today and that date, then replaces a 今天 label with a weekday label once the stored
     * date is no longer today.
     */
    private void DataInit() {

        // Runs only when a start date has been stored; an empty value skips both adjustments.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext,"datastart"))){
            if (!DateUtils.wayData(TimeUtil.getNowDate(),SharedPreferencesUtils.getOrderData(view.mContext,"datastart"))){
                SharedPreferencesUtils.putOrderData(view.mContext,"datastart",TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext,"startweeks","今天");
            }
            // Calls equals on the stored label, so startweeks must have been written whenever
            // datastart was.
            if (SharedPreferencesUtils.getOrderData(view.mContext,"startweeks").equals("今天")){
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext,"datastart"))){
                    String s2 = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext,"datastart"));
                    SharedPreferencesUtils.putOrderData(view.mContext,"startweeks","周"+s2);
                }
            }
        }

        // Same two steps for the end date and endweeks.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext,"dataend"))){
            if (!DateUtils.wayData(TimeUtil.getNowDate(),SharedPreferencesUtils.getOrderData(view.mContext,"dataend"))){
                SharedPreferencesUtils.putOrderData(view.mContext,"dataend",TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext,"endweeks","今天");
            }
            if (SharedPreferencesUtils.getOrderData(view.mContext,"endweeks").equals("今天")){
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext,"dataend"))){
                    String s2 = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext,"dataend"));
                    SharedPreferencesUtils.putOrderData(view.mContext,"endweeks","周"+s2);
                }
            }
        }

    }

    /**
     * Rebuilds the date views and day count from preferences. With dataType 1 both views are
     * refreshed and the end date may be reset first; any other value refreshes only the arrival
     * view.
     */
    public void getDataRes() {
        try{
            if (view.dataType==1){
                // When DateUtils.wayData rejects the stored start against the displayed arrival,
                // the end date and its label are replaced by TimeUtils.tonextThreeDay of the start
                // and DateUtils.getWeekTwos of that result.
                if (!DateUtils.wayData(SharedPreferencesUtils.getOrderData(view.mContext,"datastart"),view.tv_arrival_date.getText().toString())){
                    String nextDate = TimeUtils.tonextThreeDay(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
                    String s2 = DateUtils.getWeekTwos(nextDate);
                    SharedPreferencesUtils.putOrderData(view.mContext, "dataend", nextDate);
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", s2);
                    view.tv_arrival_date.setText(nextDate);
                }
                // Views are re-read from preferences so they match the stored values whether or
                // not the end date was just reset.
                view.tv_arrival_date.setText(SharedPreferencesUtils.getOrderData(view.mContext,"dataend"));
                view.tv_departure_date.setText(SharedPreferencesUtils.getOrderData(view.mContext,"datastart"));

            }else {
                view.tv_arrival_date.setText(SharedPreferencesUtils.getOrderData(view.mContext,"dataend"));
            }

            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");

            // Unlike initDataWay, the count is taken from the stored dates rather than the views,
            // still counting both ends.
            Date date1 = myFmt2.parse(SharedPreferencesUtils.getOrderData(view.mContext,"datastart"));
            Date date2 = myFmt2.parse(SharedPreferencesUtils.getOrderData(view.mContext,"dataend"));
            long diff = date2.getTime() - date1.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            view.tv_date.setText(day + 1+"天");
            // Reset only after a successful refresh, so the next call refreshes just the arrival
            // view; an exception above skips this reset.
            view.dataType=0;
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Takes the companion list held by the hosting BranchActivity, removes duplicates with
     * removeOrder and shows it, or hides the list when nothing remains.
     */
    public void initPassdata() {
        //去除重复
        view.getInfoList = removeOrder(((BranchActivity)view.mContext).getmPassList());

        // A null or empty result restores the add prompt and hides the RecyclerView.
        if (view.getInfoList != null && view.getInfoList.size()>0){
            view.tv_add_person.setText("添加/编辑同行人");
            view.personAdapter.setDatas(view.getInfoList);
            view.recycler_apply_person.setVisibility(View.VISIBLE);
            view.recycler_apply_person.setAdapter(view.personAdapter);
        }else {
            view.tv_add_person.setText("添加同行人+");
            view.recycler_apply_person.setVisibility(View.GONE);
        }

    }

    public void getCostCenterList(){
        // The parsed list arrives later through the listener, so view.getCostCenterList is not yet
        // filled when this returns.
        model.getCostCenterList(getCostCenterListListener());
    }

    public void getDepartmentList(){
        // The listener dismisses the DialogProgress singleton on success, error and failure alike.
        model.getDepartmentList(getDepartmentListListener());
    }

    /**
     * Parses the body as a JSON array of CostCenter and stores it on the fragment; errors and
     * failures are only logged and leave the previous list in place.
     */
    private CommonResponseLogoListener getCostCenterListListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String arg0) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CostCenter objects rather than maps.
                Type listType = new TypeToken<List<CostCenter>>() {
                }.getType();
                List<CostCenter> listResponseBean = new Gson().fromJson(arg0, listType);
                view.getCostCenterList = listResponseBean;

            }

            @Override
            public void onFailure(String arg0) {
                FeibaLog.e(arg0);

            }

            @Override
            public void onError(String arg0) {
                FeibaLog.e(arg0);

            }
        };
    }

    /**
     * Same parsing for DepartmentBean into view.departmentList, with the progress dialog dismissed
     * on every outcome.
     */
    private CommonResponseLogoListener getDepartmentListListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String arg0) {
                Type listType = new TypeToken<List<DepartmentBean>>() {
                }.getType();
                List<DepartmentBean> listResponseBean = new Gson().fromJson(arg0, listType);
                view.departmentList = listResponseBean;
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String arg0) {
                FeibaLog.e(arg0);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String arg0) {
                FeibaLog.e(arg0);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * Requests the approver list for userId; the result fills the approver RecyclerView later
     * through getInfo.
     */
    public void getUserInfo(String userId) {

        model.getUserListInfo(getInfo(),userId);

    }

    public CommonResponseLogoListener getInfo() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String arg0) {
                // A literal [] or empty body means no approvers: it is logged and
                // view.approvalList keeps its previous contents.
                if (arg0.equals("[]") || arg0.equals("")) {
                    FeibaLog.e(arg0);
                } else {
                    Type listType = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    List<SelectApprovalResponse> listResponseBean = new Gson().fromJson(arg0, listType);
                    view.approvalList = listResponseBean;

                    // Gson returns null for a JSON null body, hence the null check; the adapter is
                    // attached only for a non-empty list.
                    if (view.approvalList != null && view.approvalList.size()>0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);
                    }
                }
            }

            @Override
            public void onError(String arg0) {
                FeibaLog.e(arg0);
            }

            @Override
            public void onFailure(String arg0) {
                FeibaLog.e(arg0);
            }
        };

    }
    /**
     * 去除重复
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> passengerlist) {
        /**
         * 以下代码用于去除重复的元素
         */
        for (int i = 0; i < passengerlist.size() - 1; i++) {
            // Edits the given list in place. For each entry i that has both an ID number and ID
            // type, later entries are scanned from the end backwards and any with the same name,
            // ID number and ID type is removed, keeping the earliest occurrence. Entries lacking
            // either ID field are never compared and always stay. Example: [A, B, A2] where A2
            // matches A leaves [A, B].
            if (passengerlist.get(i).getIdcardCode() != null && passengerlist.get(i).getIdcardType() != null) {
                for (int j = passengerlist.size() - 1; j > i; j--) {
                    if (passengerlist.get(j).getIdcardCode() != null && passengerlist.get(j).getIdcardType() != null) {
                        if (passengerlist.get(j).getName().equals(passengerlist.get(i).getName()) && passengerlist.get(j).getIdcardCode().equals(passengerlist.get(i).getIdcardCode()) && passengerlist.get(j).getIdcardType().equals(passengerlist.get(i).getIdcardType())) {
                            // Removing at j only shifts entries after j, which were already
                            // checked against i, so the backward scan skips nothing.
                            passengerlist.remove(j);
                        }
                    }

                }

            }
        }
        // Returns the same list object it was given.
        return passengerlist;

    }

    /**
     * Reads the stored login JSON under uploadImage, picks the URL of an image whose type is 3 and
     * loads it into head_img, with the launcher icon as placeholder and error image.
     */
    public void initShowImage() {
        String userBean = SharedPreferencesUtils.getOrderData(view.mContext, "uploadImage");
        if (!TextUtils.isEmpty(userBean)) {
            LoginUserString loginsuffert = new Gson().fromJson(userBean, LoginUserString.class);
            if (loginsuffert != null) {
                List<LoginUserString.EnterpriseImage> images = loginsuffert.getImages();
                if (images != null && images.size() != 0) {
                    String imageUrl = "";
                    for (int i = 0; i < images.size(); i++) {
                        // The loop does not break, so the last type-3 image wins over earlier
                        // ones.
                        if (images.get(i).getImageType().equals("3")) {
                            imageUrl = images.get(i).getImageUrl();
                        }
                    }

                    // Appending ?time= with the current time makes each load a distinct URL, so
                    // Picasso does not serve a cached image.
                    Picasso.with(view.mContext).load(imageUrl + "?time=" + TimeUtils.getNowDates()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(view.head_img);
                }
            }
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns; the progress dialog is
     * shown only after all pass, so a validation failure never leaves it open.
     */
    public void initSubmit() {
        //如果选择公司成本，成本中心不能为空
        if (view.costDown == 1){
            // 请选择 is the unselected placeholder text, so it counts as empty.
            if (TextUtils.isEmpty(view.tv_cost_center_name.getText().toString()) || view.tv_cost_center_name.getText().toString().equals("请选择")){
                ToastUtils.show("成本中心不能为空");
                return;
            }
        }

        //出差目的不能为空
        if (TextUtils.isEmpty(view.edit_business_purpose.getText().toString())) {
            ToastUtils.show("出差目的不能为空");
            return;
        }
        //出发城市不能为空
        if (view.goCityList.size() == 0) {
            ToastUtils.show("出发城市不能为空");
            return;
        }
        //目的城市不能为空
        if (view.desCityList.size() == 0) {
            ToastUtils.show("目的城市不能为空");
            return;
        }

        if (view.toolsBeanList.size() == 0) {
            ToastUtils.show("请设置交通工具");
            return;
        }

        // Every outcome of travelInfoListener dismisses this dialog.
        DialogProgress.getInstance().registDialogProgress(view.mContext);

        TravelInfoRequest travelInfoRequest = new TravelInfoRequest();
        travelInfoRequest.setCostCenterId(view.costCenterId);
        travelInfoRequest.setCostCenterName(view.costCenterName);
        travelInfoRequest.setTravelStartTime(view.tv_departure_date.getText().toString());
        travelInfoRequest.setTravelEndTime(view.tv_arrival_date.getText().toString());
        travelInfoRequest.setTravelPurpose(view.edit_business_purpose.getText().toString());

        List<TravelInfoRequest.TravelPartners> travelPartnersList = new ArrayList<>();
        // Each companion becomes a TravelPartners entry; an empty user ID is left unset while an
        // empty passenger ID is set explicitly to the empty string.
        for (int i = 0; i < view.getInfoList.size(); i++) {
            TravelInfoRequest.TravelPartners travelPartners = new TravelInfoRequest.TravelPartners();
            travelPartners.setPartnerName(view.getInfoList.get(i).getName());
            if (!TextUtils.isEmpty(view.getInfoList.get(i).getUserId())) {
                travelPartners.setUserId(view.getInfoList.get(i).getUserId());
            }
            if (!TextUtils.isEmpty(view.getInfoList.get(i).getPassengerId())) {
                travelPartners.setPassengerId(view.getInfoList.get(i).getPassengerId());
            } else {
                travelPartners.setPassengerId("");
            }
            travelPartners.setIdcardCode(view.getInfoList.get(i).getIdcardCode());
            travelPartners.setIdcardType(view.getInfoList.get(i).getIdcardType());
            travelPartners.setUserPhone(view.getInfoList.get(i).getUserPhone());
            travelPartnersList.add(travelPartners);
        }
        travelInfoRequest.setTravelPartners(travelPartnersList);

        StringBuffer goBuffer = new StringBuffer();
        for (int i = 0; i < view.goCityList.size(); i++) {
            goBuffer.append(view.goCityList.get(i) + ",");
        }
        // Each city is appended with a trailing comma and the last character removed: [A, B]
        // builds A,B, and becomes A,B.
        String godeparture = goBuffer.deleteCharAt(goBuffer.length() - 1).toString();
        travelInfoRequest.setTravelDeparture(godeparture);//出发地

        StringBuffer desBuffer = new StringBuffer();
        for (int i = 0; i < view.desCityList.size(); i++) {
            desBuffer.append(view.desCityList.get(i) + ",");
        }
        String destination = desBuffer.deleteCharAt(desBuffer.length() - 1).toString();
        travelInfoRequest.setTravelDestination(destination);//目的地

        // Vehicles are copied field for field in list order, with no further checks.
        List<TravelInfoRequest.TravelVehicles> travelVehiclesList = new ArrayList<>();
        for (int i = 0; i < view.toolsBeanList.size(); i++) {
            TravelInfoRequest.TravelVehicles travelVehicles = new TravelInfoRequest.TravelVehicles();
            travelVehicles.setVoyage(view.toolsBeanList.get(i).getGoBackType());
            travelVehicles.setVehicleType(view.toolsBeanList.get(i).getToolType());
            travelVehicles.setDepartureName(view.toolsBeanList.get(i).getGoCity());
            travelVehicles.setDestinationName(view.toolsBeanList.get(i).getDesCity());
            travelVehicles.setDepartureTime(view.toolsBeanList.get(i).getGoDate());
            travelVehicles.setFromCityCode(view.toolsBeanList.get(i).getFromCityCode());
            travelVehicles.setToCityCode(view.toolsBeanList.get(i).getToCityCode());
            travelVehicles.setWeeks(view.toolsBeanList.get(i).getWeeks());
            travelVehiclesList.add(travelVehicles);
        }
        travelInfoRequest.setTravelVehicles(travelVehiclesList);

        // Accommodations are optional; with none, the request's accommodation list is not set at
        // all.
        if (view.accommodationBeanList != null && view.accommodationBeanList.size() > 0) {
            List<TravelInfoRequest.TravelAccommodations> travelAccommodationsList = new ArrayList<>();
            for (int i = 0; i < view.accommodationBeanList.size(); i++) {
                TravelInfoRequest.TravelAccommodations travelAccommodations = new TravelInfoRequest.TravelAccommodations();
                travelAccommodations.setCityName(view.accommodationBeanList.get(i).getCityName());
                // Room counts carry a one-character suffix such as 间, added in initModify;
                // dropping the last character turns 2间 into 2.
                travelAccommodations.setRoomAmount(view.accommodationBeanList.get(i).getRoomCount().substring(0, view.accommodationBeanList.get(i).getRoomCount().length() - 1));
                travelAccommodations.setStartTime(view.accommodationBeanList.get(i).getHotelGoDate());
                travelAccommodations.setEndTime(view.accommodationBeanList.get(i).getHotelBackDate());
                travelAccommodations.setDays(view.accommodationBeanList.get(i).getIntervalTime());
                travelAccommodations.setCityCode(view.accommodationBeanList.get(i).getCityCode());
                travelAccommodationsList.add(travelAccommodations);
            }
            travelInfoRequest.setTravelAccommodations(travelAccommodationsList);
        }


        // useCar and costDown are ints, sent as strings through concatenation.
        travelInfoRequest.setIsNeedCar(view.useCar + "");
        travelInfoRequest.setTravelRemark(view.edit_input.getText().toString());

        // Approvers keep the order of approvalList, each with its level, method and seq.
        List<TravelInfoRequest.AuditingPersonParams> auditingApprovalPersonDates = new ArrayList<>();
        for (int i = 0; i < view.approvalList.size(); i++) {
            TravelInfoRequest.AuditingPersonParams auditingPersonParams = new TravelInfoRequest.AuditingPersonParams();
            auditingPersonParams.setUserId(view.approvalList.get(i).getUserId());
            auditingPersonParams.setUserName(view.approvalList.get(i).getUserName());
            auditingPersonParams.setAuditingLevel(view.approvalList.get(i).getAuditingLevel());
            auditingPersonParams.setUserPhone(view.approvalList.get(i).getPhone());
            auditingPersonParams.setUserEmail(view.approvalList.get(i).getEmail());
            auditingPersonParams.setAuditingMethod(view.approvalList.get(i).getAuditingMethod());
            auditingPersonParams.setDepartmentId(view.approvalList.get(i).getDepartmentId());
            auditingPersonParams.setDepartmentName(view.approvalList.get(i).getDepartmentName());
            auditingPersonParams.setRight(view.approvalList.get(i).getPermission());
            auditingPersonParams.setSeq(view.approvalList.get(i).getSeq());
            auditingApprovalPersonDates.add(auditingPersonParams);
        }
        travelInfoRequest.setAuditingPersonParams(auditingApprovalPersonDates);
        // tv_date holds text like 3天; removing the last character sends 3.
        travelInfoRequest.setTravelDays(view.tv_date.getText().toString().substring(0, view.tv_date.getText().toString().length() - 1));//出差天数
        // A non-null approvalData marks an existing application being edited, so its id is sent
        // and travelInfo picks the update call.
        if (view.approvalData != null) {
            travelInfoRequest.setApprovalId(view.approvalData.getApprovalId());
        }
        travelInfoRequest.setCostType(view.costDown+"");
        travelInfoRequest.setDepartmentId(view.departmentId);
        travelInfoRequest.setDepartmentName(view.departmentName);

        //请求参数
        String params = GsonTools.createGsonString(travelInfoRequest);
        // The model receives both the JSON string and the request object.
        travelInfo(params, travelInfoRequest);


    }

    /**
     * Chooses travelUpdate when approvalData is set and travelIndo otherwise; both share the same
     * listener.
     */
    private void travelInfo(String params, TravelInfoRequest travelInfoRequest) {
        if (view.approvalData != null) {
            model.travelUpdate(params, travelInfoListener(), travelInfoRequest);
        } else {
            model.travelIndo(params, travelInfoListener(), travelInfoRequest);

        }

    }
    /**
     * On success, dismisses the progress dialog, shows a toast, opens MainActivity with the
     * approval extra and finishes the hosting Activity so the form closes.
     */
    private CommonResponseLogoListener travelInfoListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String arg0) {
                FeibaLog.e(arg0);
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show("您的出差申请已提交成功！");
                Intent intent = new Intent(view.mContext, MainActivity.class);
                intent.putExtra("approval","approval");
                view.startActivity(intent);
                view.mContext.finish();
            }

            @Override
            public void onError(String arg0) {
                FeibaLog.e(arg0);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String arg0) {
                FeibaLog.e(arg0);
                // Only a failure message of exactly 404 shows the busy dialog; other failures are
                // just logged.
                if (arg0.equals("404")) {
                    showDialog("网络繁忙,请稍后重试");
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * Loads a saved application into the form: dates into views and preferences, cost and
     * department choices, car choice, companions, cities, vehicles, hotels, remark and approvers,
     * then dismisses the progress dialog.
     */
    public void initModify(CorpTravelApprovalData data) {
        // Dates are converted with TimeUtils.dateMsToDate, and the same text is written to
        // preferences so later day counts parse matching values.
        view.tv_departure_date.setText(TimeUtils.dateMsToDate(data.getTravelStartTime()));
        view.tv_arrival_date.setText(TimeUtils.dateMsToDate(data.getTravelEndTime()));

        SharedPreferencesUtils.putOrderData(view.mContext,"datastart",TimeUtils.dateMsToDate(data.getTravelStartTime()));
        String s = DateUtils.getWeek(TimeUtils.dateMsToDate(data.getTravelStartTime()));
        SharedPreferencesUtils.putOrderData(view.mContext,"startweeks","周"+s);
        SharedPreferencesUtils.putOrderData(view.mContext,"dataend",TimeUtils.dateMsToDate(data.getTravelEndTime()));
        String s2 = DateUtils.getWeek(TimeUtils.dateMsToDate(data.getTravelEndTime()));
        SharedPreferencesUtils.putOrderData(view.mContext,"endweeks","周"+s2);

        view.costCenterId = data.getCostCenterId();
        view.costCenterName = data.getCostCenterName();
        view.departmentId = data.getDepartmentId();
        view.departmentName = data.getDepartmentName();
        // costType must parse as an integer; 1 highlights tv_unified_due and shows ll_unified, any
        // other number highlights tv_pedestrian_contribution and shows rl_line_spacing_msg.
        view.costDown= Integer.parseInt(data.getCostType());
        if (view.costDown == 1){//统一结算
            view.tv_cost_center_name.setText(view.costCenterName);
            view.tv_cost_chengdan_name.setText(view.departmentName);
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);

            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);

            view.ll_unified.setVisibility(View.VISIBLE);
            view.rl_line_spacing_msg.setVisibility(View.GONE);
        }else {//个人统筹
            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);

            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);

            view.ll_unified.setVisibility(View.GONE);
            view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
        }

        // The day count is taken from the saved data as is, not recomputed from the dates.
        view.tv_date.setText(data.getTravelDays()+"天");

        // Only the exact string 0 selects the no-car option; any other value highlights the need
        // option.
        if (data.getIsNeedCar().equals("0")) {//不需要
            view.tv_no_need.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_no_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);

            view.tv_need.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
        } else {
            view.tv_need.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);

            view.tv_no_need.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_no_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
        }
        // The shared companion list is cleared and handed to BranchActivity before refilling, then
        // handed over again once filled.
        view.getInfoList.clear();
        ((BranchActivity)view.mContext).setmPassList(view.getInfoList);
        List<CorpTravelApprovalData.TravelPartners> travelPatners = data.getTravelPartners();
        if (travelPatners != null && travelPatners.size() > 0) {
            CompanyPersonResPonse passenger;
            for (int i = 0; i < travelPatners.size(); i++) {//同行人
                passenger = new CompanyPersonResPonse();
                passenger.setName(travelPatners.get(i).getPartnerName());
                passenger.setUserId(travelPatners.get(i).getUserId());
                passenger.setPassengerId(travelPatners.get(i).getPassengerId());
                passenger.setUserPhone(travelPatners.get(i).getUserPhone());
                // A non-empty user ID marks the companion as an employee with stypetype 0;
                // otherwise it is a non-employee with stypetype 1.
                if (!TextUtils.isEmpty(travelPatners.get(i).getUserId())){
                    passenger.setIsEmployee("1");
                    passenger.setStypetype("0");
                }else {
                    passenger.setIsEmployee("0");
                    passenger.setStypetype("1");
                }
                passenger.setIdcardCode(travelPatners.get(i).getIdcardCode());
                passenger.setIdcardType(travelPatners.get(i).getIdcardType());
                view.getInfoList.add(passenger);
            }
        }
        //保存同行人
        ((BranchActivity)view.mContext).setmPassList(view.getInfoList);

        // The companion list is shown and labelled for editing even when the saved application had
        // none.
        view.tv_add_person.setText("添加/编辑同行人");
        view.personAdapter.setDatas(view.getInfoList);
        view.recycler_apply_person.setVisibility(View.VISIBLE);
        view.recycler_apply_person.setAdapter(view.personAdapter);

        view.edit_business_purpose.setText(data.getTravelPurpose());//出差目的

        view.goCityList.clear();
        // Splitting on commas reverses the join in initSubmit: A,B gives two entries.
        String[] splitGo = data.getTravelDeparture().split(",");
        for (int i = 0; i < splitGo.length; i++) {
            view.goCityList.add(splitGo[i]);
        }

        // Only a count of exactly 3 hides the add-departure row.
        if (view.goCityList.size()==3){
            view.rl_add_chufa.setVisibility(View.GONE);
        }
        view.goCityAdapter.setDatas(view.goCityList);
        view.recycler_apply_go.setAdapter(view.goCityAdapter);
        view.recycler_apply_go.setVisibility(View.VISIBLE);

        view.desCityList.clear();
        String[] splitDes = data.getTravelDestination().split(",");
        for (int i = 0; i < splitDes.length; i++) {
            view.desCityList.add(splitDes[i]);
        }

        // Same rule for destinations: exactly 3 hides the add row.
        if (view.desCityList.size()==3){
            view.rl_add_mudi.setVisibility(View.GONE);
        }

        view.desCityAdapter.setDatas(view.desCityList);
        view.recycler_apply_des.setAdapter(view.desCityAdapter);
        view.recycler_apply_des.setVisibility(View.VISIBLE);

        view.toolsBeanList.clear();
        // Each vehicle's departure time becomes date text and its weekday label is recomputed from
        // that text.
        List<CorpTravelApprovalData.TravelVehicles> travelVihicles = data.getTravelVehicles();//交通工具
        for (int i = 0; i < travelVihicles.size(); i++) {
            TrafficToolsBean trafficToolsBean = new TrafficToolsBean();
            trafficToolsBean.setToolType(travelVihicles.get(i).getVehicleType());
            trafficToolsBean.setGoBackType(travelVihicles.get(i).getVoyage());
            trafficToolsBean.setGoCity(travelVihicles.get(i).getDepartureName());
            trafficToolsBean.setDesCity(travelVihicles.get(i).getDestinationName());
            trafficToolsBean.setGoDate(TimeUtils.dateMsToDate(travelVihicles.get(i).getDepartureTime()));
            trafficToolsBean.setWeeks(DateUtils.getWeek(TimeUtils.dateMsToDate(travelVihicles.get(i).getDepartureTime())));
            trafficToolsBean.setFromCityCode(travelVihicles.get(i).getFromCityCode());
            trafficToolsBean.setToCityCode(travelVihicles.get(i).getToCityCode());
            view.toolsBeanList.add(trafficToolsBean);
        }

        view.trafficToolsAdapter.setDatas(view.toolsBeanList);
        view.recycler_traffic.setAdapter(view.trafficToolsAdapter);
        view.ll_traffic.setVisibility(View.VISIBLE);
        // More than 9 vehicles hides the add row.
        if (view.toolsBeanList.size()>9){
            view.rl_add_jiaotong.setVisibility(View.GONE);
        }

        view.accommodationBeanList.clear();
        List<CorpTravelApprovalData.TravelAccommodations> travelAccom = data.getTravelAccommodations();
        // A null list hides the hotel section, while an empty list still shows it with no rows.
        if (travelAccom != null) {
            for (int i = 0; i < travelAccom.size(); i++) {
                HotelAccommodationBean hotelAccommodationBean = new HotelAccommodationBean();
                hotelAccommodationBean.setHotelGoDate(TimeUtils.dateMsToDate(travelAccom.get(i).getStartTime()));//去掉时分秒
                hotelAccommodationBean.setHotelBackDate(TimeUtils.dateMsToDate(travelAccom.get(i).getEndTime()));//去掉时分秒
                hotelAccommodationBean.setIntervalTime(travelAccom.get(i).getDays());
                // The 间 suffix added here is what initSubmit strips back off.
                hotelAccommodationBean.setRoomCount(travelAccom.get(i).getRoomAmount() + "间");
                hotelAccommodationBean.setCityName(travelAccom.get(i).getCityName());
                hotelAccommodationBean.setCityCode(travelAccom.get(i).getCityCode());
                view.accommodationBeanList.add(hotelAccommodationBean);
            }

            view.hotelAccommAdapter.setDatas(view.accommodationBeanList);
            view.recycler_hotel_accomm.setAdapter(view.hotelAccommAdapter);
            view.ll_hotel_accomm.setVisibility(View.VISIBLE);
            // More than 4 stays hides the add row.
            if (view.accommodationBeanList.size()>4){
                view.rl_add_hotel.setVisibility(View.GONE);
            }
        } else {
            view.ll_hotel_accomm.setVisibility(View.GONE);
        }



        view.edit_input.setText(data.getTravelRemark());

        //审批流程回显
        view.approvalList.clear();
        SelectApprovalResponse selectApprovalResponse;
        // Approvers are rebuilt in saved order; phone and email come from getUserPhone and
        // getUserEmail and go into setPhone and setEmail.
        for (int i = 0; i < data.getAuditingApprovalPersonDates().size(); i++) {
            selectApprovalResponse = new SelectApprovalResponse();
            selectApprovalResponse.setAuditingLevel(data.getAuditingApprovalPersonDates().get(i).getAuditingLevel());
            selectApprovalResponse.setAuditingMethod(data.getAuditingApprovalPersonDates().get(i).getAuditingMethod());
            selectApprovalResponse.setUserId(data.getAuditingApprovalPersonDates().get(i).getUserId());
            selectApprovalResponse.setUserName(data.getAuditingApprovalPersonDates().get(i).getUserName());
            selectApprovalResponse.setPhone(data.getAuditingApprovalPersonDates().get(i).getUserPhone());
            selectApprovalResponse.setDepartmentId(data.getAuditingApprovalPersonDates().get(i).getDepartmentId());
            selectApprovalResponse.setDepartmentName(data.getAuditingApprovalPersonDates().get(i).getDepartmentName());
            selectApprovalResponse.setPermission(data.getAuditingApprovalPersonDates().get(i).getPermission());
            selectApprovalResponse.setEmail(data.getAuditingApprovalPersonDates().get(i).getUserEmail());
            selectApprovalResponse.setSeq(data.getAuditingApprovalPersonDates().get(i).getSeq());
            view.approvalList.add(selectApprovalResponse);
        }
        view.applyApproverAdapter.setDatas(view.approvalList);
        view.recycler_apply.setAdapter(view.applyApproverAdapter);
        // Closes the progress dialog that callers show before loading the saved application.
        DialogProgress.getInstance().unRegistDialogProgress();
    }

    /**
     * 初始化RecyclerView
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Gives the RecyclerView a LinearLayoutManager on the fragment's Activity, which lays
        // items out vertically by default.
        Activity context = view.mContext;

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Shows a dialog titled 提示 with the given message and one 确定 button;
     * setCanceledOnTouchOutside(false) keeps outside taps from closing it, and the result callback
     * does nothing.
     */
    public void showDialog(String string) {
        this.notCancelDialog = new NotCancelDialog(view.mContext, "提示", string, null, new NotCancelDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean dd, Bundle mArgs) {
            }
        }, true, "确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
}
