package com.melreza.xch.db;

/**
 * RedConstant:红包常量
 *
 */

public class RedConstant {

    /**
     * 默认最大请求个数限制为5个
     */
    public static int maxRecv = 5;


}
