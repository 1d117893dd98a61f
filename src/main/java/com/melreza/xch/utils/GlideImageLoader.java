/*
 * Acts both as the banner library's image loader and as a general helper. Both overloads pass the
 * source straight to Glide, bound to the given context, and one of them adds caller-supplied
 * RequestOptions.
 */
package com.melreza.xch.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads images with Glide, for banners and for single image views.
 */
public class GlideImageLoader extends ImageLoader {

    private static volatile GlideImageLoader instance;

    /**
     * A double-checked lazy singleton; the volatile field makes the created instance visible to
     * other threads once it is assigned.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path may be any source that Glide.load accepts, such as a URL string, a Uri or a
        // resource id.
        Glide.with(context).load(path).into(imageView);
    }

    public void displayImage(Context context, Object path, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
