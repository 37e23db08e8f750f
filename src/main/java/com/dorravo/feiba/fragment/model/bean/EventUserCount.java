/*
 * Holds one user count as text for an event entry; parse it before any arithmetic.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 活动用户数（首页活动入口）。
 */
public class EventUserCount {

    private String count; //数量

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
