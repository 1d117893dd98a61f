/*
 * Binds QuestionDetailActivity's title bar, title text and content text fields by id. The search
 * starts at the decor view unless a root view is given, and each lookup fails on a missing or
 * mistyped view. unbind clears the target and the three fields once, and throws if called again.
 */
package com.melreza.xch.view.mine.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
    private QuestionDetailActivity target;

    /**
     * Delegates with the window's decor view as the search root.
     */
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvQaTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQaTitle'", TextView.class);
        target.tvQaContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQaContent'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionDetailActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tvQaTitle = null;
        target.tvQaContent = null;
    }
}
