/*
 * Holds one travel policy item as three strings: the policy name, a business type code and the
 * item's text.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 差旅政策的一项
 */
public class MyPolicyDetailsResponse extends BaseBean {
    private String policyName;
    /**
     * businessType is text, so match it with equals, for example "1".equals(getBusinessType()); a
     * numeric comparison needs a parse first.
     */
    private String businessType;//1 机票 2 酒店 …
    private String itemContent;

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
}
