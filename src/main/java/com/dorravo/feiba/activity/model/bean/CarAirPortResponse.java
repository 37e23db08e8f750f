/*
 * Response bean that adds one airport string to the BaseBean fields.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

public class CarAirPortResponse extends BaseBean {

    private String airPort;

    public String getAirPort() {
        return airPort;
    }

    public void setAirPort(String airPort) {
        this.airPort = airPort;
    }
}
