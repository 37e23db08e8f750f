/*
 * Generic single-choice list payload: a BaseBean with a data list whose entries each hold only a
 * display name.
 */
package com.dorravo.feiba.dialog.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 单选列表的数据
 */
public class SeatsRespone extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个选项
     */
    public static class DataBean implements Serializable {
        private String name;

        public DataBean(String name) {
            this.name = name;
        }

        public DataBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
