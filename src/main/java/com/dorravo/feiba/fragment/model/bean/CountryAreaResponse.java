/*
 * Pairs a Chinese and an English name for one country or region, both plain strings with no other
 * behaviour.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 国家/地区（证件签发国选择）。
 */
public class CountryAreaResponse {

    private String nameCn; //中文名
    private String nameEn; //英文名

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
