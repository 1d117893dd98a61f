// Stand-in for the Aliyun push SDK's Oppo channel registration (not served): there is no Oppo
// push channel here, so registering only logs.
package com.alibaba.sdk.android.push.register;

import android.util.Log;

public class OppoRegister {

    public static void register(android.content.Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "Oppo push channel not available; nothing registered");
    }
}
