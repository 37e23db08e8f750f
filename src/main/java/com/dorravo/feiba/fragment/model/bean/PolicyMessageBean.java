/*
 * Pairs a name with a message as two mutable strings set together by the constructor; unlike its
 * neighbours it does not extend BaseBean and has no no-argument constructor.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 一位旅客及其违规说明（审批/订单详情里的违规人列表）
 */
public class PolicyMessageBean {
    private String name;
    private String message;

    public PolicyMessageBean(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
