/*
 * Wraps one page of car-order rows; the list is stored and returned by reference and is null if
 * never set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 用车订单列表分页结果。
 */
public class CarBean {

    private List<CarOrderDidiData> rows; //订单列表

    public List<CarOrderDidiData> getRows() {
        return rows;
    }

    public void setRows(List<CarOrderDidiData> rows) {
        this.rows = rows;
    }
}
