/*
 * Models one travel application as a flat set of String fields plus four lists of nested records:
 * TravelPartners, TravelVehicles, TravelAccommodations and AuditingPersonParams. The outer class
 * extends BaseBean. Each nested record implements Serializable and holds only String fields, so
 * Java serialization of a record needs nothing extra. No method computes or checks anything;
 * getters return the stored reference and setters assign it directly, so list contents can be
 * changed through either side after assignment. Fields start null, and selected starts false.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 出差申请单（提交与查询共用）
 */
public class TravelInfoRequest extends BaseBean {
    private String approvalId;
    private String travelPurpose;
    /**
     * Start and end times are plain strings; no format is enforced, and the end is never checked
     * to be after the start.
     */
    private String travelStartTime;
    private String travelEndTime;
    /**
     * travelDays is stored as given, not computed from the start and end times, so changing either
     * time leaves it stale until it is set again.
     */
    private String travelDays;
    private String travelDeparture;
    private String travelDestination;
    /**
     * isNeedCar is a String rather than a boolean; whatever text is set is kept verbatim, with no
     * mapping to true or false.
     */
    private String isNeedCar;
    private String travelRemark;
    /**
     * costType, costCenterId and costCenterName are independent fields; setting the id does not
     * fill the name, so both must be set together to stay matched.
     */
    private String costType;
    private String costCenterId;
    private String costCenterName;
    /**
     * departmentId and departmentName are separate from the ones on each AuditingPersonParams
     * entry, and nothing copies or syncs between them.
     */
    private String departmentId;
    private String departmentName;
    /**
     * All four lists are null until set, not empty, so callers iterating them must null-check
     * first. A setter keeps the caller's list object, so later edits to that list show through
     * this bean.
     */
    private List<TravelPartners> travelPartners;
    private List<TravelVehicles> travelVehicles;
    private List<TravelAccommodations> travelAccommodations;
    private List<AuditingPersonParams> auditingPersonParams;
    /**
     * selected is a primitive boolean defaulting to false; unlike the other fields it can never be
     * null.
     */
    private boolean selected;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getTravelPurpose() {
        return travelPurpose;
    }

    public void setTravelPurpose(String travelPurpose) {
        this.travelPurpose = travelPurpose;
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

    /**
     * Returns the stored list itself, so adding or removing entries changes this application's
     * partners directly.
     */
    public List<TravelPartners> getTravelPartners() {
        return travelPartners;
    }

    /**
     * Stores the reference without copying; passing null clears the list rather than emptying it.
     */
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

    public List<AuditingPersonParams> getAuditingPersonParams() {
        return auditingPersonParams;
    }

    public void setAuditingPersonParams(List<AuditingPersonParams> auditingPersonParams) {
        this.auditingPersonParams = auditingPersonParams;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 同行人
     */
    public static class TravelPartners implements Serializable {
        /**
         * Each entry carries its own userId and passengerId, and the class never checks that
         * either is set, so an entry may carry one, both or neither.
         */
        private String partnerName;
        private String userId;
        private String passengerId;
        /**
         * idcardCode and idcardType are a pair of Strings with no cross-check, so a code without a
         * type is accepted.
         */
        private String idcardCode;
        private String idcardType;
        private String userPhone;

        public String getPartnerName() {
            return partnerName;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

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

        public String getIdcardCode() {
            return idcardCode;
        }

        public void setIdcardCode(String idcardCode) {
            this.idcardCode = idcardCode;
        }

        public String getIdcardType() {
            return idcardType;
        }

        public void setIdcardType(String idcardType) {
            this.idcardType = idcardType;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }

    /**
     * 交通工具行程
     */
    public static class TravelVehicles implements Serializable {
        /**
         * The class keeps no ordering between legs beyond their position in the enclosing list.
         */
        private String voyage;
        private String vehicleType;
        private String departureName;
        private String destinationName;
        private String departureTime;
        /**
         * fromCityCode and toCityCode sit beside departureName and destinationName with no link
         * between them, so a code and a name can disagree.
         */
        private String fromCityCode;
        private String toCityCode;
        /**
         * weeks is stored as given and is not derived from departureTime.
         */
        private String weeks;

        public String getVoyage() {
            return voyage;
        }

        public void setVoyage(String voyage) {
            this.voyage = voyage;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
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

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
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

        public String getWeeks() {
            return weeks;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }
    }

    /**
     * 住宿安排
     */
    public static class TravelAccommodations implements Serializable {
        private String cityName;
        private String cityCode;
        /**
         * roomAmount and days are Strings, so callers must parse them before arithmetic; a
         * non-numeric value is accepted here and fails only when parsed, e.g. Integer.parseInt on
         * it throws NumberFormatException.
         */
        private String roomAmount;
        private String startTime;
        private String endTime;
        /**
         * days is not computed from startTime and endTime; even with both times set one day apart,
         * days still reads null until it is set.
         */
        private String days;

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

        public String getRoomAmount() {
            return roomAmount;
        }

        public void setRoomAmount(String roomAmount) {
            this.roomAmount = roomAmount;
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
    }

    /**
     * 审批人
     */
    public static class AuditingPersonParams implements Serializable {
        /**
         * Each approver entry is self-contained; its userId, userPhone and userEmail are held here
         * as set and are not looked up anywhere by this class.
         */
        private String userId;
        private String userName;
        /**
         * auditingLevel and seq are Strings, so comparing them directly is lexical:
         * "10".compareTo("9") is negative. Parse them to int before ordering approvers
         * numerically.
         */
        private String auditingLevel;
        private String userPhone;
        private String userEmail;
        /**
         * auditingMethod is kept per approver, so entries in one list may carry different methods;
         * the class does not require them to match.
         */
        private String auditingMethod;
        private String departmentId;
        private String departmentName;
        /**
         * right is a free String with no fixed set of values enforced here.
         */
        private String right;
        private String seq;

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

        public String getAuditingLevel() {
            return auditingLevel;
        }

        public void setAuditingLevel(String auditingLevel) {
            this.auditingLevel = auditingLevel;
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

        public String getAuditingMethod() {
            return auditingMethod;
        }

        public void setAuditingMethod(String auditingMethod) {
            this.auditingMethod = auditingMethod;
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

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }
    }
}
