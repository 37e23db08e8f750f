/*
 * Holds one business-trip application as plain string and list fields, with four nested element
 * types for companions, transport legs, hotel stays and the approver chain. The outer object owns
 * the four lists by reference, and each list element is a separate nested instance with its own
 * getters and setters. Every class in the graph implements Serializable, so the whole application,
 * lists included, can go through Java serialization as long as the List implementations themselves
 * are serializable. No method checks or links fields: status codes, times and counts are stored as
 * text exactly as set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 出差申请单（详情 /corp/travel/approval/detail，也嵌在审批列表、行程和报销单里）。
 */
public class CorpTravelApprovalData implements Serializable {

    private String approvalId; //申请单id
    /**
     * Codes 3 to 5 repeat 0 to 2 for a modification round, so a check for "approved" has to accept
     * both "1" and "4" if edited applications count. Compare with "1".equals(approvalStatus) so
     * that a missing value gives false instead of a NullPointerException.
     */
    private String approvalStatus; //0审批中 1已同意 2已拒绝 3修改审批中 4修改已同意 5修改已拒绝 6已撤销
    /**
     * Covers only the signed-in user's own step, unlike approvalStatus, which covers the whole
     * application; each approver's own status sits on their row in auditingApprovalPersonDates.
     */
    private String auditingStatus; //当前登录人的审批状态，0=待审批
    private String userName; //申请人
    private String departmentId; //费用承担部门id
    private String departmentName; //费用承担部门
    /**
     * Decides which cost pair applies: with "1" read costCenterId and costCenterName, with "0"
     * read departmentId and departmentName. Nothing here clears the unused pair, so both may hold
     * values.
     */
    private String costType; //1=成本中心 0=部门
    private String costCenterId; //成本中心id
    private String costCenterName; //成本中心
    private String travelPurpose; //出差目的
    /**
     * Several places arrive as one comma-joined string, so "A,B" gives two entries after
     * split(","). The class never splits or trims, so callers handle spaces themselves, and an
     * empty string splits into one empty entry, not zero.
     */
    private String travelDeparture; //出发地，多个用逗号分隔
    private String travelDestination; //目的地，多个用逗号分隔
    /**
     * Epoch milliseconds kept as text. Parse with Long.parseLong before building a date; it throws
     * NumberFormatException for null, empty or non-digit text.
     */
    private String travelStartTime; //出差开始时间（毫秒）
    private String travelEndTime; //出差结束时间（毫秒）
    /**
     * Stored apart from travelStartTime and travelEndTime, and setting either time leaves this
     * count unchanged, so any edit that moves the dates must set the days too.
     */
    private String travelDays; //出差天数
    /**
     * Only "1" means a car is wanted; any other text, including null, reads as not needed when
     * tested with "1".equals(isNeedCar).
     */
    private String isNeedCar; //1=需要用车
    private String travelRemark; //备注
    private String createTime; //申请时间（毫秒）
    /**
     * Each list is null until set. The getters return this same reference, so a caller that adds
     * or removes entries changes this application directly.
     */
    private List<TravelPartners> travelPartners; //同行人
    private List<TravelVehicles> travelVehicles; //交通工具（行程）
    private List<TravelAccommodations> travelAccommodations; //住宿
    /**
     * Includes a row with auditingLevel "0" for the applicant, so counting approvers means
     * skipping that row; seq on each row holds the approval order.
     */
    private List<AuditingApprovalPersonDate> auditingApprovalPersonDates; //审批人及审批记录

    /**
     * 同行人
     */
    public static class TravelPartners implements Serializable {

        /**
         * Empty for an outside companion, so a null-or-empty check tells staff apart from
         * outsiders.
         */
        private String userId; //员工id（外部人员为空）
        private String passengerId; //常旅客id
        private String partnerName; //姓名
        private String userPhone; //手机号
        private String idcardType; //证件类型
        private String idcardCode; //证件号
        private String departmentName; //部门
        private String costCenterName; //成本中心

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPassengerId() {
            return passengerId;
        }

