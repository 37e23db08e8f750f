/*
 * Carries the event id for a banner click report, along with the common request fields inherited
 * from BaseBean.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 广告点击上报（POST /event/banner/click/{eventId}）。
 */
public class BannerClickResponse extends BaseBean {

    private String eventId; //活动id

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
