/*
 * Holds the amount owed for a ticket change and the list of changed flight segments, as a
 * BigDecimal and a ChangeFlightDetail list.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 改签补差价信息。
 */
public class EndorsedSupplementResponse {

    /**
     * Compare with compareTo, not equals, because equals treats 10.0 and 10.00 as different.
     */
    private BigDecimal totalMoney; //应补金额
    private List<ChangeFlightDetail> changeFlightDetail; //改签后航段

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<ChangeFlightDetail> getChangeFlightDetail() {
        return changeFlightDetail;
    }

    public void setChangeFlightDetail(List<ChangeFlightDetail> changeFlightDetail) {
        this.changeFlightDetail = changeFlightDetail;
    }
}
