// Stand-in for the door-lock vendor's SDK HTTP helper (unpublished): sends the request with OkHttp
// and reports the response body, or the failure (I/O error, bad URL, non-2xx status), on the main
// thread.
package com.example.administrator.bluetest.fvblue.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.administrator.bluetest.fvblue.http.okhttp3.Call;
import com.example.administrator.bluetest.fvblue.http.okhttp3.RequestBody;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestUtil {
    private static HttpRequestUtil instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpRequestUtil getInstance() {
        if (instance == null) {
            instance = new HttpRequestUtil();
        }
        return instance;
    }

    public void postRequest(Context context, String url, RequestBody body, String authorization,
                            HttpRequestCallback<String> callback, Map<String, String> params) {
        Request request;
        try {
            request = new Request.Builder().url(url).header("Authorization", authorization).post(body.body()).build();
        } catch (IllegalArgumentException e) {
            fail(callback, null, params, e.getMessage(), e);
            return;
        }
        send(request, callback, params);
    }

    public void getRequest(Context context, String url, String accessToken,
                           HttpRequestCallback<String> callback, Map<String, String> params) {
        Request request;
        try {
            request = new Request.Builder().url(url).header("Authorization", "Bearer " + accessToken).get().build();
        } catch (IllegalArgumentException e) {
            fail(callback, null, params, e.getMessage(), e);
            return;
        }
        send(request, callback, params);
    }

    private void send(Request request, final HttpRequestCallback<String> callback, final Map<String, String> params) {
        callback.onStart();
        final okhttp3.Call okCall = client.newCall(request);
        final Call call = new Call(okCall);
        okCall.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                fail(callback, call, params, e.getMessage(), e);
            }

            @Override
            public void onResponse(okhttp3.Call c, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() != null ? response.body().string() : null;
                response.close();
                if (code < 200 || code >= 300) {
                    fail(callback, call, params, "HTTP " + code, null);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body, params);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void fail(final HttpRequestCallback<String> callback, final Call call, Map<String, String> params,
                      String message, Throwable cause) {
        final HttpException exception = new HttpException(params == null ? null : params.get("action"), message, cause);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, exception);
                callback.onFinish();
            }
        });
    }
}
