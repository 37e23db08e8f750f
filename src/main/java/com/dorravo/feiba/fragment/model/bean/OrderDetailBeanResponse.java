/*
 * Carries the full detail of one domestic flight order: identifiers and status, payment and
 * government-order settings, the flight and any stopovers or transfers, prices, the change rule,
 * passengers, insurance, policy breaches, contact and delivery. Money fields are BigDecimal so
 * amounts keep exact decimal digits, while most other values, including times and flags, are plain
 * strings. The nested Rule, Passengers, Insurances, Policys, Contacts and ExpressInfo classes hold
 * the sub-records; the order object only points to them and copies nothing. Every field starts
 * null and changes only through its setter.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 国内机票订单详情：航班、价格、旅客、保险、违规、联系人与配送
 */
public class OrderDetailBeanResponse extends BaseBean {
    /**
     * orderId and orderNumber are two distinct identifiers; both are text, and neither is derived
     * from the other here.
     */
    private String orderId;
    private String orderNumber;
    /**
     * orderStatus is a code held as text, so compare it with equals rather than == on strings.
     */
    private String orderStatus;
    /**
     * groupOrderNumber is independent of orderNumber and is null until set.
     */
    private String groupOrderNumber;
    private String channelId;
    /**
     * flightId and channelId are plain text identifiers with no format check.
     */
    private String flightId;
    private String qunarCode;
    /**
     * createTime and payLimitTime are unparsed text; comparing a deadline with the clock needs a
     * parse into a time value first.
     */
    private String createTime;
    private String payLimitTime;
    /**
     * orderPayType and isShowChangePayButton are text codes; the button flag is stored, not
     * computed from the pay type.
     */
    private String orderPayType;
    private String isShowChangePayButton;
    /**
     * Test it with "1".equals(...); a null value means the field was never set and matches no
     * code.
     */
    private String flightChangeConfirm;//1 航班时刻已变更，待乘客确认
    /**
     * isPrivate and isGovernmentOrder are independent flags held as strings.
     */
    private String isPrivate;
    private String isGovernmentOrder;
    /**
     * authenticationType and authenticationMethod are kept apart, and the class does not check
     * that a method fits the type.
     */
    private String authenticationType;//1 预算单位 2 公务卡
    private String authenticationMethod;
    /**
     * costType, departmentName and costCenterName describe cost bearing at order level; each
     * passenger has its own department and cost fields as well.
     */
    private String costType;
    private String departmentName;
    private String costCenterName;
    /**
     * tmcMemo is free text stored as received.
     */
    private String tmcMemo;
    /**
     * airlineCode, airlineShortName and flightNumber describe the booked flight; the main* fields
     * beside isShare hold a second airline, flight and class.
     */
    private String airlineCode;
    private String airlineShortName;
    private String flightNumber;
    /**
     * isShare is a text flag; the class keeps mainAirlineShortName, mainFlightNumber and
     * mainClassName independent of it, so they may be filled or null whatever its value.
     */
    private String isShare;
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String mainClassName;
    private String planeType;
    /**
     * Being text, it needs Long.parseLong before it can become a date, and a blank value throws
     * NumberFormatException.
     */
    private String flightDate;//毫秒
    /**
     * departure and destination sit beside separate city, airport and terminal names; nothing here
     * keeps them in step.
     */
    private String departure;
    private String departureCityName;
    private String departureAirportName;
    private String departureTerminal;
    /**
     * departureTime and destinationTime are text, separate from flightDate; an arrival earlier
     * than the departure is not rejected here.
     */
    private String departureTime;
    private String destination;
    private String destinationCityName;
    private String destinationAirportName;
    private String destinationTerminal;
    private String destinationTime;
    /**
     * isStop is a text flag stored apart from stopoverInfo, so the flag and the list's contents
     * are not checked against each other.
     */
    private String isStop;
    /**
     * stopoverInfo and orderFlightTransferModelList are kept by reference and stay null until set,
     * so null and an empty list are different states.
     */
    private List<StopoverInfo> stopoverInfo;
    private List<OrderFlightTransferBean> orderFlightTransferModelList;
    /**
     * Prices use BigDecimal so decimal amounts stay exact: new BigDecimal("0.1").add(new
     * BigDecimal("0.2")) is exactly 0.3, where double arithmetic gives 0.30000000000000004.
     */
    private BigDecimal ticketPrice;
    /**
     * oilTax and buildFee are stored apart from ticketPrice, and no total is computed in this
     * class.
     */
    private BigDecimal oilTax;
    private BigDecimal buildFee;
    /**
     * The child* amounts parallel ticketPrice, oilTax and buildFee; childPatPrice and
     * childVipPrice are two separate fares, and neither is derived here.
     */
    private BigDecimal childPatPrice;
    private BigDecimal childVipPrice;
    private BigDecimal childOilTax;
    private BigDecimal childBuildFee;
    /**
     * serviceFee and discountMoney are separate amounts; a null BigDecimal cannot take part in add
     * or subtract, so check each for null first.
     */
    private BigDecimal serviceFee;
    private BigDecimal discountMoney;
    /**
     * orderPay is kept as sent, not recomputed from the other amounts, so it can differ from any
     * sum a reader builds.
     */
    private BigDecimal orderPay;
    /**
     * corpVipCode and vipIsSelf are text values with no validation.
     */
    private String corpVipCode;
    private String vipIsSelf;
    /**
     * rule holds one Rule object for the whole order, not one per passenger.
     */
    private Rule rule;
    /**
     * passengers, insurances, insuranceDetails and policys are separate lists; nothing here links
     * an insurance or a breach to a passenger except the matching id fields they carry.
     */
    private List<Passengers> passengers;
    private List<Insurances> insurances;
    private List<InsuranceDetails> insuranceDetails;
    private List<Policys> policys;
    /**
     * contact and express are single objects that stay null until set.
     */
    private Contacts contact;
    private ExpressInfo express;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getGroupOrderNumber() {
        return groupOrderNumber;
    }

