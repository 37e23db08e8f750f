/*
 * Fills a ListView with recommended hotels, one row per HotelData in hotelDataList: name, review
 * count, a score derived from a percentage, address, minimum price and a cover image loaded with
 * Picasso. setData replaces the list reference, and getCount treats null as empty. Each getView
 * call inflates a fresh row and reads all fields inside one try block, so a failure logs its
 * message and leaves the rest of the row at its layout defaults.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

public class HotelRecommendAdapter extends BaseAdapter {
    private LayoutInflater li;
    /**
     * Public and set through setData; the ListView shows changes only after the caller triggers a
     * refresh such as notifyDataSetChanged.
     */
    public List<HotelData> hotelDataList;

    public HotelRecommendAdapter(Context context) {
        li = LayoutInflater.from(context);
    }

    public void setData(List<HotelData> hotelDataList) {
        this.hotelDataList = hotelDataList;
    }

    public int getCount() {
        return hotelDataList == null ? 0 : hotelDataList.size();
    }

    public Object getItem(int index) {
        return hotelDataList.get(index);
    }

    public long getItemId(int index) {
        return index;
    }

    public class MyHolder {
        private ImageView hotel_image; //酒店图片
        private TextView hotel_name; //酒店名称
        private TextView hotel_score; //酒店评分
        private TextView hotel_comment; //酒店评论数
        private TextView hotel_price; //酒店价格
        private TextView hotel_describe; //酒店描述
        private RelativeLayout rl_item_hotel_list;
        private TextView tv_history;
    }

    /**
     * The supplied view is not reused: a new row is inflated and its views looked up on every
     * call, and MyHolder is never stored as a tag.
     */
    public View getView(int index, View view, ViewGroup parent) {
        MyHolder holder = new MyHolder();
        view = li.inflate(R.layout.item_hotel_list, null);
        holder.hotel_image = (ImageView) view.findViewById(R.id.iv_hotel_list_image);
        holder.hotel_name = (TextView) view.findViewById(R.id.tv_hotel_list_name);
        holder.hotel_score = (TextView) view.findViewById(R.id.tv_hotel_list_score);
        holder.hotel_comment = (TextView) view.findViewById(R.id.tv_hotel_list_comment);
        holder.hotel_price = (TextView) view.findViewById(R.id.tv_hotel_list_price);
        holder.hotel_describe = (TextView) view.findViewById(R.id.tv_hotel_list_describe);
        holder.rl_item_hotel_list = view.findViewById(R.id.rl_item_hotel_list);
        holder.tv_history = view.findViewById(R.id.tv_history);
        try {
            // A null recommend type throws here, which skips all later fields of the row.
            if (hotelDataList.get(index).getRecommendType().equals("1")){
                holder.tv_history.setVisibility(View.GONE);
            }else {
                holder.tv_history.setVisibility(View.GONE);
            }
            holder.hotel_name.setText(hotelDataList.get(index).getHotelName());
            holder.hotel_comment.setText(hotelDataList.get(index).getReviewCount() + "条评论");
            // The review score arrives as a percentage; removing % and dividing by 20 maps it to a
            // five-point scale, e.g. "90%" gives 4.5 and "95%" gives 4.75. Dividing a parsed
            // decimal by 20 always terminates, so divide without a scale does not throw here.
            BigDecimal bigPercent = new BigDecimal(hotelDataList.get(index).getReviewScore().replace("%", ""));
            holder.hotel_score.setText(bigPercent.divide(new BigDecimal(20))+"");
            String imageUrl = hotelDataList.get(index).getCoverImageUrl();

            if (imageUrl != null && imageUrl.length() > 0) {
                // Each row with an image overwrites the same "imageUrl" order entry, so it ends up
                // holding the URL of the last such row bound.
                SharedPreferencesUtils.putOrderData(view.getContext(), "imageUrl", imageUrl);//存储图片地址
                // The same fallback image serves as the placeholder while loading and as the error
                // image if loading fails.
                Picasso.with(view.getContext()).load(imageUrl)
                        .placeholder(R.mipmap.hotel_noimage)
                        .error(R.mipmap.hotel_noimage)
                        .into(holder.hotel_image);
            } else {
                holder.hotel_image.setImageResource(R.mipmap.hotel_noimage);
            }

            holder.hotel_describe.setText(hotelDataList.get(index).getAddress());
            holder.hotel_price.setText(hotelDataList.get(index).getMinPrice());
        } catch (Exception e) {
            // Only the message is logged; the row is still returned, so the list keeps its item
            // count.
            FeibaLog.e(e.getMessage());
        }
        return view;
    }

}
