/*
 * Fills the passenger rows of an international order detail, each showing a name and a "document
 * type + number" line. onBind reads the entry from mDatas at the index given by the type argument,
 * not from the passengerInfo parameter. The label view is shown only on the first row and kept
 * invisible on the others. Numeric document-type codes are turned into Chinese names before being
 * joined with the document number.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.InternationalOrderDetailResponse;
import com.dorravo.feiba.fragment.presenter.InternationalOrderDetailPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * @scene 用于展示国际机票订单详情
 */

public class InternationalPassengerAdapter extends BaseRecyclerAdapter<InternationalOrderDetailResponse.PassengerInfo> {

    public InternationalOrderDetailPresenter presenter;

    public InternationalPassengerAdapter(InternationalOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_international_detail_passenger, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int type, InternationalOrderDetailResponse.PassengerInfo passengerInfo) {

        if (holder instanceof MyHolder) {
            MyHolder myholder = (MyHolder) holder;
            // The number line is made visible on every bind, so a recycled row always starts
            // visible.
            myholder.cardNumber.setVisibility(View.VISIBLE);
            // The type argument is stored as a tag on the name view and parsed back to serve as
            // the mDatas index.
            myholder.name.setTag(type);

            InternationalOrderDetailResponse.PassengerInfo data = mDatas.get(Integer.parseInt(String.valueOf(myholder.name.getTag())));
            // Only index 0 shows the label; later rows use INVISIBLE rather than GONE, so the
            // label's space is kept and rows share one layout.
            if (Integer.parseInt(String.valueOf(myholder.name.getTag())) != 0) {
                myholder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else {
                myholder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            myholder.name.setText(data.getName());
            // A null card type is treated as empty before the switch below.
            String certificateType = data.getIdcardType() == null ? "" : data.getIdcardType();
            // Codes "1" to "9" are replaced with names; any other value passes through as it is,
            // so "" from a null type gives a line starting with a space, and "10" shows as "10"
            // plus the number.
            switch (certificateType) {
                case "1":
                    certificateType = "身份证";
                    break;
                case "2":
                    certificateType = "护照";
                    break;
                case "3":
                    certificateType = "军官证";
                    break;
                case "4":
                    certificateType = "港澳通行证";
                    break;
                case "5":
                    certificateType = "台湾居民来往大陆通行证";
                    break;
                case "6":
                    certificateType = "其他";
                    break;
                case "7":
                    certificateType = "港澳台居民居住证";
                    break;
                case "8":
                    certificateType = "外国人永久居留身份证";
                    break;
                case "9":
                    certificateType = "港澳居民来往内地通行证";
                    break;
            }
            // For example type "2" with code "E123" shows "护照 E123"; a null code is appended as
            // the text "null" by string concatenation.
            myholder.cardNumber.setText(certificateType + " " + data.getIdcardCode());
        }
    }

    /**
     * Looks up the three row views once per holder.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView cardNumber;
        private TextView meorderdet_coacttxt;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            cardNumber = (TextView) itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
        }
    }
}
