/*
 * Holds a server error reply as two Strings, code and message, with no interpretation of either.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 服务器的错误应答
 */
public class WrongBeanString extends BaseBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
