package com.melreza.xch.event;

/**
 * Command for the home page: 10101 set up the SIP core, 10102 resume it (or set it up when the
 * SIP service is not ready), 10103 leave the app. msg is only logged.
 */
public class HomeEvent {

    private int code;
    private String msg;

    public HomeEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
