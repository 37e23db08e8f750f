/*
 * Holds the query for orders that can be imported into an expense claim: paging, business type,
 * time range, approval ids and already-chosen orders. page, rows and businessType are primitive
 * ints, so an unset value is 0 rather than null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 报销导入订单的查询条件
 */
public class ImportOrderListRequest extends BaseBean {
    /**
     * page and rows default to 0 when never set. A caller must set both explicitly, because 0 rows
     * means an empty page request.
     */
    private int page;
    private int rows;
    /**
     * businessType is an int here but a String in ImportOrderListResponse. Convert with
     * String.valueOf or Integer.parseInt when matching the two.
     */
    private int businessType;
    private String timeHorizon;
    /**
     * approvalId and orderIdList are null until set. An empty list and null are different values
     * to whatever reads this object.
     */
    private List<String> approvalId;
    private List<BusinessOrderListBean> orderIdList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getTimeHorizon() {
        return timeHorizon;
    }

    public void setTimeHorizon(String timeHorizon) {
        this.timeHorizon = timeHorizon;
    }

    public List<String> getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(List<String> approvalId) {
        this.approvalId = approvalId;
    }

    public List<BusinessOrderListBean> getOrderIdList() {
        return orderIdList;
    }

    public void setOrderIdList(List<BusinessOrderListBean> orderIdList) {
        this.orderIdList = orderIdList;
    }
}
