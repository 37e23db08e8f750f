/*
 * Holds the parameters of a change request as twelve plain strings with getters and setters and no
 * constructor arguments, so each value is set individually and stays null until then. Nothing is
 * validated or derived, and no call order is required.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 去哪儿渠道机票改签申请参数
 */
public class QunarApplyChangeParams extends BaseBean {
    /**
     * orderNo and changeCauseId are plain strings; nothing here looks them up against other beans.
     */
    private String orderNo;
    private String applyRemarks;
    private String changeCauseId;
    /**
     * uniqKey is stored as given and never generated here.
     */
    private String uniqKey;
    /**
     * allFee, gqFee and upgradeFee are amounts kept as text; this class neither sums them nor
     * relates allFee to the other two.
     */
    private String allFee;
    private String gqFee;
    private String upgradeFee;
    private String flightNo;
    private String cabinCode;
    /**
     * startDate, startTime and endTime are separate strings with no format imposed; combining them
     * into a moment is left to the code that reads them.
     */
    private String startDate;
    private String startTime;
    private String endTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getApplyRemarks() {
        return applyRemarks;
    }

    public void setApplyRemarks(String applyRemarks) {
        this.applyRemarks = applyRemarks;
    }

    public String getChangeCauseId() {
        return changeCauseId;
    }

    public void setChangeCauseId(String changeCauseId) {
        this.changeCauseId = changeCauseId;
    }

    public String getUniqKey() {
        return uniqKey;
    }

    public void setUniqKey(String uniqKey) {
        this.uniqKey = uniqKey;
    }

    public String getAllFee() {
        return allFee;
    }

    public void setAllFee(String allFee) {
        this.allFee = allFee;
    }

    public String getGqFee() {
        return gqFee;
    }

    public void setGqFee(String gqFee) {
        this.gqFee = gqFee;
    }

    public String getUpgradeFee() {
        return upgradeFee;
    }

    public void setUpgradeFee(String upgradeFee) {
        this.upgradeFee = upgradeFee;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getCabinCode() {
        return cabinCode;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
