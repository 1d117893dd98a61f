/*
 * Binds QuestionsActivity's fields to views found by id under a source view, and routes debounced
 * clicks on the feedback row to onViewClicked. Unbinding nulls those fields and removes the
 * listener, so a second unbind throws.
 */
package com.melreza.xch.view.mine.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  private View view7f0902a4;

  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    // Searches the activity's decor view, so every id must exist in its content layout; a missing
    // one makes findRequired fail.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvNoContentNotification = Utils.findRequiredViewAsType(source, R.id.tv_no_content_notice, "field 'tvNoContentNotification'", TextView.class);
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
    target.rcvQuestionGroup = Utils.findRequiredViewAsType(source, R.id.rcv_question_group, "field 'rcvQuestionGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    // The view is kept so unbind can remove its click listener.
    view7f0902a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionsActivity target = this.target;
    // The target is nulled first, which makes this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvNoContentNotification = null;
    target.llNoContent = null;
    target.rcvQuestionGroup = null;

    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
  }
}
