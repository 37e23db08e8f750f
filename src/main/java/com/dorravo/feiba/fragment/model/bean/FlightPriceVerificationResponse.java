/*
 * Holds the answer to a cabin price check as a text result code, plus the changed price or seat
 * data that goes with a non-zero code.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 舱位价格校验结果：code 0=价格未变，其它=价格或座位变化（见 flightPriceChangeData）。
 */
public class FlightPriceVerificationResponse {

    private String code; //结果码
    private FlightPriceChangeData flightPriceChangeData; //变化后的价格

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public FlightPriceChangeData getFlightPriceChangeData() {
        return flightPriceChangeData;
    }

    public void setFlightPriceChangeData(FlightPriceChangeData flightPriceChangeData) {
        this.flightPriceChangeData = flightPriceChangeData;
    }
}
