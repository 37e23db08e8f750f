/*
 * Holds one row of the domestic city table: a district's id, name, code, parent code and level,
 * all kept as strings with no checking or conversion.
 */
package com.dorravo.feiba.utils.sqlite.bean;

/**
 * description：国内城市 数据库 对象
 */
public class CityPicker {
    private String districtId;	        //城市id
    private String districtName;		//城市名称
    private String districtCode;		//城市code
    private String parentCode;         //上级城市code
    private String districtLevel;

    /**
     * This constructor leaves every field null, so each one has to be filled through its setter.
     */
    public CityPicker() {

    }

    /**
     * Arguments come in the order id, code, name, parent code, level, which differs from the field
     * order. Swapping the adjacent code and name arguments still compiles but stores the name as
     * the code.
     */
    public CityPicker(String districtId, String districtCode,
                      String districtName, String parentCode, String districtLevel) {
        this.districtId = districtId;
        this.districtCode = districtCode;
        this.districtName = districtName;
        this.parentCode = parentCode;
        this.districtLevel = districtLevel;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * The getter and setter for districtCode are spelled getDistrictcode and setDistrictcode with
     * a lower-case c, and callers must use that spelling.
     */
    public String getDistrictcode() {
        return districtCode;
    }

    public void setDistrictcode(String districtCode) {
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

    @Override
    public String toString() {
        return "CityPicker [districtId=" + districtId + ", districtName="
                + districtName + ", districtCode=" + districtCode +
                "districtLevel" + districtLevel +"]"
                + "parentCode" + parentCode + "]";
    }

}
