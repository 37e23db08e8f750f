/*
 * Flat holder for one frequent traveller's identity and document details, built on BaseBean. Every
 * value is an unparsed string with a plain getter and setter, so formats such as dates or sex
 * codes arrive exactly as the producer sends them and are never checked here.
 */
package com.dorravo.feiba.dialog.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 常用乘客（新增/修改参数与证件查询结果）
 */
public class AddPersonResponse extends BaseBean {
    private String userId;
    private String corpId;
    /**
     * Document type kept as a raw string; nothing here ties it to a list of allowed types.
     */
    private String idcardType;
    private String idcardCode;
    /**
     * Expiry date string with no format or range check, so an empty or badly formed value passes
     * through.
     */
    private String cardEndDate;
    private String englishName;
    /**
     * Birthday is also a plain string and is not compared with the expiry date or any other field.
     */
    private String birthday;
    /**
     * Kept as a string rather than an enum, so any value is stored unchanged.
     */
    private String sex;
    private String country;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getIdcardType() {
        return idcardType;
    }

    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    public String getIdcardCode() {
        return idcardCode;
    }

    public void setIdcardCode(String idcardCode) {
        this.idcardCode = idcardCode;
    }

    public String getCardEndDate() {
        return cardEndDate;
    }

    public void setCardEndDate(String cardEndDate) {
        this.cardEndDate = cardEndDate;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
