/*
 * Shows flight-status results for the query handed over by the previous page through
 * BranchActivity.getmIntent. One FlightDynamicInfoRequest is created in initView and reused, and
 * postDetails fills it from the intent extras. Before every load, the request's date is set from
 * the stored trainDate; a load happens on resume, on being shown again, on the retry button and on
 * a tap on the empty view. The presenter then posts the request as JSON. The date bar steps a day
 * back or forward through the presenter or opens the date picker, and the back step is disabled
 * while the stored date is today.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.FlightdDynamicListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.fragment.presenter.FlightdDynamicListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.util.TimeUtil;

public class FlightdDynamicListFragment extends BaseFragment implements View.OnClickListener{

	public RelativeLayout rl_list_before, rl_list_date, rl_list_next;
	public TextView tv_before_day, tv_list_next_date, tv_list_date;
	public ImageView image_before;
	public FlightdDynamicListPresenter presenter;
	public FlightdDynamicListAdapter adapter;
	public RecyclerView rececler_flight;
	public String goTime;
	/**
	 * Filled by getDataRes from trainDate split on '-', with index 1 used as the month and index 2
	 * as the day.
	 */
	public String[] strTime = null;
	public int isNetFinish = 0;
	public int focus = 0;
	public int cancel = 0;
	/**
	 * Created in initView, so it exists before stepView, onResume and the retry listeners use it.
	 */
	public FlightDynamicInfoRequest request;
	
	public static FlightdDynamicListFragment newInstance() {
		FlightdDynamicListFragment fixpriceFragment = new FlightdDynamicListFragment();
		// 创建该Fragment的专属Presenter
		fixpriceFragment.setPresenter(new FlightdDynamicListPresenter(fixpriceFragment));
		return fixpriceFragment;
	}
	
	public void setPresenter(FlightdDynamicListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flight_dynamic_list, container, false);
		return view;
	}

	@Override
	protected void stepView() {

		ifLoadNullLay(false);
		adapter = new FlightdDynamicListAdapter(presenter);
		presenter.initRecyclerView(rececler_flight);
		// Sets the previous-day control's state for the stored date on first display.
		isEnabled();
		rl_list_date.setOnClickListener(this);
		rl_list_next.setOnClickListener(this);
		initNetworkManager();
		// The empty-content view is made tappable as a reload that does the same as the network
		// retry handler.
		noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
		noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLayListEndsLoading(1, false, true, false);
				request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
				postDetails(request);
			}
		});
	}

	@Override
	protected void initView(View v) {

		ifVisableNet = true;

		request = new FlightDynamicInfoRequest();
		Intent intent = ((BranchActivity)mContext).getmIntent();
		String flightDate = intent.getStringExtra("flightDate");
		// Only a non-empty date from the launching intent seeds the request; onResume then
		// replaces it with the stored trainDate.
		if(flightDate != null && flightDate.length() > 0){
			request.setFlightDate(flightDate);
		}

		rl_list_before = (RelativeLayout) v.findViewById(R.id.rl_list_before);
		rl_list_date = (RelativeLayout) v.findViewById(R.id.rl_list_date);
		rl_list_next = (RelativeLayout) v.findViewById(R.id.rl_list_next);
		tv_before_day = (TextView) v.findViewById(R.id.tv_before_day);
		tv_list_next_date = (TextView) v.findViewById(R.id.tv_list_next_date);
		tv_list_date = (TextView) v.findViewById(R.id.tv_list_date);
		image_before = (ImageView) v.findViewById(R.id.image_before);
		rececler_flight = (RecyclerView) v.findViewById(R.id.rececler_flight);

		// Shows the raw date string from the intent, which is null if the extra is absent;
		// getDataRes later replaces it with a month-and-day form.
		tv_list_date.setText(flightDate);
	}

	public void initTitle(){
		// A flight-number search titles the page with the number and a city search with the two
		// city names; if both kinds of extras are present, the city pair is applied last and wins.
		// Each branch points the back button at sendBackBroadcast.
		Intent intent = ((BranchActivity)mContext).getmIntent();
		String flightNumber = intent.getStringExtra("flightNumber");
		if(flightNumber != null && flightNumber.length() > 0){
			managerincl.setTitleName(flightNumber);
			managerincl.setRightTxt("");
			managerincl.setFinish(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendBackBroadcast();
				}
			});
		}

		String fromCityName = intent.getStringExtra("fromCityName");
		String arriveCityName = intent.getStringExtra("arriveCityName");
		if(fromCityName != null && arriveCityName != null){
			managerincl.setTitleAirlistName(fromCityName, arriveCityName, "");
			managerincl.setRightTxt("");
			managerincl.setFinish(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendBackBroadcast();
				}
			});
		}
	}

	public void isEnabled() {
		// The dates are compared as strings, so trainDate must use the same format as
		// TimeUtil.getNowDate() to match. When it is today, the previous-day row loses its
		// listener and is drawn at alpha 100 of 255; otherwise it is clickable and fully opaque.
		if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").equals(TimeUtil.getNowDate())) {
			rl_list_before.setOnClickListener(null);
			tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
			image_before.getBackground().setAlpha(100);
		}else{
			rl_list_before.setOnClickListener(this);
			tv_before_day.setTextColor(Color.argb(255, 255, 255, 255));
			image_before.getBackground().setAlpha(255);
		}
	}

	public void postDetails(FlightDynamicInfoRequest request){
		// Page "-1" and 20 rows are fixed for every request.
		request.setPage("-1");
		request.setRows("20");

		Intent intent = ((BranchActivity)mContext).getmIntent();

		// Only non-empty extras are copied, so a field already set on the reused request keeps its
		// value when its extra is missing.
		String searchType = intent.getStringExtra("searchType");
		if(searchType != null && searchType.length() > 0){
			request.setSearchType(searchType);
		}
		String flightNumber = intent.getStringExtra("flightNumber");
		if(flightNumber != null && flightNumber.length() > 0){
			request.setFlightNumber(flightNumber);
		}

		String dynamicCitystartcode = intent.getStringExtra("dynamicCitystartcode");
		if(dynamicCitystartcode != null && dynamicCitystartcode.length() > 0){
			request.setDepartureAirportCode(dynamicCitystartcode);
		}

		String dynamicCityendcode = intent.getStringExtra("dynamicCityendcode");
		if(dynamicCityendcode != null && dynamicCityendcode.length() > 0){
			request.setDestinationAirportCode(dynamicCityendcode);
		}

		// The presenter receives both the Gson JSON string and the request object itself.
		presenter.postDynamicList(GsonTools.createGsonString(request),request);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Old rows are hidden, the title is reset and loading is shown before the list reloads for
		// the stored date.
		rececler_flight.setVisibility(View.GONE);
		initTitle();
		initLayListEndsLoading(1, false, true, false);
		request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
		postDetails(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_list_before:
			// The presenter handles beforeDay and nextDay; the before row only responds while
			// isEnabled has attached this listener.
			presenter.beforeDay();
			break;
		case R.id.rl_list_date:
			SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
			sendGoBroadcast(BranchActivity.DATALISTMAIN);
			break;
		case R.id.rl_list_next:
			presenter.nextDay();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}



	private void getDataRes(){
		if(SharedPreferencesUtils.getOrderData(mContext, "trainDate").length() != 0){
			// Needs a '-'-separated date with at least three parts; parts 1 and 2 become the month
			// and day, and the stored weekday is appended.
			strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
		 	goTime = strTime[1] + "月" + strTime[2] + "号";
			tv_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
			rececler_flight.setVisibility(View.GONE);
			initLayListEndsLoading(1, false, true, false);
			isEnabled();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On returning to this page, for example after the date picker, the title, the date label
		// and the previous-day state are refreshed, then the list reloads for the stored date.
		if (!hidden) {
			initTitle();
			rececler_flight.setVisibility(View.GONE);
			getDataRes();
			request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
			postDetails(request);
		}
	}


	private void initNetworkManager() {
		// Retry from the network-error view repeats the onResume load: loading state, stored date,
		// then postDetails.
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, false, true, false);
				request.setFlightDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
				postDetails(request);
			}
		});
	}



}
