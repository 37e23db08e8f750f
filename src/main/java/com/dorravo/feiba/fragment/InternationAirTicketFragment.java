/*
 * Collects an international air ticket booking request (route, dates, seat class, stopover
 * preference, passenger count, contact details and passengers) and submits it through
 * InternationAirTicketPresenter after a confirmation dialog. newInstance pairs the fragment with
 * its presenter, and stepView wires the clicks and radio groups. The presenter validates input,
 * loads passenger data and posts the order. City picks return from a BranchActivity screen through
 * SharedPreferences keys rather than the result Intent, and cityType records which field to fill.
 * The addPass and updatePass flags tell onHiddenChanged what to reload when the fragment is shown
 * again.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.InternationAirTicketAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.InternationAirTicketTimeDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InternationAirTicketRequest;
import com.dorravo.feiba.fragment.presenter.InternationAirTicketPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class InternationAirTicketFragment extends BaseFragment implements View.OnClickListener, InternationAirTicketAdapter.setOnClickListener {

    public EditText orderwrite_conntxt, orderwrite_phonestxt,edit_person_num;

    public TextView tv_start_city_name,tv_arrive_city_name,tv_start_date,tv_return_date,tv_ticket_hotline;
    public RelativeLayout orderwrite_addpeople_lay,rl_return_date,rl_submit_reservation;
    public RecyclerView orderwrite_infor;
    /**
     * The same list instance is handed to BranchActivity and to the adapter in stepView, so
     * passenger changes made through the activity's list are seen here; replacing it with a new
     * list would break that link.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<CompanyPersonResPonse>();
    public RadioGroup radio_group_fly_type,radio_group_shipping,radio_group_stopping;

    public InternationAirTicketAdapter mOrderWriteInfoAdapter;

    public InternationAirTicketRequest request;
    public InternationAirTicketTimeDialog timeDialog;
    public InternationAirTicketPresenter presenter;
    /**
     * addPass and updatePass are one-shot flags: each is set to 1 before leaving the screen and
     * cleared in onHiddenChanged. timeType and cityType hold 0 for departure and 1 for the return
     * date or arrival city.
     */
    public int addPass=0,updatePass=0,timeType=0,cityType=0;
    /**
     * The defaults match a one-way, economy, no-stopover-limit request: flightType "1", the
     * economy seat name and isOverstop "-1". These are the same values the radio listeners write
     * for those buttons.
     */
    public String  citystartcode,isOverstop="-1",flightType="1",cityendcode="",seatName="经济舱",tmcTel="";

    public static InternationAirTicketFragment newInstance() {
        InternationAirTicketFragment fragment = new InternationAirTicketFragment();
        fragment.setPresenter(new InternationAirTicketPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationAirTicketPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void stepView() {
        // Clearing the stored departure city at start keeps onActivityResult from filling in a
        // city left over from an earlier pick.
        SharedPreferencesUtils.clear(mContext,"interCityStart");
        tv_start_city_name.setOnClickListener(this);
        tv_arrive_city_name.setOnClickListener(this);
        tv_start_date.setOnClickListener(this);
        tv_return_date.setOnClickListener(this);
        tv_ticket_hotline.setOnClickListener(this);
        rl_submit_reservation.setOnClickListener(this);
        mOrderWriteInfoAdapter = new InternationAirTicketAdapter(presenter, mContext,this);
        ((BranchActivity)mContext).setmPassList(getInfoList);
        mOrderWriteInfoAdapter.addDatas(getInfoList);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        presenter.initBackTopStyle();
        orderwrite_addpeople_lay.setOnClickListener(this);
        presenter.initRecyclerView(orderwrite_infor);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        // Contact name and phone are prefilled from the stored login data and can be edited before
        // submitting.
        orderwrite_conntxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        orderwrite_phonestxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
        initClick();
        presenter.initDetailsLay();
    }

    private void initClick() {
        radio_group_fly_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.radio_button_one:
                        // One-way hides the return date row. Round trip ("2") shows it, and only
                        // then is the return date validated and put into the request.
                        flightType="1";
                        rl_return_date.setVisibility(View.GONE);
                        break;
                    case R.id.radio_button_two:
                        flightType="2";
                        rl_return_date.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        radio_group_shipping.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.radio_button_economic:
                        seatName="经济舱";
                        break;
                    case R.id.radio_button_business:
                        seatName="商务舱";
                        break;
                    case R.id.radio_button_first:
                        seatName="头等舱";
                        break;
                }
            }
        });

        radio_group_stopping.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.radio_button_direct:
                        // isOverstop is "0" for direct flights only, "-1" for no limit and "1" for
                        // flights with a stop.
                        isOverstop="0";
                        break;
                    case R.id.radio_button_no_limit:
                        isOverstop="-1";
                        break;
                    case R.id.radio_button_stopping:
                        isOverstop="1";
                        break;
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        rl_return_date= (RelativeLayout) view.findViewById(R.id.rl_return_date);
        tv_start_city_name= (TextView) view.findViewById(R.id.tv_start_city_name);
        tv_arrive_city_name= (TextView)view.findViewById(R.id.tv_arrive_city_name);
        tv_start_date= (TextView)view.findViewById(R.id.tv_start_date);
        tv_return_date= (TextView)view.findViewById(R.id.tv_return_date);
        orderwrite_addpeople_lay = (RelativeLayout) view.findViewById(R.id.orderwrite_addpeople_lay);
        orderwrite_infor = (RecyclerView) view.findViewById(R.id.recycle_add_person);
        orderwrite_conntxt = (EditText) view.findViewById(R.id.orderwrite_conntxt);
        orderwrite_phonestxt = (EditText) view.findViewById(R.id.orderwrite_phonestxt);
        edit_person_num= (EditText) view.findViewById(R.id.edit_person_num);
        radio_group_fly_type=view.findViewById(R.id.radio_group_fly_type);
        radio_group_shipping= view.findViewById(R.id.radio_group_shipping);
        radio_group_stopping=view. findViewById(R.id.radio_group_stopping);
        rl_submit_reservation= (RelativeLayout) view.findViewById(R.id.rl_submit_reservation);
        tv_ticket_hotline= (TextView) view.findViewById(R.id.tv_ticket_hotline);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internation_air_ticket, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Work happens only on the change to visible. The top bar style is restored, then at most
        // one pending reload runs, and the added-passenger reload takes priority over the edited
        // one.
        if(!hidden){//从隐藏到显示
               presenter.initBackTopStyle();
               if(addPass==1) {//添加人
                   addPass=0;
                   presenter.initPassdata();
               }else if(updatePass== 1){//编辑人
                   updatePass=0;
                   // After an edit, the adapter is refilled from the activity's passenger list
                   // only when the host was opened with styletype "7".
                   if(((BranchActivity)mContext).getmIntent().getStringExtra("styletype").equals("7")){
                       mOrderWriteInfoAdapter.setDatas(((BranchActivity)mContext).getmPassList());
                       orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
                   }
               }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDeleteClick(CompanyPersonResPonse position) {
                presenter.onDeleteClick(position);
                // After the presenter removes the passenger, the remaining list is scanned, and
                // checkPassNum becomes 1 if any passenger still has a non-empty description. If
                // none does, the first policy check flag is reset to "0", and the second one too
                // when the stored wayMark is "1". For example, deleting the only passenger with a
                // description while wayMark is "1" resets both flags.
                int checkPassNum=0;
                for(CompanyPersonResPonse getPass: ((BranchActivity)mContext).getmPassList()){
                    if(getPass.getDesc().length()!=0){
                        checkPassNum=1;
                    }
                }
                if(checkPassNum==0){
                    ((BranchActivity)mContext).setCheckPolicOne("0");
                }
                if(SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                    if(checkPassNum==0){
                        ((BranchActivity)mContext).setCheckPolicDouble("0");
                    }
                }
    }

    public void onBackActivityResult() {
        presenter.initBackDialogs();
    }
    @Override
    public void onLocateClick() {

    }

    @Override
    public void onClick(View v) {
                switch (v.getId()){
                    case R.id.rl_submit_reservation://提交订单
                        // The keyboard is hidden first. The confirmation dialog appears only when
                        // the presenter's check returns true; the one-way check is not given a
                        // return date.
                        SoftWordGone.getInstance().initSoftWordGone(mContext);
                        if(flightType.equals("1")){
                            if (presenter.initPostOne(tv_start_city_name.getText().toString(),
                                    tv_arrive_city_name.getText().toString(),
                                    tv_start_date.getText().toString(),
                                    edit_person_num.getText().toString(),
                                    orderwrite_conntxt.getText().toString(),
                                    orderwrite_phonestxt.getText().toString(),mContext)
                                    ) {
                                showDialog();
                            }
                        }else{
                            if (presenter.initPost(tv_start_city_name.getText().toString(),
                                    tv_arrive_city_name.getText().toString(),
                                    tv_start_date.getText().toString(),
                                    tv_return_date.getText().toString(),
                                    edit_person_num.getText().toString(),
                                    orderwrite_conntxt.getText().toString(),
                                    orderwrite_phonestxt.getText().toString(),mContext)
                                    ) {
                                showDialog();
                            }
                        }
                        break;
                    case R.id.tv_start_city_name://出发城市
                        // cityType tells onActivityResult which field the picked city belongs to.
                        // The matching stored city is cleared first, so an abandoned pick does not
                        // reapply the previous value.
                        cityType=0;
                        SharedPreferencesUtils.putOrderData(mContext,"interCityType","出发城市");
                        SharedPreferencesUtils.clear(mContext,"interCityStart");
                        openActivityResult(BranchActivity.class,"branchType", BranchActivity.INTERNATIONALCITYLIST, BaseActivity.ANIM_WX);
                        break;
                    case R.id.tv_arrive_city_name://到达城市
                        cityType=1;
                        SharedPreferencesUtils.clear(mContext,"interCityEnd");
                        SharedPreferencesUtils.putOrderData(mContext,"interCityType","到达城市");
                        openActivityResult(BranchActivity.class,"branchType", BranchActivity.INTERNATIONALCITYLIST, BaseActivity.ANIM_WX);
                        break;
                    case R.id.tv_start_date://出发日期
                        // timeType 0 marks the departure date as the one being picked, and 1 below
                        // marks the return date; the dialog is handed this fragment.
                        timeType=0;
                        timeDialog = new InternationAirTicketTimeDialog(mContext, this);
                        timeDialog.show();
                        break;
                    case R.id.tv_return_date://返回日期
                        timeType=1;
                        timeDialog = new InternationAirTicketTimeDialog(mContext, this);
                        timeDialog.show();
                        break;
                    case R.id.orderwrite_addpeople_lay://添加乘机人
                        // addPass makes onHiddenChanged reload the passenger list when this
                        // fragment is shown again after the selection screen.
                        addPass=1;
                        SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "4");
                        sendGoBroadcast(BranchActivity.SELECTPASS);
                        break;
                    case R.id.tv_ticket_hotline://客服电话
                        presenter.getTmcPhone();
                        break;
                }
    }

    public void showDialog(){
        PublicDialog showDialog=new PublicDialog(mContext, "提示", "确认提交国际机票预订订单吗？", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean state, Bundle value) {
                if(state){
                    // The request is built only when the user confirms, from the field values at
                    // that moment. The dialog cannot be dismissed by tapping outside it.
                    request =new InternationAirTicketRequest();
                    request.setFlightType(flightType);
                    request.setFromCity(tv_start_city_name.getText().toString());
                    request.setToCity(tv_arrive_city_name.getText().toString());
                    request.setGoDate(tv_start_date.getText().toString());
                    // The return date is set only for a round trip, so one-way requests leave it
                    // unset.
                    if(flightType.equals("2")) {
                        request.setReturnDate(tv_return_date.getText().toString());
                    }
                    request.setSeatName(seatName);
                    request.setIsOverstop(isOverstop);
                    request.setPassengerCount(edit_person_num.getText().toString());
                    request.setContactName(orderwrite_conntxt.getText().toString());
                    request.setContactPhone(orderwrite_phonestxt.getText().toString());
                    Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
                    presenter.postOrder(gson1.toJson(request),request);
                }
            }
        }, true, "取消", "确认");
        showDialog.setCanceledOnTouchOutside(false);
        showDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
           // Results are read from SharedPreferences; requestCode, resultCode and data are not
           // checked. The departure check runs before the arrival branch resets cityType, so one
           // call never writes both cities. For example, after an arrival pick cityType is 1, so
           // the departure branch is skipped even if interCityStart holds a value, and the arrival
           // branch fills the field and resets cityType to 0.
           if(SharedPreferencesUtils.getOrderData(mContext, "interCityStart").length()!=0) {
                   if(cityType==0) {
                          tv_start_city_name.setText(SharedPreferencesUtils.getOrderData(mContext, "interCityStart"));
                          citystartcode=SharedPreferencesUtils.getOrderData(mContext, "interCityStartCode");
                   }
           }
           if(SharedPreferencesUtils.getOrderData(mContext, "interCityEnd").length()!=0){
                   if(cityType==1) {
                          cityType = 0;
                          tv_arrive_city_name.setText(SharedPreferencesUtils.getOrderData(mContext, "interCityEnd"));
                          cityendcode=SharedPreferencesUtils.getOrderData(mContext, "interCityEndCode");
                   }
           }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
