/*
 * Binds and clears MyFeedbacksActivity's title bar and list fields. Lookups search the decor view
 * unless a root is passed, and they fail on a missing or mistyped view. unbind nulls the target
 * first, so calling it twice throws.
 */
package com.melreza.xch.view.mine.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MyFeedbacksActivity_ViewBinding implements Unbinder {
    private MyFeedbacksActivity target;

    public MyFeedbacksActivity_ViewBinding(MyFeedbacksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFeedbacksActivity_ViewBinding(MyFeedbacksActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvMyFeedback = Utils.findRequiredViewAsType(source, R.id.rcv_my_feedback, "field 'rcvMyFeedback'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyFeedbacksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call hits the check above.
        this.target = null;

        target.tbTitlebar = null;
        target.rcvMyFeedback = null;
    }
}