    public void setGroupOrderNumber(String groupOrderNumber) {
        this.groupOrderNumber = groupOrderNumber;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getQunarCode() {
        return qunarCode;
    }

    public void setQunarCode(String qunarCode) {
        this.qunarCode = qunarCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayLimitTime() {
        return payLimitTime;
    }

    public void setPayLimitTime(String payLimitTime) {
        this.payLimitTime = payLimitTime;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getIsShowChangePayButton() {
        return isShowChangePayButton;
    }

    public void setIsShowChangePayButton(String isShowChangePayButton) {
        this.isShowChangePayButton = isShowChangePayButton;
    }

    public String getFlightChangeConfirm() {
        return flightChangeConfirm;
    }

    public void setFlightChangeConfirm(String flightChangeConfirm) {
        this.flightChangeConfirm = flightChangeConfirm;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getIsGovernmentOrder() {
        return isGovernmentOrder;
    }

    public void setIsGovernmentOrder(String isGovernmentOrder) {
        this.isGovernmentOrder = isGovernmentOrder;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getTmcMemo() {
        return tmcMemo;
    }

    public void setTmcMemo(String tmcMemo) {
        this.tmcMemo = tmcMemo;
    }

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

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getMainAirlineShortName() {
        return mainAirlineShortName;
    }

    public void setMainAirlineShortName(String mainAirlineShortName) {
        this.mainAirlineShortName = mainAirlineShortName;
    }

    public String getMainFlightNumber() {
        return mainFlightNumber;
    }

    public void setMainFlightNumber(String mainFlightNumber) {
        this.mainFlightNumber = mainFlightNumber;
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

    /**
     * Returns the millisecond text unchanged; no time zone is applied here.
     */
    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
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

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    /**
     * Returns the stored list or null, so callers must not assume an empty list.
     */
    public List<StopoverInfo> getStopoverInfo() {
        return stopoverInfo;
    }

    public void setStopoverInfo(List<StopoverInfo> stopoverInfo) {
        this.stopoverInfo = stopoverInfo;
    }

    public List<OrderFlightTransferBean> getOrderFlightTransferModelList() {
        return orderFlightTransferModelList;
    }

    public void setOrderFlightTransferModelList(List<OrderFlightTransferBean> orderFlightTransferModelList) {
        this.orderFlightTransferModelList = orderFlightTransferModelList;
    }

    /**
     * BigDecimal is immutable, so returning the stored instance lets no caller change the price
     * through it.
     */
    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    /**
     * Stores the given instance; since BigDecimal is immutable, the caller cannot alter it
     * afterwards.
     */
    public void setTicketPrice(BigDecimal ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public BigDecimal getOilTax() {
        return oilTax;
    }

    public void setOilTax(BigDecimal oilTax) {
        this.oilTax = oilTax;
    }

    public BigDecimal getBuildFee() {
        return buildFee;
    }

    public void setBuildFee(BigDecimal buildFee) {
        this.buildFee = buildFee;
    }

    public BigDecimal getChildPatPrice() {
        return childPatPrice;
    }

    public void setChildPatPrice(BigDecimal childPatPrice) {
        this.childPatPrice = childPatPrice;
    }

    public BigDecimal getChildVipPrice() {
        return childVipPrice;
    }

    public void setChildVipPrice(BigDecimal childVipPrice) {
        this.childVipPrice = childVipPrice;
    }

    public BigDecimal getChildOilTax() {
        return childOilTax;
    }

    public void setChildOilTax(BigDecimal childOilTax) {
        this.childOilTax = childOilTax;
    }

    public BigDecimal getChildBuildFee() {
        return childBuildFee;
    }

    public void setChildBuildFee(BigDecimal childBuildFee) {
        this.childBuildFee = childBuildFee;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Returns the stored amount, which may be null; nothing defaults it to zero.
     */
    public BigDecimal getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
    }

    public BigDecimal getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(BigDecimal orderPay) {
        this.orderPay = orderPay;
    }

    public String getCorpVipCode() {
        return corpVipCode;
    }

    public void setCorpVipCode(String corpVipCode) {
        this.corpVipCode = corpVipCode;
    }

    public String getVipIsSelf() {
        return vipIsSelf;
    }

    public void setVipIsSelf(String vipIsSelf) {
        this.vipIsSelf = vipIsSelf;
    }

    /**
     * Returns null if no rule was set, so guard before reading its policies.
     */
    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order.
     */
    public List<Passengers> getPassengers() {
        return passengers;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in this order.
     */
    public void setPassengers(List<Passengers> passengers) {
        this.passengers = passengers;
    }

    public List<Insurances> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<Insurances> insurances) {
        this.insurances = insurances;
    }

    public List<InsuranceDetails> getInsuranceDetails() {
        return insuranceDetails;
    }

    public void setInsuranceDetails(List<InsuranceDetails> insuranceDetails) {
        this.insuranceDetails = insuranceDetails;
    }

    public List<Policys> getPolicys() {
        return policys;
    }

    public void setPolicys(List<Policys> policys) {
        this.policys = policys;
    }

    /**
     * Returns the Contacts object itself, so setting its name or phone changes this order's
     * contact.
     */
    public Contacts getContact() {
        return contact;
    }

    public void setContact(Contacts contact) {
        this.contact = contact;
    }

    public ExpressInfo getExpress() {
        return express;
    }

    /**
     * Stores the reference given; null removes the delivery record.
     */
    public void setExpress(ExpressInfo express) {
        this.express = express;
    }

    /**
     * 退改签规则
     */
    public static class Rule implements Serializable {
        /**
         * isChange is a text flag kept apart from changePolicy, so a policy text may be present
         * whatever the flag says.
         */
        private String isChange;
        /**
         * changePolicy, refundPolicy and signPolicy are descriptive strings stored as received.
         */
        private String changePolicy;
        private String refundPolicy;
        private String signPolicy;
        /**
         * baggageInfo is free text with no structure imposed here.
         */
        private String baggageInfo;

        public String getIsChange() {
            return isChange;
        }

        public void setIsChange(String isChange) {
            this.isChange = isChange;
        }

        public String getChangePolicy() {
            return changePolicy;
        }

        public void setChangePolicy(String changePolicy) {
            this.changePolicy = changePolicy;
        }

        public String getRefundPolicy() {
            return refundPolicy;
        }

        public void setRefundPolicy(String refundPolicy) {
            this.refundPolicy = refundPolicy;
        }

        public String getSignPolicy() {
            return signPolicy;
        }

        public void setSignPolicy(String signPolicy) {
            this.signPolicy = signPolicy;
        }

        public String getBaggageInfo() {
            return baggageInfo;
        }

        public void setBaggageInfo(String baggageInfo) {
            this.baggageInfo = baggageInfo;
        }
    }

    /**
     * 乘机人
     */
    public static class Passengers implements Serializable {
        /**
         * orderPassengerId, passengerId and passengerUserId are three separate ids; Insurances
         * carries an orderPassengerId, and Policys carries a passengerId and a passengerUserId,
         * with the same names.
         */
        private String orderPassengerId;
        private String passengerId;
        private String passengerUserId;
        private String name;
        /**
         * sex, birthday and phone are unparsed text.
         */
        private String sex;
        private String birthday;
        private String phone;
        private String idcardType;
        private String idcardCode;
        /**
         * type and passengerType are separate fields, and nothing here relates one to the other.
         */
        private String type;
        /**
         * Compare it with "2".equals(getPassengerType()); any other value, including null, falls
         * outside that code.
         */
        private String passengerType;//2 儿童
        /**
         * isPrimary is a text flag, and nothing here ensures that just one passenger has it.
         */
        private String isPrimary;
        /**
         * orderId and orderNumber repeat the order's identifiers on each passenger; this class
         * does not check that they match the enclosing order.
         */
        private String orderId;
        private String orderNumber;
        /**
         * ticketId, ticketNumber and ticketStatus are independent text fields, and any of them may
         * be null.
         */
        private String ticketId;
        private String ticketNumber;
        private String ticketStatus;
        /**
         * refundId and changeId are separate, so a passenger can carry both, either or neither.
         */
        private String refundId;
        private String changeId;
        /**
         * flightSegmentFee and attributionFee are strings here, unlike the BigDecimal prices on
         * the order, so they need new BigDecimal(text) before arithmetic.
         */
        private String flightSegmentFee;
        private String departmentName;
        private String costCenterName;
        /**
         * The costAttribution* names sit beside departmentName and costCenterName, and the two
         * pairs are stored independently.
         */
        private String costAttributionDepartmentName;
        private String costAttributionCostCenterName;
        private String attributionFee;
        /**
         * desc holds one text per passenger, while Policys lists breaches as separate records.
         */
        private String desc;//违规说明

        public String getOrderPassengerId() {
            return orderPassengerId;
        }

        public void setOrderPassengerId(String orderPassengerId) {
            this.orderPassengerId = orderPassengerId;
        }

        public String getPassengerId() {
            return passengerId;
        }

        public void setPassengerId(String passengerId) {
            this.passengerId = passengerId;
        }

        public String getPassengerUserId() {
            return passengerUserId;
        }

        public void setPassengerUserId(String passengerUserId) {
            this.passengerUserId = passengerUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdcardType() {
            return idcardType;
        }

        public void setIdcardType(String idcardType) {
            this.idcardType = idcardType;
        }

        public String getIdcardCode() {
            return idcardCode;
        }

        public void setIdcardCode(String idcardCode) {
            this.idcardCode = idcardCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPassengerType() {
            return passengerType;
        }

        public void setPassengerType(String passengerType) {
            this.passengerType = passengerType;
        }

        public String getIsPrimary() {
            return isPrimary;
        }

        public void setIsPrimary(String isPrimary) {
            this.isPrimary = isPrimary;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public void setTicketNumber(String ticketNumber) {
            this.ticketNumber = ticketNumber;
        }

        public String getTicketStatus() {
            return ticketStatus;
        }

        public void setTicketStatus(String ticketStatus) {
            this.ticketStatus = ticketStatus;
        }

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public String getChangeId() {
            return changeId;
        }

        public void setChangeId(String changeId) {
            this.changeId = changeId;
        }

        public String getFlightSegmentFee() {
            return flightSegmentFee;
        }

        public void setFlightSegmentFee(String flightSegmentFee) {
            this.flightSegmentFee = flightSegmentFee;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getCostAttributionDepartmentName() {
            return costAttributionDepartmentName;
        }

        public void setCostAttributionDepartmentName(String costAttributionDepartmentName) {
            this.costAttributionDepartmentName = costAttributionDepartmentName;
        }

        public String getCostAttributionCostCenterName() {
            return costAttributionCostCenterName;
        }

        public void setCostAttributionCostCenterName(String costAttributionCostCenterName) {
            this.costAttributionCostCenterName = costAttributionCostCenterName;
        }

        public String getAttributionFee() {
            return attributionFee;
        }

        public void setAttributionFee(String attributionFee) {
            this.attributionFee = attributionFee;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 保险
     */
    public static class Insurances implements Serializable {
        /**
         * insuranceId and insuranceName are stored separately, with no lookup between them.
         */
        private String insuranceId;
        private String insuranceName;
        /**
         * orderPassengerId matches the field of the same name in Passengers by name only; nothing
         * checks that such a passenger exists.
         */
        private String orderPassengerId;
        /**
         * unitPrice is BigDecimal but number is text, so a total needs a conversion: 20.00 times
         * new BigDecimal("2") gives 40.00.
         */
        private BigDecimal unitPrice;
        private String number;//份数

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getOrderPassengerId() {
            return orderPassengerId;
        }

        public void setOrderPassengerId(String orderPassengerId) {
            this.orderPassengerId = orderPassengerId;
        }

        /**
         * BigDecimal equals compares scale too, so 20.0 and 20.00 are not equal; use compareTo
         * when checking amounts.
         */
        public BigDecimal getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(BigDecimal unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Accepts any text; a non-numeric or blank count only fails when someone parses it.
         */
        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * 违规项
     */
    public static class Policys implements Serializable {
        /**
         * passengerId and passengerUserId mirror the Passengers fields of the same names, and
         * either may be null.
         */
        private String passengerId;
        private String passengerUserId;
        private String policyName;
        /**
         * overContent, factInfo and overReason are three free-text parts of one breach, and none
         * is derived from another.
         */
        private String overContent;
        private String factInfo;
        private String overReason;

        public String getPassengerId() {
            return passengerId;
        }

        public void setPassengerId(String passengerId) {
            this.passengerId = passengerId;
        }

        public String getPassengerUserId() {
            return passengerUserId;
        }

        public void setPassengerUserId(String passengerUserId) {
            this.passengerUserId = passengerUserId;
        }

        public String getPolicyName() {
            return policyName;
        }

        public void setPolicyName(String policyName) {
            this.policyName = policyName;
        }

        public String getOverContent() {
            return overContent;
        }

        public void setOverContent(String overContent) {
            this.overContent = overContent;
        }

        public String getFactInfo() {
            return factInfo;
        }

        public void setFactInfo(String factInfo) {
            this.factInfo = factInfo;
        }

        public String getOverReason() {
            return overReason;
        }

        public void setOverReason(String overReason) {
            this.overReason = overReason;
        }
    }

    /**
     * 联系人
     */
    public static class Contacts implements Serializable {
        /**
         * name and phone are stored as received; the phone is not validated.
         */
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * 配送信息
     */
    public static class ExpressInfo implements Serializable {
        /**
         * receiver, receivePhone and address are free text with no checks.
         */
        private String receiver;
        private String receivePhone;
        private String address;
        /**
         * expressCost is text, unlike the order's BigDecimal amounts, so it needs new
         * BigDecimal(text) before it can be added to them.
         */
        private String expressCost;

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getExpressCost() {
            return expressCost;
        }

        public void setExpressCost(String expressCost) {
            this.expressCost = expressCost;
        }
    }
}
