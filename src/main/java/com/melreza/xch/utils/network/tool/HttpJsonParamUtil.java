/*
 * Builds a JSON object string of request parameters from a static map. getInstance clears the map,
 * addParam puts String or Integer values, and getJsonParam serializes them with Gson. All callers
 * share this one map, so starting a new chain wipes the entries of an unfinished one.
 */
package com.melreza.xch.utils.network.tool;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求公共参数JSON工具类
 */
public class HttpJsonParamUtil {
    static HttpJsonParamUtil jsonParamUtil;
    static Map<String, Object> params;
    static Gson gson;

    private HttpJsonParamUtil(Map<String, Object> params) {
        // The constructor writes the static field, so the map created on the first getInstance
        // call is reused by every later chain.
        this.params = params;
    }

    /**
     * 初始化
     */
    public static HttpJsonParamUtil getInstance() {
        if (null == jsonParamUtil)
            jsonParamUtil = new HttpJsonParamUtil(new HashMap<String, Object>());
        if (null == gson)
            gson = new Gson();

        params.clear();

        return jsonParamUtil;
    }

    /**
     * 增加参数
     *
     * @param key
     * @param value
     */
    public HttpJsonParamUtil addParam(String key, String value) {
        params.put(key, value);

        return jsonParamUtil;
    }

    /**
     * 增加参数
     *
     * @param key
     * @param value
     */
    public HttpJsonParamUtil addParam(String key, Integer value) {
        params.put(key, value);

        return jsonParamUtil;
    }


    /**
     * 返回json结果
     */
    public String getJsonParam() {
        // With no entries this returns an empty string, not "{}". A repeated key keeps only its
        // last value.
        if (params.size() > 0) {
            return gson.toJson(params);
        }
        return "";
    }
}
