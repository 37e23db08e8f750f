/*
 * Describes one traveller, either an employee or an outside contact, for picking passengers and
 * guests, filling in a booking and splitting costs. It carries identity and documents, contact
 * data, company placement such as department, cost centre and travel policy, a cost share, a
 * breach note with breached policies, and a train seat choice. Two booleans hold list-selection
 * state on the client only. Paired fields such as name and userName, or phone and userPhone, are
 * stored independently, and nothing here chooses between them.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import java.util.List;

/**
 * 出行人（员工或常旅客）：选择乘机人/乘车人/入住人、预订填写页、分摊明细共用。
 * isEmployee 1=员工 0=外部人员；stypetype 为添加来源；ticketType 为火车票所选席别。
 */
public class CompanyPersonResPonse {

    /**
     * passengerId and userId are separate keys, passengerId for a frequent-traveller record and
     * userId for an employee, while passengerUserId names the employee who owns the record rather
     * than the traveller.
     */
    private String passengerId; //常旅客id
    private String passengerUserId; //常旅客所属员工id
    private String userId; //员工id
    private String tmcId; //TMC id
    private String corpId; //企业id
    /**
     * name and userName are held apart, and nothing here falls back from one to the other when one
     * of them is null.
     */
    private String name; //姓名
    private String userName; //员工姓名
    private String englishName; //英文名
    private String userEnglishName; //员工英文名
    private String pinyin; //姓名拼音
    private String sex; //性别
    private String userSex; //员工性别
    private String birthday; //生日
    private String country; //国籍
    /**
     * The phone numbers follow the same split as the names, with phone and userPhone kept apart,
     * and isShowPhone controls display only through the text value "1".
     */
    private String phone; //手机号
    private String userPhone; //员工手机号
    private String isShowPhone; //1=显示手机号
    /**
     * Document type and number belong together; the type code and cardEndTime are strings whose
     * format depends on the sender.
     */
    private String idcardType; //证件类型
    private String idcardCode; //证件号
    private String cardEndTime; //证件有效期
    /**
     * Compare as text, "1" for an employee and "0" for an outside person; a null value is neither.
     */
    private String isEmployee; //1=员工 0=外部人员
    private String stypetype; //添加来源
    private String userPosition; //职位
    private String roleName; //角色
    /**
     * Checks against it compare strings, so a null value matches none of "0", "1" or "2" and needs
     * its own branch.
     */
    private String orderRole; //预订权限 0不可预订 1为本人 2可为他人
    private String departmentId; //部门id
    private String departmentName; //部门
    private String costCenterId; //成本中心id
    private String costCenterName; //成本中心
    private String policyId; //差旅政策id
    private String policyName; //差旅政策
    /**
     * The cost share as text; shares for several travellers are not summed here, so "300" and
     * "200" total 500 only when the caller adds them.
     */
    private String attributionFee; //分摊费用
    /**
     * Free text held alongside policyOvers; nothing enforces that it is set when that list is
     * non-empty.
     */
    private String desc; //违规说明
    /**
     * Holds a TrainListResponse.TicketType object so the chosen seat stays attached to this
     * traveller; null until a seat is picked and set.
     */
    private TrainListResponse.TicketType ticketType; //火车票席别
    /**
     * The list is held by reference from setter to getter and is null until set, so check it
     * before iterating.
     */
    private List<Tickets.PolicyOvers> policyOvers; //违规政策

    /**
     * Two separate selection flags, both false by default, isCheck for a filter choice and
     * ischeckselect for a tick in a list; setting one never changes the other.
     */
    private boolean isCheck; //筛选选中
    private boolean ischeckselect; //列表中勾选

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * The getter for ischeckselect keeps the field's lower-case spelling, so search for this exact
     * name when looking for its usages.
     */
    public boolean ischeckselect() {
        return ischeckselect;
    }

    public void setIscheckselect(boolean ischeckselect) {
        this.ischeckselect = ischeckselect;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getPassengerUserId() {
        return passengerUserId;
    }

    public void setPassengerUserId(String passengerUserId) {
        this.passengerUserId = passengerUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTmcId() {
        return tmcId;
    }

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getUserEnglishName() {
        return userEnglishName;
    }

    public void setUserEnglishName(String userEnglishName) {
        this.userEnglishName = userEnglishName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIsShowPhone() {
        return isShowPhone;
    }

    public void setIsShowPhone(String isShowPhone) {
        this.isShowPhone = isShowPhone;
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

    public String getCardEndTime() {
        return cardEndTime;
    }

    public void setCardEndTime(String cardEndTime) {
        this.cardEndTime = cardEndTime;
    }

    public String getIsEmployee() {
        return isEmployee;
    }

    public void setIsEmployee(String isEmployee) {
        this.isEmployee = isEmployee;
    }

    public String getStypetype() {
        return stypetype;
    }

    public void setStypetype(String stypetype) {
        this.stypetype = stypetype;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getOrderRole() {
        return orderRole;
    }

    public void setOrderRole(String orderRole) {
        this.orderRole = orderRole;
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

    public String getAttributionFee() {
        return attributionFee;
    }

    public void setAttributionFee(String attributionFee) {
        this.attributionFee = attributionFee;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public TrainListResponse.TicketType getTicketType() {
        return ticketType;
    }

    public void setTicketType(TrainListResponse.TicketType ticketType) {
        this.ticketType = ticketType;
    }

    public List<Tickets.PolicyOvers> getPolicyOvers() {
        return policyOvers;
    }

    public void setPolicyOvers(List<Tickets.PolicyOvers> policyOvers) {
        this.policyOvers = policyOvers;
    }
}
