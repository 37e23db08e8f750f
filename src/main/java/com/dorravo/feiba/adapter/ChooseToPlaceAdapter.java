/*
 * A TextRowAdapter subclass that shows each ChooseToPlaceBean's name in the first TextView and its
 * address in the second, in constructor id order.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ChooseToPlaceBean;

/**
 * 选择目的地：输入提示的结果，每行显示地点名和地址。
 */
public class ChooseToPlaceAdapter extends TextRowAdapter<ChooseToPlaceBean> {

    public ChooseToPlaceAdapter(Context context) {
        super(context, R.layout.item_choose_to_place, R.id.tv_place_name, R.id.tv_place_address);
    }

    @Override
    protected CharSequence[] getTexts(ChooseToPlaceBean item) {
        return new CharSequence[]{item.getName(), item.getAddress()};
    }
}
