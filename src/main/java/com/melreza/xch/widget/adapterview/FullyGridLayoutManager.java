package com.melreza.xch.widget.adapterview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager for grids nested in scrolling parents: with wrap_content the grid takes the
 * full height of its rows (support library auto-measure, on by default).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
