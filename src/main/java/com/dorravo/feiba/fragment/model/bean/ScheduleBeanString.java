/*
 * Models a paged list of schedule entries: the outer class holds totalPage and the rows, and each
 * row is a SheduleResponse that can hold further SheduleResponse rows in corpUserRoutesDatas,
 * forming a tree of any depth. A row also carries passengers and insurance entries through the
 * nested Passenger and Insurances types, plus two objects of types declared elsewhere. All values
 * are plain strings or references set through setters, so nothing is parsed, validated or
 * computed, and any list left unset is null rather than empty.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页/行程列表：分页的行程数据
 */
public class ScheduleBeanString extends BaseBean {
    /**
     * totalPage is a String here, unlike the int in the reimbursement list, so paging code must
     * parse it and handle null or non-numeric text before comparing it with a page number.
     */
    private String totalPage;
    /**
     * rows is stored and returned by reference, so a caller that appends to the list from getRows
     * changes this object's state.
     */
    private List<SheduleResponse> rows;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<SheduleResponse> getRows() {
        return rows;
    }

    public void setRows(List<SheduleResponse> rows) {
        this.rows = rows;
    }

    /**
     * 一条行程（机票、酒店、火车、用车或出差申请）
     */
    public static class SheduleResponse implements Serializable {
        private String routeId;
        /**
         * Every row has the same fields whatever its routeType, so which fields are filled varies
         * from row to row and readers must not assume any is non-null; routeType itself is plain
         * text with no constants defined here.
         */
        private String routeType;
        private String orderId;
        private String bookUserId;
        private String dynamicId;
        /**
         * isShow and theRecentTrip look like flags but are Strings: an unset value is null, not
         * false, so readers must compare the text and handle null.
         */
        private String isShow;
        private String theRecentTrip;
        private String fromCity;
        private String toCity;
        private String address;
        /**
         * Date and time are split into separate strings for both departure and destination, and
         * costTime is one more string; none is derived from the others, so costTime is not
         * guaranteed to match the span between them.
         */
        private String departureDate;
        private String departureTime;
        private String destinationDate;
        private String destinationTime;
        private String costTime;
        private String airlineShortName;
        private String vehicleNumber;
        private String vehicleType;
        /**
         * Airport names and terminals are four independent strings; a terminal can be set without
         * its airport or the reverse, as nothing here enforces pairing.
         */
        private String departureAirportName;
        private String departureTerminal;
        private String destinationAirportName;
        private String destinationTerminal;
        /**
         * These row-level seat fields are separate from the seatNumber and seatType each Passenger
         * holds, so a row can carry one set of values and its passengers another.
         */
        private String seatName;
        private String seatNumber;
        private String mealType;
        private String contactName;
        private String contactPhone;
        /**
         * Both types are declared outside this file and the row only holds references, null unless
         * set; Java serialization of a row succeeds only if these types and the list objects below
         * are also Serializable.
         */
        private CarOrderDidiData carOrderDidiData;
        private CorpTravelApprovalData corpTravelApprovalData;
        /**
         * Nested rows use this same class, so the data forms a tree; code that walks it must
         * recurse and treat a null list as having no children, and each child has its own
         * passengers and insurance lists.
         */
        private List<SheduleResponse> corpUserRoutesDatas;
        /**
         * Both lists are stored and returned by reference and stay null until set, so an empty
         * list and a missing one are different states that readers must handle separately.
         */
        private List<Passenger> passengers;
        private List<Insurances> orderInsDatas;

