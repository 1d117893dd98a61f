package com.melreza.xch.utils.network.helper;

import com.melreza.xch.utils.network.interfaze.ICallBack;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.builder.PostFormBuilder;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Posts a form and hands the reply text to an ICallBack on the main thread.
 */
public class HttpHelper {

    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    private HttpHelper() {
    }

    public void post(String url, Map<String, Object> params, final ICallBack callBack) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addParams(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callBack.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccsee(response);
            }
        });
    }
}
