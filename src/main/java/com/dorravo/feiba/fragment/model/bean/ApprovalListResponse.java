/*
 * Holds one row of an approval list as a plain serializable bean: order identifiers, status codes
 * and texts, a decimal total, and nested trip summaries for flight, hotel, train and car plus a
 * travel-application object. There is no logic; every getter returns the field as stored and every
 * setter overwrites it, so no call order matters and any field never set stays null. Callers
 * choose which summary to read from businessType, but nothing here ties the two together, so every
 * summary read needs a null check.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 审批列表项（我的申请/我的审批）。按 businessType 取对应的行程摘要：
 * 1 国内机票、2 酒店、3 火车票、4 用车、6 出差申请、7 机票改签、8 火车票改签、9 差旅报销。
 */
public class ApprovalListResponse implements Serializable {

    private String orderId; //审批单id
    private String personId; //审批人记录id
    /**
     * type and the code fields below hold numeric codes as strings, so comparisons must be made
     * against string values such as "1". Nothing here parses or validates them.
     */
    private String type; //1=我的申请 2=我的审批
    private String businessType; //业务类型
    private String orderStatus; //审批单状态
    private String auditingStatus; //当前审批人的审批状态
    private String auditingPersonName; //当前审批人
    /**
     * auditMin and createTime carry numbers as text. A caller converting them, for example
     * Long.parseLong("3600") for one hour of remaining time, must handle null or non-numeric
     * values itself.
     */
    private String auditMin; //审批剩余时效（秒）
    private String travelName; //出差人/申请人
    private String memo; //备注
    private String createTime; //发起时间（毫秒）
    private String isViolation; //1=超标
    private String needPayAgain; //1=需要再次支付
    /**
     * ticketTimeLimit is a raw formatted time while ticketTimeLimitShow is ready-made display
     * text. They are set independently, so nothing keeps them consistent with each other.
     */
    private String ticketTimeLimit; //出票截止时间 yyyy-MM-dd HH:mm
    private String ticketTimeLimitShow; //出票截止时间文案
    /**
     * This is the only field with a numeric type. BigDecimal keeps amounts exact, for example 0.10
     * plus 0.20 is exactly 0.30, which a double would not guarantee.
     */
    private BigDecimal totalAmount; //订单总价
    /**
     * The summary fields are filled only as the data source sets them, so several or none may be
     * present. A caller reading hotel for businessType 2 should still expect null.
     */
    private Flight flight; //机票摘要
    private Hotel hotel; //酒店摘要
    private Train train; //火车票摘要
    private Car car; //用车摘要
    private CorpTravelApprovalData corpTravelApprovalData; //出差申请单

    /**
     * Being static, this nested class holds no reference to an enclosing instance and can be
     * created and serialized on its own. Implementing Serializable lets it be written out as part
     * of a serialized parent.
     */
    public static class Flight implements Serializable {

        private String departureCityName; //出发城市
        private String destinationCityName; //到达城市
        private String flightDate; //出发日期
        /**
         * Because every value other than "1" counts as round trip under the field note, an unset
         * or unknown code falls into the round-trip case for callers that follow it.
         */
        private String flightType; //1=单程 其它=往返

        public String getDepartureCityName() {
            return departureCityName;
        }

        public void setDepartureCityName(String departureCityName) {
            this.departureCityName = departureCityName;
        }

        public String getDestinationCityName() {
            return destinationCityName;
        }

        public void setDestinationCityName(String destinationCityName) {
            this.destinationCityName = destinationCityName;
        }

        public String getFlightDate() {
            return flightDate;
        }

        public void setFlightDate(String flightDate) {
            this.flightDate = flightDate;
        }

        public String getFlightType() {
            return flightType;
        }

        public void setFlightType(String flightType) {
            this.flightType = flightType;
        }
    }

    /**
     * Follows the same static, serializable holder pattern as Flight. The date is a string whose
     * format is not fixed here.
     */
    public static class Hotel implements Serializable {

        private String hotelName; //酒店名称
        private String arrivalDate; //入住日期

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }
    }

    /**
     * Same holder pattern, keyed by station names rather than city names. Its date is likewise
     * unformatted text.
     */
    public static class Train implements Serializable {

        private String departureStationName; //出发站
        private String destinationStationName; //到达站
        private String trainDate; //出发日期

        public String getDepartureStationName() {
            return departureStationName;
        }

        public void setDepartureStationName(String departureStationName) {
            this.departureStationName = departureStationName;
        }

        public String getDestinationStationName() {
            return destinationStationName;
        }

        public void setDestinationStationName(String destinationStationName) {
            this.destinationStationName = destinationStationName;
        }

        public String getTrainDate() {
            return trainDate;
        }

        public void setTrainDate(String trainDate) {
            this.trainDate = trainDate;
        }
    }

    /**
     * Same holder pattern; the addresses and the use time are free text with no structure
     * enforced.
     */
    public static class Car implements Serializable {

        private String fromAddress; //出发地
        private String toAddress; //目的地
        private String useTime; //用车时间

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }

    /**
     * The top-level accessors store and return values directly without copying. setFlight and the
     * other summary setters keep the caller's object, so later changes to that object show through
     * this bean.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAuditingStatus() {
        return auditingStatus;
    }

    public void setAuditingStatus(String auditingStatus) {
        this.auditingStatus = auditingStatus;
    }

    public String getAuditingPersonName() {
        return auditingPersonName;
    }

    public void setAuditingPersonName(String auditingPersonName) {
        this.auditingPersonName = auditingPersonName;
    }

    public String getAuditMin() {
        return auditMin;
    }

    public void setAuditMin(String auditMin) {
        this.auditMin = auditMin;
    }

    public String getTravelName() {
        return travelName;
    }

    public void setTravelName(String travelName) {
        this.travelName = travelName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsViolation() {
        return isViolation;
    }

    public void setIsViolation(String isViolation) {
        this.isViolation = isViolation;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public void setNeedPayAgain(String needPayAgain) {
        this.needPayAgain = needPayAgain;
    }

    public String getTicketTimeLimit() {
        return ticketTimeLimit;
    }

    public void setTicketTimeLimit(String ticketTimeLimit) {
        this.ticketTimeLimit = ticketTimeLimit;
    }

    public String getTicketTimeLimitShow() {
        return ticketTimeLimitShow;
    }

    public void setTicketTimeLimitShow(String ticketTimeLimitShow) {
        this.ticketTimeLimitShow = ticketTimeLimitShow;
    }

    /**
     * BigDecimal is immutable, so a caller holding the returned value cannot change the stored
     * amount. Replacing it requires setTotalAmount.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Flight getFlight() {
        return flight;
    }

    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public Train getTrain() {
        return train;
    }

    public void setTrain(Train train) {
        this.train = train;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    /**
     * Unlike the four nested summaries, this field's type is declared outside this class. It
     * follows the same null-until-set rule as the others.
     */
    public CorpTravelApprovalData getCorpTravelApprovalData() {
        return corpTravelApprovalData;
    }

    public void setCorpTravelApprovalData(CorpTravelApprovalData corpTravelApprovalData) {
        this.corpTravelApprovalData = corpTravelApprovalData;
    }
}
