/*
 * One page of train orders: the rows list plus a total page count kept as a String. A caller must
 * parse the count, for example "3" to 3, before comparing page numbers.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 火车票订单分页列表
 */
public class TrainOrderResponseBean extends BaseBean {
    private String totalPage;
    private List<TrainOrderListResponseBean> rows;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<TrainOrderListResponseBean> getRows() {
        return rows;
    }

    public void setRows(List<TrainOrderListResponseBean> rows) {
        this.rows = rows;
    }
}
