/*
 * Query parameters for fetching a travel application's details: approval id, a type and a person
 * id. All three are Strings sent as set, with no validation, and any field left unset is null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 出差申请详情查询参数
 */
public class TravelApplyDetailRequest extends BaseBean {
    private String approvalId;
    private String type;
    private String personId;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
