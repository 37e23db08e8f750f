/*
 * Bundles a change-order audit submission: flight change parameters, train change parameters, the
 * approver list, and the user, TMC and company ids with a business type. The flight and train
 * parameter objects are independent plain fields, so nothing here stops both or neither from being
 * set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ChangeOrderAuditSubmitRequest extends BaseBean {
    private FlightIsNeedAuditRequest applyChangeFlightOrderParams;//参数
    private ChangeTrainRequest trainOrderChangeParams;
    private String userId;//登录人id
    private String tmcId;//商务客编号 只有机票改签业务时 会传此字段
    private String corpId;//公司id
    private String businessType;//业务类型  2.酒店 3.机票；...

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTmcId() {
        return tmcId;
    }

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    /**
     * The approver list is declared between the accessors. Its setter keeps the caller's list
     * reference, not a copy.
     */
    private List<SelectApprovalResponse> auditingPersonParams;

    public FlightIsNeedAuditRequest getApplyChangeFlightOrderParams() {
        return applyChangeFlightOrderParams;
    }

    public void setApplyChangeFlightOrderParams(FlightIsNeedAuditRequest applyChangeFlightOrderParams) {
        this.applyChangeFlightOrderParams = applyChangeFlightOrderParams;
    }

    public ChangeTrainRequest getTrainOrderChangeParams() {
        return trainOrderChangeParams;
    }

    public void setTrainOrderChangeParams(ChangeTrainRequest trainOrderChangeParams) {
        this.trainOrderChangeParams = trainOrderChangeParams;
    }

    public List<SelectApprovalResponse> getAuditingPersonParams() {
        return auditingPersonParams;
    }

    public void setAuditingPersonParams(List<SelectApprovalResponse> auditingPersonParams) {
        this.auditingPersonParams = auditingPersonParams;
    }

    /**
     * businessType is a string, so the codes in its field comment are compared as text, for
     * example "3" rather than 3.
     */
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
