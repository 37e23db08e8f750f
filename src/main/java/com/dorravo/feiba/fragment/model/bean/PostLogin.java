/*
 * Carries the three login fields set at construction and exposed through plain getters and
 * setters; passWord is stored exactly as passed, so any encoding must be applied before the
 * constructor is called.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 登录请求：企业编码、手机号、RSA 加密后的密码
 */
public class PostLogin extends BaseBean {
    private String corpCode;
    private String userPhone;
    private String passWord;

    public PostLogin(String corpCode, String userPhone, String passWord) {
        this.corpCode = corpCode;
        this.userPhone = userPhone;
        this.passWord = passWord;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
