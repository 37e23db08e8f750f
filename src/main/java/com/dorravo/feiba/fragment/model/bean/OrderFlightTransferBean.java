/*
 * Describes one leg of a connecting flight: carrier, flight number, cabin, aircraft, and for each
 * end a location value, city, airport, terminal and time. All fields are strings set and read
 * through plain accessors with no checks, so null or malformed values pass through untouched.
 * OrderListHomeResponse holds a list of these, one per leg, and the legs come in whatever order
 * that list holds.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 中转航班的一段
 */
public class OrderFlightTransferBean extends BaseBean {
    private String airlineShortName;
    private String flightNumber;
    private String mainClassName;
    private String planeType;
    /**
     * departure and destination are stored apart from the city and airport names, and no method
     * derives one from another.
     */
    private String departure;
    private String departureCityName;
    private String departureAirportName;
    /**
     * A terminal may be absent; a null stored here reads back as null.
     */
    private String departureTerminal;
    /**
     * Times stay as text with no format enforced, so comparing legs by time needs parsing first.
     */
    private String departureTime;
    private String destination;
    private String destinationCityName;
    private String destinationAirportName;
    private String destinationTerminal;
    private String destinationTime;

    public String getAirlineShortName() {
        return airlineShortName;
    }

    public void setAirlineShortName(String airlineShortName) {
        this.airlineShortName = airlineShortName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getMainClassName() {
        return mainClassName;
    }

    public void setMainClassName(String mainClassName) {
        this.mainClassName = mainClassName;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getDestinationTerminal() {
        return destinationTerminal;
    }

    public void setDestinationTerminal(String destinationTerminal) {
        this.destinationTerminal = destinationTerminal;
    }

    public String getDestinationTime() {
        return destinationTime;
    }

    public void setDestinationTime(String destinationTime) {
        this.destinationTime = destinationTime;
    }
}
