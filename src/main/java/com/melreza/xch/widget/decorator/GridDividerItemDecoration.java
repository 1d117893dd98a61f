/*
 * Works out each cell's column and row from its adapter position and the grid's span count.
 * getItemOffsets reserves right and bottom gaps, and onDraw fills the same gaps using the same two
 * tests.
 */
package com.melreza.xch.widget.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey lines between the cells of a grid: right of every cell but the last column, below
 * every cell but the last row.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDividerItemDecoration(Context context) {
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 0.5f));
        paint.setColor(0xFFE5E5E5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no current adapter position gets a negative value (RecyclerView.NO_POSITION)
        // and no gap.
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With 3 spans and 7 items, positions 2 and 5 end their rows and get no right gap. Since
        // (7-1)/3 = 2, only position 6 lies in the last row and gets no bottom gap.
        boolean lastColumn = (position + 1) % spanCount == 0;
        boolean lastRow = position / spanCount == (count - 1) / spanCount;
        outRect.set(0, 0, lastColumn ? 0 : size, lastRow ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            if ((position + 1) % spanCount != 0) {
                int left = child.getRight();
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
            if (position / spanCount != (count - 1) / spanCount) {
                int top = child.getBottom();
                // The horizontal line runs size pixels past the cell's right edge to fill the
                // corner where it meets the vertical line.
                c.drawRect(child.getLeft(), top, child.getRight() + size, top + size, paint);
            }
        }
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so every item is
        // in the last column and only bottom lines are drawn.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }
}
