/*
 * Groups the insurance type, departure time and channel id as strings with plain accessors;
 * UserbookInfoRequest embeds one of these.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
	 * 获取旅行险种 params
	 */
public class TripInsuranceListParams extends BaseBean{

	private String insuranceType;

	private String departureTime;

	private String channelId;

	public String getInsuranceType() {
		return insuranceType;
	}

	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}

	/**
	 * The departure time is stored as text with no format check.
	 */
	public String getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
