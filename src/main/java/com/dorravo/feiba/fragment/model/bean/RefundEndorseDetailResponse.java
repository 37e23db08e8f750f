/*
 * Gathers the refund and change history of one passenger: isRefund and isChange flags, a list of
 * operation log entries, a single refund detail, and a list of OrderFlightChangeDetailsResponse
 * change details. The flags are strings, and nothing here ties them to whether the detail fields
 * are filled. A caller should therefore check the detail object or list for null as well as
 * reading the flag.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class RefundEndorseDetailResponse extends BaseBean {
    private String orderPassengerId;
    private String passengrName;
    /**
     * Compare as text, for example "1".equals(getIsRefund()); isChange has no values stated here.
     */
    private String isRefund;  //是否有退票 0 没有 1有
    private String isChange;
    private List<RefundChangeOperateDetailsResponse> refundChangeOperateDetails;//退改操作记录
    /**
     * The refund detail is a single object while the change details form a list, so one refund
     * record and any number of change records fit here.
     */
    private OrderFlightRefundDetailsResponse orderFlightRefundDetails; //退票详情
    private List<OrderFlightChangeDetailsResponse> orderFlightChangeDetails; //改签详情

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public String getPassengrName() {
        return passengrName;
    }

    public void setPassengrName(String passengrName) {
        this.passengrName = passengrName;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    public List<OrderFlightChangeDetailsResponse> getOrderFlightChangeDetails() {
        return orderFlightChangeDetails;
    }

    public void setOrderFlightChangeDetails(List<OrderFlightChangeDetailsResponse> orderFlightChangeDetails) {
        this.orderFlightChangeDetails = orderFlightChangeDetails;
    }

    public OrderFlightRefundDetailsResponse getOrderFlightRefundDetails() {
        return orderFlightRefundDetails;
    }

    public void setOrderFlightRefundDetails(OrderFlightRefundDetailsResponse orderFlightRefundDetails) {
        this.orderFlightRefundDetails = orderFlightRefundDetails;
    }

    public List<RefundChangeOperateDetailsResponse> getRefundChangeOperateDetails() {
        return refundChangeOperateDetails;
    }

    public void setRefundChangeOperateDetails(List<RefundChangeOperateDetailsResponse> refundChangeOperateDetails) {
        this.refundChangeOperateDetails = refundChangeOperateDetails;
    }
}
