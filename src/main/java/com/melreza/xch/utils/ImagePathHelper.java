package com.melreza.xch.utils;

import android.text.TextUtils;

import com.melreza.xch.constant.C;

/**
 * Turns an image path from the backend into a loadable URL.
 */
public class ImagePathHelper {

    public static final ImagePathHelper INSTANCE = new ImagePathHelper();

    private ImagePathHelper() {
    }

    /**
     * Backslashes become slashes; a path without a scheme is put under the backend's base URL.
     * A null or empty path is returned as it is.
     */
    public String dealPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String p = path.trim().replace("\\", "/");
        if (p.startsWith("http://") || p.startsWith("https://")) {
            return p;
        }
        String base = C.getBaseUrl();
        if (base.endsWith("/") && p.startsWith("/")) {
            return base + p.substring(1);
        }
        if (!base.endsWith("/") && !p.startsWith("/")) {
            return base + "/" + p;
        }
        return base + p;
    }
}
