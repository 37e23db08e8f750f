/*
 * Lists the guests of a hotel booking on an approval detail screen. Each row shows the guest's
 * name and, for ID card types 1 to 9, the matching document label followed by the card code. The
 * 入住人 heading is visible only on the first row; later rows hide it but keep its space.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ApprovalDetailsHotelPassengersAdapter extends BaseRecyclerAdapter<ApprovalListDetailsResponse.HotelDetail.CustomerInfo> {
    public ApprovalListDetailsPresenter presenter;

    public ApprovalDetailsHotelPassengersAdapter( ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_passenger, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ApprovalListDetailsResponse.HotelDetail.CustomerInfo data) {
        if (holder instanceof MyHolder) {
            final MyHolder mHolder = (MyHolder) holder;
            mHolder.name.setTag(position);
            // realPosition always equals position, because the tag is set on the line before.
            int realPosition = Integer.parseInt(String.valueOf(mHolder.name.getTag()));
            final ApprovalListDetailsResponse.HotelDetail.CustomerInfo finalData = mDatas.get(realPosition);
            // Both branches set the visibility because holders are reused across positions;
            // INVISIBLE rather than GONE keeps the heading's width in later rows.
            if (realPosition != 0) {
                mHolder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else {
                mHolder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            // The heading text is set on every row, even on rows where it is hidden.
            mHolder.meorderdet_coacttxt.setText("入住人");
            mHolder.name.setText(finalData.getName());
            // space holds the ID card type code that the chain below compares.
            String space = finalData.getIdcardType();
            // Card types 1 to 9 get a prefix. An empty or unknown type leaves the text empty.
            mHolder.cardNumber.setText("");
            if (!TextUtils.isEmpty(space)) {
                // Example: type 2 with code E12345678 shows 护照:E12345678, with the label and the
                // code joined by a colon and no space.
                if (space.equals("1")) {
                    mHolder.cardNumber.setText("身份证:" + finalData.getIdcardCode());
                } else if (space.equals("2")) {
                    mHolder.cardNumber.setText("护照:" + finalData.getIdcardCode());
                } else if (space.equals("3")) {
                    mHolder.cardNumber.setText("军官证:" + finalData.getIdcardCode());
                } else if (space.equals("4")) {
                    mHolder.cardNumber.setText("港澳通行证:" + finalData.getIdcardCode());
                } else if (space.equals("5")) {
                    mHolder.cardNumber.setText("台湾居民来往大陆通行证:" + finalData.getIdcardCode());
                } else if (space.equals("6")) {
                    mHolder.cardNumber.setText("其他:" + finalData.getIdcardCode());
                } else if (space.equals("7")) {
                    mHolder.cardNumber.setText("港澳台居民居住证:" + finalData.getIdcardCode());
                } else if (space.equals("8")) {
                    mHolder.cardNumber.setText("外国人永久居留身份证:" + finalData.getIdcardCode());
                } else if (space.equals("9")) {
                    mHolder.cardNumber.setText("港澳居民来往内地通行证:" + finalData.getIdcardCode());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView cardNumber;
        private TextView meorderdet_coacttxt;

        public MyHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.meorderdet_coact_name);
            cardNumber = (TextView) view.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView) view.findViewById(R.id.meorderdet_coacttxt);
        }
    }

}
