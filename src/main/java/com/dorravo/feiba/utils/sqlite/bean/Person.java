/*
 * Minimal mutable record of an int id and a name, with getters and setters only.
 */
package com.dorravo.feiba.utils.sqlite.bean;

/**
 * 人员
 */
public class Person {
    private int id;
    private String name;

    public Person() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
