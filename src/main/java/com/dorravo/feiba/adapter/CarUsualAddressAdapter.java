/*
 * A TextRowAdapter subclass: each CarUsualAddressBean gives two texts, its address and its address
 * detail, in the order of the two TextView ids.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;

/**
 * 用车的历史常用地址，每行显示地址名和详细地址。
 */
public class CarUsualAddressAdapter extends TextRowAdapter<CarUsualAddressBean> {

    public CarUsualAddressAdapter(Context context) {
        super(context, R.layout.item_car_usual_address, R.id.tv_usual_address, R.id.tv_usual_address_detail);
    }

    @Override
    protected CharSequence[] getTexts(CarUsualAddressBean item) {
        return new CharSequence[]{item.getAddress(), item.getAddressDetail()};
    }
}
