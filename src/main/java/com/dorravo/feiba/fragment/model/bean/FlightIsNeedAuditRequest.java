/*
 * Gathers what a booking or ticket-change submission sends for the audit decision: order, flight
 * and ticket ids, the change type and reason, fees and prices, chosen approvers, passengers, and
 * policy-check data. A single string flag tells the two flows apart. Every value is a plain field
 * with no derived state, and amounts are text rather than numbers.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 立即预定时候的提交信息和、改签订单时候的提交信息
 */

public class FlightIsNeedAuditRequest extends BaseBean {
    private String auditOrderId; //订单id
    /**
     * Despite its name, this field holds a List of approver entries, stored by reference.
     */
    private List<SelectApprovalResponse> auditingPersonString; //自动完结和审核人集合（订单选择审核人时地才需要）
    private String orderId;//改签订单id
    private String orderFlightId;//改签航班航段id
    private String flightId;//改签航班id
    private String ticketId;//改签机票id
    /**
     * Stored as text with no check against the price-strategy fields below.
     */
    private String channelInfoId;//价格策略（直减价格策略）
    /**
     * The change type is a numeric code held as a String, so comparisons use text such as
     * "2".equals(changeWay); a null value just fails the match.
     */
    private String changeWay;//改签类型（1：改签，2：升舱，3：差价退）
    private String changeReason;//改签原因（变更/航变/同意退）
    private String changeExplain;//改签说明（旅客意愿改签联系负责人/航班时间不适/旅客应对航变/特殊客户不进行改签处理/其它）
    private String orderPassengerId;//改签乘客id（单个人改，全选为空）
    private String memo;//备注
    /**
     * Fees and prices here are strings, unlike the BigDecimal amounts in
     * FlightChangePassengerList, so they must be parsed before any sum. For example, a change fee
     * of "50" plus a service fee of "20" gives 70 only after conversion.
     */
    private String changeFee; //机票改签手续费
    private String upgradeFee;//升舱差额费
    private String serviceFee;//服务费
    private String ticketPrice;//机票价格
    private String vipCode;//价格秘钥（直减、回扣）
    private String vipPrice;//价格
    /**
     * Flag text; only the two values in the note have a meaning given here, and nothing rejects
     * others.
     */
    private String vipIsSelf;//价格是否自主处理 0：否，1：是（直减、回扣）
    /**
     * The object form and the string form are separate fields; setting one leaves the other
     * unchanged, so each is only as current as its last set call.
     */
    private ApplyChangeChannelParams applyChangeChannelParams;//改签机票渠道信息（价格明细）
    private String applyChangeChannelString;//改签机票渠道信息（价格明细）
    /**
     * Plain text with no formatting or length rule applied here.
     */
    private String contactSendMessage;
    /**
     * The list uses the nested passenger type from the order-detail response and is stored by
     * reference, with no copy.
     */
    private List<OrderDetailBeanResponse.Passengers> passengers;
    /**
     * The policy-check structure and the policyOvers list below are independent fields; neither is
     * filled from the other.
     */
    private PolicCheckPostString userPolicyOverCheckParams;//用于接收政策检查里面的结构体
    private List<Policys>  policyOvers;
    /**
     * flightStr and ticketStr are kept alongside flightId and ticketId as separate values and are
     * never derived from them here.
     */
    private String  flightStr;
    private String  ticketStr;
    private String isChangeAudit;//是否是改签审核 0:预定、完结，1改签审核

    public String getAuditOrderId() {
        return auditOrderId;
    }

    public void setAuditOrderId(String auditOrderId) {
        this.auditOrderId = auditOrderId;
    }

    public List<SelectApprovalResponse> getAuditingPersonString() {
        return auditingPersonString;
    }

    public void setAuditingPersonString(List<SelectApprovalResponse> auditingPersonString) {
        this.auditingPersonString = auditingPersonString;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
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

    public String getChangeExplain() {
        return changeExplain;
    }

    public void setChangeExplain(String changeExplain) {
        this.changeExplain = changeExplain;
    }

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public String getUpgradeFee() {
        return upgradeFee;
    }

    public void setUpgradeFee(String upgradeFee) {
        this.upgradeFee = upgradeFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipIsSelf() {
        return vipIsSelf;
    }

    public void setVipIsSelf(String vipIsSelf) {
        this.vipIsSelf = vipIsSelf;
    }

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

    public String getContactSendMessage() {
        return contactSendMessage;
    }

    public void setContactSendMessage(String contactSendMessage) {
        this.contactSendMessage = contactSendMessage;
    }

    public List<OrderDetailBeanResponse.Passengers> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<OrderDetailBeanResponse.Passengers> passengers) {
        this.passengers = passengers;
    }

    public PolicCheckPostString getUserPolicyOverCheckParams() {
        return userPolicyOverCheckParams;
    }

    public void setUserPolicyOverCheckParams(PolicCheckPostString userPolicyOverCheckParams) {
        this.userPolicyOverCheckParams = userPolicyOverCheckParams;
    }

    public List<Policys> getPolicyOvers() {
        return policyOvers;
    }

    public void setPolicyOvers(List<Policys> policyOvers) {
        this.policyOvers = policyOvers;
    }

    public String getFlightStr() {
        return flightStr;
    }

    public void setFlightStr(String flightStr) {
        this.flightStr = flightStr;
    }

    public String getTicketStr() {
        return ticketStr;
    }

    public void setTicketStr(String ticketStr) {
        this.ticketStr = ticketStr;
    }

    public String getIsChangeAudit() {
        return isChangeAudit;
    }

    public void setIsChangeAudit(String isChangeAudit) {
        this.isChangeAudit = isChangeAudit;
    }
}
