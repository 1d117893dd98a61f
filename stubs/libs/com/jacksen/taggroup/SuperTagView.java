// Stand-in for TagGroup (com.jacksen.taggroup, jcenter era): a text tag; a chosen tag is in the selected state.
package com.jacksen.taggroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTagView extends TextView implements ITag {

    public SuperTagView(Context context) {
        super(context);
    }

    public SuperTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
