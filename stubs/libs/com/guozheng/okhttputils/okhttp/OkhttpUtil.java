// Stand-in for an okhttp helper library (com.guozheng.okhttputils, not served): uploads files as a
// multipart/form-data POST with okhttp3. The form fields are the params; each file is a part named
// fileKey with media type "<type>/*". The callback runs on the main thread: onResponse with the body
// for a 2xx answer, otherwise onFailure.
package com.guozheng.okhttputils.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void okHttpUploadListFile(String url, Map<String, String> params, List<File> files,
                                                String fileKey, String fileType, final CallBackUtil<T> callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        MediaType mediaType = MediaType.parse(fileType + "/*");
        if (files != null) {
            for (File file : files) {
                body.addFormDataPart(fileKey, file.getName(), RequestBody.create(mediaType, file));
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        T result = callBack.parse(text);
                        MAIN.post(() -> callBack.onResponse(result));
                    } else {
                        IOException e = new IOException("HTTP " + response.code());
                        MAIN.post(() -> callBack.onFailure(call, e));
                    }
                } catch (IOException e) {
                    MAIN.post(() -> callBack.onFailure(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
