/*
 * Connects MyFeedbackMvpActivity's annotated fields to views: the constructor looks up the title
 * bar and the list in the source view and stores them in the activity, and unbind clears them
 * again.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MyFeedbackMvpActivity_ViewBinding implements Unbinder {
    private MyFeedbackMvpActivity target;

    public MyFeedbackMvpActivity_ViewBinding(MyFeedbackMvpActivity target) {
        // With no source given, lookups run over the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MyFeedbackMvpActivity_ViewBinding(MyFeedbackMvpActivity target, View source) {
        this.target = target;

        // The required lookup fails with an exception naming the field if the id is missing or has
        // another view type.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvMyFeedback = Utils.findRequiredViewAsType(source, R.id.rcv_my_feedback, "field 'rcvMyFeedback'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyFeedbackMvpActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected; target is cleared first to mark the binding as spent.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.rcvMyFeedback = null;
    }
}
