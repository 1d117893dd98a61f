/*
 * Wires TipsMvpActivity's annotated fields and click handler to real views. The constructor looks
 * up the title bar and back button and routes button clicks to onClick through a debouncing
 * listener. unbind reverses all of this and throws on a second call.
 */
package com.melreza.xch.mvpImpl.ui.common;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class TipsMvpActivity_ViewBinding implements Unbinder {
  private TipsMvpActivity target;

  private View btnBackView;

  public TipsMvpActivity_ViewBinding(TipsMvpActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TipsMvpActivity_ViewBinding(TipsMvpActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    // findRequiredView throws with this description if the id is absent from the source view, so a
    // missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    // Kept so that unbind can detach the listener after target.btn_back has been nulled.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TipsMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.tbTitlebar = null;
    target.btn_back = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
