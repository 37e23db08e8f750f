/*
 * Holds the filter for an order list query: business type, status, a page number and a page size.
 * All are strings that this class passes on unchanged.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 订单列表查询条件
 */
public class OrderListHomeRequest extends BaseBean {
    private String businessType;
    private String status;
    /**
     * page and rows are text that this class neither defaults nor bounds, so an unset value stays
     * null.
     */
    private String page;
    private String rows;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
