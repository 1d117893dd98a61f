/*
 * Static getters for the values requests carry: fixed strings for device type and login source,
 * Build fields for OS release, API level and model, and the screen width in pixels.
 */
package com.melreza.xch.utils;

import android.content.Context;
import android.os.Build;

/**
 * The device fields every request carries (type, version, czly).
 */
public class DeviceUtil {

    public static String getDeviceType() {
        return "android";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildVersion() {
        // The API level as text, for example "28".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 操作来源: the app.
     */
    public static String getLoginType() {
        return "app";
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
