// Stand-in for PhotoView's view info (com.bm.library, not served): where an image view sits on screen.
package com.bm.library;

import android.graphics.RectF;

public class Info {

    final RectF rect;

    Info(RectF rect) {
        this.rect = rect;
    }
}
