/*
 * Renders air-ticket order rows: route, departure time, airline, price, status label, a
 * government-order badge and a share button. Taps are routed either to the order detail or to a
 * share dialog. Status codes are strings grouped by an if/else chain, and several codes can share
 * one label. Tapping a row stores its bean on the BranchActivity behind the presenter's view and
 * broadcasts BranchActivity.MeORDERDET. Tapping share opens a ShareDialog with the airline names
 * and flight numbers. Three public helpers turn decimal price strings into whole-number strings by
 * truncation.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.OrderPagerListPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 描述：机票离职订单RecyclerView适配器
 */

public class OrderListAdapter extends BaseRecyclerAdapter<OrderListResponseBean> {

    /**
     * Replaced on every inflation; it refers only to the last row view created.
     */
    private View getView;

    /**
     * Its view provides mContext, which is cast to BranchActivity on click, and the broadcast
     * sender.
     */
    private OrderPagerListPresenter presenter;

    public OrderListAdapter(OrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup group, int viewType) {
        getView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_order_list, group, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup group, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder baseholder, int position, OrderListResponseBean updata) {
        // The cast is unchecked. onCreate only creates MyHolder, and onCreateHead returns null.
        final MyHolder holder = (MyHolder) baseholder;

        // Setting the tag and reading it back yields position itself. The tag then stays on the
        // time view so the click handlers can find the row this recycled holder shows.
        holder.time.setTag(position);

        int postition = Integer.parseInt(String.valueOf(holder.time.getTag()));

        final OrderListResponseBean responseBean = mDatas.get(postition);
        // cityFrom receives the whole "departure - destination" route, while cityTo receives the
        // destination alone.
        holder.cityFrom.setText(responseBean.getDepartureCityName() + " - " + responseBean.getDestinationCityName());
        holder.cityTo.setText(responseBean.getDestinationCityName());

        holder.time.setTag(postition);

        //时间
        holder.time.setText(TimeUtils.subdate(responseBean.getDepartureTime()));
        //分享状态
        if (responseBean.getIsShare().equals("1")) {
            // Share icon, share text and the share tap target are enabled together only when
            // getIsShare is exactly "1". equals is called on that value, so null throws.
            holder.shareIv.setVisibility(View.VISIBLE);
            holder.shareTv.setVisibility(View.VISIBLE);
            holder.share_ll.setEnabled(true);
        } else {
            holder.shareTv.setVisibility(View.GONE);
            holder.shareIv.setVisibility(View.GONE);
            holder.share_ll.setEnabled(false);
        }

        //     0:否 1:是
        if (!TextUtils.isEmpty(responseBean.getIsGovernmentOrder())) {

            // This branch is reached only for a non-empty value, because TextUtils.isEmpty treats
            // null as empty. Null, empty, "0" or anything other than "1" hides the badge.
            if (responseBean.getIsGovernmentOrder().equals("1")) {
                holder.image_government.setVisibility(View.VISIBLE);

            } else {
                holder.image_government.setVisibility(View.GONE);
            }
        } else {
            holder.image_government.setVisibility(View.GONE);
        }

        //订单状态
        String sate = responseBean.getOrderStatus();

        // Codes map to labels in groups: for example "10" shows 出票中, "19" shows 退改签 and "27" shows
        // 出票失败. A code missing from every branch leaves the recycled label in place, and a null
        // status throws at this first equals.
        if (sate.equals("5")) {
            holder.state.setText("预留中");
        } else if (sate.equals("7") || sate.equals("10") || sate.equals("17") || sate.equals("22") || sate.equals("25") || sate.equals("26")) {
            holder.state.setText("出票中");
        } else if (sate.equals("0")) {
            holder.state.setText("待支付");
        } else if (sate.equals("2") || sate.equals("18") || sate.equals("19") || sate.equals("20") || sate.equals("21")) {
            holder.state.setText("退改签");
        } else if (sate.equals("3")) {
            holder.state.setText("已完成");
        } else if (sate.equals("4")) {
            holder.state.setText("已取消");
        } else if (sate.equals("8")) {
            holder.state.setText("需要补款");
        } else if (sate.equals("1") || sate.equals("11") || sate.equals("23") || sate.equals("27")) {
            holder.state.setText("出票失败");
        } else if (sate.equals("12")) {
            holder.state.setText("退票中");
        } else if (sate.equals("13")) {
            holder.state.setText("退票失败");
        } else if (sate.equals("14")) {
            holder.state.setText("退票成功");
        } else if (sate.equals("15")) {
            holder.state.setText("待确认");
        } else if (sate.equals("6") || sate.equals("9") || sate.equals("16")) {
            holder.state.setText("等待出票");
        } else if (sate.equals("24")) {
            holder.state.setText("预订中");
        }

        //价格
        holder.price.setText("¥" + responseBean.getOrderPay());
        // The airline short name is shown exactly as returned, with no formatting.
        holder.company.setText(responseBean.getAirlineShortName());


        // The handler reads the tag at click time, so a recycled holder opens the order it
        // currently displays. The bean is stored on the activity before the broadcast is sent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postition = Integer.parseInt(String.valueOf(holder.time.getTag()));

                OrderListResponseBean mresponseBean = mDatas.get(postition);
                ((BranchActivity) presenter.view.mContext).setOrderListResponseBeanDetails(mresponseBean);
                presenter.view.sendGoBroadcast(BranchActivity.MeORDERDET);
            }
        });
        holder.share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int postition = Integer.parseInt(String.valueOf(holder.time.getTag()));
                OrderListResponseBean mresponseBean = mDatas.get(postition);
                // The dialog takes four values, in this order: airline short name, flight number,
                // main airline short name and main flight number. They come from responseBean as
                // captured when this holder was bound.
                ShareDialog shareDiaLog = new ShareDialog(presenter.view.mContext,
                        responseBean.getAirlineShortName(),
                        responseBean.getFlightNumber(),
                        responseBean.getMainAirlineShortName(),
                        responseBean.getMainFlightNumber()
                );
                shareDiaLog.show();
            }
        });

    }

    /**
     * The lookups use itemView, which the super(inflate) call has already set to inflate.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView cityFrom;
        TextView cityTo;
        TextView time, company, state, price, shareTv;
        View shareIv;
        LinearLayout share_ll;
        ImageView image_government;

        public MyHolder(View inflate) {
            super(inflate);

            this.cityFrom = (TextView) itemView.findViewById(R.id.item_orderlist_cityform);
            this.cityTo = (TextView) itemView.findViewById(R.id.item_orderlist_to);
            this.time = (TextView) itemView.findViewById(R.id.item_order_list_time);
            this.company = (TextView) itemView.findViewById(R.id.item_order_list_company);
            this.state = (TextView) itemView.findViewById(R.id.item_order_list_state);
            this.price = (TextView) itemView.findViewById(R.id.item_order_list_price);
            this.shareTv = (TextView) itemView.findViewById(R.id.orderlist_share);
            this.shareIv = itemView.findViewById(R.id.orderlist_share_view);
            this.share_ll = (LinearLayout) itemView.findViewById(R.id.orderlist_share_ll);
            this.image_government = itemView.findViewById(R.id.image_government);
        }
    }

    /**
     * The price is parsed as a double and cast to int, which truncates toward zero: "899.9" gives
     * "899" and "-1.5" gives "-1". A non-numeric string throws NumberFormatException, and null
     * throws as well.
     */
    public String getRealPrice(String price) {
        //机票价格
        return String.valueOf((int) Double.valueOf(price).doubleValue());
    }

    //获取代办费的价格
    public String getPriceInt(String priceInt) {
        // Uses the same truncation as getRealPrice, so "30.99" gives "30".
        return String.valueOf((int) Double.valueOf(priceInt).doubleValue());
    }

    /**
     * Each fee is truncated on its own before the two are added. "50.7" and "50.6" give 50 + 50 =
     * "100", not 101; either argument being non-numeric throws.
     */
    public String getOilanBuild(String oilFee, String airportFee) {
        int prive = (int) Double.valueOf(oilFee).doubleValue();
        int oil = (int) Double.valueOf(airportFee).doubleValue();
        return String.valueOf(prive + oil);
    }
}
