/*
 * Lists the travellers a trip's cost is split across, taking them from whichever booking or
 * approval object the host BranchActivity holds. stepView pulls the passenger list, the approval
 * data and the flight, train and hotel order details from the activity. It then uses one source in
 * this order: a flight order, else a train order, else a hotel order, else the approval data plus
 * the intent extras. The first three bind their own adapter to the order's passengers or
 * customers. The last builds CompanyPersonResPonse rows, and may add the logged-in user or work
 * out a price without the express fee.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.DivideDetailAdapter;
import com.dorravo.feiba.adapter.DivideHotelOrderDetailAdapter;
import com.dorravo.feiba.adapter.DivideOrderDetailAdapter;
import com.dorravo.feiba.adapter.DivideTrainOrderDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DivideDetailFragment extends BaseFragment {

    private RecyclerView recycler_divide;
    //传入的显示出行人信息集合
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();

    //处理过得显示出行人信息集合
    public List<CompanyPersonResPonse> showResPonseList = new ArrayList<>();

    //所有同行人信息集合
    public List<CorpTravelApprovalData.TravelPartners> travelPartnersList = new ArrayList<>();

    private DivideDetailAdapter adapter;

    //订单成功后展示界面
    private DivideOrderDetailAdapter orderDetailAdapter;
    private DivideTrainOrderDetailAdapter trainOrderDetailAdapter;
    private DivideHotelOrderDetailAdapter hotelOrderDetailAdapter;
    public CorpTravelApprovalData approvalData;
    public OrderDetailBeanResponse orderDetailBeanResponse;
    public TrainOrderDetailsResponse trainOrderDetailsResponse;
    public HotelOrderDetailsResponse hotelOrderDetailsResponse;
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    /**
     * Read from the intent extra of the same name: "1" appends the logged-in user as a row, and
     * "2" reads the money and distStyle extras.
     */
    public String divideType = "";
    public String money = "";
    /**
     * Overwritten from the intent in the "2" case; only "0" leads to the noKuaidiPrice
     * subtraction.
     */
    public String distStyle = "1";
    public Intent mIntent;
    /**
     * Stays null unless divideType is "2" and distStyle is "0".
     */
    public BigDecimal noKuaidiPrice;


    /**
     * No presenter is attached; all data comes from BranchActivity in stepView.
     */
    public static DivideDetailFragment newInstance () {
        DivideDetailFragment fragment = new DivideDetailFragment();

        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_divide_detail, container, false);
        return view;
    }



    @Override
    protected void initView(View view) {
        recycler_divide = (RecyclerView) view.findViewById(R.id.recycler_divide);
        // Layout manager and divider are set once here, before stepView chooses which adapter to
        // attach.
        initRecyclerView(recycler_divide);
    }



    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("分摊详情");
        getInfoList = ((BranchActivity) mContext).getmPassList();
        approvalData = ((BranchActivity) mContext).getApprovalData();
        orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        trainOrderDetailsResponse = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
        approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
        // The flight, train and list adapters are created up front, but the hotel adapter only in
        // its own branch; each one is constructed with this fragment.
        adapter = new DivideDetailAdapter(this);
        orderDetailAdapter = new DivideOrderDetailAdapter(this);
        trainOrderDetailAdapter = new DivideTrainOrderDetailAdapter(this);
        // A null passenger list from the activity is replaced by an empty one, so the addAll below
        // has something to copy.
        if (getInfoList == null) {
            getInfoList = new ArrayList<CompanyPersonResPonse>();
        }
        // Elements are copied into the field list, so rows added later are not added to the
        // activity's own list.
        showResPonseList.addAll(getInfoList);

        if(orderDetailBeanResponse != null) {
            //机票下单成功后展示推送人
            orderDetailAdapter.setDatas(orderDetailBeanResponse.getPassengers());
            recycler_divide.setAdapter(orderDetailAdapter);
        } else if (trainOrderDetailsResponse != null) {
            //火车票下单成功后展示推送人
            trainOrderDetailAdapter.setDatas(trainOrderDetailsResponse.getPassengerList());
            recycler_divide.setAdapter(trainOrderDetailAdapter);
        } else if (hotelOrderDetailsResponse != null) {
            //酒店
            hotelOrderDetailAdapter = new DivideHotelOrderDetailAdapter(this);
            hotelOrderDetailAdapter.setDatas(hotelOrderDetailsResponse.getCustomers());
            recycler_divide.setAdapter(hotelOrderDetailAdapter);
        } else {
            // The applicant is added first, then each travel partner in order, each mapped to
            // name, department and cost centre. For example, two passed people, an applicant and
            // two partners give five rows.
            if (approvalData != null) {
                travelPartnersList = approvalData.getTravelPartners();
                CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                companyPersonResPonse.setName(approvalData.getUserName());
                companyPersonResPonse.setDepartmentName(approvalData.getDepartmentName());
                companyPersonResPonse.setCostCenterName(approvalData.getCostCenterName());
                showResPonseList.add(companyPersonResPonse);
                if (travelPartnersList != null && travelPartnersList.size() > 0) {
                    for (int i = 0; i < travelPartnersList.size(); i++) {
                        CompanyPersonResPonse companyPersonResPonses = new CompanyPersonResPonse();
                        companyPersonResPonses.setName(travelPartnersList.get(i).getPartnerName());
                        companyPersonResPonses.setDepartmentName(travelPartnersList.get(i).getDepartmentName());
                        companyPersonResPonses.setCostCenterName(travelPartnersList.get(i).getCostCenterName());
                        showResPonseList.add(companyPersonResPonses);
                    }
                }
                adapter.setDatas(showResPonseList);
                recycler_divide.setAdapter(adapter);
            }
            // Runs whether or not approval data was present and rebinds the same list adapter, so
            // a row added for divideType "1" follows any approval rows.
            mIntent = ((BranchActivity) mContext).getmIntent();
            if (mIntent != null) {
                divideType = mIntent.getStringExtra("divideType");
                if (!TextUtils.isEmpty(divideType)) {
                    if (divideType.equals("1")) {
                        CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                        companyPersonResPonse.setName(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
                        companyPersonResPonse.setDepartmentName(SharedPreferencesUtils.getUserLogoData(mContext, "departmentName"));
                        companyPersonResPonse.setCostCenterName(SharedPreferencesUtils.getUserLogoData(mContext, "costCenterName"));
                        showResPonseList.add(companyPersonResPonse);
                    } else if (divideType.equals("2")) {
                        money = mIntent.getStringExtra("money");
                        distStyle = mIntent.getStringExtra("distStyle");   //0不含快递费   1 含快递费
                        if (distStyle.equals("0")) {
                            // money minus the user's stored express fee, both parsed as
                            // BigDecimal. For example, "300" and "20" give 280; a non-numeric
                            // string throws NumberFormatException, which is not caught here.
                            noKuaidiPrice = new BigDecimal(money).subtract(new BigDecimal(SharedPreferencesUtils.getUserLogoData(mContext, "expressFee")));
                        }
                    }
                }
                // Binding happens whenever an intent exists, even with an empty divideType, so the
                // passed and approval rows are still shown.
                adapter.setDatas(showResPonseList);
                recycler_divide.setAdapter(adapter);
            }


        }
    }

    public void initRecyclerView(RecyclerView recyclerView){
        try {
            // Divider height comes from a dimension resource and its colour from the background
            // colour. Any failure is only logged, and the later settings are skipped.
            int spaceHeight = this.mContext.getResources().getDimensionPixelSize(R.dimen.ordersearch_cityviewmarg);
            Context context = this.mContext;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, spaceHeight, context.getResources().getColor(R.color.background)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

}
