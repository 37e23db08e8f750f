/*
 * One entry in a train ticket's status history: a time and a message, both plain Strings that are
 * stored and returned unchanged.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 火车票状态日志
 */
public class TicketStatusLog extends BaseBean {
    private String logTime;
    private String logInfo;

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }
}
