/*
 * Binds MyFeedbackNewMvpActivity's title bar, list and add button, and routes clicks on that
 * button to the activity's onClick. The button view is also kept in addAdviceView, so unbind can
 * detach its listener after clearing the activity's fields.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MyFeedbackNewMvpActivity_ViewBinding implements Unbinder {

    private MyFeedbackNewMvpActivity target;
    private View addAdviceView;

    public MyFeedbackNewMvpActivity_ViewBinding(MyFeedbackNewMvpActivity target) {
        // With no source given, lookups run over the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MyFeedbackNewMvpActivity_ViewBinding(final MyFeedbackNewMvpActivity target, View source) {

        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvMyFeedback = Utils.findRequiredViewAsType(source, R.id.rcv_my_feedback, "field 'rcvMyFeedback'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.btn_add_advice, "field 'btnAddAdvice' and method 'onClick'");
        target.btnAddAdvice = Utils.castView(view, R.id.btn_add_advice, "field 'btnAddAdvice'", FloatingActionButton.class);
        addAdviceView = view;
        // The debouncing listener drops clicks that follow too closely on an earlier one, so a
        // quick double tap starts the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyFeedbackNewMvpActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected; target is cleared first to mark the binding as spent.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.rcvMyFeedback = null;
        target.btnAddAdvice = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the anonymous handler.
        addAdviceView.setOnClickListener(null);
        addAdviceView = null;
    }
}
