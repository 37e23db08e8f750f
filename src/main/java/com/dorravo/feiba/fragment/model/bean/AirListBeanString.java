/*
 * Packs only the five common request parameters, for calls that send nothing else.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * GET 请求的签名参数：只有公共参数 appId/appType/appVersion/token/ts，
 * 由 JsonUtil.bean2json 序列化后与路径一起做 MD5 签名。
 */
public class AirListBeanString extends BaseBean {
    /**
     * Each value goes straight to the matching inherited setter.
     */
    public AirListBeanString(String appId, String appType, String appVersion, String token, String ts) {
        setAppId(appId);
        setAppType(appType);
        setAppVersion(appVersion);
        setToken(token);
        setTs(ts);
    }
}
