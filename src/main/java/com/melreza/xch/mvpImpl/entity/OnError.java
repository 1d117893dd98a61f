package com.melreza.xch.mvpImpl.entity;

import io.reactivex.functions.Consumer;

/**
 * 错误默认拦截器
 */
public interface OnError extends Consumer<Throwable> {
    /**
     * 拦截RxJava的订阅异常，并回调自定义的处理方法，传递ErrorInfo对象，方便获取异常错误码和错误信息
     *
     * @param e 异常
     */
    @Override
    default void accept(Throwable e) throws Exception {
        // Each Throwable is wrapped so handlers get the mapped code and text. Anything onError
        // throws passes out of accept.
        onError(new ErrorInfo(e));
    }

    /**
     * 自定义异常处理
     *
     * @param error 异常对象的包装类
     */
    void onError(ErrorInfo error) throws Exception;
}
