/*
 * Receives the system's callbacks when device admin rights are granted to or taken from the app,
 * and only logs them.
 */
package com.melreza.xch.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;

/**
 * Device admin component that lets TestPowerManageActivity lock the screen (policy force-lock,
 * res/xml/screen_off_admin.xml).
 */
public class ScreenOffAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        KLog.d("ScreenOffAdminReceiver", "device admin enabled");
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        KLog.d("ScreenOffAdminReceiver", "device admin disabled");
    }
}
