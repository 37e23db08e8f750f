/*
 * Holds fare values returned by a price check, every amount and count as text, so callers parse
 * them before comparing with what was shown. Check for null or empty before parsing, since an
 * unchanged value may come back that way.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 价格校验后变化的舱位价格（为空或 0 表示未变）。
 */
public class FlightPriceChangeData {

    /**
     * Test for zero numerically, since "0" and "0.00" differ as strings; new
     * BigDecimal(price).signum() == 0 covers both.
     */
    private String price; //销售价，0=舱位已售完
    private String ticketPrice; //票价
    private String purchasePrice; //采购价
    private String discount; //折扣
    private String buildFee; //机建费
    private String oilFee; //燃油费
    /**
     * Parse before comparing with the passenger count, since a text comparison puts "10" before
     * "9".
     */
    private String quantity; //剩余座位数

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBuildFee() {
        return buildFee;
    }

    public void setBuildFee(String buildFee) {
        this.buildFee = buildFee;
    }

    public String getOilFee() {
        return oilFee;
    }

    public void setOilFee(String oilFee) {
        this.oilFee = oilFee;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
