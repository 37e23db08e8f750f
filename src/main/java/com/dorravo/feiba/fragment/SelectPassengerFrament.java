/*
 * Lets the user pick the people an order is for (flight, hotel or train, going by the fields each
 * branch reads), then checks the selection against a per-mode limit and returns it to the hosting
 * BranchActivity. The mode comes from the "OrderWrite" order preference, and most branches here
 * switch on it. Login preferences, read once in initView, decide which of two pager pages exist:
 * the employee page (index 0) and the traveller page (index 1). When the confirm button is tapped,
 * onClick gathers both pages' selections and removes duplicates. It then either has the presenter
 * run a policy check through setInfoListData, or fills the activity's passenger list and sends the
 * back broadcast.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.SelctPassPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectPassengerFrament extends BaseFragment implements View.OnClickListener {

	/**
	 * tv_select_num shows the running selection text through changeLayout; tv_most_num shows the
	 * per-mode maximum set in stepView; tv_enter is the confirm button handled in onClick.
	 */
	public TextView tv_select_num, tv_enter, tv_most_num;
	private ViewPager pager;
	private List<String> titleList;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Employee page, built with newInstance(0). It is created in every branch where isIndividual
	 * is not "1", which is why onClick can read it under that same test without a null check.
	 */
	public SelectPassPagerFragment passeng;
	/**
	 * Traveller page, built with newInstance(1). It can be null when typeStyle is "0" and neither
	 * orderRole "2" nor allowAddTemporary "1" holds, so onClick checks it before use.
	 */
	private SelectPassPagerFragment commonpass;


	public SelctPassPresenter presenter;
	public TrainListResponse response;
	private int position;
	public List<CompanyPersonResPonse> setInfoList = new ArrayList<CompanyPersonResPonse>();
	public List<CompanyPersonResPonse> setInfoCoactList = new ArrayList<CompanyPersonResPonse>();
	public List<CompanyPersonResPonse> setInfoCoactListUser = new ArrayList<CompanyPersonResPonse>();
	/**
	 * Stays 0 in this class; it only widens the user-id array in setInfoListData beyond the
	 * employee count.
	 */
	int setInfoCoactListCounts = 0;
	private OrderListPagerAdapter adapter;
	/**
	 * Hotel-mode cap on the number of selected people, parsed from the "roomNum" order preference;
	 * it keeps its previous value when that preference is empty.
	 */
	int roomNum = 0;
	private String isIndividual = "";// 个人对公
	private String allowAddTemporary = "";
	public String policyUrl = "";
	private String travelAuditIsOpen = "";
	/**
	 * Rebuilt on each confirm from the employee page (selected plus search-selected), then
	 * deduplicated in place by removeOrder.
	 */
	public List<CompanyPersonResPonse> setInfoListpass = new ArrayList<CompanyPersonResPonse>();
	/**
	 * Rebuilt on each confirm from the traveller page's selected and search-selected lists.
	 */
	public List<CompanyPersonResPonse> setInfoListEmppass = new ArrayList<CompanyPersonResPonse>();
	public HotelDetailsBean hotelDetailsBean;
	public HotelDetailsRoomsRatePlansBean hotelDetailsRoomsRatePlansBean;
	public String typeStyle = "";
	public NotCancelDialog dialog ;
	public TrainListResponse.TicketType ticketType;
	public TravelInfoRequest airInfoRequest;
	public TravelInfoRequest airReturnInfoRequest;//返程
	public String employeeAttributes = "";
	public String isFreeTrial = "";
	private String orderRole = "";
	/**
	 * Wires a new fragment to its own presenter, so presenter is set before any view callback can
	 * call it.
	 */
	public static SelectPassengerFrament newInstance() {
		SelectPassengerFrament mFrament = new SelectPassengerFrament();
		SelctPassPresenter mPresenter = new SelctPassPresenter(mFrament);
		mFrament.setPresenter(mPresenter);
		return mFrament;
	}
	
	
	public void setPresenter(SelctPassPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Delegates to the base class's sendBackBroadcast; both title-bar finish listeners and every
	 * successful confirm path end here.
	 */
	public void setOksSendBoadrCast() {
		sendBackBroadcast();
	}

	// 验证合规
	private void setInfoListData() {
		// Builds the policy-check JSON for the employees in setInfoListpass and hands it to the
		// presenter; only onClick calls it, and only when that list is non-empty and typeStyle is
		// "0".
		setInfoCoactListUser.clear();
		List<PolicCheckPostString.PolicyOverParams> mList = new ArrayList<>();
		int posi_r = 0;
		// Only the first setInfoListpass.size() slots are filled; any slots added by
		// setInfoCoactListCounts stay null.
		String[] strUuserId = new String[setInfoListpass.size()+setInfoCoactListCounts];
		PolicCheckPostString mPostString = new PolicCheckPostString();
		for (CompanyPersonResPonse ss : setInfoListpass) {
			strUuserId[posi_r] = ss.getUserId();
			posi_r++;

		}

		PolicCheckPostString.PolicyOverParams mItem = new PolicCheckPostString.PolicyOverParams();
		// The first item is created before the branch but is only added in the flight branch; if
		// OrderWrite is none of "0", "1" or "2", the request goes out with an empty item list.
		if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("0")) {
			// The endpoint path goes into the public policyUrl field rather than into the
			// presenter call.
			policyUrl = "/passenger/policy/check";
			mItem.setFlightId(((BranchActivity) mContext)
					.getAirDetailsPagerResponse().getFlightId());
			mItem.setTicketId(((BranchActivity) mContext)
					.getAirDetailsPagerResponse().getTicketId());
			mItem.setChannelId(((BranchActivity) mContext)
					.getAirDetailsPagerResponse().getChannelId());
			// Serial "1" marks the outbound segment; when wayMark is "1" a second item with serial
			// "2" is built from the return-flight details.
			mItem.setSerialNumber("1");
			mList.add(mItem);
			if (SharedPreferencesUtils.getOrderData(mContext,
					"wayMark").equals("1")) {
				mItem = new PolicCheckPostString.PolicyOverParams();
				mItem.setFlightId(((BranchActivity) mContext)
						.getAirDetailReturnResponse().getFlightId());
				mItem.setTicketId(((BranchActivity) mContext)
						.getAirDetailReturnResponse().getTicketId());
				mItem.setChannelId(((BranchActivity) mContext)
						.getAirDetailReturnResponse().getChannelId());
				mItem.setSerialNumber("2");
				mList.add(mItem);
			}
				// Passenger user ids are attached only in the flight branch; the hotel and train
				// branches carry each id per item instead.
				mPostString.setPassengerUserId(strUuserId);
		} else if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("1")) {
			policyUrl = "/passenger/policy/check/hotel";
			hotelDetailsRoomsRatePlansBean = ((BranchActivity) mContext)
					.getHotelDetailsRoomsRatePlansBean();
			hotelDetailsBean = ((BranchActivity) mContext).getHotelDetailsBean();
			// One item per (passenger, nightly rate) pair, so 2 employees on a 3-night rate plan
			// give 6 items, each carrying that night's member price and the hotel city code.
			for (int i = 0; i < setInfoListpass.size(); i++) {
				for (int j = 0; j < hotelDetailsRoomsRatePlansBean
						.getNightlyRates().size(); j++) {
					mItem = new PolicCheckPostString.PolicyOverParams();
					mItem.setAnotherPassengerUserId(setInfoListpass.get(i).getUserId());
					mItem.setMinRoomPrice(hotelDetailsRoomsRatePlansBean
							.getNightlyRates().get(j).getMemberPrice());
					mItem.setCityCode(hotelDetailsBean.getCityCode());
					mList.add(mItem);
				}
			}
		}else if(SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("2")){
			policyUrl = "/passenger/policy/check/train";
			// The train is re-read from the JSON stored under "trainResponse" and kept in the
			// public response field.
			String res= SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
			Type type = new TypeToken<TrainListResponse>(){}.getType();
			response =(TrainListResponse) new Gson().fromJson(res, type);
			ticketType = ((BranchActivity) mContext).getTicketType();
			for (int i = 0; i < setInfoListpass.size(); i++) {
				mItem = new PolicCheckPostString.PolicyOverParams();
				mItem.setTrainTicketId(response.getTrainCode());
				mItem.setTrainType(response.getTrainType());
				mItem.setAnotherPassengerUserId(setInfoListpass.get(i).getUserId());
				// A seat type chosen on the person wins; otherwise the activity's current ticket
				// type supplies it.
				if(setInfoListpass.get(i).getTicketType()!=null){
					mItem.setSeatType(setInfoListpass.get(i).getTicketType().getSeatType());
				}else{
					mItem.setSeatType(ticketType.getSeatType());
				}
				mList.add(mItem);
			}
		}
		mPostString.setPolicyOverParams(mList);
		Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

		// The progress dialog is registered before the request starts, so it is showing while the
		// presenter works.
		DialogProgress.getInstance().registDialogProgress(mContext);
		presenter.postPolicCheckPrep(mGson.toJson(mPostString));
	}

	@Override
	protected void stepView() {
		// Chooses the title bar. A flight order looks at the return request when wayMark is "1"
		// and at the outbound request otherwise. If the activity already holds that request, a
		// fixed title is shown; otherwise the employee title manager is used.
		if(SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("0")) {
			if(SharedPreferencesUtils.getOrderData(mContext,
					"wayMark").equals("1")){
				airReturnInfoRequest =((BranchActivity)mContext).getAirReturnInfoRequest();
				if(airReturnInfoRequest!=null){
					initTitleName("乘机人");
				}else{
					initTitleManager();
				}
			}else{
				airInfoRequest = ((BranchActivity)mContext).getInfoRequest();
				if(airInfoRequest!=null){
					initTitleName("乘机人");
				}else{
					initTitleManager();
				}
			}
		}else if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("1")) {
			airInfoRequest = ((BranchActivity)mContext).getInfoRequest();
			if(airInfoRequest!=null){
				initTitleName("入住人");
			}else{
				initTitleManager();
			}

		}else if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("2")) {
			airInfoRequest = ((BranchActivity)mContext).getInfoRequest();
			if(airInfoRequest!=null){
				initTitleName("乘车人");
			}else{
				initTitleManager();
			}
		}else{
			initTitleManager();
		}
		// Pages must exist before the adapter is built, and the adapter must be set before the
		// tabs are linked to the pager.
		initViewPager();
		initAdapter();
		managerincl.tab_employees.setupWithViewPager(pager);
		setTabCallBack();
		// Tab texts are indexed by page position; initTabTitle and initViewPager branch on the
		// same flags, so titleList has one entry per page.
		for (int i = 0; i < fragmentList.size(); i++) {
			managerincl.tab_employees.getTabAt(i).setText(titleList.get(i));
		}
		// Maximum shown per mode: 9 for "0", the stored room count for "1", 5 for "2". Other modes
		// leave the text as laid out.
		if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("0")) {
			tv_most_num.setText("最多选择9名乘客");
		} else if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("1")) {
			if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "roomNum"))) {
				roomNum = Integer.parseInt(SharedPreferencesUtils.getOrderData(mContext, "roomNum"));
				tv_most_num.setText("最多选择" + roomNum + "个");
			}

		}else if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("2")) {
			tv_most_num.setText("最多选择5名乘客");
		}
	}
	/**
	 * Both title-bar setups route the finish button to the back broadcast; they differ only in the
	 * header shown.
	 */
	private void initTitleManager() {
		managerincl.setEmployees(mContext);
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					setOksSendBoadrCast();
			}
		});
	}

	private void initTitleName(String s) {
		managerincl.setTitleName(s);
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBackBroadcast();
			}
		});
	}
	//去除重复
	public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> data) {
		// Removes later duplicates in place and returns the same list. Two entries match when
		// name, ID code and ID type are all equal. Entries with a null ID code or type are never
		// compared. Example: [A, B, A2] with A2 matching A: at i=0, j goes from 2 down to 1, A2 is
		// removed, and [A, B] remains.
		for (int i = 0; i < data.size() - 1; i++) {
			 if(data.get(i).getIdcardCode() != null && data.get(i).getIdcardType()!=null){
			 	// Scanning j downward from the end means a removal at j never shifts the entries
			 	// still to be visited in this pass.
			 	for (int j = data.size() - 1; j > i; j--) {
					 if(data.get(j).getIdcardCode() != null && data.get(j).getIdcardType()!=null){
					     // Names are compared null-safely, so a null name matches only another
					     // null name.
					     if (TextUtils.equals(data.get(j).getName(), data.get(i).getName()) &&
								 data.get(j).getIdcardCode().equals(data.get(i).getIdcardCode())
								 && data.get(j).getIdcardType().equals(data.get(i).getIdcardType())) {
							 data.remove(j);
						}
					 }
				}
			}
		}
		return data;
	}
	//去除姓名或证件号为空的项
	public List<CompanyPersonResPonse> removeOrderPass(List<CompanyPersonResPonse> data) {
		// Drops entries missing a name or ID code; removing through the iterator avoids the
		// ConcurrentModificationException a for-each removal would raise.
		Iterator<CompanyPersonResPonse> iterator = data.iterator();
		while (iterator.hasNext()) {
			CompanyPersonResPonse number = iterator.next();
			if (number.getName() == null || number.getIdcardCode() == null) {
				iterator.remove();
			}
		}
		return data;
	}

	@Override
	protected void initView(View mView) {
		pager = (ViewPager) mView.findViewById(R.id.order_list_viewpager);
		tv_select_num = (TextView) mView.findViewById(R.id.tv_select_num);
		tv_most_num = (TextView) mView.findViewById(R.id.tv_most_num);
		tv_enter = (TextView) mView.findViewById(R.id.tv_enter);
		tv_enter.setOnClickListener(this);
		// These login flags are read once here and drive the tab layout, the page set and the
		// confirm checks.
		isIndividual = SharedPreferencesUtils.getUserLogoData(mContext,
				"isIndividual");
		allowAddTemporary=SharedPreferencesUtils.getUserLogoData(mContext,
				"allowAddTemporary");
		typeStyle = SharedPreferencesUtils.getOrderData(mContext,
				"typeStyle");
		travelAuditIsOpen = SharedPreferencesUtils.getUserLogoData(mContext,
				"travelAuditIsOpen");
		//员工属性
		employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext,
				"employeeAttributes");
		isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext,"isFreeTrial");
		orderRole = SharedPreferencesUtils.getUserLogoData(mContext,"orderRole");
		initTabTitle();
	}

	/**
	 * Mirrors initViewPager branch for branch. Mode "4", or any typeStyle other than "0", gives
	 * both tabs unless isIndividual is "1" under mode "4". typeStyle "0" gives the traveller tab
	 * alone for individuals, and for others adds it after the employee tab only when orderRole is
	 * "2" or allowAddTemporary is "1".
	 */
	public   void initTabTitle() {
		titleList = new ArrayList<String>();
		if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("4")) {
			if (!isIndividual.equals("1")) {
				titleList.add("员工");
				titleList.add("出行人");
			}else{
				titleList.add("出行人");
			}
		}else {
			if (typeStyle.equals("0")) {
				if (!isIndividual.equals("1")) {
					titleList.add("员工");
					 if (orderRole.equals("2") || allowAddTemporary.equals("1")) {
						titleList.add("出行人");
					}
				}else{
					titleList.add("出行人");
				}
			}else{
				titleList.add("员工");
				titleList.add("出行人");
			}
		}
	}

	public void setTabCallBack() {

		managerincl.tab_employees
				.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

					@Override
					public void onTabUnselected(TabLayout.Tab tab) {
					}

					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						tab.getPosition();
						// Selecting a tab moves the pager to the page at the same index.
						pager.setCurrentItem(tab.getPosition());

					}

					@Override
					public void onTabReselected(TabLayout.Tab tab) {
					}

				});
	}

	private void initAdapter() {
		adapter = new OrderListPagerAdapter(
				getChildFragmentManager(), fragmentList);
		pager.setAdapter(adapter);
	}

	/**
	 * Page order must match titleList: employee page first when present, then the traveller page.
	 */
	public void initViewPager() {

		fragmentList = new ArrayList<Fragment>();
		if (SharedPreferencesUtils.getOrderData(mContext,
				"OrderWrite").equals("4")) {
			if (!isIndividual.equals("1")) {
				passeng = SelectPassPagerFragment
						.newInstance(0);
				fragmentList.add(passeng);
				commonpass = SelectPassPagerFragment
						.newInstance(1);
				fragmentList.add(commonpass);
			} else {
				commonpass = SelectPassPagerFragment
						.newInstance(1);
				fragmentList.add(commonpass);
			}
		}else {
			if (typeStyle.equals("0")) {
				if (!isIndividual.equals("1")) {
					passeng = SelectPassPagerFragment
							.newInstance(0);
					fragmentList.add(passeng);
					if (orderRole.equals("2") || allowAddTemporary.equals("1")) {
						commonpass = SelectPassPagerFragment
								.newInstance(1);
						fragmentList.add(commonpass);
					}
				} else {
					commonpass = SelectPassPagerFragment
							.newInstance(1);
					fragmentList.add(commonpass);
				}
			}else{
				passeng = SelectPassPagerFragment
						.newInstance(0);
				fragmentList.add(passeng);
				commonpass = SelectPassPagerFragment
						.newInstance(1);
				fragmentList.add(commonpass);
			}
		}
		// With at most two pages, a limit of 1 keeps the neighbouring page alive, so both pages'
		// selections survive switching tabs.
		pager.setOffscreenPageLimit(1);
	}


	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root and attachToRoot false means the layout root's layout_*
		// attributes are not applied here.
		return inflater.inflate(R.layout.fragment_select_passenger, null,
				false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Each time the fragment is shown again, the title bar is reset to the employee manager,
		// whatever title stepView chose.
		if (!hidden) {
			initTitleManager();
			Intent mIntent =((BranchActivity)mContext).getmIntent();
			if(mIntent!=null){
				String styletype = mIntent.getStringExtra("styletype");
				if(!TextUtils.isEmpty(styletype)){
					// A styletype extra of "1" on the activity's intent closes this screen at once
					// and makes the activity run clearInternet.
					if(styletype.equals("1")){
						sendBackBroadcast();
						((BranchActivity)mContext).clearInternet();
					}
				}
			}

		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * Sets the selection text passed in as-is.
	 */
	public void changeLayout(String cOnt) {
		tv_select_num.setText(cOnt);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Confirm flow: reset both activity policy flags, collect and deduplicate the selections,
		// block self-bookings that need a travel application, then apply the mode's limit.
		case R.id.tv_enter:
			((BranchActivity) mContext)
			.setCheckPolicOne("0");

			
			((BranchActivity) mContext).setCheckPolicDouble("0");
			setInfoListpass.clear();
			setInfoListEmppass.clear();
			if (!isIndividual.equals("1")) {
				// Both the ticked list and the search-result picks of the employee page are
				// merged; duplicates between them are removed just below.
				setInfoListpass.addAll(passeng.getInfoList);
				setInfoListpass.addAll(passeng.getInfoListSearch);
			}

			if (commonpass != null) {
				setInfoListEmppass.addAll(commonpass.getInfoCoactList);
				setInfoListEmppass.addAll(commonpass.getInfoCoactListSearch);
			}
			// removeOrder works in place, so setInfoListpass and setInfoListEmppass are themselves
			// deduplicated before the counts below.
			setInfoList.addAll(removeOrder(setInfoListpass));
			setInfoCoactList.addAll(removeOrder(setInfoListEmppass));
			//本人在所选乘客中时需先提交出差申请
			if(typeStyle.equals("0")&&travelAuditIsOpen.equals("1")&&isFreeTrial.equals("0")&&airInfoRequest ==null&&airReturnInfoRequest ==null){
				boolean temporary = false;
				if (!SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("4")) {
					if (setInfoListpass != null && setInfoListpass.size() > 0 && employeeAttributes.equals("2")) {
						for (int i = 0; i < setInfoListpass.size(); i++) {
							if (!TextUtils.isEmpty(setInfoListpass.get(i).getUserId()) && setInfoListpass.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(mContext, "userId"))) {
								temporary = true;
							}
						}
					}

					if (setInfoListEmppass != null && setInfoListEmppass.size() > 0 && employeeAttributes.equals("2")) {
						for (int i = 0; i < setInfoListEmppass.size(); i++) {
							if (!TextUtils.isEmpty(setInfoListEmppass.get(i).getUserId()) && setInfoListEmppass.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(mContext, "userId"))) {
								temporary = true;
							}
						}
					}
				}
				// Returning here leaves the activity's passenger list untouched and nothing is
				// submitted.
				if (temporary) {
					presenter.goTravelDialog("代订人为本人预订需先提交出差申请","申请出差");
					return;
				}
			}
			// Modes "0", "1" and "2" clear the activity list first. When there are employees and
			// typeStyle is "0", they go through setInfoListData; otherwise both lists are copied
			// straight to the activity and the screen closes.
			if (SharedPreferencesUtils.getOrderData(mContext,
					"OrderWrite").equals("0")) {
				// Limit is on the combined count, so 6 employees plus 4 travellers (10) shows the
				// nine-passenger dialog.
				if (setInfoListpass.size()+setInfoListEmppass.size()<=9) {
					if (((BranchActivity) mContext).getmPassList() != null && ((BranchActivity) mContext).getmPassList().size() != 0) {
						((BranchActivity) mContext).getmPassList().clear();
					}
					if (setInfoListpass.size() != 0&&typeStyle.equals("0")) {
						setInfoListData();
					} else {
						((BranchActivity) mContext).getmPassList().addAll(
								setInfoListpass);

						((BranchActivity) mContext).getmPassList().addAll(
								setInfoListEmppass);
						setOksSendBoadrCast();
					}
				} else {
					 dialog = new NotCancelDialog(mContext, "提示",
							"最多选择9名乘客",null, new NotCancelDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean isSubmit, Bundle mData) {
						}
					}, true,"确定");
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			} else if (SharedPreferencesUtils.getOrderData(mContext,
					"OrderWrite").equals("1")) {

				// The try only guards the room-count parse: a non-numeric "roomNum" is logged and
				// the tap does nothing more.
				try {
					if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "roomNum"))) {
						roomNum = Integer.parseInt(SharedPreferencesUtils
								.getOrderData(mContext, "roomNum"));
					}
					// Example: roomNum "2" lets 1 employee plus 1 traveller through, while 3
					// people show the dialog naming 2 as the maximum.
					if (setInfoListpass.size()+setInfoListEmppass.size()<=roomNum) {
						// Marks in order preferences that people were added for this hotel order
						// before moving on.
						SharedPreferencesUtils.putOrderData(mContext, "addPass", "1");
						if (((BranchActivity) mContext).getmPassList() != null&&((BranchActivity) mContext).getmPassList().size() != 0) {
							((BranchActivity) mContext).getmPassList().clear();
						}
						if (setInfoListpass.size() != 0&&typeStyle.equals("0")) {
							setInfoListData();
						} else {
							((BranchActivity) mContext).getmPassList().addAll(
									setInfoListpass);
							((BranchActivity) mContext).getmPassList().addAll(
									setInfoListEmppass);
							setOksSendBoadrCast();
						}
					} else {
						dialog = new NotCancelDialog(mContext, "提示",
								"最多选择"+roomNum+"个",null, new NotCancelDialog.AlertDialogUser() {
							@Override
							public void onResult(boolean isSubmit, Bundle mData) {
							}
						}, true,"确定");
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
						
					}
				} catch (NumberFormatException e) {
					FeibaLog.e(e.getMessage());
				}
				
			} else if (SharedPreferencesUtils.getOrderData(mContext,
					"OrderWrite").equals("2")) {

				// Train mode caps the combined count at 5.
				if (setInfoListpass.size()+setInfoListEmppass.size()<=5) {
					if (((BranchActivity) mContext).getmPassList() != null&&((BranchActivity) mContext).getmPassList().size() != 0) {
						((BranchActivity) mContext).getmPassList().clear();
					}

					List<CompanyPersonResPonse> infoList = new ArrayList<>();
					infoList.addAll(setInfoListpass);
					infoList.addAll(setInfoListEmppass);
					if (setInfoListpass.size() != 0&&typeStyle.equals("0")) {
						setInfoListData();
					} else {
						((BranchActivity) mContext).getmPassList().addAll(
								setInfoListpass);
						((BranchActivity) mContext).getmPassList().addAll(
								setInfoListEmppass);
						setOksSendBoadrCast();
					}
				} else {
					dialog = new NotCancelDialog(mContext, "提示",
							"最多选择5名乘客",null, new NotCancelDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean isSubmit, Bundle mData) {
						}
					}, true,"确定");
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			}else if(SharedPreferencesUtils.getOrderData(mContext,
					"OrderWrite").equals("3")){
				// Mode "3" accepts one person at most and warns with a toast rather than a dialog.
				// It appends to the activity list without clearing it first.
				if (setInfoListpass.size()+setInfoListEmppass.size()>1) {
					ToastUtils.show("最多选择1人");
				}else{
					try {
						if(setInfoListpass!=null && setInfoListpass.size()!=0){
							((BranchActivity) mContext).getmPassList().addAll(setInfoListpass);
						}
						if(setInfoListEmppass!=null && setInfoListEmppass.size()!=0){
							((BranchActivity) mContext).getmPassList().addAll(setInfoListEmppass);
						}
						setOksSendBoadrCast();
					} catch (Exception e) {
						FeibaLog.e(e.getMessage());
					}
				}
			}else if (SharedPreferencesUtils.getOrderData(mContext,
					"OrderWrite").equals("4")) {
				// Mode "4" caps at 5 and never runs the policy check; the lists go straight to the
				// activity.
				if (setInfoListpass.size()+setInfoListEmppass.size()<=5) {
					if (((BranchActivity) mContext).getmPassList() != null&&((BranchActivity) mContext).getmPassList().size() != 0) {
						((BranchActivity) mContext).getmPassList().clear();
					}
					((BranchActivity) mContext).getmPassList().addAll(setInfoListpass);
					((BranchActivity) mContext).getmPassList().addAll(setInfoListEmppass);
					setOksSendBoadrCast();
				}else{
					dialog = new NotCancelDialog(mContext, "提示",
							"最多选择5名乘客",null, new NotCancelDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean isSubmit, Bundle mData) {
						}
					}, true,"确定");
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			}
			break;
		}

	}

}
