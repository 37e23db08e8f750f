/*
 * Carries the id of the application being acted on and a type string; the class does not restrict
 * type to any set of values.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 出差申请审批操作（同意/拒绝）参数
 */
public class BusinessTripApplyRequest extends BaseBean {
    private String approvalId;
    private String type;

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
}
