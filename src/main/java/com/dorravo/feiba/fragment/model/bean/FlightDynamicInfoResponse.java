/*
 * Carries one flight's live status as flat string fields: the flight and airline, the departure
 * end, the arrival end, the aircraft, and a list of intermediate stops held as
 * FlightDynamicStopDatasResponse entries. Every value, including times, flags, percentages and
 * distances, is kept as raw text, so any parsing, comparison or formatting happens in the code
 * that reads it. Fields start null, and no setter validates or copies its input.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 航班动态详情应答结构体
 */

public class FlightDynamicInfoResponse extends BaseBean{
    /**
     * Airline code and short name are separate fields that are set independently; nothing here
     * looks one up from the other.
     */
    private String airlineCode;
    private String airlineShortName;
    /**
     * Planned and real times are kept as separate strings and nothing links them. A delay can only
     * be found by the reader, for example by parsing a plan of 08:00 and a real time of 08:40 to
     * get 40 minutes.
     */
    private String planDepartureTime;
    private String departureAirportName;
    private String realDepartureTime;
    private String departureAirportCode;
    private String planDestinationTime;
    private String realDestinationTime;
    private String destinationAirportName;
    private String destinationAirportCode;
    /**
     * status and flightStatus are two distinct fields stored independently, so setting one never
     * changes the other.
     */
    private String status;
    /**
     * This yes/no value is held as a String rather than a boolean, so callers compare text, and
     * null means the server sent nothing.
     */
    private String isShare;
    private String mainFlight;
    private String flightNumber;
    private String flightDate;
    private String checkInCounter;
    private String boardingGate;
    private String luggage;
    private String arrivalPort;
    private String departureWeather;
    private String departureTemperature;
    private String departurePm;
    private String destinationWeather;
    private String destinationTemperature;
    private String destinationPm;
    /**
     * The on-time rate is text, so it must be parsed before any numeric comparison. A string
     * compare would rank "9" above "85".
     */
    private String ontimePercent;
    /**
     * Stops are stored by reference, and this field may stay null when there are none, so code
     * that iterates it must check for null before looping.
     */
    private List<FlightDynamicStopDatasResponse> flightDynamicStopDatas;
    /**
     * The follow flag is text like the other flags; its setter stores whatever string it is given,
     * with no check.
     */
    private String isFocus;
    private String flightStatus;
    /**
     * Flight duration is kept as a preformatted string; no arithmetic on it happens here.
     */
    private String flyTime;
    private String planeType;
    private String planeAge;
    /**
     * Held as a single string, not as a nested flight object, so any structure inside it is up to
     * the reader.
     */
    private String beforeFlight; //前序航班动态
    /**
     * The distance is stored as text with no unit attached in this class.
     */
    private String flyMileage;//里程
    private String arrFlightDate;//到达时间
    /**
     * This pair of title strings mirrors the same pair in each stop entry, so both ends and each
     * stop carry their own labels.
     */
    private String departureTimeTitle;
    private String destinationTimeTitle;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineShortName() {
        return airlineShortName;
    }

    public void setAirlineShortName(String airlineShortName) {
        this.airlineShortName = airlineShortName;
    }

    public String getPlanDepartureTime() {
        return planDepartureTime;
    }

    public void setPlanDepartureTime(String planDepartureTime) {
        this.planDepartureTime = planDepartureTime;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public String getRealDepartureTime() {
        return realDepartureTime;
    }

    public void setRealDepartureTime(String realDepartureTime) {
        this.realDepartureTime = realDepartureTime;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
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

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public String getOntimePercent() {
        return ontimePercent;
    }

    public void setOntimePercent(String ontimePercent) {
        this.ontimePercent = ontimePercent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getMainFlight() {
        return mainFlight;
    }

    public void setMainFlight(String mainFlight) {
        this.mainFlight = mainFlight;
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

    public String getCheckInCounter() {
        return checkInCounter;
    }

    public void setCheckInCounter(String checkInCounter) {
        this.checkInCounter = checkInCounter;
    }

    public String getBoardingGate() {
        return boardingGate;
    }

    public void setBoardingGate(String boardingGate) {
        this.boardingGate = boardingGate;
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

    public String getDepartureWeather() {
        return departureWeather;
    }

    public void setDepartureWeather(String departureWeather) {
        this.departureWeather = departureWeather;
    }

    public String getDepartureTemperature() {
        return departureTemperature;
    }

    public void setDepartureTemperature(String departureTemperature) {
        this.departureTemperature = departureTemperature;
    }

    public String getDeparturePm() {
        return departurePm;
    }

    public void setDeparturePm(String departurePm) {
        this.departurePm = departurePm;
    }

    public String getDestinationWeather() {
        return destinationWeather;
    }

    public void setDestinationWeather(String destinationWeather) {
        this.destinationWeather = destinationWeather;
    }

    public String getDestinationTemperature() {
        return destinationTemperature;
    }

    public void setDestinationTemperature(String destinationTemperature) {
        this.destinationTemperature = destinationTemperature;
    }

    public String getDestinationPm() {
        return destinationPm;
    }

    public void setDestinationPm(String destinationPm) {
        this.destinationPm = destinationPm;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing entries through it changes
     * this response.
     */
    public List<FlightDynamicStopDatasResponse> getFlightDynamicStopDatas() {
        return flightDynamicStopDatas;
    }

    public void setFlightDynamicStopDatas(List<FlightDynamicStopDatasResponse> flightDynamicStopDatas) {
        this.flightDynamicStopDatas = flightDynamicStopDatas;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String getPlaneAge() {
        return planeAge;
    }

    public void setPlaneAge(String planeAge) {
        this.planeAge = planeAge;
    }

    public String getBeforeFlight() {
        return beforeFlight;
    }

    public void setBeforeFlight(String beforeFlight) {
        this.beforeFlight = beforeFlight;
    }

    public String getFlyMileage() {
        return flyMileage;
    }

    public void setFlyMileage(String flyMileage) {
        this.flyMileage = flyMileage;
    }

    public String getArrFlightDate() {
        return arrFlightDate;
    }

    public void setArrFlightDate(String arrFlightDate) {
        this.arrFlightDate = arrFlightDate;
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
