/*
 * Request body that carries the push device token, a single string field.
 */
package com.dorravo.feiba.application.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 推送设备号注册参数
 */
public class DeviceToken extends BaseBean {
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
