/*
 * Holds one car-hailing order as shown in order lists, order details, trip cards and the ride in
 * progress. It combines the order type and two status codes, timestamps, route endpoints with
 * coordinates, driver and vehicle details, and the amount. Implementing Serializable lets a whole
 * order be passed as one object, and every field type, String and BigDecimal, is itself
 * serializable. Nearly all values, including times and coordinates, are kept as text, so callers
 * convert them before doing arithmetic or plotting.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用车订单（滴滴/曹操），用于订单列表、订单详情、行程卡片和进行中的订单。
 * localOrderStatus 为本地订单状态，channelOrderStatus 为渠道（滴滴/曹操）订单状态。
 */
public class CarOrderDidiData implements Serializable {

    private String orderId; //订单id
    /**
     * A code held as text, where "1" is a real-time ride and "2" a booked one; charter orders use
     * two codes, "5" and "6", so a charter check must match both.
     */
    private String orderType; //用车类型 1实时 2预约 3接机 4送机 5/6包车
    private String channelName; //渠道名称，如 滴滴出行、曹操专车
    /**
     * The two status fields are stored independently, one for the order in this system and one
     * from the provider, and nothing here keeps them in step.
     */
    private String localOrderStatus; //本地订单状态
    private String channelOrderStatus; //渠道订单状态
    /**
     * Times in milliseconds held as strings; Long.parseLong is needed before formatting, and it
     * throws on null or non-numeric text, so check the value first.
     */
    private String createTime; //下单时间（毫秒）
    private String requestTime; //用车时间（毫秒）
    /**
     * The start and end times can be compared with requestTime only after parsing, because as
     * strings the lexical order matches the numeric order only when both have the same length.
     */
    private String startTime; //上车时间（毫秒）
    private String endTime; //到达时间（毫秒）
    private String flightNo; //接送机航班号
    private String fromAddress; //出发地
    /**
     * Latitude and longitude are separate strings; parse each with Double.parseDouble and keep
     * latitude first when building a coordinate pair, since swapping them places the point
     * elsewhere.
     */
    private String fromLatitude; //出发地纬度
    private String fromLongitude; //出发地经度
    private String toAddress; //目的地
    private String toLatitude; //目的地纬度
    private String toLongitude; //目的地经度
    private String driverName; //司机姓名
    private String driverPhone; //司机电话
    /**
     * Rating as text, so a value such as "4.8" must be parsed before any numeric comparison.
     */
    private String driverRating; //司机评分
    private String carNumber; //车牌号
    private String carType; //车型
    private String carColor; //车身颜色
    /**
     * BigDecimal keeps amounts exact, so 0.1 plus 0.2 gives 0.3 with no binary rounding error;
     * compare amounts with compareTo, because equals treats 25.0 and 25.00 as different.
     */
    private BigDecimal totalAmount; //订单金额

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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(String fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public String getFromLongitude() {
        return fromLongitude;
    }

    public void setFromLongitude(String fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(String toLatitude) {
        this.toLatitude = toLatitude;
    }

    public String getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(String toLongitude) {
        this.toLongitude = toLongitude;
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

    public String getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(String driverRating) {
        this.driverRating = driverRating;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
