/*
 * Drives the flight-status query page, which shows one of three panels chosen by initShow: search
 * by flight number, search by departure and arrival city, or the followed-flights list loaded
 * through the presenter. Each search button checks its inputs and packs them into an Intent. The
 * Intent is stored on the hosting BranchActivity with setmIntent, and FLIGHTDYNAMICLIST is
 * broadcast so the list screen can read it back. Dates and picked cities travel through
 * SharedPreferencesUtils: the date picker and city list write keys such as trainDate, startweeks
 * and dynamicCitystart, and getDataRes and onActivityResult copy them into the labels. The
 * presenter is created in newInstance and holds a reference back to this fragment.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.FlightDynamicQueryPageAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryPagePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightDynamicQueryPageFragment extends BaseFragment implements View.OnClickListener{

	public LinearLayout ll_fly_number;
	public RelativeLayout rl_from_arrive, rl_focus_fly;
	public FlightDynamicQueryPagePresenter presenter;
	public FlightDynamicQueryPageAdapter adapter;
	public RecyclerView rececler_flight;
	public RelativeLayout rl_select_time;
	public FrameLayout fl_change_city;
	public ImageView iv_change_icon;
	public EditText input_fly_num;
	public TextView tv_fly_time, tv_fly_num_date;
	public TextView tv_search;
	public TextView tv_from_city, tv_arrive_city;
	/**
	 * Copies of the two city labels, taken when the views are wired and refreshed after every city
	 * pick.
	 */
	public String cityOne,cityDouble;
	public TextView tv_fly_date, tv_fly_week;
	public String citystartcode;
	/**
	 * cityendcode starts as an empty string while citystartcode starts null; initShow(1) or a city
	 * pick overwrites both.
	 */
	public String cityendcode = "";
	public LinearLayout ll_from_city, ll_arrive_city, nocontent_tops;
	public RelativeLayout rl_date;
	public TextView tv_city_search;
	/**
	 * Set before the city list opens so onActivityResult knows which label the stored pick belongs
	 * to; it is reset to 0 after an arrival pick is applied.
	 */
	public int cityType = 0; //0-出发城市   1-到达城市
	public Animation animleft,animright;
	public int animalend;
	public int dataType;
	public Handler handler = new Handler();
	public int searchType = 1; //1-根据航班号查询   2-根据城市查询
	public int isNetFinish = 0;
	public List<FlightDynamicBean> flightDynamicBeenList = new ArrayList<>();
	public Intent intent = new Intent();


	/**
	 * Builds the fragment and gives it a presenter constructed with a reference back to it, so the
	 * presenter can reach the public view fields.
	 */
	public static FlightDynamicQueryPageFragment newInstance(int i) {
		FlightDynamicQueryPageFragment fixpriceFragment = new FlightDynamicQueryPageFragment();
		// 创建该Fragment的专属Presenter
		fixpriceFragment.setPresenter(new FlightDynamicQueryPagePresenter(fixpriceFragment));
		return fixpriceFragment;
	}
	
	public void setPresenter(FlightDynamicQueryPagePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flight_dynamic_query_page, container, false);
		return view;
	}

	@Override
	protected void stepView() {

		// The presenter is asked to set up data and the list only when it is present; the listener
		// wiring below runs either way.
		if(presenter != null){
			presenter.initDataWay();
			presenter.initRecyclerView(rececler_flight);
		}

		adapter = new FlightDynamicQueryPageAdapter(presenter);
		rl_select_time.setOnClickListener(this);
		ll_from_city.setOnClickListener(this);
		ll_arrive_city.setOnClickListener(this);
		rl_date.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		tv_city_search.setOnClickListener(this);
		fl_change_city.setOnClickListener(this);
		// Takes a snapshot of the layout's initial city labels; onActivityResult refreshes it
		// after each pick.
		cityOne = tv_from_city.getText().toString();
		cityDouble = tv_arrive_city.getText().toString();
	}

	@Override
	protected void initView(View v) {
		ll_fly_number = (LinearLayout) v.findViewById(R.id.ll_fly_number);
		rl_from_arrive = (RelativeLayout) v.findViewById(R.id.rl_from_arrive);
		rl_focus_fly = (RelativeLayout) v.findViewById(R.id.rl_focus_fly);
		rl_select_time = (RelativeLayout) v.findViewById(R.id.rl_select_time);
		rececler_flight= (RecyclerView) v.findViewById(R.id.rececler_flight);
		fl_change_city = (FrameLayout) v.findViewById(R.id.fl_change_city);
		iv_change_icon = (ImageView) v.findViewById(R.id.iv_change_icon);
		input_fly_num = (EditText) v.findViewById(R.id.input_fly_num);
		tv_fly_time = (TextView) v.findViewById(R.id.tv_fly_time);
		tv_fly_num_date = (TextView) v.findViewById(R.id.tv_fly_num_date);
		tv_search = (TextView) v.findViewById(R.id.tv_search);
		tv_from_city = (TextView) v.findViewById(R.id.tv_from_city);
		tv_arrive_city = (TextView) v.findViewById(R.id.tv_arrive_city);
		tv_fly_date = (TextView) v.findViewById(R.id.tv_fly_date);
		tv_fly_week = (TextView) v.findViewById(R.id.tv_fly_week);
		ll_from_city = (LinearLayout) v.findViewById(R.id.ll_from_city);
		ll_arrive_city = (LinearLayout) v.findViewById(R.id.ll_arrive_city);
		rl_date = (RelativeLayout) v.findViewById(R.id.rl_date);
		tv_city_search = (TextView) v.findViewById(R.id.tv_city_search);
		nocontent_tops = (LinearLayout) v.findViewById(R.id.ll_nocontent_tops);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getDataRes();
			rececler_flight.setVisibility(View.GONE);
			presenter.getFocusDynamicList("1", "200");
		}
	}


	/**
	 * Copies the stored date and weekday into both the flight-number and city panels, but only
	 * when trainDate is non-empty, so an empty store leaves the current labels as they are.
	 */
	private void getDataRes(){
		if(SharedPreferencesUtils.getOrderData(mContext, "trainDate").length() != 0){
			tv_fly_time.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
			tv_fly_num_date.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
			tv_fly_date.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
			tv_fly_week.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
		}
	}

	public void initShow(int flagType){
		// 0 shows flight-number search, 1 shows city search and 2 shows followed flights; any
		// other value leaves the views unchanged.
		switch (flagType) {
			case 0:
				ll_fly_number.setVisibility(View.VISIBLE);
				rl_from_arrive.setVisibility(View.GONE);
				rl_focus_fly.setVisibility(View.GONE);
				tv_fly_time.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
				tv_fly_num_date.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
				break;
			case 1:
				ll_fly_number.setVisibility(View.GONE);
				rl_from_arrive.setVisibility(View.VISIBLE);
				rl_focus_fly.setVisibility(View.GONE);
				// Resolves the current city names to codes through the local city table, taking
				// the first match of each lookup; each name must match at least one row for get(0)
				// to succeed.
				ICityAllListOutDao cityDao = new CityAllListOutDaoImpl(mContext);
				List<CityListBeanString> cityListBeans = cityDao.selectlikes(tv_from_city.getText().toString());
				List<CityListBeanString> cityArriveListBeans = cityDao.selectlikes(tv_arrive_city.getText().toString());
				citystartcode = cityListBeans.get(0).getCityCode();
				cityendcode = cityArriveListBeans.get(0).getCityCode();
				tv_fly_date.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
				tv_fly_week.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
				break;
			case 2:
				ll_fly_number.setVisibility(View.GONE);
				rl_from_arrive.setVisibility(View.GONE);
				rl_focus_fly.setVisibility(View.VISIBLE);
				// The list is hidden before the request so old rows are not shown while the new
				// list loads.
				rececler_flight.setVisibility(View.GONE);
				presenter.getFocusDynamicList("1", "200");
				break;
			default:
				break;
		}
	}

	/**
	 * Registers a retry action on the network-error view that shows the loading state and asks
	 * again for the followed-flight list.
	 */
	private void initNetworkManager() {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, false, true, false);
				presenter.getFocusDynamicList("1", "200");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each clickable row maps to one branch; both searches end by broadcasting
		// FLIGHTDYNAMICLIST after storing their Intent on the activity.
		switch (v.getId()) {
			case R.id.fl_change_city:
				presenter.Switchs();
				break;
			case R.id.tv_city_search:
				((BranchActivity)mContext).clearInternet();
				Intent resIntent = new Intent();
				// Cities are compared by label text, not by code; two identical names are refused
				// with a toast and nothing is broadcast.
				if(tv_from_city.getText().toString().equals(tv_arrive_city.getText().toString())){
					ToastUtils.show("出发城市和到达城市不能相同");
					return;
				}
				// The list fragment reads these extras back through getmIntent; searchType 2 marks
				// a city search and carries both codes plus the names used for its title.
				resIntent.putExtra("flightDate",tv_fly_date.getText().toString());
				resIntent.putExtra("searchType","2");
				resIntent.putExtra("dynamicCitystartcode",citystartcode);
				resIntent.putExtra("dynamicCityendcode",cityendcode);
				resIntent.putExtra("fromCityName",tv_from_city.getText().toString());
				resIntent.putExtra("arriveCityName",tv_arrive_city.getText().toString());
				((BranchActivity)mContext).setmIntent(resIntent);
				sendGoBroadcast(BranchActivity.FLIGHTDYNAMICLIST);
				break;
			case R.id.tv_search:
					((BranchActivity)mContext).clearInternet();
					// An empty flight number is refused before any pattern check.
					if(input_fly_num.getText().toString().equals("")){
						ToastUtils.show("请输入航班号");
						return;
					}
					if(input_fly_num.getText().toString()!=null && input_fly_num.getText().toString().length()>0){
						// Rejects input that contains any ASCII or full-width punctuation from
						// this class, while letters, digits and spaces pass; isGB2312 additionally
						// rejects input made only of CJK ideographs.
						String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
						Pattern p = Pattern.compile(regEx);
						Matcher m = p.matcher(input_fly_num.getText().toString());
						// For example, "MU5101" finds no punctuation and isGB2312 stops at 'M' and
						// returns false, so the search goes ahead; input made only of Chinese
						// characters returns true and shows the error toast.
						if (m.find()|| isGB2312(input_fly_num.getText().toString())) {
							ToastUtils.show("请输入正确航班号");
						}else{
							Intent intent = new Intent();
							// searchType 1 carries the flight number and the flight-number panel's
							// date; no city codes are added.
							intent.putExtra("flightNumber",input_fly_num.getText().toString());
							intent.putExtra("flightDate",tv_fly_time.getText().toString());
							intent.putExtra("searchType","1");
							((BranchActivity)mContext).setmIntent(intent);
							sendGoBroadcast(BranchActivity.FLIGHTDYNAMICLIST);
						}
					}
				break;
			case R.id.rl_select_time:
				// Both date rows mark the picker as choosing the start date; the chosen value
				// comes back through trainDate, which is read when this page is shown again.
				SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
				sendGoBroadcast(BranchActivity.DATALISTMAIN);
				break;
			case R.id.rl_date:
				SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
				sendGoBroadcast(BranchActivity.DATALISTMAIN);
				break;
			case R.id.ll_from_city:
				// cityType and the DynamicCityType key are both set so the city list and
				// onActivityResult agree on which end is being picked.
				cityType = 0;
				SharedPreferencesUtils.putOrderData(mContext, "DynamicCityType", "起飞城市");
				openActivityResult(BranchActivity.class,"branchType", BranchActivity.CITYLIST, BaseActivity.ANIM_WX);
				break;
			case R.id.ll_arrive_city:
				cityType = 1;
				SharedPreferencesUtils.putOrderData(mContext, "DynamicCityType", "降落城市");
				openActivityResult(BranchActivity.class,"branchType", BranchActivity.CITYLIST, BaseActivity.ANIM_WX);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The stored pick is applied only for the side named by cityType; resultCode is not
		// checked, so returning without a pick applies whatever value is already stored again.
		if(SharedPreferencesUtils.getOrderData(mContext, "dynamicCitystart").length() != 0 && cityType == 0){
			tv_from_city.setText(SharedPreferencesUtils.getOrderData(mContext, "dynamicCitystart"));
			citystartcode = SharedPreferencesUtils.getOrderData(mContext, "dynamicCitystartcode");
		}
		if(SharedPreferencesUtils.getOrderData(mContext, "dynamicCityend").length() != 0 && cityType == 1){
			// Reset so the next result goes to the departure side unless the arrival row is tapped
			// again.
			cityType = 0;
			tv_arrive_city.setText(SharedPreferencesUtils.getOrderData(mContext, "dynamicCityend"));
			cityendcode = SharedPreferencesUtils.getOrderData(mContext, "dynamicCityendcode");
		}
		// The snapshots are refreshed whether or not either label changed.
		cityOne = tv_from_city.getText().toString();
		cityDouble = tv_arrive_city.getText().toString();
	}

	//判断字符串是否为中文
	public static Boolean isGB2312(String str){
		// Checks one-character substrings and stops at the first one outside U+4E00 to U+9FA5, so
		// the result is true only when every character is in that range; an empty string gives
		// true because the loop never runs.
		for(int i=0;i<str.length();i++)
		{
			String b = str.substring(i,i+1);
			boolean ishanzi=Pattern.matches("[\u4e00-\u9fa5]",b);
			if(!ishanzi){
				return false;
			}
		}
		return true;
	}


}
