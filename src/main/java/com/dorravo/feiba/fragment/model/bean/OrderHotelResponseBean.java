/*
 * Carries one page of hotel orders: the total page count as text and the list of rows, each an
 * OrderHotelResponseRowsBean.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 酒店订单列表分页
 */
public class OrderHotelResponseBean extends BaseBean {
    /**
     * The count is a String, so paging logic must parse it before comparing it with a page number.
     */
    private String totalPage;
    private List<OrderHotelResponseRowsBean> rows;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<OrderHotelResponseRowsBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderHotelResponseRowsBean> rows) {
        this.rows = rows;
    }
}
