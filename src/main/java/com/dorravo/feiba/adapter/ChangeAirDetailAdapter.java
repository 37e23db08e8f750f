/*
 * Binds flight cabin offers to RecyclerView rows and starts price verification when a row's order
 * area is tapped. onBind picks each row's price, VIP badge, channel image, cabin, discount and
 * low-stock label from its offer. The refund/change area opens a dialog fed with the presenter
 * view's raw flight-list string and the offer. verification builds a price-verification request,
 * plus nested params, from the offer and switches the price by the saved government flag. It then
 * shows the progress dialog and hands the request to the presenter.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.presenter.ChangeAirDetailPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ChangeAirDetailAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {
	public ChangeAirDetailPresenter presenter;
	/**
	 * Holds only the most recently inflated row view.
	 */
	public View getview;

	public ChangeAirDetailAdapter(ChangeAirDetailPresenter p) {
		presenter = p;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup p, int viewType) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup p, int viewType) {
		getview = LayoutInflater.from(p.getContext()).inflate(R.layout.item_airdetail, p, false);
		return new MyHolder(getview);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int RealPosition, AirDetailsPagerResponse data) {
		if (holder instanceof MyHolder) {
			final MyHolder mHolder = (MyHolder) holder;
			mHolder.airdetail_listprizes.setTag(RealPosition);
			// After this tag round trip, position equals RealPosition, and the offer is read from
			// mDatas at that index.
			final int position = Integer.parseInt(String.valueOf(mHolder.airdetail_listprizes.getTag()));
			final AirDetailsPagerResponse finalData = mDatas.get(position);

			//判断是否显示VIP价格标识
			if (!TextUtils.isEmpty(finalData.getVipIsSelf()) && finalData.getVipIsSelf().equals("1")) {
				if (TextUtils.isEmpty(finalData.getVipCode())) {
					mHolder.image_isvip_price.setVisibility(View.GONE);
				} else {
					mHolder.image_isvip_price.setVisibility(View.VISIBLE);
				}
			} else {
				mHolder.image_isvip_price.setVisibility(View.GONE);
			}
			//监测vip的优惠
			if (!TextUtils.isEmpty(finalData.getVipPrice())) {
				mHolder.airdetail_listprizes.setText(finalData.getVipPrice());
			} else {
				//显示飞机舱位价格
				mHolder.airdetail_listprizes.setText(finalData.getPrice());
			}
			//渠道图片显示
			final String channelId = finalData.getChannelId();
			// The image URL is built from the channel ID, with a query value from
			// TimeUtil.getNowDate(); an empty ID makes no request here.
			if (!TextUtils.isEmpty(channelId)) {
				Picasso.with(presenter.view.mContext).load("http://img.travel-app.example/flight/channel_pic/" + channelId + ".png?v=" + TimeUtil.getNowDate()).into(mHolder.image_ziying);
			}
			// For website sales, a second request targets the same view with the "_1" image and
			// falls back to the website_sell mipmap on error. In Picasso, a later request into a
			// view replaces the earlier one.
			if (!TextUtils.isEmpty(finalData.getIsWebSite()) && finalData.getIsWebSite().equals("1")) {
				Picasso.with(presenter.view.mContext).load("http://img.travel-app.example/flight/channel_pic/" + channelId + "_1.png?v=" + TimeUtil.getNowDate()).error(R.mipmap.website_sell).into(mHolder.image_ziying);
			}

			mHolder.tv_cangwei.setText(finalData.getSeatClassCode() + "舱");
			// Hidden first, so a recycled row shows the badge only when isDynamic is "1".
			mHolder.tv_tehui.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(finalData.getIsDynamic()) && "1".equals(finalData.getIsDynamic())) {
				mHolder.tv_tehui.setVisibility(View.VISIBLE);
			}


			//显示舱位
			mHolder.tv_cangwei.setText(finalData.getSeatClassCode() + "舱");
			//显示折扣
			if (!TextUtils.isEmpty(finalData.getDiscount())) {
				BigDecimal discount = new BigDecimal(finalData.getDiscount());
				// A discount of 1 or more, e.g. "1.00", shows the full-price label, as does an
				// empty discount.
				if (discount.compareTo(BigDecimal.ONE) >= 0) {
					mHolder.tv_discount.setText("全价");
				} else {
					// Discount is a fraction, e.g. 0.75 shows "7.5折". The product is rounded half up
					// to one decimal, e.g. 0.755 shows "7.6折".
					mHolder.tv_discount.setText(discount.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP) + "折");
				}
			} else {
				mHolder.tv_discount.setText("全价");
			}
			//剩余少于9张票时提示剩余票数
			if (Integer.parseInt(finalData.getQuantity()) < 9) {
				mHolder.airdetail_listcounts.setVisibility(View.VISIBLE);
				mHolder.airdetail_listcounts.setText("剩余" + finalData.getQuantity() + "张");
			} else {
				mHolder.airdetail_listcounts.setVisibility(View.GONE);
			}
			mHolder.airdetail_listprizes.setTag(String.valueOf(position));

			mHolder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap builds a new dialog with the full flight-list string and this row's
					// offer.
					EndorseRefundDetailDialog endorseRefundDetailDialog = new EndorseRefundDetailDialog(presenter.view.mContext);
					endorseRefundDetailDialog.setAirListResponseString(presenter.view.airListResponseString);
					endorseRefundDetailDialog.setPagerResponse(finalData);
					endorseRefundDetailDialog.show();
				}
			});
			mHolder.ll_orders.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the channelId captured at bind time along with the offer.
					verification(channelId, finalData);
				}
			});

		}
	}

	/**
	 * Copies IDs, prices and discount from the offer into the request and its nested no-PNR
	 * params. Ticket and purchase prices become BigDecimal only when non-empty, and a non-numeric
	 * string there throws NumberFormatException.
	 */
	private void verification(String channelId, AirDetailsPagerResponse mData) {
		FlightPriceVerificationRequest ver = new FlightPriceVerificationRequest();
		ver.setChannelInfoId(mData.getChannelInfoId());
		ver.setFlightId(mData.getFlightId());
		// This price is overwritten below once the government flag is read.
		ver.setPrice(mData.getPrice());

		ver.setTicketId(mData.getTicketId());
		ver.setChannelId(channelId);
		// Every request is sent with client type "1".
		ver.setClientType("1");
		if (!TextUtils.isEmpty(mData.getTicketPrice())) {
			ver.setTicketPrice(new BigDecimal(mData.getTicketPrice()));
		}
		if (!TextUtils.isEmpty(mData.getPurchasePrice())) {
			ver.setPurchasePrice(new BigDecimal(mData.getPurchasePrice()));
		}
		ver.setDiscount(mData.getDiscount());

		FlightNoPnrPriceVerificationParams param = new FlightNoPnrPriceVerificationParams();
		param.setFlightId(mData.getFlightId());
		param.setTicketId(mData.getTicketId());
		param.setDiscount(mData.getDiscount());
		param.setTicketPrice(mData.getTicketPrice());
		param.setPrice(mData.getPrice());
		param.setAppType(ConfigInterFace.appType);
		// A saved "government" value of "1" marks a government order and sends gpPrice as the
		// request price. Any other value sends the ordinary price and "0".
		if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")) {//1是政务
			param.setIsGovernmentOrder("1");
			ver.setPrice(mData.getGpPrice());
		} else {
			param.setIsGovernmentOrder("0");
			ver.setPrice(mData.getPrice());
		}
		// The nested params are attached only after the flag has set their government field.
		ver.setFlightNoPnrPriceVerificationParams(param);
		//开启progress
		DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
		// The request goes to the presenter both as a GsonTools string and as the object, together
		// with the offer.
		presenter.verification(GsonTools.createGsonString(ver), ver, mData);
	}

	/**
	 * Header holder type; onCreateHead returns null, so the adapter never builds one.
	 */
	class MyHeadHolder extends RecyclerView.ViewHolder {
		public MyHeadHolder(View view) {
			super(view);
		}
	}

	/**
	 * Caches the offer row's views from item_airdetail, with tv_price read from the
	 * tv_market_price ID.
	 */
	class MyHolder extends RecyclerView.ViewHolder {
		private ImageView image_isvip_price, image_ziying;
		private TextView airdetail_backs, airdetail_listcounts, airdetail_listprizes, tv_cangwei, tv_discount, tv_tehui, tv_price;
		private LinearLayout ll_orders;

		public MyHolder(View v) {
			super(v);

			image_isvip_price = (ImageView) v.findViewById(R.id.image_isvip_price);
			image_ziying = (ImageView) v.findViewById(R.id.image_ziying);
			tv_price = (TextView) v.findViewById(R.id.tv_market_price);
			airdetail_backs = (TextView) v.findViewById(R.id.airdetail_backs);
			airdetail_listcounts = (TextView) v.findViewById(R.id.airdetail_listcounts);
			airdetail_listprizes = (TextView) v.findViewById(R.id.airdetail_listprizes);
			ll_orders = (LinearLayout) v.findViewById(R.id.ll_orders);
			tv_discount = (TextView) v.findViewById(R.id.tv_discount);
			tv_cangwei = (TextView) v.findViewById(R.id.tv_cangwei);
			tv_tehui = (TextView) v.findViewById(R.id.tv_tehui);
		}
	}

}
