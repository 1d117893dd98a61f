// Stand-in for DevUtils (afkT DevApp, jcenter era): the application context without an init call.
package dev;

import android.content.Context;

public final class DevUtils {

    private DevUtils() {
    }

    /** The running Application (the library found it through its own provider; here through ActivityThread). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
