/*
 * Reads the image size in a bounds-only pass, picks a power-of-two sample size from the screen's
 * pixel size, then decodes the file for real at that size.
 */
package com.melreza.xch.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes image files scaled down to about the screen size.
 */
public class BitmapUtil {

    public static Bitmap decodeFileAsBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sample = 1;
        // Doubles the sample while halving again still leaves both sides at least screen-sized.
        // For example, a 4000x3000 image on a 1080x1920 screen gives 1500 < 1920 for height, so
        // the sample stays 1.
        while (options.outWidth / (sample * 2) >= dm.widthPixels
                && options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
