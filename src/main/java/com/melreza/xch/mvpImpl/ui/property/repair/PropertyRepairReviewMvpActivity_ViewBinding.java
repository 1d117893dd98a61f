/*
 * Binds PropertyRepairReviewMvpActivity's title bar, text field and commit button from the
 * window's decor view, and routes commit clicks to onViewClicked. The listener is a ButterKnife
 * DebouncingOnClickListener: after one click it ignores further debounced clicks until the main
 * thread runs the re-enable it posts, so a quick double tap sends one request. unbind clears the
 * fields and detaches the listener from the stored button view. A second unbind throws.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyRepairReviewMvpActivity_ViewBinding implements Unbinder {
  private PropertyRepairReviewMvpActivity target;

  private View btnCommitView;

  public PropertyRepairReviewMvpActivity_ViewBinding(PropertyRepairReviewMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyRepairReviewMvpActivity_ViewBinding(
      final PropertyRepairReviewMvpActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.etAddReview = Utils.findRequiredViewAsType(source, R.id.et_add_review, "field 'etAddReview'", EditText.class);
    // The button is first found as a plain View so the same reference can get the listener and be
    // kept for unbind; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    // Kept because unbind still needs the view after target.btnCommit has been cleared.
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyRepairReviewMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.etAddReview = null;
    target.btnCommit = null;

    // Removing the listener drops its reference to the activity, so later clicks reach nothing.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
