// Stand-in for BaseUrlManager 1.x (com.king.base.baseurlmanager, jcenter era): keeps the base URL in SharedPreferences.
package com.king.base.baseurlmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseUrlManager implements IBaseUrlManager {

    private static final String PREFS = "base_url_manager";
    private static final String KEY_BASE_URL = "base_url";

    private final SharedPreferences prefs;
    private String baseUrl;

    public BaseUrlManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        refreshData();
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public void refreshData() {
        baseUrl = prefs.getString(KEY_BASE_URL, "");
    }

    /** Stores a new base URL (the settings screen, or a test or start script, calls this). */
    public void setBaseUrl(String url) {
        prefs.edit().putString(KEY_BASE_URL, url).commit();
        baseUrl = url;
    }
}
