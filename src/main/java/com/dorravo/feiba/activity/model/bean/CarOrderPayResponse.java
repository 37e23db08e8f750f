/*
 * Holds two Strings from a ride order payment, the pay parameters and a result message, with plain
 * accessors.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 用车订单支付结果
 */
public class CarOrderPayResponse extends BaseBean {
    /**
     * payParams is kept as one opaque String, and nothing here splits or parses it.
     */
    private String payParams;
    private String resultMessage;

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
