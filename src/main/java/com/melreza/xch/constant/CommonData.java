/*
 * Holds one public compile-time string constant, inlined into every caller.
 */
package com.melreza.xch.constant;

public class CommonData {
    public static final String LOG_TAG = "DEBUG_TAG_SIGN";
}
