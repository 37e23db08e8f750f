/*
 * Builds a feedback submission from six strings passed once to the constructor; after that,
 * setters can replace any single field. It extends BaseBean and adds no logic of its own.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 意见反馈（POST /sys/feedback）。
 */
public class FeedBackPostString extends BaseBean {

    private String corpName; //公司名称
    /**
     * Type and text are held together in this one string, so the caller joins them before
     * construction.
     */
    private String content; //反馈内容（类型：内容）
    private String email; //邮箱
    private String userName; //用户姓名
    private String phone; //手机号
    private String clientType; //客户端类型 1=Android

    /**
     * All six parameters are strings in a fixed order, so passing email and userName swapped still
     * compiles. Keep the order corpName, content, email, userName, phone, clientType.
     */
    public FeedBackPostString(String corpName, String content, String email, String userName, String phone, String clientType) {
        this.corpName = corpName;
        this.content = content;
        this.email = email;
        this.userName = userName;
        this.phone = phone;
        this.clientType = clientType;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
