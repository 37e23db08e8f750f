/*
 * Renders hotel order rows: hotel and room names, a stay date range with a night count, a status
 * label and a total price. Dates arrive as millisecond strings and are formatted into month and
 * day. Status codes "0" to "12" are mapped to Chinese labels by a switch. A tap hands the row's
 * bean to the BranchActivity that serves as the presenter view's context, then broadcasts
 * BranchActivity.HOTELORDERDETALIS. The bean is stored before the broadcast is sent, so it is
 * already in place when the broadcast goes out.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.presenter.OrderHotelListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：酒店订单RecyclerView适配器
 */

public class OrderHotelListAdapter extends BaseRecyclerAdapter<OrderHotelResponseRowsBean> {

    public View getView;

    /**
     * These fields are shared by all rows and overwritten on each bind. After binding they hold
     * the split dates and texts of the last row bound, not of any chosen row.
     */
    String[] strTime = null;
    String[] endTime = null;
    public String goTime, backTime;

    /**
     * Supplies view.mContext, which the click handler casts to BranchActivity, and the broadcast
     * sender.
     */
    private OrderHotelListPresenter presenter;

    public OrderHotelListAdapter(OrderHotelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup group, int viewType) {
        getView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_hotel_order_list, group, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup group, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder baseholder, int position, OrderHotelResponseRowsBean updata) {
        // The cast is unchecked. onCreate here only ever creates MyHolder, and onCreateHead
        // returns null.
        final MyHolder holder = (MyHolder) baseholder;
        // The position is kept as a tag on the time view. The click listener can then read which
        // row the recycled holder currently shows, instead of the position captured at bind time.
        holder.time.setTag(position);

        int postition = Integer.parseInt(String.valueOf(holder.time.getTag()));

        final OrderHotelResponseRowsBean rowsBean = mDatas.get(postition);
        //酒店名字
        holder.hotel_name.setText(rowsBean.getHotelName());
        //房型名字
        holder.hotel_msg.setText(rowsBean.getRoomName());
        //时间
        try {
            // A new formatter is built on every bind and uses the device's default time zone. The
            // same instant can therefore show a different day in another zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates are parsed as epoch milliseconds. A null or non-numeric value throws, the
            // catch below logs it, and the time and night texts keep whatever the recycled view
            // last showed.
            long HotelBookingDate = Long.parseLong(rowsBean.getDepartureDate());
            long HotelbckTimeDate = Long.parseLong(rowsBean.getArrivalDate());
            // The date from getArrivalDate becomes the first half (goTime) and the date from
            // getDepartureDate the second half (backTime). Splitting "yyyy-MM-dd" on "-" gives
            // year, month and day, and month and day keep their leading zero, so month 3 day 5
            // reads "03月05号".
            strTime = simpleDateFormat.format(new Date(HotelbckTimeDate)).split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            endTime = simpleDateFormat.format(new Date(HotelBookingDate)).split("-");
            backTime = endTime[1] + "月" + endTime[2] + "号";

            // The result has the form "03月05号-03月07号", with no spaces around the dash.
            holder.time.setText(goTime + "-" + backTime);
            //共天数
            holder.interval_time.setText(" 共" + (HotelBookingDate - HotelbckTimeDate) / (1000 * 60 * 60 * 24) + "晚");

        } catch (Exception e) {
            // The failure is only logged, and binding continues with the status and price.
            FeibaLog.e(e.getMessage());
        }

        //0 待提交
        //1 待确认
        //2 已确认
        //3 未成功
        //4 已入住
        //5 未入住
        //6 已离店
        //7 已取消
        //8 待支付
        //9 取消中
        //10 预订中
        //11 已离店(导入订单)
        //12 取消失败
        switch (rowsBean.getShowStatus()) {
            // Codes outside "0" to "12" match no case and leave the label from the recycled row. A
            // null status throws, because switching on a String dereferences it.
            case "0":
                holder.state.setText("待提交");
                break;
            case "1":
                holder.state.setText("待确认");
                break;
            case "2":
                holder.state.setText("已确认");
                break;
            case "3":
                holder.state.setText("未成功");
                break;
            case "4":
                holder.state.setText("已入住");
                break;
            case "5":
                holder.state.setText("未入住");
                break;
            case "6":
                holder.state.setText("已离店");
                break;
            case "7":
                holder.state.setText("已取消");
                break;
            case "8":
                holder.state.setText("待支付");
                break;
            case "9":
                holder.state.setText("取消中");
                break;
            case "10":
                holder.state.setText("预订中");
                break;
            case "11":
                holder.state.setText("已离店(导入订单)");
                break;
            case "12":
                holder.state.setText("取消失败");
                break;
        }
        //价格
        holder.price.setText(new BigDecimal(rowsBean.getTotalPrice()).stripTrailingZeros().toPlainString());


        // The listener reads the tag at click time, so it resolves the row the holder was most
        // recently bound to, even after recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int postition = Integer.parseInt(String.valueOf(holder.time.getTag()));

                // The bean must be set on the activity before the broadcast below. The broadcast
                // carries no data itself.
                final OrderHotelResponseRowsBean mrowsBean = mDatas.get(postition);
                ((BranchActivity) presenter.view.mContext).setRowsBean(mrowsBean);
                presenter.view.sendGoBroadcast(BranchActivity.HOTELORDERDETALIS);
            }
        });


    }


    /**
     * Caches the six text views of one hotel row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView hotel_name;
        TextView hotel_msg;
        TextView time;
        TextView interval_time;
        TextView price;
        TextView state;

        public MyHolder(View inflate) {
            super(inflate);

            hotel_name = inflate.findViewById(R.id.item_order_hotel_list_hotel_name);
            hotel_msg = inflate.findViewById(R.id.item_order_hotel_msg);

            this.time = (TextView) inflate.findViewById(R.id.item_order_hotel_list_time);
            this.interval_time = (TextView) inflate.findViewById(R.id.item_order_hotel_list_interval_time);
            this.price = (TextView) inflate.findViewById(R.id.item_order_hotel_list_price);
            this.state = (TextView) inflate.findViewById(R.id.item_order_hotel_list_state);
        }
    }

}
