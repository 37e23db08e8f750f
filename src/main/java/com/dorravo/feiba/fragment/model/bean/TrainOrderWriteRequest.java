/*
 * Gathers everything needed to place a train ticket order: payment and approval references, the
 * train with its stations and times, contact and SMS settings, cost allocation and department, an
 * account login, and lists for seat choices, insurance and passengers. Every scalar value is a
 * String, including the total amount and the flag-like fields, and the bean performs no conversion
 * or validation. The three lists are stored by reference and returned as the same objects, so
 * mutating them after setting changes the request. ChooseSeats pairs a seat type with a
 * seat-choice string.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 火车票下单参数
 */
public class TrainOrderWriteRequest extends BaseBean {
    /**
     * The total is text, not BigDecimal, so it is sent exactly as the caller formatted it. Nothing
     * here checks it against the seat or insurance amounts.
     */
    private String totalAmount;
    private String payType;
    /**
     * This field is null when no approval is attached; the bean does not require it.
     */
    private String approvalId;
    private String trainNumber;
    private String trainType;
    private String fromStation;
    private String toStation;
    private String fromTime;
    private String toTime;
    /**
     * This value is passed through untouched; the bean never reads or builds it.
     */
    private String wzExt;
    /**
     * sms and isPrivate are flags held as text; their accepted values are set by callers and not
     * enforced here.
     */
    private String sms;
    private String contactName;
    private String contactPhone;
    private String isPrivate;
    /**
     * Cost type, cost centre id and cost centre name are independent fields. Setting the id does
     * not fill the name, so callers must set both.
     */
    private String costType;
    private String costCenterId;
    private String costCenterName;
    private String departmentId;
    private String departmentName;
    /**
     * The account number and password are plain Strings, set and returned unchanged.
     */
    private String accountNo;
    private String accountPwd;
    /**
     * This list is null until setChooseSeats is called, and an empty list and null are different
     * values in the request.
     */
    private List<ChooseSeats> chooseSeats;
    private List<InsurLists> insurances;
    private List<CompanyPersonResPonse> passengers;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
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

    public String getWzExt() {
        return wzExt;
    }

    public void setWzExt(String wzExt) {
        this.wzExt = wzExt;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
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

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountPwd() {
        return accountPwd;
    }

    public void setAccountPwd(String accountPwd) {
        this.accountPwd = accountPwd;
    }

    public List<ChooseSeats> getChooseSeats() {
        return chooseSeats;
    }

    public void setChooseSeats(List<ChooseSeats> chooseSeats) {
        this.chooseSeats = chooseSeats;
    }

    public List<InsurLists> getInsurances() {
        return insurances;
    }

    public void setInsurances(List<InsurLists> insurances) {
        this.insurances = insurances;
    }

    public List<CompanyPersonResPonse> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<CompanyPersonResPonse> passengers) {
        this.passengers = passengers;
    }

    /**
     * 在线选座
     */
    public static class ChooseSeats implements Serializable {
        private String seatType;
        /**
         * There is one String per seat type; any multi-seat format inside it is left to the caller
         * to build.
         */
        private String chooseSeats;

        public String getSeatType() {
            return seatType;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public String getChooseSeats() {
            return chooseSeats;
        }

        public void setChooseSeats(String chooseSeats) {
            this.chooseSeats = chooseSeats;
        }
    }
}
