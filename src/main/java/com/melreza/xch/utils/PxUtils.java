/*
 * Converts dp to pixels using either the system display metrics or a given context's display
 * metrics, and exposes the screen height.
 */
package com.melreza.xch.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px conversion and the screen height.
 */
public class PxUtils {

    /**
     * Read once, when the class loads, from the system resources, so later rotation or size
     * changes do not update it.
     */
    public static final int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dp2px(float dp) {
        // Adding 0.5f rounds to the nearest pixel before truncation. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
