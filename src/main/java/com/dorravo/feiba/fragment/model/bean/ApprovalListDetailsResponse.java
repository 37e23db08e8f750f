/*
 * Maps the reply of the approval-order detail lookup into plain objects with getters and setters
 * and no logic. The top level carries order status, amounts, the approval trail and one detail
 * block per business kind. A reader picks flightDetail, hotelDetail or trainDetail by
 * businessType, and the other blocks stay null unless set. Nested static classes group flight
 * segments, fare rules, passengers, contacts, hotel guests and train riders. Ids, flags, times and
 * most prices are strings that callers must parse, while the two order totals are BigDecimal;
 * every list is held and returned by reference.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 审批单详情（POST /corp/auditing/order/detail）。
 * businessType：1 国内机票、2 酒店、3 火车票、7 机票改签、8 火车票改签；
 * 按类型分别读取 flightDetail / hotelDetail / trainDetail（改签时另有 originalTrainOrderDetail）。
 */
public class ApprovalListDetailsResponse {

    /**
     * The approval-order id is distinct from businessOrderId and businessNumber, which refer to
     * the booked order; keep them apart when building follow-up requests.
     */
    private String orderId; //审批单id
    /**
     * Two separate identifiers for the booked order, both held as text; nothing here derives one
     * from the other.
     */
    private String businessOrderId; //业务订单id
    private String businessNumber; //业务订单号
    /**
     * A string code, compared with equals or a switch. A switch on a null value throws
     * NullPointerException, so guard it first, as the reimburse screen does for its detail types.
     */
    private String businessType; //业务类型
    private String businessStatus; //业务（出票）状态
    /**
     * Free text explaining a failed ticketing, read together with businessStatus; null unless set.
     */
    private String businessFailInfo; //出票失败原因
    /**
     * Because every unlisted value counts as cancelled, map it with a default branch rather than
     * by matching one code.
     */
    private String orderStatus; //审批单状态 0审批中 1已通过 2未通过 其它已取消
    /**
     * Held apart from orderStatus; the two are set independently and nothing here keeps them in
     * step.
     */
    private String auditingStatus; //当前审批人审批状态
    /**
     * Remaining seconds as text: "3600" parses with Integer.parseInt to 3600, which is 60 minutes.
     * Parse it before any countdown arithmetic.
     */
    private String auditMin; //审批剩余秒数，99999999 表示不限
    /**
     * Milliseconds as text need Long.parseLong, because current epoch values exceed the int range
     * and Integer.parseInt would throw NumberFormatException.
     */
    private String createTime; //创建时间（毫秒）
    /**
     * A flag string. "1".equals(getCanResubmit()) is false for null, so a missing value reads as
     * not allowed.
     */
    private String canResubmit; //1=可重新提交
    /**
     * A flag string for an extra payment; with "1".equals(...), a missing value reads as no
     * payment due.
     */
    private String needPayAgain; //1=需要（改签）补款
    /**
     * The payment method as an unparsed code string; its values are not listed in this class.
     */
    private String payType; //支付方式
    /**
     * A free-text remark, null unless set; nothing here limits its length.
     */
    private String memo; //备注
    /**
     * A string code compared with equals. Null matches neither listed value, so the reading code
     * must decide how to show that case.
     */
    private String violationType; //0=去程违规 1=返程违规
    /**
     * An exact decimal, unlike the string prices in the detail classes. Compare it with compareTo,
     * because new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false.
     */
    private BigDecimal totalAmount; //订单总价
    /**
     * Also a BigDecimal, so a difference such as 100.10 minus 99.90 taken with subtract gives
     * exactly 0.20, where double arithmetic can leave a rounding tail.
     */
    private BigDecimal budgetAmount; //预算报销金额
    /**
     * Only one of the three detail blocks is expected per businessType. The others stay null
     * unless set, so null-check before reading.
     */
    private FlightDetail flightDetail; //机票详情
    /**
     * The hotel block is a separate object, so reading it while businessType names flights gives
     * null unless a caller set it.
     */
    private HotelDetail hotelDetail; //酒店详情
    private TrainDetail trainDetail; //火车票详情
    /**
     * For a train change, the original trip comes from this object and the new one from
     * trainDetail.
     */
    private OriginalTrainOrderDetail originalTrainOrderDetail; //火车票改签的原车次
    /**
     * Approval records use a type nested in CorpTravelApprovalData, so this class depends on that
     * one for its trail entries.
     */
    private List<CorpTravelApprovalData.AuditingApprovalPersonDate> auditingOrderPersonDates; //审批记录

