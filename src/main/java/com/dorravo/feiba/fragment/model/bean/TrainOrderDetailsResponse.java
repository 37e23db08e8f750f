/*
 * Holds the details of one train order as string fields plus nested objects and lists for
 * insurance, passengers, policies and a change record, with one getter and setter per field and no
 * other logic. Values are stored and returned unchanged, with no validation, parsing or
 * conversion. Amounts, times, flags and codes all stay as text, so any arithmetic, date parsing or
 * flag test is done by the caller. A field that was never set reads back as null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * Adds only fields and plain accessors on top of BaseBean, so storing and returning values is the
 * only behaviour defined here.
 */
public class TrainOrderDetailsResponse extends BaseBean {
	/**
	 * Java serialization compares this identifier when it reads a stream, so changing it makes
	 * data written under the old value fail to load.
	 */
	public static final long serialVersionUID = 6170555321490113440L;
	
	/**订单ID*/
	private String orderId;
	/**订单号*/
	private String orderNumber;
	/**乘车人*/
	private String corpUserName;
	/**创建时间*/
	private String createTime;
	/**联系人手机号*/
	private String contactPhone;
	/**联系人*/
	private String contactName;
	/**差额*/
	private String difference;
	/**退票/改签 0 退票/改签中  1 退票/改签成功 2 退票/改签失败*/
	private String isRefundChange;
	/**收取服务费*/
	private String serviceFee;
	/**合计实付金额*/
	private String actualPay;
	/**是否支持信用卡*/
	private String isSupportCard;
	/**成本中心*/
	private String costCenterName;
	/**成本归属类型*/
	private String costType;
	/**失败原因*/
	private String failReason;
	/**订单总价*/
	private String orderPay;
	/**改签费用*/
	private String closingCost;
	/**支付方式*/
	private String orderPayType;
	/**出发城市*/
	private String fromCity;
	/**出发城市三字码*/
	private String fromCityCode;
	/**出发站*/
	private String fromStation;
	/**出发时间 yyyy-MM-dd HH:mm:ss**/
	private String fromTime;
	/**到达城市*/
	private String toCity;
	/** 到达城市三字码*/
	private String toCityCode;
	/**
	 * 到达站
	 */
	private String toStation;
	/**
	 * 到达时间 yyyy-MM-dd HH:mm:ss
	 */
	private String toTime;
	/**
	 * 订单状态
	 */
	private String orderStatus;
	/**
	 * 车次
	 */
	private String trainNumber;
	/**
	 * 耗时
	 */
	private String costTime;
	/**
	 * 铁路单号
	 */
	private String railwayOrderNumber;
	/**
	 * 是否因私
	 */
	private String isPrivate;
	/**
	 * 所选保险 
	 */
	private List<TrainInsurance> orderInsDatas;
    
	/**
	 * A single nested object rather than a list, so it stays null unless its setter is called;
	 * callers must check it before reading its contents.
	 */
	private TrainOrderChangeData trainOrderChangeData;
	/**
	 * 乘车人
	 */
	private List<TrainOrderPassengerResponse> passengerList;
	/**
	 * Set separately from corpUserName, and nothing here keeps the id and the name consistent with
	 * each other.
	 */
	private String corpId;
	private String corpUserId;
	private List<Policys> policys;
	/**
	 * 审批单ID
	 */
	private String approvalId;
	
	/**
	 * Returned as text, so a test must compare strings with equals against the expected code
	 * rather than treat the value as a boolean; null means it was never set.
	 */
	public String getIsSupportCard() {
		return isSupportCard;
	}

	public void setIsSupportCard(String isSupportCard) {
		this.isSupportCard = isSupportCard;
	}

	public TrainOrderChangeData getTrainOrderChangeData() {
		return trainOrderChangeData;
	}

	public void setTrainOrderChangeData(TrainOrderChangeData trainOrderChangeData) {
		this.trainOrderChangeData = trainOrderChangeData;
	}

