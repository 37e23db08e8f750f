/*
 * Carries the detail of one international ticket request: route, dates, cabin, contact and the
 * travellers. Every scalar is kept as text exactly as received, so whoever reads dates, counts and
 * flags must parse or compare them as strings. The travellers sit in the nested PassengerInfo
 * list, which holds only name and identity document data.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 国际机票需求单详情
 */
public class InternationalOrderDetailResponse extends BaseBean {
    private String applyNumber;
    private String orderStatus;
    private String createTime;
    private String flightType;
    private String fromCity;
    private String toCity;
    private String goDate;
    private String returnDate;
    private String seatName;
    /**
     * isOverstop is a flag held as a String, so test it with equals on its text; == on strings
     * compares references.
     */
    private String isOverstop;
    /**
     * passengerCount is text and is not tied to passengerInfo; nothing here checks that a value
     * such as "2" matches a list of two entries.
     */
    private String passengerCount;
    private String contactName;
    private String contactPhone;
    /**
     * The setter keeps the given list itself, so later changes to that list show through
     * getPassengerInfo.
     */
    private List<PassengerInfo> passengerInfo;

    public String getApplyNumber() {
        return applyNumber;
    }

    public void setApplyNumber(String applyNumber) {
        this.applyNumber = applyNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getGoDate() {
        return goDate;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getIsOverstop() {
        return isOverstop;
    }

    public void setIsOverstop(String isOverstop) {
        this.isOverstop = isOverstop;
    }

    public String getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(String passengerCount) {
        this.passengerCount = passengerCount;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public List<PassengerInfo> getPassengerInfo() {
        return passengerInfo;
    }

    public void setPassengerInfo(List<PassengerInfo> passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    /**
     * Implements Serializable and has only String fields, so one entry can go through Java
     * serialization on its own.
     */
    public static class PassengerInfo implements Serializable {
        private String name;
        /**
         * idcardType and idcardCode are stored as given; the type value is text and nothing here
         * checks it against the code.
         */
        private String idcardType;
        private String idcardCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcardType() {
            return idcardType;
        }

        public void setIdcardType(String idcardType) {
            this.idcardType = idcardType;
        }

        public String getIdcardCode() {
            return idcardCode;
        }

        public void setIdcardCode(String idcardCode) {
            this.idcardCode = idcardCode;
        }
    }
}
