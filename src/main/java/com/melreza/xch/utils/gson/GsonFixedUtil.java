package com.melreza.xch.utils.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The one Gson instance used for the app's JSON.
 */
public class GsonFixedUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
