/*
 * Binds the title bar and the three choice text views of FindCommunityMvpActivity from a root
 * view, and routes clicks on the three text views to its onClick. Each clickable view is also kept
 * in a field of this binding, so that unbind can remove its listener after clearing the activity's
 * fields.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class FindCommunityMvpActivity_ViewBinding implements Unbinder {
  private FindCommunityMvpActivity target;

  private View tvChooseCityView;
  private View tvChooseAreaView;
  private View tvChooseCommunityView;

  public FindCommunityMvpActivity_ViewBinding(FindCommunityMvpActivity target) {
    // The decor view is the root, so every id is searched for across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public FindCommunityMvpActivity_ViewBinding(final FindCommunityMvpActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    View view;
    // The description names both the field and the method, and findRequiredView puts it in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity' and method 'onClick'");
    target.tvChooseCity = Utils.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'", TextView.class);
    tvChooseCityView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a quick double tap sends one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_area, "field 'tvChooseArea' and method 'onClick'");
    target.tvChooseArea = Utils.castView(view, R.id.tv_choose_area, "field 'tvChooseArea'", TextView.class);
    tvChooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_community, "field 'tvChooseCommunity' and method 'onClick'");
    target.tvChooseCommunity = Utils.castView(view, R.id.tv_choose_community, "field 'tvChooseCommunity'", TextView.class);
    tvChooseCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindCommunityMvpActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvChooseCity = null;
    target.tvChooseArea = null;
    target.tvChooseCommunity = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    tvChooseCityView.setOnClickListener(null);
    tvChooseCityView = null;
    tvChooseAreaView.setOnClickListener(null);
    tvChooseAreaView = null;
    tvChooseCommunityView.setOnClickListener(null);
    tvChooseCommunityView = null;
  }
}
