/*
 * Same static builder as HttpJsonParamUtil but limited to String values. getInstance clears the
 * shared map, addParam adds entries, and getJsonParam turns them into a JSON object string, or ""
 * when none were added.
 */
package com.melreza.xch.utils.network.tool;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求公共参数工具类
 */
public class HttpParamUtil {
    static HttpParamUtil httpParamUtil;
    static Map<String, String> params;
    static Gson gson;

    private HttpParamUtil(Map<String, String> params) {
        this.params = params;
    }

    /**
     * 初始化
     */
    public static HttpParamUtil getInstance() {
        if (null == httpParamUtil)
            httpParamUtil = new HttpParamUtil(new HashMap<String, String>());
        if (null == gson)
            gson = new Gson();

        // This clear is what resets the previous chain's parameters; without it they would carry
        // into the next request.
        params.clear();

        return httpParamUtil;
    }

    /**
     * 增加参数
     *
     * @param key
     * @param value
     */
    public HttpParamUtil addParam(String key, String value) {
        params.put(key, value);

        return httpParamUtil;
    }


    /**
     * 返回json结果
     */
    public String getJsonParam() {
        if (params.size() > 0) {
            return gson.toJson(params);
        }
        return "";
    }
}
