/*
 * Holds one change order result: its id and number, supplier name, amount, payment type, status,
 * and the changed flight and ticket ids. It does not extend BaseBean. All eight fields are plain
 * strings with accessors.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeOrderResponse {
    private String changeId;//变更单id
    private String changeNumber;//变更单号
    private String tmcName;//供应商
    private String changeMoney;//变更金额
    private String payType;//变更支付方式
    private String changeStatus;//变更状态
//    1:预定，2:已支付，3:已变更，4:营业员接口报错，5：供应商接口报错

    private String  changeFlightId;
    private String changeTicketId;

    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public String getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getTmcName() {
        return tmcName;
    }

    public void setTmcName(String tmcName) {
        this.tmcName = tmcName;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Status is a string, so matching the listed codes means comparing text such as "2". A value
     * outside those codes passes through unchanged.
     */
    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    /**
     * changeFlightId and changeTicketId have no format rules here and are stored and returned
     * exactly as set.
     */
    public String getChangeFlightId() {
        return changeFlightId;
    }

    public void setChangeFlightId(String changeFlightId) {
        this.changeFlightId = changeFlightId;
    }

    public String getChangeTicketId() {
        return changeTicketId;
    }

    public void setChangeTicketId(String changeTicketId) {
        this.changeTicketId = changeTicketId;
    }
}
