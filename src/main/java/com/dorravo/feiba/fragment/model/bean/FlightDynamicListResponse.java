/*
 * Wraps one page of FlightDynamicBean records; here rows is the list itself, not the row count
 * sent in the request.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 航班动态分页结果。
 */
public class FlightDynamicListResponse {

    private List<FlightDynamicBean> rows; //航班动态列表

    public List<FlightDynamicBean> getRows() {
        return rows;
    }

    public void setRows(List<FlightDynamicBean> rows) {
        this.rows = rows;
    }
}
