/*
 * Shows the fare summary rows on the train order form, one per map entry. Each key packs a seat
 * type and a price joined by "-", and each value is the passenger count for that pair. onBind
 * splits the key to print the price on one line and "seat type xN人" on the other.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.Map;

public class TrainOrderWriteDetailAdapter extends BaseRecyclerAdapter<Map.Entry<String, Integer>> {
	/**
	 * The last row inflated by onCreate, replaced on each call.
	 */
	public View getView;
	public TrainOrderWriteFragment fragment;

	public TrainOrderWriteDetailAdapter(TrainOrderWriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_detail, parent, false);
		return new MyHolder(getView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int RealPosition, Map.Entry<String, Integer> data) {
		if (holder instanceof MyHolder) {
			final MyHolder myHolder = (MyHolder) holder;
			// The entry is read from mDatas at RealPosition rather than from the data argument.
			Map.Entry<String, Integer> finalData = mDatas.get(RealPosition);
			// key is "seatType-price", value is the passenger count
			String str[] = finalData.getKey().split("-");
			// For example, key "二等座-553.5" with value 2 shows "¥553.5" and "二等座 x2人". Only the
			// first two parts of the split are used, so text after a second "-" is dropped.
			myHolder.tv_train_money.setText("¥" + str[1]);
			myHolder.tv_person_number.setText(str[0] + " x" + finalData.getValue() + "人");
		}
	}

	public class MyHolder extends RecyclerView.ViewHolder {

		TextView tv_train_money;
		TextView tv_person_number;

		public MyHolder(View itemView) {
			super(itemView);
			tv_train_money = (TextView) itemView.findViewById(R.id.tv_details_train_money);
			tv_person_number = (TextView) itemView.findViewById(R.id.tv_details_person_number);
		}
	}
}
