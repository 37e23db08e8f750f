/*
 * One transport type option as an id and a display name, both Strings. The two are set separately,
 * so nothing keeps a name matched to its id.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 交通工具类型
 */
public class TransportTypeBean extends BaseBean {
    private String transportTypeId;
    private String transportTypeName;

    public String getTransportTypeId() {
        return transportTypeId;
    }

    public void setTransportTypeId(String transportTypeId) {
        this.transportTypeId = transportTypeId;
    }

    public String getTransportTypeName() {
        return transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }
}
