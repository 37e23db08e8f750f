/*
 * Wraps a list of message entries. Each entry is built in one call through its constructor and is
 * only read after that.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表（旧示例）：MessageModel 在本地生成示例消息。
 */
public class MessageRespone extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条消息：是否未读、标题、内容、时间、图标地址
     */
    public static class DataBean implements Serializable {
        /**
         * unread is a primitive boolean, so unlike the String fields beside it, it can never be
         * null.
         */
        private boolean unread;
        private String title;
        private String content;
        private String time;
        private String icon;

        /**
         * Each DataBean keeps the five values given here for its whole life, because it has no
         * setters; the fields are not final, but nothing in the class changes them.
         */
        public DataBean(boolean unread, String title, String content, String time, String icon) {
            this.unread = unread;
            this.title = title;
            this.content = content;
            this.time = time;
            this.icon = icon;
        }

        public boolean isUnread() {
            return unread;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getIcon() {
            return icon;
        }
    }
}
