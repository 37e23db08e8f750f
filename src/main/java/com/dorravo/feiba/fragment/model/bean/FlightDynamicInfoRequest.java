/*
 * Carries a flight-status search plus paging, with searchType choosing which fields the query
 * uses. With searchType "1" the flightNumber applies; with "2" the two airport codes apply. It
 * extends BaseBean and holds no logic, so nothing stops unused fields from being set.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 航班动态查询：searchType 1=按航班号 2=按起降城市。
 */
public class FlightDynamicInfoRequest extends BaseBean {

    private String searchType; //查询方式
    private String flightNumber; //航班号
    private String flightDate; //航班日期 yyyy-MM-dd
    private String departureAirportCode; //出发城市三字码
    private String destinationAirportCode; //到达城市三字码
    /**
     * Set "-1" as text to ask for an unpaged result rather than one page.
     */
    private String page; //页码，-1 表示不分页
    private String rows; //每页条数

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