    /**
     * 机票审批详情
     */
    public static class FlightDetail {

        /**
         * Flag strings in this block, such as isPrivate, costType and expressType, hold "1" for
         * yes; compare with equals so that null reads as no.
         */
        private String isPrivate; //1=因私
        private String costType; //1=成本中心
        private String costCenterName; //成本中心
        /**
         * Names as text, not ids. Each passenger entry carries its own costCenterName and
         * departmentName, which nothing here ties to these order-level values.
         */
        private String departmentName; //费用承担部门
        private String expressType; //1=需要配送
        /**
         * Separate client codes for the outbound and return legs, so a round trip can use two
         * different codes.
         */
        private String vipCode; //去程大客户编码
        private String vipCodeBack; //返程大客户编码
        /**
         * Held as a fixed-pattern string, so it parses with SimpleDateFormat("yyyy-MM-dd HH:mm");
         * ticketTimeLimitShow is ready-made display text.
         */
        private String ticketTimeLimit; //出票截止时间 yyyy-MM-dd HH:mm
        private String ticketTimeLimitShow; //出票截止时间文案
        /**
         * For a change order, filter the segments on isChangeFlight to tell the old segment from
         * the new one.
         */
        private List<Flight> flight; //航段（往返两段；改签时一段旧一段新）
        /**
         * Passengers sit at order level, not inside each Flight, so one list serves every segment
         * in the flight list.
         */
        private List<Passengers> passengers; //乘机人
        private List<Contacts> contacts; //联系人
        private ChangeOrderAuditInfo changeOrderAuditInfo; //改签审批信息
        private ExpressInfo expressInfo; //配送信息

        /**
         * 航段
         */
        public static class Flight {

            /**
             * Two ids for one flight, both text, with neither derived from the other here.
             */
            private String flightId; //航班id
            private String redisFlightId; //航班缓存id
            /**
             * Compare with "1".equals(...) so a null value counts as not new rather than throwing.
             */
            private String isChangeFlight; //改签单：0=原航段 1=新航段
            /**
             * This value and the departure and destination times are millisecond counts as text;
             * parse them with Long.parseLong before building a Date.
             */
            private String flightDate; //航班日期（毫秒）
            private String airlineCode; //航司二字码
            private String airlineShortName; //航司简称
            private String flightNumber; //航班号
            private String planeType; //机型
            /**
             * Meal, duration, stop and share values are display strings or flags; nothing here
             * parses them.
             */
            private String mealType; //餐食
            private String flightTime; //飞行时长
            private String isStop; //0=无经停
            private String isShare; //0=非共享
            /**
             * The main* fields name the operating carrier; read them together with isShare, which
             * flags a shared flight.
             */
            private String mainAirlineCode; //实际承运航司
            private String mainAirlineShortName; //实际承运航司简称
            private String mainFlightNumber; //实际承运航班号
            private String mainClassName; //舱位名称
            /**
             * City codes are kept apart from the city and airport names beside them, so match
             * cities on the codes and use the names only for display.
             */
            private String departure; //出发城市三字码
            private String departureCityName; //出发城市
            private String departureAirportName; //出发机场
            private String departureTerminal; //出发航站楼
            private String departureTime; //起飞时间（毫秒）
            private String destination; //到达城市三字码
            private String destinationCityName; //到达城市
            private String destinationAirportName; //到达机场
            private String destinationTerminal; //到达航站楼
            private String destinationTime; //到达时间（毫秒）
            /**
             * The channel ids of this segment, held by reference. The getter hands out the same
             * list, so changes made by a caller show up in this object.
             */
            private List<String> channelIdList; //渠道id
            /**
             * Prices in this class are strings: joining "850" and "50" with + gives "85050". Parse
             * each value, for example with new BigDecimal, before adding the fare, fuel, airport
             * and service fees.
             */
            private String tickerPrice; //票价
            private String vipPrice; //大客户价
            /**
             * A flag string paired with vipPrice; compare it with equals so that null is treated
             * as not set.
             */
            private String vipIsSelf; //1=使用大客户编码
            private String oilTax; //燃油费
            private String buildFee; //机建费
            private String serviceFee; //服务费
            /**
             * Parsed separately like the other fees. A null value must be checked before new
             * BigDecimal, which throws NullPointerException on null.
             */
            private String discountMoney; //优惠金额
            /**
             * A null list must be checked before a for-each loop, which throws
             * NullPointerException on null.
             */
            private List<Policys> policys; //违规政策
            /**
             * Each segment has its own rule object, so an outbound and a return flight can carry
             * different change and refund terms.
             */
            private Rule rule; //退改签规则

