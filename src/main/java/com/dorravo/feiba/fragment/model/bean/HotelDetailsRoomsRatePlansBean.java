/*
 * Holds one rate plan of a room: its keys, name, availability status and remaining count, average
 * rate, breakfast and bed options, cancellation terms, confirmation, invoice and payment modes,
 * extra value and the per-night rates. Every value is text or a list stored as set, so status and
 * counts need parsing or a text compare. The class checks nothing and computes nothing.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 房型的一个价格计划（产品）
 */
public class HotelDetailsRoomsRatePlansBean extends BaseBean {
    /**
     * hotelCode, roomCode and channelId repeat the keys of the parent hotel and room. Together
     * with ratePlanCode, a plan on its own holds all four keys for which HodelOrderPostBean has
     * fields of the same names.
     */
    private String hotelCode;
    private String roomCode;
    private String channelId;
    private String ratePlanCode;
    private String ratePlanName;
    /**
     * suffixName is separate from ratePlanName; nothing here joins them.
     */
    private String suffixName;
    private String status;//0 不可订
    /**
     * averageRate is a string set by the caller, not computed from nightlyRates, so the two can
     * disagree if only one is updated.
     */
    private String averageRate;
    /**
     * As text, a count of "0" and a missing value differ, so compare the string or parse it before
     * checking availability.
     */
    private String currentAlloment;//剩余房量
    private String breakfast;
    private String bedType;
    private String addBed;
    private String addBreakfast;
    /**
     * cancelType, cancellationType and cancellationPolicy are three independent strings;
     * cancellationPolicy shares its name with the order bean and its HotelInfo.
     */
    private String cancelType;
    private String cancellationType;
    private String cancellationPolicy;
    private String instantConfirmation;
    /**
     * invoiceMode and payType use the same names as in HodelOrderPostBean.
     */
    private String invoiceMode;
    private String payType;
    private String valueAdd;
    /**
     * Per-night rates for the stay. The getter hands back the stored list itself, so a change made
     * by one caller is seen by every holder of this plan.
     */
    private List<NightlyRatesRespone> nightlyRates;

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRatePlanCode() {
        return ratePlanCode;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public String getRatePlanName() {
        return ratePlanName;
    }

    public void setRatePlanName(String ratePlanName) {
        this.ratePlanName = ratePlanName;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(String averageRate) {
        this.averageRate = averageRate;
    }

    public String getCurrentAlloment() {
        return currentAlloment;
    }

    public void setCurrentAlloment(String currentAlloment) {
        this.currentAlloment = currentAlloment;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getAddBed() {
        return addBed;
    }

    public void setAddBed(String addBed) {
        this.addBed = addBed;
    }

    public String getAddBreakfast() {
        return addBreakfast;
    }

    public void setAddBreakfast(String addBreakfast) {
        this.addBreakfast = addBreakfast;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getCancellationType() {
        return cancellationType;
    }

    public void setCancellationType(String cancellationType) {
        this.cancellationType = cancellationType;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public String getInstantConfirmation() {
        return instantConfirmation;
    }

    public void setInstantConfirmation(String instantConfirmation) {
        this.instantConfirmation = instantConfirmation;
    }

    public String getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(String invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getValueAdd() {
        return valueAdd;
    }

    public void setValueAdd(String valueAdd) {
        this.valueAdd = valueAdd;
    }

    public List<NightlyRatesRespone> getNightlyRates() {
        return nightlyRates;
    }

    public void setNightlyRates(List<NightlyRatesRespone> nightlyRates) {
        this.nightlyRates = nightlyRates;
    }
}
