/*
 * Builds the parameter set for logout by copying the five common values into the inherited
 * BaseBean fields through its setters.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 退出登录（GET）的签名参数：只有公共参数
 */
public class LogoutBeanString extends BaseBean {
    public LogoutBeanString(String appId, String appType, String appVersion, String token, String ts) {
        setAppId(appId);
        setAppType(appType);
        setAppVersion(appVersion);
        setToken(token);
        setTs(ts);
    }
}
