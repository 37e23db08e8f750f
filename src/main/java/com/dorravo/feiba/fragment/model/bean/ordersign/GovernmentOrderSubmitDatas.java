/*
 * Describes one government order decision, with estimated and actual fees and a serial number.
 * Instances arrive as a list inside OrderFlightResponse, with plain accessors.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

//政府订单信息
public class GovernmentOrderSubmitDatas extends BaseBean{

	/**
	 * 政府是否允许发单（0：允许；1：拒绝）
	 */
	private String governmentOrderStatus;

	/**
	 * 预估费用
	 */
	private String estimatPrice;

	/**
	 * 实际费用
	 */
	private String actualPrice;

	/**
	 * 流水号
	 */
	private String serialNumber;

	public String getGovernmentOrderStatus() {
		return governmentOrderStatus;
	}

	public void setGovernmentOrderStatus(String governmentOrderStatus) {
		this.governmentOrderStatus = governmentOrderStatus;
	}

	public String getEstimatPrice() {
		return estimatPrice;
	}

	public void setEstimatPrice(String estimatPrice) {
		this.estimatPrice = estimatPrice;
	}

	public String getActualPrice() {
		return actualPrice;
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
