/*
 * Creates config objects that share the context passed to getInstance. Each getInstance call
 * builds a new factory, and each getter builds a new config object. The stored values live in
 * preferences files, not in these objects.
 */
package com.melreza.xch.utils.system;

import android.content.Context;

public class SystemConfigFactory {

    private Context context;

    private SystemConfigFactory(Context context) {
        this.context = context;
    }

    public static SystemConfigFactory getInstance(Context context) {
        return new SystemConfigFactory(context);
    }

    public ISystemConfig getSystemConfig() {
        return new SystemConfig(context);
    }

    public ElevatorConfig getElevatorConfig() {return new ElevatorConfig(context);}

    public HousingConfig getHousingConfig() {return new HousingConfig(context);}

}
