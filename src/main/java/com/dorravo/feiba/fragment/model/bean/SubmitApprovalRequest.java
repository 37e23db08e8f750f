/*
 * Bundles one approval submission: an audit order id, one parameter object for each booking kind
 * (flight, train, hotel, car), an approver list, a memo, a total amount, a travel name and a
 * business type. Several fields are declared below their accessors, which Java allows because
 * declaration order inside a class does not limit method access. Nothing here requires that only
 * one order object is set or that businessType matches the one that is.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;

import java.util.List;

/**
 * 提交审批
 */

public class SubmitApprovalRequest extends BaseBean {
    /**
     * 审批订单id
     */
    private String auditOrderId;
    /**
     * 国内机票下单实体类
     */
    private OrderFlightPost   orderFlightParams;
    /**
     * 火车票
     */
    private TrainOrderWriteRequest   trainOrderParams;
    /**
     * 酒店
     */
    private HodelOrderPostBean hotelOrderParams;

    public String getAuditOrderId() {
        return auditOrderId;
    }

    public void setAuditOrderId(String auditOrderId) {
        this.auditOrderId = auditOrderId;
    }

    public OrderFlightPost getOrderFlightParams() {
        return orderFlightParams;
    }

    public void setOrderFlightParams(OrderFlightPost orderFlightParams) {
        this.orderFlightParams = orderFlightParams;
    }

    public TrainOrderWriteRequest getTrainOrderParams() {
        return trainOrderParams;
    }

    public void setTrainOrderParams(TrainOrderWriteRequest trainOrderParams) {
        this.trainOrderParams = trainOrderParams;
    }

    public HodelOrderPostBean getHotelOrderParams() {
        return hotelOrderParams;
    }

    public void setHotelOrderParams(HodelOrderPostBean hotelOrderParams) {
        this.hotelOrderParams = hotelOrderParams;
    }

    /**
     * orderCarParams is declared just below this accessor, which Java allows.
     */
    public CarOrderWriteRequest getOrderCarParams() {
        return orderCarParams;
    }

    public void setOrderCarParams(CarOrderWriteRequest orderCarParams) {
        this.orderCarParams = orderCarParams;
    }

    /**
     * 用车
     */
    private CarOrderWriteRequest orderCarParams;

    /**
     * The approver list is stored and returned by reference, with no copy.
     */
    public List<ApprovalRequestPerson> getAuditingPersonParams() {
        return auditingPersonParams;
    }

    public void setAuditingPersonParams(List<ApprovalRequestPerson> auditingPersonParams) {
        this.auditingPersonParams = auditingPersonParams;
    }

    /**
     * 审批人参数
     */
    private List<ApprovalRequestPerson> auditingPersonParams;
    /**
     * 备注
     */
    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The total is a separately set String. It is not computed from the flight, train, hotel or
     * car parameters.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTravelName() {
        return travelName;
    }

    public void setTravelName(String travelName) {
        this.travelName = travelName;
    }

    /**
     * 总金额
     */
    private String totalAmount;
    /**
     * 出差名称
     */
    private String travelName;

    /**
     * businessType is independent text. Setting it does not select or clear any of the
     * order-parameter objects.
     */
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * 预定类型
     */
    private  String businessType;
}
