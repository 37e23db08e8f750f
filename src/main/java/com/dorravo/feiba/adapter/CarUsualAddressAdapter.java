package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车的历史常用地址，每行显示地址名和详细地址。
 */
public class CarUsualAddressAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<CarUsualAddressBean> addressList = new ArrayList<>();

    public CarUsualAddressAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<CarUsualAddressBean> addressList) {
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_usual_address, parent, false);
            holder = new ViewHolder();
            holder.tv_usual_address = (TextView) convertView.findViewById(R.id.tv_usual_address);
            holder.tv_usual_address_detail = (TextView) convertView.findViewById(R.id.tv_usual_address_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarUsualAddressBean bean = addressList.get(position);
        holder.tv_usual_address.setText(bean.getAddress());
        holder.tv_usual_address_detail.setText(bean.getAddressDetail());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_usual_address;
        TextView tv_usual_address_detail;
    }
}
