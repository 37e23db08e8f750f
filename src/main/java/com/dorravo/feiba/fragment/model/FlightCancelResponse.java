/*
 * Plain holder for the result of a flight cancellation, with a getter and setter for each of four
 * string fields plus whatever BaseBean adds. It holds no logic and performs no checks.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

public class FlightCancelResponse extends BaseBean {
    public String getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(String cancelResult) {
        this.cancelResult = cancelResult;
    }

    public String getDeletePnrResult() {
        return deletePnrResult;
    }

    public void setDeletePnrResult(String deletePnrResult) {
        this.deletePnrResult = deletePnrResult;
    }

    public String getPnrCode() {
        return pnrCode;
    }

    public void setPnrCode(String pnrCode) {
        this.pnrCode = pnrCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * All four fields stay null until their setters are called.
     */
    private String  cancelResult;//取消结果
    private String  deletePnrResult;//删除PNR结果
    private String  pnrCode;//主编码
    private String  resultMessage;//结果信息

}
