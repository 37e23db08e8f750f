/*
 * Request body for reporting how long a user stayed on an event page, keyed by event id.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 活动页阅读时长上报参数
 */
public class EventUserParam extends BaseBean {
    private String eventId;
    /**
     * Whole seconds of reading time; it is 0 if never set.
     */
    private int readSeconds;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getReadSeconds() {
        return readSeconds;
    }

    public void setReadSeconds(int readSeconds) {
        this.readSeconds = readSeconds;
    }
}
