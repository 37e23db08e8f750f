/*
 * Same shape as the check request but without verifyCode: phone, email, verifyType and code, all
 * Strings with no validation, stored as set.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 获取验证码的参数
 */
public class VerificationBeanString extends BaseBean {
    private String code;
    /**
     * Phone and email can both be set; the class requires neither one nor both.
     */
    private String userPhone;
    private String userEmail;
    private String verifyType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
