/*
 * Wraps one page of results: totalPage is an int that reads as 0 when unset, and rows is a list
 * that is null until set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 报销单分页列表
 */
public class ReimbursableListResponse extends BaseBean {
    private int totalPage;
    private List<ReimbursableResponse> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ReimbursableResponse> getRows() {
        return rows;
    }

    public void setRows(List<ReimbursableResponse> rows) {
        this.rows = rows;
    }
}
