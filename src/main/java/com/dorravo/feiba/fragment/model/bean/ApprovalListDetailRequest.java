/*
 * Adds an order id, a list type and a person id to the common BaseBean parameters for a detail
 * lookup.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 审批单详情查询（POST /corp/auditing/order/detail）。
 */
public class ApprovalListDetailRequest extends BaseBean {

    private String orderId; //审批单id
    private String type; //1=我的申请 2=我的审批
    /**
     * A plain string id that stays null unless a caller sets it; nothing here ties it to the type
     * value.
     */
    private String personId; //审批人记录id（审批时传）

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
