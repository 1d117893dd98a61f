/*
 * Runs an Alipay payment for a signed order string and reduces the SDK's result map, read through
 * PayResult, to a single success flag.
 */
package com.melreza.xch.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay {

    /**
     * The map comes back from payV2 as its return value, so this call waits for the payment flow
     * to end. TextUtils.equals accepts null, so a missing status gives false, as does any status
     * other than exactly 9000.
     */
    public static boolean pay(Activity activity, String orderInfo){
        Map<String, String> result = null;
        PayTask alipay = new PayTask(activity);
        result = alipay.payV2(orderInfo, true);

        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        String resultInfo = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultInfo, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            return true;
        } else {
            return false;
        }

    }

}
