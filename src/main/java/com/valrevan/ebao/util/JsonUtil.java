/*
 * Converts between Java objects and JSON text through one shared Gson instance. Serializing passes
 * any value straight to Gson, while parsing turns empty input or malformed JSON into null instead
 * of throwing.
 */
package com.valrevan.ebao.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 对象与 JSON 互转（Gson）
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    private JsonUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 对象转 JSON；null 转为 "null"
     */
    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * JSON 转对象；json 为空或格式不对时返回 null
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        // Both null and zero-length input return null here, so a preference read that finds no
        // stored text yields null rather than an exception.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
