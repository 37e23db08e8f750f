/*
 * Describes one intermediate stop on a flight as plain text fields: the stop airport's name and
 * code, its planned and real times on both sides, counter, gate, baggage and port details, and
 * local weather. Instances sit in the stop list of FlightDynamicInfoResponse, and its fields
 * mirror that class without the flight-wide data.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 经停航班信息
 */

public class FlightDynamicStopDatasResponse extends BaseBean {
    /**
     * A stop has both an arrival and a departure, so both planned/real pairs appear here. All are
     * unvalidated strings, and nothing checks that departure follows arrival.
     */
    private String planDepartureTime;
    private String realDepartureTime;
    /**
     * The stop airport's name and code are set separately, so they can disagree if a caller sets
     * only one of them.
     */
    private String stopAirportName;
    private String stopAirportCode;
    private String planDestinationTime;
    private String realDestinationTime;
    private String boardingGate;
    private String checkInCounter;
    private String luggage;
    private String arrivalPort;
    /**
     * Only one weather set appears here because a stop involves a single airport, unlike the
     * separate departure and destination sets on the parent flight.
     */
    private String weather;
    private String temperature;
    private String pm;
    /**
     * These labels are free text that travels with the times; nothing here derives them from the
     * time values.
     */
    private String departureTimeTitle;
    private String destinationTimeTitle;

    public String getPlanDepartureTime() {
        return planDepartureTime;
    }

    public void setPlanDepartureTime(String planDepartureTime) {
        this.planDepartureTime = planDepartureTime;
    }

    public String getRealDepartureTime() {
        return realDepartureTime;
    }

    public void setRealDepartureTime(String realDepartureTime) {
        this.realDepartureTime = realDepartureTime;
    }

    public String getStopAirportName() {
        return stopAirportName;
    }

    public void setStopAirportName(String stopAirportName) {
        this.stopAirportName = stopAirportName;
    }

    public String getStopAirportCode() {
        return stopAirportCode;
    }

    public void setStopAirportCode(String stopAirportCode) {
        this.stopAirportCode = stopAirportCode;
    }

    public String getPlanDestinationTime() {
        return planDestinationTime;
    }

    public void setPlanDestinationTime(String planDestinationTime) {
        this.planDestinationTime = planDestinationTime;
    }

    public String getRealDestinationTime() {
        return realDestinationTime;
    }

    public void setRealDestinationTime(String realDestinationTime) {
        this.realDestinationTime = realDestinationTime;
    }

    public String getBoardingGate() {
        return boardingGate;
    }

    public void setBoardingGate(String boardingGate) {
        this.boardingGate = boardingGate;
    }

    public String getCheckInCounter() {
        return checkInCounter;
    }

    public void setCheckInCounter(String checkInCounter) {
        this.checkInCounter = checkInCounter;
    }

    public String getLuggage() {
        return luggage;
    }

    public void setLuggage(String luggage) {
        this.luggage = luggage;
    }

    public String getArrivalPort() {
        return arrivalPort;
    }

    public void setArrivalPort(String arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getDepartureTimeTitle() {
        return departureTimeTitle;
    }

    public void setDepartureTimeTitle(String departureTimeTitle) {
        this.departureTimeTitle = departureTimeTitle;
    }

    public String getDestinationTimeTitle() {
        return destinationTimeTitle;
    }

    public void setDestinationTimeTitle(String destinationTimeTitle) {
        this.destinationTimeTitle = destinationTimeTitle;
    }
}
