/*
 * A ListView adapter for the per-night rates of a hotel order. Each row shows the stay date, that
 * night's cost multiplied by the room count, and the service fee multiplied by the room count. The
 * room count and service fee come from the order details held by the hosting BranchActivity, not
 * from the rate item itself.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;

import java.math.BigDecimal;
import java.util.List;

public class HotelOrderDetailsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<HotelOrderDetailsResponse.Rates> rates;

    public HotelOrderDetailsAdapter(List<HotelOrderDetailsResponse.Rates> rates, Context context) {
        this.rates = rates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null rates list counts as zero rows.
        return rates == null ? 0 : rates.size();
    }

    @Override
    public HotelOrderDetailsResponse.Rates getItem(int position) {
        return rates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the view passed in for reuse is ignored.
        View contentView = inflater.inflate(R.layout.item_popup_reserve_daily_detail, null);
        HotelOrderDetailsResponse.Rates item = getItem(i);
        // The inflated row takes its context from the inflater, so the adapter must be built with
        // a BranchActivity context for this cast to work.
        HotelOrderDetailsResponse mDetailsResponse = ((BranchActivity) contentView.getContext()).getHotelOrderDetailsResponse();

        TextView tv_hotel_room_start_date = contentView.findViewById(R.id.tv_hotel_room_start_date);
        TextView tv_rate_plan_name = contentView.findViewById(R.id.tv_item_rate_plan_name);
        TextView tv_hotel_price = contentView.findViewById(R.id.tv_item_hotel_price);

        tv_hotel_room_start_date.setText(item.getStayDate());
        // For example, a cost of "350.00" with a room count of 2 shows "¥350*2".
        tv_rate_plan_name.setText("¥" + new BigDecimal(item.getCost()).stripTrailingZeros().toPlainString() + "*" + mDetailsResponse.getRoomCount());
        // The service fee is already a BigDecimal, so only trailing zeros are stripped before the
        // room count is appended.
        tv_hotel_price.setText(mDetailsResponse.getServiceFee().stripTrailingZeros().toPlainString() + "*" + mDetailsResponse.getRoomCount());
        return contentView;
    }
}
