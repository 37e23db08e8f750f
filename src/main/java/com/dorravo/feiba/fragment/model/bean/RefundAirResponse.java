/*
 * Describes a flight refund: a list of refund reasons, per-passenger insurance refund info, a
 * refund total, the paid and deducted fee parts, and the flight's date, cities and departure time.
 * Every amount here is a String, not a number, so callers parse amounts before doing arithmetic.
 * Nothing in the class checks that refundTotalMoney agrees with the fee parts.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class RefundAirResponse extends BaseBean {
    private List<SearchOrderRefundReasonList> searchOrderRefundReasonList;//退改签理由
    /**
     * Each element carries its own orderPassengerId and its refundable insurance fee as
     * BigDecimal, unlike the String amounts held directly in this class.
     */
    private List<InsuranceRefundInfo> insuranceRefundInfo;
    /**
     * Must be parsed before it is compared with the paid or deducted fields; for example, new
     * BigDecimal("100.00") gives 100.00, and a null value throws NullPointerException.
     */
    private String refundTotalMoney;
    private String paidTicketFee;  //乘机人支付票面费
    private String paidServiceFee;  //乘机人支付服务费
    private String paidTaxFee;  //乘机人支付税费
    /**
     * The deducted parts are separate strings; this class never subtracts them from the paid
     * parts, so any such net amount is computed by the caller.
     */
    private String deductTicketFee; //退票扣款票面费
    private String deductServiceFee; //退票扣款服务费
    /**
     * flightDate, depCityName, arrCityName and depTime are plain strings with no format enforced
     * here.
     */
    private String flightDate;
    private String depCityName;
    private String arrCityName;
    private String depTime;

    public List<SearchOrderRefundReasonList> getSearchOrderRefundReasonList() {
        return searchOrderRefundReasonList;
    }

    public void setSearchOrderRefundReasonList(List<SearchOrderRefundReasonList> searchOrderRefundReasonList) {
        this.searchOrderRefundReasonList = searchOrderRefundReasonList;
    }

    public List<InsuranceRefundInfo> getInsuranceRefundInfo() {
        return insuranceRefundInfo;
    }

    public void setInsuranceRefundInfo(List<InsuranceRefundInfo> insuranceRefundInfo) {
        this.insuranceRefundInfo = insuranceRefundInfo;
    }

    public String getRefundTotalMoney() {
        return refundTotalMoney;
    }

    public void setRefundTotalMoney(String refundTotalMoney) {
        this.refundTotalMoney = refundTotalMoney;
    }

    public String getPaidTicketFee() {
        return paidTicketFee;
    }

    public void setPaidTicketFee(String paidTicketFee) {
        this.paidTicketFee = paidTicketFee;
    }

    public String getPaidServiceFee() {
        return paidServiceFee;
    }

    public void setPaidServiceFee(String paidServiceFee) {
        this.paidServiceFee = paidServiceFee;
    }

    public String getPaidTaxFee() {
        return paidTaxFee;
    }

    public void setPaidTaxFee(String paidTaxFee) {
        this.paidTaxFee = paidTaxFee;
    }

    public String getDeductTicketFee() {
        return deductTicketFee;
    }

    public void setDeductTicketFee(String deductTicketFee) {
        this.deductTicketFee = deductTicketFee;
    }

    public String getDeductServiceFee() {
        return deductServiceFee;
    }

    public void setDeductServiceFee(String deductServiceFee) {
        this.deductServiceFee = deductServiceFee;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getDepCityName() {
        return depCityName;
    }

    public void setDepCityName(String depCityName) {
        this.depCityName = depCityName;
    }

    public String getArrCityName() {
        return arrCityName;
    }

    public void setArrCityName(String arrCityName) {
        this.arrCityName = arrCityName;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }
}
