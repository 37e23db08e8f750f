/*
 * Hosts a chain of fragment screens inside one activity, and also serves as the shared data store
 * those screens use to hand results to one another. createView inflates the layout and builds the
 * BranchPresenter and TitleManager. It also copies up to four serializable extras out of the
 * launching intent, each only when a matching preference flag is set. stepView then reads the
 * branch type from the intent, looks up the tag stored at that same index in fragmentTags, and
 * asks the presenter for the first fragment. Later navigation, the back key, activity results and
 * OnFragmentListener callbacks are all forwarded to the presenter, two of them together with
 * currentFragment.
 */
package com.dorravo.feiba.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.presenter.BranchPresenter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AccountPassword;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightListPageResponse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.model.bean.HotelAddressString;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.model.bean.MessageCenterListResponse;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderChangeData;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.GovernmentOrderSubmitDatas;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.listener.OnFragmentListener;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * An Activity to manage fragments. For example, add, set, commit fragments ...
 */
public class BranchActivity extends BaseActivity implements OnFragmentListener {
	
	/**
	 * The fragment treated as on screen. It is null until setCurrentFragment assigns it. onResume
	 * and onPause call getClass() on it, and onBackPressed and onActivityResult pass it to the
	 * presenter.
	 */
	private BaseFragment currentFragment = null;
	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the activity. That
	 * is the main thread when the system creates the activity, so anything posted here runs on the
	 * UI thread.
	 */
	public Handler handler = new Handler();

	/**
	 * Three Intent slots that screens use to pass selection data forward, all null at first.
	 * clearInternet replaces only mIntent among these three and leaves mIntentSelect and
	 * mIntentSelectReturn as they were.
	 */
	private Intent mIntent, mIntentSelect, mIntentSelectReturn;

	public ChangeTrainRequest getChangeTrainRequest() {
		return changeTrainRequest;
	}

	public void setChangeTrainRequest(ChangeTrainRequest changeTrainRequest) {
		this.changeTrainRequest = changeTrainRequest;
	}

	/**
	 * Like most fields below, this is a hand-off slot. The getter returns whatever the last setter
	 * stored, or null if nothing was stored in this activity instance. The setter keeps the
	 * reference rather than a copy, so the writing screen and the reading screen share one object.
	 */
	private ChangeTrainRequest changeTrainRequest;

	public HodelOrderPostBean getHodelOrderPostBean() {
		return hodelOrderPostBean;
	}

	public void setHodelOrderPostBean(HodelOrderPostBean hodelOrderPostBean) {
		this.hodelOrderPostBean = hodelOrderPostBean;
	}

	private HodelOrderPostBean hodelOrderPostBean;

	public TrainOrderWriteRequest getTrainOrderWriteRequest() {
		return trainOrderWriteRequest;
	}

	public void setTrainOrderWriteRequest(TrainOrderWriteRequest trainOrderWriteRequest) {
		this.trainOrderWriteRequest = trainOrderWriteRequest;
	}

	private TrainOrderWriteRequest trainOrderWriteRequest;

	public List<TrainListResponse.TicketType> getTicketTypeList() {
		return ticketTypeList;
	}

	public void setTicketTypeList(List<TrainListResponse.TicketType> ticketTypeList) {
		this.ticketTypeList = ticketTypeList;
	}

	/**
	 * Public as well as wrapped by accessors, so callers may write the field directly. Both routes
	 * reach the same storage, and the setter adds no check.
	 */
	public List<TrainListResponse.TicketType> ticketTypeList;

	public List<ScoreCardResponse> getScoreCardResponseList() {
		return scoreCardResponseList;
	}

	public void setScoreCardResponseList(List<ScoreCardResponse> scoreCardResponseList) {
		this.scoreCardResponseList = scoreCardResponseList;
	}

	private List<ScoreCardResponse> scoreCardResponseList;


	public List<CompanyPersonResPonse> getmPassList() {
		return mPassList;
	}

	public void setmPassList(List<CompanyPersonResPonse> mPassList) {
		this.mPassList = mPassList;
	}

	/**
	 * Starts null, unlike selectEmplistPass further down, which holds the same element type but
	 * starts as an empty ArrayList. The two lists are independent, so filling one leaves the other
	 * unchanged.
	 */
	private List<CompanyPersonResPonse> mPassList;

	public OrderDetailBeanResponse getBeanResponse() {
		return beanResponse;
	}

	public void setBeanResponse(OrderDetailBeanResponse beanResponse) {
		this.beanResponse = beanResponse;
	}

	/**
	 * Separate from orderDetailBeanResponse below despite having the identical type.
	 * setBeanResponse and setOrderDetailBeanResponse write different fields, so a reader must use
	 * the same pair the writer used.
	 */
	public OrderDetailBeanResponse beanResponse;

	public OrderListResponseBean getOrderListResponseBeanDetails() {
		return OrderListResponseBeanDetails;
	}

	public void setOrderListResponseBeanDetails(OrderListResponseBean orderListResponseBeanDetails) {
		OrderListResponseBeanDetails = orderListResponseBeanDetails;
	}
	/**
	 * The setter assigns this capitalised field without this., which works only because the
	 * parameter name differs in case. A rename that made the two names equal would turn the setter
	 * into a self-assignment of its own parameter.
	 */
	public OrderListResponseBean OrderListResponseBeanDetails;
	/**
	 * A single passenger held apart from the passengers list; storing one does not change the
	 * other.
	 */
	public OrderDetailBeanResponse.Passengers onclickPassenger;


	public OrderDetailBeanResponse.Passengers getOnclickPassenger() {
		return onclickPassenger;
	}

	public void setOnclickPassenger(OrderDetailBeanResponse.Passengers onclickPassenger) {
		this.onclickPassenger = onclickPassenger;
	}

	public List<NightlyRatesRespone> getNightlyRates() {
		return nightlyRates;
	}

	public void setNightlyRates(List<NightlyRatesRespone> nightlyRates) {
		this.nightlyRates = nightlyRates;
	}
	
	public NightlyRatesRespone getNightlyRatesRespone() {
		return nightlyRatesRespone;
	}

	public void setNightlyRatesRespone(NightlyRatesRespone nightlyRatesRespone) {
		this.nightlyRatesRespone = nightlyRatesRespone;
	}

	/**
	 * The per-night list and the single nightlyRatesRespone are independent fields. Storing the
	 * list does not pick an element, so a screen that needs one night's rate must set it on its
	 * own.
	 */
	public List<NightlyRatesRespone> nightlyRates;
	public NightlyRatesRespone nightlyRatesRespone;