        public void setPassengerId(String passengerId) {
            this.passengerId = passengerId;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getIdcardType() {
            return idcardType;
        }

        public void setIdcardType(String idcardType) {
            this.idcardType = idcardType;
        }

        public String getIdcardCode() {
            return idcardCode;
        }

        public void setIdcardCode(String idcardCode) {
            this.idcardCode = idcardCode;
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
    }

    /**
     * 交通工具：vehicleType 1=飞机 2=火车；voyage 1=单程 2=往返
     */
    public static class TravelVehicles implements Serializable {

        /**
         * Both codes are text, so compare with "1".equals(vehicleType) rather than parsing. A code
         * other than 1 or 2 matches neither branch.
         */
        private String vehicleType; //交通工具类型
        private String voyage; //单程/往返
        private String departureName; //出发城市
        private String destinationName; //到达城市
        /**
         * The codes sit beside the display names in departureName and destinationName. The setters
         * do not keep them matched, so change a name and its code together.
         */
        private String fromCityCode; //出发城市编码
        private String toCityCode; //到达城市编码
        /**
         * Epoch milliseconds as text. Only an outbound time is held, even when voyage is "2".
         */
        private String departureTime; //出发时间（毫秒）

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVoyage() {
            return voyage;
        }

        public void setVoyage(String voyage) {
            this.voyage = voyage;
        }

        public String getDepartureName() {
            return departureName;
        }

        public void setDepartureName(String departureName) {
            this.departureName = departureName;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public void setDestinationName(String destinationName) {
            this.destinationName = destinationName;
        }

        public String getFromCityCode() {
            return fromCityCode;
        }

        public void setFromCityCode(String fromCityCode) {
            this.fromCityCode = fromCityCode;
        }

        public String getToCityCode() {
            return toCityCode;
        }

        public void setToCityCode(String toCityCode) {
            this.toCityCode = toCityCode;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }
    }

    /**
     * 住宿安排
     */
    public static class TravelAccommodations implements Serializable {

        private String cityName; //入住城市
        private String cityCode; //城市编码
        /**
         * startTime and endTime are epoch milliseconds as text, and days is a separate string that
         * nothing here recomputes. For example, times 86,400,000 ms apart suggest one night, but
         * days keeps whatever was last set.
         */
        private String startTime; //入住日期（毫秒）
        private String endTime; //离店日期（毫秒）
        private String days; //晚数
        /**
         * Room count as text; parse it before doing arithmetic, since "2" + "1" concatenates to
         * "21".
         */
        private String roomAmount; //房间数

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getRoomAmount() {
            return roomAmount;
        }

        public void setRoomAmount(String roomAmount) {
            this.roomAmount = roomAmount;
        }
    }

    /**
     * 审批人（含审批记录）。auditingLevel 0 表示申请人自己这一行。
     */
    public static class AuditingApprovalPersonDate implements Serializable {

        private String userId; //审批人id
        private String userName; //审批人姓名
        private String userPhone; //手机号
        private String userEmail; //邮箱
        private String departmentId; //部门id
        private String departmentName; //部门
        private String permission; //权限
        /**
         * Held as text, so compare with "0".equals(auditingLevel); == tests string reference
         * identity, not content.
         */
        private String auditingLevel; //审批级别
        private String auditingMethod; //审批方式
        /**
         * Status for this approver only, separate from the outer auditingStatus, which covers just
         * the signed-in user.
         */
        private String auditingStatus; //审批状态
        /**
         * Use this flag, not seq, to find the approver row that is currently pending.
         */
        private String isNowAudit; //1=当前审批人
        /**
         * Text, so a string sort compares character by character and puts "10" before "9"; parse
         * to int when ordering rows.
         */
        private String seq; //审批顺序
        /**
         * Epoch milliseconds as text for when this step was decided; parse with Long.parseLong
         * before formatting.
         */
        private String updateTime; //审批时间（毫秒）

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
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

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public String getAuditingLevel() {
            return auditingLevel;
        }

        public void setAuditingLevel(String auditingLevel) {
            this.auditingLevel = auditingLevel;
        }

        public String getAuditingMethod() {
            return auditingMethod;
        }

        public void setAuditingMethod(String auditingMethod) {
            this.auditingMethod = auditingMethod;
        }

        public String getAuditingStatus() {
            return auditingStatus;
        }

        public void setAuditingStatus(String auditingStatus) {
            this.auditingStatus = auditingStatus;
        }

        public String getIsNowAudit() {
            return isNowAudit;
        }

        public void setIsNowAudit(String isNowAudit) {
            this.isNowAudit = isNowAudit;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getAuditingStatus() {
        return auditingStatus;
    }

    public void setAuditingStatus(String auditingStatus) {
        this.auditingStatus = auditingStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getTravelPurpose() {
        return travelPurpose;
    }

    public void setTravelPurpose(String travelPurpose) {
        this.travelPurpose = travelPurpose;
    }

    public String getTravelDeparture() {
        return travelDeparture;
    }

    public void setTravelDeparture(String travelDeparture) {
        this.travelDeparture = travelDeparture;
    }

    public String getTravelDestination() {
        return travelDestination;
    }

    public void setTravelDestination(String travelDestination) {
        this.travelDestination = travelDestination;
    }

    public String getTravelStartTime() {
        return travelStartTime;
    }

    public void setTravelStartTime(String travelStartTime) {
        this.travelStartTime = travelStartTime;
    }

    public String getTravelEndTime() {
        return travelEndTime;
    }

    public void setTravelEndTime(String travelEndTime) {
        this.travelEndTime = travelEndTime;
    }

    public String getTravelDays() {
        return travelDays;
    }

    public void setTravelDays(String travelDays) {
        this.travelDays = travelDays;
    }

    public String getIsNeedCar() {
        return isNeedCar;
    }

    public void setIsNeedCar(String isNeedCar) {
        this.isNeedCar = isNeedCar;
    }

    public String getTravelRemark() {
        return travelRemark;
    }

    public void setTravelRemark(String travelRemark) {
        this.travelRemark = travelRemark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the held list itself, not a copy, and null when nothing was set; check for null
     * before iterating.
     */
    public List<TravelPartners> getTravelPartners() {
        return travelPartners;
    }

    public void setTravelPartners(List<TravelPartners> travelPartners) {
        this.travelPartners = travelPartners;
    }

    public List<TravelVehicles> getTravelVehicles() {
        return travelVehicles;
    }

    public void setTravelVehicles(List<TravelVehicles> travelVehicles) {
        this.travelVehicles = travelVehicles;
    }

    public List<TravelAccommodations> getTravelAccommodations() {
        return travelAccommodations;
    }

    public void setTravelAccommodations(List<TravelAccommodations> travelAccommodations) {
        this.travelAccommodations = travelAccommodations;
    }

    /**
     * Follows the same reference rule as the other list getters. The setter replaces the whole
     * approver chain at once.
     */
    public List<AuditingApprovalPersonDate> getAuditingApprovalPersonDates() {
        return auditingApprovalPersonDates;
    }

    public void setAuditingApprovalPersonDates(List<AuditingApprovalPersonDate> auditingApprovalPersonDates) {
        this.auditingApprovalPersonDates = auditingApprovalPersonDates;
    }
}
