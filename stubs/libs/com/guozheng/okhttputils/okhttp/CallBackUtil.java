// Stand-in for an okhttp helper library's callback (com.guozheng.okhttputils, not served): the result
// of a request, delivered on the main thread.
package com.guozheng.okhttputils.okhttp;

import okhttp3.Call;

public abstract class CallBackUtil<T> {

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Turns the response body into T. */
    abstract T parse(String body);

    /** The body as text. */
    public abstract static class CallBackString extends CallBackUtil<String> {

        @Override
        String parse(String body) {
            return body;
        }
    }
}
