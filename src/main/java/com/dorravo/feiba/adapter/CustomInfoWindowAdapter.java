/*
 * Supplies the custom AMap info window for a hotel marker, filling a name and an address from the
 * object attached to the marker. The stored "OnClickType" value selects the object's type: "0"
 * means HotelData, and anything else means HotelDetailsBean.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;

    public CustomInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with a null parent, so a new detached view is built on each call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_window, null);
        // 设置窗口的内容
        setViewContent(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a view, this method supplies no contents.
        return null; // 返回 null 表示使用默认的样式
    }

    private void setViewContent(Marker marker, View view) {
        TextView nameTextView = (TextView) view.findViewById(R.id.tv_name);
        TextView addressTextView = (TextView) view.findViewById(R.id.tv_address);

        // The cast must match the object that was set on the marker; a mismatch throws
        // ClassCastException.
        if(SharedPreferencesUtils.getOrderData(context,"OnClickType").equals("0")){
            HotelData hotelData_maker = (HotelData) marker.getObject();
            nameTextView.setText(hotelData_maker.getHotelName());
            addressTextView.setText(hotelData_maker.getAddress());
        }else{
            HotelDetailsBean hotelData_maker = (HotelDetailsBean) marker.getObject();
            nameTextView.setText(hotelData_maker.getHotelName());
            addressTextView.setText(hotelData_maker.getAddress());
        }
    }
}
