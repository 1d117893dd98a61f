/*
 * Drops taps that arrive within MIN_CLICK_DELAY_TIME ms of the last accepted one and forwards
 * every other tap to onNoDoubleClick.
 */
package com.melreza.xch.utils.interfaze;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener{

    public static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * This field is static, so it is shared by every listener. An accepted tap at 1000 ms blocks
     * taps on any view until after 4000 ms.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {

        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;

            onNoDoubleClick(v);
        }

    }

    public abstract void onNoDoubleClick(View v);
}
