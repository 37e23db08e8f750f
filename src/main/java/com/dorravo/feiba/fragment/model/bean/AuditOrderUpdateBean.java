/*
 * Carries the data for updating an audit order: the third-party order and user ids, the outbound
 * and return ticket prices, the approver list, and the outbound and return policy lists. Each
 * field is a plain private value with a getter and setter. None is checked, so nulls pass through
 * unchanged.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class AuditOrderUpdateBean extends BaseBean {
    /**
     * 第三方订单id
     */
    private String auditOrderId;
    /**
     * 用户id
     */
    private String userId;

    /**
     * 去程机票价格，改签时传
     */
    private String ticketPrice;
    /**
     * 返程机票价格，改签时传
     */
    private String returnTicketPrice;

    /**
     * Approver entries reuse the SelectApprovalResponse type. The setter keeps the given list
     * reference, so later changes to that list show up here.
     */
    private List<SelectApprovalResponse> auditingPersonParams;

    /**
     * Outbound and return policy lists are held separately, and filling one never fills the other.
     */
    private List<Policys> policyOvers;//去程政策
    private List<Policys> returnPolicyOvers;//返程政策

    public String getAuditOrderId() {
        return auditOrderId;
    }

    public void setAuditOrderId(String auditOrderId) {
        this.auditOrderId = auditOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getReturnTicketPrice() {
        return returnTicketPrice;
    }

    public void setReturnTicketPrice(String returnTicketPrice) {
        this.returnTicketPrice = returnTicketPrice;
    }

    public List<SelectApprovalResponse> getAuditingPersonParams() {
        return auditingPersonParams;
    }

    public void setAuditingPersonParams(List<SelectApprovalResponse> auditingPersonParams) {
        this.auditingPersonParams = auditingPersonParams;
    }

    public List<Policys> getPolicyOvers() {
        return policyOvers;
    }

    public void setPolicyOvers(List<Policys> policyOvers) {
        this.policyOvers = policyOvers;
    }

    public List<Policys> getReturnPolicyOvers() {
        return returnPolicyOvers;
    }

    public void setReturnPolicyOvers(List<Policys> returnPolicyOvers) {
        this.returnPolicyOvers = returnPolicyOvers;
    }
}
