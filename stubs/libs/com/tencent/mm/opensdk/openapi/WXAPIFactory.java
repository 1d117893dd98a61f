// Stand-in for the WeChat open SDK's factory. There is no WeChat app here: registration fails and
// every request is refused (sendReq returns false), so nothing is paid or opened.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i("WXAPI", "WeChat not available; app " + id + " not registered");
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "WeChat not available; request not sent: " + req.getClass().getSimpleName());
                return false;
            }
        };
    }
}
