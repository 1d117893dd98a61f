// Stand-in for the intercom vendor's door-key web API (com.sipphone.sdk, unpublished). Its callers give
// it no server address (only tenant code, UUID, user name and door directory) and the SDK's own server
// is unknown, so no request can be made: each call reports, on the main thread, its "pre" callback and
// then no response (null), which the callers treat as a failure.
package com.sipphone.sdk.access;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class WebKeyCaseApi {

    public interface onKeyCaseListener {
        void onPreUnlock();

        void onPostUnlock(WebReponse response);

        void onPreKeyCase();

        void onPostKeyCase(WebReponse response);

        void onKeyCaseFinish(List<KeyInfo> keyInfos);
    }

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private onKeyCaseListener listener;

    public WebKeyCaseApi(Activity activity) {
        this.activity = activity;
    }

    public void setOnKeyCaseListener(onKeyCaseListener listener) {
        this.listener = listener;
    }

    public void getKeyCase(String tenantCode, String uuid, String userName) {
        Log.i("WebKeyCaseApi", "no door-key server; key case not fetched for " + userName);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPreKeyCase();
                listener.onKeyCaseFinish(null);
                listener.onPostKeyCase(null);
            }
        });
    }

    public void openDoor(String tenantCode, String uuid, String userName, String localDirectory) {
        Log.i("WebKeyCaseApi", "no door-key server; door " + localDirectory + " not opened");
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPreUnlock();
                listener.onPostUnlock(null);
            }
        });
    }
}
