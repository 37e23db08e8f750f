/*
 * Holds one administrative area for the province, city and district picker: its id, code, name,
 * parent code and level.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 省市区选择数据（本地 sqlite 行政区表）。districtLevel 1=省 2=市 3=区县。
 */
public class CityPickBean {

    private String districtId; //行政区id
    private String districtCode; //行政区编码
    private String districtName; //名称
    /**
     * Links a row to the row whose districtCode equals this value, so a city's parentCode is its
     * province's code, and top-level rows have no parent to match.
     */
    private String parentCode; //上级编码
    /**
     * Text "1", "2" or "3", so compare it with equals rather than parsing it.
     */
    private String districtLevel; //级别

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getDistrictLevel() {
        return districtLevel;
    }

    public void setDistrictLevel(String districtLevel) {
        this.districtLevel = districtLevel;
    }
}
