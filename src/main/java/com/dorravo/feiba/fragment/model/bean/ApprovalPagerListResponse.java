/*
 * Carries one page of approval records together with the total page count reported for the list.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 审批列表分页结果。
 */
public class ApprovalPagerListResponse {

    /**
     * Kept as text rather than a number, so it must be parsed before it is compared with a page
     * index.
     */
    private String totalPage; //总页数
    private List<ApprovalListResponse> rows; //当前页数据

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<ApprovalListResponse> getRows() {
        return rows;
    }

    public void setRows(List<ApprovalListResponse> rows) {
        this.rows = rows;
    }
}
