/*
 * Holds one train-ticket insurance entry for a passenger: an insurance id, the passenger's name
 * and id, the insurer and product names, a count, a unit price and a description. All are Strings
 * with plain getters and setters. No total is stored or computed here, so any price arithmetic
 * must parse number and unitPrice first.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 火车票保险
 */

public class TrainInsurance  extends BaseBean{

    /**
     * insuranceId
     */
    private String insuranceId;

    /**
     * 乘客姓名
     */
    private String orderPassengerName;
    /**
     * 乘客Id
     */
    private String orderPassengerId;

    /**
     * 保险公司名称
     */
    private String insuranceCompanyName;

    /**
     * 保险名称（n元无忧保）
     */
    private String insuranceName;

    /**
     * 件数
     */
    private String number;

    /**
     * 保险单价
     */
    private String unitPrice;

    /**
     * 保险信息
     */
    private String insuranceDesc;


    /**
     * insuranceId and orderPassengerId are separate identifiers. Nothing here links or checks
     * them.
     */
    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    /**
     * The passenger name and id are set independently, and neither is looked up from the other.
     */
    public String getOrderPassengerName() {
        return orderPassengerName;
    }

    public void setOrderPassengerName(String orderPassengerName) {
        this.orderPassengerName = orderPassengerName;
    }

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    /**
     * The count is text. For a total, compute new BigDecimal(getNumber()).multiply(new
     * BigDecimal(getUnitPrice())). For example, "2" and "20.00" give 40.00, while non-numeric text
     * throws NumberFormatException and null throws NullPointerException.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The unit price is kept as a String, so parse it with BigDecimal rather than double to keep
     * exact decimal cents.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }
}
