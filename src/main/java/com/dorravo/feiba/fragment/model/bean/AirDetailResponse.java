/*
 * Response bean with two independent lists of AirDetailsPagerResponse: one named with price, one
 * named no-PNR price. Each list is stored and returned by reference, and each is null until set.
 * Callers must handle either list being absent on its own.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class AirDetailResponse extends BaseBean {
	
	private List<AirDetailsPagerResponse> flightTicketWithPriceList;
	private List<AirDetailsPagerResponse> flightTicketNoPnrPriceList;
	
	
	public List<AirDetailsPagerResponse> getFlightTicketWithPriceList() {
		return flightTicketWithPriceList;
	}

	public void setFlightTicketWithPriceList(
			List<AirDetailsPagerResponse> flightTicketWithPriceList) {
		this.flightTicketWithPriceList = flightTicketWithPriceList;
	}

	public List<AirDetailsPagerResponse> getFlightTicketNoPnrPriceList() {
		return flightTicketNoPnrPriceList;
	}

	public void setFlightTicketNoPnrPriceList(
			List<AirDetailsPagerResponse> flightTicketNoPnrPriceList) {
		this.flightTicketNoPnrPriceList = flightTicketNoPnrPriceList;
	}

	

}
