/*
 * Server payload for the ID document type list: a BaseBean that carries a data list, each entry
 * pairing a display name (type) with its id.
 */
package com.dorravo.feiba.dialog.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 证件类型列表
 */
public class AddPersonPopResponse extends BaseBean {
    /**
     * Null until it is set, since nothing here creates a default list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 证件类型：名称与编号
     */
    public static class DataBean implements Serializable {
        private String type;
        private String id;

        public DataBean(String type, String id) {
            this.type = type;
            this.id = id;
        }

        public DataBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
