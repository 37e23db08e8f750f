/*
 * Holds one brand filter choice as a code and its display name, two plain strings stored and
 * returned unchanged.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店品牌筛选项
 */
public class HotelBrandBean extends BaseBean {
    private String brandCode;
    private String brandName;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
