// Stand-in for the door-lock vendor's SDK HTTP helper (unpublished): the request callback, called
// on the main thread; params are the caller's tags for the request.
package com.example.administrator.bluetest.fvblue.http;

import com.example.administrator.bluetest.fvblue.http.okhttp3.Call;

import java.util.Map;

public interface HttpRequestCallback<T> {
    void onStart();

    void onResponse(T response, Map<String, String> params);

    void onFailure(Call call, HttpException e);

    void onFinish();
}
