/*
 * Holds the inputs for looking up insurance on a changed flight: the flight order id, flight date,
 * passenger id, and departure and arrival times. All five are strings with plain accessors. No
 * date or time format is enforced here.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeInsurInfoRequest extends BaseBean {
    private String flightOrderId;//航班订单id
    private String flightDate;//航班日期
    private String orderPassengerId;//乘机人id
    private String departureTime;//出发时间
    private String destinationTime;//到达时间

    public String getFlightOrderId() {
        return flightOrderId;
    }

    public void setFlightOrderId(String flightOrderId) {
        this.flightOrderId = flightOrderId;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    /**
     * Departure and destination times are independent strings, and no ordering between them is
     * checked.
     */
    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDestinationTime() {
        return destinationTime;
    }

    public void setDestinationTime(String destinationTime) {
        this.destinationTime = destinationTime;
    }
}
