// Stand-in for the Aliyun push SDK's Vivo channel registration (not served): there is no Vivo
// push channel here, so registering only logs.
package com.alibaba.sdk.android.push.register;

import android.util.Log;

public class VivoRegister {

    public static void register(android.content.Context context) {
        Log.i("VivoRegister", "Vivo push channel not available; nothing registered");
    }
}
