/*
 * Serializable cost-centre record matching the costcenter table: a local id plus the cost-centre
 * id and name, both strings.
 */
package com.dorravo.feiba.utils.sqlite.bean;

import java.io.Serializable;

/**
 * 成本中心
 */
public class CostCenter implements Serializable {
    /**
     * Local row key, distinct from costCenterId.
     */
    private int id;
    private String costCenterId;
    private String costCenterName;

    public CostCenter() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
