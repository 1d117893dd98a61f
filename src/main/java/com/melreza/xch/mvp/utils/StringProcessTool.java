package com.melreza.xch.mvp.utils;

/**
 * Display helpers for strings.
 */
public class StringProcessTool {

    /**
     * Hides the middle four digits of an 11-digit phone number, e.g. 13812345678 gives
     * 138****5678. Other values are returned unchanged.
     */
    public static String showPhoneNum(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
