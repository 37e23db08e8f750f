/*
 * Pairs one date with its member price, both held as unparsed strings. Parse memberPrice with new
 * BigDecimal before summing nights.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 每晚房价
 */
public class NightlyRatesRespone extends BaseBean {
    private String date;
    private String memberPrice;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
