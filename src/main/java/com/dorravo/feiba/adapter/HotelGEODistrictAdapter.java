/*
 * Binds each DistrictData's location name into the single TextView of R.layout.item_hotel_geo via
 * TextRowAdapter.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;

/**
 * 酒店列表“位置区域”弹窗里的行政区列表，每行一个区名（第一行是“不限”）。
 */
public class HotelGEODistrictAdapter extends TextRowAdapter<HotelGEOBean.DistrictData> {

    public HotelGEODistrictAdapter(Context context) {
        super(context, R.layout.item_hotel_geo, R.id.tv_geo);
    }

    @Override
    protected CharSequence[] getTexts(HotelGEOBean.DistrictData item) {
        return new CharSequence[]{item.getLocationName()};
    }
}
