/*
 * Turns a string into a black-on-white QR bitmap of the requested size, returning null for null or
 * empty content or when encoding fails.
 */
package com.melreza.xch.view.elevator;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class MQRCode {
    /**
     * 创建一个二维码的图片
     *
     * @param url    二维码内容
     * @param width  二维码宽度
     * @param height 二维码高度
     * @return 二维码图片, 内容为空或生成失败时为null
     */
    public static Bitmap createQRImage(String url, final int width, final int height) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII content encode, and MARGIN 1 keeps a one-module quiet zone
            // around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);

            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: with width 200 the module at x=3, y=2 lands at index 2*200+3 =
            // 403, which matches the stride passed to setPixels.
            int[] pixels = new int[width * height];

            // 生成二维码图片
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Fully opaque black for set modules and opaque white for the rest, to
                        // suit the ARGB_8888 bitmap created below.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
