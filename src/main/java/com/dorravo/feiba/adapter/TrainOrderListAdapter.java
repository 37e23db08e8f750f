/*
 * Fills each row of the train order list with departure and arrival city, passenger name, a
 * departure date formatted by TimeUtils.msTodate, train number, a status label and the amount
 * actually paid. Tapping a row stores that order on the BranchActivity reached through the
 * presenter's view context and then broadcasts TRAINORDERDETAIL. The store comes first, so the
 * detail screen opens with its order already set.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.TrainOrderPagerListPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainOrderListAdapter extends BaseRecyclerAdapter<TrainOrderListResponseBean> {
	/**
	 * Holds the most recently inflated row; each onCreate overwrites it.
	 */
	private View getView;
	private TrainOrderPagerListPresenter presenter;


	public TrainOrderListAdapter(TrainOrderPagerListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_train_order_list, parent, false);
		return new MyHolder(getView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder,final int RealPosition, TrainOrderListResponseBean data) {
		// This cast has no instanceof check, unlike the other adapters; it relies on holders
		// coming from onCreate.
		final MyHolder myHolder = (MyHolder) holder;
		// The record is read from mDatas at RealPosition rather than taken from the data argument.
		final TrainOrderListResponseBean finalData = mDatas.get(RealPosition);
		myHolder.cityFrom.setText(finalData.getFromCity());
		myHolder.cityTo.setText(finalData.getToCity());
		myHolder.username.setText(finalData.getPassengerName());
		myHolder.date.setText(TimeUtils.msTodate(finalData.getFromTime()));
		myHolder.serialNumber.setText(finalData.getTrainNumber());
		String orderStatus = finalData.getOrderStatus();

		// Order status codes "0" to "14" each set a label. An unlisted code leaves the state text
		// unchanged, so a recycled row keeps its earlier label.
		switch (orderStatus) {
			//待付款
			case "0":
				myHolder.state.setText("待付款");
				break;
			//已支付
			case "1":
				myHolder.state.setText("已支付");
				break;
			//已取消
			case "2":
				myHolder.state.setText("已取消");
				break;
			//出票中
			case "3":
				myHolder.state.setText("出票中");
				break;
			//已完成
			case "4":
				myHolder.state.setText("已完成");
				break;
			//出票失败
			case "5":
				myHolder.state.setText("出票失败");
				break;
			//改签中
			case "6":
				myHolder.state.setText("改签中");
				break;
			//已改签
			case "7":
				myHolder.state.setText("已改签");
				break;
			//退票中
			case "8":
				myHolder.state.setText("退票中");
				break;
			//已退票
			case "9":
				myHolder.state.setText("已退票");
				break;
			//部分退改
			case "10":
				myHolder.state.setText("部分退改");
				break;
			//退改失败
			case "11":
				myHolder.state.setText("退改失败");
				break;
			//部分出票
			case "12":
				myHolder.state.setText("部分出票");
				break;
			//退改中
			case "13":
				myHolder.state.setText("退改中");
				break;
			//已完成(导入订单)
			case "14":
				myHolder.state.setText("已完成(导入订单)");
				break;

		}
		// A null or zero amount shows "0"; otherwise trailing zeros are stripped, so 128.50 shows
		// "128.5" and 100.00 shows "100".
		if (finalData.getActualPay() != null && finalData.getActualPay().compareTo(BigDecimal.ZERO) != 0) {
			myHolder.price.setText(finalData.getActualPay().stripTrailingZeros().toPlainString());
		}else {
			myHolder.price.setText("0");
		}
		// Every bind installs a new listener, replacing the one left by the row this holder showed
		// before.
		myHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order is looked up again at click time using the position captured at bind
				// time, so it reflects whatever mDatas holds at that index when tapped.
				TrainOrderListResponseBean trainOrderSearvhBean = mDatas.get(RealPosition);
                ((BranchActivity) presenter.view.mContext).setTrainOrderListResponseBean(trainOrderSearvhBean);
                presenter.view.sendGoBroadcast(BranchActivity.TRAINORDERDETAIL);
			}
		});
	}
	/**
	 * Finds the seven text views once per inflated row so that binding only sets text.
	 */
	public class MyHolder extends RecyclerView.ViewHolder {

		TextView cityFrom;
		TextView cityTo;
		TextView date;
		TextView username;
		TextView state;
		TextView price;
		TextView serialNumber;

		public MyHolder(View itemView) {
			super(itemView);
			cityFrom = (TextView) itemView.findViewById(R.id.item_orderlist_cityform);
			cityTo = (TextView) itemView.findViewById(R.id.item_orderlist_cityarrive);
			date = (TextView) itemView.findViewById(R.id.item_order_list_date);
			username = (TextView) itemView.findViewById(R.id.item_order_list_username);
			state = (TextView) itemView.findViewById(R.id.item_order_list_state);
			price = (TextView) itemView.findViewById(R.id.item_order_list_price);
			serialNumber = (TextView) itemView.findViewById(R.id.item_orderlist_serial_number);
		}

	}
}
