/*
 * Connects PreviewFaceDialog to its layout. The constructor fills ivPreview and the three
 * ImageButton fields and attaches a listener to each button. Each listener forwards to the
 * dialog's onViewClicked, where the view id picks cancel, confirm or retry. Each button view is
 * looked up once, stored in the dialog field and also kept here so unbind can remove its listener.
 * unbind clears everything a single time, and a second call throws.
 */
package com.melreza.xch.widget.face;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class PreviewFaceDialog_ViewBinding implements Unbinder {
  private PreviewFaceDialog target;

  private View btnCancelView;
  private View btnConfirmView;
  private View btnRetryView;

  public PreviewFaceDialog_ViewBinding(final PreviewFaceDialog target, View source) {
    this.target = target;

    View view;
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton and throws with the field description
    // if it is not, so a changed view type fails at bind time.
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageButton.class);
    btnCancelView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled. A
    // double tap therefore cannot fire two callbacks and two dismiss calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", ImageButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", ImageButton.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewFaceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.btnRetry = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
