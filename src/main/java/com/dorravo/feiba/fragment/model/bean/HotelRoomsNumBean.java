/*
 * Holds one room-count option as a String num, one entry per choice in a list.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 房间数选项
 */
public class HotelRoomsNumBean extends BaseBean {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
