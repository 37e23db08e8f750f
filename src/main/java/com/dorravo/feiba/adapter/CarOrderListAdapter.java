/*
 * Binds car orders from the inherited mDatas list to RecyclerView rows, with no header row. Each
 * bind fills in the time, addresses, amount and channel. For one channel name it also sets that
 * channel's logo and a status text. Any exception during binding is logged rather than thrown. A
 * row tap stores the order on the hosting BranchActivity, then either opens CarFourthActivity with
 * the order for that channel or sends the order-detail broadcast through the presenter's view.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.presenter.CarOrderListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class CarOrderListAdapter extends BaseRecyclerAdapter<CarOrderDidiData> {
	public CarOrderListPresenter presenter;
	/**
	 * Holds only the most recently inflated row view.
	 */
	private View getView;

	public CarOrderListAdapter(CarOrderListPresenter p) {
		presenter = p;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup p, int viewType) {
		// Returning null means this adapter supplies no header holder.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup p, int viewType) {
		// Inflating with the RecyclerView as parent but not attached gives correct layout params
		// while leaving the adding to the RecyclerView.
		getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_car_order_list, p, false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int RealPosition, final CarOrderDidiData data) {
		try {
			if (holder instanceof MyHolder) {
				MyHolder mHolder = (MyHolder) holder;
				mHolder.tv_car_state.setTag(RealPosition);
				// After this tag round trip, position equals RealPosition, and the row data is
				// read from mDatas at that index.
				final int position = Integer.parseInt(String.valueOf(mHolder.tv_car_state.getTag()));
				final CarOrderDidiData finalData = mDatas.get(position);
				//创建时间
				mHolder.tv_car_date_time.setText(TimeUtils.msToday(finalData.getRequestTime()));
				if (!TextUtils.isEmpty(finalData.getFromAddress())) {
					mHolder.tv_start_address.setText(finalData.getFromAddress());
				}
				if (!TextUtils.isEmpty(finalData.getToAddress())) {
					mHolder.tv_end_address.setText(finalData.getToAddress());
				}
				// A null or zero amount shows "0". Otherwise trailing zeros are stripped in plain
				// notation, e.g. 25.50 shows "25.5" and 100.00 shows "100" rather than "1E+2".
				if (finalData.getTotalAmount() != null && finalData.getTotalAmount().compareTo(BigDecimal.ZERO) != 0) {
					mHolder.tv_pay_money.setText(finalData.getTotalAmount().stripTrailingZeros().toPlainString());
				} else {
					mHolder.tv_pay_money.setText("0");
				}

				// Cleared first because a recycled holder may still carry an earlier row's status.
				mHolder.tv_car_state.setText("");
				//设置滴滴、曹操logo
				if (!TextUtils.isEmpty(finalData.getChannelName())) {
					mHolder.tv_distributors_name.setText(finalData.getChannelName());
					// Only this channel sets a status text, and only for "2" and "3". Other rows
					// show no status text.
					if (finalData.getChannelName().equals("曹操专车")) {
						mHolder.image_didi_small.setBackgroundResource(R.mipmap.caocao_small);
						String localOrderStatus = finalData.getLocalOrderStatus();
						if(!TextUtils.isEmpty(localOrderStatus)){
							if(localOrderStatus.equals("2")){
								mHolder.tv_car_state.setText("已完成");
							}else if(localOrderStatus.equals("3")){
								mHolder.tv_car_state.setText("待支付");
							}
						}

					} else {
						mHolder.image_didi_small.setBackgroundResource(R.mipmap.didi_small);
					}
				}

				// The listener captures finalData, so a tap acts on the order bound here. The tap
				// casts the presenter's context to BranchActivity, so the host must be one.
				mHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((BranchActivity) presenter.view.mContext).setCarOrderDidiData(finalData);
                        // A null channel name takes the non-caocao branch.
                        if ("曹操专车".equals(finalData.getChannelName())) {
                            Intent intent = new Intent(presenter.view.mContext, CarFourthActivity.class);
                            intent.putExtra("carOrderCaocaoData", finalData);
                            presenter.view.mContext.startActivity(intent);
                        } else {
                            // The order was already stored on the activity above; the broadcast
                            // passes only BranchActivity.CARORDERDETAIL.
                            presenter.view.sendGoBroadcast(BranchActivity.CARORDERDETAIL);
                        }


					}
				});

			}
		} catch (Exception e) {
			// Only the message is logged, so a row that fails mid-bind keeps whatever was set
			// before the failure.
			FeibaLog.e(e.getMessage());
		}

	}

	/**
	 * Row views looked up once per inflated item layout.
	 */
	public class MyHolder extends RecyclerView.ViewHolder {
		public TextView tv_car_date_time, tv_start_address, tv_end_address;

		public TextView tv_pay_money, tv_car_state, tv_distributors_name;

		private ImageView image_didi_small;

		public MyHolder(View v) {
			super(v);
			tv_car_date_time = (TextView) v.findViewById(R.id.tv_car_date_time);
			tv_start_address = (TextView) v.findViewById(R.id.tv_start_address);
			tv_end_address = (TextView) v.findViewById(R.id.tv_end_address);
			tv_pay_money = (TextView) v.findViewById(R.id.tv_pay_money);
			tv_car_state = (TextView) v.findViewById(R.id.tv_car_state);
			tv_distributors_name = (TextView) v.findViewById(R.id.tv_distributors_name);
			image_didi_small = (ImageView) v.findViewById(R.id.image_didi_small);
		}
	}

}
