/*
 * Shows each service's name as one text row of a RecyclerView.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.fragment.presenter.HotelListPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelServiceAdapter extends BaseRecyclerAdapter<HotelServiceBean> {


    public HotelListPresenter presenter;
    public View getView;

    public HotelServiceAdapter(HotelListPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_geo, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is built.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, HotelServiceBean data) {

        // The cast has no instanceof check, so every view type must come from onCreate.
        final MyHolder holderss = (MyHolder) holder;
        // The tag round-trip gives back RealPosition, and the row is read from mDatas rather than
        // from the data argument.
        holderss.text.setTag(RealPosition);
        String s = String.valueOf(holderss.text.getTag());
        int realPosition = Integer.parseInt(s);
        final HotelServiceBean orderServiceInvoiceBean = mDatas.get(realPosition);
        holderss.text.setText(orderServiceInvoiceBean.getServiceName());


    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView text;



        public MyHolder(View itemView) {
            super(itemView);

            text = (TextView) itemView.findViewById(R.id.tv_geo);

        }
    }

}
