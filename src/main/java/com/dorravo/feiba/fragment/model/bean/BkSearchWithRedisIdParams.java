/*
 * Wraps the quote tag that is sent back unchanged for a booking check, adding only that field to
 * the inherited common request fields.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 去哪儿 BK 校验参数：随舱位价格(AirDetailsPagerResponse)下发，预订时原样提交到 /qunar/flight/bk。
 */
public class BkSearchWithRedisIdParams extends BaseBean {

    private String tag; //舱位报价标识（缓存id）

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
