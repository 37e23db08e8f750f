/*
 * Carries the recipient and address fields of a delivery-address request on top of the common
 * parameters inherited from BaseBean. The setters store values as given, with no trimming or
 * validation.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 新增/修改配送地址的请求体（POST /user/address，PUT /user/address/{id}）。
 */
public class AddressBeanSignString extends BaseBean {

    /**
     * All six fields are independent strings. The region is split into province, city and
     * district, and nothing here checks that they agree or are non-null.
     */
    private String receiveName; //收件人
    private String receivePhone; //联系电话
    private String receiveProvince; //省
    private String receiveCity; //市
    private String receiveDistrict; //区/县
    /**
     * The detailed address is kept apart from the region fields, so a full address label needs all
     * four joined by the caller.
     */
    private String receiveAddress; //详细地址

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
