/*
 * Binds a list of schedule rows into cards built from item_schedule_recycler and sends taps on
 * those cards to detail screens. onCreate inflates the layout and wraps it in MyHolder, which
 * caches the child views. onBind first resets the shared panels, then picks one branch by the
 * row's routeType string: "7" approval, "2" car, "1" flight, "3" hotel, "4" train. The owning
 * ScheduleFragment supplies mContext, presenter and tripType, and a tripType of "2" greys the
 * card. The costTime field is written and read within one onBind call and is shared by every row.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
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

/**
 * Every row uses one layout, and the routeType value decides which panels inside it are visible.
 */
public class TripHistoryAdapter extends BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse> {
	/**
	 * onBind and the click listeners dereference this on every bind and tap, so it must be
	 * non-null for the adapter's whole life.
	 */
	public ScheduleFragment fragment;
	public LoginUserString response;
	public List<LoginUserString.EnterpriseImage> imageList;
	public int postions;
	/**
	 * Holds only the most recently inflated item view, because each onCreate call replaces it.
	 */
	public View getview;
	/**
	 * Holds the last split of a "h:m" cost time. It is not cleared between rows, so a row without
	 * ':' leaves the previous row's parts here, but every read is guarded by the same ':' test.
	 */
	private String[] costTime = null;
	/**
	 * Stored from the constructor. onBind and its listeners use fragment.mContext instead.
	 */
	public Context context;

	public TripHistoryAdapter(Context mContext, ScheduleFragment fragment) {
		context = mContext;
		this.fragment = fragment;
	}

