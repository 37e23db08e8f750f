/*
 * Shows the nightly rates of a hotel booking in a ListView, one row per NightlyRatesRespone, with
 * the date, the member price and a fee read from shared preferences. The fragment's roomNum and
 * mContext are read at bind time, so their current values decide whether each value gets a
 * "*roomNum" suffix. Rows reuse convertView through a ViewHolder kept as its tag.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.math.BigDecimal;
import java.util.List;

public class HotelOrderWriteDetailsAdapter extends BaseAdapter{
	
	private List<NightlyRatesRespone> nightlyRates;
	private LayoutInflater inflater;
	private HotelOrderWriteFragment fragment;
	public HotelOrderWriteDetailsAdapter(List<NightlyRatesRespone> nightlyRates,
			Context context, HotelOrderWriteFragment fragment) {
		this.nightlyRates = nightlyRates;
		inflater = LayoutInflater.from(context);
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem is never reached for it.
		return nightlyRates == null ? 0 : nightlyRates.size();
	}

	@Override
	public NightlyRatesRespone getItem(int position) {
		return nightlyRates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == convertView){
			holder = new ViewHolder();
			// Inflating with a null parent means the layout params on the row's root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_popup_reserve_daily_detail, null);
			holder.tv_hotel_room_start_date = (TextView)convertView.findViewById(R.id.tv_hotel_room_start_date);
			holder.tv_item_rate_plan_name = (TextView)convertView.findViewById(R.id.tv_item_rate_plan_name);
			holder.tv_item_hotel_price = (TextView) convertView.findViewById(R.id.tv_item_hotel_price);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		NightlyRatesRespone data = getItem(position);
		// Keeps the first ten characters of the date string; a shorter string throws
		// StringIndexOutOfBoundsException.
		String date = data.getDate().substring(0, 10);
		holder.tv_hotel_room_start_date.setText(date);
		// With one room the values are shown bare; otherwise both get "*" and the room count, e.g.
		// "¥269*2".
		if(fragment.roomNum == 1){
			String priceStr = data.getMemberPrice();
			// A non-numeric price makes new BigDecimal throw NumberFormatException, which is not
			// caught here.
			BigDecimal bigDecimal = new BigDecimal(priceStr);
			if(priceStr.contains(".")){
				BigDecimal b=new BigDecimal(bigDecimal.intValue());
				// compareTo ignores scale, so "268.00" equals 268 and is shown unchanged as
				// ¥268.00, while "268.5" differs and takes the else branch.
				if(b.compareTo(bigDecimal)==0){
					holder.tv_item_rate_plan_name.setText("¥" + priceStr);
				}else{
					// Any fractional part rounds the shown price up: the text before the last dot
					// plus one, e.g. "268.5" becomes ¥269.
					int intPriceParseInt = Integer.valueOf(priceStr.substring(0, priceStr.lastIndexOf(".")));
					holder.tv_item_rate_plan_name.setText("¥" + (intPriceParseInt + 1));
				}
			}else{
				holder.tv_item_rate_plan_name.setText("¥" + priceStr);
			}
			// stripTrailingZeros with toPlainString drops zeros without exponent form, e.g.
			// "20.00" shows as 20 and "100" stays 100.
			holder.tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "hotelFee")).stripTrailingZeros().toPlainString());
		}else{
			String priceStr = data.getMemberPrice();
			BigDecimal bigDecimal = new BigDecimal(priceStr);
			if(priceStr.contains(".")){
				BigDecimal b=new BigDecimal(bigDecimal.intValue());
				if(b.compareTo(bigDecimal)==0){
					holder.tv_item_rate_plan_name.setText("¥" + priceStr + "*" + fragment.roomNum);
				}else{
					int intPriceParseInt = Integer.valueOf(priceStr.substring(0, priceStr.lastIndexOf(".")));
					holder.tv_item_rate_plan_name.setText("¥" + (intPriceParseInt + 1) + "*" + fragment.roomNum);
				}
			}else{
				holder.tv_item_rate_plan_name.setText("¥" + priceStr + "*" + fragment.roomNum);
			}
			holder.tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "hotelFee")).stripTrailingZeros().toPlainString() + "*" + fragment.roomNum);
		}
		return convertView;
	}
	/**
	 * Caches the three TextViews of a row so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		private TextView tv_hotel_room_start_date;
		private TextView tv_item_hotel_price;
		private TextView tv_item_rate_plan_name;
	}

}
