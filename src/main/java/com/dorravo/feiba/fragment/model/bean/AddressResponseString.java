/*
 * One delivery-address entry as read from a list reply. It has the same recipient and region
 * fields as the request bean, plus an id and a type flag. It does not extend BaseBean, so it
 * carries none of the common request parameters.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 配送地址列表项（GET /user/address）。
 */
public class AddressResponseString {

    /**
     * Kept as a string, and it stays null if the reply omitted it.
     */
    private String addressId; //地址id
    /**
     * A string flag, so test it with "1".equals(getAddressType()), which gives false rather than
     * an exception when the value is null.
     */
    private String addressType; //1=默认地址
    private String receiveName; //收件人
    private String receivePhone; //联系电话
    private String receiveProvince; //省
    private String receiveCity; //市
    private String receiveDistrict; //区/县
    private String receiveAddress; //详细地址

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveDistrict() {
        return receiveDistrict;
    }

    public void setReceiveDistrict(String receiveDistrict) {
        this.receiveDistrict = receiveDistrict;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }
}
