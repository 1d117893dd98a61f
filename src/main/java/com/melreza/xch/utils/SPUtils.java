/*
 * Writes string values into the private preferences file named by FILE_NAME; apply() saves in the
 * background without blocking the caller.
 */
package com.melreza.xch.utils;

import android.content.Context;

/**
 * Values kept in the app's SharedPreferences file.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
