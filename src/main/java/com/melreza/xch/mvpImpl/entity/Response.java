package com.melreza.xch.mvpImpl.entity;

/**
 * Wrapper of a backend answer whose payload is in data.
 */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
