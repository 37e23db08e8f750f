/*
 * Holds one page of system notices in rows, together with totalPage. totalPage is text and must be
 * parsed before it is compared with a page number.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 系统通知分页
 */
public class NotificationDetailResponse extends BaseBean {
    private String totalPage;
    private List<MessageCenterListResponse> rows;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<MessageCenterListResponse> getRows() {
        return rows;
    }

    public void setRows(List<MessageCenterListResponse> rows) {
        this.rows = rows;
    }
}
