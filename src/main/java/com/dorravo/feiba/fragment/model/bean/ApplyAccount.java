/*
 * Adds a company name, a contact name and a contact phone to the common BaseBean parameters for a
 * trial request, storing each value as given.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 企业试用申请（POST /auth/corp/reg）。
 */
public class ApplyAccount extends BaseBean {

    private String corpName; //企业名称
    private String contactName; //联系人
    /**
     * Kept as a string so leading zeros or a plus sign survive; no format check happens here.
     */
    private String contactPhone; //联系电话

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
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
}
