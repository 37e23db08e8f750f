/*
 * Forms a check request from an array of passenger ids plus a list of per-segment parameters in
 * the nested PolicyOverParams type. Each list entry mixes flight, hotel, train and car fields; a
 * caller fills only those that apply, so unfilled string fields stay null while the four
 * coordinates read as 0.0. There is no validation or derived value, and the array and list are
 * stored and returned by reference.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 差标校验请求：旅客 id 集合与每段行程/房间/车次的校验参数
 */
public class PolicCheckPostString extends BaseBean {
    /**
     * Held as an array rather than a list; the setter keeps the caller's array itself, so later
     * changes to that array show up here.
     */
    private String[] passengerUserId;
    private List<PolicyOverParams> policyOverParams;

    public String[] getPassengerUserId() {
        return passengerUserId;
    }

    public void setPassengerUserId(String[] passengerUserId) {
        this.passengerUserId = passengerUserId;
    }

    public List<PolicyOverParams> getPolicyOverParams() {
        return policyOverParams;
    }

    public void setPolicyOverParams(List<PolicyOverParams> policyOverParams) {
        this.policyOverParams = policyOverParams;
    }

    /**
     * One entry per segment to check; implements Serializable independently of the enclosing
     * class.
     */
    public static class PolicyOverParams implements Serializable {
        private String serialNumber;//1 去程 2 返程
        /**
         * A single id string, separate from the outer passengerUserId array; null when not set.
         */
        private String anotherPassengerUserId;
        private String flightId;
        private String ticketId;
        private String channelId;
        private String cityCode;
        /**
         * minRoomPrice and, below, carOrderPay are amounts held as text, so the receiving side
         * must parse them; nothing here checks that they are numeric.
         */
        private String minRoomPrice;
        /**
         * trainTicketId, trainType and seatType are independent strings; nothing in this class
         * ties seatType to trainType.
         */
        private String trainTicketId;
        private String trainType;
        private String seatType;
        /**
         * carOrderTime is text with no format imposed here; any parsing happens outside this
         * class.
         */
        private String carOrderTime;
        private String carOrderPay;
        /**
         * orderType is free text like the other fields; no set of allowed values is defined here.
         */
        private String orderType;
        /**
         * The four coordinates are primitive double, so an unset one reads as 0.0 rather than null
         * and cannot be told apart from a real zero.
         */
        private double departureLatitude;
        private double departureLongitude;
        private double destinationLatitude;
        private double destinationLongitude;

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getAnotherPassengerUserId() {
            return anotherPassengerUserId;
        }

        public void setAnotherPassengerUserId(String anotherPassengerUserId) {
            this.anotherPassengerUserId = anotherPassengerUserId;
        }

        public String getFlightId() {
            return flightId;
        }

        public void setFlightId(String flightId) {
            this.flightId = flightId;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getMinRoomPrice() {
            return minRoomPrice;
        }

        public void setMinRoomPrice(String minRoomPrice) {
            this.minRoomPrice = minRoomPrice;
        }

        public String getTrainTicketId() {
            return trainTicketId;
        }

        public void setTrainTicketId(String trainTicketId) {
            this.trainTicketId = trainTicketId;
        }

        public String getTrainType() {
            return trainType;
        }

        public void setTrainType(String trainType) {
            this.trainType = trainType;
        }

        public String getSeatType() {
            return seatType;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public String getCarOrderTime() {
            return carOrderTime;
        }

        public void setCarOrderTime(String carOrderTime) {
            this.carOrderTime = carOrderTime;
        }

        public String getCarOrderPay() {
            return carOrderPay;
        }

        public void setCarOrderPay(String carOrderPay) {
            this.carOrderPay = carOrderPay;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public double getDepartureLatitude() {
            return departureLatitude;
        }

        public void setDepartureLatitude(double departureLatitude) {
            this.departureLatitude = departureLatitude;
        }

        public double getDepartureLongitude() {
            return departureLongitude;
        }

        public void setDepartureLongitude(double departureLongitude) {
            this.departureLongitude = departureLongitude;
        }

        public double getDestinationLatitude() {
            return destinationLatitude;
        }

        public void setDestinationLatitude(double destinationLatitude) {
            this.destinationLatitude = destinationLatitude;
        }

        public double getDestinationLongitude() {
            return destinationLongitude;
        }

        public void setDestinationLongitude(double destinationLongitude) {
            this.destinationLongitude = destinationLongitude;
        }
    }
}