	public String getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}

	public String getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}

	public List<Policys> getPolicys() {
		return policys;
	}

	/**
	 * Stores the caller's list itself, without copying, so later changes to that list show through
	 * getPolicys; passing null clears it.
	 */
	public void setPolicys(List<Policys> policys) {
		this.policys = policys;
	}
	
	public String getDifference() {
		return difference;
	}

	public void setDifference(String difference) {
		this.difference = difference;
	}

	public List<TrainInsurance> getOrderInsDatas() {
		return orderInsDatas;
	}

	/**
	 * Keeps the passed list reference, as setPolicys does, rather than a copy.
	 */
	public void setOrderInsDatas(List<TrainInsurance> orderInsDatas) {
		this.orderInsDatas = orderInsDatas;
	}

	public String getCorpId() {
		return corpId;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getCorpUserId() {
		return corpUserId;
	}

	public void setCorpUserId(String corpUserId) {
		this.corpUserId = corpUserId;
	}

	public String getCorpUserName() {
		return corpUserName;
	}

	public void setCorpUserName(String corpUserName) {
		this.corpUserName = corpUserName;
	}
	
	/**
	 * The status codes listed on the field are strings, so comparisons need equals, for example
	 * "2".equals(getIsRefundChange()); == on strings compares references and can miss equal
	 * values.
	 */
	public String getIsRefundChange() {
		return isRefundChange;
	}

	public void setIsRefundChange(String isRefundChange) {
		this.isRefundChange = isRefundChange;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
	
	/**
	 * payLimitTime is declared further down the class; Java lets a method use a field declared
	 * after it, so moving that declaration changes nothing.
	 */
	public String getPayLimitTime() {
		return payLimitTime;
	}

	public void setPayLimitTime(String payLimitTime) {
		this.payLimitTime = payLimitTime;
	}

	/**
	 * Declared among the methods rather than with the other fields; placement has no effect, and
	 * their accessors sit near the end of the class.
	 */
	private String departmentName;
	private String departmentId;
	
	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getFromCityCode() {
		return fromCityCode;
	}

	public void setFromCityCode(String fromCityCode) {
		this.fromCityCode = fromCityCode;
	}

	public String getFromStation() {
		return fromStation;
	}

	public void setFromStation(String fromStation) {
		this.fromStation = fromStation;
	}

	public String getToCityCode() {
		return toCityCode;
	}

	public void setToCityCode(String toCityCode) {
		this.toCityCode = toCityCode;
	}

	public String getToStation() {
		return toStation;
	}

	public void setToStation(String toStation) {
		this.toStation = toStation;
	}

	public String getRailwayOrderNumber() {
		return railwayOrderNumber;
	}

	public void setRailwayOrderNumber(String railwayOrderNumber) {
		this.railwayOrderNumber = railwayOrderNumber;
	}

	/**
	 * 支付时限
	 */
	private String payLimitTime;

	public String getCostTime() {
		return costTime;
	}

	public void setCostTime(String costTime) {
		this.costTime = costTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public String getToCity() {
		return toCity;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public String getTrainNumber() {
		return trainNumber;
	}

	public void setTrainNumber(String trainNumber) {
		this.trainNumber = trainNumber;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	/**
	 * Returned as the raw string; it is not derived here from orderPay, serviceFee or difference,
	 * so the class guarantees no sum relation among them.
	 */
	public String getActualPay() {
		return actualPay;
	}

	public void setActualPay(String actualPay) {
		this.actualPay = actualPay;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getToTime() {
		return toTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getCostCenterName() {
		return costCenterName;
	}

	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}

	public String getOrderPay() {
		return orderPay;
	}

	public void setOrderPay(String orderPay) {
		this.orderPay = orderPay;
	}

	public String getClosingCost() {
		return closingCost;
	}

	public void setClosingCost(String closingCost) {
		this.closingCost = closingCost;
	}

	public String getOrderPayType() {
		return orderPayType;
	}

	public void setOrderPayType(String orderPayType) {
		this.orderPayType = orderPayType;
	}

	public List<TrainOrderPassengerResponse> getPassengerList() {
		return passengerList;
	}

	/**
	 * Keeps the passed list itself; each element carries its own prices, seats and change details,
	 * separate from the order-level fields in this class.
	 */
	public void setPassengerList(List<TrainOrderPassengerResponse> passengerList) {
		this.passengerList = passengerList;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getCostType() {
		return costType;
	}

	public void setCostType(String costType) {
		this.costType = costType;
	}


}
