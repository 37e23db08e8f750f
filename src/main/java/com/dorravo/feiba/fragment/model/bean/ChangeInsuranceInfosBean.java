/*
 * Describes one insurance entry after a flight change: policy id, product name, insured name,
 * premium and the new cover dates.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 改签后的保险（ChangeInsurInfoResponse.insuranceInfos），同一保单的多个被保人合并显示。
 */
public class ChangeInsuranceInfosBean {

    /**
     * Shared by everyone insured on the same policy, so rows with an equal value are the ones
     * shown together as one entry.
     */
    private String insOrderId; //保单id
    private String insuranceName; //保险名称
    private String name; //被保人姓名
    private String insuranceFee; //保费
    /**
     * The start and end of the cover period after the change, both as text, so their format is
     * whatever was received and they must be parsed before comparison.
     */
    private String newStartDate; //新保险起期
    private String newEndDate; //新保险止期

    public String getInsOrderId() {
        return insOrderId;
    }

    public void setInsOrderId(String insOrderId) {
        this.insOrderId = insOrderId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public String getNewStartDate() {
        return newStartDate;
    }

    public void setNewStartDate(String newStartDate) {
        this.newStartDate = newStartDate;
    }

    public String getNewEndDate() {
        return newEndDate;
    }

    public void setNewEndDate(String newEndDate) {
        this.newEndDate = newEndDate;
    }
}
