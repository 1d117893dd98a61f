/*
 * Contract for sending GET or POST requests with a parameter map, with the results delivered to an
 * ICallBack.
 */
package com.melreza.xch.utils.network.interfaze;

import java.util.Map;

public interface IHttpProcessor {
    void post(String url, Map<String,Object> param, ICallBack callBack);
    void get(String url, Map<String,Object> param, ICallBack callBack);
}
