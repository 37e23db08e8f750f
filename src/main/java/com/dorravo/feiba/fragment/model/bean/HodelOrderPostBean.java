/*
 * Collects everything a hotel booking order needs in one request: the hotel, room and rate plan on
 * a channel, the stay dates and counts, the prices, the guests and contact, the payment and
 * invoice choices, the cost attribution, and an optional approval snapshot in the nested
 * HotelInfo. Every field is private with a plain getter and setter, with no validation and no
 * derived values, so the bean holds exactly what the caller set. Lists and the HotelInfo object
 * are stored by reference, so later changes made to them through the getters show up in the bean.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店下单请求：酒店、房型、价格计划、入住人、联系人、费用归属；
 * 送审时另带 hotelData（酒店与房型快照）。提交后交收银台（BranchActivity 暂存）。
 */
public class HodelOrderPostBean extends BaseBean {
    /**
     * hotelCode, hotelName and channelId name the hotel and its sales channel.
     * HotelDetailsRoomsRatePlansBean carries hotelCode and channelId under the same names, so they
     * can be copied across field for field.
     */
    private String hotelCode;
    private String hotelName;
    private String channelId;
    /**
     * roomCode, roomTypeCode and ratePlanCode select the room and its price plan. roomCode and
     * ratePlanCode share names with fields of HotelDetailsRoomsRatePlansBean, while roomTypeCode
     * has no counterpart there.
     */
    private String roomCode;
    private String roomTypeCode;
    private String ratePlanCode;
    private String arrivalDate;//入住日期
    private String departureDate;//离店日期
    /**
     * Counts are strings, not numbers: any code that compares or adds roomCount, customerCount or
     * capacity must parse them first, and an empty or null value is kept as is.
     */
    private String roomCount;
    private String customerCount;
    private String capacity;
    /**
     * totalPrice and showPrice are separate strings, and nothing here links them to each other or
     * to eachNightPrice. For a two-night stay eachNightPrice holds two entries, one per night, and
     * totalPrice is whatever the caller computed and set.
     */
    private String totalPrice;
    private String showPrice;
    private List<String> eachNightPrice;//每晚价格
    /**
     * The getter returns the same list object the setter stored, so adding to it changes this
     * order, and a null list stays null.
     */
    private List<CompanyPersonResPonse> customerInfo;//入住人
    /**
     * Contact name and phone are kept apart from customerInfo, so as far as this class is
     * concerned the contact need not be one of the guests.
     */
    private String contactName;
    private String contactPhone;
    private String latestArrivalTime;
    private String sms;
    private String remark;
    private String isPrivate;//0 因公 1 因私
    /**
     * payType, payWay and invoiceMode are free strings. HotelDetailsRoomsRatePlansBean also
     * carries payType and invoiceMode, so the chosen plan's values can be copied over unchanged.
     */
    private String payType;
    private String payWay;
    private String invoiceMode;
    /**
     * Cost attribution is costType plus a department and a cost center, each stored as an id with
     * its display name. The class does not keep an id and its name in step, so both must be set
     * together.
     */
    private String costType;
    private String departmentId;
    private String departmentName;
    private String costCenterId;
    private String costCenterName;
    private String approvalId;
    /**
     * bedType, roomName and cancellationPolicy also exist in HotelInfo; the two copies are
     * separate fields, so setting one never updates the other.
     */
    private String bedType;
    private String roomName;
    private String cancellationPolicy;
    /**
     * Approval snapshot; it stays null unless set. The getter returns the same HotelInfo object,
     * so edits made after setHotelData still reach this order.
     */
    private HotelInfo hotelData;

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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public String getRatePlanCode() {
        return ratePlanCode;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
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

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public List<String> getEachNightPrice() {
        return eachNightPrice;
    }

    public void setEachNightPrice(List<String> eachNightPrice) {
        this.eachNightPrice = eachNightPrice;
    }

    public List<CompanyPersonResPonse> getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(List<CompanyPersonResPonse> customerInfo) {
        this.customerInfo = customerInfo;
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

    public String getLatestArrivalTime() {
        return latestArrivalTime;
    }

    public void setLatestArrivalTime(String latestArrivalTime) {
        this.latestArrivalTime = latestArrivalTime;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(String invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public HotelInfo getHotelData() {
        return hotelData;
    }

    public void setHotelData(HotelInfo hotelData) {
        this.hotelData = hotelData;
    }

    /**
     * 送审用的酒店与房型快照
     */
    public static class HotelInfo implements Serializable {
        /**
         * All snapshot fields are text, including breakfast and broadnet. They mirror fields of
         * HotelDetailsBean, HotelDetailsRoomsBean and HotelDetailsRoomsRatePlansBean under the
         * same names, so a snapshot can be filled from the chosen hotel, room and plan.
         */
        private String hotelName;
        private String address;
        private String phone;
        private String roomName;
        private String roomDepict;
        private String bedType;
        private String breakfast;
        private String broadnet;
        private String cancellationPolicy;
        /**
         * Per-night rates are NightlyRatesRespone objects, unlike the outer eachNightPrice, which
         * holds plain strings. Because HotelInfo is Serializable, Java serialization of it
         * succeeds only if this list and its elements are serializable too.
         */
        private List<NightlyRatesRespone> nightlyRates;

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomDepict() {
            return roomDepict;
        }

        public void setRoomDepict(String roomDepict) {
            this.roomDepict = roomDepict;
        }

        public String getBedType() {
            return bedType;
        }

        public void setBedType(String bedType) {
            this.bedType = bedType;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(String breakfast) {
            this.breakfast = breakfast;
        }

        public String getBroadnet() {
            return broadnet;
        }

        public void setBroadnet(String broadnet) {
            this.broadnet = broadnet;
        }

        public String getCancellationPolicy() {
            return cancellationPolicy;
        }

        public void setCancellationPolicy(String cancellationPolicy) {
            this.cancellationPolicy = cancellationPolicy;
        }

        public List<NightlyRatesRespone> getNightlyRates() {
            return nightlyRates;
        }

        public void setNightlyRates(List<NightlyRatesRespone> nightlyRates) {
            this.nightlyRates = nightlyRates;
        }
    }
}
