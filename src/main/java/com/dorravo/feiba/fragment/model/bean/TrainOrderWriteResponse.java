/*
 * Holds the outcome of creating a train order: a result code, the order numbers, payment
 * parameters, the amount paid and the payment time limit, plus a WXAppReqParam object. Fields are
 * set and read through plain accessors with no logic.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.fragment.model.bean.ordersign.WXAppReqParam;

import java.util.List;

public class TrainOrderWriteResponse extends BaseBean {
	private static final long serialVersionUID = 8520974562573802905L;
	/**
	 * 响应结果 创建订单成功：success 给外部铁路渠道充值余额不足：InsufficientBalance 铁路订单校验各环节铁路方返回了错误信息
	 * ：railwayError 创建订单或增加乘车人或增加保险时内部发生错误：internalError
	 */
	private String result;
	/**
	 * 订单号
	 */
	private List<String> orderNumber;
	/**
	 * 支付参数
	 */
	private String payParams;
	/**
	 * 订单支付实付款
	 */
	private String payPrice;
	/**
	 * 订单支付时限
	 */
	private String payTimeLimit;

	/** 微信WXAppReqParam 动态生成sign参数字段*/
	private WXAppReqParam param;
	public WXAppReqParam getParam() {
		return param;
	}

	public void setParam(WXAppReqParam param) {
		this.param = param;
	}

	/**
	 * Result codes are strings; test them with equals against the values listed on the field.
	 */
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * A list of strings rather than a single value; it is null if never set.
	 */
	public List<String> getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(List<String> orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getPayParams() {
		return payParams;
	}

	public void setPayParams(String payParams) {
		this.payParams = payParams;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayTimeLimit() {
		return payTimeLimit;
	}

	public void setPayTimeLimit(String payTimeLimit) {
		this.payTimeLimit = payTimeLimit;
	}

}
