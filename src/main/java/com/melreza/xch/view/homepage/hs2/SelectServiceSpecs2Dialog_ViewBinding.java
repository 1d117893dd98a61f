/*
 * Finds the tag group, price text and description text of SelectServiceSpecs2Dialog in the view
 * passed as source and stores them in the dialog's fields. Confirm-button clicks are sent to the
 * dialog's OnClick method. unbind clears all of this and may run only once.
 */
package com.melreza.xch.view.homepage.hs2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jacksen.taggroup.SuperTagGroup;
import com.melreza.xch.R;

public class SelectServiceSpecs2Dialog_ViewBinding implements Unbinder {
  private SelectServiceSpecs2Dialog target;

  private View view7f090095;

  /**
   * Takes source explicitly; the dialog binds against the view it inflates in createView.
   */
  public SelectServiceSpecs2Dialog_ViewBinding(final SelectServiceSpecs2Dialog target, View source) {
    this.target = target;

    View view;
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", SuperTagGroup.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectServiceSpecs2Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.tagGroup = null;
    target.tvPriceDesc = null;
    target.tvDesc = null;

    // Detaching the listener removes the confirm button's path back to the dialog through the
    // anonymous listener.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
