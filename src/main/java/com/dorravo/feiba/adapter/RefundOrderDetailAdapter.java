/*
 * Fills each row of a rebooking-detail list from an OrderFlightChangeDetailsResponse: flight date,
 * times, airports and seat class, a code-share marker that opens a ShareDialog when tapped, a
 * block of fees, and a status label derived from a numeric change-status code. onCreate inflates
 * item_refund_endorse_detail into a MyHolder that caches the views, and onBind then writes one
 * item into it. The fragment passed to the constructor provides the context used for the dialog
 * and for a background drawable.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.model.bean.OrderFlightChangeDetailsResponse;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @description 改签详情
 */
public class RefundOrderDetailAdapter extends BaseRecyclerAdapter<OrderFlightChangeDetailsResponse> {

    /**
     * Holds the last row view inflated by onCreate; each call replaces it.
     */
    private View getView;
    /**
     * Source of mContext for the share dialog and for loading the row background drawable.
     */
    private RefundEndorseDetailFragment fragment;

    public RefundOrderDetailAdapter(RefundEndorseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_endorse_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, OrderFlightChangeDetailsResponse myFight) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) viewHolder;
            myHolder.orderwrite_timestart.setTag(position);
            // The tag round trip yields the same position, so the item is read from mDatas at that
            // index instead of from the myFight argument.
            int finalPosition = Integer.parseInt(String.valueOf(myHolder.orderwrite_timestart.getTag()));
            final OrderFlightChangeDetailsResponse finalData = mDatas.get(finalPosition);
            // An empty seat class leaves the view's previous text in place, which on a recycled
            // row is the text of an earlier item.
            if (!TextUtils.isEmpty(finalData.getSeatClassName()))
                myHolder.orderwrite_seattype.setText(finalData.getSeatClassName());
            Date date = new Date();
            // getFlightDate() is parsed as a millisecond timestamp only to get the weekday
            // appended after the month-day text; a non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            date.setTime(Long.valueOf(finalData.getFlightDate()));
            myHolder.orderwrite_datas.setText(TimeUtils.mMonthDay(finalData.getFlightDate()) + TimeUtils.getWeekOfDate(date));
            myHolder.orderwrite_timestart.setText(TimeUtils.subTime(finalData.getDepartureTime()));
            myHolder.airdetail_spacestart.setText(finalData.getDepartureAirportName());

            //共享航班时显示共享标识
            if (finalData.getIsShare().equals("1")) {
                myHolder.orderwrite_share_ll.setVisibility(View.VISIBLE);
            } else {
                myHolder.orderwrite_share_ll.setVisibility(View.GONE);
            }
            //点击弹出共享链
            myHolder.orderwrite_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives both the shown flight's airline and number and the main
                    // airline and flight number; the listener is set even when the marker is
                    // hidden, but a GONE view cannot be tapped.
                    new ShareDialog(fragment.mContext,finalData.getAirlineShortName(),
                            finalData.getFlightNumber(),
                            finalData.getMainAirlineShortName(),
                            finalData.getMainFlightNumber()).show();
                }
            });
            myHolder.orderwrite_timend.setText(TimeUtils.subTime(finalData.getDestinationTime()));
            myHolder.orderwrite_spacend.setText(finalData.getDestinationAirportName());
            // Each fee is shown as ¥0 when null or numerically zero; compareTo is used because
            // BigDecimal.equals also compares scale, so 0.00 would not equal ZERO. Other values
            // lose trailing zeros, so a fee of 150.00 prints as ¥150.
            if (finalData.getChangeTicketFee() == null || finalData.getChangeTicketFee().compareTo(BigDecimal.ZERO) == 0) {
                myHolder.tv_endorse_money.setText("¥0");
            } else {
                myHolder.tv_endorse_money.setText("¥" + finalData.getChangeTicketFee().stripTrailingZeros().toPlainString());
            }

            if (finalData.getUpgradeFee() == null || finalData.getUpgradeFee().compareTo(BigDecimal.ZERO) == 0) {
                myHolder.tv_class_fee.setText("¥0");
            } else {
                myHolder.tv_class_fee.setText("¥" + finalData.getUpgradeFee().stripTrailingZeros().toPlainString());
            }
            if (finalData.getServiceFee() == null || finalData.getServiceFee().compareTo(BigDecimal.ZERO) == 0) {
                myHolder.tv_service_money.setText("¥0");
            } else {
                myHolder.tv_service_money.setText("¥" + finalData.getServiceFee().stripTrailingZeros().toPlainString());
            }
            // Unlike the other fees, a missing or zero insurance fee prints as -- rather than ¥0.
            if (finalData.getInsuranceFee() == null || finalData.getInsuranceFee().compareTo(BigDecimal.ZERO) == 0) {
                myHolder.tv_ins_money.setText("--");
            } else {
                myHolder.tv_ins_money.setText("¥" + finalData.getInsuranceFee().stripTrailingZeros().toPlainString());
            }
            if (finalData.getTotalMoney() == null || finalData.getTotalMoney().compareTo(BigDecimal.ZERO) == 0) {
                myHolder.tv_total_money.setText("¥0");
            } else {
                myHolder.tv_total_money.setText("¥" + finalData.getTotalMoney().stripTrailingZeros().toPlainString());
            }

            // An isShowDetail of "1" shows the fee block and hides the details text; any other
            // value hides the fees, shows the text and gives the header area the
            // bule_bottom_five_shape background. equals is called on the getter's result, so the
            // value must not be null.
            if(finalData.getIsShowDetail().equals("1")){
                myHolder.rl_money.setVisibility(View.VISIBLE);
                myHolder.tv_details_content.setVisibility(View.GONE);
            }else{
                myHolder.rl_money.setVisibility(View.GONE);
                myHolder.tv_details_content.setVisibility(View.VISIBLE);
                myHolder.rl_detailly.setBackground(fragment.mContext.getResources().getDrawable(R.drawable.bule_bottom_five_shape));

            }
            String changeSttus = finalData.getChangeStatus();
            // Several codes share a label: 0, 8 and 9 mean rebooking in progress; 3 and 6 await
            // extra payment; 4 and 7 have paid it; 5, 10 and 11 failed. A code outside 0 to 12
            // leaves the previous label, and changeStatus must not be null.
            if (changeSttus.equals("0") || changeSttus.equals("8") || changeSttus.equals("9")) {
                myHolder.tv_fly_status.setText("改签中");
            } else if (changeSttus.equals("1")) {
                myHolder.tv_fly_status.setText("改签成功");
            } else if (changeSttus.equals("2")) {
                myHolder.tv_fly_status.setText("改签取消");
                // Cancelled and refunded changes hide the details text even if the isShowDetail
                // branch above made it visible.
                myHolder.tv_details_content.setVisibility(View.GONE);
            } else if (changeSttus.equals("3") || changeSttus.equals("6")) {
                myHolder.tv_fly_status.setText("改签待补款");
            } else if (changeSttus.equals("4") || changeSttus.equals("7")) {
                myHolder.tv_fly_status.setText("改签已补款");
            } else if (changeSttus.equals("5") || changeSttus.equals("10") || changeSttus.equals("11")) {
                myHolder.tv_fly_status.setText("改签失败");
            } else if (changeSttus.equals("12")) {
                myHolder.tv_fly_status.setText("改签已退款");
                myHolder.tv_details_content.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Looks up the row's views once at creation so onBind can set them without repeated
     * findViewById calls.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView orderwrite_flightNumber, orderwrite_seattype, orderwrite_datas, orderwrite_timestart, airdetail_spacestart, orderwrite_planeType;
        private TextView orderwrite_timend, orderwrite_spacend, tv_endorse_money, tv_class_fee, tv_service_money, tv_ins_money, tv_total_money, tv_fly_status, tv_details_content;
        private LinearLayout orderwrite_share_ll;
        public RelativeLayout rl_money, rl_detailly;

        public MyHolder(View itemView) {
            super(itemView);
            orderwrite_seattype = (TextView) itemView.findViewById(R.id.orderwrite_seattype);
            orderwrite_share_ll = (LinearLayout) itemView.findViewById(R.id.orderwrite_share_ll);
            orderwrite_datas = (TextView) itemView.findViewById(R.id.orderwrite_datas);
            orderwrite_timestart = (TextView) itemView.findViewById(R.id.orderwrite_timestart);
            airdetail_spacestart = (TextView) itemView.findViewById(R.id.airdetail_spacestart);
            orderwrite_timend = (TextView) itemView.findViewById(R.id.orderwrite_timend);
            orderwrite_spacend = (TextView) itemView.findViewById(R.id.orderwrite_spacend);
            rl_money = (RelativeLayout) itemView.findViewById(R.id.rl_money);
            tv_endorse_money = (TextView) itemView.findViewById(R.id.tv_endorse_money);
            tv_class_fee = (TextView) itemView.findViewById(R.id.tv_class_fee);
            tv_service_money = (TextView) itemView.findViewById(R.id.tv_service_money);
            tv_ins_money = (TextView) itemView.findViewById(R.id.tv_ins_money);
            tv_total_money = (TextView) itemView.findViewById(R.id.tv_total_money);
            tv_fly_status = (TextView) itemView.findViewById(R.id.tv_fly_status);
            tv_details_content = (TextView) itemView.findViewById(R.id.tv_details_content);
            // rl_detailly is the view with id orderwrite_topsdetailly, whose background onBind
            // replaces when details are not shown.
            rl_detailly = (RelativeLayout) itemView.findViewById(R.id.orderwrite_topsdetailly);
        }
    }
}
