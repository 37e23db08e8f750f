/*
 * Holds a travel approval's name, departure, destination, start and end times and purpose as
 * strings, with plain accessors and no checks. It has the same travel fields as
 * TravelApprovalListResponse but no approvalId.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 提交查看审批单 返回响应bean
 */
public class TravelApprovalInfoBean extends BaseBean {
	
	private String travelName;

	private String travelDestination;
	
	private String travelDeparture;

	private String travelEndTime;

	private String travelStartTime;
	
	private String travelPurpose;

	public String getTravelPurpose() {
		return travelPurpose;
	}

	public void setTravelPurpose(String travelPurpose) {
		this.travelPurpose = travelPurpose;
	}

	/**
	 * Start and end times are separate strings; nothing here parses either one or checks that the
	 * start comes before the end.
	 */
	public String getTravelStartTime() {
		return travelStartTime;
	}

	public void setTravelStartTime(String travelStartTime) {
		this.travelStartTime = travelStartTime;
	}

	public String getTravelEndTime() {
		return travelEndTime;
	}

	public void setTravelEndTime(String travelEndTime) {
		this.travelEndTime = travelEndTime;
	}

	public String getTravelDeparture() {
		return travelDeparture;
	}

	public void setTravelDeparture(String travelDeparture) {
		this.travelDeparture = travelDeparture;
	}

	public String getTravelDestination() {
		return travelDestination;
	}

	public void setTravelDestination(String travelDestination) {
		this.travelDestination = travelDestination;
	}

	public String getTravelName() {
		return travelName;
	}

	public void setTravelName(String travelName) {
		this.travelName = travelName;
	}

}
