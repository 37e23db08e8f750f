/*
 * Mirrors the signed-in user record: identity, company, department, policy, service switches,
 * contact lines, fee settings and enterprise images. Every value except images is held as a
 * String, so the reader must compare or parse flags such as trainIsOpen and fees such as
 * ticketFee. There are two constructors: the no-argument one leaves all fields null, and the token
 * one sets only the inherited token. The nested EnterpriseImage list carries pairs of image type
 * and address.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户记录：登录、刷新会话和下单前取用户信息时由服务器返回，
 * SharedPreferencesUtils.putUserLogoData 把每个字段写进 configUserLogo。
 * new LoginUserString("") 是空记录（token 为空、其余为 null），写入后即清除登录信息。
 */
public class LoginUserString extends BaseBean {
    /**
     * tmcId and tmcName come as a pair, but nothing here keeps them in step; setting one leaves
     * the other as it was.
     */
    private String tmcId;
    private String tmcName;
    /**
     * corpId, userId and the other identifiers are text, so compare them with equals; a value such
     * as "007" keeps its leading zeros.
     */
    private String corpId;
    private String userId;
    /**
     * accountName and userName are separate strings; neither is derived from the other here.
     */
    private String accountName;
    private String userName;
    private String userPhone;
    private String userCode;
    private String userPosition;
    /**
     * idCardType and idCardCode describe the user's own document and are not validated here.
     */
    private String idCardType;
    private String idCardCode;
    private String departmentId;
    private String departmentName;
    private String policyId;
    private String policyName;
    private String userEmail;
    private String corpName;
    private String corpCode;
    private String payType;
    /**
     * Compare orderRole as text, for example "2".equals(getOrderRole()); a null value matches none
     * of the listed codes.
     */
    private String orderRole;//0 不可预订 1 为本人 2 可为他人
    private String employeeAttributes;
    /**
     * isFreeTrial and the other is/allow flags are Strings, not booleans, so a flag that was never
     * set reads as null rather than false.
     */
    private String isFreeTrial;
    private String allowAddTemporary;
    /**
     * isChooseCostCenter and isChooseExpenseBearingDepartment sit beside costCenterId and
     * costCenterName; the class does not require the id to be set when a flag is.
     */
    private String isChooseCostCenter;
    private String isChooseExpenseBearingDepartment;
    private String costCenterId;
    private String costCenterName;
    /**
     * lastLoginTime and the working-time fields are unparsed text.
     */
    private String lastLoginTime;
    private String tmcWorkingTime;
    private String flybyWorkingTime;
    private String expressType;
    /**
     * tmcTel and the two flyby phone numbers are display strings whose formatting is left as
     * received.
     */
    private String tmcTel;
    private String flybyServiceTel;
    private String flybyComplaintTel;
    /**
     * The *IsOpen switches and auditIsOpen are independent strings, so each must be checked on its
     * own.
     */
    private String trainIsOpen;
    private String hotelIsOpen;
    private String carIsOpen;
    private String auditIsOpen;
    /**
     * rightIds is a single string even if it lists several ids, so splitting it is the reader's
     * job.
     */
    private String rightIds;
    private String isGovernmentCorp;
    /**
     * payType, trainPayType, hotelPayType and carPayType are separate, so one product's payment
     * mode says nothing about another's.
     */
    private String trainPayType;
    private String hotelPayType;
    private String carPayType;
    /**
     * isIndividual, isGovernmentCorp and isAutoCancelPnr are more text flags; null, blank and
     * unknown codes are all kept as they arrive.
     */
    private String isIndividual;
    private String isAutoCancelPnr;
    private String isOpenAppVersionControl;
    private String hotelFee;
    /**
     * passengerId sits beside userId, and the class does not tie the two together.
     */
    private String passengerId;
    /**
     * travelAuditIsOpen is stored apart from auditIsOpen, so the two switches can differ.
     */
    private String travelAuditIsOpen;
    /**
     * allowAddPartner and allowAddTemporary are separate permission strings with no default.
     */
    private String allowAddPartner;
    private String approvalRange;
    /**
     * Fees such as hotelFee, ticketFee and trainFee are strings, not BigDecimal, so parse them
     * with new BigDecimal(text) before arithmetic. For example, "30" plus "5.5" gives 35.5, while
     * string concatenation would give "305.5".
     */
    private String ticketFee;
    /**
     * refundFee, changeFee and expressFee take the same text form as ticketFee; a blank string
     * makes new BigDecimal throw NumberFormatException, so check before parsing.
     */
    private String refundFee;
    private String changeFee;
    private String expressFee;
    /**
     * The train fees mirror the flight fees but are stored separately, so updating one set leaves
     * the other alone.
     */
    private String trainFee;
    private String trainRefundFee;
    private String trainChangeFee;
    private String forceModifyPwd;//"1" 须修改密码
    /**
     * images stays null until set, and no empty list is created here, so check for null before
     * iterating.
     */
    private List<EnterpriseImage> images;//企业图片（2 首页 logo，3 头像）

