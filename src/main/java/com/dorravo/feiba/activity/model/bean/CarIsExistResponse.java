/*
 * Holds the current ride order in one flat bean: order identity and status, times and flight
 * number, start and end points with coordinates, the driver and vehicle, and the illegal type and
 * info pair. Every field has a plain getter and setter with no logic between them, so any check
 * across fields falls to the caller.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 进行中的用车订单
 */
public class CarIsExistResponse extends BaseBean {
    /**
     * orderId matches the orderId field of CarCancleRequest and CarOrderIdBean, so a caller can
     * pass the value straight into those beans.
     */
    private String orderId;
    private String orderType;
    private String orderPayType;
    /**
     * Two separate status Strings are kept, localOrderStatus and channelOrderStatus. Nothing here
     * relates them, so they can disagree, and a caller must choose which one to read.
     */
    private String localOrderStatus;
    private String channelOrderStatus;
    private String corpUserId;
    /**
     * createTime and departureTime are Strings in whatever format was set, so comparing or
     * formatting them needs parsing first.
     */
    private String createTime;
    private String departureTime;
    /**
     * flightNo stays null when unset, and nothing here ties it to orderType.
     */
    private String flightNo;
    private String startName;
    /**
     * startLatitude and startLongitude are primitive doubles defaulting to 0.0, so an order whose
     * start point was never set reads as lying at 0.0, 0.0.
     */
    private double startLatitude;
    private double startLongitude;
    private String endName;
    /**
     * The end coordinates follow the same rule: they are 0.0 when absent and never null.
     */
    private double endLatitude;
    private double endLongitude;
    /**
     * The driver fields from here through carType repeat those of CarDriverResponse by name and
     * type, so one bean can be copied field by field into the other.
     */
    private String driverName;
    private String driverPhone;
    private String driverAvatar;
    private String driverLevel;
    /**
     * driverOrderCount is a String, so it needs parsing before any numeric use.
     */
    private String driverOrderCount;
    private String carCard;
    private String carColor;
    private String carType;
    /**
     * illegalType and illegalInfo are a pair of Strings, but no link between them is enforced
     * here, so either can be set without the other.
     */
    private String illegalType;
    private String illegalInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getLocalOrderStatus() {
        return localOrderStatus;
    }

    public void setLocalOrderStatus(String localOrderStatus) {
        this.localOrderStatus = localOrderStatus;
    }

    public String getChannelOrderStatus() {
        return channelOrderStatus;
    }

    public void setChannelOrderStatus(String channelOrderStatus) {
        this.channelOrderStatus = channelOrderStatus;
    }

    public String getCorpUserId() {
        return corpUserId;
    }

    public void setCorpUserId(String corpUserId) {
        this.corpUserId = corpUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public String getDriverLevel() {
        return driverLevel;
    }

    public void setDriverLevel(String driverLevel) {
        this.driverLevel = driverLevel;
    }

    public String getDriverOrderCount() {
        return driverOrderCount;
    }

    public void setDriverOrderCount(String driverOrderCount) {
        this.driverOrderCount = driverOrderCount;
    }

    public String getCarCard() {
        return carCard;
    }

    public void setCarCard(String carCard) {
        this.carCard = carCard;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getIllegalType() {
        return illegalType;
    }

    public void setIllegalType(String illegalType) {
        this.illegalType = illegalType;
    }

    public String getIllegalInfo() {
        return illegalInfo;
    }

    public void setIllegalInfo(String illegalInfo) {
        this.illegalInfo = illegalInfo;
    }
}
