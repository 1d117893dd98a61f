/*
 * Connects HouseKeyInfoNewMvpActivity's annotated fields and handlers to its layout, and undoes
 * that on unbind. The constructor looks up each view by id and stores it on the activity. It sends
 * clicks on the two switches to onSwitchClicked and clicks on the share row to onViewClicked.
 * unbind nulls the fields, removes the listeners, and may run only once.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseKeyInfoNewMvpActivity_ViewBinding implements Unbinder {
  private HouseKeyInfoNewMvpActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; the share row has no
   * field on the activity.
   */
  private View view7f090468;

  private View view7f090467;

  private View view7f090404;

  /**
   * Uses the window's decor view, so the content view must be set before binding.
   */
  public HouseKeyInfoNewMvpActivity_ViewBinding(HouseKeyInfoNewMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseKeyInfoNewMvpActivity_ViewBinding(final HouseKeyInfoNewMvpActivity target,
      View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    // The required lookups throw if an id is missing from the layout or the view is not a
    // SwitchCompat.
    view = Utils.findRequiredView(source, R.id.switch_top, "field 'switchTop' and method 'onSwitchClicked'");
    target.switchTop = Utils.castView(view, R.id.switch_top, "field 'switchTop'", SwitchCompat.class);
    view7f090468 = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one, so one fast double tap cannot send two toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_frontpage_shortcut, "field 'switchShortcut' and method 'onSwitchClicked'");
    target.switchShortcut = Utils.castView(view, R.id.switch_frontpage_shortcut, "field 'switchShortcut'", SwitchCompat.class);
    view7f090467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClicked(p0);
      }
    });
    target.tvKeyAddress = Utils.findRequiredViewAsType(source, R.id.tv_key_address, "field 'tvKeyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseKeyInfoNewMvpActivity target = this.target;
    // target is nulled first, so a repeated unbind throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.switchTop = null;
    target.switchShortcut = null;
    target.tvKeyAddress = null;

    // Detaching the listeners drops their references to the activity.
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f090467.setOnClickListener(null);
    view7f090467 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
  }
}