    /**
     * An explicit no-argument constructor is needed because declaring the token constructor
     * removes Java's implicit default one; it leaves every field null.
     */
    public LoginUserString() {
    }

    /**
     * Passes token straight to the inherited setter with no check, so a null or blank value is
     * stored as given.
     */
    public LoginUserString(String token) {
        setToken(token);
    }

    public String getTmcId() {
        return tmcId;
    }

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public String getTmcName() {
        return tmcName;
    }

    public void setTmcName(String tmcName) {
        this.tmcName = tmcName;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCardCode() {
        return idCardCode;
    }

    public void setIdCardCode(String idCardCode) {
        this.idCardCode = idCardCode;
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

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderRole() {
        return orderRole;
    }

    public void setOrderRole(String orderRole) {
        this.orderRole = orderRole;
    }

    public String getEmployeeAttributes() {
        return employeeAttributes;
    }

    public void setEmployeeAttributes(String employeeAttributes) {
        this.employeeAttributes = employeeAttributes;
    }

    public String getIsFreeTrial() {
        return isFreeTrial;
    }

    public void setIsFreeTrial(String isFreeTrial) {
        this.isFreeTrial = isFreeTrial;
    }

    public String getAllowAddTemporary() {
        return allowAddTemporary;
    }

    public void setAllowAddTemporary(String allowAddTemporary) {
        this.allowAddTemporary = allowAddTemporary;
    }

    public String getIsChooseCostCenter() {
        return isChooseCostCenter;
    }

    public void setIsChooseCostCenter(String isChooseCostCenter) {
        this.isChooseCostCenter = isChooseCostCenter;
    }

    public String getIsChooseExpenseBearingDepartment() {
        return isChooseExpenseBearingDepartment;
    }

    public void setIsChooseExpenseBearingDepartment(String isChooseExpenseBearingDepartment) {
        this.isChooseExpenseBearingDepartment = isChooseExpenseBearingDepartment;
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

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getTmcWorkingTime() {
        return tmcWorkingTime;
    }

    public void setTmcWorkingTime(String tmcWorkingTime) {
        this.tmcWorkingTime = tmcWorkingTime;
    }

    public String getFlybyWorkingTime() {
        return flybyWorkingTime;
    }

    public void setFlybyWorkingTime(String flybyWorkingTime) {
        this.flybyWorkingTime = flybyWorkingTime;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getTmcTel() {
        return tmcTel;
    }

    public void setTmcTel(String tmcTel) {
        this.tmcTel = tmcTel;
    }

    public String getFlybyServiceTel() {
        return flybyServiceTel;
    }

    public void setFlybyServiceTel(String flybyServiceTel) {
        this.flybyServiceTel = flybyServiceTel;
    }

    public String getFlybyComplaintTel() {
        return flybyComplaintTel;
    }

    public void setFlybyComplaintTel(String flybyComplaintTel) {
        this.flybyComplaintTel = flybyComplaintTel;
    }

    public String getTrainIsOpen() {
        return trainIsOpen;
    }

    public void setTrainIsOpen(String trainIsOpen) {
        this.trainIsOpen = trainIsOpen;
    }

    public String getHotelIsOpen() {
        return hotelIsOpen;
    }

    public void setHotelIsOpen(String hotelIsOpen) {
        this.hotelIsOpen = hotelIsOpen;
    }

    public String getCarIsOpen() {
        return carIsOpen;
    }

    public void setCarIsOpen(String carIsOpen) {
        this.carIsOpen = carIsOpen;
    }

    public String getAuditIsOpen() {
        return auditIsOpen;
    }

    public void setAuditIsOpen(String auditIsOpen) {
        this.auditIsOpen = auditIsOpen;
    }

    public String getRightIds() {
        return rightIds;
    }

    public void setRightIds(String rightIds) {
        this.rightIds = rightIds;
    }

    public String getIsGovernmentCorp() {
        return isGovernmentCorp;
    }

    public void setIsGovernmentCorp(String isGovernmentCorp) {
        this.isGovernmentCorp = isGovernmentCorp;
    }

    public String getTrainPayType() {
        return trainPayType;
    }

    public void setTrainPayType(String trainPayType) {
        this.trainPayType = trainPayType;
    }

    public String getHotelPayType() {
        return hotelPayType;
    }

    public void setHotelPayType(String hotelPayType) {
        this.hotelPayType = hotelPayType;
    }

    public String getCarPayType() {
        return carPayType;
    }

    public void setCarPayType(String carPayType) {
        this.carPayType = carPayType;
    }

    public String getIsIndividual() {
        return isIndividual;
    }

    public void setIsIndividual(String isIndividual) {
        this.isIndividual = isIndividual;
    }

    public String getIsAutoCancelPnr() {
        return isAutoCancelPnr;
    }

    public void setIsAutoCancelPnr(String isAutoCancelPnr) {
        this.isAutoCancelPnr = isAutoCancelPnr;
    }

    public String getIsOpenAppVersionControl() {
        return isOpenAppVersionControl;
    }

    public void setIsOpenAppVersionControl(String isOpenAppVersionControl) {
        this.isOpenAppVersionControl = isOpenAppVersionControl;
    }

    public String getHotelFee() {
        return hotelFee;
    }

    public void setHotelFee(String hotelFee) {
        this.hotelFee = hotelFee;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getTravelAuditIsOpen() {
        return travelAuditIsOpen;
    }

    public void setTravelAuditIsOpen(String travelAuditIsOpen) {
        this.travelAuditIsOpen = travelAuditIsOpen;
    }

    public String getAllowAddPartner() {
        return allowAddPartner;
    }

    public void setAllowAddPartner(String allowAddPartner) {
        this.allowAddPartner = allowAddPartner;
    }

    public String getApprovalRange() {
        return approvalRange;
    }

    public void setApprovalRange(String approvalRange) {
        this.approvalRange = approvalRange;
    }

    public String getTicketFee() {
        return ticketFee;
    }

    public void setTicketFee(String ticketFee) {
        this.ticketFee = ticketFee;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public String getTrainFee() {
        return trainFee;
    }

    public void setTrainFee(String trainFee) {
        this.trainFee = trainFee;
    }

    public String getTrainRefundFee() {
        return trainRefundFee;
    }

    public void setTrainRefundFee(String trainRefundFee) {
        this.trainRefundFee = trainRefundFee;
    }

    public String getTrainChangeFee() {
        return trainChangeFee;
    }

    public void setTrainChangeFee(String trainChangeFee) {
        this.trainChangeFee = trainChangeFee;
    }

    /**
     * Returns the flag text unchanged; "1".equals(getForceModifyPwd()) stays false for null, so a
     * record without the field never matches that code.
     */
    public String getForceModifyPwd() {
        return forceModifyPwd;
    }

    public void setForceModifyPwd(String forceModifyPwd) {
        this.forceModifyPwd = forceModifyPwd;
    }

    /**
     * Returns the stored list itself, not a copy, so edits to the result change this record.
     */
    public List<EnterpriseImage> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list by reference; passing null clears the images.
     */
    public void setImages(List<EnterpriseImage> images) {
        this.images = images;
    }

    /**
     * Implements Serializable with two String fields, so one image entry can go through Java
     * serialization on its own.
     */
    public static class EnterpriseImage implements Serializable {
        /**
         * imageType is text, so picking an image means matching the string code, as in
         * "2".equals(getImageType()).
         */
        private String imageType;
        /**
         * imageUrl is stored as received, with no check that it is a well-formed address.
         */
        private String imageUrl;

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
