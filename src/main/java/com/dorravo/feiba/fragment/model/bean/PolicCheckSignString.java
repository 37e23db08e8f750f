/*
 * Collects signing parameters: the constructor pushes appId, appVersion, appType, ts and token
 * into BaseBean through its inherited setters and keeps passengerUserId and serialNumber in its
 * own fields.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 差标校验的签名参数：公共参数，加上调用方都传空串的旅客 id 与序号
 */
public class PolicCheckSignString extends BaseBean {
    private String passengerUserId;
    private String serialNumber;

    /**
     * Argument order matters: passengerUserId and serialNumber sit between appType and ts, and all
     * seven values are stored as given without checks.
     */
    public PolicCheckSignString(String appId, String appVersion, String appType, String passengerUserId, String serialNumber, String ts, String token) {
        setAppId(appId);
        setAppVersion(appVersion);
        setAppType(appType);
        this.passengerUserId = passengerUserId;
        this.serialNumber = serialNumber;
        setTs(ts);
        setToken(token);
    }

    public String getPassengerUserId() {
        return passengerUserId;
    }

    public void setPassengerUserId(String passengerUserId) {
        this.passengerUserId = passengerUserId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
