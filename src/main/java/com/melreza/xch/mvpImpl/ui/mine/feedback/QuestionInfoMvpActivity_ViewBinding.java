/*
 * Assigns QuestionInfoMvpActivity's title bar and its two question text views from the layout, and
 * clears all three again on unbind.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class QuestionInfoMvpActivity_ViewBinding implements Unbinder {
    private QuestionInfoMvpActivity target;

    public QuestionInfoMvpActivity_ViewBinding(QuestionInfoMvpActivity target) {
        // With no source given, lookups run over the activity window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionInfoMvpActivity_ViewBinding(QuestionInfoMvpActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if its id is missing or
        // has another view type.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvQaTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQaTitle'", TextView.class);
        target.tvQaContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQaContent'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionInfoMvpActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected; target is cleared first to mark the binding as spent.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.tvQaTitle = null;
        target.tvQaContent = null;
    }
}
