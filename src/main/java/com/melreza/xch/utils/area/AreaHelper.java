/*
 * Loads the province list from the assets file location.json, parses it with Gson and caches it in
 * a static field shared by all instances. initAreaSet fills the cache, and later getAreaSet calls
 * return the cached list without reading the file again. A failed or empty read is not cached, so
 * the next call tries the file again.
 */
package com.melreza.xch.utils.area;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.melreza.xch.bean.common.Province;
import com.melreza.xch.utils.assets.LocalFileUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class AreaHelper {

    private static AreaHelper helper = null;

    /**
     * Created on first call; initAreaSet returns this same static instance.
     */
    public static AreaHelper getInstance() {
        if (null == helper) helper = new AreaHelper();
        return helper;
    }

    private static List<Province> provinces;

    public AreaHelper initAreaSet(Context context) {
        if (null == provinces) {
            provinces = getAreaSet(context);
        }
        KLog.d("AreaHelper initAreaSet > :" + (null == provinces ? "failed" : "done"));
        return helper;
    }

    public List<Province> getAreaSet(Context context) {
        if (null != provinces) return provinces;
        String json = getaAreaJson(context);
        // A read failure leaves the json empty. This returns null without setting provinces, so
        // the next call retries the read.
        if (TextUtils.isEmpty(json)) return null;
        provinces = fromToJson(json);
        return provinces;
    }

    public String getaAreaJson(Context context) {
        String json = "";
        try {
            json = LocalFileUtil.readFileFromAssets(context, "location.json");
        } catch (IOException e) {
            // The IOException is only printed, and json stays "".
            e.printStackTrace();
        }
        KLog.d(json);
        return json;
    }

    public List<Province> fromToJson(String json) {
        // The anonymous TypeToken subclass captures List<Province>, so Gson builds Province
        // objects rather than generic maps.
        Type listType = new TypeToken<List<Province>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }

}
