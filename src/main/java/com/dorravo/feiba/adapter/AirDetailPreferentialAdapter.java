/*
 * Binds fare entries into rows and picks the displayed price: the VIP price, else the normal
 * price, or the getGpPrice value when the stored "government" flag is "1". Each row also gets
 * badges for VIP, special offers and sales channel, a discount-amount label, the seat class with a
 * fare-discount text, and a stock label that also sets the order button background. The row
 * position is kept as a tag on the price view and read back in the click handlers. Tapping the
 * order area does nothing at quantity "0". Otherwise an entry whose channel id is not "0" needs
 * confirmation in a PublicDialog, then books through flightBK or a broadcast. A channel "0" entry
 * either broadcasts directly in government mode or starts a price check through priceChackPost.
 * The AirDetailFragment given to the constructor supplies the context, the presenter and the
 * broadcast sender.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AirDetailPreferentialAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {
    public View getview;
    public AirDetailFragment fragment;
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airdetail, parent, false);
        return new MyHolder(getview);
    }

    public AirDetailPreferentialAdapter(AirDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holderView, int RealPosition, AirDetailsPagerResponse data) {
        if (holderView instanceof MyHolder) {
            final MyHolder holder = (MyHolder) holderView;
            holder.airdetail_listprizes.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.airdetail_listprizes.getTag()));
            final AirDetailsPagerResponse airDetailsPagerResponse = mDatas.get(position);

            // The VIP icon shows only when getVipIsSelf is "1" and a VIP code is present, and
            // every other case hides it. The government block below can hide it again.
            if(!TextUtils.isEmpty(airDetailsPagerResponse.getVipIsSelf()) && airDetailsPagerResponse.getVipIsSelf().equals("1")){
                if(TextUtils.isEmpty(airDetailsPagerResponse.getVipCode())){
                    holder.image_isvip_price.setVisibility(View.GONE);
                }else {
                    holder.image_isvip_price.setVisibility(View.VISIBLE);
                }
            }else {
                holder.image_isvip_price.setVisibility(View.GONE);
            }

            // A non-empty VIP price takes priority over the normal price. The government check
            // that follows can overwrite both with getGpPrice.
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getVipPrice())) {
                holder.airdetail_listprizes.setText(airDetailsPagerResponse.getVipPrice());
            } else {
                holder.airdetail_listprizes.setText(airDetailsPagerResponse.getPrice());
            }
            // In government mode the price label shows getGpPrice and a second label shows "市场价¥"
            // plus the normal price. Both the VIP and channel badges are hidden. Outside
            // government mode the market-price label is hidden.
            if (SharedPreferencesUtils.getOrderData(fragment.mContext, "government").equals("1")) {
                holder.airdetail_listprizes.setText(airDetailsPagerResponse.getGpPrice());
                holder.tv_price.setText("市场价¥"+airDetailsPagerResponse.getPrice());
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.image_isvip_price.setVisibility(View.GONE);
                holder.image_ziying.setVisibility(View.GONE);
            }else {
                holder.tv_price.setVisibility(View.GONE);
            }

            // The discount label is hidden when the amount is "0" and shown only when ticketIsShow
            // is "1"; otherwise it stays hidden.
            holder.tv_discount_money.setVisibility(View.GONE);
            // The amount text is written whenever it is non-empty, even when the label then stays
            // hidden.
            if(!TextUtils.isEmpty(airDetailsPagerResponse.getDiscountMoney())){
                holder.tv_discount_money.setText("优惠¥"+airDetailsPagerResponse.getDiscountMoney());
                if(airDetailsPagerResponse.getDiscountMoney().equals("0")){
                    holder.tv_discount_money.setVisibility(View.GONE);
                }else {
                    String ticketIsShow = SharedPreferencesUtils.getOrderData(fragment.mContext, "ticketIsShow");
                    if(!TextUtils.isEmpty(ticketIsShow)){
                        if(ticketIsShow.equals("1")){
                            holder.tv_discount_money.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Only the five listed tag values show the special-offer label, and a missing params
            // object hides it. equals is called on the tag itself, so a null tag would throw.
            if (airDetailsPagerResponse.getBkSearchWithRedisIdParams() != null) {
                String tag = airDetailsPagerResponse.getBkSearchWithRedisIdParams().getTag();
                if (tag.equals("CXF1") || tag.equals("OPL9") || tag.equals("OPL6") || tag.equals("OPL15") || tag.equals("OPL16")) {
                    holder.tv_tehui.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_tehui.setVisibility(View.GONE);
                }
            } else {
                holder.tv_tehui.setVisibility(View.GONE);
            }

            // Four channel ids each select a badge image, and "0" selects the self-operated one.
            String channelId = airDetailsPagerResponse.getChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                if (channelId.equals("1003")) {
                    holder.image_ziying.setBackgroundResource(R.mipmap.business_travela);
                } else if (channelId.equals("1020")) {
                    holder.image_ziying.setBackgroundResource(R.mipmap.business_travelb);
                } else if (channelId.equals("0")) {//自营
                    holder.image_ziying.setBackgroundResource(R.mipmap.ziying);
                } else if (channelId.equals("1014")) {
                    holder.image_ziying.setBackgroundResource(R.mipmap.business_travelc);
                }
            }
            // The seat class code is followed by "舱", so "Y" shows "Y舱".
            holder.tv_cangwei.setText(airDetailsPagerResponse.getSeatClassCode()+"舱");
            // Discount is a fraction string; 1 or more reads "全价". For example, 0.75 × 10 gives
            // 7.50, and setScale(1) gives 7.5, shown as "7.5折". Extra decimal places are rounded
            // half up to one place.
            BigDecimal discount = new BigDecimal(airDetailsPagerResponse.getDiscount());
            if(discount.compareTo(BigDecimal.ONE)>=0){
                holder.tv_discount.setText("全价");
            }else {
                holder.tv_discount.setText(discount.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP) + "折");
            }
            // Quantity 0 hides the stock label and sets the two_d9d9d9_shape background.
            // Quantities 1 to 8 show "剩余N张" on the two_e26a6a_shape background, and 9 or more show
            // only that background. The click handler below also does nothing at 0.
            if (Integer.parseInt(airDetailsPagerResponse.getQuantity()) == 0) {
                holder.airdetail_listcounts.setVisibility(View.GONE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_d9d9d9_shape);
            } else if (Integer.parseInt(airDetailsPagerResponse.getQuantity()) < 9) {
                holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
                holder.airdetail_listcounts.setText("剩余" + airDetailsPagerResponse.getQuantity() + "张");
            } else {
                holder.airdetail_listcounts.setVisibility(View.GONE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
            }
            // Stored as a String so the handlers can parse it back with Integer.parseInt.
            holder.airdetail_listprizes.setTag(String.valueOf(position));

            // Opens the details dialog for the entry found through the tag at click time. Its
            // result callback does nothing.
            holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String position = String.valueOf(holder.airdetail_listprizes.getTag());
                    AirDetailsPagerResponse AirDetailsPagerResponse = mDatas.get(Integer.parseInt(position));
                    AirDetailsDialog alertDialog = new AirDetailsDialog(fragment.mContext, new AirDetailsDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Integer value) {
                        }
                    }, true, AirDetailsPagerResponse, 0);
                    alertDialog.show();
                }
            });

            // These final copies fix the channel id and entry from this bind for the listener. The
            // code inside the dialog and the channel "0" branch looks the entry up again through
            // the tag instead.
            final String finalChannelId = channelId;
            final AirDetailsPagerResponse finalAirDetailsPagerResponse = airDetailsPagerResponse;
            holder.ll_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity check uses the captured entry, so an entry with none left
                    // cannot be ordered.
                    if (Integer.parseInt(finalAirDetailsPagerResponse.getQuantity()) != 0) {
                        // A missing channel id is treated like any channel other than "0".
                        if (!"0".equals(finalChannelId)) {
                            // Shows a confirmation with a cancel label and a confirm label, and
                            // only a true isSuccess in the callback continues the booking.
                            final PublicDialog alertDialog = new PublicDialog(fragment.mContext
                                    , "提示"
                                    , "该机票为特惠抢票，抢票有小概率失败风险，是否继续抢票!"
                                    , null
                                    , new PublicDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean isSuccess, Bundle selectedMap) {
                                    if (isSuccess) {
                                        String position = String.valueOf(holder.airdetail_listprizes.getTag());
                                        AirDetailsPagerResponse result = mDatas.get(Integer.parseInt(position));
                                        ((BranchActivity) fragment.mContext).setAirDetailsPagerResponse(result);

                                        // With booking params present, flightBK receives them both
                                        // as a JSON string and as an object, and a progress dialog
                                        // is registered; what happens next is left to the
                                        // presenter. Without them, channelInfoIdOne becomes "1"
                                        // and the same wayMark routing as the other paths applies.
                                        if (result.getBkSearchWithRedisIdParams()!=null) {
                                            fragment.detailPagerPresenter.flightBK(GsonTools.createGsonString(result.getBkSearchWithRedisIdParams()), result.getBkSearchWithRedisIdParams());
                                            DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                                        } else {

                                            SharedPreferencesUtils.putOrderData(fragment.mContext, "channelInfoIdOne", "1");
                                            if (SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark").equals("1")) {
                                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "3");
                                                fragment.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                                            } else {
                                                fragment.sendGoBroadcast(BranchActivity.ORDERWRITE);
                                            }
                                        }

                                    }
                                }
                            }
                                    , true
                                    , "取消", "是");
                            // Touching outside cannot dismiss the dialog, so the user has to press
                            // one of its buttons.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        } else {

                            // Channel "0" entries skip confirmation and are looked up through the
                            // row tag.
                            String position = String.valueOf(holder.airdetail_listprizes.getTag());
                            AirDetailsPagerResponse result = mDatas.get(Integer.parseInt(position));
                            // Government mode stores the entry on the activity, marks
                            // channelInfoIdOne as "0", and routes on wayMark exactly as in the
                            // government adapter.
                            if (SharedPreferencesUtils.getOrderData(fragment.mContext, "government").equals("1")) {
                                ((BranchActivity) fragment.mContext).setAirDetailsPagerResponse(result);
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "channelInfoIdOne", "0");
                                if (SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark").equals("1")) {
                                    SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "3");
                                    fragment.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                                } else {
                                    fragment.sendGoBroadcast(BranchActivity.ORDERWRITE);
                                }

                            } else {
                                // The price sent for verification follows the same rule as the
                                // displayed price: with a VIP price of "880" and a price of "920"
                                // it sends "880". The ticketPrice field is copied unchanged from
                                // getTicketPrice.
                                String ticketPrice = !TextUtils.isEmpty(result.getVipPrice()) ? result.getVipPrice() : result.getPrice();
                                FlightNoPnrPriceVerificationParams flightNoPnrPriceVerificationParams = new FlightNoPnrPriceVerificationParams();
                                flightNoPnrPriceVerificationParams.setFlightId(result.getFlightId());
                                flightNoPnrPriceVerificationParams.setTicketId(result.getTicketId());
                                // The corporate id comes from the stored login data, not from the
                                // fare entry.
                                flightNoPnrPriceVerificationParams.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "corpId"));
                                flightNoPnrPriceVerificationParams.setDiscount(result.getDiscount());
                                flightNoPnrPriceVerificationParams.setTicketPrice(result.getTicketPrice());
                                flightNoPnrPriceVerificationParams.setPrice(ticketPrice);
                                flightNoPnrPriceVerificationParams.setAppType(ConfigInterFace.appType);
                                // The progress dialog is registered before the request starts. In
                                // this branch the entry is passed to priceChackPost instead of
                                // being stored on the activity.
                                DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                                fragment.detailPagerPresenter.priceChackPost(result, JSON.toJSONString(flightNoPnrPriceVerificationParams), flightNoPnrPriceVerificationParams);
                            }
                        }
                    }
                }
            });


        }
    }


    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each holder looks up its views once. tv_price is bound to the tv_market_price id.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_price;
        private TextView airdetail_listprizes;
        private TextView tv_discount;
        private TextView tv_cangwei;
        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private LinearLayout ll_orders;
        private ImageView image_ziying;
        private TextView tv_tehui;
        private TextView tv_discount_money;
        private ImageView image_isvip_price;
        public MyHolder(View itemView) {
            super(itemView);
            image_isvip_price= (ImageView) itemView.findViewById(R.id.image_isvip_price);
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
        }
    }

}
