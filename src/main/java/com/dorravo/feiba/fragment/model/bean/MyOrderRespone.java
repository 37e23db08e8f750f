/*
 * Wraps a list of DataBean entries that carry no fields, so the list's length is the only
 * information it conveys.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单（旧示例列表）：MyOrderModel 在本地生成若干空条目。
 */
public class MyOrderRespone extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 列表的一项；示例数据不带内容
     */
    public static class DataBean implements Serializable {
    }
}
