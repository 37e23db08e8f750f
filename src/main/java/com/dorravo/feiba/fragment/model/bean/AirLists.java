/*
 * Holds one string id taken from a reply; it stays null if the reply lacks one.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 新增常旅客、新增配送地址后服务端返回的新记录id。
 */
public class AirLists {

    private String id; //新记录id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
