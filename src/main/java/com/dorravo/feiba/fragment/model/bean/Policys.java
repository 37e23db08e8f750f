/*
 * Holds one policy item: a policyName and an itemeName, policy and item ids, overContent,
 * factInfo, passengerUserId, overReason and orderPassengerId. The id, reason, content, fact and
 * passenger fields match those of PolicCheckResponse.OverData by name and type. No code here
 * copies between the two classes, so any mapping must set each field one by one.
 */
package com.dorravo.feiba.fragment.model.bean;

public class Policys extends BaseBean{
    /**
     * The two name fields have no counterpart in OverData, so they must be filled from elsewhere
     * when converting.
     */
    private String policyName;
    private String itemeName;

    private String policyId;
    private String itemId;
    private String overContent;
    private String factInfo;
    private String passengerUserId;
    private String overReason;
    /**
     * orderPassengerId and passengerUserId are distinct fields; nothing here derives one from the
     * other.
     */
    private String orderPassengerId;

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public String getOverReason() {
        return overReason;
    }

    public void setOverReason(String overReason) {
        this.overReason = overReason;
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

    public String getPassengerUserId() {
        return passengerUserId;
    }

    public void setPassengerUserId(String passengerUserId) {
        this.passengerUserId = passengerUserId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getItemeName() {
        return itemeName;
    }

    public void setItemeName(String itemeName) {
        this.itemeName = itemeName;
    }
}
