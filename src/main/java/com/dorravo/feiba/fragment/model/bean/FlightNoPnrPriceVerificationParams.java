/*
 * Carries the price check for a fare class when there is no PNR, and is also nested inside
 * FlightPriceVerificationRequest. Its prices are strings, while the outer request keeps
 * ticketPrice as BigDecimal, so the same price has to be converted when filling both.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 无PNR舱位价格校验（/flight/ticket/seat/info/check），也嵌在价格校验请求中。
 */
public class FlightNoPnrPriceVerificationParams extends BaseBean {

    private String flightId; //航班id
    private String ticketId; //舱位id
    /**
     * When converting from a BigDecimal, use toPlainString: for new BigDecimal("1E+3"), toString
     * gives "1E+3" while toPlainString gives "1000".
     */
    private String ticketPrice; //票价
    private String price; //销售价
    private String discount; //折扣
    private String corpId; //企业id
    /**
     * Only "1" marks a government-purchase ticket; for such tickets the outer request's price
     * holds the official fare.
     */
    private String isGovernmentOrder; //1=政府采购票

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

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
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

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getIsGovernmentOrder() {
        return isGovernmentOrder;
    }

    public void setIsGovernmentOrder(String isGovernmentOrder) {
        this.isGovernmentOrder = isGovernmentOrder;
    }
}
