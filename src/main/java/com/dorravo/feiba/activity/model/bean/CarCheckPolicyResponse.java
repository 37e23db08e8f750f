/*
 * Response of a car policy check, holding a list of CarPolicyOverData entries and an isNeedRemark
 * value kept as a string.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import com.dorravo.feiba.fragment.model.bean.CarPolicyOverData;

import java.util.List;

public class CarCheckPolicyResponse extends BaseBean {

    /**
     * It is null until set. The setter stores the caller's list reference, so later changes to
     * that list show through the getter.
     */
    private List<CarPolicyOverData> carPolicyOverDatas;
    private String isNeedRemark;

    public List<CarPolicyOverData> getCarPolicyOverDatas() {
        return carPolicyOverDatas;
    }

    public void setCarPolicyOverDatas(List<CarPolicyOverData> carPolicyOverDatas) {
        this.carPolicyOverDatas = carPolicyOverDatas;
    }

    public String getIsNeedRemark() {
        return isNeedRemark;
    }

    public void setIsNeedRemark(String isNeedRemark) {
        this.isNeedRemark = isNeedRemark;
    }

}