	public List<OrderDetailBeanResponse.Passengers> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<OrderDetailBeanResponse.Passengers> passengers) {
		this.passengers = passengers;
	}

	public List<OrderDetailBeanResponse.Passengers> passengers;

	public OrderDetailBeanResponse getOrderDetailBeanResponse() {
		return orderDetailBeanResponse;
	}

	public void setOrderDetailBeanResponse(OrderDetailBeanResponse orderDetailBeanResponse) {
		this.orderDetailBeanResponse = orderDetailBeanResponse;
	}

	public OrderDetailBeanResponse orderDetailBeanResponse;

	public List<HotelData> hotelDatas;
	public List<HotelData> getHotelDatas() {
		return hotelDatas;
	}

	public void setHotelDatas(List<HotelData> hotelDatas) {
		this.hotelDatas = hotelDatas;
	}

	public HotelAddressString getHotelAddressString() {
		return hotelAddressString;
	}

	public void setHotelAddressString(HotelAddressString hotelAddressString) {
		this.hotelAddressString = hotelAddressString;
	}

	public HotelAddressString  hotelAddressString;

	public HotelData getHotelData() {
		return hotelData;
	}

	public void setHotelData(HotelData hotelData) {
		this.hotelData = hotelData;
	}

	public HotelData hotelData;

	public HotelDetailsBean getHotelDetailsBean() {
		return hotelDetailsBean;
	}
	public void setHotelDetailsBean(HotelDetailsBean hotelDetailsBean) {
		this.hotelDetailsBean = hotelDetailsBean;
	}

	public HotelDetailsBean hotelDetailsBean;

	public List<HotelDetailsRoomsBean> getRooms() {
		return rooms;
	}

	public void setRooms(List<HotelDetailsRoomsBean> rooms) {
		this.rooms = rooms;
	}

	public List<HotelDetailsRoomsBean> rooms;
	public HotelDetailsRoomsBean getHotelDetailsRoomsBean() {
		return hotelDetailsRoomsBean;
	}
	public void setHotelDetailsRoomsBean(HotelDetailsRoomsBean hotelDetailsRoomsBean) {
		this.hotelDetailsRoomsBean = hotelDetailsRoomsBean;
	}

	public HotelDetailsRoomsBean hotelDetailsRoomsBean;
	/**
	 * Backing field for two accessor pairs:
	 * getHotelDetailsRoomsRatePlansBean/setHotelDetailsRoomsRatePlansBean and
	 * getRatePlans/setRatePlans. A write through either pair is visible through both, so they hold
	 * one plan, not two.
	 */
	public HotelDetailsRoomsRatePlansBean ratePlans;

	public HotelDetailsRoomsRatePlansBean getHotelDetailsRoomsRatePlansBean() {
		return ratePlans;
	}
	public void setHotelDetailsRoomsRatePlansBean(
			HotelDetailsRoomsRatePlansBean ratePlans) {
		this.ratePlans = ratePlans;
	}

	//下单的内部对象
	public HotelOrderResponse getRseponse() {
		return rseponse;
	}
	public void setRseponse(HotelOrderResponse rseponse) {
		this.rseponse = rseponse;
	}
	/**
	 * Field and accessors keep this spelling, so callers must use getRseponse and setRseponse
	 * exactly as written.
	 */
	public HotelOrderResponse rseponse;

	public OrderHotelResponseRowsBean getRowsBean() {
		return rowsBean;
	}
	public void setRowsBean(OrderHotelResponseRowsBean rowsBean) {
		this.rowsBean = rowsBean;
	}
	public OrderHotelResponseRowsBean rowsBean;

	public List<HotelOrderDetailsResponse.Customers> getCustomers() {
		return customers;
	}
	public void setCustomers(List<HotelOrderDetailsResponse.Customers> customers) {
		this.customers = customers;
	}
	/**
	 * Held apart from hotelOrderDetailsResponse even though it uses that class's inner type.
	 * Storing the whole response does not fill this list, and neither does storing rates.
	 */
	public List<HotelOrderDetailsResponse.Customers> customers;


	public List<HotelOrderDetailsResponse.Rates> getRates() {
		return rates;
	}
	public void setRates(List<HotelOrderDetailsResponse.Rates> rates) {
		this.rates = rates;
	}

	public List<HotelOrderDetailsResponse.Rates> rates;

	/**
	 * Reads the same ratePlans field that getHotelDetailsRoomsRatePlansBean returns.
	 */
	public HotelDetailsRoomsRatePlansBean getRatePlans() {
		return ratePlans;
	}
	public void setRatePlans(HotelDetailsRoomsRatePlansBean ratePlans) {
		this.ratePlans = ratePlans;
	}


	
	public HotelOrderDetailsResponse getHotelOrderDetailsResponse() {
		return hotelOrderDetailsResponse;
	}
	public void setHotelOrderDetailsResponse(
			HotelOrderDetailsResponse hotelOrderDetailsResponse) {
		this.hotelOrderDetailsResponse = hotelOrderDetailsResponse;
	}
	public HotelOrderDetailsResponse hotelOrderDetailsResponse;

	public List<HotelGEOBean.BuildingData> getBuildingDataList() {
		return buildingDataList;
	}

	public void setBuildingDataList(List<HotelGEOBean.BuildingData> buildingDataList) {
		this.buildingDataList = buildingDataList;
	}

	/**
	 * The building, business-area and district lists are set and read independently, and each
	 * starts null. A reader must therefore handle null for any list that was never stored.
	 */
	public List<HotelGEOBean.BuildingData> buildingDataList;

	public List<HotelGEOBean.BusinessData> getBusinessDataList() {
		return businessDataList;
	}

	public void setBusinessDataList(List<HotelGEOBean.BusinessData> businessDataList) {
		this.businessDataList = businessDataList;
	}
	public List<HotelGEOBean.BusinessData> businessDataList;

	public List<HotelGEOBean.DistrictData> getDistrictDataList() {
		return districtDataList;
	}

	public void setDistrictDataList(List<HotelGEOBean.DistrictData> districtDataList) {
		this.districtDataList = districtDataList;
	}

	public List<HotelGEOBean.DistrictData> districtDataList;

	public List<HotelBrandBean> getHotelBrandBeanList() {
		return hotelBrandBeanList;
	}

	public void setHotelBrandBeanList(List<HotelBrandBean> hotelBrandBeanList) {
		this.hotelBrandBeanList = hotelBrandBeanList;
	}

	public List<HotelBrandBean> hotelBrandBeanList;
	public List<HotelServiceBean> getHotelServiceBeanList() {
		return hotelServiceBeanList;
	}

	public void setHotelServiceBeanList(List<HotelServiceBean> hotelServiceBeanList) {
		this.hotelServiceBeanList = hotelServiceBeanList;
	}

	public List<HotelServiceBean> hotelServiceBeanList;

	public List<String> getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(List<String> imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<String> imageUrl;

	public HotelTip getHotelTip() {
		return hotelTip;
	}

	public void setHotelTip(HotelTip hotelTip) {
		this.hotelTip = hotelTip;
	}

	public HotelTip hotelTip;

	public List<TrainListResponse> getTrainListResponseList() {
		return trainListResponseList;
	}

	public void setTrainListResponseList(List<TrainListResponse> trainListResponseList) {
		this.trainListResponseList = trainListResponseList;
	}

	public List<TrainListResponse> trainListResponseList;

	public TrainListResponse getTrainListResponse() {
		return trainListResponse;
	}

	public void setTrainListResponse(TrainListResponse trainListResponse) {
		this.trainListResponse = trainListResponse;
	}

	public TrainListResponse trainListResponse;

	public TrainListResponse.TicketType getTicketType() {
		return ticketType;
	}

	public void setTicketType(TrainListResponse.TicketType ticketType) {
		this.ticketType = ticketType;
	}

	public TrainListResponse.TicketType ticketType;

	public TrainOrderWriteResponse getTrainOrderWriteResponse() {
		return trainOrderWriteResponse;
	}

	public void setTrainOrderWriteResponse(TrainOrderWriteResponse trainOrderWriteResponse) {
		this.trainOrderWriteResponse = trainOrderWriteResponse;
	}

	public TrainOrderWriteResponse trainOrderWriteResponse;

	public TrainOrderListResponseBean getTrainOrderListResponseBean() {
		return trainOrderListResponseBean;
	}

	public void setTrainOrderListResponseBean(TrainOrderListResponseBean trainOrderListResponseBean) {
		this.trainOrderListResponseBean = trainOrderListResponseBean;
	}

	public TrainOrderListResponseBean trainOrderListResponseBean;

	public TrainOrderDetailsResponse getTrainOrderDetailsResponse() {
		return trainOrderDetailsResponse;
	}

	public void setTrainOrderDetailsResponse(TrainOrderDetailsResponse trainOrderDetailsResponse) {
		this.trainOrderDetailsResponse = trainOrderDetailsResponse;
	}

	public TrainOrderDetailsResponse trainOrderDetailsResponse;

	public TrainOrderRefundInfoResponse getTrainOrderRefundInfoResponse() {
		return trainOrderRefundInfoResponse;
	}

	public void setTrainOrderRefundInfoResponse(TrainOrderRefundInfoResponse trainOrderRefundInfoResponse) {
		this.trainOrderRefundInfoResponse = trainOrderRefundInfoResponse;
	}

	private TrainOrderRefundInfoResponse trainOrderRefundInfoResponse;

	public TrainOrderChangeData getTrainOrderChangeData() {
		return trainOrderChangeData;
	}

	public void setTrainOrderChangeData(TrainOrderChangeData trainOrderChangeData) {
		this.trainOrderChangeData = trainOrderChangeData;
	}

	private TrainOrderChangeData trainOrderChangeData;

	public List<TrainOrderPassengerResponse> getPassengersList() {
		return passengersList;
	}

	public void setPassengersList(List<TrainOrderPassengerResponse> passengersList) {
		this.passengersList = passengersList;
	}

	public List<TrainOrderPassengerResponse> passengersList;

	public TrainOrderPassengerResponse getTrainOrderPassengerResponse() {
		return trainOrderPassengerResponse;
	}

	public void setTrainOrderPassengerResponse(TrainOrderPassengerResponse trainOrderPassengerResponse) {
		this.trainOrderPassengerResponse = trainOrderPassengerResponse;
	}

	private TrainOrderPassengerResponse trainOrderPassengerResponse;

	/**
	 * Declared here but reached through getFlightSheduleResponse and setFlightSheduleResponse
	 * further down. Because it is public, direct field access reaches the same value.
	 */
	public FlightListPageResponse.FlightSheduleResponse flightSheduleResponse;

	public AccountPassword getAccountPassword() {
		return accountPassword;
	}

	public void setAccountPassword(AccountPassword accountPassword) {
		this.accountPassword = accountPassword;
	}

	public AccountPassword accountPassword;

	public SelectApprovalResponse getSelectApprovalResponse() {
		return selectApprovalResponse;
	}

	public void setSelectApprovalResponse(SelectApprovalResponse selectApprovalResponse) {
		this.selectApprovalResponse = selectApprovalResponse;
	}

	public SelectApprovalResponse selectApprovalResponse;

	public ApprovalPersonBean getApprovalPersonBean() {
		return approvalPersonBean;
	}

	public void setApprovalPersonBean(ApprovalPersonBean approvalPersonBean) {
		this.approvalPersonBean = approvalPersonBean;
	}

	public ApprovalPersonBean approvalPersonBean;

	public ApprovalListDetailsResponse.TrainDetail getTrainDetail() {
		return trainDetail;
	}

	public void setTrainDetail(ApprovalListDetailsResponse.TrainDetail trainDetail) {
		this.trainDetail = trainDetail;
	}

	public ApprovalListDetailsResponse.TrainDetail trainDetail;

	public List<SelectApprovalResponse> getDefaultList() {
		return defaultList;
	}

	public void setDefaultList(List<SelectApprovalResponse> defaultList) {
		this.defaultList = defaultList;
	}

	/**
	 * defaultList, selectApprovalResponseList and defaultApprovalList share an element type but
	 * are three separate fields. Setting one never fills the others.
	 */
	public List<SelectApprovalResponse> defaultList;

	public List<SelectApprovalResponse> getSelectApprovalResponseList() {
		return selectApprovalResponseList;
	}

	public void setSelectApprovalResponseList(List<SelectApprovalResponse> selectApprovalResponseList) {
		this.selectApprovalResponseList = selectApprovalResponseList;
	}

	public List<SelectApprovalResponse> selectApprovalResponseList;

	public List<SelectApprovalResponse> getDefaultApprovalList() {
		return defaultApprovalList;
	}

	public void setDefaultApprovalList(List<SelectApprovalResponse> defaultApprovalList) {
		this.defaultApprovalList = defaultApprovalList;
	}

	public List<SelectApprovalResponse> defaultApprovalList;

	public ApprovalListResponse getApprovalListResponse() {
		return approvalListResponse;
	}

	public void setApprovalListResponse(ApprovalListResponse approvalListResponse) {
		this.approvalListResponse = approvalListResponse;
	}

	/**
	 * Besides the setter, createView fills this from the launch intent when the approvalkeysdata
	 * flag is "1", so it can hold data before any fragment runs.
	 */
	public ApprovalListResponse approvalListResponse;

	public OrderListHomeResponse getOrderListHomeResponse() {
		return orderListHomeResponse;
	}

	public void setOrderListHomeResponse(OrderListHomeResponse orderListHomeResponse) {
		this.orderListHomeResponse = orderListHomeResponse;
	}

	public OrderListHomeResponse orderListHomeResponse;

	public ReimbursableResponse getReimbursableResponse() {
		return reimbursableResponse;
	}

	public void setReimbursableResponse(ReimbursableResponse reimbursableResponse) {
		this.reimbursableResponse = reimbursableResponse;
	}

	private ReimbursableResponse reimbursableResponse;

	public ApprovalListDetailsResponse getApprovalListDetailsResponse() {
		return approvalListDetailsResponse;
	}

	public void setApprovalListDetailsResponse(ApprovalListDetailsResponse approvalListDetailsResponse) {
		this.approvalListDetailsResponse = approvalListDetailsResponse;
	}

	public ApprovalListDetailsResponse approvalListDetailsResponse;
	public ApprovalListDetailsResponse.FlightDetail.Flight getFlightResponse() {
		return flightResponse;
	}

	public void setFlightResponse(ApprovalListDetailsResponse.FlightDetail.Flight flightResponse) {
		this.flightResponse = flightResponse;
	}

	/**
	 * Separate from approvalListDetailsResponse. Storing the whole details response does not set
	 * this nested flight, so it needs its own setter call.
	 */
	public ApprovalListDetailsResponse.FlightDetail.Flight flightResponse;

	public ScheduleBeanString.SheduleResponse getSheduleResponse() {
		return sheduleResponse;
	}

	public void setSheduleResponse(ScheduleBeanString.SheduleResponse sheduleResponse) {
		this.sheduleResponse = sheduleResponse;
	}

	/**
	 * createView fills this from the launch intent when the schedulekeysdata flag is "1".
	 * Otherwise it stays null until a screen stores one.
	 */
	public ScheduleBeanString.SheduleResponse sheduleResponse;

	public InternationAirResponse getInternationAirResponse() {
		return internationAirResponse;
	}

	public void setInternationAirResponse(InternationAirResponse internationAirResponse) {
		this.internationAirResponse = internationAirResponse;
	}

	public InternationAirResponse internationAirResponse;

	public List<CostCenter> getCostCenterList() {
		return costCenterList;
	}

	public void setCostCenterList(List<CostCenter> costCenterList) {
		this.costCenterList = costCenterList;
	}

	private List<CostCenter> costCenterList;

	public List<DepartmentBean> getDepartmentList() {
		return departmentList;
	}

	public void setDepartmentList(List<DepartmentBean> departmentList) {
		this.departmentList = departmentList;
	}

	private List<DepartmentBean> departmentList;

	public MessageCenterListResponse getMessageCenterListResponse() {
		return messageCenterListResponse;
	}

	public void setMessageCenterListResponse(MessageCenterListResponse messageCenterListResponse) {
		this.messageCenterListResponse = messageCenterListResponse;
	}

	public MessageCenterListResponse messageCenterListResponse;
	public PushAgent mPushAgent;

	public FlightListPageResponse.FlightSheduleResponse getFlightSheduleResponse() {
		return flightSheduleResponse;
	}

	public void setFlightSheduleResponse(FlightListPageResponse.FlightSheduleResponse flightSheduleResponse) {
		this.flightSheduleResponse = flightSheduleResponse;
	}

	public FlightDynamicBean getFlightDynamicBean() {
		return flightDynamicBean;
	}

	public void setFlightDynamicBean(FlightDynamicBean flightDynamicBean) {
		this.flightDynamicBean = flightDynamicBean;
	}

	public FlightDynamicBean flightDynamicBean;

	public List<ImportOrderListResponse> getImportOrderListResponseList() {
		return importOrderListResponseList;
	}

	public void setImportOrderListResponseList(List<ImportOrderListResponse> importOrderListResponseList) {
		this.importOrderListResponseList = importOrderListResponseList;
	}

	public List<ImportOrderListResponse> importOrderListResponseList;

	/**出差申请*/
	public CorpTravelApprovalData getApprovalData() {
		return approvalData;
	}

	public void setApprovalData(CorpTravelApprovalData approvalData) {
		this.approvalData = approvalData;
	}

	/**
	 * stepView sets this from the approvalData extra when the branch type is BUSINESSTRIPAPPLY or
	 * DIVIDEDETAIL. For any other branch type it stays null unless a screen stores one.
	 */
	public CorpTravelApprovalData approvalData;

	/**
	 * Starts as an empty ArrayList and has no accessor, so screens read and add to this public
	 * list directly.
	 */
	public List<CompanyPersonResPonse> selectEmplistPass = new ArrayList<CompanyPersonResPonse>();

	public TravelApprovalListResponse getTravelApprovalListResponse() {
		return travelApprovalListResponse;
	}

	public void setTravelApprovalListResponse(TravelApprovalListResponse travelApprovalListResponse) {
		this.travelApprovalListResponse = travelApprovalListResponse;
	}

	private TravelApprovalListResponse travelApprovalListResponse;

	/**
	 * Travel-application pieces edited on separate screens. travelPartners, goCityList and
	 * desCityList start null, and the two city lists are plain strings with no link to the partner
	 * list.
	 */
	public List<CorpTravelApprovalData.TravelPartners> travelPartners;
	public List<String> goCityList;
	public List<String> desCityList;
	public TrafficToolsBean trafficToolsBean;
	public HotelAccommodationBean accommodationBean;
	/**
	 * infoRequest and airReturnInfoRequest are private and reachable only through their accessors
	 * at the end of the class. Both start null and are independent of each other.
	 */
	private TravelInfoRequest infoRequest;
	private TravelInfoRequest airReturnInfoRequest;
	/**
	 * Outbound air-ticket state. CheckAirListShortName, getArraylist and PolicCheckResponseLists
	 * start as empty lists, while the other fields here start null. getArraylist is a field
	 * despite its getter-like name and has no accessor.
	 */
	public List<AirLineList> CheckAirListShortName=new ArrayList<>();
	public List<AirListResponseString> getArraylist=new ArrayList<>();
	/**
	 * bkResultDataGo and bkResultDataBack are stored independently; filling one never fills the
	 * other.
	 */
	public BKResultData bkResultDataGo;
	public BKResultData bkResultDataBack;
	public List<PolicCheckResponse> PolicCheckResponseLists=new ArrayList<>();
	public AirlistDataString setAirlistData;
	public List<AirLineList> AirListShortName;
	public AirListResponseString AirListResponseDetails;
	public AirListResponseString.Tickets TicketsDetails;
	public OrderFlightPost orderFlightPost;
	public AirDetailsPagerResponse airDetailReturnResponse;//返程的
	public AirDetailsPagerResponse airDetailsPagerResponse;//去程的
	public CarOrderDidiData carOrderDidiData;
	public List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas;
	/**
	 * 返回航班變量
	 */
	public List<AirLineList> ReturnCheckAirListShortName=new ArrayList<>();
	/**
	 * Return-leg counterparts of the outbound fields above, each with its own storage. Writing
	 * AirListShortName, for example, does not fill ReturnAirListShortName.
	 */
	public List<AirLineList> ReturnAirListShortName;
	public AirListResponseString ReturnAirList;
	public AirListResponseString.Tickets ReturnTickets;
	public AirlistDataString ReturnsetAirlistData;
	public OrderFlightResponse serialDetails;

	public int getSelectchose() {
		return selectchose;
	}

	public void setSelectchose(int selectchose) {
		this.selectchose = selectchose;
	}

	/**
	 * The int defaults to 0, which is also the index of the first flight. A read before any
	 * setSelectchose call cannot be told apart from choosing the first entry.
	 */
	public int selectchose; //航班列表变量 选择的航班号


	public List<PolicCheckResponse> getPolicCheckResponseLists() {
		return PolicCheckResponseLists;
	}

	public void setPolicCheckResponseLists(List<PolicCheckResponse> policCheckResponseLists) {
		// Assigns without a null check. Passing null replaces the initial empty list, and later
		// readers then get null.
		PolicCheckResponseLists = policCheckResponseLists;
	}

	public String getCheckPolicOne() {
		return checkPolicOne;
	}

	public void setCheckPolicOne(String checkPolicOne) {
		this.checkPolicOne = checkPolicOne;
	}

	public String getCheckPolicDouble() {
		return checkPolicDouble;
	}

	public void setCheckPolicDouble(String checkPolicDouble) {
		this.checkPolicDouble = checkPolicDouble;
	}

	/**
	 * Both strings are null until set, so a reader cannot assume an empty string when nothing was
	 * stored.
	 */
	public String checkPolicOne;
	public String checkPolicDouble;

	//机票模块使用同一个短名变量参数
	public List<AirLineList> getAirListShortName() {
		return AirListShortName;
	}

	public void setAirListShortName(List<AirLineList> airListShortName) {
		AirListShortName = airListShortName;
	}
	//保存机场数据
	public AirListResponseString getAirListResponseDetails() {
		return AirListResponseDetails;
	}

	public void setAirListResponseDetails(AirListResponseString airListResponse) {
		AirListResponseDetails = airListResponse;
	}
	//详细数据从列表跳转详情
	public AirListResponseString.Tickets getTicketsDetails() {
		return TicketsDetails;
	}

	public void setTicketsDetails(AirListResponseString.Tickets ticketsDetails) {
		TicketsDetails = ticketsDetails;
	}
	public AirlistDataString getSetAirlistData() {
		return setAirlistData;
	}

	public void setSetAirlistData(AirlistDataString setAirlistData) {
		this.setAirlistData = setAirlistData;
	}
	public AirDetailsPagerResponse getAirDetailReturnResponse() {
		return airDetailReturnResponse;
	}

	public void setAirDetailReturnResponse(AirDetailsPagerResponse airDetailReturnResponse) {
		this.airDetailReturnResponse = airDetailReturnResponse;
	}
	public AirDetailsPagerResponse getAirDetailsPagerResponse() {
		return airDetailsPagerResponse;
	}

	public void setAirDetailsPagerResponse(AirDetailsPagerResponse airDetailsPagerResponse) {
		this.airDetailsPagerResponse = airDetailsPagerResponse;
	}
	public BKResultData getBkResultDataGo() {
		return bkResultDataGo;
	}

	public void setBkResultDataGo(BKResultData bkResultDataGo) {
		this.bkResultDataGo = bkResultDataGo;
	}

	public BKResultData getBkResultDataBack() {
		return bkResultDataBack;
	}

	public void setBkResultDataBack(BKResultData bkResultDataBack) {
		this.bkResultDataBack = bkResultDataBack;
	}
	public List<AirLineList> getReturnCheckAirListShortName() {
		return ReturnCheckAirListShortName;
	}

	public void setReturnCheckAirListShortName(List<AirLineList> returnCheckAirListShortName) {
		// As with the other list setters, this replaces the initial empty list outright, including
		// with null.
		ReturnCheckAirListShortName = returnCheckAirListShortName;
	}

	//返回航班数据
	public List<AirLineList> getReturnAirListShortName() {
		return ReturnAirListShortName;
	}

	public void setReturnAirListShortName(List<AirLineList> returnAirListShortName) {
		ReturnAirListShortName = returnAirListShortName;
	}
	public AirListResponseString getReturnAirList() {
		return ReturnAirList;
	}

	public void setReturnAirList(AirListResponseString returnAirList) {
		ReturnAirList = returnAirList;
	}
	public AirListResponseString.Tickets getReturnTickets() {
		return ReturnTickets;
	}

	public void setReturnTickets(AirListResponseString.Tickets returnTickets) {
		ReturnTickets = returnTickets;
	}

	public AirlistDataString getReturnsetAirlistData() {
		return ReturnsetAirlistData;
	}

	public void setReturnsetAirlistData(AirlistDataString returnsetAirlistData) {
		ReturnsetAirlistData = returnsetAirlistData;
	}
	//生成订单缓存
	public OrderFlightPost getOrderFlightPost() {
		return orderFlightPost;
	}

	public void setOrderFlightPost(OrderFlightPost orderFlightPost) {
		this.orderFlightPost = orderFlightPost;
	}
	public List<AddReimburseOrderListResponse> getCorpReimbursableDetailModelList() {
		return corpReimbursableDetailModelList;
	}

	public void setCorpReimbursableDetailModelList(List<AddReimburseOrderListResponse> corpReimbursableDetailModelList) {
		this.corpReimbursableDetailModelList = corpReimbursableDetailModelList;
	}

	public List<AddReimburseOrderListResponse> corpReimbursableDetailModelList;
	public OrderFlightResponse getSerialDetails() {
		return serialDetails;
	}

	public void setSerialDetails(OrderFlightResponse serialDetails) {
		this.serialDetails = serialDetails;
	}

	public List<GovernmentOrderSubmitDatas> getGovernmentOrderSubmitDatas() {
		return governmentOrderSubmitDatas;
	}

	public void setGovernmentOrderSubmitDatas(List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas) {
		this.governmentOrderSubmitDatas = governmentOrderSubmitDatas;
	}

	public CarOrderDidiData getCarOrderDidiData() {
		return carOrderDidiData;
	}

	public void setCarOrderDidiData(CarOrderDidiData carOrderDidiData) {
		this.carOrderDidiData = carOrderDidiData;
	}

	public TrafficToolsBean getTrafficToolsBean() {
		return trafficToolsBean;
	}

	public void setTrafficToolsBean(TrafficToolsBean trafficToolsBean) {
		this.trafficToolsBean = trafficToolsBean;
	}

	public HotelAccommodationBean getAccommodationBean() {
		return accommodationBean;
	}

	public void setAccommodationBean(HotelAccommodationBean accommodationBean) {
		this.accommodationBean = accommodationBean;
	}

	public List<String> getGoCityList() {
		return goCityList;
	}

	public void setGoCityList(List<String> goCityList) {
		this.goCityList = goCityList;
	}

	public List<String> getDesCityList() {
		return desCityList;
	}

	public void setDesCityList(List<String> desCityList) {
		this.desCityList = desCityList;
	}

	/** acitvity 保存数据，用来处理fragment之间的数据传递问题 */
	public Intent carIntent;
	/**
	 * trainIntent and carIntent start null. They stay null until their setter runs or
	 * clearInternet replaces them with the shared empty Intent.
	 */
	public Intent trainIntent;

	public Intent getTrainIntent() {
		return trainIntent;
	}

	public void setTrainIntent(Intent trainIntent) {
		this.trainIntent = trainIntent;
	}

	public Intent getCarIntent() {
		return carIntent;
	}

	public void setCarIntent(Intent carIntent) {
		this.carIntent = carIntent;
	}

	/** 用同一个空Intent重置机票、火车、用车的跳转数据 */
	public void clearInternet() {
		// One Intent is created and passed to all three setters, so mIntent, trainIntent and
		// carIntent become the same object. After clearInternet, getTrainIntent().putExtra("k", 1)
		// is also seen through getmIntent() and getCarIntent(), until one of them is replaced
		// through its own setter.
		Intent intent = new Intent();
		setmIntent(intent);
		setTrainIntent(intent);
		setCarIntent(intent);
	}

	/**
	 * Null until createView builds it. hideTitleBar and showTitleBar dereference it without a
	 * check.
	 */
	public TitleManager titleManager;

	/**
	 * Assigned only in createView. stepView and every navigation method call it, so those all
	 * require createView to have run.
	 */
	private BranchPresenter presenter;

	/**
	 * Looked up in createView and used by setHeadBackgroundColor, which dereferences it without a
	 * check.
	 */
	private RelativeLayout title_layout;

	/**
	 * Adds nothing beyond super, so none of the fields above is reset here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Adds nothing beyond super. This class builds its view in createView and chooses its first
	 * screen in stepView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** fragment标识 */
	public static final String BRANCH_TYPE = "branchType";

	/**
	 * Static, so it holds one value for the whole process rather than one per activity. Two
	 * BranchActivity instances on the back stack share it, and it outlives both of them.
	 */
	public static String currentFragmentTag;

	/**
	 * Read from the launch intent in stepView. There, -1 means the extra was absent.
	 */
	private int branchType;

	/**
	 * Retired screen number. fragmentTags still keeps a placeholder entry at index 14, so every
	 * later constant still indexes its own tag. The constants below are numbered out of
	 * declaration order: CITYLIST is 7 and DATALIST is 8, though both are declared after MYPOLIC
	 * (35). fragmentTags follows the numbers, not the declaration order.
	 */
	@Deprecated
	public static final int CONTACT = 14;

	/**
	 * fragment 标识
	 */
	public static final int ORDER = 0, // 订单
			SETTING = 1, // 设置
			ORDERSEARCH = 2, // 国内机票
			LGGOBACK = 3,//登录跳转
			SELECT_PHOTO = 4, // 打开相册
			SELECT_PHOTO_DEMAND = 5,// 选择照片
			IMAGE_CROP = 6,// 图片裁剪
			AIRLIST = 9,// 机票
			LGGORESET = 10,//重设密码
			SELECTFRA = 11,//筛选
			AIRDETAIL = 12,// 航班详情
			ADDCONSTENT = 13,// 新增出行人
			ORDERWRITE = 15,// 订单填写
			SELECTPASS = 16,// 选择乘客
			SHIPDEST = 17,// 配送地址
			ADDSHIPDEST = 18,// 新增配送地址
			PERSONDET= 19,//个人信息编辑详情
			MeORDERDET = 20,// 订单详情
			APPALYUP = 21,//申请改签
			COMMONINFO = 22,//常用信息
			COMMADDRESS = 23,//常用配送地址
			ABOUTME = 24,//关于我们
			FEEDBACK = 25,//意见反馈
			ORDERLIST = 26,//列表界面
			SCORELIST = 27,//积分卡
			PAYSTATE = 28,//提交页面
			CHANGEAIRLIST = 29,// //改签航班列表
			CHANGESTATE = 30,// //改签成功
			REFUSESTATE = 31,//退票成功
			CHANGEPASSWORD = 32,//修改密码
			RETURNAIRLIST= 33,//返回机票
			RETURNAIRDETAIL= 34,//返回航班详情
			MYPOLIC=35,//差旅政策
			DATALIST= 8,// 时间
			CITYLIST= 7,// 城市列表
			DATALISTMAIN= 36,//日期
			KWHOTELADDRESS= 37,//快午被地址
			HOTELLIST= 38,//酒店列表
			HOTELDATE= 39,//选择酒店时间
			HOTELDETAILS= 40,//酒店详情
			HOTELMESSAGE= 41,//酒店信息
			HOTELORDER= 42,//酒店订单
			HOTELCITYLIST= 43,//选择城市
			HOTELROOMPRICE= 44,//酒店房型报价
			HOTELORDERWRITE= 45,//订单填写
			HOTELORDERSUBMIT= 46,//预订成功
			HOTELORDERDETALIS= 47,//订单详情
			HOTELROOMPHOTO=48,//酒店房型图片
			CHOOSETOPLACE= 49,//选择送达地点
			HOTEL= 50,  // 酒店模块
			AIRTICKET= 51,//机票模块
			TRAIN= 52,//火车模块
			ACCOUNTAPP= 53,//账号申请
			TRAINLIST= 54,//火车列表
			TRAINORDERWRITE= 55,//火车票填写页面
			TRAINWEBSITE= 56,//登陆配置页面
			TRAINORDERLIST= 57,//火车票页面
			TRAINTIMETABLE= 58,//时刻表页面
			TRAINPAYSTATE= 59,//支付成功页面
			TRAINORDERDETAIL= 60,//订单详情页面
			TESTCAR= 61,//用车
			TRAINREFUNDENDORSE= 62,//退改签
			CHANGETRAINLIST= 63,//改签列表
			CHANGETRAINORDERWRITE= 64,//改签/退票确认页面
			APPTRAINCITY= 65,//选择城市
			SELECTAPPROVAL= 66,//选择审批
			CHOOSEAPPROVALPERSON= 67,//选择审批人
			APPROVALDETAILS= 68,//审批详情
			INTERNATIONALAIRTICKET= 69,//国际机票
			INTERNATIONALORDERLIST= 70,//国际机票订单填写
			INTERNATIONALORDERDETAIL= 71,//国际机票预定详情填写界面
			INTERNATIONALCITYLIST= 72,//选择城市
			INTERNATIONALSUBMIT= 73,//预订成功
			MESSAGECENTER= 74,//消息中心
			MESSAGECENTERDETAIL= 75,//系统通知
			FLIGHTDYNAMIC= 76,//航班动态查询
			FLIGHTDYNAMICLIST= 77,//动态列表
			FLIGHTDYNAMICDETAIL= 78,//航班动态
			INVOICEINFO= 79,//发票信息
			ADDFINANCIALREIM= 80,//新增报销单
			GOVERNMENTSEAT= 81,//占座成功
			CARORDERLIST= 82,//用车订单
			CARORDERDETAIL= 83,//订单详情
			TRAINSEATSELECT= 84,//选择坐席
			BANNER= 85,//橙车弹窗详情
			TRAINTICKETAFTER= 86,//火车列表
			CHANGEAIRDETAIL= 87,//改签航班详情
			CHANGEAIRORDERDETAIL= 88,//改签航班订单详情
			REFUNDAIR= 89,//退票确认
			ENDORSEDSUPPLEMENT= 90,//改签补款
			REFUNDENDORSEDETAIL= 91,//退改详情
			MYORDER= 92,//我的订单
			CHECKSTAND= 93,//收银台
			TRIPDETAIL= 94,//行程详情
			AMAPDETAIL= 95,//路线规划
			VERIFICATIONCODE= 96,//验证码校验
			PRICEDETAIL= 97,//价格明细
			INSDETAIL= 98,//保险详情
			VIOLATIONDETAIL= 99,//违规详情
			HISTORYTRIP= 100,//历史行程
			BUSINESSTRIPAPPLY= 101,//出差申请
			TRAFFICTOOLS= 102,//交通工具
			HOTELACCOMMODATION= 103,//酒店住宿
			TRAINREFUNDENDORDE= 104,//退改详情
			TRAINREFUNDCONFIRM= 105,//退改确认
			TRAINCHANGEPAY= 106,//改签支付
			NEWREIMBURSE= 107,//新增报销
			REIMBURSEAPPROVALDETAIL= 108,//报销申请详情
			REIMBURSEDETAIL= 109,//报销明细
			REIMBURSEADDDETAIL= 110,//报销明细
			IMPORTORDERTYPE= 111,//选择订单类型
			IMPORTORDERLIST= 112,//导入订单
			REIMBURSESELECTRAVEL= 113,//选择出差申请单
			DIVIDEDETAIL= 114,//分摊详情
			SELECTBANK= 115,//选择银行卡
			COUNTRYAREA= 116,//国家地区
			PRIVACYPOLICY= 117,//隐私政策
			MYBUSINESS= 118//我的业务
	;
	/** fragment 简称，用来做fragment 缓存 */
	public static final String[] fragmentTags = { "订单", "设置" , "国内机票", "忘记密码", "相册", "相册", "图片裁剪", "选择城市", "选择日期", "机票", "重设密码", "筛选","航班详情","新增出行人","已废弃", "订单填写", "选择乘客", "配送地址"
																						,"新增配送地址", "个人信息", "订单详情", "申请改签", "常用信息", "常用配送地址", "关于我们", "意见反馈", "国内机票订单", "常旅卡积分卡","提交页面","改签航班","改签成功","退票成功","密码修改",
																						"返回机票","返回航班详情","我的差旅政策","出发日期","查询","酒店列表","选择酒店日期","酒店详情","酒店信息","酒店订单","选择城市","酒店房型报价","订单填写","预订成功","订单详情",
																						"酒店房型图片","选择送达地点","酒店","机票","火车","账号申请","火车列表","订单填写","登录12306账号","火车票订单","时刻表","支付成功","订单详情","用车","退改签","火车列表","改签确认","选择城市","审批","选择审批人","审批详情",
																						"国际机票预订","国际机票订单","预订详情","选择城市","预订成功","消息中心","系统通知","航班动态查询","动态列表","航班动态","发票信息","新增报销单","占座成功","用车订单","订单详情","选择坐席","","火车列表","改签航班详情",
																						"改签确认","退票确认","改签补款","退改详情","我的订单","收银台","行程详情","路线规划","验证码校验","价格明细","保险详情","违规详情","历史行程","出差申请","交通工具","酒店住宿","退改详情","退票确认","改签支付","新增报销",
																						"报销申请详情","报销明细","报销明细","选择订单类型","导入订单","选择出差申请单","分摊详情","","","飞巴隐私政策",""};

	/**
	 * Must run before stepView and before any title or navigation call, because it assigns
	 * presenter, titleManager and title_layout. Each of the four flag checks reads a preference
	 * key. Only when the key holds "1" does it copy the intent extra of the same name into its
	 * field and then write "0" back.
	 */
	@Override
	protected void createView() {
		setContentView(R.layout.activity_branch);
		presenter = new BranchPresenter(this);
		title_layout = (RelativeLayout) findViewById(R.id.title_layout);


		if(SharedPreferencesUtils.getOrderData(this,"schedulekeysdata").equals("1")){
			// Worked case: a caller sets schedulekeysdata to "1" and puts a
			// ScheduleBeanString.SheduleResponse extra under the same key, and this line casts and
			// stores it. A different Serializable type under that key throws ClassCastException,
			// and a missing extra stores null.
			setSheduleResponse((ScheduleBeanString.SheduleResponse) getIntent().getSerializableExtra("schedulekeysdata"));//航班列表首页跳转航班动态
			// Resetting the flag right after reading means it applies to one launch only. A later
			// launch that carries a stale extra but no fresh flag skips that extra.
			SharedPreferencesUtils.putOrderData(this,"schedulekeysdata","0");

		}

		// Same flag-then-extra pattern. The cast type must match what the caller put under
		// approvalkeysdata.
		if(SharedPreferencesUtils.getOrderData(this,"approvalkeysdata").equals("1")){
			setApprovalListResponse((ApprovalListResponse) getIntent().getSerializableExtra("approvalkeysdata"));
			SharedPreferencesUtils.putOrderData(this,"approvalkeysdata","0");
		}

		if(SharedPreferencesUtils.getOrderData(this,"orderListHomekeysdata").equals("1")){
			setOrderListHomeResponse((OrderListHomeResponse) getIntent().getSerializableExtra("orderListHomekeysdata"));
			SharedPreferencesUtils.putOrderData(this,"orderListHomekeysdata","0");
		}

		// The four flags are checked independently, so one launch can fill any combination of the
		// four fields.
		if(SharedPreferencesUtils.getOrderData(this,"reimbursablekeysdata").equals("1")){
			setReimbursableResponse((ReimbursableResponse) getIntent().getSerializableExtra("reimbursablekeysdata"));
			SharedPreferencesUtils.putOrderData(this,"reimbursablekeysdata","0");
		}

		// Public, and null until this line runs.
		iv_return = (ImageButton) findViewById(R.id.iv_return);
		// TitleManager is given the same title_layout view that setHeadBackgroundColor recolors.
		titleManager = new TitleManager(findViewById(R.id.title_layout));
	}

	public ImageButton iv_return;
	/**
	 * Calls getClass() directly on the current fragment, so currentFragment must already be set
	 * when the activity resumes. If it is null, this throws NullPointerException.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Class fragmentClass = getCurrentFragment().getClass();
		String simpleFragmentName = fragmentClass.getName();

	}

	/**
	 * The same non-null requirement on currentFragment holds on pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Class fragmentClass = getCurrentFragment().getClass();
		String simpleFragmentName = fragmentClass.getName();
	}

	/**
	 * Every call builds a default Configuration and applies it to the Resources before returning
	 * them. The values setToDefaults defines, such as a fontScale of 1, therefore replace the
	 * device's own setting. Text is laid out at the default scale whatever system font size the
	 * user has chosen. The reset is repeated on each call, including the one
	 * setHeadBackgroundColor makes.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();//设置默认
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}

	public TitleManager getTitleManager() {
		return titleManager;
	}

	/** 获取当前fragment */
	public BaseFragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * Requires titleManager from createView; called earlier, it throws NullPointerException.
	 */
	public void hideTitleBar() {
		titleManager.hideTitleBar();
	}

	@Override
	public void setTheme(int resid) {
		super.setTheme(resid);
	}

	public void showTitleBar() {
		titleManager.showTitleBar();
	}

	/**
	 * color is a color resource id, not an ARGB value, because it is resolved through
	 * getResources().getColor. A raw value such as 0xFFFFFFFF is not a valid id and throws
	 * Resources.NotFoundException instead of painting white.
	 */
	public void setHeadBackgroundColor(int color) {
		title_layout.setBackgroundColor(this.getResources().getColor(color));
	}

	/**
	 * Picks the first screen. presenter must already exist here, so createView has to run first.
	 */
	@Override
	protected void stepView() {

		branchType = this.getIntent().getIntExtra(BRANCH_TYPE, -1);
		// With no branch type there is nothing to show, so the activity closes. The return also
		// keeps -1 away from the fragmentTags lookup, which would throw
		// ArrayIndexOutOfBoundsException for it.
		if (branchType == -1) {
			BranchActivity.this.finish();
			return;
		}
		// Only these two branch types read a travel application from the launch intent, and both
		// branches do the same thing.
		if(branchType==BUSINESSTRIPAPPLY){
			approvalData=(CorpTravelApprovalData)getIntent().getSerializableExtra("approvalData");
			setApprovalData(approvalData);
		}else if(branchType==DIVIDEDETAIL){
			approvalData=(CorpTravelApprovalData)getIntent().getSerializableExtra("approvalData");
			setApprovalData(approvalData);
		}
		// fragmentTags is indexed by the branch number itself, so its order must match the
		// constants' values. For example, BUSINESSTRIPAPPLY is 101 and picks entry 101, the
		// travel-application tag. Any value below -1 or above 118 throws
		// ArrayIndexOutOfBoundsException here. Tags are not unique: indexes 7, 43, 65 and 72 share
		// the same city-picker text, and several entries are empty. A tag alone therefore does not
		// identify the branch type.
		presenter.initFragment(branchType, fragmentTags[branchType]);
	}
	
	/**
	 * Plain forward move with isAlongShowOld and isToActivity both false. The fourth argument is 1
	 * in every go call here and 2 in the back call.
	 */
	public void fragmentGo(int branchType, boolean isAnimation){
		presenter.fragmentGo(branchType, isAnimation,false,1, false);
	}

	/**
	 * Full form. Each flag passes straight through, with the same 1 in the fourth position.
	 */
	public void fragmentGo(int branchType, boolean isAnimation,boolean isAlongShowOld,boolean isToActivity){
		presenter.fragmentGo(branchType, isAnimation,isAlongShowOld,1, isToActivity);
	}

	/**
	 * Always passes false for the animation and isAlongShowOld positions. Its own boolean, though
	 * named isAnimation, goes into the last argument, the slot the four-argument fragmentGo fills
	 * from isToActivity.
	 */
	public void fragmentGoshow(int branchType, boolean isAnimation){
		presenter.fragmentGo(branchType, false,false,1, isAnimation);
	}

	/**
	 * BaseModle.cancelHttp() runs before going back only in this overload. fragmentBack(boolean)
	 * goes back without calling it.
	 */
	public void fragmentBack() {
		BaseModle.cancelHttp();
		fragmentBack(true);
	}

	public void fragmentBack(boolean isAnimation) {
		presenter.fragmentBack(isAnimation,2);
	}

	/**
	 * Android calls this overload only for activities declared with persistableMode
	 * persistAcrossReboots. It adds nothing beyond super.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState,
			PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	/**
	 * Returns the shared empty Intent after clearInternet, or null if neither setmIntent nor
	 * clearInternet has run.
	 */
	public Intent getmIntent() {
		return mIntent;
	}

	public void setmIntent(Intent mIntent) {
		this.mIntent = mIntent;
	}

	/**
	 * super.onBackPressed() is not called, so the back key does not finish the activity by default
	 * here. The presenter alone decides what back does for currentFragment.
	 */
	@Override
	public void onBackPressed() {
		presenter.onBackPressed(currentFragment);
	}

	/**
	 * The order decides who sees the result first. The presenter gets it together with
	 * currentFragment, then the framework's default dispatch runs through super, and last the
	 * Umeng share SDK receives it so its share callbacks can complete.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		presenter.onActivityResult(currentFragment, requestCode, resultCode,
				data);
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
	}

	public Intent getmIntentSelect() {
		return mIntentSelect;
	}

	public void setmIntentSelect(Intent mIntentSelect) {
		this.mIntentSelect = mIntentSelect;
	}

	public Intent getmIntentSelectReturn() {
		return mIntentSelectReturn;
	}

	public void setmIntentSelectReturn(Intent mIntentSelectReturn) {
		this.mIntentSelectReturn = mIntentSelectReturn;
	}

	/**
	 * Returns null until setInfoRequest stores a request. It is independent of
	 * getAirReturnInfoRequest.
	 */
	public TravelInfoRequest getInfoRequest() {
		return infoRequest;
	}

	public void setInfoRequest(TravelInfoRequest infoRequest) {
		this.infoRequest = infoRequest;
	}

	public TravelInfoRequest getAirReturnInfoRequest() {
		return airReturnInfoRequest;
	}

	public void setAirReturnInfoRequest(TravelInfoRequest airReturnInfoRequest) {
		this.airReturnInfoRequest = airReturnInfoRequest;
	}

	/** 设置当前fragment */
	public void setCurrentFragment(BaseFragment baseFragment) {
		// The only assignment of currentFragment in this class. It has to happen before onResume
		// or onPause runs, since both dereference the field.
		currentFragment = baseFragment;
	}

	/**
	 * OnFragmentListener entry point. A fragment names a target tag and a status, and every
	 * argument is forwarded unchanged to the presenter. Unlike onBackPressed, this does not pass
	 * currentFragment along.
	 */
	@Override
	public void onReceiveGoOrBack(String targetTag, int status,
			boolean isAnimation, boolean isAlongShowOld, boolean isToActivity) {
		presenter .onReceiveGoOrBack(targetTag, status,
				isAnimation, isAlongShowOld, isToActivity);
	}
}
