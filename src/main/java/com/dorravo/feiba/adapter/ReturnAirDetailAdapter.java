/*
 * Binds the fare and cabin rows of a return flight into a RecyclerView and drives booking from
 * them. onBind chooses the shown price (VIP, normal, or government price when the "government"
 * order preference is "1") and sets badges, discount, channel logo and seats left. A booking tap
 * checks travel approval in order: typeStyle "1", an approval already on the view, or travel audit
 * switched off lead to enterNext; otherwise the presenter is asked for a matching approval.
 * enterNext goes straight to order writing for government orders and otherwise sends a price check
 * through the presenter. Rows, presenter.view fields and SharedPreferences values are the shared
 * state.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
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
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.presenter.ReturnnAirDetailPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 返回航班详情
 */
@SuppressWarnings("deprecation")
public class ReturnAirDetailAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {

   /**
    * Holds the most recently inflated row. It is only read inside onCreate.
    */
   private  View  getview;
   private ReturnnAirDetailPresenter presenter;
   public ReturnAirDetailAdapter(ReturnnAirDetailPresenter presenter) {
       this.presenter=presenter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // No header rows are created, so this always returns null.
        return null;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating with the parent but attach set to false lets the RecyclerView add the row
        // itself while the layout params come from the parent.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airdetail, parent, false);
        return new MyHolder(getview);
    }
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, final AirDetailsPagerResponse response) {
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            myHolder.airdetail_listprizes.setTag(RealPosition);
            // The position is written to the tag and parsed straight back, so it equals
            // RealPosition. The row data is taken from mDatas, not from the response argument.
            final int position = Integer.parseInt(String.valueOf(myHolder.airdetail_listprizes.getTag()));
            final AirDetailsPagerResponse data = mDatas.get(position);
            //判断是不是会员的
            if(!TextUtils.isEmpty(data.getVipIsSelf())){
                if(data.getVipIsSelf().equals("1")){
                    if(!TextUtils.isEmpty(data.getVipCode())){
                        myHolder.image_isvip_price.setVisibility(View.VISIBLE);
                    }else{
                        myHolder.image_isvip_price.setVisibility(View.GONE);
                    }
                }else{
                    myHolder.image_isvip_price.setVisibility(View.GONE);
                }
            }else{
                myHolder.image_isvip_price.setVisibility(View.GONE);
            }
            // A non-empty vipPrice takes the place of the normal price. The government branch
            // below may overwrite either one.
            if(!TextUtils.isEmpty(data.getVipPrice())){
                myHolder.airdetail_listprizes.setText(data.getVipPrice());
            }else{
                myHolder.airdetail_listprizes.setText(data.getPrice());
            }

            /**
             * 是否加入标记-新增
             */
            myHolder.tv_new.setVisibility(View.GONE);
            // When isPat is "1", the new label is shown and the row gets the light background. Any
            // other value, or an empty one, paints the row white again.
            if (!TextUtils.isEmpty(data.getIsPat())){
                if(data.getIsPat().equals("1")){
                    myHolder.tv_new.setVisibility(View.VISIBLE);
                    myHolder.itemView.setBackgroundColor(presenter.view.mContext.getResources().getColor(R.color.color_eef7fe));
                }else{
                    myHolder.itemView.setBackgroundColor(presenter.view.mContext.getResources().getColor(R.color.white));
                }
            }else{
                myHolder.itemView.setBackgroundColor(presenter.view.mContext.getResources().getColor(R.color.white));
            }


            // In government mode the government price replaces the text set above, and the normal
            // price appears as the market price. The VIP badge and channel image are hidden here.
            // getOrderData's result has equals called on it, so it must not return null.
            if(SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")){
                myHolder.airdetail_listprizes.setText(data.getGpPrice());
                myHolder.tv_price.setText("市场价¥"+data.getPrice());
                myHolder.tv_price.setVisibility(View.VISIBLE);
                myHolder.image_isvip_price.setVisibility(View.GONE);
                myHolder.image_ziying.setVisibility(View.GONE);
            }else{
                myHolder.tv_price.setVisibility(View.GONE);
            }
        // The discount label starts hidden on each bind. A value of "0" hides it; any other value
        // is shown only when ticketIsShow is "1".
        myHolder.tv_discount_money.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(data.getDiscountMoney())){
            myHolder.tv_discount_money.setText("优惠¥"+data.getDiscountMoney());
            if(data.getDiscountMoney().equals("0")){
                myHolder.tv_discount_money.setVisibility(View.GONE);
            }else{
                String ticketIsShow = SharedPreferencesUtils.getOrderData(presenter.view.mContext,"ticketIsShow");
                if(!TextUtils.isEmpty(ticketIsShow)){
                    if(ticketIsShow.equals("1")){
                        myHolder.tv_discount_money.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
            // channelId is read once here and reused by both logo loads below.
            final String channelId= data.getChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                // The v query parameter changes with TimeUtil.getNowDate(), so each new value is a
                // new URL to Picasso and the logo is fetched again instead of served from its
                // cache.
                Picasso.with(presenter.view.mContext).load("http://img.travel-service.example/flight/channel_pic/" + channelId + ".png?v="+ TimeUtil.getNowDate()).into(myHolder.image_ziying);
            }

            myHolder.tv_tehui.setVisibility(View.GONE);
            // The special-offer label is reset to hidden above and shown only when isDynamic is
            // "1".
            if(!TextUtils.isEmpty(data.getIsDynamic()) && "1".equals(data.getIsDynamic())){
                myHolder.tv_tehui.setVisibility(View.VISIBLE);
            }
            // For website-sold fares a second load into the same ImageView uses the "_1" image
            // variant and falls back to the website_sell drawable on error. Picasso replaces the
            // earlier request for that target, so this image wins.
            if (!TextUtils.isEmpty(data.getIsWebSite())) {
                if (data.getIsWebSite().equals("1")) {
                    Picasso
                            .with(presenter.view.mContext)
                            .load("http://img.travel-service.example/flight/channel_pic/"
                                    + channelId + "_1.png?v="+ TimeUtil.getNowDate()).error(R.mipmap.website_sell)
                            .into(myHolder.image_ziying);
                }
            }
            // The seat class code is shown as is, with the cabin suffix added.
            myHolder.tv_cangwei.setText(data.getSeatClassCode() + "舱");
            if (!TextUtils.isEmpty(data.getDiscount())) {
                // Discount is a fraction of full fare: 1 or above reads as full price, otherwise
                // it is scaled to tenths, e.g. "0.75" becomes 7.50 then setScale(1) gives 7.5. A
                // non-numeric string throws NumberFormatException, and a product with more than
                // one decimal is rounded half up, e.g. "0.755" gives 7.6.
                BigDecimal discountBig = new BigDecimal(data.getDiscount());
                if (discountBig.compareTo(BigDecimal.ONE) >= 0) {
                    myHolder.tv_discount.setText("全价");
                } else {
                    myHolder.tv_discount.setText(discountBig.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP) + "折");
                }
            } else {
                myHolder.tv_discount.setText("全价");
            }
            // Quantity must parse as an int, or parseInt throws. With 0 the count is hidden and
            // the button gets the grey shape; 1 to 8 shows the count, e.g. "3" gives "剩余3张"; 9 or
            // more hides the count. Every non-zero quantity gets the red shape.
            if (Integer.parseInt(data.getQuantity()) == 0) {
                myHolder.airdetail_listcounts.setVisibility(View.GONE);
                myHolder.ll_orders.setBackgroundResource(R.drawable.two_d9d9d9_shape);
            } else {
                if (Integer.parseInt(data.getQuantity()) < 9) {
                    myHolder.airdetail_listcounts.setVisibility(View.VISIBLE);
                    myHolder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
                    myHolder.airdetail_listcounts.setText("剩余" + data.getQuantity() + "张");
                } else {
                    myHolder.airdetail_listcounts.setVisibility(View.GONE);
                    myHolder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
                }
            }
            // The tag is stored again as a String. The click handlers parse it back when tapped to
            // find this row's item in mDatas.
            myHolder.airdetail_listprizes.setTag(String.valueOf(position));
            setOnclick(myHolder, data);
        }
    }
    /**
     * Called on every bind, so listeners are replaced each time. channelId and data are captured
     * from the fare bound now.
     */
    private void setOnclick(final MyHolder holder, final AirDetailsPagerResponse data) {
        final String channelId= data.getChannelId();
        holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the tag at click time, so the dialog gets the fare the
                // row currently shows.
                String position = String.valueOf(holder.airdetail_listprizes.getTag());
                AirDetailsPagerResponse detailpres = mDatas.get(Integer.parseInt(position));
                EndorseRefundDetailDialog dialog = new EndorseRefundDetailDialog(presenter.view.mContext);
                dialog.setAirListReturnResponse(presenter.view.airListReturnResponse);
                dialog.setReturnPagerResponse(detailpres);
                dialog.setAirListResponseString(presenter.view.airListResponseString);
                // The dialog gets the return-flight list data, this fare, the outbound list data,
                // and the outbound fare kept on the BranchActivity.
                AirDetailsPagerResponse airDetailsPagerResponse = ((BranchActivity)presenter.view.mContext).getAirDetailsPagerResponse();
                dialog.setPagerResponse(airDetailsPagerResponse);
                dialog.show();
            }
        });

        /*
         * 点击预定按钮
         */
        holder.ll_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeStyle "1" skips the approval check and books at once. Otherwise booking goes
                // ahead only when an approval is already attached to the view or travel audit is
                // off.
                if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"typeStyle").equals("1")){
                    enterNext(data,channelId);
                }else{
                    if(presenter.view.approvalListDetailsResponse !=null){
                        enterNext(data,channelId);
                    }else{
                        String travelAuditIsOpen = SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "travelAuditIsOpen");
                        if(travelAuditIsOpen.equals("1")){
                            // The progress dialog is registered before the approval request is
                            // handed to the presenter.
                            DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
                            TravelByUseRequest travelByUseRequest = new TravelByUseRequest();
                            travelByUseRequest.setUserId(SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "userId"));
                            travelByUseRequest.setCorpId(SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "corpId"));
                            // wayMark "1" sends flight type "2"; any other value sends "1".
                            if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"wayMark").equals("1")){
                                travelByUseRequest.setFlightType("2");
                            }else{
                                travelByUseRequest.setFlightType("1");
                            }
                            travelByUseRequest.setBusinessType("1");
                            // Departure city, departure date and destination come from the
                            // outbound list response, and the return date comes from the return
                            // list response. Both must be non-null on the view.
                            travelByUseRequest.setDepartureName(presenter.view.airListResponseString.getDepartureCityName());
                            travelByUseRequest.setDepartureTime(presenter.view.airListResponseString.getFlightDate());
                            travelByUseRequest.setDestinationName(presenter.view.airListResponseString.getDestinationCityName());
                            travelByUseRequest.setReturnTime(presenter.view.airListReturnResponse.getFlightDate());
                            String travelByUseRequestJson = GsonTools.createGsonString(travelByUseRequest);
                            // The presenter gets the JSON and the request object, plus the chosen
                            // fare and this adapter.
                            presenter.travelByUser(travelByUseRequestJson,travelByUseRequest,data, ReturnAirDetailAdapter.this);
                        }else{
                            enterNext(data,channelId);
                        }
                    }
                }
            }

        });
    }
    /**
     * Public so code outside this class can continue a booking. A quantity of 0 does nothing, and
     * a non-numeric quantity throws.
     */
    public void enterNext( AirDetailsPagerResponse data,String channelId) {
        if(Integer.parseInt(data.getQuantity()) ==0){
        }else{
            // Government orders skip price checking. The fare is stored on the BranchActivity,
            // channel info id "0" is set both in an Intent and in the "channelInfoIdTwo"
            // preference, and the order-writing screen is requested by broadcast.
            if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"government").equals("1")){
                ((BranchActivity) presenter.view.mContext).setAirDetailReturnResponse(data);
                Intent intent = new Intent();
                intent.putExtra("channelInfoId", "0");
                ((BranchActivity) presenter.view.mContext ).setmIntent(intent);
                SharedPreferencesUtils.putOrderData(presenter.view.mContext, "channelInfoIdTwo", "0");
                presenter.view.sendGoBroadcast(BranchActivity.ORDERWRITE);
            }else{
                verification(channelId, data);
            }
        }
    }
    /*
	 * 航班价格校验
	 */
    private void  verification(String channelId,AirDetailsPagerResponse airDetailsPagerResponse){
        // Builds two objects: the outer request for channel, flight and ticket, and nested params
        // that carry the flight, ticket, prices, app type and a government flag.
        FlightPriceVerificationRequest flightVerificationRequest = new FlightPriceVerificationRequest();
        flightVerificationRequest.setChannelInfoId(airDetailsPagerResponse.getChannelInfoId());
        flightVerificationRequest.setFlightId(airDetailsPagerResponse.getFlightId());
        flightVerificationRequest.setTicketId(airDetailsPagerResponse.getTicketId());
        flightVerificationRequest.setChannelId(channelId);
        flightVerificationRequest.setClientType("1");
        // Ticket and purchase prices become BigDecimal only when non-empty, otherwise they stay
        // unset. A non-numeric string throws NumberFormatException.
        if(!TextUtils.isEmpty(airDetailsPagerResponse.getTicketPrice())){
            flightVerificationRequest.setTicketPrice(new BigDecimal(airDetailsPagerResponse.getTicketPrice()));
        }
        if(!TextUtils.isEmpty(airDetailsPagerResponse.getPurchasePrice())){
            flightVerificationRequest.setPurchasePrice(new BigDecimal(airDetailsPagerResponse.getPurchasePrice()));
        }
        flightVerificationRequest.setDiscount(airDetailsPagerResponse.getDiscount());
        FlightNoPnrPriceVerificationParams flightNoPnrPriceVerificationParams = new FlightNoPnrPriceVerificationParams();
        flightNoPnrPriceVerificationParams.setFlightId(airDetailsPagerResponse.getFlightId());
        flightNoPnrPriceVerificationParams.setTicketId(airDetailsPagerResponse.getTicketId());
        flightNoPnrPriceVerificationParams.setDiscount(airDetailsPagerResponse.getDiscount());
        flightNoPnrPriceVerificationParams.setTicketPrice(airDetailsPagerResponse.getTicketPrice());
        flightNoPnrPriceVerificationParams.setPrice(airDetailsPagerResponse.getPrice());
        flightNoPnrPriceVerificationParams.setAppType(ConfigInterFace.appType);
        // The government flag decides both the "1"/"0" value in the params and which price goes
        // into the request: the government price or the normal price.
        if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"government").equals("1")){
            flightNoPnrPriceVerificationParams.setIsGovernmentOrder("1");
            flightVerificationRequest.setPrice(airDetailsPagerResponse.getGpPrice());
        }else{
            flightNoPnrPriceVerificationParams.setIsGovernmentOrder("0");
            flightVerificationRequest.setPrice(airDetailsPagerResponse.getPrice());
        }
        flightVerificationRequest.setFlightNoPnrPriceVerificationParams(flightNoPnrPriceVerificationParams);
        // The progress dialog is registered before the request is serialized with GsonTools and
        // sent through the presenter.
        DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
        String  flightVerificationRequestJson =  GsonTools.createGsonString(flightVerificationRequest);
        presenter.verification(flightVerificationRequestJson,flightVerificationRequest, airDetailsPagerResponse);
    }

    /**
     * 返回航班值的holder
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Caches each row's views. tv_price is bound to the tv_market_price view.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private LinearLayout ll_orders;
        private TextView tv_cangwei;
        private TextView tv_discount;
        private TextView tv_tehui;
        private TextView airdetail_listprizes;
        private ImageView image_ziying,image_isvip_price;
        private TextView tv_price,tv_discount_money,tv_new;
        public MyHolder(View itemView) {
            super(itemView);
            image_isvip_price = (ImageView) itemView.findViewById(R.id.image_isvip_price);
            image_ziying = (ImageView) itemView.findViewById(R.id.image_ziying);
            tv_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            airdetail_backs = (TextView) itemView.findViewById(R.id.airdetail_backs);
            airdetail_listcounts = (TextView) itemView.findViewById(R.id.airdetail_listcounts);
            airdetail_listprizes = (TextView) itemView.findViewById(R.id.airdetail_listprizes);
            ll_orders = (LinearLayout) itemView.findViewById(R.id.ll_orders);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_cangwei = (TextView) itemView.findViewById(R.id.tv_cangwei);
            tv_tehui = (TextView) itemView.findViewById(R.id.tv_tehui);
            tv_discount_money = (TextView) itemView.findViewById(R.id.tv_discount_money);
            tv_new=(TextView) itemView.findViewById(R.id.tv_new);
        }
    }
}
