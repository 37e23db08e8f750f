/*
 * Binds trip history rows in a RecyclerView, where each schedule entry's route type code picks the
 * content: "1", "3" and "4" fill a shared block of title, date, time and cost views, while "2"
 * hides that block and shows a separate car-order block. onCreate inflates the row and MyHolder
 * caches its views. onBind resets visibilities, fills the block for the route type, greys text and
 * swaps icons when the fragment's tripType is "2", and wires two click listeners. The shared-block
 * click opens a BranchActivity screen chosen by route type and by whether the logged-in user made
 * the booking; the car-block click opens CarFourthActivity or the DIOpenSDK page.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;
import java.util.List;

public class TripHistoryOrderAdapter extends BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse> {
	public int postions;
	public LoginUserString response;
	public ScheduleFragment fragment;
	public List<LoginUserString.EnterpriseImage> imageList;
	/**
	 * Hours and minutes split from the last cost time that contained a colon. It is shared by all
	 * rows and replaced only when the current row's value has a colon, which is also the only
	 * condition under which it is read.
	 */
	private String[] costTime = null;
	/**
	 * Holds the view inflated by the most recent onCreate call; each new holder overwrites it.
	 */
	public View getview;
	
	/**
	 * The fragment must be non-null, because onBind and both click listeners read its mContext and
	 * tripType.
	 */
	public TripHistoryOrderAdapter(ScheduleFragment fragments) {
		fragment = fragments;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

		// 直接使用LayoutInflater从ViewGroup中获取加载item的布局
		getview = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_trip_order, parent, false);
		return new MyHolder(getview);
	}

	@Override
	public void onBind(final RecyclerView.ViewHolder holder, int position,final ScheduleBeanString.SheduleResponse dataitems) {
		if (holder instanceof MyHolder) {
			final MyHolder myHolder = (MyHolder) holder;
			// The position goes through the title's tag and back through parseInt, so pos always
			// equals position. The row is then read from mDatas at that index, not from the
			// dataitems argument.
			myHolder.tv_title.setTag(position);
			final int pos = Integer.parseInt(String.valueOf(myHolder.tv_title
					.getTag()));
			final ScheduleBeanString.SheduleResponse datas = mDatas.get(pos);
			String routeData = datas.getRouteType();
			// Recycled holders keep the visibilities of their last bind (route "2" hides view_rc,
			// route "4" hides tv_fly_end), so the defaults are restored before any branch runs.
			myHolder.view_rc.setVisibility(View.VISIBLE);
			myHolder.rl_car_content.setVisibility(View.GONE);
			myHolder.tv_fly_end.setVisibility(View.VISIBLE);

			// Stays three nulls when the departure date is empty. Otherwise a year-month-day value
			// splits so that date[1] is the month and date[2] the day, shown as month 月 day 号
			// followed by 周 and the weekday.
			String date[] = new String[3];
			if (!TextUtils.isEmpty(datas.getDepartureDate())) {
				date = datas.getDepartureDate().split("-");
			}
			// A cost time such as "2:35" splits into ["2", "35"] and is later shown as "2h35m".
			if (!TextUtils.isEmpty(datas.getCostTime()) && datas.getCostTime().contains(":")) {
				costTime = datas.getCostTime().split(":");
			}
			myHolder.tv_date.setVisibility(View.GONE);
			//用车
			if (routeData.equals("2")) {
				myHolder.view_rc.setVisibility(View.GONE);
				myHolder.rl_car_content.setVisibility(View.VISIBLE);
				// Route "2" rows must carry a CarOrderDidiData; its channel name decides both the
				// icon and how the status text is chosen.
				final CarOrderDidiData data = datas.getCarOrderDidiData();
				myHolder.tv_channel_name.setText(data.getChannelName());
				// Calling equals on the literal keeps this false, rather than throwing, when the
				// channel name is null.
				if ("曹操专车".equals(data.getChannelName())) {
					myHolder.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);
					String state = data.getLocalOrderStatus();
					// State codes "1" to "5" map to in progress, completed, awaiting payment,
					// cancelled and cancelling; any other code clears the text.
					if (state.equals("1")) {
						myHolder.tv_car_state.setText("行程中");
					} else if (state.equals("2")) {
						myHolder.tv_car_state.setText("已完成");
					} else if (state.equals("3")) {
						myHolder.tv_car_state.setText("待支付");
					} else if (state.equals("4")) {
						myHolder.tv_car_state.setText("已取消");
					} else if (state.equals("5")) {
						myHolder.tv_car_state.setText("取消中");
					} else {
						myHolder.tv_car_state.setText("");
					}
				} else {
					// Any other channel gets the alternate icon and always shows the completed
					// text, whatever its status.
					myHolder.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
					myHolder.tv_car_state.setText("已完成");
				}
				// Builds "time  from - to". The separator and destination are added only when a
				// destination exists, so a trip without one shows just the time and start address.
				StringBuffer strbuffer = new StringBuffer();
				strbuffer.append(TimeUtils.msToTime(data.getRequestTime()));
				strbuffer.append("  ");
				strbuffer.append(data.getFromAddress());
				if (!TextUtils.isEmpty(data.getToAddress())){
					strbuffer.append(" - ");
					strbuffer.append(data.getToAddress());
				}
				myHolder.tv_car_time_address.setText(strbuffer.toString());
				//机票
			} else if (routeData.equals("1")) {
				myHolder.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
				myHolder.tv_title.setText(datas.getFromCity() + "-" + datas.getToCity());
				// Airline short name and vehicle number are joined with no space between them.
				myHolder.tv_content.setText(datas.getAirlineShortName() + datas.getVehicleNumber());
				if (!TextUtils.isEmpty(datas.getDepartureDate())) {
					myHolder.tv_date.setVisibility(View.VISIBLE);
					myHolder.tv_date.setText(date[1] + "月" + date[2] + "号"
							+ " 周"
							+ DateUtils
							.getWeek(datas.getDepartureDate()));
				}
				myHolder.tv_fly_add.setText(datas.getDepartureAirportName()
						+ datas.getDepartureTerminal());
				// Same condition as the split above, so costTime holds this row's values here;
				// otherwise the raw cost time is shown as is.
				if (!TextUtils.isEmpty(datas.getCostTime()) && datas.getCostTime().contains(":")) {
					myHolder.tv_train_cost_time.setText(costTime[0] + "h"
							+ costTime[1] + "m");
				} else {
					myHolder.tv_train_cost_time.setText(datas.getCostTime());
				}

				myHolder.tv_fly_end.setText(datas.getDestinationAirportName()
						+ datas.getDestinationTerminal());
				myHolder.tv_from_time.setText(datas.getDepartureTime());
				myHolder.tv_end_time.setText(datas.getDestinationTime());
			} else if (routeData.equals("3")) {
				// Route "3" reuses the shared block: the start and end labels become fixed
				// captions, and the two time views hold the departure and destination dates in
				// month, day and weekday form.
				myHolder.tv_fly_add.setText("入住时间");
				myHolder.tv_fly_end.setText("离店时间");
				myHolder.image_type
						.setBackgroundResource(R.mipmap.trip_hotel);
				myHolder.tv_title.setText(datas.getAddress());
				myHolder.tv_content.setText("");
				// The destination date is split without an emptiness check, so it needs at least
				// three dash-separated parts.
				String checkIn[] = datas.getDestinationDate().split("-");
				myHolder.tv_from_time.setText(date[1] + "月" + date[2]
						+ "号"
						+ " 周"
						+ DateUtils.getWeek(datas.getDepartureDate()));
				myHolder.tv_end_time.setText(checkIn[1] + "月" + checkIn[2]
						+ "号"
						+ " 周"
						+ DateUtils.getWeek(datas.getDestinationDate()));

				myHolder.tv_train_cost_time
						.setBackgroundResource(R.drawable.ten_shape_line);
				// The cost time here is a count followed by 晚, so "2" becomes "2晚".
				myHolder.tv_train_cost_time.setText(datas.getCostTime() + "晚");
			} else if (routeData.equals("4")) {
				myHolder.image_type
						.setBackgroundResource(R.mipmap.trip_trainticket_arrow);
				// The title prefers the departure and destination name fields and falls back to
				// the cities when the departure name is empty.
				if (!TextUtils.isEmpty(datas.getDepartureAirportName())) {
					myHolder.tv_title.setText(datas.getDepartureAirportName()
							+ "-" + datas.getDestinationAirportName());
				} else {
					myHolder.tv_title.setText(datas.getFromCity() + "-"
							+ datas.getToCity());
				}
				myHolder.tv_content.setText(datas.getVehicleNumber());
				if (!TextUtils.isEmpty(datas.getDepartureDate())) {
					myHolder.tv_date.setVisibility(View.VISIBLE);
					myHolder.tv_date.setText(date[1] + "月" + date[2] + "号"
							+ " 周"
							+ DateUtils.getWeek(datas.getDepartureDate()));
				}
				
				if (!TextUtils.isEmpty(datas.getCostTime()) && datas.getCostTime().contains(":")) {
					myHolder.tv_train_cost_time.setText(costTime[0] + "h"
							+ costTime[1] + "m");
				} else {
					myHolder.tv_train_cost_time.setText(datas.getCostTime());
				}
				
				// The vehicle number takes the start-label slot and the end label is hidden; the
				// reset at the top of onBind shows it again for later rows.
				myHolder.tv_fly_add.setText(datas.getVehicleNumber());
				myHolder.tv_fly_end.setVisibility(View.GONE);
				myHolder.tv_from_time.setText(datas.getDepartureTime());
				myHolder.tv_end_time.setText(datas.getDestinationTime());

			}
			
			// Runs after the route branches, so the grey colours and history icons override what
			// those branches set. tv_content and the car block's texts are not recoloured.
			if (fragment.tripType.equals("2")) {
				myHolder.tv_title.setTextColor(fragment.mContext.getResources()
						.getColor(R.color.title_gray));
				myHolder.tv_fly_add.setTextColor(fragment.mContext
						.getResources().getColor(R.color.title_gray));
				myHolder.tv_fly_end.setTextColor(fragment.mContext
						.getResources().getColor(R.color.title_gray));
				myHolder.tv_from_time.setTextColor(fragment.mContext
						.getResources().getColor(R.color.title_gray));
				myHolder.tv_train_cost_time.setTextColor(fragment.mContext
						.getResources().getColor(R.color.title_gray));
				myHolder.tv_end_time.setTextColor(fragment.mContext
						.getResources().getColor(R.color.title_gray));
				myHolder.tv_date.setTextColor(fragment.mContext.getResources()
						.getColor(R.color.title_gray));
				if (routeData.equals("1")) {
					myHolder.image_type
					.setBackgroundResource(R.mipmap.history__tripair_ticketarrow);
				} else if (routeData.equals("2")) {
					myHolder.image_type
					.setBackgroundResource(R.mipmap.stroke_car_gray);
				} else if (routeData.equals("3")) {
					myHolder.image_type
					.setBackgroundResource(R.mipmap.history_trip_hotel);
				} else if (routeData.equals("4")) {
					myHolder.image_type
					.setBackgroundResource(R.mipmap.history_trip_train_ticketarrow);
				}
			}

			//添加代订
            final int finalType;
			// finalType is 0 only when the booking user id is non-empty and equals the stored
			// userId of the logged-in user. Any other row, including one with no booking user id,
			// gets 1.
			if (!TextUtils.isEmpty(datas.getBookUserId()) && datas.getBookUserId().equals(
					SharedPreferencesUtils.getUserLogoData(fragment.mContext,
							"userId"))) {
				finalType = 0;
			} else {
				finalType = 1;
			}
			
			//行程详情
			myHolder.view_rc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The flag is written before any screen opens, so it stays set even if
						// opening then fails.
						SharedPreferencesUtils.putOrderData(
								fragment.mContext, "schedulekeysdata", "1");
						
						// The user's own bookings open the detail screen for their route type, and
						// a route type outside "1" to "4" opens nothing. All other bookings open
						// the shared trip detail screen.
						if (finalType == 0) {
							if (datas.getRouteType().equals("1")) {
								BaseActivity.getForegroundActivity()
										.openActivitySchedule(
												BranchActivity.class,
												"branchType",
												BranchActivity.MeORDERDET,
												BaseActivity.ANIM_WX, datas);
								
							} else  if (datas.getRouteType().equals("2")) {
								BaseActivity.getForegroundActivity()
										.openActivitySchedule(
												BranchActivity.class,
												"branchType",
												BranchActivity.CARORDERDETAIL, BaseActivity.ANIM_WX,
												datas);
							} else if (datas.getRouteType().equals("3")) {
								BaseActivity.getForegroundActivity()
										.openActivitySchedule(
												BranchActivity.class,
												"branchType",
												BranchActivity.HOTELORDERDETALIS, BaseActivity.ANIM_WX,
												datas);
								
							} else if (datas.getRouteType().equals("4")) {
								BaseActivity.getForegroundActivity()
										.openActivitySchedule(
												BranchActivity.class,
												"branchType",
												BranchActivity.TRAINORDERDETAIL, BaseActivity.ANIM_WX,
												datas);
								
							} 
						} else {
							BaseActivity.getForegroundActivity()
							.openActivitySchedule(
									BranchActivity.class,
									"branchType",
									BranchActivity.TRIPDETAIL, BaseActivity.ANIM_WX,
									datas);
						}
					} catch (Exception e) {
						// Any exception from storing the flag or opening the screen is only
						// logged, and the tap then has no further effect.
						FeibaLog.e(e.getMessage());
					}
				}
			});

			// The car block becomes visible only in the route "2" branch, so this listener can
			// fire only for those rows.
			myHolder.rl_car_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final CarOrderDidiData data = datas.getCarOrderDidiData();
					if ("曹操专车".equals(data.getChannelName())) {
						Intent intent = new Intent(fragment.mContext, CarFourthActivity.class);
						// The whole order object is passed to CarFourthActivity under the key
						// carOrderDidiData.
						intent.putExtra("carOrderDidiData",data);
						fragment.mContext.startActivity(intent);
					} else {
						// Other channels open the DIOpenSDK page with an empty parameter map
						// instead of a screen for this order.
						DIOpenSDK.showDDPage(fragment.mContext, new HashMap<String, String>());
					}
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		// Returns null, so this adapter builds no header holder.
		return null;
	}

	/**
	 * Looks up each row view once, when the holder is created, so onBind can reuse the references.
	 * The outer adapter reads these private fields directly, which Java allows for an inner class.
	 */
	public class MyHolder extends RecyclerView.ViewHolder {
		private RelativeLayout view_rc;
		private ImageView image_type;
		private TextView tv_title;
		private TextView tv_content;
		private TextView tv_date;
		private TextView tv_train_cost_time;
		private TextView tv_fly_add;
		private TextView tv_fly_end;
		private TextView tv_from_time;
		private TextView tv_end_time;

		/**
		 * Views of the car-order block, shown in place of view_rc for route "2" rows.
		 */
		private RelativeLayout rl_car_content;
		private ImageView image_car_channel;
		private TextView tv_channel_name;
		private TextView tv_car_time_address;
		private TextView tv_car_state;

		public MyHolder(View itemView) {
			super(itemView);
			view_rc = (RelativeLayout) itemView.findViewById(R.id.view_rc);
			image_type = (ImageView) itemView.findViewById(R.id.image_type);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_content = (TextView) itemView.findViewById(R.id.tv_content);
			tv_date = (TextView) itemView.findViewById(R.id.tv_date);

			tv_train_cost_time = (TextView) itemView
					.findViewById(R.id.tv_train_cost_time);
			tv_fly_add = (TextView) itemView.findViewById(R.id.tv_fly_add);
			tv_fly_end = (TextView) itemView.findViewById(R.id.tv_fly_end);
			tv_from_time = (TextView) itemView.findViewById(R.id.tv_from_time);
			tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);

			rl_car_content = (RelativeLayout) itemView.findViewById(R.id.rl_car_content);
			image_car_channel = (ImageView) itemView.findViewById(R.id.image_car_channel);
			tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
			tv_car_time_address = (TextView) itemView.findViewById(R.id.tv_car_time_address);
			tv_car_state = (TextView) itemView.findViewById(R.id.tv_car_state);
		}
	}
}
