/*
 * Carries the inputs of a VIP-code query: airline code, seat class code, discount and serial
 * number. All four are strings with plain accessors and no checks.
 */
package com.dorravo.feiba.fragment.model.bean;

//乘客VIP标识
public class VipCodeRequest extends BaseBean{
	
	private String airlineCode;
	private String seatClassCode;
	/**
	 * The discount is text, not a number, so callers must parse it themselves. Nothing here checks
	 * its format or range.
	 */
	private String discount;
	private String serialNumber;
    public String getAirlineCode() {
        return airlineCode;
    }
    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }
    public String getSeatClassCode() {
        return seatClassCode;
    }
    public void setSeatClassCode(String seatClassCode) {
        this.seatClassCode = seatClassCode;
    }
    public String getDiscount() {
        return discount;
    }
    public void setDiscount(String discount) {
        this.discount = discount;
    }
    public String getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
