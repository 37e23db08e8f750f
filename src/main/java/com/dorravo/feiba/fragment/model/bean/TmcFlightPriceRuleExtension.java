/*
 * Describes one flight price rule as five strings: airline code, routes, flight numbers, seat
 * class codes and excluded codes. The getters and setters do no parsing, so any splitting of
 * multi-value text happens in the caller.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 改签时国内机票创建的排除规则
 * TMC国内机票价格自动审核规则
 */

public class TmcFlightPriceRuleExtension extends BaseBean {
    /**
     * 航司代码
     */
    private String airlineCode;
    /**
     * 航线
     */
    private String routes;

    /**
     * 航班号
     */
    private String flightNumbers;
    /**
     * 舱位代码
     */
    private String seatClassCodes;
    /**
     * 排除网络代码多个用空格连接
     */
    private String excluWebsite;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    /**
     * routes, flightNumbers and seatClassCodes are single strings, and no separator is defined or
     * applied here.
     */
    public String getRoutes() {
        return routes;
    }

    public void setRoutes(String routes) {
        this.routes = routes;
    }

    public String getFlightNumbers() {
        return flightNumbers;
    }

    public void setFlightNumbers(String flightNumbers) {
        this.flightNumbers = flightNumbers;
    }

    public String getSeatClassCodes() {
        return seatClassCodes;
    }

    public void setSeatClassCodes(String seatClassCodes) {
        this.seatClassCodes = seatClassCodes;
    }

    /**
     * The text holds several codes joined by spaces. For example, "A B".split(" ") gives two
     * elements, but doubled spaces produce empty elements unless the text is split on "\\s+" after
     * trim.
     */
    public String getExcluWebsite() {
        return excluWebsite;
    }

    public void setExcluWebsite(String excluWebsite) {
        this.excluWebsite = excluWebsite;
    }

}
