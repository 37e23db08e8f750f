/*
 * Shows one facility name per grid cell through TextRowAdapter, using the single id
 * R.id.tv_facilities_name.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.R;

/**
 * 酒店设施网格（基础设施、休闲娱乐、酒店服务），每格一个设施名。
 */
public class HotelFacilitiesAdapter extends TextRowAdapter<String> {

    public HotelFacilitiesAdapter(Context context) {
        super(context, R.layout.item_hotel_facilities, R.id.tv_facilities_name);
    }

    @Override
    protected CharSequence[] getTexts(String item) {
        // Leading and trailing whitespace in the facility text is stripped before display.
        return new CharSequence[]{item.trim()};
    }
}
