/*
 * Connects HouseKeyInfoMvpActivity's annotated fields and click handler to views in its layout,
 * and undoes that on unbind. The constructor looks up each view by id and stores it on the
 * activity. It also routes clicks on the usual, top and share buttons to onViewClicked. unbind
 * nulls those fields, removes the listeners, and may run only once.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseKeyInfoMvpActivity_ViewBinding implements Unbinder {
  private HouseKeyInfoMvpActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; the share button has
   * no field on the activity.
   */
  private View view7f0900e7;

  private View view7f0900e5;

  private View view7f0900da;

  /**
   * Binds against the activity window's decor view, so the content view must already be set.
   */
  public HouseKeyInfoMvpActivity_ViewBinding(HouseKeyInfoMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseKeyInfoMvpActivity_ViewBinding(final HouseKeyInfoMvpActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has another
    // type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_usual, "field 'btnUsual' and method 'onViewClicked'");
    target.btnUsual = Utils.castView(view, R.id.btn_usual, "field 'btnUsual'", Button.class);
    view7f0900e7 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a fast double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClicked'");
    target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", Button.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeyAddress = Utils.findRequiredViewAsType(source, R.id.tv_key_address, "field 'tvKeyAddress'", TextView.class);
    target.tvKeyStatus = Utils.findRequiredViewAsType(source, R.id.tv_key_status, "field 'tvKeyStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseKeyInfoMvpActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.btnUsual = null;
    target.btnTop = null;
    target.tvKeyAddress = null;
    target.tvKeyStatus = null;
    target.tvName = null;
    target.tvPhone = null;

    // Removing the listeners drops their references to the activity.
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
