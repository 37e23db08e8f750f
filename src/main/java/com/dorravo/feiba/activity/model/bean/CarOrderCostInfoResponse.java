/*
 * Response bean with the cost breakdown of one order: ids, original and final totals, one string
 * per fee item, a refund amount and a creation time. Every amount is a String, so any sum or
 * comparison needs parsing first. The class never checks that totalFee equals the sum of the items
 * or relates to originTotalFee.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

public class CarOrderCostInfoResponse extends BaseBean {

    private String detailId;// 费用明细ID
    private String orderId;// 订单ID
    /**
     * originTotalFee and totalFee are stored independently, so changing a fee item through its
     * setter updates neither total.
     */
    private String originTotalFee;// 原始合计费用
    private String totalFee;// 合计费用
    private String startFee;// 起步价
    private String travelKmFee;// 里程费
    private String travelMinuteFee;// 时长费
    private String longKmFee;// 远途费
    private String nightFee;// 夜间费
    private String lowestCostFee;// 最低消费
    /**
     * discountFee is stored like the other items, and no sign convention is applied here. Whether
     * it is added or subtracted is up to whoever reads this bean.
     */
    private String discountFee;// 折扣费
    private String parkFee;// 停车费
    private String bridgeFee;// 路桥费
    private String otherFee;// 其他费用
    /**
     * refundFee is likewise a separate figure and is not subtracted from totalFee by this class.
     */
    private String refundFee;// 退款金额
    private String heightSpeedFee;// 高速费
    /**
     * createTime is kept as the raw string, with no parsing or time zone handling.
     */
    private String createTime;// 创建时间

    /**
     * Each accessor returns the stored string, which is null until set. A caller parsing amounts
     * must therefore handle null as well as malformed text.
     */
    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriginTotalFee() {
        return originTotalFee;
    }

    public void setOriginTotalFee(String originTotalFee) {
        this.originTotalFee = originTotalFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getStartFee() {
        return startFee;
    }

    public void setStartFee(String startFee) {
        this.startFee = startFee;
    }

    public String getTravelKmFee() {
        return travelKmFee;
    }

    public void setTravelKmFee(String travelKmFee) {
        this.travelKmFee = travelKmFee;
    }

    public String getTravelMinuteFee() {
        return travelMinuteFee;
    }

    public void setTravelMinuteFee(String travelMinuteFee) {
        this.travelMinuteFee = travelMinuteFee;
    }

    public String getLongKmFee() {
        return longKmFee;
    }

    public void setLongKmFee(String longKmFee) {
        this.longKmFee = longKmFee;
    }

    public String getNightFee() {
        return nightFee;
    }

    public void setNightFee(String nightFee) {
        this.nightFee = nightFee;
    }

    public String getLowestCostFee() {
        return lowestCostFee;
    }

    public void setLowestCostFee(String lowestCostFee) {
        this.lowestCostFee = lowestCostFee;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public String getParkFee() {
        return parkFee;
    }

    public void setParkFee(String parkFee) {
        this.parkFee = parkFee;
    }

    public String getBridgeFee() {
        return bridgeFee;
    }

    public void setBridgeFee(String bridgeFee) {
        this.bridgeFee = bridgeFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getHeightSpeedFee() {
        return heightSpeedFee;
    }

    public void setHeightSpeedFee(String heightSpeedFee) {
        this.heightSpeedFee = heightSpeedFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
