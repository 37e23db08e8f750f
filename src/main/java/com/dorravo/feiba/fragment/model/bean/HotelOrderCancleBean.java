/*
 * Carries the identifiers and reason needed to cancel a hotel order. Its first four fields have
 * the same names as fields in HotelOrderDetailsResponse, so a cancel request can be filled from a
 * loaded order's details. Every field is a String that stays null until set.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 取消酒店订单
 */
public class HotelOrderCancleBean extends BaseBean {
    /**
     * orderId, tmcId, corpId and corpUserId together name the order and its owners. None is
     * checked for null here.
     */
    private String orderId;
    private String tmcId;
    private String corpId;
    private String corpUserId;
    /**
     * cancelReason is free text with no length or content rule applied in this class.
     */
    private String cancelReason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTmcId() {
        return tmcId;
    }

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpUserId() {
        return corpUserId;
    }

    public void setCorpUserId(String corpUserId) {
        this.corpUserId = corpUserId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
