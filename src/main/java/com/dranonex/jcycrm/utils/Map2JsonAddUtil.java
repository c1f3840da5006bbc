/*
 * Serializes a map to a JSON string with org.json and logs it through LogUtil.e, which prints only
 * when Constant.IS_DEBUG is true.
 */
package com.dranonex.jcycrm.utils;

import java.util.Map;

import org.json.JSONObject;

public class Map2JsonAddUtil {
    /**
     * 将map转为json数据
     *
     * @param hm
     * @return jsonObject
     */
    public static String changeToData(Map hm) {
        JSONObject jsonObject = new JSONObject(hm);
        LogUtil.e("----JCY--请求--参数----" + jsonObject.toString());
        return jsonObject.toString();
    }
}
