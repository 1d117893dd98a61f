/*
 * Binds PickFaceIdActivity's title bar and four face image views to its fields and sends taps on
 * those images and on the take-photo button to onViewClicked. Each tap listener is a debouncing
 * listener, so rapid repeat taps reach the activity once. References to the five clickable views
 * are kept so unbind can remove their listeners after clearing the activity's fields. A binder can
 * be unbound only once.
 */
package com.melreza.xch.view.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PickFaceIdActivity_ViewBinding implements Unbinder {
  private PickFaceIdActivity target;

  private View ivFace1View;

  private View ivFace2View;

  private View ivFace3View;

  private View ivFace4View;

  private View btnTakePhotoView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must be set before
   * this constructor runs.
   */
  public PickFaceIdActivity_ViewBinding(PickFaceIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a layout missing any of these ids throws here, and castView throws
   * if a face id is not an ImageView.
   */
  public PickFaceIdActivity_ViewBinding(final PickFaceIdActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_face_1, "field 'ivFace1' and method 'onViewClicked'");
    target.ivFace1 = Utils.castView(view, R.id.iv_face_1, "field 'ivFace1'", ImageView.class);
    ivFace1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_2, "field 'ivFace2' and method 'onViewClicked'");
    target.ivFace2 = Utils.castView(view, R.id.iv_face_2, "field 'ivFace2'", ImageView.class);
    ivFace2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_3, "field 'ivFace3' and method 'onViewClicked'");
    target.ivFace3 = Utils.castView(view, R.id.iv_face_3, "field 'ivFace3'", ImageView.class);
    ivFace3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_4, "field 'ivFace4' and method 'onViewClicked'");
    target.ivFace4 = Utils.castView(view, R.id.iv_face_4, "field 'ivFace4'", ImageView.class);
    ivFace4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The take-photo button has no activity field; it is looked up only to attach the click
    // handler, and onViewClicked identifies it by its id.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onViewClicked'");
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the five fields first, then detaches each listener so the views stop referencing the
   * activity; calling it again throws because target is already null.
   */
  @Override
  public void unbind() {
    PickFaceIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.ivFace1 = null;
    target.ivFace2 = null;
    target.ivFace3 = null;
    target.ivFace4 = null;

    ivFace1View.setOnClickListener(null);
    ivFace1View = null;
    ivFace2View.setOnClickListener(null);
    ivFace2View = null;
    ivFace3View.setOnClickListener(null);
    ivFace3View = null;
    ivFace4View.setOnClickListener(null);
    ivFace4View = null;
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
  }
}
