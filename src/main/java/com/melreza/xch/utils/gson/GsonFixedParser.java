/*
 * Parses an rxhttp response body into the type held in mType: when String was requested the raw
 * body text is returned as-is, and any other type is decoded by GsonFixedUtil.fromJson.
 */
package com.melreza.xch.utils.gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.parse.AbstractParser;

public class GsonFixedParser<T> extends AbstractParser<T> {

    protected GsonFixedParser() {
    }

    public GsonFixedParser(Type type) {
        super(type);
    }

    public static <T> GsonFixedParser<T> get(Class<T> type) {
        return new GsonFixedParser<>(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        final String result = getResult(response);
        if (mType == String.class) {
            return (T) result;
        } else {
            return GsonFixedUtil.fromJson(result, mType);
        }
    }
}
