/*
 * Static helpers for three jobs. They validate text (empty-like strings, mobile and landline
 * numbers by regex, http(s) URLs), build query strings with Uri.encode on each value, and resolve
 * a picked image Uri to a file path.
 */
package com.melreza.xch.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * String checks and URL building used across the screens.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The landline part is 0, then a two- or three-digit area code, an optional dash and 7 or 8
     * digits. For example, both "010-12345678" and "075512345678" match.
     */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");

    /**
     * Null, empty, blank and the text "null" count as empty.
     */
    public static boolean isEmpty(String str) {
        // "NULL" and " null " also count, because the trimmed text is compared ignoring case.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 手机号: 11 digits starting with 13 to 19.
     */
    public static boolean checkMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 手机或座机号
     */
    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isUrl(String str) {
        return str != null && (str.startsWith("http://") || str.startsWith("https://"));
    }

    /**
     * url?k1=v1&k2=v2
     */
    public static String appendGetUrl(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(url);
        // Starts with & when the url already has a query, so "a?x=1" plus {y: 2} gives
        // "a?x=1&y=2". Keys are appended unencoded, and a null value becomes the text "null".
        String sep = url.contains("?") ? "&" : "?";
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(sep).append(entry.getKey()).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
            sep = "&";
        }
        return sb.toString();
    }

    /**
     * ?k1=v1&k2=v2
     */
    public static String buildMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The first pair gets "?" and later ones "&"; an empty map yields an empty string.
            sb.append(sb.length() == 0 ? '?' : '&').append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    public static String getAbsoluteImagePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    /**
     * File path of a picked content or file uri.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI carries its path directly and is returned without a query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Other schemes ask the content resolver for the DATA column. try-with-resources closes
        // the cursor, and a null cursor is skipped.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (!TextUtils.isEmpty(path)) {
                    return path;
                }
            }
        }
        // Falls back to the URI's own path when the resolver returns no row or an empty value.
        return uri.getPath();
    }
}
