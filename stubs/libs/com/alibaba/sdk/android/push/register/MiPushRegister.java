// Stand-in for the Aliyun push SDK's Mi channel registration (not served): there is no Mi
// push channel here, so registering only logs.
package com.alibaba.sdk.android.push.register;

import android.util.Log;

public class MiPushRegister {

    public static void register(android.content.Context context, String appId, String appKey) {
        Log.i("MiPushRegister", "Mi push channel not available; nothing registered");
    }
}
