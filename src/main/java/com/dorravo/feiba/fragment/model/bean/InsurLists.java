/*
 * Holds one insurance product offered at booking: id, name, description, unit price, purchase
 * rule, a serial number and the passenger it applies to. All values are Strings and null until
 * set, so arithmetic and flag checks need conversion and null handling by the caller.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 可购买的保险产品
 */
public class InsurLists extends BaseBean {
    private String insuranceId;
    private String insuranceName;
    private String insuranceDesc;
    /**
     * unitPrice is a String. To price several passengers, convert it first; for example, new
     * BigDecimal("30") times 3 passengers gives 90.
     */
    private String unitPrice;
    /**
     * purchaseRule is a String, so compare it with "1".equals(purchaseRule). That form also
     * returns false, rather than throwing, when purchaseRule is null.
     */
    private String purchaseRule;//1 强制购买
    /**
     * serialNumber and passengerUserId tie an offer to one passenger. The same insuranceId can
     * therefore appear once per passenger.
     */
    private String serialNumber;
    private String passengerUserId;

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

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPurchaseRule() {
        return purchaseRule;
    }

    public void setPurchaseRule(String purchaseRule) {
        this.purchaseRule = purchaseRule;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPassengerUserId() {
        return passengerUserId;
    }

    public void setPassengerUserId(String passengerUserId) {
        this.passengerUserId = passengerUserId;
    }
}
