/*
 * Carries the fees returned for an air-ticket change: a change fee, an upgrade fee and a service
 * fee, plus an isChannelOrder flag. Every value is a string with plain accessors, so any sum or
 * flag test is left to the caller.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ChangeAirOrderFeeResponse extends BaseBean {
    private String changeFee;
    private String upgradeFee;
    private String serviceFee;
    private String isChannelOrder;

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

    public String getIsChannelOrder() {
        return isChannelOrder;
    }

    public void setIsChannelOrder(String isChannelOrder) {
        this.isChannelOrder = isChannelOrder;
    }
}
