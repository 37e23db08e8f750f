/*
 * Wraps one list-item string; the one-argument constructor sets it, and the no-argument
 * constructor leaves it null until setName is called.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 选择列表中的一项文字
 */
public class SelectMessageBean extends BaseBean {
    private String name;

    public SelectMessageBean(String name) {
        this.name = name;
    }

    public SelectMessageBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
