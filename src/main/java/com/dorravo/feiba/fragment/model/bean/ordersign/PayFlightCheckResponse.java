/*
 * Holds the result of a flight payment check plus payment data, both as a raw payParams string and
 * as a WXAppReqParam object. All accessors are plain.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

//机票支付校验
public class PayFlightCheckResponse extends BaseBean {

    /**
     * result is a String code whose values are not defined in this class, so compare it as text.
     */
    private String result;

    private String payParams;

    private WXAppReqParam param;
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public String getPayParams() {
        return payParams;
    }
    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
    public WXAppReqParam getParam() {
        return param;
    }
    public void setParam(WXAppReqParam param) {
        this.param = param;
    }


}
