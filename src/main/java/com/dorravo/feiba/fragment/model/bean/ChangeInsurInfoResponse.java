/*
 * Carries the insurance outcome of a flight change: a list of ChangeInsuranceInfosBean entries,
 * plus the new total premium and the old refund amount. The two fees are strings, so any netting,
 * such as new total minus old refund, must parse them first.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ChangeInsurInfoResponse extends BaseBean {
    private List<ChangeInsuranceInfosBean> insuranceInfos;
    private String newInsuranceTotalFee;//新订单总保险费
    private String oldInsuranceRefundFee;//旧订单退款保险费

    public List<ChangeInsuranceInfosBean> getInsuranceInfos() {
        return insuranceInfos;
    }

    public void setInsuranceInfos(List<ChangeInsuranceInfosBean> insuranceInfos) {
        this.insuranceInfos = insuranceInfos;
    }

    public String getNewInsuranceTotalFee() {
        return newInsuranceTotalFee;
    }

    public void setNewInsuranceTotalFee(String newInsuranceTotalFee) {
        this.newInsuranceTotalFee = newInsuranceTotalFee;
    }

    public String getOldInsuranceRefundFee() {
        return oldInsuranceRefundFee;
    }

    public void setOldInsuranceRefundFee(String oldInsuranceRefundFee) {
        this.oldInsuranceRefundFee = oldInsuranceRefundFee;
    }
}
