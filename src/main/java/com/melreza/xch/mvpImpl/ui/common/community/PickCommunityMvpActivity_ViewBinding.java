/*
 * Connects PickCommunityMvpActivity's annotated view fields to the views in its layout and routes
 * taps on tv_choose_other to its OnClick method. The one-argument constructor looks the views up
 * in the window's decor view. unbind clears the fields and the click listener, and can run only
 * once.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PickCommunityMvpActivity_ViewBinding implements Unbinder {
  private PickCommunityMvpActivity target;

  /**
   * Holds the tv_choose_other view so that unbind can remove the click listener set on it.
   */
  private View view7f090506;

  public PickCommunityMvpActivity_ViewBinding(PickCommunityMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickCommunityMvpActivity_ViewBinding(final PickCommunityMvpActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvUserPhoneMask = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_mask, "field 'tvUserPhoneMask'", TextView.class);
    // The view is looked up once and used both as the tvChooseOther field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_choose_other, "field 'tvChooseOther' and method 'OnClick'");
    target.tvChooseOther = Utils.castView(view, R.id.tv_choose_other, "field 'tvChooseOther'", TextView.class);
    view7f090506 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap starts the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rcvCommunities = Utils.findRequiredViewAsType(source, R.id.rcv_communities, "field 'rcvCommunities'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickCommunityMvpActivity target = this.target;
    // A second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvUserPhoneMask = null;
    target.tvChooseOther = null;
    target.rcvCommunities = null;

    view7f090506.setOnClickListener(null);
    view7f090506 = null;
  }
}
