/*
 * Stores itself in a static field during onCreate so other code can reach the application and its
 * context through getAppInstance or getInstance. It also sets up XToast and creates the base URL
 * manager. Both static getters return null until onCreate has run. initKeepAlive starts
 * ShakeService only when it is called.
 */
package com.melreza.xch;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.king.base.baseurlmanager.BaseUrlManager;
import com.king.base.baseurlmanager.IBaseUrlManager;
import com.melreza.xch.service.ShakeService;
import com.smtx.lib.toast.XToast;

/**
 * The application: holds the base URL setting that every request is sent to.
 */
public class ApplicationHolder extends Application {

    private static ApplicationHolder appInstance;
    private IBaseUrlManager baseUrlManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        XToast.init(this);
        // The manager is built from this application once and is shared through getBaseUrlManager.
        baseUrlManager = new BaseUrlManager(this);
    }

    public static ApplicationHolder getAppInstance() {
        return appInstance;
    }

    public static Context getInstance() {
        return appInstance;
    }

    public IBaseUrlManager getBaseUrlManager() {
        return baseUrlManager;
    }

    /**
     * 应用层面的保活: keeps the shake service running.
     */
    public void initKeepAlive() {
        startService(new Intent(this, ShakeService.class));
    }
}
