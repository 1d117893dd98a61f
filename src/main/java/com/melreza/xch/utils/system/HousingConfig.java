/*
 * Stores house data in the private preferences file "Housing", using commit() for each write and
 * returning "" when nothing is stored. It keeps one default housing id under a fixed key, and one
 * name per housing id under housingId + HOUSING_NAME.
 */
package com.melreza.xch.utils.system;

import android.content.Context;
import android.content.SharedPreferences;

public class HousingConfig {
    public static final String CONFIG_FILENAME = "Housing";

    private Context context;
    private SharedPreferences systemConfigSharedPreferences;

    /**
     * HousingDefault is a single key for the whole file, so each setHousingIdDefault call replaces
     * the previous default.
     */
    private String HousingDefault = "HousingDefault";
    private String HOUSING_NAME = "HOUSING_NAME";

    public SharedPreferences getSystemConfigSharedPreferences() {
        return systemConfigSharedPreferences;
    }

    public void setSystemConfigSharedPreferences(SharedPreferences systemConfigSharedPreferences) {
        this.systemConfigSharedPreferences = systemConfigSharedPreferences;
    }

    public HousingConfig(Context context) {
        this.context = context;
        setSystemConfigSharedPreferences(this.context.getSharedPreferences(CONFIG_FILENAME, Context.MODE_PRIVATE));
    }

    /**
     * 房屋缓存处理
     */
    public String getHousingIdDefault() {
        return this.getSystemConfigSharedPreferences().getString(HousingDefault, "");
    }
    public void setHousingIdDefault(String housingId){
        this.getSystemConfigSharedPreferences().edit().putString(HousingDefault, housingId).commit();
    }

    public void setHousingName(String housingId, String houseName){
        // For housing id "h1", the name is stored under "h1HOUSING_NAME".
        this.getSystemConfigSharedPreferences().edit().putString(housingId + HOUSING_NAME, houseName).commit();
    }

    public String getHousingName(String housingId) {
        return this.getSystemConfigSharedPreferences().getString(housingId + HOUSING_NAME, "");
    }
}
