// Stand-in for KLog (com.github.zhaokaiqiang.klog), not served here: forwards to android.util.Log.
package com.socks.library;

import android.util.Log;

/**
 * Forwards each message to android.util.Log without the caller's class, method and line, which
 * KLog itself adds.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    public static void i(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    private static String join(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msgs.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(msgs[i]);
        }
        return sb.toString();
    }
}
