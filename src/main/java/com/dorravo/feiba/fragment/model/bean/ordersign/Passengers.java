/*
 * Describes one passenger on a flight order: identity fields, document data, three card arrays and
 * a list of Insurances. All values are stored as given, and nothing validates ids, dates or names.
 * Getters hand back the stored arrays and list themselves rather than copies.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 机票订单乘机人
 */
public class Passengers extends BaseBean {
    private String userId;
    private String passengerId;
    /**
     * name and flightPassengerName are separate fields; setting one never fills the other.
     */
    private String name;
    private String flightPassengerName;
    private String phone;
    /**
     * idcardType and idcardCode are not cross-checked, and cardEndTime and birthday are unparsed
     * Strings with no format enforced.
     */
    private String idcardType;
    private String idcardCode;
    private String cardEndTime;
    private String englishName;
    private String birthday;
    /**
     * cardId, cardName and cardNumber are three separate arrays with no tie kept between them, so
     * code reading them by index must keep the lengths equal. For example, a cardId of length 2
     * with a cardName of length 1 makes cardName[1] throw ArrayIndexOutOfBoundsException. cardId
     * holds boxed Integer, so an element may be null, and unboxing it throws NullPointerException.
     */
    private Integer[] cardId;
    private String[] cardName;
    private String[] cardNumber;
    /**
     * insurances is null until set, not an empty list.
     */
    private List<Insurances> insurances;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlightPassengerName() {
        return flightPassengerName;
    }

    public void setFlightPassengerName(String flightPassengerName) {
        this.flightPassengerName = flightPassengerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getCardEndTime() {
        return cardEndTime;
    }

    public void setCardEndTime(String cardEndTime) {
        this.cardEndTime = cardEndTime;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer[] getCardId() {
        return cardId;
    }

    /**
     * Stores the array reference, so writing into the caller's array afterwards changes this
     * passenger's cardId.
     */
    public void setCardId(Integer[] cardId) {
        this.cardId = cardId;
    }

    public String[] getCardName() {
        return cardName;
    }

    public void setCardName(String[] cardName) {
        this.cardName = cardName;
    }

    public String[] getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String[] cardNumber) {
        this.cardNumber = cardNumber;
    }

    public List<Insurances> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<Insurances> insurances) {
        this.insurances = insurances;
    }

    /**
     * 乘机人购买的保险
     */
    public static class Insurances implements Serializable {
        private String insuranceId;
        private String insuranceName;
        /**
         * unitPrice is a String, so totals need parsing first; the class does no arithmetic.
         */
        private String unitPrice;
        /**
         * serialNumber is held per insurance entry, with no uniqueness check across the list.
         */
        private String serialNumber;

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
