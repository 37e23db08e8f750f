/*
 * Holds one service-phone entry: an id, the number, weekday text, office hours and a closing time,
 * all strings with plain getters and setters.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 客服电话
 */

public class TmcTelResponse extends BaseBean {
    /**
     * 电话id
     */
    private String telId;
    /**
     * 电话号码
     */
    private String serviceTel;

    /**
     * 周几
     */
    private String week;

    /**
     * 服务时间
     */
    private String officeHours;

    /**
     * 截止时间
     */
    private String closingTime;

    public String getTelId() {
        return telId;
    }

    public void setTelId(String telId) {
        this.telId = telId;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /**
     * The weekday is stored as text. It is not converted to any day-of-week type.
     */
    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * officeHours and closingTime are separate strings. Nothing here checks that one falls before
     * the other or parses either as a time.
     */
    public String getOfficeHours() {
        return officeHours;
    }

    public void setOfficeHours(String officeHours) {
        this.officeHours = officeHours;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }
}
