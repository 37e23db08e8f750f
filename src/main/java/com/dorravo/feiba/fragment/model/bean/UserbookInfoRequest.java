/*
 * Combines a list of VipCodeRequest entries and one TripInsuranceListParams object into a single
 * request object; each part is set and read separately through plain accessors.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 预订信息 params：大客户编码查询与保险列表
 */
public class UserbookInfoRequest extends BaseBean {

	private List<VipCodeRequest> corpVipSearchParams;
	/**
	 * A single nested object that stays null unless setTripInsuranceListParams is called.
	 */
	private TripInsuranceListParams tripInsuranceListParams;

	public List<VipCodeRequest> getCorpVipSearchParams() {
		return corpVipSearchParams;
	}

	public void setCorpVipSearchParams(List<VipCodeRequest> corpVipSearchParams) {
		this.corpVipSearchParams = corpVipSearchParams;
	}

	public TripInsuranceListParams getTripInsuranceListParams() {
		return tripInsuranceListParams;
	}

	public void setTripInsuranceListParams(TripInsuranceListParams tripInsuranceListParams) {
		this.tripInsuranceListParams = tripInsuranceListParams;
	}
}
