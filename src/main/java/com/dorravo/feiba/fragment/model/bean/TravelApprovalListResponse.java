/*
 * Represents one travel approval entry: an approval id plus the same six travel fields as
 * TravelApprovalInfoBean, all strings, each with a plain getter and setter.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 差旅审批单
 */
public class TravelApprovalListResponse extends BaseBean {

	private String approvalId;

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
	 * The one field TravelApprovalInfoBean lacks; TrainOrderDetailsResponse also carries an
	 * approvalId string, though nothing in these classes links the two.
	 */
	public String getApprovalId() {
		return approvalId;
	}

	/**
	 * Any string, including null, is stored as given.
	 */
	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}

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
