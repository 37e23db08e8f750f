/*
 * Binds hotel rows into the same item layout as the hotel list, with name, distance text or review
 * count, score, cover image, address and a rounded-up minimum price. Unlike the list adapter, it
 * writes the score as the raw quotient without stripping zeros and with no suffix, and it has no
 * sold-out handling or price-sign view. A tap follows the same flow: the HotelData is stored on
 * BranchActivity, the presenter's map view is hidden if present, and a HOTELDETAILS broadcast is
 * sent. The cover URL is written to shared preferences under "imageUrl" on every bind. Binding
 * errors are caught and logged.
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

public class HotelMapDetailAdapter extends BaseRecyclerAdapter<HotelData> {
    public List<HotelData> mDataList = new ArrayList<>();
    private HotelListPresenter presenter;
    private View getView;

    public HotelMapDetailAdapter(HotelListPresenter hotelListPresenter) {
        presenter = hotelListPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder myViewHolder, int i, HotelData hotelData) {
        if (myViewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) myViewHolder;
            // The position is kept on the price view's tag for the click handler to read back at
            // tap time.
            holder.hotel_price.setTag(i);
            final int position = Integer.parseInt(String.valueOf(holder.hotel_price.getTag()));
            HotelData mHotelData = mDatas.get(position);
            try {
                holder.hotel_name.setText(mHotelData.getHotelName());
                // The review count is written first and then replaced by the distance text when
                // that text is not empty, which gives the distance priority.
                holder.hotel_comment.setText(mHotelData.getReviewCount() + "条好评");
                if (!TextUtils.isEmpty(mHotelData.getDistanceInfo())) {
                    holder.hotel_comment.setText(mHotelData.getDistanceInfo());
                }
                if (!TextUtils.isEmpty(mHotelData.getReviewScore())) {
                    // percentage score converted to a five-point scale
                    BigDecimal score = new BigDecimal(mHotelData.getReviewScore().replace("%", ""));
                    BigDecimal bigDecimalScore = score.divide(new BigDecimal(20));
                    // The quotient is written as is: "80.0%" shows "4.0", while the list adapter
                    // would show "4".
                    holder.hotel_score.setText(bigDecimalScore + "");
                } else {
                    // The score is cleared so a recycled row does not show the previous hotel's
                    // score.
                    holder.hotel_score.setText("");
                }

                String mCoverImageUrl = mHotelData.getCoverImageUrl();
                if (mCoverImageUrl != null && mCoverImageUrl.length() > 0) {
                    // Each bind overwrites the same stored key with this row's URL.
                    SharedPreferencesUtils.putOrderData(presenter.view.getContext(), "imageUrl", mCoverImageUrl);
                    Picasso.with(presenter.view.getContext()).load(mCoverImageUrl)
                            .placeholder(R.mipmap.hotel_noimage)
                            .error(R.mipmap.hotel_noimage)
                            .fit()
                            .into(holder.hotel_image);
                } else {
                    holder.hotel_image.setImageResource(R.mipmap.hotel_noimage);
                }

                holder.hotel_describe.setText(mHotelData.getAddress());
                String minPrice = mHotelData.getMinPrice();
                BigDecimal bigDecimal = new BigDecimal(minPrice);
                // prices with a fractional part are rounded up to the next whole number
                if (minPrice.contains(".")) {
                    BigDecimal decimal = new BigDecimal(bigDecimal.intValue());
                    if (decimal.compareTo(bigDecimal) != 0) {
                        String substring = minPrice.substring(0, minPrice.lastIndexOf("."));
                        int price = Integer.valueOf(substring) + 1;
                        holder.hotel_price.setText("" + price);
                    } else {
                        String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                        holder.hotel_price.setText(plainString);
                    }
                } else {
                    String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                    holder.hotel_price.setText(plainString);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the tag again on tap, so a rebound holder opens the hotel it
                        // currently shows.
                        int position = Integer.parseInt(String.valueOf(holder.hotel_price.getTag()));
                        HotelData hotelData = mDatas.get(position);

                        ((BranchActivity) presenter.view.mContext).setHotelData(hotelData);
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

    /**
     * This holder has no price-sign view.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView hotel_image;
        private TextView hotel_name, hotel_score, hotel_comment, hotel_price, hotel_describe;
        private RelativeLayout rl_item_hotel_list;

        public MyHolder(View view) {
            super(view);
            hotel_image = view.findViewById(R.id.iv_hotel_list_image);
            hotel_name = view.findViewById(R.id.tv_hotel_list_name);
            hotel_score = view.findViewById(R.id.tv_hotel_list_score);
            hotel_comment = view.findViewById(R.id.tv_hotel_list_comment);
            hotel_price = view.findViewById(R.id.tv_hotel_list_price);
            hotel_describe = view.findViewById(R.id.tv_hotel_list_describe);
            rl_item_hotel_list = view.findViewById(R.id.rl_item_hotel_list);
        }
    }
}
