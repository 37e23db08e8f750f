/*
 * Holds one system notice as plain strings: a title, a body, an undecoded parameter string and a
 * publish time.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 系统通知
 */
public class MessageCenterListResponse extends BaseBean {
    private String messageTitle;
    private String messageContent;
    /**
     * messageParams stays as raw text here; getting businessType or businessParam out of it needs
     * a separate JSON parse, and null must be handled first.
     */
    private String messageParams;//JSON：businessType、businessParam
    /**
     * publishTime is unparsed text.
     */
    private String publishTime;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageParams() {
        return messageParams;
    }

    public void setMessageParams(String messageParams) {
        this.messageParams = messageParams;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
