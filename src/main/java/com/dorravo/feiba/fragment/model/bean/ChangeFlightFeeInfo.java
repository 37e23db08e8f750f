/*
 * Holds the cost breakdown quoted for a flight change, a quote key plus total, change, upgrade and
 * service fees, all as strings.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 改签费用（随改签航班舱位 AirDetailsPagerResponse 下发）。
 */
public class ChangeFlightFeeInfo {

    private String uniqKey; //去哪儿改签报价标识
    /**
     * Stored apart from its parts, and nothing here checks that it equals changeFee plus
     * upgradeFee plus serviceFee; parts of 100, 50 and 20 sum to 170, but allFee is whatever was
     * received.
     */
    private String allFee; //总费用
    private String changeFee; //改签费
    private String upgradeFee; //升舱费
    private String serviceFee; //服务费

    public String getUniqKey() {
        return uniqKey;
    }

    public void setUniqKey(String uniqKey) {
        this.uniqKey = uniqKey;
    }

    public String getAllFee() {
        return allFee;
    }

    public void setAllFee(String allFee) {
        this.allFee = allFee;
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
}
