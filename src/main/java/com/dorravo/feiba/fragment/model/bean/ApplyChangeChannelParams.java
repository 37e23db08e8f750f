/*
 * Names a booking channel by code and id and can carry one nested parameter object for a single
 * channel kind. The class has plain getters and setters only.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 改签机票渠道信息（跨服/去哪儿改签的价格明细）。
 */
public class ApplyChangeChannelParams {

    private String channelCode; //渠道编码，如 qunar_flight
    private String channelId; //渠道id
    /**
     * Stored by reference, not copied, and null unless a caller sets it.
     */
    private QunarApplyChangeParams qunarApplyChangeParams; //去哪儿改签参数

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public QunarApplyChangeParams getQunarApplyChangeParams() {
        return qunarApplyChangeParams;
    }

    public void setQunarApplyChangeParams(QunarApplyChangeParams qunarApplyChangeParams) {
        this.qunarApplyChangeParams = qunarApplyChangeParams;
    }
}
