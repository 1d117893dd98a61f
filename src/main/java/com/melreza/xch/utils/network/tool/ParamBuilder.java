/*
 * Collects request parameters in a HashMap through chained append calls. build exposes the map,
 * toString renders it as an encoded query string, and createUrl attaches such a string to a URL.
 */
package com.melreza.xch.utils.network.tool;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ParamBuilder {

    private Map<String, String> mParam;

    public ParamBuilder() {
        mParam = new HashMap<>();
    }

    public static ParamBuilder newInstance() {
        return new ParamBuilder();
    }

    public ParamBuilder append(String key, String value) {
        // A repeated key replaces the earlier value.
        mParam.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        // Returns the builder's own map rather than a copy, so later append calls still change
        // what a caller holds.
        return mParam;
    }

    /**
     * Keys and values are URL-encoded (Uri.encode) and joined. The order follows HashMap
     * iteration, not insertion, so {a=1, b=2} can come out as "b=2&a=1".
     */
    @Override
    public String toString() {
        if (mParam.size() == 0) {
            return "";
        }
        StringBuilder parambuffer = new StringBuilder();

        Set<Map.Entry<String, String>> entrySet = mParam.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (parambuffer.length() > 0) {
                parambuffer.append("&");
            }
            parambuffer.append(Uri.encode(entry.getKey()));
            parambuffer.append("=");
            parambuffer.append(Uri.encode(entry.getValue()));
        }

        return parambuffer.toString();
    }

    /**
     * Throws for a null url and returns it unchanged when params is null. Otherwise exactly one
     * separator is placed: "/p" with "&a=1" gives "/p?a=1", and "/p?x=1" with "a=1" gives
     * "/p?x=1&a=1". An empty params string still adds "?" to a URL that has none.
     */
    public String createUrl(String url,String params) {
        if (url == null) {
            throw new IllegalStateException("url cannot be null");
        }

        if (params != null) {
            final StringBuilder target = new StringBuilder();
            target.append(url);
            if (url.indexOf('?') == -1) {
                target.append('?');
                if (params.startsWith("&")) {
                    target.append(params.substring(1));
                } else {
                    target.append(params);
                }
            } else {
                if (params.startsWith("&")) {
                    target.append(params);
                } else {
                    target.append('&').append(params);
                }
            }
            url = target.toString();
        }
        return url;
    }
}
