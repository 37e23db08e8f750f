/*
 * Gathers everything sent to place a flight order: cost allocation, itinerary delivery, amounts
 * and codes, two BKResultData slots, and lists of Tickets, Passengers and Contacts. Every scalar
 * is a String, and the nested ExpressInfo is Serializable. No method validates, computes or links
 * values; getters return the stored objects and setters store references without copying.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import java.io.Serializable;
import java.util.List;

/**
 * 机票下单参数
 */
public class OrderFlightPost extends BaseBean {
    private String sms;
    private String tmcMemo;
    /**
     * costType, departmentId, departmentName, costCenterId and costCenterName share names with
     * fields on TravelInfoRequest, but nothing copies them across, so they must be filled here
     * separately.
     */
    private String costType;
    private String departmentId;
    private String departmentName;
    /**
     * approvalId is a String with no check that it refers to an existing application; null means
     * none was set.
     */
    private String approvalId;
    private String costCenterId;
    private String costCenterName;
    /**
     * expressType and expressInfo are independent; setting a type does not create an ExpressInfo,
     * so expressInfo stays null until set.
     */
    private String expressType;
    private ExpressInfo expressInfo;
    /**
     * isPrivate, isGovernmentOrder and tipConfirmType are Strings, not booleans, and any text set
     * is kept unchanged.
     */
    private String isPrivate;
    private String tipConfirmType;
    /**
     * totalAmount is not summed from tickets, insurances or expressFee; it is kept exactly as set
     * and does not change when those do.
     */
    private String totalAmount;
    /**
     * vipCode and vipCodeBack are set separately, and nothing falls back from one to the other
     * when one is null.
     */
    private String vipCode;
    private String vipCodeBack;
    /**
     * bkResultDataGo and bkResultDataBack are separate BKResultData references, each null until
     * set.
     */
    private BKResultData bkResultDataGo;
    private BKResultData bkResultDataBack;
    private String isGovernmentOrder;
    /**
     * authenticationType and authenticationMethod are independent Strings, and the class enforces
     * no combination of them.
     */
    private String authenticationType;
    private String authenticationMethod;
    /**
     * The three lists default to null, not empty, and the class does not match counts between
     * tickets and passengers.
     */
    private List<Tickets> tickets;
    /**
     * Passengers and contacts are separate lists, and a passenger's phone is not copied into
     * contacts.
     */
    private List<Passengers> passengers;
    private List<Contacts> contacts;

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getTmcMemo() {
        return tmcMemo;
    }

    public void setTmcMemo(String tmcMemo) {
        this.tmcMemo = tmcMemo;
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

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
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

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public ExpressInfo getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(ExpressInfo expressInfo) {
        this.expressInfo = expressInfo;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getTipConfirmType() {
        return tipConfirmType;
    }

    public void setTipConfirmType(String tipConfirmType) {
        this.tipConfirmType = tipConfirmType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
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

    public BKResultData getBkResultDataGo() {
        return bkResultDataGo;
    }

    public void setBkResultDataGo(BKResultData bkResultDataGo) {
        this.bkResultDataGo = bkResultDataGo;
    }

    public BKResultData getBkResultDataBack() {
        return bkResultDataBack;
    }

    public void setBkResultDataBack(BKResultData bkResultDataBack) {
        this.bkResultDataBack = bkResultDataBack;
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

    /**
     * Returns the stored list itself, so edits through it change this order.
     */
    public List<Tickets> getTickets() {
        return tickets;
    }

    public void setTickets(List<Tickets> tickets) {
        this.tickets = tickets;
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

    /**
     * 行程单配送信息
     */
    public static class ExpressInfo implements Serializable {
        /**
         * addressId is independent of receiver, receivePhone and address; setting an id does not
         * fill them, so all four must be set together.
         */
        private String addressId;
        private String receiver;
        private String receivePhone;
        private String address;
        /**
         * expressFee is a String and is not added to totalAmount by the enclosing class.
         */
        private String expressFee;
        /**
         * addressType is free text with no fixed values enforced here.
         */
        private String addressType;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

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

        public String getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(String expressFee) {
            this.expressFee = expressFee;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }
    }
}
