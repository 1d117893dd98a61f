/*
 * Thin wrappers over one shared Gson instance that parse JSON into a class, serialize an object,
 * or read a string as a JsonObject.
 */
package com.melreza.xch.utils.network.tool;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {
    private static Gson GSON = new Gson();

    public GsonUtils() {
    }

    public static <T> T parse(Class<T> bean, String json) {
        Log.d("GsonUtils > parse Json", json);
         T t;

        try {
            t = GSON.fromJson(json, bean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            t = null;
        }

        return t;
    }

    public static String toJson(Object obj) {
        String json = GSON.toJson(obj);
        Log.d("GsonUtils > Json", json);
        return json;
    }

    /**
     * Returns null for null input. A string that is valid JSON but not an object makes
     * getAsJsonObject throw IllegalStateException.
     */
    public static JsonObject toJson(String string) {
        return string != null ? (new JsonParser()).parse(string).getAsJsonObject() : null;
    }
}
