/*
 * Holds three strings, policyId, itemType and factInfo, each with a plain getter and setter. No
 * field is checked or given a default, so unset ones stay null.
 */
package com.dorravo.feiba.fragment.model.bean;

public class CarPolicyOverData extends BaseBean {
    private String policyId;
    private String itemType;
    private String factInfo;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getFactInfo() {
        return factInfo;
    }

    public void setFactInfo(String factInfo) {
        this.factInfo = factInfo;
    }
}