	/**
	 * The i view type is ignored. attachToRoot is false because RecyclerView attaches item views
	 * itself.
	 */
	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int i) {
		getview = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.item_schedule_recycler, viewGroup, false);
		return new MyHolder(getview);
	}

	/**
	 * No header holder is built, and this returns null for any view type.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int i) {
		return null;
	}


	/**
	 * The item argument is not read. The row is fetched again from mDatas through the position
	 * stored on image_sign's tag, so position 3 gives tag 3 and then mDatas.get(3).
	 */
	@Override
	public void onBind(RecyclerView.ViewHolder mHolder, int position,
			final ScheduleBeanString.SheduleResponse item) {
		if (mHolder instanceof MyHolder) {
			final MyHolder holder = (MyHolder) mHolder;
			holder.image_sign.setTag(position);
			int sign = Integer.parseInt(String.valueOf(holder.image_sign.getTag()));
			final ScheduleBeanString.SheduleResponse data = mDatas.get(sign);
			// Only the last row shows the bottom spacer view. With five rows, position 4 shows it
			// and positions 0 to 3 hide it.
			if (sign == mDatas.size() - 1) {
				holder.view_bottom.setVisibility(View.VISIBLE);
			} else {
				holder.view_bottom.setVisibility(View.GONE);
			}
			// Holders are recycled, so every panel is reset here before branching. Without the
			// reset, a holder last bound as an approval card would keep its trip panel hidden.
			holder.ll_trip_content.setVisibility(View.VISIBLE);
			holder.rl_approval_content.setVisibility(View.GONE);
			holder.ll_the_recent_trip.setVisibility(View.GONE);
			holder.rl_air.setVisibility(View.VISIBLE);
			holder.rl_hotel.setVisibility(View.GONE);
			String routeType = data.getRouteType();
			// routeType must be non-null because equals is called on it. Value "7" shows the
			// approval card in place of the trip content.
			if (routeType.equals("7")) {
				holder.ll_trip_content.setVisibility(View.GONE);
				holder.rl_approval_content.setVisibility(View.VISIBLE);
				CorpTravelApprovalData corpTravelApprovalData = data.getCorpTravelApprovalData();
				holder.tv_travel_purpose.setText(corpTravelApprovalData.getTravelPurpose());
				holder.tv_approval_city.setText(corpTravelApprovalData.getTravelDeparture() + " → " + corpTravelApprovalData.getTravelDestination());
				// Builds "<start> - <end>  <days>天" from the two mMonthDay results and the day
				// count, so a days value of "3" ends the text with "3天".
				String date = TimeUtils.mMonthDay(corpTravelApprovalData.getTravelStartTime()) + " - " + TimeUtils.mMonthDay(corpTravelApprovalData.getTravelEndTime())
						+ "  " + corpTravelApprovalData.getTravelDays() + "天";
				holder.tv_approval_date.setText(date);
				// Approval text is always set to grey, whatever tripType is.
				holder.tv_travel_purpose.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
				holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
				holder.tv_approval_city.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
				holder.tv_approval_date.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
				List<ScheduleBeanString.SheduleResponse> corpUserRoutesDatas = data.getCorpUserRoutesDatas();
				// When the approval has linked trips, a new nested adapter is built on every bind.
				// The list starts expanded with the "点击收起" label and the up arrow.
				if (corpUserRoutesDatas != null && corpUserRoutesDatas.size() > 0) {
					holder.ll_approval_order.setVisibility(View.VISIBLE);
					TripHistoryOrderAdapter orderAdapter = new TripHistoryOrderAdapter(fragment);
					orderAdapter.setDatas(corpUserRoutesDatas);
					holder.recycler_order.setAdapter(orderAdapter);
					fragment.presenter.initRecycler(holder.recycler_order);
					holder.recycler_order.setVisibility(View.VISIBLE);
					holder.tv_more.setText("点击收起");
					holder.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
				} else {
					holder.ll_approval_order.setVisibility(View.GONE);
				}
				// The toggle reads the current label text to decide its state. "点击查看行程" expands
				// the list, and any other text collapses it, so the first tap after binding
				// collapses the expanded list.
				holder.ll_get_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (holder.tv_more.getText().toString().equals("点击查看行程")) {
							holder.recycler_order.setVisibility(View.VISIBLE);
							holder.tv_more.setText("点击收起");
							holder.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
						} else {
							holder.recycler_order.setVisibility(View.GONE);
							holder.tv_more.setText("点击查看行程");
							holder.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrow);
						}
					}
				});
				// The extra holds the whole row object, not only its CorpTravelApprovalData, under
				// the "corpTravelApprovalData" key.
				holder.rl_approval_content.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(fragment.mContext, BusinessTripApplyActivity.class);
						intent.putExtra("corpTravelApprovalData", data);
						fragment.mContext.startActivity(intent);
					}
				});
			} else {
				// Non-approval rows show the trip panel and hide the car panel by default. The car
				// branch below swaps the two.
				holder.view_rc.setVisibility(View.VISIBLE);
				holder.rl_car_content.setVisibility(View.GONE);
				// getIsShow must be non-null. Only "1" shows the date header, and any other value
				// hides it.
				if (data.getIsShow().equals("1")) {
					holder.rl_head_time.setVisibility(View.VISIBLE);
				} else {
					holder.rl_head_time.setVisibility(View.GONE);
				}
				// Starts as three null entries and is replaced only when a departure date exists.
				// Splitting a "yyyy-MM-dd" value gives parts [yyyy, MM, dd], and the header then
				// reads "MM月dd日".
				String[] sttime = new String[3];
				if (!TextUtils.isEmpty(data.getDepartureDate())) {
					sttime = data.getDepartureDate().split("-");
					holder.tv_head_date.setText(sttime[1] + "月" + sttime[2] + "日");
				}
				// The weekday label is built even when the departure date is empty.
				holder.tv_head_week.setText("周" + DateUtils.getWeek(data.getDepartureDate()));
				if (!TextUtils.isEmpty(data.getCostTime()) && data.getCostTime().contains(":")) {
					costTime = data.getCostTime().split(":");
				}
				if (routeType.equals("2")) {
					holder.view_rc.setVisibility(View.GONE);
					holder.rl_car_content.setVisibility(View.VISIBLE);
					// Car rows require getCarOrderDidiData() to be non-null; a missing channel name
					// reads as a DiDi order.
					CarOrderDidiData carOrderDidiData = data.getCarOrderDidiData();
					holder.tv_channel_name.setText(carOrderDidiData.getChannelName());
					if ("曹操专车".equals(carOrderDidiData.getChannelName())) {
						holder.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);
						String localOrderStatus = carOrderDidiData.getLocalOrderStatus();
						// Status codes 1 to 5 map to fixed labels. Any other code clears the
						// text.
						if (localOrderStatus.equals("1")) {
							holder.tv_car_state.setText("行程中");
						} else if (localOrderStatus.equals("2")) {
							holder.tv_car_state.setText("已完成");
						} else if (localOrderStatus.equals("3")) {
							holder.tv_car_state.setText("待支付");
						} else if (localOrderStatus.equals("4")) {
							holder.tv_car_state.setText("已取消");
						} else if (localOrderStatus.equals("5")) {
							holder.tv_car_state.setText("取消中");
						} else {
							holder.tv_car_state.setText("");
						}
					} else {
						holder.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
						holder.tv_car_state.setText("已完成");
					}
					// The line reads "<request time>  <from>", and " - <to>" is added only when a
					// destination is present. A trip with no destination shows just the time and
					// the start address.
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(TimeUtils.msToTime(carOrderDidiData.getRequestTime()));
					stringBuffer.append("  ");
					stringBuffer.append(carOrderDidiData.getFromAddress());
					if (!TextUtils.isEmpty(carOrderDidiData.getToAddress())) {
						stringBuffer.append(" - ");
						stringBuffer.append(carOrderDidiData.getToAddress());
					}
					holder.tv_car_time_address.setText(stringBuffer.toString());
				} else if (routeType.equals("1")) {
					// A flight title is "<fromCity>-<toCity>", and the content line is the airline
					// short name joined directly to the flight number.
					holder.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
					holder.tv_title.setText(data.getFromCity() + "-"
							+ data.getToCity());
					holder.tv_content.setText(data.getAirlineShortName()
							+ data.getVehicleNumber());
					holder.tv_date.setText(data.getDepartureDate());

					// The terminal is appended with no separator, so an airport name "X" with
					// terminal "T2" shows "XT2".
					if (!TextUtils.isEmpty(data.getDepartureTerminal())) {
						holder.tv_fly_add.setText(data.getDepartureAirportName()
								+ data.getDepartureTerminal());
					} else {
						holder.tv_fly_add.setText(data.getDepartureAirportName());
					}
					// This relies on costTime having been split just above for this same row.
					// "2:35" becomes "2h35m", and a value with no ':' is shown as is.
					if (!TextUtils.isEmpty(data.getCostTime()) && data.getCostTime().contains(":")) {
						holder.tv_train_cost_time.setText(costTime[0] + "h"
								+ costTime[1] + "m");
					} else {
						holder.tv_train_cost_time.setText(data.getCostTime());
					}
					// Train rows hide tv_fly_end, so flights must make it visible again on a
					// recycled holder.
					holder.tv_fly_end.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(data.getDestinationTerminal())) {
						holder.tv_fly_end.setText(data.getDestinationAirportName()
								+ data.getDestinationTerminal());
					} else {
						holder.tv_fly_end
								.setText(data.getDestinationAirportName());
					}
					holder.tv_from_time.setText(data.getDepartureTime());
					holder.tv_end_time.setText(data.getDestinationTime());
					holder.tv_foot_one.setText(data.getSeatName());
					// getMealType must be non-null. "1" shows 含餐, and every other value shows 不含餐.
					String mealType = "";
					if (data.getMealType().equals("1")) {
						mealType = "含餐";
					} else {
						mealType = "不含餐";
					}
					holder.tv_meal_type.setText(mealType);
				} else if (routeType.equals("3")) {
					// Hotel rows swap the flight/train panel for the hotel panel. The check-in
					// text reuses sttime from the departure date.
					holder.rl_hotel.setVisibility(View.VISIBLE);
					holder.rl_air.setVisibility(View.GONE);
					holder.tv_title.setText(data.getAddress());
					// The destination date must split into at least three parts, or reading
					// edtime[2] throws.
					String[] edtime = data.getDestinationDate().split("-");
					holder.tv_hotel_from_time.setText(sttime[1] + "月" + sttime[2]
							+ "日 周" + DateUtils.getWeek(data.getDepartureDate()));
					holder.tv_hotel_end_time.setText(edtime[1] + "月" + edtime[2]
							+ "日 周" + DateUtils.getWeek(data.getDestinationDate()));
					// The cost time is shown as a count with the 晚 suffix, so "2" becomes "2晚".
					holder.tv_hotel_cost_time.setText(data.getCostTime() + "晚");
					holder.tv_room_type.setText(data.getVehicleType() + " "
							+ data.getVehicleNumber());
				} else if (routeType.equals("4")) {
					holder.image_type.setBackgroundResource(R.mipmap.trip_trainticket_arrow);
					// The title uses the departure and destination name fields when a departure
					// name exists, and falls back to the two city names otherwise.
					if (!TextUtils.isEmpty(data.getDepartureAirportName())) {
						holder.tv_title.setText(data.getDepartureAirportName()
								+ "-" + data.getDestinationAirportName());
					} else {
						holder.tv_title
								.setText(data.getFromCity() + "-" + data.getToCity());
					}
					holder.tv_content.setText(data.getVehicleNumber());
					holder.tv_date.setText(data.getDepartureDate());
					if (!TextUtils.isEmpty(data.getCostTime()) && data.getCostTime().contains(":")) {
						holder.tv_train_cost_time.setText(costTime[0] + "h"
								+ costTime[1] + "m");
					} else {
						holder.tv_train_cost_time.setText(data.getCostTime());
					}
					// Train rows reuse the flight panel. tv_fly_add shows the vehicle number, and
					// tv_meal_type shows the seat number.
					holder.tv_fly_add.setText(data.getVehicleNumber());
					holder.tv_fly_end.setVisibility(View.GONE);
					holder.tv_from_time.setText(data.getDepartureTime());
					holder.tv_end_time.setText(data.getDestinationTime());
					holder.tv_foot_one.setText(data.getSeatName());
					holder.tv_meal_type.setText(data.getSeatNumber());
				}
				//是否是历史行程数据
				if (fragment.tripType.equals("2")) {
					// Colors are only ever set to grey here, and no branch sets another color. A
					// holder keeps grey text once this has run on it.
					holder.tv_title.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_fly_add.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_fly_end.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_from_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_train_cost_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_end_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_ruzhu.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_lidian.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_hotel_from_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_hotel_cost_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.tv_hotel_end_time.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
					holder.rl_head_time.setBackgroundResource(R.drawable.four_a0a4a8_shape);
					// Hotel rows set image_type_hotel because their icon lives in the hotel panel,
					// and the other types set image_type.
					if (routeType.equals("1")) {
						holder.image_type.setBackgroundResource(R.mipmap.history__tripair_ticketarrow);
					} else if (routeType.equals("2")) {
						holder.image_type.setBackgroundResource(R.mipmap.stroke_car_gray);
					} else if (routeType.equals("3")) {
						holder.image_type_hotel.setBackgroundResource(R.mipmap.history_trip_hotel);
					} else if (routeType.equals("4")) {
						holder.image_type.setBackgroundResource(R.mipmap.history_trip_train_ticketarrow);
					}
				}
				// A tap opens a type-specific order detail screen when the row was booked by the
				// logged-in user, and the general trip detail screen otherwise. Any exception is
				// only logged.
				holder.view_rc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// This stays true unless the row's bookUserId is non-empty and equals
							// the "userId" saved in preferences.
							boolean mentype = true;
							if (!TextUtils.isEmpty(data.getBookUserId()) && data.getBookUserId().equals(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"))) {
								mentype = false;
							}
							// The "schedulekeysdata" flag is saved as "1" before either kind of
							// screen is opened.
							SharedPreferencesUtils.putOrderData(fragment.mContext, "schedulekeysdata", "1");
							if (mentype == false) {
								// A routeType outside "1" to "4" opens nothing here, though the
								// flag above is still written.
								if (data.getRouteType().equals("1")) {
									BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.MeORDERDET, BaseActivity.ANIM_WX, data);
								} else if (data.getRouteType().equals("2")) {
									BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.CARORDERDETAIL, BaseActivity.ANIM_WX, data);
								} else if (data.getRouteType().equals("3")) {
									BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.HOTELORDERDETALIS, BaseActivity.ANIM_WX, data);
								} else if (data.getRouteType().equals("4")) {
									BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRAINORDERDETAIL, BaseActivity.ANIM_WX, data);
								}
							} else {
								BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRIPDETAIL, BaseActivity.ANIM_WX, data);
							}
						} catch (Exception e) {
							FeibaLog.e(e.getMessage());
						}
					}
				});
				// Tapping a car order opens CarFourthActivity with the order when the channel is
				// "曹操专车". Every other channel opens the DiDi SDK page with an empty parameter map.
				holder.rl_car_content.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CarOrderDidiData carOrderDidiData = data.getCarOrderDidiData();
						if ("曹操专车".equals(carOrderDidiData.getChannelName())) {
							Intent intent = new Intent(fragment.mContext, CarFourthActivity.class);
							intent.putExtra("carOrderDidiData", carOrderDidiData);
							fragment.mContext.startActivity(intent);
						} else {
							DIOpenSDK.showDDPage(fragment.mContext, new HashMap<String, String>());
						}
					}
				});
			}
		}
	}

	/**
	 * Caches each child view of item_schedule_recycler once per holder, so binding does not search
	 * the view tree again.
	 */
	public class MyHolder extends RecyclerView.ViewHolder{
		private RelativeLayout rl_city,view_rc;
		private LinearLayout ll_the_recent_trip,ll_trip_content,ll_approval_content,ll_approval_order,ll_get_more;
		private RelativeLayout rl_head_time, rl_order_detail,rl_air,rl_hotel, rl_foot,rl_approval_content,rl_car_content;
		private RecyclerView recycler_order;
		private TextView tv_head_date, tv_head_week, tv_title, tv_content, tv_date, tv_more,tv_channel_name,
		tv_train_cost_time, tv_fly_add, tv_fly_end, tv_from_time, tv_end_time,tv_order_fly,tv_order_train,
		tv_hotel_from_time, tv_hotel_cost_time, tv_hotel_end_time, tv_room_type, tv_foot_one, tv_meal_type,
		tv_travel_purpose,tv_approval_status,tv_approval_city,tv_approval_date,tv_order_hotel,tv_ruzhu,tv_lidian,
		tv_car_time_address,tv_car_state;
		private View view_bottom;
		private ImageView image_type, image_sign,image_more,image_car_channel,image_type_hotel;

		/**
		 * Each cast assumes the layout declares that id with the matching widget type. A mismatch
		 * throws ClassCastException when the holder is created.
		 */
		public MyHolder(View view) {
			super(view);
			rl_city = (RelativeLayout) view.findViewById(R.id.rl_city);
			view_rc = (RelativeLayout) view.findViewById(R.id.view_rc);
			ll_the_recent_trip = (LinearLayout) view.findViewById(R.id.ll_the_recent_trip);
			rl_approval_content = (RelativeLayout) view.findViewById(R.id.rl_approval_content);
			ll_trip_content = (LinearLayout) view.findViewById(R.id.ll_trip_content);
			ll_approval_content = (LinearLayout) view.findViewById(R.id.ll_approval_content);
			ll_approval_order = (LinearLayout) view.findViewById(R.id.ll_approval_order);
			recycler_order = (RecyclerView) view.findViewById(R.id.recycler_order);
			tv_more = (TextView) view.findViewById(R.id.tv_more);
			image_more = (ImageView) view.findViewById(R.id.image_more);
			ll_get_more = (LinearLayout) view.findViewById(R.id.ll_get_more);
			view_bottom = view.findViewById(R.id.view_bottom);
			rl_head_time = (RelativeLayout) view.findViewById(R.id.rl_head_time);
			tv_head_date = (TextView) view.findViewById(R.id.tv_head_date);
			tv_head_week = (TextView) view.findViewById(R.id.tv_head_week);
			image_sign = (ImageView) view.findViewById(R.id.image_sign);
			image_type = (ImageView) view.findViewById(R.id.image_type);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			rl_order_detail = (RelativeLayout) view.findViewById(R.id.rl_order_detail);
			tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_date = (TextView) view.findViewById(R.id.tv_date);
			tv_train_cost_time = (TextView) view.findViewById(R.id.tv_train_cost_time);
			tv_fly_add = (TextView) view.findViewById(R.id.tv_fly_add);
			tv_fly_end = (TextView) view.findViewById(R.id.tv_fly_end);
			tv_from_time = (TextView) view.findViewById(R.id.tv_from_time);
			tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
			rl_air = (RelativeLayout) view.findViewById(R.id.rl_air);
			rl_hotel = (RelativeLayout) view.findViewById(R.id.rl_hotel);
			rl_foot = (RelativeLayout) view.findViewById(R.id.rl_foot);
			tv_hotel_from_time = (TextView) view.findViewById(R.id.tv_hotel_from_time);
			tv_hotel_cost_time = (TextView) view.findViewById(R.id.tv_hotel_cost_time);
			tv_hotel_end_time = (TextView) view.findViewById(R.id.tv_hotel_end_time);
			tv_room_type = (TextView) view.findViewById(R.id.tv_room_type);
			tv_foot_one = (TextView) view.findViewById(R.id.tv_foot_one);
			tv_meal_type = (TextView) view.findViewById(R.id.tv_meal_type);
			tv_travel_purpose = (TextView) view.findViewById(R.id.tv_travel_purpose);
			tv_approval_status = (TextView) view.findViewById(R.id.tv_approval_status);
			tv_approval_city = (TextView) view.findViewById(R.id.tv_approval_city);
			tv_approval_date = (TextView) view.findViewById(R.id.tv_approval_date);
			tv_order_fly = (TextView) view.findViewById(R.id.tv_order_fly);
			tv_order_train = (TextView) view.findViewById(R.id.tv_order_train);
			tv_order_hotel = (TextView) view.findViewById(R.id.tv_order_hotel);
			rl_car_content = (RelativeLayout) view.findViewById(R.id.rl_car_content);
			image_car_channel = (ImageView) view.findViewById(R.id.image_car_channel);
			tv_channel_name = (TextView) view.findViewById(R.id.tv_channel_name);
			tv_car_time_address = (TextView) view.findViewById(R.id.tv_car_time_address);
			tv_car_state = (TextView) view.findViewById(R.id.tv_car_state);
			tv_ruzhu = (TextView) view.findViewById(R.id.tv_ruzhu);
			tv_lidian = (TextView) view.findViewById(R.id.tv_lidian);
			image_type_hotel = (ImageView) view.findViewById(R.id.image_type_hotel);
		}
	}

}
