/*
 * Holds one reimbursement detail line: dates, places, hotel stay, amount, cost center, department,
 * remark, image lists, files and order data. It has plain getters and setters and no checks. Every
 * scalar is a String, so parsing, formatting and range checks happen in the caller. Lists are kept
 * by reference: a setter stores the caller's list and a getter returns that same list, so a change
 * on either side shows on both. Unset fields stay null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddReimburseOrderListResponse extends BaseBean {
    private String detailId;
    private String approvalId;
    private String importType;
    /**
     * A list of image strings kept apart from invoiceImages and accessoryImages. Nothing here
     * fills it from them or keeps them in step.
     */
    private ArrayList<String> showImages;
    // 出发日期
    private String fromDate;
    //结束日期
    private String toDate;
    //房间号码
    private String roomNumber;
    //酒店名称
    private String hotelName;

    private String orderId;

    /**
     * Kept as text rather than a boolean, so callers compare string values; null means the field
     * was never set.
     */
    private String isIllegal;
    //发生时间
    private String occurrenceTime;
    //出发地
    private String departure;
    //目的地
    private String destination;
    //报销金额
    private String reimbursableAmount;
    //成本中心ID
    private String costCenterId;
    //成本中心名
    private String costCenterName;

    private String customer;
    //部门ID
    private String departmentId;
    //部门名称
    private String departmentName;
    //备注
    private String remark;
    //发票图片地址
    private ArrayList<String> invoiceImages;
    //附件图片地址
    private ArrayList<String> accessoryImages;

    private String occurrenceCity;

    /**
     * Transport type and its id are set separately, and nothing in this class keeps the two
     * consistent. The cost center and department pairs work the same way.
     */
    private String transportType;

    private String transportTypeId;

    private String createTime;

    private String detailType;

    private String carChannel;

    /**
     * A String rather than an int, so any ordering by it is by text unless the caller parses it.
     */
    private String index;

    /**
     * Holds java.io.File handles to local files, unlike the image lists, which hold strings.
     */
    private List<File> fileList;

    private String orderPayType;

    /**
     * Returns the stored list itself, so adding to the result changes this bean.
     */
    public ArrayList<String> getShowImages() {
        return showImages;
    }

    public void setShowImages(ArrayList<String> showImages) {
        this.showImages = showImages;
    }

    public List<File> getFileList() {
        return fileList;
    }

    /**
     * Stores the given list by reference; passing null clears it.
     */
    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getOccurrenceTime() {
        return occurrenceTime;
    }

    public void setOccurrenceTime(String occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getReimbursableAmount() {
        return reimbursableAmount;
    }

    public void setReimbursableAmount(String reimbursableAmount) {
        this.reimbursableAmount = reimbursableAmount;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getInvoiceImages() {
        return invoiceImages;
    }

    public void setInvoiceImages(ArrayList<String> invoiceImages) {
        this.invoiceImages = invoiceImages;
    }

    public ArrayList<String> getAccessoryImages() {
        return accessoryImages;
    }

    public void setAccessoryImages(ArrayList<String> accessoryImages) {
        this.accessoryImages = accessoryImages;
    }

    public String getOccurrenceCity() {
        return occurrenceCity;
    }

    public void setOccurrenceCity(String occurrenceCity) {
        this.occurrenceCity = occurrenceCity;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getIsIllegal() {
        return isIllegal;
    }

    public void setIsIllegal(String isIllegal) {
        this.isIllegal = isIllegal;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCarChannel() {
        return carChannel;
    }

    public void setCarChannel(String carChannel) {
        this.carChannel = carChannel;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getImportType() {
        return importType;
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTransportTypeId() {
        return transportTypeId;
    }

    public void setTransportTypeId(String transportTypeId) {
        this.transportTypeId = transportTypeId;
    }
}
