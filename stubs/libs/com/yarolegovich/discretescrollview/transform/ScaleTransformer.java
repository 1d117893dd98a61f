// Stand-in for DiscreteScrollView (com.yarolegovich, not served here): shrinks items the further they are from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {

    private final float minScale;

    private ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    /** {@code position} is the item's distance from the centre in item sizes: 0 centred, 1 a whole item away. */
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        /** Items one place away from the centre are drawn at 80 %. */
        public ScaleTransformer build() {
            return new ScaleTransformer(0.8f);
        }
    }
}
