/*
 * Carries one page of a paged listing, the total page count and that page's rows, stored exactly
 * as set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 出差申请分页列表
 */
public class TravelApprovalListBean extends BaseBean {
    /**
     * Defaults to 0 until set, and nothing here checks it against the size of rows.
     */
    private int totalPage;
    private List<TravelApprovalListResponse> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<TravelApprovalListResponse> getRows() {
        return rows;
    }

    public void setRows(List<TravelApprovalListResponse> rows) {
        this.rows = rows;
    }
}
