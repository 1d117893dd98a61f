package com.melreza.xch.utils.okhttp.callback;

import okhttp3.Call;

/**
 * Receives a request's body as text, or the failure. Both are called on the main thread.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
