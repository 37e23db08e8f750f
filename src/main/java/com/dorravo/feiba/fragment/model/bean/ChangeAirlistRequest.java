/*
 * Gathers the parameters for an air-ticket change or refund request: order, flight, ticket,
 * passenger and channel ids, change and refund reasons and ways, VIP data, a memo and prices.
 * Fields are plain values with getters and setters, and nothing checks one field against another.
 * The caller therefore decides which subset to fill for a given request. Money is mostly held as
 * strings, and refundTotalMoney is the only BigDecimal.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class ChangeAirlistRequest extends BaseBean {
    private String orderId;
    private String flightDate;
    private String ticketId;
    private String orderFlightId;
    private String flightId;
    private String orderPassengerId;
    private String channelInfoId;
    private String type;//改签行程信息类型(0=去程;1=回程)
    /**
     * Channel parameters can be held three ways: as the code JSON string, as an
     * ApplyChangeChannelParams object and as applyChangeChannelString. Nothing here keeps them in
     * step, so setting one leaves the other two untouched.
     */
    private String code;//跨服3n改签参数json
    private ApplyChangeChannelParams applyChangeChannelParams;//跨服3参数
    private String applyChangeChannelString;//跨服
    private String changeWay;
    private String changeReason;//改签理由
    private String changeExplain;//改签解释
    /**
     * ticketPrice is a string, so comparing or adding prices needs explicit parsing by the caller.
     */
    private String  ticketPrice;//票价
    /**
     * refundTotalMoney is a BigDecimal, unlike the string prices. An amount such as 1280.50 keeps
     * its exact decimal scale with no float rounding.
     */
    private BigDecimal refundTotalMoney;

    public BigDecimal getRefundTotalMoney() {
        return refundTotalMoney;
    }

    public void setRefundTotalMoney(BigDecimal refundTotalMoney) {
        this.refundTotalMoney = refundTotalMoney;
    }

    /**
     * VIP fields are held as strings, including vipPrice and the vipIsSelf flag, and no value is
     * checked or parsed here.
     */
    private String vipCode;
    private String vipPrice;
    private String vipIsSelf;
    private String memo;
    /**
     * Refund explanation, reason and way sit beside the change fields, so one instance can carry
     * change and refund inputs at the same time.
     */
    private String refundExplain;
    private String refundReason;
    private String refundWay;
    /**
     * changePassengerNo is a single string, not a list, so it holds exactly one value as given.
     */
    private String changePassengerNo;

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundWay() {
        return refundWay;
    }

    public void setRefundWay(String refundWay) {
        this.refundWay = refundWay;
    }

    /**
     * type is a string, so a check against its documented values compares text such as "0" or "1",
     * not numbers.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChangePassengerNo() {
        return changePassengerNo;
    }

    public void setChangePassengerNo(String changePassengerNo) {
        this.changePassengerNo = changePassengerNo;
    }

    public String getChangeExplain() {
        return changeExplain;
    }

    public void setChangeExplain(String changeExplain) {
        this.changeExplain = changeExplain;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getVipIsSelf() {
        return vipIsSelf;
    }

    public void setVipIsSelf(String vipIsSelf) {
        this.vipIsSelf = vipIsSelf;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored object reference as set, so edits made to it by a caller affect this
     * request.
     */
    public ApplyChangeChannelParams getApplyChangeChannelParams() {
        return applyChangeChannelParams;
    }

    public void setApplyChangeChannelParams(ApplyChangeChannelParams applyChangeChannelParams) {
        this.applyChangeChannelParams = applyChangeChannelParams;
    }

    public String getApplyChangeChannelString() {
        return applyChangeChannelString;
    }

    public void setApplyChangeChannelString(String applyChangeChannelString) {
        this.applyChangeChannelString = applyChangeChannelString;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getOrderFlightId() {
        return orderFlightId;
    }

    public void setOrderFlightId(String orderFlightId) {
        this.orderFlightId = orderFlightId;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public String getChannelInfoId() {
        return channelInfoId;
    }

    public void setChannelInfoId(String channelInfoId) {
        this.channelInfoId = channelInfoId;
    }

    public String getChangeWay() {
        return changeWay;
    }

    public void setChangeWay(String changeWay) {
        this.changeWay = changeWay;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
}
