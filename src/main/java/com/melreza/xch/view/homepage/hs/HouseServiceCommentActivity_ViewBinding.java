/*
 * Binds the title bar, rating bar and comment box of a HouseServiceCommentActivity to its fields
 * and sends clicks on the commit-comment button to onViewClicked. The button gets no field of its
 * own; only view7f090094 keeps it, so unbind can remove its listener. unbind nulls target first,
 * which makes any later call throw IllegalStateException, then clears the three fields and the
 * listener.
 */
package com.melreza.xch.view.homepage.hs;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceCommentActivity_ViewBinding implements Unbinder {
  private HouseServiceCommentActivity target;

  private View view7f090094;

  public HouseServiceCommentActivity_ViewBinding(HouseServiceCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceCommentActivity_ViewBinding(final HouseServiceCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails here rather than at first use.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ratingHouseService = Utils.findRequiredViewAsType(source, R.id.rating_house_service, "field 'ratingHouseService'", DrawableRatingBar.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_comment, "method 'onViewClicked'");
    view7f090094 = view;
    // Debounced, so a rapid double tap calls onViewClicked once and does not submit the comment
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HouseServiceCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.ratingHouseService = null;
    target.etInputComment = null;

    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
