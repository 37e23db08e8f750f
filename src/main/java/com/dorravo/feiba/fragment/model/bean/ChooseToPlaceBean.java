/*
 * Holds one place suggestion, a name and an address, set through the constructor and changeable
 * afterwards.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 地点输入提示项（高德 Inputtips 结果的名称和地址）。
 */
public class ChooseToPlaceBean {

    private String name; //地点名称
    private String address; //地址

    /**
     * There is no no-argument constructor, so both values must be given at creation, and either
     * may be null.
     */
    public ChooseToPlaceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
