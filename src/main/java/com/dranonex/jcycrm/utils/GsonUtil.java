/*
 * Parses JSON text into an object of the given class with a new Gson per call. Null input and the
 * literal texts "null" and "{}" return null without calling Gson, and a parse error is printed and
 * also returns null.
 */
package com.dranonex.jcycrm.utils;

import com.google.gson.Gson;

/**
 * Gson解析
 */
public class GsonUtil {
    /**
     * 根据json获取bean
     */
    public static <T> T parseJson(String json, Class<T> clazz) {

        if (isEmptyJsonStr(json)) {
            return null;
        }
        Gson gson = new Gson();
        T t = null;
        try {
            // A JsonSyntaxException or a type mismatch is caught here, so callers must handle null
            // results.
            t = gson.fromJson(json, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return t;
    }

    private static boolean isEmptyJsonStr(String json) {
        // The null check must come first, because switching on a null String throws
        // NullPointerException. Only these exact texts count as empty: "{ }" or " null" go to
        // Gson.
        if (json == null) return true;
        switch (json) {
            case "null":
            case "{}":
                return true;
        }
        return false;
    }
}
