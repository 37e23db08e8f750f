/*
 * Carries the result of a hotel order: order id and number, total price, result code and message,
 * and last cancel time. Payment data comes in two forms, a raw payParams string and a structured
 * WXAppReqParam. All accessors are plain and unvalidated.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

public class HotelOrderResponse  extends BaseBean{

	private String orderId;
	private String orderNumber;
	private String payParams;
	private String totalPrice;
	/**
	 * The class gives resultCode values no meaning, so callers decide which codes count as
	 * success.
	 */
	private String resultCode;
	private String resultMessage;
	/**
	 * The last cancel time is raw text that is never parsed here, so its format is whatever the
	 * sender used.
	 */
	private String lastCancelTime;

	/**
	 * param and payParams are independent fields, and setting one does not fill the other.
	 */
	private WXAppReqParam param;

	public WXAppReqParam getParam() {
		return param;
	}

	public void setParam(WXAppReqParam param) {
		this.param = param;
	}

	public String getPayParams() {
		return payParams;
	}

	public void setPayParams(String payParams) {
		this.payParams = payParams;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getLastCancelTime() {
		return lastCancelTime;
	}

	public void setLastCancelTime(String lastCancelTime) {
		this.lastCancelTime = lastCancelTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
