/*
 * Drives a flight-status list screen backed by FlightdDynamicListFragment. It posts a list request
 * and maps the result onto the fragment's RecyclerView or an empty state. It also sends follow and
 * unfollow requests that update the fragment's focus and cancel flags. beforeDay and nextDay move
 * the stored search date ("trainDate" in order preferences) by one day, refresh the date label and
 * weekday, and then resend the request through the fragment. Every response is handled by writing
 * directly into the fragment's public fields.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.FlightdDynamicListFragment;
import com.dorravo.feiba.fragment.model.FlightdDynamicListModel;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlightdDynamicListPresenter {
	public FlightdDynamicListFragment view;
	/**
	 * These fields hold intermediate values for the day-shift methods, which overwrite them on
	 * each call. sdf parses and formats the "yyyy-MM-dd" strings kept in preferences.
	 */
	String[] strTime = null;
	public String goTime;
	Date mDateStart = null;
	Date mDateNew = null;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	public String week;
	public FlightdDynamicListModel model;
	public FlightdDynamicListPresenter(FlightdDynamicListFragment l){
		this.view=l;
		model=new FlightdDynamicListModel(view);
	}
	public void postDynamicList(String baseUrl,FlightDynamicInfoRequest request){
		model.postDynamicList(baseUrl,postDynamicListener(), request);
	}
	
	private CommonResponseLogoListener postDynamicListener() {
		return new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String result) {
				// Set first, so the fragment sees the request as finished whether the body turns
				// out empty, valid or unparseable. Both failure callbacks set it as well.
				view.isNetFinish = 1;
				try {
					// The first argument 1 is used while loading in the day-shift methods and 2
					// once a result is in. The last argument is true on every path that has no
					// rows to show.
					if (result.equals("[]") || result.equals("")){
						view.initLayListEndsLoading(2, false, false, true);
					} else {
						FlightDynamicListResponse flightDynamicResponse=new Gson().fromJson(result, FlightDynamicListResponse.class);
						if (flightDynamicResponse!=null){
							List<FlightDynamicBean> flightDynamicList=flightDynamicResponse.getRows();
							// The list is only shown for a non-empty rows list. A null response,
							// null or empty rows, and any exception all fall through to the empty
							// state.
							if (flightDynamicList!=null && flightDynamicList.size()>0){
								view.rececler_flight.setVisibility(View.VISIBLE);
								view.adapter.setDatas(flightDynamicList);
								view.rececler_flight.setAdapter(view.adapter);
								view.initLayListEndsLoading(2, false, false, false);
							}else{
								view.initLayListEndsLoading(2, false, false, true);
							}
						} else {
							view.initLayListEndsLoading(2, false, false, true);
						}
					} 
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
					view.initLayListEndsLoading(2, false, false, true);
				}
			}

			@Override
			public void onFailure(String error) {
				FeibaLog.e(error);
				view.initLayListEndsLoading(2, false, false, true);
				view.isNetFinish = 1;
			}

			@Override
			public void onError(String msg) {
				FeibaLog.e(msg);
				view.initLayListEndsLoading(2, false, false, true);
				view.isNetFinish = 1;
			}
		};
	}
	public void getFocus(String baseUrl){
		model.getFocus(getFocusListener(), baseUrl);
	}
	private CommonResponseLogoListener getFocusListener() {
		return new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String result) {
				// A successful follow sets focus to 1 and redraws the rows so the adapter can
				// reflect it. Failures reset focus to 0.
				view.focus = 1;
				FeibaLog.e(result);
				view.adapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFailure(String error) {
				FeibaLog.e(error);
				view.focus = 0;
			}
			
			@Override
			public void onError(String msg) {
				FeibaLog.e(msg);
				view.focus = 0;
			}
		};
	}
	
	public void getCancle(String baseUrl){
		model.getCancle(getCancleListener(), baseUrl);
	}
	private CommonResponseLogoListener getCancleListener() {
		return new CommonResponseLogoListener() {
			
			// A successful unfollow clears focus. Failures set the separate cancel flag instead
			// and leave focus unchanged.
			@Override
			public void onResponse(String result) {
				FeibaLog.e(result);
				view.focus = 0;
				view.adapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFailure(String error) {
				FeibaLog.e(error);
				view.cancel = 1;
			}
			
			@Override
			public void onError(String msg) {
				FeibaLog.e(msg);
				view.cancel = 1;
			}
		};
	}
	/**
	 * The list is hidden and the loading state shown before parsing. If the stored date is missing
	 * or unparseable, the exception is only logged and that state stays on screen.
	 */
	public void beforeDay() {
		view.rececler_flight.setVisibility(View.GONE);
		view.initLayListEndsLoading(1, false, true, false);
		try {
			// 获取出发日期，并转换为毫秒,减24小时
			mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
			// 60 * 60 * 24 * 1000 = 86,400,000 ms is one day. The product fits in an int before it
			// is widened to long.
			long time = mDateStart.getTime() - 60 * 60 * 24 * 1000;
			String beforeDate = TimeUtils.subdate("" + time);
			// The preference is written before the request is sent, so a repeated tap shifts from
			// the new date and not from the original.
			SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", beforeDate);

			// Splitting "yyyy-MM-dd" gives [year, month, day]. goTime joins month and day, for
			// example "05" and "07" become "05月07号".
			strTime = TimeUtils.subdate("" + time).split("-");
			goTime = strTime[1] + "月" + strTime[2] + "号";
			mDateNew = sdf.parse(TimeUtils.subdate("" + time));
			week = TimeUtils.getWeekOfDate(mDateNew);
			SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
			view.tv_list_date.setText(goTime + " " + week);
			// The request carries the new date and is resent through the fragment. The list
			// callback above then replaces the loading state.
			view.request.setFlightDate(TimeUtils.subdate("" + time));
			view.postDetails(view.request);
			view.isEnabled();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		
	}
	
	public void nextDay() {
		view.rececler_flight.setVisibility(View.GONE);
		view.initLayListEndsLoading(1, false, true, false);
		try {
			// 获取出发日期，并转换为毫秒,加24小时
			mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
			// Same sequence as beforeDay, with one day added instead of subtracted.
			long time = mDateStart.getTime() + 60 * 60 * 24 * 1000;
			String nextDate = TimeUtils.subdate("" + time);
			SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", nextDate);

			strTime = TimeUtils.subdate("" + time).split("-");
			goTime = strTime[1] + "月" + strTime[2] + "号";
			mDateNew = sdf.parse(TimeUtils.subdate("" + time));
			week = TimeUtils.getWeekOfDate(mDateNew);
			SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
			view.tv_list_date.setText(goTime + " " + week);
			view.request.setFlightDate(TimeUtils.subdate("" + time));
			view.postDetails(view.request);
			view.isEnabled();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		
		
	}
	/**
	 * Sets up a vertical linear list with fixed size and a one-pixel-dimension divider in the
	 * hotel gray color.
	 */
	public void initRecyclerView(RecyclerView rv) {
		int dividerWidth = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context = view.mContext;
		rv.setHasFixedSize(true);
		rv.setLayoutManager(new LinearLayoutManager(context));
		rv.addItemDecoration(new DividerItemDecoration(
				context, LinearLayoutManager.VERTICAL, dividerWidth, context.getResources()
						.getColor(R.color.hotel_gray)));
	}
}
