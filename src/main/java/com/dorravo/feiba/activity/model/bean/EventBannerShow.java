/*
 * Request body for reporting which banner events were shown; it carries only the list of event
 * ids.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.util.List;

/**
 * 活动广告展示上报参数
 */
public class EventBannerShow extends BaseBean {
    /**
     * Null until set; callers fill it with the ids of every banner that was displayed.
     */
    private List<String> eventIds;

    public List<String> getEventIds() {
        return eventIds;
    }

    public void setEventIds(List<String> eventIds) {
        this.eventIds = eventIds;
    }
}
