/*
 * Plain holder pairing one flight id with a list of ticket entries; the setter stores the caller's
 * list reference as given and the getter returns that same reference, so changes made through
 * either side show up in both.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 批量扣减结构体
 */

public class FlightBatchNoPnrParams extends BaseBean {
    private List<AirDetailsPagerResponse> flightTicketNeedNoPnrList;
    private String flightId;

    public List<AirDetailsPagerResponse> getFlightTicketNeedNoPnrList() {
        return flightTicketNeedNoPnrList;
    }

    public void setFlightTicketNeedNoPnrList(List<AirDetailsPagerResponse> flightTicketNeedNoPnrList) {
        this.flightTicketNeedNoPnrList = flightTicketNeedNoPnrList;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }
}
