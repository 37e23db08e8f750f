/*
 * Adapts a list of train search results for a ListView. Each row shows stations, times, train
 * code, journey length, lowest price, a card-payment icon and a grid of seat types from
 * TrainListSeatAdapter. setData swaps in the results, and getCount reports zero until then.
 * mCurrentItem, set from outside, picks whether departure time or journey length is coloured as
 * highlighted. The isEndorse order preference decides whether trains with no tickets show a
 * no-ticket label instead of the seat grid.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import java.util.List;

public class TrainListAdapter extends BaseAdapter {
	private LayoutInflater li;
	public List<TrainListResponse> data;

	/**
	 * Holds the views of one row; getView creates a new one on each call and does not attach it to
	 * the row.
	 */
	public class ViewHolder {
		private TextView fromStation;
		private TextView arriveStation;
		private TextView fromTime;
		private TextView trainCode;
		private TextView costTime;
		private TextView startTime;
		private TextView endTime;
		private TextView startStation;
		private TextView endStation;
		private ImageView image_card;
		private TextView arriveTime;
		private TextView floorPrice;
		private TextView tv_ticket_num_no;
		private WrapHeightGridView gridview_seating;
	}

	public void setmCurrentItem(int mCurrentItem) {
		this.mCurrentItem = mCurrentItem;
	}

	public int getmCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * Only 1 and 2 change text colours in getView; any other value, 0 included, leaves the
	 * layout's own colours.
	 */
	public int mCurrentItem = 0;

	public void setData(List<TrainListResponse> data) {
		this.data = data;
	}

	private Context context;

	public TrainListAdapter(Context context) {
		this.context = context;
		this.li = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception after inflation is logged and the partly filled row is still returned, so
		// one bad record does not stop the list from drawing.
		try {
			// 每次都重新填充布局，不复用 convertView
			ViewHolder holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_train_list, null);
			holder.fromStation = (TextView) convertView
					.findViewById(R.id.tv_go_city);
			holder.fromTime = (TextView) convertView
					.findViewById(R.id.tv_go_time);
			holder.trainCode = (TextView) convertView
					.findViewById(R.id.tv_serial);
			holder.costTime = (TextView) convertView
					.findViewById(R.id.tv_interval);
			holder.arriveStation = (TextView) convertView
					.findViewById(R.id.tv_arrive_city);
			holder.arriveTime = (TextView) convertView
					.findViewById(R.id.tv_arrive_time);
			holder.floorPrice = (TextView) convertView
					.findViewById(R.id.tv_piice);
			holder.tv_ticket_num_no = (TextView) convertView
					.findViewById(R.id.tv_ticket_num_no);
			holder.gridview_seating = (WrapHeightGridView) convertView
					.findViewById(R.id.gridview_seating);
			holder.image_card = (ImageView) convertView.findViewById(R.id.image_card);

			final TrainListSeatAdapter adapter = new TrainListSeatAdapter(convertView.getContext());

			List<TrainListResponse.TicketType> pplist = data.get(position).getTicketType();
			// Adds up the ticket counts of all seat types, skipping empty counts: counts 5, empty
			// and 0 give 5. A non-numeric count throws and is caught below.
			int ticketNum = 0;
			for (int i=0;i<pplist.size();i++){
				if (!TextUtils.isEmpty(pplist.get(i).getTicketNum())){
					ticketNum += Integer.parseInt(pplist.get(i).getTicketNum());
				}
			}
			// With isEndorse equal to 0, a train with no tickets at all shows the no-ticket label
			// instead of the grid. For any other value the grid is always shown.
			if (SharedPreferencesUtils.getOrderData(context, "isEndorse").equals("0")) {
				if (ticketNum != 0) {
					holder.tv_ticket_num_no.setVisibility(View.GONE);
					holder.gridview_seating.setVisibility(View.VISIBLE);
				} else {
					holder.gridview_seating.setVisibility(View.GONE);
					holder.tv_ticket_num_no.setVisibility(View.VISIBLE);
				}
			}else{
				holder.tv_ticket_num_no.setVisibility(View.GONE);
				holder.gridview_seating.setVisibility(View.VISIBLE);
			}
			adapter.setData(pplist);

			holder.gridview_seating.setAdapter(adapter);
			// The grid is made non-clickable, unpressed and disabled so its seat cells don't react
			// to touches.
			holder.gridview_seating.setClickable(false);
			holder.gridview_seating.setPressed(false);
			holder.gridview_seating.setEnabled(false);

			holder.fromStation.setText(data.get(position).getFromStation());
			holder.arriveStation.setText(data.get(position).getArriveStation());

			holder.fromTime.setText(TimeUtils.msToTime(data.get(position)
					.getFromTime()));
			holder.arriveTime.setText(TimeUtils.msToTime(data.get(position)
					.getArriveTime()));
			holder.trainCode.setText(data.get(position).getTrainCode());
			// The journey length is treated as minutes: 120 shows 2h, 45 shows 45m, 135 shows
			// 2h15m and 0 shows 0h.
			int costTime = Integer.parseInt(data.get(position).getCostTime());
			if (costTime % 60 == 0) {
				holder.costTime.setText((costTime / 60) + "h");
			} else {
				if ((costTime / 60) == 0) {
					holder.costTime.setText((costTime % 60) + "m");
				} else {

					holder.costTime.setText((costTime / 60) + "h"
							+ (costTime % 60) + "m");
				}
			}

			// A floor price of 553.50 shows as 553.5, and 200.00 shows as 200.
			holder.floorPrice.setText(data.get(position).getFloorPrice().stripTrailingZeros().toPlainString());

			if (mCurrentItem == 1) {
				holder.fromTime.setTextColor(context.getResources().getColor(
						R.color.approval_fly));
				holder.costTime.setTextColor(context.getResources().getColor(
						R.color.train_order_reminder));
			} else if (mCurrentItem == 2) {
				holder.costTime.setTextColor(context.getResources().getColor(
						R.color.approval_fly));
				holder.fromTime.setTextColor(context.getResources().getColor(
						R.color.train_list_black));
			}
			//是否支持刷卡
			if (!TextUtils.isEmpty(data.get(position).getIsSupportCard()) && data.get(position).getIsSupportCard().equals("1")){
				//0不支持，1支持
				holder.image_card.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		return convertView;
	}

}
