/*
 * Registers each screen with ActivityCollector from onCreate to onDestroy. It also offers window
 * helpers to set the status bar colour and to switch to full screen.
 */
package com.melreza.xch.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.melreza.xch.utils.ActivityCollector;

/**
 * Base of the older screens (view/*); every screen is kept in ActivityCollector while it lives.
 */
public class BaseActivity extends AppCompatActivity {

    protected static final String BASETAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, so the screen is tracked before any subclass code runs.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the collector stops listing a screen that is being
        // torn down.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21; older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
