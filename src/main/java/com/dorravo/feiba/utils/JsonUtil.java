/*
 * Two serializers whose output differs only for characters such as < > & = and '. bean2json lets
 * Gson turn them into unicode escapes, while bean2jsonnew keeps them as they are. The signed text
 * must therefore come from the same variant as the body that is sent.
 */
package com.dorravo.feiba.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 对象转 JSON（请求签名用：sign = MD5(path + JSON)）
 */
public class JsonUtil {

    /**
     * GET 请求签名用的公共参数对象转 JSON
     */
    public static String bean2json(Object bean) {
        return new Gson().toJson(bean);
    }

    /**
     * POST/PUT 请求体对象转 JSON，不转义 html 字符，与各 presenter 用
     * new GsonBuilder().disableHtmlEscaping() 生成的请求体一致
     */
    public static String bean2jsonnew(Object bean) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
    }
}
