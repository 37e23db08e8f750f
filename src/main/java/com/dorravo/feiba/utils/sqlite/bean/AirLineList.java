/*
 * Airline record with a code and a name, matching the alinelist table, plus a checked flag for
 * filter selection that exists only in memory.
 */
package com.dorravo.feiba.utils.sqlite.bean;

/**
 * 航空公司（筛选项：航空公司、时间段、舱位、机场）
 */
public class AirLineList {
    private int id;
    private String airlineCode;    // 二字码
    private String airlineName;    // 名称
    /**
     * alinelist has no column for this, so it always starts false on a new object.
     */
    private boolean checked;    // 筛选时是否选中

    public AirLineList() {
    }

    /**
     * Leaves id at 0 and checked false.
     */
    public AirLineList(String airlineCode, String airlineName) {
        this.airlineCode = airlineCode;
        this.airlineName = airlineName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
