/*
 * Serializes through JsonUtil.bean2jsonnew so the output matches request bodies, and deserializes
 * into the given class with a default Gson.
 */
package com.dorravo.feiba.utils;

import com.google.gson.Gson;

/**
 * Gson 转换工具
 */
public class GsonTools {

    /**
     * 对象转 JSON 字符串（不转义 html 字符）
     */
    public static String createGsonString(Object object) {
        return JsonUtil.bean2jsonnew(object);
    }

    /**
     * JSON 字符串转对象
     */
    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(gsonString, cls);
    }
}