            public String getFlightId() {
                return flightId;
            }

            public void setFlightId(String flightId) {
                this.flightId = flightId;
            }

            public String getRedisFlightId() {
                return redisFlightId;
            }

            public void setRedisFlightId(String redisFlightId) {
                this.redisFlightId = redisFlightId;
            }

            public String getIsChangeFlight() {
                return isChangeFlight;
            }

            public void setIsChangeFlight(String isChangeFlight) {
                this.isChangeFlight = isChangeFlight;
            }

            public String getFlightDate() {
                return flightDate;
            }

            public void setFlightDate(String flightDate) {
                this.flightDate = flightDate;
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

            public String getPlaneType() {
                return planeType;
            }

            public void setPlaneType(String planeType) {
                this.planeType = planeType;
            }

            public String getMealType() {
                return mealType;
            }

            public void setMealType(String mealType) {
                this.mealType = mealType;
            }

            public String getFlightTime() {
                return flightTime;
            }

            public void setFlightTime(String flightTime) {
                this.flightTime = flightTime;
            }

            public String getIsStop() {
                return isStop;
            }

            public void setIsStop(String isStop) {
                this.isStop = isStop;
            }

            public String getIsShare() {
                return isShare;
            }

            public void setIsShare(String isShare) {
                this.isShare = isShare;
            }

            public String getMainAirlineCode() {
                return mainAirlineCode;
            }

            public void setMainAirlineCode(String mainAirlineCode) {
                this.mainAirlineCode = mainAirlineCode;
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

            public List<String> getChannelIdList() {
                return channelIdList;
            }

            public void setChannelIdList(List<String> channelIdList) {
                this.channelIdList = channelIdList;
            }

            public String getTickerPrice() {
                return tickerPrice;
            }

            public void setTickerPrice(String tickerPrice) {
                this.tickerPrice = tickerPrice;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(String vipPrice) {
                this.vipPrice = vipPrice;
            }

            public String getVipIsSelf() {
                return vipIsSelf;
            }

            public void setVipIsSelf(String vipIsSelf) {
                this.vipIsSelf = vipIsSelf;
            }

            public String getOilTax() {
                return oilTax;
            }

            public void setOilTax(String oilTax) {
                this.oilTax = oilTax;
            }

            public String getBuildFee() {
                return buildFee;
            }

            public void setBuildFee(String buildFee) {
                this.buildFee = buildFee;
            }

            public String getServiceFee() {
                return serviceFee;
            }

            public void setServiceFee(String serviceFee) {
                this.serviceFee = serviceFee;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }

            public List<Policys> getPolicys() {
                return policys;
            }

            public void setPolicys(List<Policys> policys) {
                this.policys = policys;
            }

            public Rule getRule() {
                return rule;
            }

            public void setRule(Rule rule) {
                this.rule = rule;
            }
        }

        /**
         * 退改签规则
         */
        public static class Rule {

            /**
             * The rule texts are free-form strings passed through for display; isChange is a flag
             * string whose values are not fixed here.
             */
            private String isChange; //是否可改签
            private String changePolicy; //改签规则
            private String refundPolicy; //退票规则
            private String signPolicy; //签转规则
            /**
             * The baggage allowance arrives as text, not a number, so it is shown as is.
             */
            private String baggageInfo; //行李额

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
        public static class Passengers {

            /**
             * userId links a passenger to an employee and passengerId to a saved traveller, and
             * either may be null. orderPassengerId identifies the passenger within this order.
             */
            private String userId; //员工id
            private String passengerId; //常旅客id
            private String orderPassengerId; //订单乘机人id
            /**
             * name and englishName are separate strings; neither is derived from the other here.
             */
            private String name; //姓名
            private String englishName; //英文名
            /**
             * Sex, birthday, ID type and ID expiry are all strings in whatever format the reply
             * uses; nothing here parses or checks them.
             */
            private String sex; //性别
            private String birthday; //生日
            private String phone; //手机号
            /**
             * A type code as text; its values are not listed in this class, so pass it through
             * rather than parse it.
             */
            private String idcardType; //证件类型
            /**
             * The ID number is text, so leading zeros and letters survive where a numeric type
             * would lose them.
             */
            private String idcardCode; //证件号
            private String cardEndTime; //证件有效期
            private String costCenterName; //成本中心
            private String departmentName; //部门
            /**
             * This passenger's share of the cost as text; summing shares across passengers needs
             * parsing, because string + only joins them.
             */
            private String attributionFee; //分摊费用
            /**
             * Insurance entries for each passenger, held by reference; train riders use the same
             * InsurLists type.
             */
            private List<InsurLists> insurances; //保险

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getPassengerId() {
                return passengerId;
            }

            public void setPassengerId(String passengerId) {
                this.passengerId = passengerId;
            }

            public String getOrderPassengerId() {
                return orderPassengerId;
            }

            public void setOrderPassengerId(String orderPassengerId) {
                this.orderPassengerId = orderPassengerId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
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

            public String getCardEndTime() {
                return cardEndTime;
            }

            public void setCardEndTime(String cardEndTime) {
                this.cardEndTime = cardEndTime;
            }

            public String getCostCenterName() {
                return costCenterName;
            }

            public void setCostCenterName(String costCenterName) {
                this.costCenterName = costCenterName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getAttributionFee() {
                return attributionFee;
            }

            public void setAttributionFee(String attributionFee) {
                this.attributionFee = attributionFee;
            }

            public List<InsurLists> getInsurances() {
                return insurances;
            }

            public void setInsurances(List<InsurLists> insurances) {
                this.insurances = insurances;
            }
        }

        /**
         * 联系人
         */
        public static class Contacts {

            /**
             * A contact name and phone pair; FlightDetail holds a list of them, so an order can
             * have several contacts.
             */
            private String name; //姓名
            private String phone; //电话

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
         * 配送（行程单）信息
         */
        public static class ExpressInfo {

            /**
             * The only delivery field kept here is the fee, as text. It is separate from the
             * prices on each segment and must be parsed before it is added to them.
             */
            private String expressFee; //快递费

            public String getExpressFee() {
                return expressFee;
            }

            public void setExpressFee(String expressFee) {
                this.expressFee = expressFee;
            }
        }

        public String getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(String isPrivate) {
            this.isPrivate = isPrivate;
        }

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getExpressType() {
            return expressType;
        }

        public void setExpressType(String expressType) {
            this.expressType = expressType;
        }

        public String getVipCode() {
            return vipCode;
        }

        public void setVipCode(String vipCode) {
            this.vipCode = vipCode;
        }

        public String getVipCodeBack() {
            return vipCodeBack;
        }

        public void setVipCodeBack(String vipCodeBack) {
            this.vipCodeBack = vipCodeBack;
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
         * Hands back the stored segment list. Sort or filter a copy if other readers need the
         * original order kept.
         */
        public List<Flight> getFlight() {
            return flight;
        }

        /**
         * Stores the list reference as given, so reordering that list afterwards changes what
         * getFlight returns.
         */
        public void setFlight(List<Flight> flight) {
            this.flight = flight;
        }

        public List<Passengers> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<Passengers> passengers) {
            this.passengers = passengers;
        }

        public List<Contacts> getContacts() {
            return contacts;
        }

        public void setContacts(List<Contacts> contacts) {
            this.contacts = contacts;
        }

        public ChangeOrderAuditInfo getChangeOrderAuditInfo() {
            return changeOrderAuditInfo;
        }

        public void setChangeOrderAuditInfo(ChangeOrderAuditInfo changeOrderAuditInfo) {
            this.changeOrderAuditInfo = changeOrderAuditInfo;
        }

        /**
         * Null unless set, so check it before reading the fee, even when expressType says delivery
         * is needed.
         */
        public ExpressInfo getExpressInfo() {
            return expressInfo;
        }

        public void setExpressInfo(ExpressInfo expressInfo) {
            this.expressInfo = expressInfo;
        }
    }

    /**
     * 酒店审批详情
     */
    public static class HotelDetail {

        private String hotelName; //酒店名称
        /**
         * A hotel block carries its own businessStatus, independent of the top-level field with
         * the same name; nothing here keeps the two equal.
         */
        private String businessStatus; //订单状态
        private String roomName; //房型
        private String bedType; //床型
        /**
         * Capacity and roomCount are numbers as text. "2" parses to 2 with Integer.parseInt, while
         * a non-numeric value throws NumberFormatException.
         */
        private String capacity; //最多入住人数
        private String roomCount; //房间数
        /**
         * Arrival and departure are millisecond counts as text. Nights = (departure - arrival) /
         * 86400000 after Long.parseLong, so a gap of 172800000 gives 2.
         */
        private String arrivalDate; //入住日期（毫秒）
        private String departureDate; //离店日期（毫秒）
        private String contactName; //联系人
        private String contactPhone; //联系电话
        private String costType; //1=成本中心
        private String costCenterName; //成本中心
        private String departmentName; //费用承担部门
        /**
         * The cancellation terms are free text for display.
         */
        private String cancellationPolicy; //取消规则
        /**
         * Breaches at hotel level sit here, while each guest has a separate policyOvers list; a
         * full check reads both.
         */
        private List<Policys> policys; //违规政策
        /**
         * Guests in list order, held and returned by reference, and null unless set.
         */
        private List<CustomerInfo> customerInfo; //入住人

        /**
         * 入住人
         */
        public static class CustomerInfo {

            private String userId; //员工id
            private String name; //姓名
            /**
             * Guest ID fields are plain text like the flight passenger ones. A guest has no phone
             * field, so contact goes through the hotel block's contactPhone.
             */
            private String idcardType; //证件类型
            private String idcardCode; //证件号
            private String costCenterName; //成本中心
            private String departmentName; //部门
            /**
             * Each guest's share of the cost as text; parse it before summing across guests.
             */
            private String attributionFee; //分摊费用
            /**
             * Named policyOvers here but policys at hotel level, though both hold Policys items.
             */
            private List<Policys> policyOvers; //违规政策

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getCostCenterName() {
                return costCenterName;
            }

            public void setCostCenterName(String costCenterName) {
                this.costCenterName = costCenterName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getAttributionFee() {
                return attributionFee;
            }

            public void setAttributionFee(String attributionFee) {
                this.attributionFee = attributionFee;
            }

            /**
             * Returns the guest's own list, separate from the hotel-level one returned by
             * getPolicys.
             */
            public List<Policys> getPolicyOvers() {
                return policyOvers;
            }

            public void setPolicyOvers(List<Policys> policyOvers) {
                this.policyOvers = policyOvers;
            }
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getBedType() {
            return bedType;
        }

        public void setBedType(String bedType) {
            this.bedType = bedType;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(String roomCount) {
            this.roomCount = roomCount;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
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

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getCancellationPolicy() {
            return cancellationPolicy;
        }

        public void setCancellationPolicy(String cancellationPolicy) {
            this.cancellationPolicy = cancellationPolicy;
        }

        public List<Policys> getPolicys() {
            return policys;
        }

        public void setPolicys(List<Policys> policys) {
            this.policys = policys;
        }

        /**
         * Returns the stored list itself, so edits by a caller change this detail object.
         */
        public List<CustomerInfo> getCustomerInfo() {
            return customerInfo;
        }

        public void setCustomerInfo(List<CustomerInfo> customerInfo) {
            this.customerInfo = customerInfo;
        }
    }

    /**
     * 火车票审批详情
     */
    public static class TrainDetail {

        private String businessStatus; //订单状态
        private String trainNumber; //车次
        /**
         * The date and the departure and arrival times are millisecond counts as text; parse them
         * with Long.parseLong before formatting.
         */
        private String trainDate; //乘车日期（毫秒）
        /**
         * City and station names are separate, so two stations in one city share fromCity but
         * differ in fromStation.
         */
        private String fromCity; //出发城市
        private String toCity; //到达城市
        private String fromStation; //出发站
        private String toStation; //到达站
        private String fromTime; //发车时间（毫秒）
        private String toTime; //到达时间（毫秒）
        /**
         * Travel duration is passed through as display text and is not derived here from fromTime
         * and toTime.
         */
        private String costTime; //历时
        /**
         * Kept as text, for example "553.5"; new BigDecimal("553.5") keeps the half exactly, which
         * a float sum may not.
         */
        private String ticketPrice; //票价
        /**
         * Contact name and phone for the train order sit directly on this block, unlike
         * FlightDetail, which keeps a Contacts list.
         */
        private String contactName; //联系人
        private String contactPhone; //联系电话
        private String costType; //1=成本中心
        private String costCenterName; //成本中心
        /**
         * Order-level cost fields. Each rider also carries costCenterName and departmentName, and
         * nothing here ties those to these.
         */
        private String departmentName; //费用承担部门
        /**
         * Riders in list order, held by reference; the type is named PassengerList although each
         * element is one rider.
         */
        private List<PassengerList> passengerList; //乘车人

        /**
         * 乘车人
         */
        public static class PassengerList {

            /**
             * The employee id is named passengerUserId here but userId in the flight and hotel
             * person classes, so shared code must read each through its own getter.
             */
            private String passengerUserId; //员工id
            private String name; //姓名
            /**
             * Rider ID type and number are text. A rider has no phone field, so the train block's
             * contactPhone is the only number here.
             */
            private String idcardType; //证件类型
            private String idcardCode; //证件号
            /**
             * Seat class is set per rider, so riders on one order can hold different classes.
             */
            private String seatType; //席别
            private String costCenterName; //成本中心
            private String departmentName; //部门
            private String attributionFee; //分摊费用
            /**
             * Breaches for each rider. Unlike the flight and hotel blocks, TrainDetail has no
             * order-level policy list.
             */
            private List<Policys> policyOvers; //违规政策
            /**
             * Insurance entries for each rider, using the same InsurLists type as flight
             * passengers.
             */
            private List<InsurLists> insurances; //保险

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

            public String getSeatType() {
                return seatType;
            }

            public void setSeatType(String seatType) {
                this.seatType = seatType;
            }

            public String getCostCenterName() {
                return costCenterName;
            }

            public void setCostCenterName(String costCenterName) {
                this.costCenterName = costCenterName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getAttributionFee() {
                return attributionFee;
            }

            public void setAttributionFee(String attributionFee) {
                this.attributionFee = attributionFee;
            }

            public List<Policys> getPolicyOvers() {
                return policyOvers;
            }

            public void setPolicyOvers(List<Policys> policyOvers) {
                this.policyOvers = policyOvers;
            }

            /**
             * Returns the stored insurance list, not a copy; null unless set.
             */
            public List<InsurLists> getInsurances() {
                return insurances;
            }

            public void setInsurances(List<InsurLists> insurances) {
                this.insurances = insurances;
            }
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getTrainNumber() {
            return trainNumber;
        }

        public void setTrainNumber(String trainNumber) {
            this.trainNumber = trainNumber;
        }

        public String getTrainDate() {
            return trainDate;
        }

        public void setTrainDate(String trainDate) {
            this.trainDate = trainDate;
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

        public String getFromStation() {
            return fromStation;
        }

        public void setFromStation(String fromStation) {
            this.fromStation = fromStation;
        }

        public String getToStation() {
            return toStation;
        }

        public void setToStation(String toStation) {
            this.toStation = toStation;
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public String getToTime() {
            return toTime;
        }

        public void setToTime(String toTime) {
            this.toTime = toTime;
        }

        public String getCostTime() {
            return costTime;
        }

        public void setCostTime(String costTime) {
            this.costTime = costTime;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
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

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        /**
         * Hands back the stored rider list, so a null check comes before looping.
         */
        public List<PassengerList> getPassengerList() {
            return passengerList;
        }

        public void setPassengerList(List<PassengerList> passengerList) {
            this.passengerList = passengerList;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    /**
     * Returns the raw code; nothing here checks it against which detail block is filled.
     */
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessFailInfo() {
        return businessFailInfo;
    }

    public void setBusinessFailInfo(String businessFailInfo) {
        this.businessFailInfo = businessFailInfo;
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

    public String getAuditMin() {
        return auditMin;
    }

    public void setAuditMin(String auditMin) {
        this.auditMin = auditMin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCanResubmit() {
        return canResubmit;
    }

    public void setCanResubmit(String canResubmit) {
        this.canResubmit = canResubmit;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public void setNeedPayAgain(String needPayAgain) {
        this.needPayAgain = needPayAgain;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getViolationType() {
        return violationType;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }

    /**
     * Returns the stored BigDecimal, which is immutable, so callers cannot change the amount
     * through it; null unless set.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Follows the same immutable BigDecimal rule as the total. It is null unless set, so check it
     * before calling compareTo.
     */
    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(BigDecimal budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public FlightDetail getFlightDetail() {
        return flightDetail;
    }

    /**
     * Stores the block by reference, so later edits to the passed object show through
     * getFlightDetail.
     */
    public void setFlightDetail(FlightDetail flightDetail) {
        this.flightDetail = flightDetail;
    }

    public HotelDetail getHotelDetail() {
        return hotelDetail;
    }

    public void setHotelDetail(HotelDetail hotelDetail) {
        this.hotelDetail = hotelDetail;
    }

    public TrainDetail getTrainDetail() {
        return trainDetail;
    }

    public void setTrainDetail(TrainDetail trainDetail) {
        this.trainDetail = trainDetail;
    }

    /**
     * Null unless set; pair it with getTrainDetail for a train change.
     */
    public OriginalTrainOrderDetail getOriginalTrainOrderDetail() {
        return originalTrainOrderDetail;
    }

    public void setOriginalTrainOrderDetail(OriginalTrainOrderDetail originalTrainOrderDetail) {
        this.originalTrainOrderDetail = originalTrainOrderDetail;
    }

    /**
     * Returns the stored trail list itself, in the order it was received or set.
     */
    public List<CorpTravelApprovalData.AuditingApprovalPersonDate> getAuditingOrderPersonDates() {
        return auditingOrderPersonDates;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * this object.
     */
    public void setAuditingOrderPersonDates(List<CorpTravelApprovalData.AuditingApprovalPersonDate> auditingOrderPersonDates) {
        this.auditingOrderPersonDates = auditingOrderPersonDates;
    }
}
