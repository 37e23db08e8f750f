/*
 * Pairs one order passenger's id and name with that passenger's refund records and ticket status
 * log entries; it only stores and returns these values.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TrainOrderPassengerDetailBean extends BaseBean{
    
	private String orderPassengerId;
	private String name;
	/**
	 * 退票信息
	 */
	private List<TrainRefundDetailBean> refundDetails;
	/**
	 * 售票记录
	 */
	private List<TicketStatusLog> logs;
	
	public String getOrderPassengerId() {
		return orderPassengerId;
	}
	public void setOrderPassengerId(String orderPassengerId) {
		this.orderPassengerId = orderPassengerId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<TrainRefundDetailBean> getRefundDetails() {
		return refundDetails;
	}
	/**
	 * Stores the list reference as given, without copying; both list fields stay null until their
	 * setters run.
	 */
	public void setRefundDetails(List<TrainRefundDetailBean> refundDetails) {
		this.refundDetails = refundDetails;
	}
	public List<TicketStatusLog> getLogs() {
		return logs;
	}
	public void setLogs(List<TicketStatusLog> logs) {
		this.logs = logs;
	}

	
	
}
