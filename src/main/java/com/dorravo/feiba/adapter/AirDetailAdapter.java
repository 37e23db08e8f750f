/*
 * Binds one row per fare or cabin offer of a flight, with the price, class, discount, remaining
 * seats, channel logo and badges chosen from the offer's flags and from the "government" and
 * "ticketIsShow" order preferences. It reads the owning fragment's state directly: mContext,
 * airListResponseString, approvalListDetailsResponse and detailPagerPresenter. The refund-rules
 * view opens EndorseRefundDetailDialog. The order button runs a chain of preference and fragment
 * checks that ends in either a travel-audit lookup through the presenter or enterNext. enterNext
 * builds a price-verification request and sends it through the presenter after showing a progress
 * dialog.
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

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

public class AirDetailAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {

    public AirDetailFragment fragment;
    /**
     * Holds the most recently inflated row view and is replaced on every onCreate.
     */
    public View getview = null;

    public AirDetailAdapter(AirDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // No header holder is created. onBind only handles MyHolder instances.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        this.getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airdetail, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, AirDetailsPagerResponse data) {
        if (holder instanceof MyHolder) {
            MyHolder view_holder = (MyHolder) holder;
            // The row data is read again from mDatas by realPosition through the price view's tag.
            // The data parameter is not used.
            view_holder.airdetail_listprizes.setTag(realPosition);
            final int getposition = Integer.parseInt(String.valueOf(view_holder.airdetail_listprizes.getTag()));
            final AirDetailsPagerResponse finalData = mDatas.get(getposition);

            // The VIP badge shows only when vipIsSelf is "1" and vipCode is non-empty. Every other
            // case hides it.
            if (!TextUtils.isEmpty(finalData.getVipIsSelf()) && (finalData.getVipIsSelf().equals("1"))) {
                if (TextUtils.isEmpty(finalData.getVipCode())) {
                    view_holder.image_isvip_price.setVisibility(View.GONE);
                } else {
                    view_holder.image_isvip_price.setVisibility(View.VISIBLE);
                }
            } else {
                view_holder.image_isvip_price.setVisibility(View.GONE);
            }

            // A non-empty vipPrice takes priority over price. stripTrailingZeros plus
            // toPlainString turns "1200.00" into "1200" and "980.50" into "980.5". Non-numeric
            // text throws NumberFormatException.
            if (TextUtils.isEmpty(finalData.getVipPrice())) {
                view_holder.airdetail_listprizes.setText(new BigDecimal(finalData.getPrice()).stripTrailingZeros().toPlainString());
            } else {
                view_holder.airdetail_listprizes.setText(new BigDecimal(finalData.getVipPrice()).stripTrailingZeros().toPlainString());
            }
            // Reset first because holders are recycled, so a badge from a previous row does not
            // carry over.
            view_holder.tv_new.setVisibility(View.GONE);
            // isPat "1" shows the new tag on a color_eef7fe background. Any other value, or an
            // empty one, gives a white background.
            if (!TextUtils.isEmpty(finalData.getIsPat())) {
                if (finalData.getIsPat().equals("1")) {
                    view_holder.tv_new.setVisibility(View.VISIBLE);
                    view_holder.itemView.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.color_eef7fe));
                } else {
                    view_holder.itemView.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.white));
                }
            } else {
                view_holder.itemView.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.white));
            }
            // Runs after the VIP and price steps, so in government mode it replaces the shown
            // price with gpPrice, shows the market price from price, and hides both the VIP badge
            // and image_ziying.
            if (SharedPreferencesUtils.getOrderData(fragment.mContext, "government").equals("1")) {
                view_holder.airdetail_listprizes.setText(new BigDecimal(finalData.getGpPrice()).stripTrailingZeros().toPlainString());
                view_holder.tv_price.setText("市场价¥" + new BigDecimal(finalData.getPrice()).stripTrailingZeros().toPlainString());
                view_holder.tv_price.setVisibility(View.VISIBLE);
                view_holder.image_isvip_price.setVisibility(View.GONE);
                view_holder.image_ziying.setVisibility(View.GONE);
            } else {
                view_holder.tv_price.setVisibility(View.GONE);
            }

            // The label starts hidden, and a discount of "0" keeps it hidden. Otherwise it only
            // becomes visible when ticketIsShow is "1".
            view_holder.tv_discount_money.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(finalData.getDiscountMoney())) {
                view_holder.tv_discount_money.setText("优惠¥" + finalData.getDiscountMoney());
                if (finalData.getDiscountMoney().equals("0")) {
                    view_holder.tv_discount_money.setVisibility(View.GONE);
                } else {
                    String ticketIsShow = SharedPreferencesUtils.getOrderData(fragment.mContext, "ticketIsShow");
                    if (!TextUtils.isEmpty(ticketIsShow) && ticketIsShow.equals("1")) {
                        view_holder.tv_discount_money.setVisibility(View.VISIBLE);
                    }
                }
            }

            final String channelId = finalData.getChannelId();

            if (!TextUtils.isEmpty(channelId)) {
                // The channel logo URL is built from channelId and has the current date from
                // TimeUtil appended as its v parameter. Nothing is loaded when channelId is empty.
                String url = "http://img.travel-portal.example/flight/channel_pic/" + channelId + ".png?v=" + TimeUtil.getNowDate();
                Picasso.with(fragment.mContext).load(url).into(view_holder.image_ziying);
            }

            // Hidden by default and shown only when isDynamic is exactly "1".
            view_holder.tv_tehui.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(finalData.getIsDynamic())) {
                if ("1".equals(finalData.getIsDynamic())) {
                    view_holder.tv_tehui.setVisibility(View.VISIBLE);
                }
            }

            // For website sales, a second image named channelId plus "_1.png" is loaded into the
            // same view and replaces the channel logo. The website_sell mipmap is shown if that
            // load fails.
            if (!TextUtils.isEmpty(finalData.getIsWebSite())) {
                if (finalData.getIsWebSite().equals("1")) {
                    String url = "http://img.travel-portal.example/flight/channel_pic/" + channelId + "_1.png?v=" + TimeUtil.getNowDate();
                    Picasso.with(fragment.mContext).load(url).error(R.mipmap.website_sell).into(view_holder.image_ziying);
                }
            }
            view_holder.tv_cangwei.setText(finalData.getSeatClassCode() + "舱");
            // A discount of 1 or more, or an empty one, is shown as full price. Otherwise it is
            // multiplied by ten and kept to one decimal. For example, 0.75 becomes 7.50 and then
            // "7.5", and 0.8 becomes "8.0".
            if (!TextUtils.isEmpty(finalData.getDiscount())) {
                BigDecimal bigDecimal = new BigDecimal(finalData.getDiscount());
                if (bigDecimal.compareTo(BigDecimal.ONE) >= 0) {
                    view_holder.tv_discount.setText("全价");
                } else {
                    // setScale(1) rounds half up when more than one decimal is needed after
                    // multiplying by ten, for example a discount of
                    // 0.755.
                    view_holder.tv_discount.setText(bigDecimal.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP) + "折");
                }
            } else {
                view_holder.tv_discount.setText("全价");
            }
            // A quantity of "0" hides the count and greys the order button. Values 1 to 8, and any
            // negative value, show the remaining-seat count on the e26a6a background. 9 or more
            // hide the count but keep that background. Non-numeric text throws
            // NumberFormatException.
            if (Integer.parseInt(finalData.getQuantity()) == 0) {
                view_holder.airdetail_listcounts.setVisibility(View.GONE);
                view_holder.ll_orders.setBackgroundResource(R.drawable.two_d9d9d9_shape);
            } else if (Integer.parseInt(finalData.getQuantity()) < 9) {
                view_holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                view_holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
                view_holder.airdetail_listcounts.setText("剩余" + finalData.getQuantity() + "张");
            } else {
                view_holder.airdetail_listcounts.setVisibility(View.GONE);
                view_holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
            }

            // The tag is reset as a String, so its type differs from the Integer set at the top of
            // onBind.
            view_holder.airdetail_listprizes.setTag(getposition + "");
            view_holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the fragment's flight-list data together with this row's
                    // offer.
                    EndorseRefundDetailDialog endorseRefundDetailDialog = new EndorseRefundDetailDialog(fragment.mContext);
                    endorseRefundDetailDialog.setAirListResponseString(fragment.airListResponseString);
                    endorseRefundDetailDialog.setPagerResponse(finalData);
                    endorseRefundDetailDialog.show();
                }
            });
            view_holder.ll_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // typeStyle "1", wayMark "1" or existing approval details on the fragment all
                    // go straight to enterNext. Otherwise, when travelAuditIsOpen is "1", the
                    // travel audit is checked first, and when it is not, enterNext runs directly.
                    if (SharedPreferencesUtils.getOrderData(fragment.mContext, "typeStyle").equals("1")) {
                        enterNext(finalData, channelId);
                    } else {

                        if (SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark").equals("1")) {
                            enterNext(finalData, channelId);
                        } else {

                            if (fragment.approvalListDetailsResponse != null) {
                                enterNext(finalData, channelId);
                            } else {

                                if (SharedPreferencesUtils.getUserLogoData(fragment.mContext, "travelAuditIsOpen").equals("1")) {
                                    // The progress dialog is shown before the audit request is
                                    // handed to the presenter.
                                    DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                                    TravelByUseRequest travelAuditByUser = new TravelByUseRequest();
                                    travelAuditByUser.setUserId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"));
                                    travelAuditByUser.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "corpId"));
                                    if (SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark").equals("1")) {
                                        travelAuditByUser.setFlightType("2");
                                    } else {
                                        travelAuditByUser.setFlightType("1");
                                    }
                                    travelAuditByUser.setBusinessType("1");
                                    travelAuditByUser.setDepartureName(fragment.airListResponseString.getDepartureCityName());
                                    travelAuditByUser.setDepartureTime(fragment.airListResponseString.getFlightDate());
                                    travelAuditByUser.setDestinationName(fragment.airListResponseString.getDestinationCityName());

                                    // Sends both the JSON string and the request object, together
                                    // with this row's offer and this adapter, to the fragment's
                                    // presenter.
                                    fragment.detailPagerPresenter.travelByUser(GsonTools.createGsonString(travelAuditByUser), travelAuditByUser, finalData, AirDetailAdapter.this);
                                } else {
                                    enterNext(finalData, channelId);
                                }
                            }


                        }
                    }
                }
            });
        }

    }


    /**
     * Rows with a quantity of 0 never start verification. This check applies both to direct clicks
     * and to any caller of this public method.
     */
    public void enterNext(AirDetailsPagerResponse finalData, String channelId) {
        if (!(Integer.parseInt(finalData.getQuantity()) == 0)) {
            verification(channelId, finalData);
        }
    }


    /**
     * Builds two payloads. The outer request carries the ids, clientType "1", and ticket and
     * purchase prices as BigDecimal, set only when their text is non-empty. The nested params
     * carry the same ids and prices as strings, plus appType.
     */
    private void verification(String channelId, AirDetailsPagerResponse finalData) {
        FlightPriceVerificationRequest verification = new FlightPriceVerificationRequest();
        verification.setChannelInfoId(finalData.getChannelInfoId());
        verification.setFlightId(finalData.getFlightId());
        verification.setTicketId(finalData.getTicketId());
        verification.setChannelId(channelId);
        verification.setClientType("1");
        if (!TextUtils.isEmpty(finalData.getTicketPrice())) {
            verification.setTicketPrice(new BigDecimal(finalData.getTicketPrice()));
        }
        if (!TextUtils.isEmpty(finalData.getPurchasePrice())) {
            verification.setPurchasePrice(new BigDecimal(finalData.getPurchasePrice()));
        }
        verification.setDiscount(finalData.getDiscount());
        FlightNoPnrPriceVerificationParams flightPara = new FlightNoPnrPriceVerificationParams();
        flightPara.setFlightId(finalData.getFlightId());
        flightPara.setTicketId(finalData.getTicketId());
        flightPara.setDiscount(finalData.getDiscount());
        flightPara.setTicketPrice(finalData.getTicketPrice());
        flightPara.setPrice(finalData.getPrice());
        flightPara.setAppType(ConfigInterFace.appType);
        // Government mode marks the order with "1" and sends gpPrice as the price, which matches
        // the price shown on the row. Otherwise it sends price with the flag "0".
        if (SharedPreferencesUtils.getOrderData(fragment.mContext, "government").equals("1")) {
            flightPara.setIsGovernmentOrder("1");
            verification.setPrice(finalData.getGpPrice());
        } else {
            flightPara.setIsGovernmentOrder("0");
            verification.setPrice(finalData.getPrice());
        }
        verification.setFlightNoPnrPriceVerificationParams(flightPara);
        // The progress dialog is shown before the verification request is handed to the presenter.
        DialogProgress.getInstance().registDialogProgress(fragment.mContext);
        fragment.detailPagerPresenter.verification(GsonTools.createGsonString(verification), verification, finalData);
    }

    /**
     * Shows a prompt whose message is the flightNo argument and whose confirm button is labelled
     * typeName. Only confirming sends the BUSINESSTRIPAPPLY broadcast through the fragment.
     */
    private void showDialog(final String flightNo, String typeName) {
        final String title = "不用了";
        final String sureTitle = typeName;
        final PublicDialog mPublicDialog = new PublicDialog(fragment.mContext, "提示", flightNo, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isConfirm, Bundle bundle) {
                if (isConfirm) {
                    fragment.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, title, sureTitle);
        // Touching outside does not dismiss the dialog, so it closes only through its buttons.
        mPublicDialog.setCanceledOnTouchOutside(false);
        mPublicDialog.show();

    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View view) {
            super(view);
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {


        private TextView tv_price;
        private ImageView image_isvip_price;
        private TextView airdetail_backs;
        private ImageView image_ziying;
        private TextView airdetail_listcounts;
        private TextView airdetail_listprizes;
        private LinearLayout ll_orders;
        private TextView tv_discount;
        private TextView tv_cangwei;
        private TextView tv_tehui;
        private TextView tv_discount_money;
        private TextView tv_new;

        public MyHolder(View view) {
            super(view);

            this.image_isvip_price = (ImageView) view.findViewById(R.id.image_isvip_price);
            this.image_ziying = (ImageView) view.findViewById(R.id.image_ziying);
            // Bound to the tv_market_price view. In government mode it shows the market price.
            this.tv_price = (TextView) view.findViewById(R.id.tv_market_price);
            this.airdetail_backs = (TextView) view.findViewById(R.id.airdetail_backs);
            this.airdetail_listcounts = (TextView) view.findViewById(R.id.airdetail_listcounts);
            this.airdetail_listprizes = (TextView) view.findViewById(R.id.airdetail_listprizes);
            this.ll_orders = (LinearLayout) view.findViewById(R.id.ll_orders);
            this.tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            this.tv_cangwei = (TextView) view.findViewById(R.id.tv_cangwei);
            this.tv_tehui = (TextView) view.findViewById(R.id.tv_tehui);
            this.tv_discount_money = (TextView) view.findViewById(R.id.tv_discount_money);
            this.tv_new = (TextView) view.findViewById(R.id.tv_new);
        }
    }
}
