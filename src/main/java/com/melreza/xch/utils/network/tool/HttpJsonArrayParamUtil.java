/*
 * Builds a JSON array of request parameters in static state. getInstance replaces the array and a
 * companion JsonObject with empty ones, addArrayItem appends objects, and getArrayJsonParam
 * serializes the array. Because this state is static, each getInstance call discards items added
 * since the previous call, so one chain must be serialized before another starts.
 */
package com.melreza.xch.utils.network.tool;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 请求公共参数JSON工具类
 */
public class HttpJsonArrayParamUtil {
    static HttpJsonArrayParamUtil jsonParamUtil;
    static Gson gson;
    private static JsonArray jsonArray;
    private static JsonObject jsonObject;

    private HttpJsonArrayParamUtil() {
    }

    public static JsonArray getJsonArray() {
        return jsonArray;
    }

    public static JsonObject getJsonObject() {
        return jsonObject;
    }

    /**
     * 初始化
     */
    public static HttpJsonArrayParamUtil getInstance() {
        if (null == jsonParamUtil)
            jsonParamUtil = new HttpJsonArrayParamUtil();
        if (null == gson)
            gson = new Gson();
        jsonObject = new JsonObject();
        jsonArray = new JsonArray();

        return jsonParamUtil;
    }

    /**
     * 增加参数
     *
     * @param item
     */
    public HttpJsonArrayParamUtil addArrayItem(JsonObject item) {
        jsonArray.add(item);

        return jsonParamUtil;
    }


    /**
     * 返回json结果
     */
    public String getArrayJsonParam() {
        // An empty array gives the literal "[]" instead of going through Gson.
        if (jsonArray.size() > 0) {
            return gson.toJson(jsonArray);
        }
        return "[]";
    }
}
