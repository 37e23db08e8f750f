/*
 * Builds and edits a business-trip application form: travellers, start and end dates, departure
 * and destination cities, traffic and hotel entries, the cost center and department charged, car
 * need and cost-sharing mode. Each "add" or picker click sets a pending flag, leaves a hint in
 * order preferences or on the host BranchActivity, and broadcasts a navigation code to the
 * activity. When the fragment is shown again, onHiddenChanged reads that flag, takes the chosen
 * result from preferences or the activity, and clears the flag. Loading, editing and submitting go
 * through the presenter, and the list adapters call back the four delete handlers, which shrink
 * the lists and show the add rows again.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BusinessTripApplyApproverAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyCityAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyCityDesAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyHotelAccommAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyPersonAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyTrafficToolsAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.presenter.BusinessTripApplyPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Form screen that also receives delete callbacks from its city, traffic and hotel adapters;
 * mContext is cast to BranchActivity throughout, so the fragment only works hosted in that
 * activity.
 */
public class BusinessTripApplyFragment extends BaseFragment implements View.OnClickListener, BusinessTripApplyCityAdapter.setOnClickListener, BusinessTripApplyCityDesAdapter.setOnClickListener, BusinessTripApplyTrafficToolsAdapter.TrafficOnClickListener, BusinessTripApplyHotelAccommAdapter.HotelAccommOnClickListener {
    /**
     * Set only by newInstance; stepView, onClick and onHiddenChanged dereference it, so an
     * instance built with the plain constructor has no presenter.
     */
    private BusinessTripApplyPresenter presenter;
    public LinearLayout ll_departure_date, ll_arrival_date, ll_traffic, ll_hotel_accomm, ll_unified;
    public TextView tv_departure_date, tv_arrival_date, tv_date, tv_name, tv_add_person, tv_need, tv_no_need, tv_unified_due, tv_pedestrian_contribution, tv_department, tv_cost_center_name, tv_cost_chengdan_name;
    public MyImageView head_img;
    public RelativeLayout rl_line_spacing_msg, rl_feiyongchengdan, rl_cost_center, rl_add_chufa, rl_add_mudi, rl_add_jiaotong, rl_add_hotel;
    public EditText edit_business_purpose, edit_input;
    private Button btn_submit;
    public RecyclerView recycler_traffic, recycler_hotel_accomm, recycler_apply, recycler_apply_person, recycler_apply_go, recycler_apply_des;
    public BusinessTripApplyPersonAdapter personAdapter;
    public BusinessTripApplyCityAdapter goCityAdapter;
    public BusinessTripApplyCityDesAdapter desCityAdapter;
    public BusinessTripApplyTrafficToolsAdapter trafficToolsAdapter;
    public BusinessTripApplyHotelAccommAdapter hotelAccommAdapter;
    public BusinessTripApplyApproverAdapter applyApproverAdapter;
    public String costCenterId,costCenterName, departmentId, departmentName;
    /**
     * addPass, dataType, cityType, addTrafficTool and addHotel are pending-result flags set in
     * onClick and reset in onHiddenChanged; useCar is 1 after tv_need and 0 after tv_no_need;
     * costDown is 1 for the tv_unified_due option and 2 for tv_pedestrian_contribution.
     */
    public int addPass = 0, dataType = 0, cityType = 0, useCar = 0, costDown = 1, addTrafficTool = 0, addHotel = 0;
    /**
     * Filled through the presenter and passed to the cost-center SeatsDialog as its choices.
     */
    public List<CostCenter> getCostCenterList = new ArrayList<>();
    public List<DepartmentBean> departmentList = new ArrayList<>();
    /**
     * Traveller list; stepView hands this list to the host activity through setmPassList.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    /**
     * City names shown in recycler_apply_go; the add row is hidden once it holds three, matching
     * the three-column grid.
     */
    public List<String> goCityList = new ArrayList<>();
    public List<String> desCityList = new ArrayList<>();
    /**
     * Traffic entries; the add row is hidden once the list passes nine entries.
     */
    public List<TrafficToolsBean> toolsBeanList = new ArrayList<>();
    /**
     * Hotel entries; the add row is hidden once the list passes four entries.
     */
    public List<HotelAccommodationBean> accommodationBeanList = new ArrayList<>();
    /**
     * Taken from the host activity in stepView; non-null means an existing application is loaded
     * for editing instead of starting with defaults.
     */
    public CorpTravelApprovalData approvalData;

    /**
     * Creates the fragment and its presenter together, handing the presenter this fragment so it
     * can reach the public view fields and lists.
     */
    public static BusinessTripApplyFragment newInstance() {
        BusinessTripApplyFragment mFragment = new BusinessTripApplyFragment();
        mFragment.setPresenter(new BusinessTripApplyPresenter(mFragment));
        return mFragment;
    }

