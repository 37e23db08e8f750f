/*
 * Holds the details of a change-order audit: request time, attachment links, reason code and
 * explanation, change, upgrade and service fees, a private flag and a total amount. All values are
 * strings except the attachment list. Nothing is computed here, so totalAmount is whatever was set
 * and not a sum of the three fees.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ChangeOrderAuditInfo extends BaseBean {
    private String createTime;//申请时间
    private List<String> changeAttachmentUrl;//附件
    private String changeReason;//变更原因:1.客户签约 2.预定错误 3.公务原因 4.个人原因 5.其他
    private String changeExplain;//用户附加填报信息
    private String changeFee;//改签费
    private String upgradeFee;//升舱费
    private String serviceFee;//服务费
    private String isPrivate;//是否为客户
    private String totalAmount;//总退款金额

    /**
     * Returns the stored list itself, which is null until set, so callers should check it before
     * iterating.
     */
    public List<String> getChangeAttachmentUrl() {
        return changeAttachmentUrl;
    }

    public void setChangeAttachmentUrl(List<String> changeAttachmentUrl) {
        this.changeAttachmentUrl = changeAttachmentUrl;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getChangeExplain() {
        return changeExplain;
    }

    public void setChangeExplain(String changeExplain) {
        this.changeExplain = changeExplain;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public String getUpgradeFee() {
        return upgradeFee;
    }

    public void setUpgradeFee(String upgradeFee) {
        this.upgradeFee = upgradeFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Returns the stored total as is. For fees of 50, 100 and 10 it reads 160 only if a caller set
     * that value.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }
}
