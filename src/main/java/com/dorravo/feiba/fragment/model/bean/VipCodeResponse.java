/*
 * Represents one VIP-code entry, the element type of UserbookInfoResponse's flight VIP code list.
 * It has four string fields with plain, unvalidated accessors.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * Unlike the other beans shown, it does not extend BaseBean, so it has none of that class's
 * inherited members.
 */
public class VipCodeResponse {
    private String serialNumber;
    private String vipType;
    private String vipCode;
    private String description;
    public String getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    public String getVipType() {
        return vipType;
    }
    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
    public String getVipCode() {
        return vipCode;
    }
    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
