package com.melreza.xch.bean.response.myhome;

/**
 * Result type named by an old view interface; no member of it is read.
 */
public class FwBean {
}
