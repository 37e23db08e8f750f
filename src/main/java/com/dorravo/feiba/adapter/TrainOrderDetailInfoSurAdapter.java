/*
 * Lists the insurance items of a train order with each item's name, unit price and number of
 * copies. The copy count starts from the item's own number and adds one for each entry in the
 * order-wide insurance list that has the same insurance id. setResponse must therefore be called
 * with the order details before rows bind.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class TrainOrderDetailInfoSurAdapter extends BaseRecyclerAdapter<TrainInsurance> {
	/**
	 * Order details whose getOrderInsDatas list is scanned when each row counts matching insurance
	 * ids.
	 */
	private TrainOrderDetailsResponse response;
	private View getView;

	public TrainOrderDetailsResponse getResponse() {
		return response;
	}

	public void setResponse(TrainOrderDetailsResponse response) {
		this.response = response;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_price_detail, parent, false);
		return new MyHolder(getView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TrainInsurance data) {
		if (holder instanceof MyHolder) {
			MyHolder myHolder = (MyHolder) holder;
			myHolder.insu_name.setText(data.getInsuranceName());
			// An empty or zero price shows "0". Otherwise trailing zeros are stripped without
			// scientific notation, so "10.50" becomes "10.5" and "20.00" becomes "20".
			if (!TextUtils.isEmpty(data.getUnitPrice()) && new BigDecimal(data.getUnitPrice()).compareTo(BigDecimal.ZERO) != 0) {
				myHolder.insu_price.setText(new BigDecimal(data.getUnitPrice()).stripTrailingZeros().toPlainString());
			} else {
				myHolder.insu_price.setText("0");
			}
			List<TrainInsurance> insuranceDataList = response.getOrderInsDatas();
			// Worked count: a Number of "1" plus two list entries with the same id gives "x3份".
			int num = Integer.parseInt(data.getNumber());
			for (int i = 0; i < insuranceDataList.size(); i++) {
				// An entry matches only when both ids are non-empty and equal, so items without an
				// id add nothing beyond their own number.
				if (!TextUtils.isEmpty(insuranceDataList.get(i).getInsuranceId()) && !TextUtils.isEmpty(data.getInsuranceId()) && insuranceDataList.get(i).getInsuranceId().equals(data.getInsuranceId())) {
					num++;
				}
			}
			myHolder.insu_count.setText("x" + num + "份");
		}

	}


	class MyHolder extends RecyclerView.ViewHolder {

		private TextView insu_name;
		private TextView insu_price;
		private TextView insu_count;

		public MyHolder(View itemView) {
			super(itemView);
			insu_name = (TextView) itemView.findViewById(R.id.orderwrite_details_accent);
			insu_price = (TextView) itemView.findViewById(R.id.orderwrite_details_prizecounts);
			insu_count = (TextView) itemView.findViewById(R.id.orderwrite_details_acccount);
		}


	}
}
