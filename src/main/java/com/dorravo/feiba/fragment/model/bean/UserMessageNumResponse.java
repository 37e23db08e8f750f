/*
 * Holds three int counters with plain accessors.
 */
package com.dorravo.feiba.fragment.model.bean;

public class UserMessageNumResponse extends BaseBean {

	/**
	 *系统通知的消息数量
	 */
	private int sysNum;
	
	/**
	 * 订单未读
	 */
	private int orderNum ;
	
	/**
	 * Like sysNum and orderNum, this is a primitive int, so it reads 0 rather than null before any
	 * setter runs, and a caller cannot tell an unset value from a real zero.
	 */
	private int auditNum;

	public int getSysNum() {
		return sysNum;
	}

	public void setSysNum(int sysNum) {
		this.sysNum = sysNum;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getAuditNum() {
		return auditNum;
	}

	public void setAuditNum(int auditNum) {
		this.auditNum = auditNum;
	}
}
