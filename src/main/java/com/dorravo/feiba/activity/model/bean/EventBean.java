/*
 * One banner entry: its event id, advertisement type, image address and the page address it opens,
 * each as a plain string.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 活动广告
 */
public class EventBean extends BaseBean {
    private String eventId;
    private String advertisementType;
    /**
     * Image to display for the banner.
     */
    private String imgUrl;
    /**
     * Address the banner leads to when tapped.
     */
    private String eventUrl;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }
}
