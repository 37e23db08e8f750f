/*
 * Holds the common request fields (timestamp, device id, client type, version name and login
 * token) that request beans such as BannerClickResponse and ChangeTrainRequest extend, along with
 * Serializable. The values are plain strings with no defaults, so each stays null until it is
 * filled before the request is built.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;

/**
 * 请求公共参数：签名时与业务字段一起序列化（ts/appId/appType/appVersion/token），
 * 由各 Model 的 setCommon… 方法填入。
 */
public class BaseBean implements Serializable {

    /**
     * Text, so its unit and format come from whoever sets it.
     */
    private String ts;//时间戳
    private String appId;//设备标识
    private String appType;//客户端类型 1=Android
    private String appVersion;//版本名
    private String token;//登录令牌

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
