/*
 * Binds the questions screen's views into its activity fields and sends taps on the feedback row
 * to the activity's onViewClicked. unbind undoes every assignment.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class QuestionsMvpActivity_ViewBinding implements Unbinder {
  private QuestionsMvpActivity target;

  private View llFeedback;

  @UiThread
  public QuestionsMvpActivity_ViewBinding(QuestionsMvpActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsMvpActivity_ViewBinding(final QuestionsMvpActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvNoContentNotification = Utils.findRequiredViewAsType(source, R.id.tv_no_content_notice, "field 'tvNoContentNotification'", TextView.class);
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
    target.rcvQuestionGroup = Utils.findRequiredViewAsType(source, R.id.rcv_question_group, "field 'rcvQuestionGroup'", RecyclerView.class);
    // The row is kept in a field only so that unbind can remove its listener. The description
    // string goes into the exception thrown when the ID is missing.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedback = view;
    // The debouncing listener drops clicks that follow the first one before the main thread comes
    // back around, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsMvpActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvNoContentNotification = null;
    target.llNoContent = null;
    target.rcvQuestionGroup = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llFeedback.setOnClickListener(null);
    llFeedback = null;
  }
}
