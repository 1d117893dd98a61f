/*
 * Fills FeedbackMvpActivity's view fields and routes clicks on the type label and the submit
 * button to its onViewClicked through debouncing listeners. unbind nulls the fields and detaches
 * both listeners. The two clickable views are kept in fields of this binder, so their listeners
 * can still be removed after the activity's own fields are cleared.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class FeedbackMvpActivity_ViewBinding implements Unbinder {
  private FeedbackMvpActivity target;

  /**
   * Kept here so unbind can detach the click listeners without going through the target's fields.
   */
  private View tvTypeView;
  private View btnCommitView;

  public FeedbackMvpActivity_ViewBinding(FeedbackMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackMvpActivity_ViewBinding(final FeedbackMvpActivity target, View source) {
    this.target = target;

    target.rcvAddImgs = Utils.findRequiredViewAsType(source, R.id.rcv_add_imgs, "field 'rcvAddImgs'", RecyclerView.class);
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    View view;
    // One lookup serves both the field and the click binding; the description names both, so a
    // missing-view error says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been released, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackMvpActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAddImgs = null;
    target.tbTitlebar = null;
    target.tvType = null;
    target.etPhone = null;
    target.etDesc = null;
    target.btnCommit = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // their click handlers.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
