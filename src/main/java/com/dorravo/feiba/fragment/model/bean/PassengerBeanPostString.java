/*
 * Builds a request value for a passenger: the constructor fills the five core strings, and
 * englishName, birthday, sex and country stay null until their setters are called. Nothing is
 * checked and the bean holds no other state, so the only order that matters is construction before
 * the extras are set.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 新增常旅客
 */
public class PassengerBeanPostString extends BaseBean {
    private String name;
    private String idcardType;
    private String idcardCode;
    private String phone;
    private String cardEndTime;
    /**
     * These four fields have no constructor parameter; a caller that needs them must set them
     * after construction.
     */
    private String englishName;
    private String birthday;
    private String sex;
    private String country;

    /**
     * No no-argument constructor is declared, so every instance starts with these five values,
     * stored as given, including null or empty text.
     */
    public PassengerBeanPostString(String name, String idcardType, String idcardCode, String phone, String cardEndTime) {
        this.name = name;
        this.idcardType = idcardType;
        this.idcardCode = idcardCode;
        this.phone = phone;
        this.cardEndTime = cardEndTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardEndTime() {
        return cardEndTime;
    }

    public void setCardEndTime(String cardEndTime) {
        this.cardEndTime = cardEndTime;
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
