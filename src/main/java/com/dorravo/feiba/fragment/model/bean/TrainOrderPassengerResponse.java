/*
 * Carries one passenger's data within a train order: identity and contact details, ticket price
 * and seat, the replacement ticket after a change, per-passenger insurance, and cost attribution
 * fields. Every field is a String or a list with a plain getter and setter, and nothing is
 * validated or converted, so codes, prices and times are read as text and parsed by whoever uses
 * them. The change-prefixed fields mirror the original ticket fields but are independent of them;
 * nothing here fills one group from the other.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares Serializable directly; with no explicit serialVersionUID field, the runtime derives the
 * identifier from the class structure, so adding, removing or retyping members changes the value
 * used to match serialized data.
 */
public class TrainOrderPassengerResponse extends BaseBean implements Serializable{

	/**乘车人ID*/
	private String orderPassengerId;
	
	/**乘车人姓名*/
	private String name;
	
	/**乘车人生日*/
	private String birthday;
	
	/**乘车人手机号*/
	private String phone;
	
	/**证件类型*/
	private String idcardType;
	
	/**证件号*/
	private String idcardCode;
	
	/**性别*/
	private String sex;
	
	/**乘客类型  1.成人  2.儿童*/
	private String passengerType;
	
	/**票价*/
	private String orderPrice;
	
	/**保险单价*/
	private String unitPrice;
	
	/**能否改签  0.支持 1.不支持*/
	private String isChange;
	
	/**改签后的票价*/
	private String changeOrderPrice;
	
	/**改签后保险单价*/
	private String changeUnitPrice;
	
	/**改签后的车厢号*/
	private String changeCarriageNumber;
	
	/**改签后的座位号*/
	private String changeSeatNumber;
	
	/**改签后的座位类型*/
	private String changeSeatType;
	
	/**改签后的时间*/
	private String changeTime;
	
	/**改签后列车号*/
	private String changeTrainNumber;
	
	/**改签后出发站*/
	private String changeFromStation;
	
	/**改签后出发时间*/
	private String changeFromTime;
	
	/**改签后到达站*/
	private String changeToStation;
	
	/**改签描述*/
	private String changeDepict;
	
	/**状态 */
	private String status;
	
	/** 是否退票或者改签中  0 非退或改签中 1 退或改签中*/
	private String isRefundOrChange;

	/** 单独购买保险信息 */
	private List<TrainInsurance> orderInsDatas;

	/**
	 * 车厢号
	 */
	private String carriageNumber;
	
	/**
	 * 铁路总订单号
	 */
	private String railwayOrderNumber;
	
	/**
	 * Seat of the original ticket; after a change the new seat is held separately in
	 * changeSeatNumber, and nothing in the class alters this value.
	 */
	private String seatNumber;
	
	/**
	 * Seat class of the original ticket, paired with changeSeatType for the replacement ticket.
	 */
	private String seatType;

	/**
	 * 归属费用
	 */
	private String attributionFee;
	/**
	 * 部门 
	 */
	private String departmentName;
	/**
	 * 成本中心
	 */
	private String costCenterName;
	/**
	 * 个人ID
	 */
	private String userId;
	/**
	 * 备注
	 */
	private String desc;

	/**
	 * 归属部门 
	 */
	private String costAttributionDepartmentName;
	/**
	 * 归属成本中心
	 */
	private String costAttributionCostCenterName;
	
	

	/**
	 * Independent of departmentName; the two can differ, and nothing here copies one into the
	 * other.
	 */
	public String getCostAttributionDepartmentName() {
		return costAttributionDepartmentName;
	}

	public void setCostAttributionDepartmentName(
			String costAttributionDepartmentName) {
		this.costAttributionDepartmentName = costAttributionDepartmentName;
	}

	public String getCostAttributionCostCenterName() {
		return costAttributionCostCenterName;
	}

	public void setCostAttributionCostCenterName(
			String costAttributionCostCenterName) {
		this.costAttributionCostCenterName = costAttributionCostCenterName;
	}

	/**
	 * An amount held as text; nothing is parsed here, so a malformed value only surfaces when the
	 * caller converts it.
	 */
	public String getAttributionFee() {
		return attributionFee;
	}

