package com.dorravo.feiba.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson 转换工具
 */
public class GsonTools {

    /**
     * 对象转 JSON 字符串（不转义 html 字符，与 JsonUtil.bean2jsonnew 相同）
     */
    public static String createGsonString(Object object) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(object);
    }

    /**
     * JSON 字符串转对象
     */
    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(gsonString, cls);
    }
}
