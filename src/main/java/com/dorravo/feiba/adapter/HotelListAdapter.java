/*
 * Binds hotel search results. Each row shows the name, a percentage review score converted to a
 * five-point figure, the distance text or else the review count, the cover image loaded with
 * Picasso, the address, and the minimum price rounded up to a whole number or a sold-out label.
 * Tapping a row stores the HotelData on the hosting BranchActivity, hides the presenter's map view
 * if one exists, and sends a HOTELDETAILS broadcast. Each non-empty cover URL is also written to
 * shared preferences under the same "imageUrl" key, so the stored value is whichever row was bound
 * last. Exceptions thrown while filling a row are caught and logged.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.presenter.HotelListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelListAdapter extends BaseRecyclerAdapter<HotelData> {

    private HotelListPresenter presenter;
    public List<HotelData> mDataList = new ArrayList<>();
    private View getView;

    public HotelListAdapter(HotelListPresenter hotelListPresenter) {
        presenter = hotelListPresenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int i, HotelData hotelData) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // The position goes into the price view's tag so the click handler can read this
            // holder's latest bound position when it is tapped.
            myHolder.hotel_price.setTag(i);
            final int position = Integer.parseInt(String.valueOf(myHolder.hotel_price.getTag()));
            HotelData mHotelData = mDatas.get(position);
            try {
                myHolder.hotel_name.setText(mHotelData.getHotelName());
                // The score is cleared first so that a recycled row shows no score when this hotel
                // has none.
                myHolder.hotel_score.setText("");
                if (!TextUtils.isEmpty(mHotelData.getReviewScore())) {
                    // percentage score converted to a five-point scale
                    BigDecimal score = new BigDecimal(mHotelData.getReviewScore().replace("%", ""));
                    BigDecimal bigDecimalScore = score.divide(new BigDecimal(20));
                    String plainString = bigDecimalScore.stripTrailingZeros().toPlainString();
                    myHolder.hotel_score.setText(plainString + "分");
                }
                // Distance text takes priority; without it the row falls back to the review count.
                if (!TextUtils.isEmpty(mHotelData.getDistanceInfo())) {
                    myHolder.hotel_comment.setText(mHotelData.getDistanceInfo());
                } else {
                    myHolder.hotel_comment.setText(mHotelData.getReviewCount() + "条好评");
                }

                String mCoverImageUrl = mHotelData.getCoverImageUrl();
                if (mCoverImageUrl != null && mCoverImageUrl.length() > 0) {
                    // Every bind writes to the same key, so the stored URL changes as the list
                    // scrolls.
                    SharedPreferencesUtils.putOrderData(presenter.view.getContext(), "imageUrl", mCoverImageUrl);
                    // The placeholder image shows while loading and the error image on failure;
                    // fit scales the image to the view's size.
                    Picasso.with(presenter.view.getContext()).load(mCoverImageUrl)
                            .placeholder(R.mipmap.hotel_noimage)
                            .error(R.mipmap.hotel_noimage)
                            .fit()
                            .into(myHolder.hotel_image);
                } else {
                    myHolder.hotel_image.setImageResource(R.mipmap.hotel_noimage);
                }

                myHolder.hotel_describe.setText(mHotelData.getAddress());
                // The price sign and price colour are reset on every bind because the sold-out
                // branch below changes them, and a recycled holder would otherwise keep that look.
                myHolder.tv_price_sign.setVisibility(View.VISIBLE);
                myHolder.hotel_price.setTextColor(presenter.view.mContext.getResources().getColor(R.color.logout_normal));
                String minPrice = mHotelData.getMinPrice();
                BigDecimal bigDecimal = new BigDecimal(minPrice);
                // prices with a fractional part are rounded up to the next whole number
                if (minPrice.contains(".")) {
                    BigDecimal decimal = new BigDecimal(bigDecimal.intValue());
                    if (decimal.compareTo(bigDecimal) != 0) {
                        String substring = minPrice.substring(0, minPrice.lastIndexOf("."));
                        int price = Integer.valueOf(substring) + 1;
                        myHolder.hotel_price.setText(price + "");
                    }else{
                        String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                        myHolder.hotel_price.setText(plainString);
                    }
                } else {
                    String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                    myHolder.hotel_price.setText(plainString);
                }
                // For a sold-out hotel the price written above is replaced by the sold-out text,
                // the currency sign is hidden and a different text colour is used.
                if (mHotelData.isSellOut()) {
                    myHolder.tv_price_sign.setVisibility(View.GONE);
                    myHolder.hotel_price.setText("已售完");
                    myHolder.hotel_price.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                }
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the tag at tap time, so the hotel opened is the one this holder
                        // shows now.
                        int position = Integer.parseInt(String.valueOf(myHolder.hotel_price.getTag()));
                        HotelData hotelData = mDatas.get(position);

                        ((BranchActivity) presenter.view.mContext).setHotelData(hotelData);
                        // Hides the map view, when one exists, before moving on to the details
                        // screen.
                        if (presenter.view.mMapView != null)
                            presenter.view.mMapView.setVisibility(View.GONE);
                        presenter.view.sendGoBroadcast(BranchActivity.HOTELDETAILS);
                    }
                });
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView hotel_image;
        private TextView hotel_name, hotel_score, hotel_comment, hotel_price, tv_price_sign, hotel_describe;
        private RelativeLayout rl_item_hotel_list;

        public MyHolder(View view) {
            super(view);
            hotel_image = view.findViewById(R.id.iv_hotel_list_image);
            hotel_name = view.findViewById(R.id.tv_hotel_list_name);
            hotel_score = view.findViewById(R.id.tv_hotel_list_score);
            hotel_comment = view.findViewById(R.id.tv_hotel_list_comment);
            hotel_price = view.findViewById(R.id.tv_hotel_list_price);
            tv_price_sign = view.findViewById(R.id.tv_price_sign);
            hotel_describe = view.findViewById(R.id.tv_hotel_list_describe);
            rl_item_hotel_list = view.findViewById(R.id.rl_item_hotel_list);
        }
    }
}
