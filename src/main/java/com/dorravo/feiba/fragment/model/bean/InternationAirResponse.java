/*
 * Holds one row in the list of international flight requests, with its route, trip type, dates,
 * status and creation time.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 国际机票需求单列表的一行
 */
public class InternationAirResponse extends BaseBean {
    /**
     * applyId identifies the request. It is the only id field in this class.
     */
    private String applyId;
    private String fromCity;
    private String toCity;
    private String flightType;
    /**
     * goDate and returnDate are plain strings. returnDate may stay null, and nothing here ties it
     * to flightType.
     */
    private String goDate;
    private String returnDate;
    /**
     * orderStatus and createTime are strings with no fixed format or value set in this class.
     */
    private String orderStatus;
    private String createTime;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public String getGoDate() {
        return goDate;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
