/*
 * Lists the room types of one hotel, showing name, description, the first image loaded with Glide,
 * the number of rate plans and a whole-number minimum price. Tapping a row stores that room bean
 * on the hosting BranchActivity and asks the presenter's view to send a HOTELROOMPRICE broadcast,
 * so the next screen reads the room from the activity. The presenter's view supplies both the
 * context, which must be a BranchActivity for the cast, and the broadcast. Any exception while
 * binding is caught and only its message is logged, leaving the row partly filled.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.presenter.HotelDetailsPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class HotelDetailsAdapter extends BaseRecyclerAdapter<HotelDetailsRoomsBean> {
    /**
     * presenter.view provides mContext for image loading and the BranchActivity cast, and it sends
     * the navigation broadcast.
     */
    private HotelDetailsPresenter presenter;
    private View getView;


    public HotelDetailsAdapter(HotelDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_details, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder myViewHolder, int i, HotelDetailsRoomsBean hotelDetailsRoomsBean) {
        try {
            if (myViewHolder instanceof MyHolder) {
                MyHolder holder = (MyHolder) myViewHolder;
                // The bound position is stored on the price view's tag so the click handler can
                // read, at tap time, whichever position this holder was last bound to.
                holder.tv_hotel_list_price.setTag(i);
                final int position = Integer.parseInt(String.valueOf(holder.tv_hotel_list_price.getTag()));

                HotelDetailsRoomsBean roomsBean = mDatas.get(position);

                String minRoomPrice = roomsBean.getMinRoomPrice();
                // A null price or text that is not a number makes the BigDecimal constructor
                // throw; the catch below logs it and the remaining fields of the row stay unset.
                BigDecimal bigDecimal = new BigDecimal(minRoomPrice);
                // prices with a fractional part are rounded up to the next whole number
                if (minRoomPrice.contains(".")) {
                    // intValue drops the fraction. For "299.5" that gives 299, which differs from
                    // 299.5, so the text before the last dot, "299", plus one shows "300". For
                    // "299.00" the values compare equal and the else branch shows "299".
                    BigDecimal decimal = new BigDecimal(bigDecimal.intValue());
                    if (decimal.compareTo(bigDecimal) !=0) {
                        String substring = minRoomPrice.substring(0, minRoomPrice.lastIndexOf("."));
                        int price = Integer.valueOf(substring) + 1;
                        holder.tv_hotel_list_price.setText(price + "");
                    }else{
                        String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                        holder.tv_hotel_list_price.setText(plainString);
                    }
                } else {
                    // stripTrailingZeros alone can turn "300" into 3E+2; toPlainString writes it
                    // back as "300".
                    String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                    holder.tv_hotel_list_price.setText(plainString);
                }


                String roomName = roomsBean.getRoomName();
                holder.tv_hotel_room_name.setText(roomName);

                holder.tv_hotel_details_content.setText(roomsBean.getDescription());
                List<HotelDetailsRoomsBean.ImageUrl> imageUrl = roomsBean.getImageUrl();
                // Only the first image in the list is loaded; an empty or null list skips the
                // load.
                if (imageUrl != null && imageUrl.size() > 0) {
                    Glide.with(presenter.view.mContext).load(imageUrl.get(0)).into(holder.hotel_details_image);
                }
                // Shows how many rate plans this room type has.
                holder.tv_hotel_num.setText("共" + roomsBean.getRatePlans().size() + "个产品");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the tag again on tap instead of using the bind-time position, so a
                        // holder rebound to another room opens the room it currently shows.
                        int position = Integer.parseInt(String.valueOf(holder.tv_hotel_list_price.getTag()));
                        HotelDetailsRoomsBean bean = mDatas.get(position);

                        ((BranchActivity)presenter.view.mContext).setHotelDetailsRoomsBean(bean);
                        // The room is set on the activity before the broadcast is sent, so
                        // whatever handles HOTELROOMPRICE can already find it there.
                        presenter.view.sendGoBroadcast(BranchActivity.HOTELROOMPRICE);
                    }
                });
            }
        } catch (Exception e) {
            // Only the exception message is logged; the stack trace is not kept.
            FeibaLog.e(e.getMessage());
        }

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView hotel_details_image, iv_hotel_order_arrow;
        public ImageView image_hotel_have;
        public TextView tv_hotel_room_name;
        public TextView tv_hotel_details_content;
        public TextView tv_hotel_list_qi;
        public TextView tv_hotel_list_price;
        public TextView tv_money_sign;
        public TextView tv_sold_out;
        public TextView tv_hotel_num;

        public MyHolder(View view) {
            super(view);
            hotel_details_image = view.findViewById(R.id.iv_hotel_room_image);
            image_hotel_have = view.findViewById(R.id.image_hotel_have);
            tv_hotel_room_name = view.findViewById(R.id.tv_hotel_room_name);
            tv_hotel_details_content = view.findViewById(R.id.tv_hotel_details_content);
            tv_hotel_list_qi = view.findViewById(R.id.tv_hotel_list_qi);
            tv_hotel_list_price = view.findViewById(R.id.tv_hotel_list_price);
            tv_money_sign = view.findViewById(R.id.tv_money_sign);
            tv_sold_out = view.findViewById(R.id.tv_sold_out);
            tv_hotel_num = view.findViewById(R.id.tv_hotel_num);
        }
    }
}
