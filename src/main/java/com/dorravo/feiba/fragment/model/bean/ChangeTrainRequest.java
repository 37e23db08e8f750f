/*
 * Carries a train-ticket change request through its steps: placing the change, checking whether
 * approval is needed, sending it for approval and paying. It names the original order and travel
 * request, the new train, stations, times and payment choice, and lists each passenger's new seat
 * and fare in nested PassengeParams entries. It also holds the travel-policy check input with any
 * breached policies, and because it extends BaseBean, the common request fields go with it.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 火车票改签提交（改签下单、校验是否需要审批、送审、去支付）。
 */
public class ChangeTrainRequest extends BaseBean {

    /**
     * Points at the order being changed, not a new one; the new trip details are held in the
     * fields below.
     */
    private String orderId; //原订单id
    private String approvalId; //出差申请单id
    private String trainNumber; //新车次
    private String fromStation; //出发站
    private String toStation; //到达站
    private String toCity; //到达城市
    private String fromTime; //发车时间
    private String toTime; //到达时间
    private String wzExt; //是否接受无座
    /**
     * An amount as text, so it must be parsed before arithmetic; new BigDecimal("30.00") keeps
     * both decimals exactly.
     */
    private String deductionAmount; //抵扣金额
    private String payType; //支付方式
    /**
     * One entry per passenger being changed; the list is held by reference and is null until set.
     */
    private List<PassengeParams> passengeParams; //改签乘车人
    /**
     * Policy check input, kept apart from policyOvers, which lists the breached rules; this class
     * does not tie the two together.
     */
    private PolicCheckPostString userPolicyOverCheckParams; //差标校验参数
    private List<Policys> policyOvers; //违规政策

    /**
     * 改签乘车人
     */
    public static class PassengeParams {

        /**
         * Identifies the passenger within the original order, so each entry applies to that
         * person's ticket only.
         */
        private String orderPassengerId; //订单乘车人id
        private String seatType; //席别
        /**
         * The new fare for each passenger as text; no total is kept, so a two-passenger change at
         * "120.5" each comes to 241 only when the caller adds the entries.
         */
        private String unitPrice; //新票价

        public String getOrderPassengerId() {
            return orderPassengerId;
        }

        public void setOrderPassengerId(String orderPassengerId) {
            this.orderPassengerId = orderPassengerId;
        }

        public String getSeatType() {
            return seatType;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getWzExt() {
        return wzExt;
    }

    public void setWzExt(String wzExt) {
        this.wzExt = wzExt;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<PassengeParams> getPassengeParams() {
        return passengeParams;
    }

    public void setPassengeParams(List<PassengeParams> passengeParams) {
        this.passengeParams = passengeParams;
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
}
