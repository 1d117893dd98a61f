// Stand-in for the Aliyun push SDK's Huawei channel registration (not served): there is no Huawei
// push channel here, so registering only logs.
package com.alibaba.sdk.android.push.huawei;

import android.util.Log;

public class HuaWeiRegister {

    public static void register(android.app.Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel not available; nothing registered");
    }
}
