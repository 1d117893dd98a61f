// Stand-in for a small device-info helper library (com.greens1995.library, not served).
package com.greens1995.library;

import android.os.Build;

public class DeviceMessageUtil {

    public static String getBrand() {
        return Build.BRAND;
    }
}
