/*
 * Carries a fare-class price check with flight, fare, channel and price fields, plus an optional
 * nested FlightNoPnrPriceVerificationParams. ticketPrice and purchasePrice are BigDecimal while
 * price and discount stay strings, so the request mixes numeric and text amounts. Flight and fare
 * ids appear both here and in the nested object, and no code keeps the two copies equal, so set
 * them together.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

/**
 * 舱位价格校验（/flight/price/verification）。
 */
public class FlightPriceVerificationRequest extends BaseBean {

    private String flightId; //航班id
    private String ticketId; //舱位id
    private String channelId; //渠道id
    private String channelInfoId; //价格策略id
    private String clientType; //客户端类型 1=Android
    /**
     * BigDecimal equality depends on scale, so 650.0 and 650.00 are not equal; use compareTo when
     * checking against the nested string price.
     */
    private BigDecimal ticketPrice; //票价
    private BigDecimal purchasePrice; //采购价
    /**
     * Text, unlike the BigDecimal fields above. For a government-purchase ticket it carries the
     * official fare instead of the sales price.
     */
    private String price; //销售价（政府采购票为公务价）
    private String discount; //折扣
    /**
     * May stay null when the no-PNR check is not used; nothing here creates it.
     */
    private FlightNoPnrPriceVerificationParams flightNoPnrPriceVerificationParams; //无PNR校验参数

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelInfoId() {
        return channelInfoId;
    }

    public void setChannelInfoId(String channelInfoId) {
        this.channelInfoId = channelInfoId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(BigDecimal ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public FlightNoPnrPriceVerificationParams getFlightNoPnrPriceVerificationParams() {
        return flightNoPnrPriceVerificationParams;
    }

    public void setFlightNoPnrPriceVerificationParams(FlightNoPnrPriceVerificationParams flightNoPnrPriceVerificationParams) {
        this.flightNoPnrPriceVerificationParams = flightNoPnrPriceVerificationParams;
    }
}
