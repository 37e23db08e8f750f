/*
 * Holds a phone number, a code and its verifyType as plain strings filled only through setters,
 * since no constructor takes them; any field left unset stays null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 校验短信验证码（验证码登录）
 */
public class PostVerification extends BaseBean {
    private String userPhone;
    private String verifyCode;
    private String verifyType;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
