/*
 * Models a response whose data is a list of records, each with id, name, phone, picture, level,
 * intro, timestamps, role id, tags, order count and an info link. The outer class extends
 * BaseResponse and adds only the data list. DataBean is a static nested holder with string fields
 * and a boolean head-bar flag. Name, level and the flag are set through the constructor, and every
 * other field stays null until its setter runs.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.base.BaseResponse;

import java.util.List;

public class ChoseDesignRespone extends BaseResponse {

    /**
     * data is null until setData is called, so callers iterating it should check it first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Static, so instances need no outer response object. Its only constructor takes name, level
     * and the head-bar flag, which leaves the other eleven string fields null.
     */
    public static class DataBean {
        /*  是否显示title*/
        private boolean IsShowHeadBar = false;
        private String integer_id;
        private String integer_name;
        private String integer_phone;
        private String integer_pic;
        //    设计师等级
        private String integer_level;
        //    简介
        private String integer_intro;
        private String add_at;
        private String update_at;
        private String delete_at;
        private String integer_role_id;
        //   标签
        private String integer_tags;
        private String order_count;
        private String integer_info_url;

        /**
         * The argument overwrites the false initializer on IsShowHeadBar. Because this is the only
         * constructor, the flag always ends up as the value passed in.
         */
        public DataBean(String integer_name, String integer_level, boolean isShowHeadBar) {
            this.integer_name = integer_name;
            this.integer_level = integer_level;
            this.IsShowHeadBar = isShowHeadBar;
        }

        public String getInteger_id() {
            return integer_id;
        }

        public void setInteger_id(String integer_id) {
            this.integer_id = integer_id;
        }

        public String getInteger_name() {
            return integer_name;
        }

        public void setInteger_name(String integer_name) {
            this.integer_name = integer_name;
        }

        public String getInteger_phone() {
            return integer_phone;
        }

        public void setInteger_phone(String integer_phone) {
            this.integer_phone = integer_phone;
        }

        public String getInteger_pic() {
            return integer_pic;
        }

        public void setInteger_pic(String integer_pic) {
            this.integer_pic = integer_pic;
        }

        public String getInteger_level() {
            return integer_level;
        }

        public void setInteger_level(String integer_level) {
            this.integer_level = integer_level;
        }

        public String getInteger_intro() {
            return integer_intro;
        }

        public void setInteger_intro(String integer_intro) {
            this.integer_intro = integer_intro;
        }

        /**
         * The timestamps add_at, update_at and delete_at are plain strings, and no date parsing or
         * ordering is applied.
         */
        public String getAdd_at() {
            return add_at;
        }

        public void setAdd_at(String add_at) {
            this.add_at = add_at;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getDelete_at() {
            return delete_at;
        }

        public void setDelete_at(String delete_at) {
            this.delete_at = delete_at;
        }

        public String getInteger_role_id() {
            return integer_role_id;
        }

        public void setInteger_role_id(String integer_role_id) {
            this.integer_role_id = integer_role_id;
        }

        public String getInteger_tags() {
            return integer_tags;
        }

        public void setInteger_tags(String integer_tags) {
            this.integer_tags = integer_tags;
        }

        /**
         * order_count is a string, so sorting by it compares text, where "10" comes before "9",
         * unless it is parsed first.
         */
        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getInteger_info_url() {
            return integer_info_url;
        }

        public void setInteger_info_url(String integer_info_url) {
            this.integer_info_url = integer_info_url;
        }
    }
}
