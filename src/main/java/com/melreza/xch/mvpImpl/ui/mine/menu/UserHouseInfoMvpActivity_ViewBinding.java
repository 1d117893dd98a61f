/*
 * ButterKnife-style binding for UserHouseInfoMvpActivity. The constructor finds the title bar and
 * the seven detail TextViews in the source view and assigns each to its activity field after a
 * type check; unbind reverses this. The phone view is both a field and a click source: it is
 * fetched once as a plain View, cast to TextView for the field, and kept in tvPhoneView so unbind
 * can remove its listener.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class UserHouseInfoMvpActivity_ViewBinding implements Unbinder {
  private UserHouseInfoMvpActivity target;

  private View tvPhoneView;

  public UserHouseInfoMvpActivity_ViewBinding(UserHouseInfoMvpActivity target) {
    // Uses the window's decor view, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public UserHouseInfoMvpActivity_ViewBinding(final UserHouseInfoMvpActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tv_house_no, "field 'tvHouseNo'", TextView.class);
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // The debouncing listener filters out near-simultaneous repeat clicks, so a quick double tap
    // does not open two edit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserHouseInfoMvpActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the first call sets
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvArea = null;
    target.tvCommunity = null;
    target.tvBuilding = null;
    target.tvHouseNo = null;
    target.tvSquare = null;
    target.tvRelation = null;
    target.tvPhone = null;

    // Removing the listener drops its reference to the activity.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
