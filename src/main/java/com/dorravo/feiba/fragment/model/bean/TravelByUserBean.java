/*
 * Holds a type string and a list of TravelInfoRequest entries under corpAuditingConfigDatas, with
 * plain accessors.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 判断 个人是否要审批 返回响应bean
 */
public class TravelByUserBean extends BaseBean {

	private String type;

	private List<TravelInfoRequest> corpAuditingConfigDatas;

	/**
	 * Returns the stored list, which is null until the setter runs; the list is not copied.
	 */
	public List<TravelInfoRequest> getCorpAuditingConfigDatas() {
		return corpAuditingConfigDatas;
	}

	public void setCorpAuditingConfigDatas(List<TravelInfoRequest> corpAuditingConfigDatas) {
		this.corpAuditingConfigDatas = corpAuditingConfigDatas;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
