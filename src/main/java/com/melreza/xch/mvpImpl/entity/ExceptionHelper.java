/*
 * Maps low-level network exceptions to localized string resources and checks whether the device
 * reports an available active network. handleNetworkException tests the exception type in order,
 * picks a resource id and resolves it through the application instance, calling isNetworkConnected
 * for unknown-host failures.
 */
package com.melreza.xch.mvpImpl.entity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melreza.xch.ApplicationHolder;
import com.melreza.xch.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ExceptionHelper {

    public static <T> String handleNetworkException(T e) {
        // -1 marks "no match"; any type not listed leaves it unchanged, so the method returns null
        // and ErrorInfo then has no message from this step.
        int msgId = -1;
        if (e instanceof UnknownHostException) {//用来处理没有联网情况
            if (ExceptionHelper.isNetworkConnected(ApplicationHolder.getInstance())) {
                //has network
                msgId = R.string.notify_no_network;
            } else {
                //no network
                msgId = R.string.network_error;
            }
        } else if (e instanceof SocketTimeoutException
                || e instanceof TimeoutException) {//处理请求超时
            msgId = R.string.time_out_please_try_again_later;
        } else if (e instanceof ConnectException) {//处理服务器异常
            msgId = R.string.esky_service_exception;
        }
        //根据msgId显示对应的提示内容
        if (msgId == -1) return null;
        else return ApplicationHolder.getInstance().getString(msgId);
    }

    /**
     * 判断是否有网络.
     *
     * @param appCtx 上下文
     * @return false is no.
     */
    public static boolean isNetworkConnected(Context appCtx) {
        // A null context gives false without any system lookup.
        if (appCtx != null) {
            ConnectivityManager cm = (ConnectivityManager) appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // An active network that reports itself unavailable also counts as not connected.
            return ni != null && ni.isAvailable();
        }
        return false;
    }
}
