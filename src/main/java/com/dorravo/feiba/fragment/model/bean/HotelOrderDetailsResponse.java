/*
 * Holds everything shown for one hotel order. That covers identifiers, the hotel and room, stay
 * dates, guest and contact, price and fee, status flags, cost allocation, and three nested lists:
 * customers, nightly rates and policies. Most values are Strings, but serviceFee is a BigDecimal,
 * so arithmetic across fields needs conversion first. Every field stays null until set, including
 * the lists, so callers must null-check before use. Each nested Customers entry carries its own
 * department and cost-centre allocation next to the order-level departmentName and costCenterName.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 酒店订单详情
 */
public class HotelOrderDetailsResponse extends BaseBean {
    /**
     * orderId and orderNumber are two separate fields. Nothing here links one to the other.
     */
    private String orderId;
    private String orderNumber;
    /**
     * tmcId, corpId and corpUserId, together with orderId, match the fields of
     * HotelOrderCancleBean, so those four values can be copied across to build a cancel request.
     */
    private String tmcId;
    private String corpId;
    private String corpUserId;
    private String channelId;
    private String hotelCode;
    private String hotelName;
    private String hotelAddress;
    private String hotelPhone;
    /**
     * hotelPhone and servicePhone are kept apart. Neither is formatted or validated in this class.
     */
    private String servicePhone;
    private String cityName;
    private String roomName;
    private String bedType;
    /**
     * capacity and roomCount are strings. Parse them before any arithmetic; for example, roomCount
     * "2" becomes Integer.parseInt("2") = 2, and a null value throws NumberFormatException.
     */
    private String capacity;
    private String ratePlanName;
    private String cancellationPolicy;
    /**
     * Parse the value with Long.parseLong before building a Date; a null or blank value throws.
     * For example, arrival 1700000000000 and departure 1700172800000 differ by 172800000 ms, which
     * divided by 86400000 gives 2 days.
     */
    private String arrivalDate;//毫秒
    private String departureDate;//毫秒
    /**
     * latestArrivalTime is a separate string field. It is not derived from arrivalDate here.
     */
    private String latestArrivalTime;
    private String roomCount;
    private String customerName;
    private String contactName;
    private String contactPhone;
    /**
     * totalPrice is a String but serviceFee is a BigDecimal. To combine them, use new
     * BigDecimal(totalPrice); for example, "500.00" plus 20.00 gives 520.00. A null totalPrice
     * makes that constructor throw NullPointerException.
     */
    private String totalPrice;
    /**
     * When comparing BigDecimal values, use compareTo, not equals. equals also compares scale, so
     * 20.0 and 20.00 are not equal under equals.
     */
    private BigDecimal serviceFee;
    /**
     * payType, showStatus, isExternal, isPrivate and costType are flag-like strings. Compare them
     * with equals, not ==, and expect null when absent.
     */
    private String payType;
    private String showStatus;
    private String isExternal;
    private String isPrivate;
    /**
     * The order-level cost fields sit beside the per-customer cost attribution in Customers; the
     * two are not reconciled here.
     */
    private String costType;
    private String departmentName;
    private String costCenterName;
    private String remark;
    private String createTime;
    /**
     * customers, rates and policys are null until set, so check them before looping. An empty list
     * and a null list mean different things to a caller that only checks size.
     */
    private List<Customers> customers;
    private List<Rates> rates;
    private List<Policys> policys;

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

    public String getTmcId() {
        return tmcId;
    }

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpUserId() {
        return corpUserId;
    }

    public void setCorpUserId(String corpUserId) {
        this.corpUserId = corpUserId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getHotelPhone() {
        return hotelPhone;
    }

    public void setHotelPhone(String hotelPhone) {
        this.hotelPhone = hotelPhone;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getRatePlanName() {
        return ratePlanName;
    }

    public void setRatePlanName(String ratePlanName) {
        this.ratePlanName = ratePlanName;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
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

    public String getLatestArrivalTime() {
        return latestArrivalTime;
    }

    public void setLatestArrivalTime(String latestArrivalTime) {
        this.latestArrivalTime = latestArrivalTime;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getIsExternal() {
        return isExternal;
    }

    public void setIsExternal(String isExternal) {
        this.isExternal = isExternal;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<Customers> getCustomers() {
        return customers;
    }

    public void setCustomers(List<Customers> customers) {
        this.customers = customers;
    }

    public List<Rates> getRates() {
        return rates;
    }

    public void setRates(List<Rates> rates) {
        this.rates = rates;
    }

    public List<Policys> getPolicys() {
        return policys;
    }

    public void setPolicys(List<Policys> policys) {
        this.policys = policys;
    }

    /**
     * One traveller on the order. It holds the traveller's own department and cost centre, plus a
     * separate cost-attribution department, cost centre and attributionFee, which may differ from
     * both the traveller's own values and the order-level ones.
     */
    public static class Customers implements Serializable {
        private String customerId;
        private String name;
        private String departmentName;
        private String costCenterName;
        private String costAttributionDepartmentName;
        private String costAttributionCostCenterName;
        /**
         * attributionFee is a String. Convert it before summing across customers; for example,
         * "150.00" and "250.00" become 400.00 as BigDecimal. Nothing here checks that the sum
         * matches totalPrice.
         */
        private String attributionFee;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }

    /**
     * One night of the stay: its stayDate and the cost for that night. The list keeps whatever
     * order it was filled in.
     */
    public static class Rates implements Serializable {
        private String stayDate;
        /**
         * cost is a String. To total the nights, parse each entry; for example, "300" and "320"
         * give 620.
         */
        private String cost;

        public String getStayDate() {
            return stayDate;
        }

        public void setStayDate(String stayDate) {
            this.stayDate = stayDate;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }
    }
}
