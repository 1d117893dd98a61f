package com.melreza.xch.utils.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A built request, sent asynchronously by execute. A reply outside 2xx counts as an error.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response's code is: " + response.code());
                        mainHandler.post(() -> callback.onError(call, e));
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    mainHandler.post(() -> callback.onResponse(text));
                } catch (final IOException e) {
                    mainHandler.post(() -> callback.onError(call, e));
                }
            }
        });
    }
}
