/*
 * Groups one kind of insurance on an order with its individual policies in details, plus a select
 * flag for the UI.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 订单中某一种保险及其各份保单
 */
public class InsuranceDetails extends BaseBean {
    private String insName;
    private String insuranceDesc;
    /**
     * details is null until set, so check it before counting policies.
     */
    private List<InsuranceDetailsResponse> details;
    /**
     * select is a primitive boolean, false until set. It is kept only in this object and never
     * derived from details.
     */
    private boolean select;

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    public List<InsuranceDetailsResponse> getDetails() {
        return details;
    }

    public void setDetails(List<InsuranceDetailsResponse> details) {
        this.details = details;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
