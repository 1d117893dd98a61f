/*
 * Connects FaceIdMvpActivity's annotated view fields and its click handler. The constructor finds
 * each required view under source, which is the window's decor view by default, assigns it to the
 * matching field, and routes clicks on both face images to onViewClicked through a debouncing
 * listener. unbind clears the fields and listeners and may run only once.
 */
package com.melreza.xch.mvpImpl.ui.setting.face;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.riv.RatioImageView;
import widget.xch.titlebar.MainTitleBar;

public class FaceIdMvpActivity_ViewBinding implements Unbinder {
  private FaceIdMvpActivity target;

  /**
   * Kept so unbind can detach the click listeners from the two image views.
   */
  private View ivFace1ClickView;
  private View ivFace2ClickView;

  public FaceIdMvpActivity_ViewBinding(FaceIdMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceIdMvpActivity_ViewBinding(final FaceIdMvpActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    View view;
    // One lookup serves both the ivFace1 field and its click binding, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_face_1, "field 'ivFace1' and method 'onViewClicked'");
    target.ivFace1 = Utils.castView(view, R.id.iv_face_1, "field 'ivFace1'", RatioImageView.class);
    ivFace1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_2, "field 'ivFace2' and method 'onViewClicked'");
    target.ivFace2 = Utils.castView(view, R.id.iv_face_2, "field 'ivFace2'", RatioImageView.class);
    ivFace2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFace1Desc = Utils.findRequiredViewAsType(source, R.id.tv_face1_desc, "field 'tvFace1Desc'", TextView.class);
    target.tvNotify1 = Utils.findRequiredViewAsType(source, R.id.tv_notify_1, "field 'tvNotify1'", TextView.class);
  }

  @Override
  public void unbind() {
    FaceIdMvpActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.ivFace1 = null;
    target.ivFace2 = null;
    target.tvFace1Desc = null;
    target.tvNotify1 = null;

    // Detaching the listeners drops their references to the activity, so a view that outlives it
    // does not keep it reachable.
    ivFace1ClickView.setOnClickListener(null);
    ivFace1ClickView = null;
    ivFace2ClickView.setOnClickListener(null);
    ivFace2ClickView = null;
  }
}
