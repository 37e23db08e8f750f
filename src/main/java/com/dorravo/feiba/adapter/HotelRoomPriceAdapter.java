/*
 * Binds each rate plan of a hotel room to a row showing name with breakfast, room name, payment
 * type, cancellation note and a rounded-up average price, greying the row and blocking reserve
 * when its status is "0". Price, status and the instant-confirmation flag come from the hosting
 * BranchActivity's rate-plan list at the same position, while the other fields come from this
 * adapter's own data, so both lists must keep the same order. Tapping a row opens a full-screen
 * popup with the stay total and a per-night DetailedAdapter list; tapping reserve stores the plan
 * on the activity and broadcasts HOTELORDERWRITE.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.presenter.HotelRoomPricePersenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class HotelRoomPriceAdapter extends BaseRecyclerAdapter<HotelDetailsRoomsRatePlansBean> {

    /**
     * Its view's mContext is cast to BranchActivity throughout, so this adapter only works inside
     * that activity.
     */
    private HotelRoomPricePersenter persenter;
    /**
     * Last inflated layout: onCreate stores each row here and a row click overwrites it with the
     * popup layout, so it holds nothing lasting between calls.
     */
    private View getView;
    /**
     * Position of the row bound most recently; onBind sets it before reading any data and uses it
     * within the same call.
     */
    private int realPosition = 0;
    /**
     * Nightly-rate adapter of the popup opened most recently; each row click replaces it.
     */
    public DetailedAdapter adapter;
    /**
     * The activity's rate-plan list, fetched again on every bind and indexed with the same
     * position as mDatas.
     */
    private List<HotelDetailsRoomsRatePlansBean> ratePlansBeanList;

    public HotelRoomPriceAdapter(HotelRoomPricePersenter persenter) {
        this.persenter = persenter;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        // Passing false attaches the row to the parent only for layout params; the RecyclerView
        // adds the row itself.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_hotel_room_price, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header rows are used, so no header holder is built.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, HotelDetailsRoomsRatePlansBean data) {
        if (!(holder instanceof MyHolder)) {
            return;
        }

        final MyHolder holderss = (MyHolder) holder;
        // Tagging the price view with the position lets the row click read the position this
        // holder was last bound to, not one captured when the listener was made; the tag is read
        // straight back here, so realPosition equals RealPosition.
        holderss.tv_hotel_room_minPrice.setTag(RealPosition);
        String s = String.valueOf(holderss.tv_hotel_room_minPrice.getTag());
        realPosition = Integer.parseInt(s);
        try {
            // Any failure below, such as a null field or an unparsable price, ends the bind with
            // only the views set so far updated.
            final HotelDetailsRoomsRatePlansBean finalData = mDatas.get(realPosition);

            ratePlansBeanList = ((BranchActivity)persenter.view.mContext).getHotelDetailsRoomsBean().getRatePlans();
            String averageRate = ratePlansBeanList.get(realPosition).getAverageRate();
            BigDecimal bg = new BigDecimal(averageRate);
            // Rounds up a fractional rate: "299.5" has intValue 299, which differs, so the text
            // before the last dot gives 299 and 300 is shown; "300.00" equals its intValue and
            // prints as "300" after stripTrailingZeros and toPlainString.
            if(averageRate.contains(".") && new BigDecimal(bg.intValue()).compareTo(bg) != 0){
                int ytdQty = Integer.valueOf(averageRate.substring(0, averageRate.lastIndexOf(".")))+1;//小数部分不为零时向上取整
                holderss.tv_hotel_room_minPrice.setText(ytdQty+"");

            }else {
                holderss.tv_hotel_room_minPrice.setText(bg.stripTrailingZeros().toPlainString() );
            }

            // Breakfast text is appended to the plan name with no separator.
            holderss.tv_hotel_room_price_ratePlanName.setText(finalData.getRatePlanName()+finalData.getBreakfast());
            String instantConfirmation = ratePlansBeanList.get(realPosition).getInstantConfirmation();


            // Status "0" greys the row and turns reserve into sold out; any other status restores
            // the colours, text and background the holder was inflated with.
            if(ratePlansBeanList.get(realPosition).getStatus().equals("0")){
                holderss.tv_hotel_room_price_ratePlanName.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                holderss.tv_hotel_room_price_hotelName.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                holderss.tv_hotel_room_price_cancel.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                holderss.tv_hotel_room_price_sign.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                holderss.tv_hotel_room_minPrice.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                holderss.tv_store_pay.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                holderss.tv_reserve.setText("已售完");
                holderss.tv_reserve.setBackgroundResource(R.drawable.reserve_gray);
            } else {
                // Restores the appearance MyHolder captured at inflation, which a recycled holder
                // needs if it last showed a sold-out plan.
                holderss.tv_hotel_room_price_ratePlanName.setTextColor(holderss.defaultColors[0]);
                holderss.tv_hotel_room_price_hotelName.setTextColor(holderss.defaultColors[1]);
                holderss.tv_hotel_room_price_cancel.setTextColor(holderss.defaultColors[2]);
                holderss.tv_hotel_room_price_sign.setTextColor(holderss.defaultColors[3]);
                holderss.tv_hotel_room_minPrice.setTextColor(holderss.defaultColors[4]);
                holderss.tv_store_pay.setTextColor(holderss.defaultColors[5]);
                holderss.tv_reserve.setText(holderss.defaultReserveText);
                holderss.tv_reserve.setBackgroundDrawable(holderss.defaultReserveBackground);
            }

            // A null room name leaves whatever text the view already had.
            if(finalData.getSuffixName() != null){
                holderss.tv_hotel_room_price_hotelName.setText(finalData.getSuffixName()); //房间名称
            }
            // Payment type "1" shows pay at hotel; any other value, including empty, shows
            // prepaid; a null value throws and ends the bind.
            if (finalData.getPayType().equals("1")) {
                holderss.tv_store_pay.setText("到店付");
            } else {
                holderss.tv_store_pay.setText("预付");
            }

            // An empty or null cancel type leaves the cancel view's text as it was; "1" means free
            // cancellation; any other value shows a notice whose click opens the plan's
            // cancellation policy.
            if(!TextUtils.isEmpty(finalData.getCancelType())){
                if(finalData.getCancelType().equals("1")){
                    holderss.tv_hotel_room_price_cancel.setText("免费取消");
                }else {
                    holderss.tv_hotel_room_price_cancel.setText("取消须知");
                    holderss.tv_hotel_room_price_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The result callback is empty, so the dialog only displays the
                            // policy; touching outside does not close it.
                            NotCancelDialog dialog = new NotCancelDialog(persenter.view.mContext,"提示",finalData.getCancellationPolicy(),null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean isOK, Bundle bundle) {

                                }
                            }, true, "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    });

                }

            }

            // Passing the holder lets the click handler read the current tag rather than this
            // bind's position.
            initViewOnclick(holderss, finalData,RealPosition);

            // Sold-out state is fixed when the row is bound, so a status change only reaches the
            // reserve button after a rebind.
            final boolean soldOut = ratePlansBeanList.get(realPosition).getStatus().equals("0");
            holderss.tv_reserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sold-out plans ignore reserve taps, but the row click still opens the
                    // details popup.
                    if (soldOut) {
                        return;
                    }
                    ((BranchActivity)persenter.view.mContext).setHotelDetailsRoomsRatePlansBean(finalData);
                    persenter.view.sendGoBroadcast(BranchActivity.HOTELORDERWRITE);
                }
            });


        } catch (Exception e) {
            // Only the message is logged; the row stays partly bound.
            FeibaLog.e(e.getMessage());
        }
    }


    private void initViewOnclick(final MyHolder holder, final HotelDetailsRoomsRatePlansBean tbd, int realPosition) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {

                    // The position is read from the tag at click time, so a recycled holder opens
                    // the plan it currently shows.
                    String s = String.valueOf(holder.tv_hotel_room_minPrice.getTag());
                    int realPosition = Integer.parseInt(s);
                    final HotelDetailsRoomsRatePlansBean hotelDetailsRoomsRatePlansBean = mDatas.get(realPosition);
                    ((BranchActivity)persenter.view.mContext).setHotelDetailsRoomsRatePlansBean(hotelDetailsRoomsRatePlansBean);


                    SharedPreferencesUtils.putOrderData(persenter.view.mContext,"ratePlanName",hotelDetailsRoomsRatePlansBean.getRatePlanName());
                    List<NightlyRatesRespone> nightlyRates = hotelDetailsRoomsRatePlansBean.getNightlyRates();
                    ((BranchActivity)persenter.view.mContext).setNightlyRates(nightlyRates);
                    // Each click inflates a new popup layout and creates a new PopupWindow;
                    // nothing from an earlier popup is reused.
                    getView = View.inflate(v.getContext(), R.layout.popupwindow_reserve, null);

                    WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                    // The default display's width and height make the popup cover the whole
                    // screen, and the true argument makes it focusable.
                    int width = wm.getDefaultDisplay().getWidth();//获取屏幕宽度
                    int height = wm.getDefaultDisplay().getHeight();//获取屏幕高度
                    final PopupWindow popupWindow = new PopupWindow(getView, width, height, true);

                    popupWindow.setAnimationStyle(R.style.add_pop_style);
                    popupWindow.setTouchable(true);
                    // Returning false lets the popup handle every touch as usual.
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });

                    popupWindow.setFocusable(true);
                    // Being outside-touchable with a background drawable set lets a tap outside
                    // the content dismiss the popup.
                    popupWindow.setOutsideTouchable(true);

                    popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                    popupWindow.update();
                    // The popup is shown before its fields are filled, so an exception below
                    // leaves it open with only the text set so far.
                    popupWindow.showAtLocation(v,Gravity.CENTER,0,0);
                    final TextView tv_valueadd =  (TextView)getView.findViewById(R.id.tv_valueadd);

                    final TextView tv_to_store_pay = (TextView)getView.findViewById(R.id.tv_pop_to_store_pay);
                    final TextView tv_pay_details = (TextView)getView.findViewById(R.id.tv_pop_pay_details);
                    final TextView tv_cancl_details = (TextView)getView.findViewById(R.id.tv_pop_to_store_pay_content);
                    final RelativeLayout ll_instant = (RelativeLayout) getView.findViewById(R.id.ll_instantConfirmation);
                    final RelativeLayout rl_pop_cancle = (RelativeLayout) getView.findViewById(R.id.rl_pop_search_cancle);
                    final ImageView iv_pop_cancle = (ImageView)getView.findViewById(R.id.iv_pop_search_cancle);
                    final ListView lv_daliy = (ListView) getView.findViewById(R.id.lv_daily_detail_content);
                    final TextView tv_priceDescription = (TextView)getView.findViewById(R.id.tv_pop_total_price);
                    final TextView tv_hotel_name = (TextView)getView.findViewById(R.id.tv_pop_hotel_name);
                    BigDecimal intr = new BigDecimal(0);
                    // Multiplier for the total, read from order preferences under "interval"; a
                    // missing or non-numeric value throws here and no total is shown.
                    int i = Integer.parseInt(SharedPreferencesUtils.getOrderData(persenter.view.mContext, "interval"));
                    // The nightly price is the average rate plus the "hotelFee" value from user
                    // preferences; starting from zero adds nothing.
                    BigDecimal b3 = intr.add(new BigDecimal(hotelDetailsRoomsRatePlansBean.getAverageRate())).add(new BigDecimal(SharedPreferencesUtils.getUserLogoData(persenter.view.mContext, "hotelFee")));
                    BigDecimal big = new BigDecimal(b3.intValue());//舍

                    // A whole nightly price is multiplied as is; a fractional one is rounded up
                    // first. Example: rate "299.5" and fee "20" give 319.5, truncated to 319, plus
                    // 1 is 320, and an interval of 2 shows 640; rate "300" gives 320 × 2 = 640.
                    if(big.compareTo(b3) == 0){
                        tv_priceDescription.setText(b3.multiply(new BigDecimal(i)).stripTrailingZeros().toPlainString());
                    }else{
                        tv_priceDescription.setText(b3.toBigInteger().add(new BigDecimal(1).toBigInteger()).multiply(new BigDecimal(i).toBigInteger())+"");

                    }



                    rl_pop_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    tv_hotel_name.setText(hotelDetailsRoomsRatePlansBean.getRatePlanName()+hotelDetailsRoomsRatePlansBean.getBreakfast());

                    // Only the prepaid branch writes the cancellation policy into the popup; the
                    // pay-at-hotel branch leaves that view with its layout text.
                    if (hotelDetailsRoomsRatePlansBean.getPayType().equals("1")) {
                        tv_to_store_pay.setText("到  店  付:");
                        tv_pay_details.setText("到达预订酒店后,向酒店支付房费,无需在线支付房费.");

                    } else {
                        tv_to_store_pay.setText("预        付:");
                        tv_pay_details.setText("当前预订房间需在线支付房费.");
                        if(!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getCancellationPolicy())){
                            tv_cancl_details.setText(hotelDetailsRoomsRatePlansBean.getCancellationPolicy());
                        }

                    }
                    // An empty value-add hides its view rather than showing blank text.
                    if(!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getValueAdd())){
                        tv_valueadd.setText(hotelDetailsRoomsRatePlansBean.getValueAdd());

                    }else{
                        tv_valueadd.setVisibility(View.GONE);
                    }


                    // The instant-confirmation row shows only for "1"; a null flag throws and
                    // skips the nightly list below.
                    if(hotelDetailsRoomsRatePlansBean.getInstantConfirmation().equals("1")){
                        ll_instant.setVisibility(View.VISIBLE);
                    }else{
                        ll_instant.setVisibility(View.GONE);
                    }

                    // The nightly-rate list is attached last, so any earlier exception leaves it
                    // empty.
                    adapter = new DetailedAdapter(nightlyRates,persenter.view.mContext);
                    lv_daliy.setAdapter(adapter);

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }


            }

        });

    }

    /**
     * Lists each night of the chosen plan with its date, member price rounded up to a whole number
     * and the hotel fee. It reaches the activity and preferences through the outer adapter's
     * presenter.
     */
    class DetailedAdapter extends BaseAdapter {
        private List<NightlyRatesRespone> nightlyRates;
        private LayoutInflater inflater;

        /**
         * A list built with this constructor has no rows, since getCount treats a null list as
         * empty.
         */
        public DetailedAdapter(){}


        public DetailedAdapter(List<NightlyRatesRespone> nightlyRates, Context context){
            this.nightlyRates = nightlyRates;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return nightlyRates == null ? 0: nightlyRates.size();
        }

        @Override
        public NightlyRatesRespone getItem(int position) {
            return nightlyRates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // A new row view is inflated on every call; convertView is never reused.
            convertView = inflater.inflate(R.layout.item_popup_reserve_daily_detail, null);

            NightlyRatesRespone nightlyRatesRespone = getItem(position);



            TextView tv_item_time = (TextView)convertView.findViewById(R.id.tv_hotel_room_start_date);
            TextView tv_item_rate_plan_name = (TextView)convertView.findViewById(R.id.tv_item_rate_plan_name);
            TextView tv_item_hotel_price = (TextView)convertView.findViewById(R.id.tv_item_hotel_price);

            ((BranchActivity)persenter.view.mContext).getHotelDetailsRoomsBean();

            // Keeps the first ten characters of the date; a shorter string throws, and nothing in
            // this method catches it.
            String substring = nightlyRatesRespone.getDate().substring(0, 10);
            tv_item_time.setText(substring);


            String slistPrice = nightlyRatesRespone.getMemberPrice();
            BigDecimal b1 = new BigDecimal(slistPrice);
            // Same round-up as the row price: "158.2" shows ¥159, while "158.00" shows ¥158.
            if(slistPrice.contains(".") && new BigDecimal(b1.intValue()).compareTo(b1) != 0){
                int a = Integer.valueOf(slistPrice.substring(0, slistPrice.lastIndexOf(".")));
                int ytdQty = a+1;//小数部分不为零时向上取整
                tv_item_rate_plan_name.setText("¥"+ytdQty );
            }else{
                tv_item_rate_plan_name.setText("¥"+b1.stripTrailingZeros().toPlainString());

            }
            // Every night shows the same fee from user preferences under "hotelFee"; a missing or
            // non-numeric value throws.
            tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(persenter.view.mContext, "hotelFee")).stripTrailingZeros().toPlainString());

            return convertView;
        }

    }
    /**
     * Keeps the row's views together with the colours, reserve text and reserve background they
     * had at inflation, so onBind can undo sold-out styling on a recycled row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_hotel_room_price_ratePlanName;
        private TextView tv_hotel_room_price_hotelName;
        private TextView tv_hotel_room_price_cancel;
        private TextView tv_reserve;
        private TextView tv_hotel_room_minPrice;
        private TextView tv_hotel_room_price_sign;
        private TextView tv_store_pay;
        private ColorStateList[] defaultColors;
        private CharSequence defaultReserveText;
        private Drawable defaultReserveBackground;

        public MyHolder(View itemView) {
            super(itemView);
            tv_hotel_room_price_ratePlanName = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_ratePlanName);
            tv_hotel_room_price_hotelName = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_hotelName);
            tv_hotel_room_price_cancel = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_cancel);
            tv_reserve = (TextView) itemView.findViewById(R.id.tv_reserve);
            tv_hotel_room_minPrice = (TextView) itemView.findViewById(R.id.tv_hotel_room_minPrice);
            tv_hotel_room_price_sign = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_sign);
            tv_store_pay = (TextView) itemView.findViewById(R.id.tv_store_pay);
            // Captured once here, before any bind changes these views.
            defaultColors = new ColorStateList[]{tv_hotel_room_price_ratePlanName.getTextColors(),
                    tv_hotel_room_price_hotelName.getTextColors(), tv_hotel_room_price_cancel.getTextColors(),
                    tv_hotel_room_price_sign.getTextColors(), tv_hotel_room_minPrice.getTextColors(),
                    tv_store_pay.getTextColors()};
            defaultReserveText = tv_reserve.getText();
            defaultReserveBackground = tv_reserve.getBackground();



        }
    }


}
