/*
 * Holds what a user fills in to request an international flight: trip type, cities, dates, cabin,
 * the stopover choice, passenger count and contact. All fields are Strings and null until set, and
 * nothing here checks their consistency. For example, a returnDate can be set whatever flightType
 * holds.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 国际机票需求单
 */
public class InternationAirTicketRequest extends BaseBean {
    /**
     * flightType is a String. Compare it with equals; whether returnDate is required is not
     * decided in this class.
     */
    private String flightType;
    private String fromCity;
    private String toCity;
    private String goDate;
    /**
     * returnDate is stored as given. Nothing checks that it falls after goDate.
     */
    private String returnDate;
    private String seatName;
    /**
     * isOverstop is a String flag, not a boolean, so null means unset.
     */
    private String isOverstop;
    /**
     * passengerCount is a String. Parse it before use; for example, Integer.parseInt("3") gives 3,
     * and a null value throws NumberFormatException.
     */
    private String passengerCount;
    private String contactName;
    /**
     * contactName and contactPhone are free text with no format check here.
     */
    private String contactPhone;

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
}
