/*
 * Carries the five values for resetting a forgotten password. The constructor sets all of them at
 * once, and plain accessors read or replace each one.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 找回密码后重设：企业编码、RSA 加密的新密码、手机号、验证码、验证类型
 */
public class LogoSetPassWordString extends BaseBean {
    private String corpCode;
    /**
     * resetPassWord is stored exactly as passed; nothing here encrypts or checks it, so the caller
     * must hand in the already-encrypted text.
     */
    private String resetPassWord;
    private String userPhone;
    private String verifyCode;
    private String verifyType;

    /**
     * This is the only constructor and it takes all five values, so Java supplies no no-argument
     * one; code that builds the object must pass every field, even if null.
     */
    public LogoSetPassWordString(String corpCode, String resetPassWord, String userPhone, String verifyCode, String verifyType) {
        this.corpCode = corpCode;
        this.resetPassWord = resetPassWord;
        this.userPhone = userPhone;
        this.verifyCode = verifyCode;
        this.verifyType = verifyType;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getResetPassWord() {
        return resetPassWord;
    }

    public void setResetPassWord(String resetPassWord) {
        this.resetPassWord = resetPassWord;
    }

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
