// Stand-in for DevUtils (afkT DevApp, jcenter era): JSON with Gson. (dev/other/EventBusUtils.java in src is a separate copy.)
package dev.other;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
