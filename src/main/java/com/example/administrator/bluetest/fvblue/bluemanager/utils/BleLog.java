package com.example.administrator.bluetest.fvblue.bluemanager.utils;

import android.util.Log;

public final class BleLog {
    /**
     * 默认tag
     */
    private static String defaultTag = "FVBle";

    public static boolean isPrint = false;

    public static int i(Object object) {
        return isPrint && object != null ? Log.i(defaultTag, object.toString()) : -1;
    }
    /**
     * i日志
     *
     * @param msg
     * @return
     */
    public static int i(String msg) {
        return isPrint && msg != null ? Log.i(defaultTag, msg) : -1;
    }

    /**
     * w日志
     *
     * @param msg
     * @return
     */
    public static int w(String msg) {
        return isPrint && msg != null ? Log.w(defaultTag, msg) : -1;
    }

    /**
     * e日志
     *
     * @param msg
     * @return
     */
    public static int e(String msg) {
        return isPrint && msg != null ? Log.e(defaultTag, msg) : -1;
    }

    /**
     * 输出v级别日志
     *
     * @param tag
     * @param msg
     * @return
     */
    public static int v(String tag, String msg) {
        return isPrint && msg != null ? Log.v(tag, msg) : -1;
    }

    /**
     * 输出d级别日志
     *
     * @param tag
     * @param msg
     * @return
     */
    public static int d(String tag, String msg) {
        return isPrint && msg != null ? Log.d(tag, msg) : -1;
    }

    /**
     * 输出i级别日志
     *
     * @param tag
     * @param msg
     * @return
     */
    public static int i(String tag, String msg) {
        return isPrint && msg != null ? Log.i(tag, msg) : -1;
    }

    /**
     * 输出w级别日志
     *
     * @param tag
     * @param msg
     * @return
     */
    public static int w(String tag, String msg) {
        return isPrint && msg != null ? Log.w(tag, msg) : -1;
    }

    /**
     * 输出e级别日志
     *
     * @param tag
     * @param msg
     * @return
     */
    public static int e(String tag, String msg) {
        return isPrint && msg != null ? Log.e(tag, msg) : -1;
    }

    /**
     * 输出v级别日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @return
     */
    public static int v(String tag, Object... msg) {
        return isPrint ? Log.v(tag, getLogMessage(msg)) : -1;
    }

    /**
     * 输出d级别日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @return
     */
    public static int d(String tag, Object... msg) {
        return isPrint ? Log.d(tag, getLogMessage(msg)) : -1;
    }

    /**
     * 输出i级别日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @return
     */
    public static int i(String tag, Object... msg) {
        return isPrint ? Log.i(tag, getLogMessage(msg)) : -1;
    }

    /**
     * 输出w级别日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @return
     */
    public static int w(String tag, Object... msg) {
        return isPrint ? Log.w(tag, getLogMessage(msg)) : -1;
    }

    /**
     * 输出e级别日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @return
     */
    public static int e(String tag, Object... msg) {
        return isPrint ? Log.e(tag, getLogMessage(msg)) : -1;
    }

    /**
     * 获取输出日志信息
     *
     * @param msg 日志信息
     * @return 输出日志信息
     */
    private static String getLogMessage(Object... msg) {
        if (msg != null && msg.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object object : msg) {
                sb.append(object);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 输出v级别日志
     *
     * @param tag
     * @param msg
     * @param tr  异常信息
     * @return
     */
    public static int v(String tag, String msg, Throwable tr) {
        return isPrint && msg != null ? Log.v(tag, msg, tr) : -1;
    }

    /**
     * 输出d级别日志
     *
     * @param tag
     * @param msg
     * @param tr  异常信息
     * @return
     */
    public static int d(String tag, String msg, Throwable tr) {
        return isPrint && msg != null ? Log.d(tag, msg, tr) : -1;
    }

    /**
     * 输出i级别日志
     *
     * @param tag
     * @param msg
     * @param tr  异常信息
     * @return
     */
    public static int i(String tag, String msg, Throwable tr) {
        return isPrint && msg != null ? Log.i(tag, msg, tr) : -1;
    }

    /**
     * 输出w级别日志
     *
     * @param tag
     * @param msg
     * @param tr  异常信息
     * @return
     */
    public static int w(String tag, String msg, Throwable tr) {
        return isPrint && msg != null ? Log.w(tag, msg, tr) : -1;
    }

    /**
     * 输出e级别日志
     *
     * @param tag
     * @param msg
     * @param tr  异常信息
     * @return
     */
    public static int e(String tag, String msg, Throwable tr) {
        return isPrint && msg != null ? Log.e(tag, msg, tr) : -1;
    }

    /**
     * 输出v级别日志
     *
     * @param obj 类
     * @param msg 日志信息
     * @return
     */
    public static int v(Object obj, String msg) {
        return isPrint ? Log.v(obj.getClass().getSimpleName(), msg) : -1;
    }

    /**
     * 输出d级别日志
     *
     * @param obj 类
     * @param msg 日志信息
     * @return
     */
    public static int d(Object obj, String msg) {
        return isPrint ? Log.d(obj.getClass().getSimpleName(), msg) : -1;
    }

    /**
     * 输出i级别日志
     *
     * @param obj 类
     * @param msg 日志信息
     * @return
     */
    public static int i(Object obj, String msg) {
        return isPrint ? Log.i(obj.getClass().getSimpleName(), msg) : -1;
    }

    /**
     * 输出w级别日志
     *
     * @param obj 类
     * @param msg 日志信息
     * @return
     */
    public static int w(Object obj, String msg) {
        return isPrint ? Log.w(obj.getClass().getSimpleName(), msg) : -1;
    }

    /**
     * 输出e级别日志
     *
     * @param obj 类
     * @param msg 日志信息
     * @return
     */
    public static int e(Object obj, String msg) {
        return isPrint ? Log.e(obj.getClass().getSimpleName(), msg) : -1;    }
}
