package com.melreza.xch.utils;

import android.content.Context;
import android.os.PowerManager;

import com.socks.library.KLog;

/**
 * Wake locks of the home page: one lasting lock that keeps the CPU running while the home page
 * lives, and short timed locks that turn the screen on for an incoming call.
 */
public class PhoneManageUtil {

    private static final String TAG = "xch:PhoneManageUtil";

    private static PowerManager.WakeLock wakeLock;

    /**
     * Takes the lasting lock, once; releaseWakeLock lets it go.
     */
    public static synchronized void acquireWakeLock(Context context) {
        if (wakeLock != null && wakeLock.isHeld()) {
            return;
        }
        PowerManager pm = powerManager(context);
        if (pm == null) {
            return;
        }
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        KLog.d("PhoneManageUtil", "wake lock acquired");
    }

    /**
     * Takes a lock with the given PowerManager flags that lets go by itself after timeout ms.
     */
    public static void acquireWakeLock(Context context, int levelAndFlags, long timeout) {
        PowerManager pm = powerManager(context);
        if (pm == null) {
            return;
        }
        PowerManager.WakeLock timed = pm.newWakeLock(levelAndFlags, TAG + ":timed");
        timed.acquire(timeout);
        KLog.d("PhoneManageUtil", "timed wake lock, flags " + levelAndFlags + ", " + timeout + " ms");
    }

    public static synchronized void releaseWakeLock(Context context) {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    private static PowerManager powerManager(Context context) {
        if (context == null) {
            return null;
        }
        return (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }
}
