/*
 * Logs the raw body, parses it with Gson into the subclass's type argument, and hands the object
 * to onSuccsee(Result). Failures are only logged.
 */
package com.melreza.xch.utils.network.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.melreza.xch.utils.network.interfaze.ICallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallback<Result> implements ICallBack {
    public HttpCallback() {
    }

    /**
     * Works only for a direct subclass whose argument is a plain class, such as new
     * HttpCallback<User>(){}. An argument like List<User> is not a Class, so the cast throws
     * ClassCastException.
     */
    private static Class<?> analysisClassInfo(Object object) {
        Type type = ((ParameterizedType) object.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<?>) type;
    }

    public abstract void onSuccsee(Result result);

    @Override
    public void onSuccsee(String response) {
        Log.d("HttpCallback onSuccess", response);

        Gson gson = new Gson();
        Result result = (Result) gson.fromJson(response, analysisClassInfo(this));

        onSuccsee(result);
    }

    @Override
    public void onFailure(String e) {
        Log.d("error", e);
    }
}
