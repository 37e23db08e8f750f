/*
 * Holds the result of submitting a car order: the result code and message, vendor application
 * number, order number and id, and the payment parameters, amount and time limit. All values are
 * strings with plain accessors. Nothing here parses amounts or times, so callers must convert
 * payPrice and payTimeLimit themselves.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 用车下订单信息填写
 */

public class CarOrderWriteResponse extends BaseBean {

    //响应结果码
    private String resultCode;
    //响应结果信息
    private String resultMessa;
    //申请单号
    private String vendorOrderID;
    /**
     * 订单编号
     */
    private String orderNumber;

    /**
     * 支付参数
     */
    private String payParams;

    /**
     * 支付金额
     */
    private String payPrice;

    /**
     * 订单支付时限
     */
    private String payTimeLimit;

    /**
     * 订单id
     */
    private String orderId;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessa() {
        return resultMessa;
    }

    public void setResultMessa(String resultMessa) {
        this.resultMessa = resultMessa;
    }

    public String getVendorOrderID() {
        return vendorOrderID;
    }

    public void setVendorOrderID(String vendorOrderID) {
        this.vendorOrderID = vendorOrderID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * payParams is an opaque string passed on as is, and this class neither builds nor checks it.
     */
    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    /**
     * Returns the amount exactly as stored, with no rounding or currency handling in this class.
     */
    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTimeLimit() {
        return payTimeLimit;
    }

    public void setPayTimeLimit(String payTimeLimit) {
        this.payTimeLimit = payTimeLimit;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
