/*
 * Binds each passenger of a train order into a row showing name, ID document, carriage and seat,
 * ticket pickup number, a per-passenger status label and, for changed tickets, the new ticket's
 * details. The presenter is kept so that its view's mContext can supply colour resources and act
 * as the BranchActivity that receives a tapped passenger. A row whose refund-or-change flag is
 * exactly "1" becomes clickable. The click first stores the passenger on that activity and then
 * asks the view to broadcast the refund/change target. Only the row at position 0 shows the
 * heading text above the list.
 */
package com.dorravo.feiba.adapter;

import android.graphics.Paint;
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
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainOrderDetailPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainOrderDetailCoactAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
	/**
	 * Reached through presenter.view.mContext. The cast in the click handler requires that context
	 * to be a BranchActivity.
	 */
	private TrainOrderDetailPresenter presenter;

	public TrainOrderDetailCoactAdapter(TrainOrderDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_train_order_det_coact, parent, false);
		return new MyHolder(itemView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		// No header holder is built; every row comes from onCreate.
		return null;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TrainOrderPassengerResponse data) {
		if (holder instanceof MyHolder) {
			MyHolder myHolder = (MyHolder) holder;
			myHolder.cardNumber.setVisibility(View.VISIBLE);
			// The position is written to the name view's tag and parsed back, so positionTag
			// always equals RealPosition. The record is then read from mDatas at that index
			// instead of from the data argument.
			myHolder.name.setTag(RealPosition);
			int positionTag = Integer.parseInt(String.valueOf(myHolder.name.getTag()));
			final TrainOrderPassengerResponse finalData = mDatas.get(positionTag);
			// INVISIBLE, not GONE, so rows after the first keep the heading's space and stay
			// aligned.
			if (positionTag == 0){
				myHolder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
			} else {
				myHolder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
			}
			// The arrow shows for any non-empty flag other than "0", but only "1" also gets a
			// click listener below; a null or empty flag hides the arrow.
			if (!TextUtils.isEmpty(finalData.getIsRefundOrChange())){
				if (finalData.getIsRefundOrChange().equals("0")) {
					myHolder.image_arrow_right.setVisibility(View.GONE);
				} else {
					myHolder.image_arrow_right.setVisibility(View.VISIBLE);
				}
			}else{
				myHolder.image_arrow_right.setVisibility(View.GONE);
			}
			//座位类型显示
			String s = finalData.getSeatType();
			// Default label for codes not listed. Codes 0–9 and 20–22 map to their own labels, and
			// "10" maps explicitly to the same label as the default.
			String seatType = "其他";
			switch (s) {
				case "0":
					seatType = "商务座";
					break;
				case "1":
					seatType = "特等座";
					break;
				case "2":
					seatType = "一等座";
					break;
				case "3":
					seatType = "二等座";
					break;
				case "4":
					seatType = "高级软卧";
					break;
				case "5":
					seatType = "软卧";
					break;
				case "6":
					seatType = "硬卧";
					break;
				case "7":
					seatType = "软座";
					break;
				case "8":
					seatType = "硬座";
					break;
				case "9":
					seatType = "无座";
					break;
				case "20":
					seatType = "动卧";
					break;
				case "21":
					seatType = "一等卧";
					break;
				case "22":
					seatType = "二等卧";
					break;
				case "10":
					seatType = "其他";
					break;
			}
			myHolder.name.setText(finalData.getName());
			myHolder.cardNumber.setText(finalData.getIdcardType() +" :  " +finalData.getIdcardCode());
			// Status codes "0" to "8" each set a label. Any other value leaves the text view as it
			// was, which on a recycled holder is the earlier row's text.
			switch (finalData.getStatus()) {
				case "0":
					myHolder.userStatus.setText("预订中");
					break;
				case "1":
					myHolder.userStatus.setText("已出票");
					break;
				case "2":
					myHolder.userStatus.setText("申请退票");
					break;
				case "3":
					myHolder.userStatus.setText("已退票");
					break;
				case "4":
					myHolder.userStatus.setText("申请改签");
					break;
				case "5":
					myHolder.userStatus.setText("已改签");
					break;
				case "6":
					myHolder.userStatus.setText("出票失败");
					break;
				case "7":
					myHolder.userStatus.setText("改签失败");
					break;
				case "8":
					myHolder.userStatus.setText("改签待付款");
					break;
			}
			// The seat row appears only when a carriage number exists. For example, carriage "05",
			// seat "12A" and seat code "3" give "05车厢12A(二等座)".
			if (!TextUtils.isEmpty(finalData.getCarriageNumber())) {
				myHolder.rl_seat_number.setVisibility(View.VISIBLE);
				myHolder.tv_seat_number.setText(finalData.getCarriageNumber() + "车厢" + finalData.getSeatNumber() + "("+seatType+")");
			} else {
				myHolder.rl_seat_number.setVisibility(View.GONE);
			}
			// The pickup-number row is hidden when the railway order number is null or empty.
			if (!TextUtils.isEmpty(finalData.getRailwayOrderNumber())) {
				myHolder.rl_12306_number.setVisibility(View.VISIBLE);
				myHolder.tv_12306_number.setText("取票号"+"    "+finalData.getRailwayOrderNumber());
			} else {
				myHolder.rl_12306_number.setVisibility(View.GONE);
			}
			//改签
			if (finalData.getIsChange().equals("0")) {
				myHolder.rl_endorse_massage.setVisibility(View.GONE);
			} else {
				// Any IsChange value other than "0" shows the change block. It also greys the
				// original seat text and strikes it through, and turns the status text orange.
				myHolder.rl_endorse_massage.setVisibility(View.VISIBLE);
				myHolder.tv_endorse_detail.setText(finalData.getChangeDepict());
				myHolder.tv_endorse_ticket.setText(finalData.getChangeCarriageNumber()+"  "+finalData.getChangeSeatNumber()+"  "+finalData.getChangeSeatType()+"  ¥"+finalData.getChangeOrderPrice());
				myHolder.tv_seat_number.setTextColor(presenter.view.mContext.getResources().getColor(R.color.title_gray));
				// setFlags replaces the paint's whole flag set rather than adding the
				// strike-through to existing flags.
				myHolder.tv_seat_number.getPaint().setFlags(Paint.HINTING_ON | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
				myHolder.userStatus.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
			}
			// The listener is cleared first, so a recycled holder does not keep the click of an
			// earlier refundable row.
			myHolder.itemView.setOnClickListener(null);
			// Only the exact value "1" attaches a click; null, empty, "0" or any other value
			// leaves the row unclickable after the reset above.
			if (!TextUtils.isEmpty(finalData.getIsRefundOrChange())){
				if (finalData.getIsRefundOrChange().equals("1")){
					// The listener captures finalData, so a click sends the record bound here. The
					// record is set on the activity before the broadcast so the screen opened for
					// TRAINREFUNDENDORDE can read it.
					myHolder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((BranchActivity) presenter.view.mContext).setTrainOrderPassengerResponse(finalData);
							presenter.view.sendGoBroadcast(BranchActivity.TRAINREFUNDENDORDE);
						}
					});
				}
			}
		}

	}

	class MyHeadHolder extends RecyclerView.ViewHolder {

		public MyHeadHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Looks up every child view once at creation, so onBind only sets text, visibility and
	 * colours.
	 */
	class MyHolder extends RecyclerView.ViewHolder {

		private TextView name;
		private TextView cardNumber;
		private TextView meorderdet_coacttxt;
		private TextView tv_isemployees;
		private TextView tv_seat_number;
		private TextView userStatus;
		private RelativeLayout rl_seat_number;
		private RelativeLayout rl_12306_number;
		private TextView tv_12306_number;
		private RelativeLayout rl_endorse_massage;
		private TextView tv_endorse_detail;
		private TextView tv_endorse_ticket;
		private ImageView image_arrow_right;

		public MyHolder(View itemView) {
			super(itemView);
			name = ((TextView) itemView.findViewById(R.id.meorderdet_coact_name));
			cardNumber = ((TextView) itemView.findViewById(R.id.meorderdet_phone));
			meorderdet_coacttxt = itemView.findViewById(R.id.meorderdet_coacttxt);
			tv_isemployees = itemView.findViewById(R.id.tv_isemployees);
			tv_seat_number = itemView.findViewById(R.id.tv_seat_number);
			userStatus = itemView.findViewById(R.id.tv_user_status);
			tv_12306_number = itemView.findViewById(R.id.tv_12306_number);
			rl_seat_number = itemView.findViewById(R.id.rl_seat_number);
			rl_12306_number = itemView.findViewById(R.id.rl_12306_number);
			rl_endorse_massage = itemView.findViewById(R.id.rl_endorse_massage);
			tv_endorse_detail = itemView.findViewById(R.id.tv_endorse_detail);
			tv_endorse_ticket = itemView.findViewById(R.id.tv_endorse_ticket);
			image_arrow_right = itemView.findViewById(R.id.image_arrow_right);
		}
	}
}
