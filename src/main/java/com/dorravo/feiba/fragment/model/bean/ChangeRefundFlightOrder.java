/*
 * Reports whether a flight change or refund request was accepted, with a reason when it was not.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 机票改签/退票申请提交结果。
 */
public class ChangeRefundFlightOrder {

    /**
     * A text code; a null result matches neither value.
     */
    private String result; //1=成功 2=失败
    private String resultInfo; //失败原因

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }
}
