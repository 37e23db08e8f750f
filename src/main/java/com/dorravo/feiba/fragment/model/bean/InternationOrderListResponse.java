/*
 * Holds one page of international ticket request results. rows is the only field, and both
 * accessors pass the list by reference without copying it.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 国际机票需求单分页
 */
public class InternationOrderListResponse extends BaseBean {
    private List<InternationAirResponse> rows;

    public List<InternationAirResponse> getRows() {
        return rows;
    }

    public void setRows(List<InternationAirResponse> rows) {
        this.rows = rows;
    }
}
