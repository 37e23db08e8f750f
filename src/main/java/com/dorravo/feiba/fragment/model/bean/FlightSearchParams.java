/*
 * Carries the query for the seats of one flight on one sales channel. It holds the flight and
 * channel ids, a cabin class filter, the origin and destination city codes and a private-trip
 * flag. Every value is a plain string that is stored and returned unchanged.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 按渠道查询航班舱位（/v2/flight/all/ticket/seat/info/byChannelId）。
 */
public class FlightSearchParams extends BaseBean {

    private String flightId; //航班id
    private String channelId; //渠道id
    private String seatClassType; //舱等，-1=全部
    private String from; //出发城市三字码
    private String to; //到达城市三字码
    /**
     * Only "1" has a meaning stated here; the class does no checking, so any other text, or null,
     * is stored as given.
     */
    private String isPrivate; //1=因私

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSeatClassType() {
        return seatClassType;
    }

    public void setSeatClassType(String seatClassType) {
        this.seatClassType = seatClassType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }
}
