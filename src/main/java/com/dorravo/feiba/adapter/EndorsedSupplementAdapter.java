/*
 * Shows each flight of a change order as a card with flight number, plane type, cabin, times,
 * airports, flight duration and code-share details. Each card holds a nested list of that flight's
 * passengers and their change fees. onCreate inflates item_endorse_change_flight_detail into
 * MyHolder, and onBind reads the ChangeFlightDetail from mDatas and sets the stop icon. For
 * flights with a stop, onBind also sets a click that opens CityStopingDialog. The nested list gets
 * a fresh EndorsedSupplementPassengerAdapter on each bind, after the fragment's presenter is given
 * the nested RecyclerView.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeFlightDetail;
import com.dorravo.feiba.fragment.model.bean.FlightChangePassengerList;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class EndorsedSupplementAdapter extends BaseRecyclerAdapter<ChangeFlightDetail> {
	/**
	 * Supplies mContext for the stop dialog and presenter for setting up each nested passenger
	 * list.
	 */
	private EndorsedSupplementFragment fragment;

	public EndorsedSupplementAdapter(EndorsedSupplementFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private View getView;

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endorse_change_flight_detail,
			parent, false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder cHolder, int position, ChangeFlightDetail clazz) {

		if (cHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder) cHolder;
			// The boxed position is stored as the tag and parsed back, so index equals position.
			holder.orderwrite_flightNumber.setTag(Integer.valueOf(position));
			int index = Integer.parseInt(holder.orderwrite_flightNumber.getTag() + "");
			ChangeFlightDetail item = mDatas.get(index);

			// getIsStop must not return null, because equals is called on it. Values other than
			// "0" and "1" leave the icon and click listener as the recycled holder had them.
			if (item.getIsStop().equals("0")) {//未经停
				holder.head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
			} else if (item.getIsStop().equals("1")) {//已经停
				holder.head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
				// The listener captures this row's item, so the dialog asks for stop data by that
				// flight's getRedisFlightId. The "0" branch neither sets nor removes a listener.
				holder.airdetail_midlay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//弹框显示经停信息
						new CityStopingDialog(fragment.mContext, null, true, item.getRedisFlightId()).show();
					}
				});
			}

			// The flight label is the airline short name directly followed by the flight number;
			// for example, "XX" and "123" give "XX123".
			holder.orderwrite_flightNumber.setText(item.getAirlineShortName() + item.getFlightNumber());
			holder.orderwrite_planeType.setText(item.getPlaneType());

			holder.orderwrite_seattype.setText(item.getSeatClassName());
			holder.airdetail_timestart.setText(TimeUtils.subTime(item.getDepartureTime()));
			holder.airdetail_spacestart.setText(item.getDepartureAirportName());
			holder.airdetail_longsday.setText(item.getFlyTime());
			// The meal row is hidden on every bind, whatever the flight data.
			holder.ll_meal_type.setVisibility(View.GONE);

			//共享航班是否显示
			if (item.getIsShare().equals("1")) {//共享
				String gx = item.getMainAirlineShortName();
				holder.share_to_company.setText(gx + item.getMainFlightNumber());
				holder.orderwrite_share_ll.setVisibility(View.VISIBLE);
			} else {//非共享
				holder.orderwrite_share_ll.setVisibility(View.GONE);
			}

			holder.airdetail_timend.setText(TimeUtils.subTime(item.getDestinationTime()));
			holder.airdetail_spacend.setText(item.getDestinationAirportName());

			// A new passenger adapter is created on each bind and replaces the nested list's
			// previous one, so every rebind rebuilds the passenger rows from this flight's list.
			List<FlightChangePassengerList> fcpl = item.getFlightChangePassengerList();
			EndorsedSupplementPassengerAdapter esa = new EndorsedSupplementPassengerAdapter();
			// The presenter is handed the nested RecyclerView before the adapter carrying the
			// passenger data is attached.
			fragment.presenter.initDetailRecycler(holder.recycler_passenger);
			esa.setDatas(fcpl);
			holder.recycler_passenger.setAdapter(esa);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	public class MyHolder extends RecyclerView.ViewHolder {
		private ImageView image_fly_sign;
		private TextView orderwrite_flightNumber;
		private TextView orderwrite_planeType;
		private TextView orderwrite_seattype;
		private TextView airdetail_timestart;
		private TextView airdetail_spacestart;
		private TextView airdetail_timend;
		private TextView airdetail_spacend;
		private ImageView head_airdetail_stop_icon;
		private TextView airdetail_longsday;
		private LinearLayout airdetail_midlay;
		private TextView share_to_company;
		private LinearLayout orderwrite_share_ll;
		private RecyclerView recycler_passenger;
		private LinearLayout ll_meal_type;

		public MyHolder(View itemView) {
			super(itemView);
			image_fly_sign = (ImageView) itemView.findViewById(R.id.image_fly_sign);
			orderwrite_flightNumber = (TextView) itemView.findViewById(R.id.orderwrite_flightNumber);
			orderwrite_planeType = (TextView) itemView.findViewById(R.id.orderwrite_planeType);
			orderwrite_seattype = (TextView) itemView.findViewById(R.id.orderwrite_seattype);
			airdetail_timestart = (TextView) itemView.findViewById(R.id.airdetail_timestart);
			airdetail_spacestart = (TextView) itemView.findViewById(R.id.airdetail_spacestart);
			airdetail_timend = (TextView) itemView.findViewById(R.id.airdetail_timend);
			airdetail_spacend = (TextView) itemView.findViewById(R.id.airdetail_spacend);
			head_airdetail_stop_icon = (ImageView) itemView.findViewById(R.id.head_airdetail_stop_icon);
			airdetail_longsday = (TextView) itemView.findViewById(R.id.airdetail_longsday);
			airdetail_midlay = (LinearLayout) itemView.findViewById(R.id.airdetail_midlay);
			orderwrite_share_ll = (LinearLayout) itemView.findViewById(R.id.orderwrite_share_ll);
			share_to_company = (TextView) itemView.findViewById(R.id.share_to_company);
			recycler_passenger = (RecyclerView) itemView.findViewById(R.id.recycler_passenger);
			ll_meal_type = (LinearLayout) itemView.findViewById(R.id.ll_meal_type);
		}
	}
}
