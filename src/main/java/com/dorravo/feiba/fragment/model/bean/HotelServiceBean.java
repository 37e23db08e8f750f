/*
 * Holds one hotel facility or service filter option. serviceCode is the value that fits the
 * serviceCode field of HotelListRequestBean, and serviceName is the text shown beside it.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店设施服务筛选项
 */
public class HotelServiceBean extends BaseBean {
    private String serviceCode;
    private String serviceName;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
