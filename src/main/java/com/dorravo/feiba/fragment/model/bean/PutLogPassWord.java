/*
 * Bundles two password strings with three identifiers, all supplied through the one constructor
 * and exposed as plain getters and setters. The passwords are kept exactly as given, so any
 * transformation must happen before construction.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 修改密码：RSA 加密的旧、新密码与用户标识
 */
public class PutLogPassWord extends BaseBean {
    private String oldPassWord;
    private String newPassWord;
    private String tmcId;
    private String corpId;
    private String userId;

    /**
     * Parameter order is old, new, tmcId, corpId, userId; all are String, so swapping two
     * arguments still compiles without warning.
     */
    public PutLogPassWord(String oldPassWord, String newPassWord, String tmcId, String corpId, String userId) {
        this.oldPassWord = oldPassWord;
        this.newPassWord = newPassWord;
        this.tmcId = tmcId;
        this.corpId = corpId;
        this.userId = userId;
    }

    public String getOldPassWord() {
        return oldPassWord;
    }

    public void setOldPassWord(String oldPassWord) {
        this.oldPassWord = oldPassWord;
    }

    public String getNewPassWord() {
        return newPassWord;
    }

    public void setNewPassWord(String newPassWord) {
        this.newPassWord = newPassWord;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