        public String getRouteId() {
            return routeId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        public String getRouteType() {
            return routeType;
        }

        public void setRouteType(String routeType) {
            this.routeType = routeType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getBookUserId() {
            return bookUserId;
        }

        public void setBookUserId(String bookUserId) {
            this.bookUserId = bookUserId;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getTheRecentTrip() {
            return theRecentTrip;
        }

        public void setTheRecentTrip(String theRecentTrip) {
            this.theRecentTrip = theRecentTrip;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getDestinationDate() {
            return destinationDate;
        }

        public void setDestinationDate(String destinationDate) {
            this.destinationDate = destinationDate;
        }

        public String getDestinationTime() {
            return destinationTime;
        }

        public void setDestinationTime(String destinationTime) {
            this.destinationTime = destinationTime;
        }

        public String getCostTime() {
            return costTime;
        }

        public void setCostTime(String costTime) {
            this.costTime = costTime;
        }

        public String getAirlineShortName() {
            return airlineShortName;
        }

        public void setAirlineShortName(String airlineShortName) {
            this.airlineShortName = airlineShortName;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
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

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        public void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public String getMealType() {
            return mealType;
        }

        public void setMealType(String mealType) {
            this.mealType = mealType;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public CarOrderDidiData getCarOrderDidiData() {
            return carOrderDidiData;
        }

        public void setCarOrderDidiData(CarOrderDidiData carOrderDidiData) {
            this.carOrderDidiData = carOrderDidiData;
        }

        public CorpTravelApprovalData getCorpTravelApprovalData() {
            return corpTravelApprovalData;
        }

        public void setCorpTravelApprovalData(CorpTravelApprovalData corpTravelApprovalData) {
            this.corpTravelApprovalData = corpTravelApprovalData;
        }

        public List<SheduleResponse> getCorpUserRoutesDatas() {
            return corpUserRoutesDatas;
        }

        public void setCorpUserRoutesDatas(List<SheduleResponse> corpUserRoutesDatas) {
            this.corpUserRoutesDatas = corpUserRoutesDatas;
        }

        public List<Passenger> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<Passenger> passengers) {
            this.passengers = passengers;
        }

        public List<Insurances> getOrderInsDatas() {
            return orderInsDatas;
        }

        public void setOrderInsDatas(List<Insurances> orderInsDatas) {
            this.orderInsDatas = orderInsDatas;
        }

        /**
         * 乘客（乘机人/入住人/乘车人）
         */
        public static class Passenger implements Serializable {
            /**
             * Per-person values for a row; railwayOrderNumber, carriageNumber, seatNumber and
             * seatType are plain strings that stay null when the source omits them.
             */
            private String passengerName;
            /**
             * passengerUserId is kept apart from passengerName, and neither is checked against the
             * other.
             */
            private String passengerUserId;
            private String railwayOrderNumber;
            private String carriageNumber;
            private String seatNumber;
            private String seatType;

            public String getPassengerName() {
                return passengerName;
            }

            public void setPassengerName(String passengerName) {
                this.passengerName = passengerName;
            }

            public String getPassengerUserId() {
                return passengerUserId;
            }

            public void setPassengerUserId(String passengerUserId) {
                this.passengerUserId = passengerUserId;
            }

            public String getRailwayOrderNumber() {
                return railwayOrderNumber;
            }

            public void setRailwayOrderNumber(String railwayOrderNumber) {
                this.railwayOrderNumber = railwayOrderNumber;
            }

            public String getCarriageNumber() {
                return carriageNumber;
            }

            public void setCarriageNumber(String carriageNumber) {
                this.carriageNumber = carriageNumber;
            }

            public String getSeatNumber() {
                return seatNumber;
            }

            public void setSeatNumber(String seatNumber) {
                this.seatNumber = seatNumber;
            }

            public String getSeatType() {
                return seatType;
            }

            public void setSeatType(String seatType) {
                this.seatType = seatType;
            }
        }

        /**
         * 保险
         */
        public static class Insurances implements Serializable {
            /**
             * Each insurance entry pairs a name with a unitPrice held as text; nothing here adds
             * prices up, so any total over entries or passengers is computed by the caller after
             * parsing.
             */
            private String insuranceName;
            /**
             * unitPrice is a String, so a missing price is null and a non-numeric one surfaces
             * only when someone parses it.
             */
            private String unitPrice;

            public String getInsuranceName() {
                return insuranceName;
            }

            public void setInsuranceName(String insuranceName) {
                this.insuranceName = insuranceName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
