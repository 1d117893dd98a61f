/*
 * Hands a prebuilt PayReq to the WeChat OpenSDK after registering the app id, and only logs the
 * outcome.
 */
package com.melreza.xch.pay;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPay {

    public static void pay(Context context, PayReq req){
        IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID",false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // checkArgs is only logged, so a request that fails it is still sent.
        Log.d("WxPay","check args "+req.checkArgs());
        Log.d("WxPay","send return :"+api.sendReq(req));
    }

}
