/*
 * Turns a Throwable into a user-facing message and an integer code, then shows that message as a
 * toast. The constructor first asks ExceptionHelper for a network-related message, and the
 * exception type may then replace it. The show variants use the stored message, falling back to
 * other text only when it is empty.
 */
package com.melreza.xch.mvpImpl.entity;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.ApplicationHolder;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * 错误信息包装类
 *
 */
public class ErrorInfo {

    //错误信息数据
    private String errorMsg;
    /**
     * Stays 0 unless the throwable is a ParseException, whose localized message is parsed into it.
     */
    private int errorCode;
    private Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        String msg = ExceptionHelper.handleNetworkException(throwable);
        if (throwable instanceof HttpStatusCodeException) {
            //状态码为416时使用固定提示
            if ("416".equals(throwable.getLocalizedMessage())) {
                msg = "请求范围不符合要求";
            }
        } else if (throwable instanceof JsonSyntaxException) {
            msg = "数据解析失败,请稍后再试";
        } else if (throwable instanceof ParseException) {
            msg = throwable.getLocalizedMessage(); //本地化消息为错误码
            // The localized text is parsed as a decimal integer, so a message of "401" gives
            // errorCode 401 even if the shown text is then replaced below.
            errorCode = Integer.valueOf(msg);
            String exceptionMsg = throwable.getMessage();
            if (!TextUtils.isEmpty(exceptionMsg))
                msg = exceptionMsg; //消息不为空时优先显示异常消息
        }
        errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * 提示错误文案，当没有自定义错误文案时，显示异常消息
     *
     * @return true，自动显示
     */
    public boolean show() {
        // If errorMsg is null, as it is for exceptions that neither ExceptionHelper nor any branch
        // above maps, the throwable's own message is shown instead.
        XToast.show(TextUtils.isEmpty(errorMsg) ? throwable.getMessage() : errorMsg);
        return true;
    }

    /**
     * 提示错误文案，当没有自定义错误文案时，显示defaultMessage
     *
     * @return true，自动显示
     */
    public boolean show(String defaultMessage) {
        XToast.show(TextUtils.isEmpty(errorMsg) ? defaultMessage : errorMsg);
        return true;
    }

    /**
     * 提示错误文案，当没有自定义错误文案时，显示defaultMessage
     *
     * @return true，自动显示
     */
    public boolean show(int defaultMessage) {
        XToast.show(TextUtils.isEmpty(errorMsg) ? ApplicationHolder.getInstance().getString(defaultMessage) : errorMsg);
        return true;
    }
}
