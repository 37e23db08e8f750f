/*
 * Holds a seat-check result as three strings: a new price, a yes/no flag and an identifier. Each
 * has a plain getter and setter.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 验舱
 */

public class TicketSeatInfoCheckResponse extends BaseBean {
    /**
     * 新票价
     */
    private String noPnrPrice;
    /**
     * 是否满足舱位Y/N
     */
    private String isSeatEnough;
    /**
     * 验舱标识
     */
    private String seatClassNumber;

    public String getNoPnrPrice() {
        return noPnrPrice;
    }

    public void setNoPnrPrice(String noPnrPrice) {
        this.noPnrPrice = noPnrPrice;
    }

    /**
     * The flag is text. Writing "Y".equals(getIsSeatEnough()) returns false for null instead of
     * throwing.
     */
    public String getIsSeatEnough() {
        return isSeatEnough;
    }

    public void setIsSeatEnough(String isSeatEnough) {
        this.isSeatEnough = isSeatEnough;
    }

    public String getSeatClassNumber() {
        return seatClassNumber;
    }

    public void setSeatClassNumber(String seatClassNumber) {
        this.seatClassNumber = seatClassNumber;
    }
}
