/*
 * Gathers what comes back after a flight order is submitted: duplicate passenger names, order ids
 * and numbers, an allow/reject result, a workflow number, private-ticket payment data, per-ticket
 * price checks, government order details and price-change totals. Every flag and amount is a
 * String, so callers compare text codes and parse prices themselves. Fields start null, and the
 * accessors neither copy nor validate, so a list passed to a setter stays shared with the caller.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

import java.util.List;

public class OrderFlightResponse extends BaseBean {
    /**
     * Fixed version id for Java serialization if the class is serializable, so adding fields does
     * not change the stream id. Change it only to deliberately break compatibility with stored or
     * transmitted instances.
     */
    private static final long serialVersionUID = 4733358294693095930L;

    /**
     * 重复的乘机人姓名
     */
    private List<String> duplPassengers;
    /**
     * 订单id
     */
    private List<String> orderId;

    /**
     * 是否政府订单    0：是，1：否
     */
    private String isGovernmentOrder;
    //政府订单信息
    private List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas;

    /**
     * 订单号
     */
    private List<String> orderNumber;
    /**
     * 机票返回结果  0:拒绝  1:允许(扣钱时验false)
     */
    private String result;
    /**
     * 工作流编号--校验通过等待审批的返回值
     */
    private String groupOrderNumber;
    //私有机票支付参数
    private String payParams;
    //私有机票支付金额
    private String payPrice;
    //私有机票支付时限
    private String payTimeLimit;

    /**
     * 机票PAT返回参数
     */
    private List<FlightPatPriceReturn> patPriceReturns;

    /**
     * 是否价格变动
     */
    private String isPriceChange;
    /**
     * 预估票面价
     */
    private String estimatTotalPrice;
    /**
     * 实际票面价
     */
    private String actualTotalPrice;
    /**
     * 返回原因
     */
    private String errorReason;


    public List<String> getDuplPassengers() {
        return duplPassengers;
    }

    public void setDuplPassengers(List<String> duplPassengers) {
        this.duplPassengers = duplPassengers;
    }

    public List<String> getOrderId() {
        return orderId;
    }

    public void setOrderId(List<String> orderId) {
        this.orderId = orderId;
    }

    public List<FlightPatPriceReturn> getPatPriceReturns() {
        return patPriceReturns;
    }

    public void setPatPriceReturns(List<FlightPatPriceReturn> patPriceReturns) {
        this.patPriceReturns = patPriceReturns;
    }

    public String getIsPriceChange() {
        return isPriceChange;
    }

    public void setIsPriceChange(String isPriceChange) {
        this.isPriceChange = isPriceChange;
    }

    public String getEstimatTotalPrice() {
        return estimatTotalPrice;
    }

    public void setEstimatTotalPrice(String estimatTotalPrice) {
        this.estimatTotalPrice = estimatTotalPrice;
    }

    public String getActualTotalPrice() {
        return actualTotalPrice;
    }

    public void setActualTotalPrice(String actualTotalPrice) {
        this.actualTotalPrice = actualTotalPrice;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getIsGovernmentOrder() {
        return isGovernmentOrder;
    }

    public void setIsGovernmentOrder(String isGovernmentOrder) {
        this.isGovernmentOrder = isGovernmentOrder;
    }

    public List<GovernmentOrderSubmitDatas> getGovernmentOrderSubmitDatas() {
        return governmentOrderSubmitDatas;
    }

    public void setGovernmentOrderSubmitDatas(List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas) {
        this.governmentOrderSubmitDatas = governmentOrderSubmitDatas;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<String> getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(List<String> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getGroupOrderNumber() {
        return groupOrderNumber;
    }

    public void setGroupOrderNumber(String groupOrderNumber) {
        this.groupOrderNumber = groupOrderNumber;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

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
}
