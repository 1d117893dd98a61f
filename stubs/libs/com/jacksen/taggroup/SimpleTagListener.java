// Stand-in for TagGroup (com.jacksen.taggroup, jcenter era): the callbacks of a SuperTagGroup; override what is needed.
package com.jacksen.taggroup;

import android.util.SparseArray;
import android.view.View;

public class SimpleTagListener {

    public void onNormalTagClick(int position, ITag tag) {
    }

    /** Tags here are all normal tags, so this is not called. */
    public void onAppendTagClick(int position, ITag tag) {
    }

    /** The selected tags, keyed by position. */
    public void onSelected(SparseArray<View> selectedViews) {
    }
}
