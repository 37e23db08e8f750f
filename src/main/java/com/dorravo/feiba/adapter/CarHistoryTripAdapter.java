/*
 * Binds car-trip history records to ListView rows. Each row keeps its child views in a ViewHolder
 * stored as the view's tag, so recycled rows skip the lookups. setData must supply the list before
 * the list asks for rows, because the count and item lookups read it directly. getView turns each
 * record's code strings into labels: the pay-type and order-type codes combine into one line,
 * order types 5 and 6 switch the row to the charter layout, and the status code picks both text
 * and color. Tapping a row shows the shared progress dialog and asks the presenter for that
 * order's details.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarHistoryTripResponse;
import com.dorravo.feiba.activity.presenter.CarHistoryTripPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

public class CarHistoryTripAdapter extends BaseAdapter{

	private List<CarHistoryTripResponse.CarHistoryTripBean> data;
	private LayoutInflater    inflater;
	/**
	 * Receives row taps through the click listener set in getView.
	 */
	private CarHistoryTripPresenter presenter;
	private Context context;

	public CarHistoryTripAdapter(Context context, CarHistoryTripPresenter presenter){
		this.inflater  = LayoutInflater.from(context);
		this.context = context;
		this.presenter = presenter;
	}
	/**
	 * Only swaps the list reference; rows redraw when the caller notifies the adapter.
	 */
	public void setData(List<CarHistoryTripResponse.CarHistoryTripBean> data){
		this.data = data;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the ID, so IDs follow list order rather than the order itself.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view ;
		// A null convertView means there is no row to recycle, so a row is inflated and its
		// lookups cached in a new holder; otherwise the holder comes back from the tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
			view=inflater.inflate(R.layout.item_car_history_trip, null);
			viewHolder.tv_pay_type=(TextView) view.findViewById(R.id.tv_pay_type);
			viewHolder.tv_state=(TextView) view.findViewById(R.id.tv_state);
			viewHolder.tv_use_car_time=(TextView) view.findViewById(R.id.tv_use_car_time);
			viewHolder.tv_chartered_bus_time=(TextView) view.findViewById(R.id.tv_chartered_bus_time);
			viewHolder.tv_origin=(TextView) view.findViewById(R.id.tv_origin);
			viewHolder.tv_destination=(TextView) view.findViewById(R.id.tv_destination);
			viewHolder.tv_user_phone=(TextView) view.findViewById(R.id.tv_user_phone);
			viewHolder.ll_baoche=(LinearLayout)view.findViewById(R.id.ll_baoche);
			viewHolder.ll_destination=(LinearLayout)view.findViewById(R.id.ll_destination);
			view.setTag(viewHolder);
		}else {
			view=convertView;
			viewHolder=(ViewHolder)view.getTag();
		}
		String orderPayType  = data.get(position).getOrderPayType();
		String orderType  = data.get(position).getOrderType();
		// The pay-type label comes first, then the bracketed order type. For example, pay type "3"
		// with order type "1" gives "企业预付 [实时]". An unknown code adds nothing.
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(orderPayType)){
			if(orderPayType.equals("1")){
				sb.append("个人现付");
			}else if(orderPayType.equals("2")){
				sb.append("企业垫付");
			}else if(orderPayType.equals("3")){
				sb.append("企业预付");
			}
		}
		if(!TextUtils.isEmpty(orderType)){
			// The destination row is shown up front and is hidden again only by the two charter
			// types below.
			viewHolder.ll_destination.setVisibility(View.VISIBLE);
			if(orderType.equals("1")){
				sb.append(" [实时]");
				viewHolder.ll_baoche.setVisibility(View.GONE);
			}else if(orderType.equals("2")){
				sb.append(" [预约]");
				viewHolder.ll_baoche.setVisibility(View.GONE);
			}else if(orderType.equals("3")){
				sb.append(" [接机]");
				viewHolder.ll_baoche.setVisibility(View.GONE);
			}else if(orderType.equals("4")){
				sb.append(" [送机]");
				viewHolder.ll_baoche.setVisibility(View.GONE);
			}else if(orderType.equals("5")){
				// Types 5 and 6 share the charter bracket and differ only in the package text
				// placed in the charter row.
				sb.append(" [包车]");
                viewHolder.tv_chartered_bus_time.setText("8小时（含100公里）");
				viewHolder.ll_baoche.setVisibility(View.VISIBLE);
				viewHolder.ll_destination.setVisibility(View.GONE);

			}else if(orderType.equals("6")){
				sb.append(" [包车]");
				viewHolder.tv_chartered_bus_time.setText("4小时（含50公里）");
				viewHolder.ll_destination.setVisibility(View.GONE);
				viewHolder.ll_baoche.setVisibility(View.VISIBLE);
			}
		}
		viewHolder.tv_pay_type.setText(sb.toString());

		String orderStatus  = data.get(position).getOrderStatus();
		// Statuses 1 and 3 share one color and 2 and 4 share the gray one; any other code leaves
		// the text as it was.
		if(!TextUtils.isEmpty(orderStatus)){
			if(orderStatus.equals("1")){
				viewHolder.tv_state.setText("行程中");
				viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.train_order_time_table));
			}else if(orderStatus.equals("2")){
				viewHolder.tv_state.setText("已完成");
				viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.title_gray));
			}else if(orderStatus.equals("3")){
				viewHolder.tv_state.setText("待支付");
				viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.train_order_time_table));
			}else if(orderStatus.equals("4")){
				viewHolder.tv_state.setText("已取消");
				viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.title_gray));
			}
		}
		// The create time is converted for display by TimeUtils.msToday.
		String msToToday = TimeUtils.msToday(data.get(position).getCreateTime());
		viewHolder.tv_use_car_time.setText(msToToday);
		viewHolder.tv_origin.setText(data.get(position).getStartName());
		viewHolder.tv_destination.setText(data.get(position).getEndName());
		// Shows the phone, then the name in parentheses; for example, phone "123" and name "A"
		// give "123 (A)".
		viewHolder.tv_user_phone.setText(data.get(position).getPassengerPhone()+ " ("+data.get(position).getPassengerName()+")");
		// A new listener is set on every bind, so a recycled row opens the order at its current
		// position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//打开订单详情
				DialogProgress.getInstance().registDialogProgress(context);
				// The progress dialog is registered before the detail request for this row's order
				// ID.
				presenter.orderDetail(data.get(position).getOrderId());
			}
		});
		return view;
	}

	/**
	 * Caches the row's child views, so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		public TextView tv_use_car_time;
		public TextView tv_state;
		public TextView tv_origin;
		public TextView tv_destination;
		public TextView tv_user_phone;
		public TextView tv_pay_type;
		public TextView tv_chartered_bus_time;
		private LinearLayout ll_baoche, ll_destination;
	}
}
