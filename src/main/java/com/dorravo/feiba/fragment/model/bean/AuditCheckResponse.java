/*
 * Carries the outcome of a seat and price check: whether seats remain, whether the price moved,
 * the current and returned prices, an error message and two lists of Policys entries. Fields are
 * plain strings and lists with getters and setters, so callers read the flags as text and check
 * the lists for null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class AuditCheckResponse extends BaseBean {
	
	/**
	 * The flags are strings, so "1".equals(isHasSeat) is the null-safe test; an unset flag is
	 * null, not "0".
	 */
	private String isHasSeat;//该盒子是否有座位 1有0无
	
	private String isPriceFloat;//盒子是否有价格变动 1有0无
	
	private String ticketPrice;//该盒子的票价
	
	private String returnTicketPrice;//返回工作台的盒子票价
	
	private String message;//失败时返回的错误信息
	
	/**
	 * Null until set; the getters return these lists themselves, not copies.
	 */
	private List<Policys> policyOvers;//剩余可预定时间为负数的政策

	private List<Policys> returnPolicyOvers;//返回工作台剩余可预定时间为负数的政策
		
	
	public String getIsHasSeat() {
		return isHasSeat;
	}

	public void setIsHasSeat(String isHasSeat) {
		this.isHasSeat = isHasSeat;
	}

	public String getIsPriceFloat() {
		return isPriceFloat;
	}

	public void setIsPriceFloat(String isPriceFloat) {
		this.isPriceFloat = isPriceFloat;
	}

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public String getReturnTicketPrice() {
		return returnTicketPrice;
	}

	public void setReturnTicketPrice(String returnTicketPrice) {
		this.returnTicketPrice = returnTicketPrice;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Policys> getPolicyOvers() {
		return policyOvers;
	}

	public void setPolicyOvers(List<Policys> policyOvers) {
		this.policyOvers = policyOvers;
	}

	public List<Policys> getReturnPolicyOvers() {
		return returnPolicyOvers;
	}

	public void setReturnPolicyOvers(List<Policys> returnPolicyOvers) {
		this.returnPolicyOvers = returnPolicyOvers;
	}

}