    private void setPresenter(BusinessTripApplyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Uses the view fields bound by initView, so listeners and recycler setup need those views to
     * exist; the adapters are created before either initModify or the default branch runs.
     */
    @Override
    protected void stepView() {
        initOnclick();
        // Registers the shared progress dialog with this context.
        DialogProgress.getInstance().registDialogProgress(mContext);
        ((BranchActivity) mContext).setmPassList(getInfoList);
        // Both traffic and hotel recyclers get their layout from the presenter, unlike the grids
        // set up in initView.
        presenter.initRecyclerView(recycler_traffic);
        presenter.initRecyclerView(recycler_hotel_accomm);
        personAdapter = new BusinessTripApplyPersonAdapter();
        goCityAdapter = new BusinessTripApplyCityAdapter(this);
        desCityAdapter = new BusinessTripApplyCityDesAdapter(this);
        trafficToolsAdapter = new BusinessTripApplyTrafficToolsAdapter(this);
        hotelAccommAdapter = new BusinessTripApplyHotelAccommAdapter(this);
        applyApproverAdapter = new BusinessTripApplyApproverAdapter();
        approvalData = ((BranchActivity)mContext).getApprovalData();
        // Edit mode: the presenter fills the form from the existing approval data.
        if(approvalData != null){
            presenter.initModify(approvalData);
        }else{

            // New application: defaults come from the saved login data, the cost center shown by
            // name in tv_cost_center_name and the department in tv_cost_chengdan_name, with the
            // ids kept for the pickers in onClick.
            presenter.initDataWay();
            costCenterId = SharedPreferencesUtils.getUserLogoData(mContext,"costCenterId");
            costCenterName = SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName");
            tv_cost_center_name.setText(costCenterName);
            departmentId = SharedPreferencesUtils.getUserLogoData(mContext,"departmentId");
            departmentName= SharedPreferencesUtils.getUserLogoData(mContext,"departmentName");
            tv_cost_chengdan_name.setText(departmentName);
            presenter.getUserInfo("2");
        }
        // Runs in both modes, after the branch, so image, cost-center and department lists load
        // whether or not data came from approvalData.
        presenter.initShowImage();
        presenter.getCostCenterList();
        presenter.getDepartmentList();
        tv_name.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        // Shows the user's own department from saved login data, separate from the charged
        // department in tv_cost_chengdan_name.
        tv_department.setText(SharedPreferencesUtils.getUserLogoData(mContext, "departmentName"));
        SharedPreferencesUtils.getUserLogoData(mContext, "employeeAttributes");
        SharedPreferencesUtils.getUserLogoData(mContext, "orderRole");

    }

    /**
     * Routes every clickable row and button to onClick below.
     */
    private void initOnclick() {
        ll_departure_date.setOnClickListener(this);
        ll_arrival_date.setOnClickListener(this);
        tv_add_person.setOnClickListener(this);
        rl_cost_center.setOnClickListener(this);
        rl_feiyongchengdan.setOnClickListener(this);
        rl_add_chufa.setOnClickListener(this);
        rl_add_mudi.setOnClickListener(this);
        tv_need.setOnClickListener(this);
        tv_no_need.setOnClickListener(this);
        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);
        rl_add_jiaotong.setOnClickListener(this);
        rl_add_hotel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);

    }

    /**
     * Binds all views and sets grid layouts: travellers five per row, departure and destination
     * cities three per row, recycler_apply four per row.
     */
    @Override
    protected void initView(View view) {
        ll_departure_date = (LinearLayout) view.findViewById(R.id.ll_departure_date);
        tv_departure_date = (TextView) view.findViewById(R.id.tv_departure_date);
        ll_arrival_date = (LinearLayout) view.findViewById(R.id.ll_arrival_date);
        ll_traffic = (LinearLayout) view.findViewById(R.id.ll_traffic);
        ll_hotel_accomm = (LinearLayout) view.findViewById(R.id.ll_hotel_accomm);
        tv_arrival_date = (TextView) view.findViewById(R.id.tv_arrival_date);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_need = (TextView) view.findViewById(R.id.tv_need);
        tv_no_need = (TextView) view.findViewById(R.id.tv_no_need);
        tv_unified_due = (TextView) view.findViewById(R.id.tv_unified_due);
        tv_pedestrian_contribution = (TextView) view.findViewById(R.id.tv_pedestrian_contribution);
        tv_department = (TextView) view.findViewById(R.id.tv_department);
        tv_add_person = (TextView) view.findViewById(R.id.tv_add_person);
        head_img = (MyImageView) view.findViewById(R.id.head_img);
        ll_unified = (LinearLayout) view.findViewById(R.id.ll_unified);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        rl_cost_center = (RelativeLayout) view.findViewById(R.id.rl_cost_center);
        rl_feiyongchengdan = (RelativeLayout) view.findViewById(R.id.rl_feiyongchengdan);
        tv_cost_center_name = (TextView) view.findViewById(R.id.tv_cost_center_name);
        tv_cost_chengdan_name = (TextView) view.findViewById(R.id.tv_cost_chengdan_name);
        edit_business_purpose = (EditText) view.findViewById(R.id.edit_business_purpose);
        edit_input = (EditText) view.findViewById(R.id.edit_input);
        rl_add_chufa = (RelativeLayout) view.findViewById(R.id.rl_add_chufa);
        rl_add_mudi = (RelativeLayout) view.findViewById(R.id.rl_add_mudi);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        rl_add_jiaotong = (RelativeLayout) view.findViewById(R.id.rl_add_jiaotong);
        rl_add_hotel = (RelativeLayout) view.findViewById(R.id.rl_add_hotel);
        recycler_traffic = (RecyclerView) view.findViewById(R.id.recycler_traffic);
        recycler_hotel_accomm = (RecyclerView) view.findViewById(R.id.recycler_hotel_accomm);
        recycler_apply = (RecyclerView) view.findViewById(R.id.recycler_apply);
        recycler_apply_person = (RecyclerView) view.findViewById(R.id.recycler_apply_person);
        recycler_apply_go = (RecyclerView) view.findViewById(R.id.recycler_apply_go);
        recycler_apply_des = (RecyclerView) view.findViewById(R.id.recycler_apply_des);
        // These recyclers are declared fixed-size, so adapter content changes do not resize the
        // RecyclerView itself.
        recycler_apply_person.setHasFixedSize(true);
        recycler_apply_go.setHasFixedSize(true);
        recycler_apply_des.setHasFixedSize(true);
        recycler_apply.setHasFixedSize(true);
        recycler_apply_person.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler_apply_go.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycler_apply_des.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling off plus canScrollVertically returning false stops recycler_apply from
        // scrolling on its own, so the enclosing layout scrolls past it.
        recycler_apply.setNestedScrollingEnabled(false);
        recycler_apply.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_trip_apply, container, false);
    }

    /**
     * Each picker case records which result to expect before broadcasting, because the result is
     * read later in onHiddenChanged; submit is handed straight to the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                presenter.initSubmit();
                break;
            // dataType 2 plus the order preference "end" tell the shared date screen and the later
            // getDataRes call that the arrival date is being picked; departure uses 1 and "start".
            case R.id.ll_arrival_date:
                dataType = 2;
                SharedPreferencesUtils.putOrderData(mContext,"dataType","end");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.ll_departure_date:
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext,"dataType","start");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            // The current list is passed to the activity only when non-empty; "hotelVoyage" 1
            // marks a departure pick for the shared city screen, and destinations below use 2.
            case R.id.rl_add_chufa:
                cityType = 1;
                if(goCityList!= null && goCityList.size()>0){
                    ((BranchActivity)mContext).setGoCityList(goCityList);
                }
                SharedPreferencesUtils.putOrderData(mContext,"hotelVoyage","1");
                sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                break;
            case R.id.rl_add_mudi:
                cityType = 2;
                if(desCityList!= null && desCityList.size()>0){
                    ((BranchActivity)mContext).setDesCityList(desCityList);
                }
                SharedPreferencesUtils.putOrderData(mContext,"hotelVoyage","2");
                sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                break;
            // The activity carries this intent, with divideType "1", to the DIVIDEDETAIL screen
            // opened by the broadcast.
            case R.id.rl_line_spacing_msg:
                Intent intent = new Intent();
                intent.putExtra("divideType","1");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            // OrderWrite "4" is stored before the traveller selection screen opens; addPass makes
            // the next show reload travellers through initPassdata.
            case R.id.tv_add_person:
                addPass = 1;
                SharedPreferencesUtils.putOrderData(mContext,"OrderWrite","4");
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            // Opens only once a department id exists, and Long.parseLong throws
            // NumberFormatException if the stored id is not numeric.
            case R.id.rl_feiyongchengdan:
                if(!TextUtils.isEmpty(departmentId)) {
                    SeatsDialog dialogDepartment = new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {

                        @Override
                        public void onResultDepartment(Integer departmentId, DepartmentBean departmentBean) {

                            // The callback's Integer argument is ignored; id and name are both
                            // read from the chosen bean.
                            BusinessTripApplyFragment.this.departmentId = departmentBean.getDepartmentId();
                            BusinessTripApplyFragment.this.departmentName = departmentBean.getDepartmentName();
                            tv_cost_chengdan_name.setText(BusinessTripApplyFragment.this.departmentName);
                        }

                    }, Long.parseLong(departmentId), 5, departmentList);
                    dialogDepartment.show();
                }
                break;
            // Same pattern for the cost center: skipped while costCenterId is empty, and the id
            // must parse as a long.
            case R.id.rl_cost_center:
                if(!TextUtils.isEmpty(costCenterId)) {
                    SeatsDialog dialogCostCenter = new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {

                        @Override
                        public void onResultCostCenter(Integer costCenterId, CostCenter costCenterBean) {

                            BusinessTripApplyFragment.this.costCenterId = costCenterBean.getCostCenterId();
                            BusinessTripApplyFragment.this.costCenterName = costCenterBean.getCostCenterName();
                            tv_cost_center_name.setText(BusinessTripApplyFragment.this.costCenterName);
                        }

                    }, true, Long.parseLong(costCenterId), 2, getCostCenterList);
                    dialogCostCenter.show();
                }
                break;
            // tv_need and tv_no_need act as a two-way toggle: the selected one gets the highlight
            // color and shape, the other the gray style.
            case R.id.tv_need:
                useCar = 1;
                tv_need.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_no_need.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_no_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                break;
            case R.id.tv_no_need:
                useCar = 0;
                tv_no_need.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_no_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_need.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                break;
            // Unified mode shows ll_unified and hides the rl_line_spacing_msg row; per-person mode
            // below does the reverse, so only one of the two is visible.
            case R.id.tv_unified_due:
                costDown = 1;
                tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_unified.setVisibility(View.VISIBLE);
                rl_line_spacing_msg.setVisibility(View.GONE);
                break;
            case R.id.tv_pedestrian_contribution:
                costDown = 2;
                tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_unified.setVisibility(View.GONE);
                rl_line_spacing_msg.setVisibility(View.VISIBLE);
                break;
            // The chosen traffic entry comes back through the host activity's getTrafficToolsBean,
            // read when the fragment is shown again.
            case R.id.rl_add_jiaotong:
                addTrafficTool = 1;
                sendGoBroadcast(BranchActivity.TRAFFICTOOLS);
                break;
            case R.id.rl_add_hotel:
                addHotel = 1;
                sendGoBroadcast(BranchActivity.HOTELACCOMMODATION);
                break;
        }
    }

    /**
     * On becoming visible, resets the title and handles at most one pending result, checked in
     * this order: travellers, date, city, traffic, hotel.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initTitleManagerBaseFrament("出差申请");
            managerincl.rl_search.setVisibility(View.GONE);
            try {
                // addPass is cleared before initPassdata, while dataType is cleared only after
                // getDataRes; if getDataRes throws, the catch logs it and dataType stays set, so
                // the next show tries again.
                if (addPass == 1) {
                    addPass = 0;
                    presenter.initPassdata();
                }else if (dataType != 0) {
                    presenter.getDataRes();
                    dataType = 0;
                }else if(cityType != 0){
                    // The picked name comes from the "hotelcitylist" preference and is appended
                    // only if non-empty; nothing checks for duplicates, so picking the same city
                    // twice adds it twice.
                    if(cityType == 1){
                        String cityName = SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist");
                        if(!TextUtils.isEmpty(cityName)){
                            goCityList.add(cityName);
                        }
                        // Clearing the key stops an old pick from being appended again on a later
                        // show.
                        SharedPreferencesUtils.clear(mContext,"hotelcitylist");
                        if (goCityList != null && goCityList.size()> 0) {
                            // Example: two departure cities plus a new pick gives size 3, so the
                            // add row is hidden.
                            if(goCityList.size() == 3){
                                rl_add_chufa.setVisibility(View.GONE);
                            }
                            goCityAdapter.setDatas(goCityList);
                            recycler_apply_go.setAdapter(goCityAdapter);
                            recycler_apply_go.setVisibility(View.VISIBLE);
                        }else{
                            recycler_apply_go.setVisibility(View.GONE);
                        }
                    }else{
                        String cityName = SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist");
                        if(!TextUtils.isEmpty(cityName)){
                            desCityList.add(cityName);
                        }
                        SharedPreferencesUtils.clear(mContext,"hotelcitylist");
                        if (desCityList != null && desCityList.size()> 0) {
                            if(desCityList.size() == 3){
                                rl_add_mudi.setVisibility(View.GONE);
                            }
                            desCityAdapter.setDatas(desCityList);
                            recycler_apply_des.setAdapter(desCityAdapter);
                            recycler_apply_des.setVisibility(View.VISIBLE);
                        }else{
                            recycler_apply_des.setVisibility(View.GONE);
                        }
                    }
                    cityType = 0;
                }else if(addTrafficTool == 1){
                    addTrafficTool = 0;
                    // Appends the activity's bean only when one was set, so returning without
                    // choosing leaves the list unchanged.
                    TrafficToolsBean toolsBean = ((BranchActivity)mContext).getTrafficToolsBean();
                    if(toolsBean != null){
                        toolsBeanList.add(toolsBean);
                    }
                    if(toolsBeanList != null && toolsBeanList.size() >0){
                        trafficToolsAdapter.setDatas(toolsBeanList);
                        recycler_traffic.setAdapter(trafficToolsAdapter);
                        ll_traffic.setVisibility(View.VISIBLE);
                        // Example: with nine entries, adding a tenth makes size 10, over 9, so
                        // rl_add_jiaotong is hidden.
                        if(toolsBeanList.size()>9){
                            rl_add_jiaotong.setVisibility(View.GONE);
                        }
                    }else{
                        ll_traffic.setVisibility(View.GONE);
                    }
                    ((BranchActivity)mContext).setTrafficToolsBean(null);
                }else if(addHotel == 1){
                    addHotel = 0;
                    HotelAccommodationBean accommodationBean = ((BranchActivity)mContext).getAccommodationBean();
                    if(accommodationBean != null){
                        accommodationBeanList.add(accommodationBean);
                    }
                    if(accommodationBeanList != null && accommodationBeanList.size() >0){
                        hotelAccommAdapter.setDatas(accommodationBeanList);
                        recycler_hotel_accomm.setAdapter(hotelAccommAdapter);
                        ll_hotel_accomm.setVisibility(View.VISIBLE);
                        // Example: the fifth hotel makes size 5, over 4, so rl_add_hotel is
                        // hidden.
                        if(accommodationBeanList.size()>4){
                            rl_add_hotel.setVisibility(View.GONE);
                        }
                    }else{
                        ll_hotel_accomm.setVisibility(View.GONE);
                    }
                    ((BranchActivity)mContext).setAccommodationBean(null);
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * remove(String) drops only the first matching name, so one of two duplicate entries stays.
     */
    @Override
    public void onDeleteClick(String location) {
        FeibaLog.e(location);
        goCityList.remove(location);
        // Any size under three shows the add row again; an empty list also hides the recycler.
        if(goCityList != null && goCityList.size() > 0){
            if(goCityList.size() < 3){
                rl_add_chufa.setVisibility(View.VISIBLE);
            }
        }else{
            rl_add_chufa.setVisibility(View.VISIBLE);
            recycler_apply_go.setVisibility(View.GONE);
        }
    }

    /**
     * Same handling as onDeleteClick, applied to destination cities and rl_add_mudi.
     */
    @Override
    public void onDesDeleteClick(String location) {
        desCityList.remove(location);
        if(desCityList != null && desCityList.size() > 0){
            if(desCityList.size() < 3){
                rl_add_mudi.setVisibility(View.VISIBLE);
            }
        }else{
            rl_add_mudi.setVisibility(View.VISIBLE);
            recycler_apply_des.setVisibility(View.GONE);
        }
    }

    /**
     * Re-binds the adapter after removal; the section hides at zero, and the add row returns below
     * ten, matching the over-nine cutoff in onHiddenChanged.
     */
    @Override
    public void onToolDeleteClick(TrafficToolsBean location) {
        toolsBeanList.remove(location);
        trafficToolsAdapter.setDatas(toolsBeanList);
        recycler_traffic.setAdapter(trafficToolsAdapter);
        if(toolsBeanList.size() == 0){
            ll_traffic.setVisibility(View.GONE);
        }
        if(toolsBeanList.size()<10){
            rl_add_jiaotong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as onToolDeleteClick for hotels; the add row returns below five, matching the over-four
     * cutoff.
     */
    @Override
    public void onHotelDeleteClick(HotelAccommodationBean location) {
        accommodationBeanList.remove(location);
        hotelAccommAdapter.setDatas(accommodationBeanList);
        recycler_hotel_accomm.setAdapter(hotelAccommAdapter);
        if(accommodationBeanList.size() == 0){
            ll_hotel_accomm.setVisibility(View.GONE);
        }
        if(accommodationBeanList.size()<5){
            rl_add_hotel.setVisibility(View.VISIBLE);
        }
    }
}
