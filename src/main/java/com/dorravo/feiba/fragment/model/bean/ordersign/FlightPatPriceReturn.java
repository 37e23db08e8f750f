/*
 * Holds one flight price-check result: a pass flag, a real price and a serial number, all strings.
 * Instances travel in OrderFlightResponse's patPriceReturns list.
 */
package com.dorravo.feiba.fragment.model.bean.ordersign;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

//机票校验返回参数
public class FlightPatPriceReturn extends BaseBean{
	
	/**
	 * The pass flag is a String rather than a boolean, so compare its text with equals. A null
	 * value means it was never set.
	 */
	private String isPricePass;
    private String realPatPrice;
    private String serialNumber;
    
	public String getIsPricePass() {
		return isPricePass;
	}
	public void setIsPricePass(String isPricePass) {
		this.isPricePass = isPricePass;
	}
	public String getRealPatPrice() {
		return realPatPrice;
	}
	public void setRealPatPrice(String realPatPrice) {
		this.realPatPrice = realPatPrice;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
   
	
}
