/*
 * Holds one response of company booking data: the logged-in user, contact numbers, flight VIP
 * codes, cost centers, departments, a default SMS recipient, approvers, policy reasons and
 * insurance products. Each field is read and written only through a plain getter and setter. The
 * setters do not validate, copy or supply defaults, so an unset field stays null and a getter
 * returns the same list instance the setter received.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;

import java.util.List;

//公司信息（成本中心、部门级别）
public class UserbookInfoResponse  extends BaseBean{
	/**
	 * No field is initialized, so callers must null-check each one, and each list in particular,
	 * before reading or iterating it.
	 */
	private LoginUserString loginData;
	private List<TmcTelResponse> telDatas;
	/**
	 * Elements share a serialNumber field with VipCodeRequest, but nothing in this class links a
	 * response entry to a request.
	 */
	private List<VipCodeResponse>  flightVipCodeData;

	//<!-- 成本中心 部门信息-->
	private List<CostCenter> costCenters;
	private List<DepartmentBean> departments;

	//下单短信默认的发送人员
	private String orderSmsDefaultPerson;
	//审批决策人
	private List<SelectApprovalResponse> auditingPersonDatas;
	//差标原因
	private List<Resons> corpPolicyReasonDatas;
	//保险产品
	private List<InsurLists> insurances;


	public LoginUserString getLoginData() {
		return loginData;
	}

	public void setLoginData(LoginUserString loginData) {
		this.loginData = loginData;
	}

	public List<TmcTelResponse> getTelDatas() {
		return telDatas;
	}

	public void setTelDatas(List<TmcTelResponse> telDatas) {
		this.telDatas = telDatas;
	}

	public List<VipCodeResponse> getFlightVipCodeData() {
		return flightVipCodeData;
	}

	public void setFlightVipCodeData(List<VipCodeResponse> flightVipCodeData) {
		this.flightVipCodeData = flightVipCodeData;
	}

	public List<CostCenter> getCostCenters() {
		return costCenters;
	}

	public void setCostCenters(List<CostCenter> costCenters) {
		this.costCenters = costCenters;
	}

	public List<DepartmentBean> getDepartments() {
		return departments;
	}

	public void setDepartments(List<DepartmentBean> departments) {
		this.departments = departments;
	}

	public String getOrderSmsDefaultPerson() {
		return orderSmsDefaultPerson;
	}

	public void setOrderSmsDefaultPerson(String orderSmsDefaultPerson) {
		this.orderSmsDefaultPerson = orderSmsDefaultPerson;
	}

	public List<SelectApprovalResponse> getAuditingPersonDatas() {
		return auditingPersonDatas;
	}

	public void setAuditingPersonDatas(List<SelectApprovalResponse> auditingPersonDatas) {
		this.auditingPersonDatas = auditingPersonDatas;
	}

	public List<Resons> getCorpPolicyReasonDatas() {
		return corpPolicyReasonDatas;
	}

	public void setCorpPolicyReasonDatas(List<Resons> corpPolicyReasonDatas) {
		this.corpPolicyReasonDatas = corpPolicyReasonDatas;
	}

	public List<InsurLists> getInsurances() {
		return insurances;
	}

	public void setInsurances(List<InsurLists> insurances) {
		this.insurances = insurances;
	}
}
