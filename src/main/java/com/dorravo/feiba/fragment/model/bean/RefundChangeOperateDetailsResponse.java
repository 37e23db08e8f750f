/*
 * Holds one entry of a refund or change operation log: the operation time and the operation info,
 * both kept as unparsed strings.
 */
package com.dorravo.feiba.fragment.model.bean;

public class RefundChangeOperateDetailsResponse extends BaseBean {
    private String operateTime;//操作时间
    private String operateInfo;//操作信息

    public String getOperateInfo() {
        return operateInfo;
    }

    public void setOperateInfo(String operateInfo) {
        this.operateInfo = operateInfo;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
