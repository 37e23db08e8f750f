/*
 * Holds one flight segment of a ticket order and the travel-policy violations recorded against it.
 * The data is kept as plain String fields behind getters and setters. The nested PolicyOvers type
 * is one violation record. The train order presenter builds PolicyOvers lists per passenger from
 * the policy check response and the chosen reason text, then attaches them to each passenger
 * before the order request is serialized with Gson.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 机票订单中的一段航程
 */
public class Tickets extends BaseBean {
    /**
     * Every field here, the amounts included, is a String, so the bean does no parsing, rounding
     * or range checks; code that adds prices or fees must convert them itself.
     */
    private String serialNumber;
    private String flightType;
    private String flightId;
    private String ticketId;
    private String price;
    private String gpPrice;
    private String discount;
    private String seatClassCode;
    private String ticketPrice;
    private String vipIsSelf;
    private String vipPrice;
    private String discountMoney;
    private String buildOilFee;
    private String serviceFee;
    private String channelInfoId;
    /**
     * Stays null until setPolicyOvers is called. It is not initialized to an empty list, so
     * readers must handle null.
     */
    private List<PolicyOvers> policyOvers;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGpPrice() {
        return gpPrice;
    }

    public void setGpPrice(String gpPrice) {
        this.gpPrice = gpPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSeatClassCode() {
        return seatClassCode;
    }

    public void setSeatClassCode(String seatClassCode) {
        this.seatClassCode = seatClassCode;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getVipIsSelf() {
        return vipIsSelf;
    }

    public void setVipIsSelf(String vipIsSelf) {
        this.vipIsSelf = vipIsSelf;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getBuildOilFee() {
        return buildOilFee;
    }

    public void setBuildOilFee(String buildOilFee) {
        this.buildOilFee = buildOilFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getChannelInfoId() {
        return channelInfoId;
    }

    public void setChannelInfoId(String channelInfoId) {
        this.channelInfoId = channelInfoId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's data.
     */
    public List<PolicyOvers> getPolicyOvers() {
        return policyOvers;
    }

    public void setPolicyOvers(List<PolicyOvers> policyOvers) {
        this.policyOvers = policyOvers;
    }

    /**
     * 违反差旅政策的记录及原因
     */
    public static class PolicyOvers implements Serializable {
        /**
         * Ties a violation to one passenger; the train presenter fills it from the check
         * response's passenger id, the same value it matched against the passenger's userId before
         * creating the record.
         */
        private String passengerUserId;
        /**
         * policyId and itemId are copied unchanged from the policy check's OverData, so they
         * identify the broken rule exactly as the server reported it.
         */
        private String policyId;
        private String itemId;
        /**
         * overContent is the rule text and factInfo the actual booking value that broke it; the
         * train presenter shows them as 违规政策项内容 and 实际违规内容.
         */
        private String overContent;
        private String factInfo;
        /**
         * In the train flow every violation of an order gets the same reason text, the one chosen
         * in the reason dialog, not a reason per rule.
         */
        private String overReason;

        public String getPassengerUserId() {
            return passengerUserId;
        }

        public void setPassengerUserId(String passengerUserId) {
            this.passengerUserId = passengerUserId;
        }

        public String getPolicyId() {
            return policyId;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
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
}
