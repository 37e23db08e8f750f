/*
 * Carries the fields of a WeChat App payment request as plain strings with getters and setters;
 * nothing here builds, checks or signs them.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 微信 App 支付参数
 */
public class WXAppReqParam extends BaseBean {
    private String partnerId;
    private String prepayId;
    /**
     * The leading underscore is needed because package is a Java keyword; the accessors keep the
     * same form, get_package and set_package.
     */
    private String _package;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String get_package() {
        return _package;
    }

    public void set_package(String _package) {
        this._package = _package;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
