/*
 * Request bean for creating a car order. It carries order and user ids, start and end names and
 * addresses, three coordinate pairs, car type, passenger and caller details, a price estimate with
 * its key, city, order type, flight and departure times, policy text, extra fields and a list of
 * CarPolicyOverData entries. It adds no logic to BaseBean: each accessor reads or writes one field
 * as given, with no check or conversion.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import com.dorravo.feiba.fragment.model.bean.CarPolicyOverData;

import java.util.List;

public class CarCreateOrderRequset extends BaseBean {

    /**
     * String fields start null and stay null unless their setter is called, because nothing here
     * fills defaults.
     */
    private String orderId;
    private String corpUserId;
    private String startName;
    private String endName;
    private String startAddress;
    /**
     * Coordinates are primitive doubles, so an unset one reads as 0.0 rather than null. A request
     * whose start point was never set reports 0.0, 0.0, which cannot be told apart from a real
     * point at those values.
     */
    private double fromLongitude;
    private double fromLatitude;
    private double toLongitude;
    private double toLatitude;
    /**
     * This is a third coordinate pair besides from and to. Its setters follow the to setters,
     * while its getters come after getDepartureTime.
     */
    private double orderLongitude;
    private double orderLatitude;
    private String endAddress;
    /**
     * carType and orderType are free strings, and any allowed values are decided outside this
     * class.
     */
    private String carType;
    private String passengerUserId;
    /**
     * The passenger phone and callerPhone are separate fields, and nothing here copies one into
     * the other.
     */
    private String passengerName;
    private String passengerPhone;
    private String callerPhone;
    /**
     * The price is a string stored next to estimatePriceKey. This class does not tie the two
     * together, so setting one leaves the other unchanged.
     */
    private String estimatePrice;
    private String estimatePriceKey;
    /**
     * cityCode and cityName are set separately and are never checked against each other.
     */
    private String cityCode;
    private String cityName;
    private String orderType;
    private String dynamicRuleId;
    private String flightNo;
    /**
     * Both times are strings in whatever format the caller supplies.
     */
    private String flightTakeoffTime;
    private String departureTime;
    private String smsPolicy;
    private String extraInfo;
    private String callbackInfo;
    private String orderTags;
    private String costCenter;
    /**
     * It starts null. The setter keeps the caller's list reference, so changes to that list after
     * setting are visible through the getter.
     */
    private List<CarPolicyOverData> carPolicyOverDatas;
    private String illegalInstructions;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCorpUserId() {
        return corpUserId;
    }

    public void setCorpUserId(String corpUserId) {
        this.corpUserId = corpUserId;
    }

    /**
     * The costCenter accessors sit beside corpUserId even though the field is declared near the
     * end.
     */
    public String getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    /**
     * Each coordinate setter accepts any double, including NaN or values outside latitude and
     * longitude ranges.
     */
    public void setFromLongitude(double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public void setOrderLongitude(double orderLongitude) {
        this.orderLongitude = orderLongitude;
    }

    public void setOrderLatitude(double orderLatitude) {
        this.orderLatitude = orderLatitude;
    }


    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPassengerUserId() {
        return passengerUserId;
    }

    public void setPassengerUserId(String passengerUserId) {
        this.passengerUserId = passengerUserId;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getCallerPhone() {
        return callerPhone;
    }

    public void setCallerPhone(String callerPhone) {
        this.callerPhone = callerPhone;
    }

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public String getEstimatePriceKey() {
        return estimatePriceKey;
    }

    public void setEstimatePriceKey(String estimatePriceKey) {
        this.estimatePriceKey = estimatePriceKey;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDynamicRuleId() {
        return dynamicRuleId;
    }

    public void setDynamicRuleId(String dynamicRuleId) {
        this.dynamicRuleId = dynamicRuleId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightTakeoffTime() {
        return flightTakeoffTime;
    }

    public void setFlightTakeoffTime(String flightTakeoffTime) {
        this.flightTakeoffTime = flightTakeoffTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * Returns 0.0 if setOrderLongitude was never called, and getOrderLatitude below behaves the
     * same way.
     */
    public double getOrderLongitude() {
        return orderLongitude;
    }

    public double getOrderLatitude() {
        return orderLatitude;
    }

    public String getSmsPolicy() {
        return smsPolicy;
    }

    public void setSmsPolicy(String smsPolicy) {
        this.smsPolicy = smsPolicy;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public String getOrderTags() {
        return orderTags;
    }

    public void setOrderTags(String orderTags) {
        this.orderTags = orderTags;
    }

    public List<CarPolicyOverData> getCarPolicyOverDatas() {
        return carPolicyOverDatas;
    }

    public void setCarPolicyOverDatas(List<CarPolicyOverData> carPolicyOverDatas) {
        this.carPolicyOverDatas = carPolicyOverDatas;
    }

    public String getIllegalInstructions() {
        return illegalInstructions;
    }

    /**
     * Stores the text unchanged, like every other setter here.
     */
    public void setIllegalInstructions(String illegalInstructions) {
        this.illegalInstructions = illegalInstructions;
    }

}
