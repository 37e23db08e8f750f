/*
 * Holds one saved ride address with its owner identifiers, type, name, detail text and
 * coordinates. The fields are plain and private, each with a getter and setter, and there is no
 * logic or validation between them.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 用车常用地址（家/公司）：保存参数，也是查询结果的一项
 */
public class CarAddAddressConfigRequest extends BaseBean {
    /**
     * The four identifier fields are Strings passed through unchanged, and none is checked, so an
     * unset one stays null.
     */
    private String tmcId;
    private String corpId;
    private String corpUserId;
    private String corpUserName;
    /**
     * addressType is a free String, and nothing here limits it to particular values, so the caller
     * must supply whatever values the receiver expects.
     */
    private String addressType;
    private String addressName;
    private String addressDetail;
    /**
     * Coordinates are primitive doubles, so an unset latitude or longitude reads as 0.0 rather
     * than null, and a caller cannot tell an unset value from a real zero.
     */
    private double addressLatitude;
    private double addressLongitude;

    public String getTmcId() {
        return tmcId;
    }

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpUserId() {
        return corpUserId;
    }

    public void setCorpUserId(String corpUserId) {
        this.corpUserId = corpUserId;
    }

    public String getCorpUserName() {
        return corpUserName;
    }

    public void setCorpUserName(String corpUserName) {
        this.corpUserName = corpUserName;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public double getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }
}