	public void setAttributionFee(String attributionFee) {
		this.attributionFee = attributionFee;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getCostCenterName() {
		return costCenterName;
	}

	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Returns the stored list reference, or null when none was set; callers that iterate it should
	 * check for null first.
	 */
	public List<TrainInsurance> getOrderInsDatas() {
		return orderInsDatas;
	}

	/**
	 * The flag is a string, so compare it with equals against the codes listed on the field.
	 */
	public String getIsRefundOrChange() {
		return isRefundOrChange;
	}

	public void setIsRefundOrChange(String isRefundOrChange) {
		this.isRefundOrChange = isRefundOrChange;
	}

	public void setOrderInsDatas(List<TrainInsurance> orderInsDatas) {
		this.orderInsDatas = orderInsDatas;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Passenger type code as text; it needs an equals comparison, and an unset value reads as
	 * null.
	 */
	public String getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIdcardType() {
		return idcardType;
	}

	public void setIdcardType(String idcardType) {
		this.idcardType = idcardType;
	}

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

	public String getCarriageNumber() {
		return carriageNumber;
	}

	public void setCarriageNumber(String carriageNumber) {
		this.carriageNumber = carriageNumber;
	}

	public String getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

	public String getSeatType() {
		return seatType;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}

	/**
	 * Returned exactly as stored, in full; no masking or formatting is applied here.
	 */
	public String getIdcardCode() {
		return idcardCode;
	}

	public void setIdcardCode(String idcardCode) {
		this.idcardCode = idcardCode;
	}

	public String getRailwayOrderNumber() {
		return railwayOrderNumber;
	}

	public void setRailwayOrderNumber(String railwayOrderNumber) {
		this.railwayOrderNumber = railwayOrderNumber;
	}

	/**
	 * Fare of the original ticket; the fare after a change is the separate changeOrderPrice, and
	 * neither is computed from the other.
	 */
	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * Read the code with equals; the change fields below can hold values whatever this flag says,
	 * since nothing ties them together.
	 */
	public String getIsChange() {
		return isChange;
	}

	public void setIsChange(String isChange) {
		this.isChange = isChange;
	}

	public String getChangeOrderPrice() {
		return changeOrderPrice;
	}

	public void setChangeOrderPrice(String changeOrderPrice) {
		this.changeOrderPrice = changeOrderPrice;
	}

	public String getChangeUnitPrice() {
		return changeUnitPrice;
	}

	public void setChangeUnitPrice(String changeUnitPrice) {
		this.changeUnitPrice = changeUnitPrice;
	}

	public String getChangeCarriageNumber() {
		return changeCarriageNumber;
	}

	public void setChangeCarriageNumber(String changeCarriageNumber) {
		this.changeCarriageNumber = changeCarriageNumber;
	}

	public String getChangeSeatNumber() {
		return changeSeatNumber;
	}

	public void setChangeSeatNumber(String changeSeatNumber) {
		this.changeSeatNumber = changeSeatNumber;
	}

	public String getChangeSeatType() {
		return changeSeatType;
	}

	public void setChangeSeatType(String changeSeatType) {
		this.changeSeatType = changeSeatType;
	}

	/**
	 * changeTime and changeFromTime are distinct fields with separate accessors, and this class
	 * sets neither from the other.
	 */
	public String getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}

	public String getChangeTrainNumber() {
		return changeTrainNumber;
	}

	public void setChangeTrainNumber(String changeTrainNumber) {
		this.changeTrainNumber = changeTrainNumber;
	}

	public String getChangeFromStation() {
		return changeFromStation;
	}

	public void setChangeFromStation(String changeFromStation) {
		this.changeFromStation = changeFromStation;
	}

	public String getChangeFromTime() {
		return changeFromTime;
	}

	public void setChangeFromTime(String changeFromTime) {
		this.changeFromTime = changeFromTime;
	}

	public String getChangeToStation() {
		return changeToStation;
	}

	public void setChangeToStation(String changeToStation) {
		this.changeToStation = changeToStation;
	}

	/**
	 * Free-text description of the change, returned unchanged.
	 */
	public String getChangeDepict() {
		return changeDepict;
	}

	public void setChangeDepict(String changeDepict) {
		this.changeDepict = changeDepict;
	}

}
