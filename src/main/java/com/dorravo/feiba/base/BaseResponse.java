/*
 * Plain status holder for server replies: an integer code and a message text, read and written
 * only through getters and setters.
 */
package com.dorravo.feiba.base;

/**
 * 接口通用返回：code 为 1 表示成功，msg 为提示信息
 */
public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
