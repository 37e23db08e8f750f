/*
 * Shows each hotel stay of a travel approval as a row with city, nights and rooms, and a date
 * range, and turns a tap on its booking button into a hotel search. The tap writes check-in and
 * check-out dates, city name and code and reset filters into order preferences, then opens
 * BranchActivity on its hotel list. Rows come from the BaseRecyclerAdapter's mDatas, and the host
 * fragment's mContext serves for inflating, storing preferences and starting the activity.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;

public class ApprovalTripHotelAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelAccommodations> {

	private HomeFragment fragment;
	/**
	 * Holds the view inflated most recently by onCreate; each new row replaces it, so it refers to
	 * one row only.
	 */
	public View getView;

	public ApprovalTripHotelAdapter(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(fragment.mContext).inflate(R.layout.item_approval_trip, parent, false);
		MyHolder holder = new MyHolder(getView);
		return holder;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, final int realPosition, CorpTravelApprovalData.TravelAccommodations travelAccommodations) {
		if (holder instanceof MyHolder) {
			try {
				MyHolder myHolder = (MyHolder) holder;
				myHolder.btn_booking.setTag(realPosition);
				// The position goes into the button's tag and is parsed back, so positions equals
				// realPosition, and the row's data is read from mDatas rather than from the passed
				// item.
				int positions = Integer.parseInt(String.valueOf(myHolder.btn_booking.getTag()));
				final CorpTravelApprovalData.TravelAccommodations finalData = mDatas.get(positions);
				myHolder.btn_zhengcai.setVisibility(View.GONE);
				myHolder.tv_type_city.setText(finalData.getCityName());
				// Joins the night count and room count with fixed suffixes, e.g. 2 days and 1 room
				// give "2晚1间房".
				myHolder.tv_date_day.setText(finalData.getDays() + "晚" + finalData.getRoomAmount() + "间房");
				myHolder.tv_city_date.setText(TimeUtils.mMonthDay(finalData.getStartTime()) + " - " + TimeUtils.mMonthDay(finalData.getEndTime()));
				myHolder.btn_booking.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(fragment.mContext, BranchActivity.class);
						long mStartTime = TimeUtils.date2mills(TimeUtils.subdate(finalData.getStartTime()));
						// mEndTime adds 24 × 3,600,000 ms, one day, to the end date's millis, so
						// taps up to a day after that moment still count as inside the stay.
						long mEndTime = TimeUtils.date2mills(TimeUtils.subdate(finalData.getEndTime())) + 24 * 3600000;
						// Example for a stay from the 10th to the 12th: tapped on the 14th, past
						// end plus a day, it stores today and now plus a day; on the 11th, today
						// and the 12th; on the 8th, the 10th and the 12th.
						if (TimeUtils.getNowDates() > mEndTime) {
							SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart", TimeUtil.getNowDate());
							SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend", TimeUtils.dateMsToDate(TimeUtils.getNowTime() + 24 * 3600000 + ""));
						} else {
							if (TimeUtils.getNowDates() >= mStartTime) {
								SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart", TimeUtil.getNowDate());
							}else {
								SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldatastart", TimeUtils.dateMsToDate(finalData.getStartTime()));
							}
							SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend", TimeUtils.dateMsToDate(finalData.getEndTime()));
						}
						// Resets star rating, price range and address keyword to empty and the
						// type flags to "0", so the hotel list opens filtered only by this stay's
						// city and dates.
						SharedPreferencesUtils.putOrderData(fragment.mContext, "typeStyle", "0");
						SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitylist", finalData.getCityName());
						SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitycode", finalData.getCityCode());
						SharedPreferencesUtils.putOrderData(fragment.mContext, "starRateCode", "");
						SharedPreferencesUtils.putOrderData(fragment.mContext, "lowPrice", "");
						SharedPreferencesUtils.putOrderData(fragment.mContext, "highPrice", "");
						SharedPreferencesUtils.putOrderData(fragment.mContext, "kwHotelAddress", "");
						SharedPreferencesUtils.putOrderData(fragment.mContext, "selectType", "0");
						intent.putExtra("branchType", BranchActivity.HOTELLIST);
						fragment.mContext.startActivity(intent);
					}
				});
			} catch (Exception e) {
				FeibaLog.e(e.getMessage());
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	public class MyHolder extends RecyclerView.ViewHolder {
		private TextView tv_type_city, tv_date_day, tv_city_date;
		private Button btn_booking, btn_zhengcai;

		public MyHolder(View itemView) {
			super(itemView);
			tv_type_city = (TextView) itemView.findViewById(R.id.tv_type_city);
			tv_date_day = (TextView) itemView.findViewById(R.id.tv_date_day);
			tv_city_date = (TextView) itemView.findViewById(R.id.tv_city_date);
			btn_booking = (Button) itemView.findViewById(R.id.btn_booking);
			btn_zhengcai = (Button) itemView.findViewById(R.id.btn_zhengcai);
		}
	}
}
