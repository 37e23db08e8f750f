/*
 * Request bean that carries a list of ImportOrderListResponse entries on top of whatever BaseBean
 * holds. The setter stores the caller's list rather than a copy.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class AddReimburseOrderListRequest extends BaseBean {
    private List<ImportOrderListResponse> corpReimbursableDetailParamsList;

    public List<ImportOrderListResponse> getCorpReimbursableDetailParamsList() {
        return corpReimbursableDetailParamsList;
    }

    public void setCorpReimbursableDetailParamsList(List<ImportOrderListResponse> corpReimbursableDetailParamsList) {
        this.corpReimbursableDetailParamsList = corpReimbursableDetailParamsList;
    }
}
