/*
 * Describes one promotional popup: the event id, the page to open and the image to show.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 启动页/首页活动弹窗（/event/banner/app 列表项）。
 */
public class BannerEventResponse {

    private String eventId; //活动id
    /**
     * Both URLs are plain strings with no format checks; a null means that part was not supplied.
     */
    private String eventUrl; //活动页地址
    private String imgUrl; //弹窗图片

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
