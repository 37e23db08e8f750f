/*
 * Wraps a list of DataBean entries, each holding a title, content text and an int imgAddress.
 * Entries can be built with or without title and content.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本地图片列表
 */
public class WomanRespone extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一张图片
     */
    public static class DataBean implements Serializable {
        private String title;
        private String content;
        /**
         * imgAddress is a primitive int, so it reads 0 until set, and neither constructor assigns
         * it.
         */
        private int imgAddress;

        public DataBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        /**
         * Leaves title and content null; set them through the setters.
         */
        public DataBean() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getImgAddress() {
            return imgAddress;
        }

        public void setImgAddress(int imgAddress) {
            this.imgAddress = imgAddress;
        }
    }
}
