/*
 * Holds static string constants shared across the app: wx settings, a wx result tag and a default
 * elevator card key.
 */
package com.melreza.xch.constant;

public class Constants {
    //wx
    public static final String WXAPPID = "WX_APP_ID_PLACEHOLDER";
    public static final String WXMCHID = "WX_MCH_ID_PLACEHOLDER";
    public static final String WXAPIKEY = "";
    public static final String WX_RESULT = "WX_PAY";

    public static final String DEFAULT_ELEVATOR_CARD = "DEFAULT_ELEVATOR_CARD";
}
