package com.melreza.xch.bean;

import java.io.Serializable;

/**
 * Root of the backend's answers: code "200" is success, msg the text to show otherwise.
 */
public class BaseResponse implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
