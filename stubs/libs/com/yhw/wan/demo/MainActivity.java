// Stand-in for the BLE vendor's key check class (unpublished): verifies the app key with the vendor's
// licence server. There is no licence server here, so the key is always refused ("false").
package com.yhw.wan.demo;

import android.content.Context;

public class MainActivity {

    public String verificationSign(Context context, String appKey) {
        return "false";
    }
}
