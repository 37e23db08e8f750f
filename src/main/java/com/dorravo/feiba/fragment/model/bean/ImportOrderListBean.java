/*
 * Holds one page of orders that can be imported, as a list of ImportOrderListResponse rows. The
 * list is null until set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 可导入订单分页
 */
public class ImportOrderListBean extends BaseBean {
    private List<ImportOrderListResponse> rows;

    public List<ImportOrderListResponse> getRows() {
        return rows;
    }

    public void setRows(List<ImportOrderListResponse> rows) {
        this.rows = rows;
    }
}
