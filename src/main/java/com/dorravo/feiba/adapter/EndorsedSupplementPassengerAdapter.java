/*
 * Lists the passengers of one changed flight with their change fee, upgrade fee, service fee and
 * insurance. EndorsedSupplementAdapter builds one for each flight card, and onBind formats each
 * BigDecimal amount from mDatas at the row position.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.FlightChangePassengerList;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class EndorsedSupplementPassengerAdapter extends BaseRecyclerAdapter<FlightChangePassengerList> {

	private View getView;

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endorse_flight_change_passenger,
			parent, false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder cHolder, int position, FlightChangePassengerList clazz) {
		if (cHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder) cHolder;
			// The position goes through the tag and back, so index equals position, and data is
			// read from mDatas at it.
			holder.tv_passenger_name.setTag(Integer.valueOf(position));
			int index = Integer.parseInt(holder.tv_passenger_name.getTag() + "");
			FlightChangePassengerList data = mDatas.get(index);

			holder.tv_passenger_name.setText(data.getPassengerName());
			// compareTo ignores scale, so 0 and 0.00 both count as zero and print ¥0, as does
			// null. Other amounts drop trailing zeros without exponent form; for example, 150.00
			// becomes ¥150 and 12.50 becomes ¥12.5.
			if (data.getChangeTicketFee() != null && data.getChangeTicketFee().compareTo(BigDecimal.ZERO) != 0) {
				holder.tv_endorse_fee.setText("¥" + data.getChangeTicketFee().stripTrailingZeros().toPlainString());
			} else {
				holder.tv_endorse_fee.setText("¥0");
			}
			if (data.getUpgradeFee() != null && data.getUpgradeFee().compareTo(BigDecimal.ZERO) != 0) {
				holder.tv_class_fee.setText("¥" + data.getUpgradeFee().stripTrailingZeros().toPlainString());
			} else {
				holder.tv_class_fee.setText("¥0");
			}
			if (data.getServiceMoney() != null && data.getServiceMoney().compareTo(BigDecimal.ZERO) != 0) {
				holder.tv_service_fee.setText("¥" + data.getServiceMoney().stripTrailingZeros().toPlainString());
			} else {
				holder.tv_service_fee.setText("¥0");
			}
			// Insurance follows the same rule, except that a null or zero amount shows -- instead
			// of ¥0.
			if (data.getInsuranceMoney() != null && data.getInsuranceMoney().compareTo(BigDecimal.ZERO) != 0) {
				holder.tv_ins_fee.setText("¥" + data.getInsuranceMoney().stripTrailingZeros().toPlainString());
			} else {
				holder.tv_ins_fee.setText("--");
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	/**
	 * Holds the five text views of item_endorse_flight_change_passenger, looked up once when the
	 * row is inflated.
	 */
	public class MyHolder extends RecyclerView.ViewHolder {
		public TextView tv_passenger_name;
		public TextView tv_endorse_fee;
		public TextView tv_class_fee;
		public TextView tv_ins_fee;
		public TextView tv_service_fee;

		public MyHolder(View itemView) {
			super(itemView);
			tv_passenger_name = (TextView) itemView.findViewById(R.id.tv_passenger_name);
			tv_endorse_fee = (TextView) itemView.findViewById(R.id.tv_endorse_fee);
			tv_class_fee = (TextView) itemView.findViewById(R.id.tv_class_fee);
			tv_ins_fee = (TextView) itemView.findViewById(R.id.tv_ins_fee);
			tv_service_fee = (TextView) itemView.findViewById(R.id.tv_service_fee);
		}
	}
}
