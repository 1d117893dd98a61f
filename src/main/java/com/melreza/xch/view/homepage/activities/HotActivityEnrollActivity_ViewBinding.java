/*
 * Fills the enrollment activity's view fields from its layout and routes confirm-button clicks to
 * the activity's onViewClicked, then undoes all of it in unbind. The constructor looks up every
 * view by id under one root view, casts it to the field's type, and keeps the button's view so its
 * listener can be removed later. unbind can run only once per binding, because it nulls the target
 * reference it checks.
 */
package com.melreza.xch.view.homepage.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HotActivityEnrollActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared, which
   * is what unbind checks.
   */
  private HotActivityEnrollActivity target;

  /**
   * Kept apart from the activity's button field so unbind can still reach the button to detach its
   * listener after that field is nulled.
   */
  private View btnConfrimJoinView;

  @UiThread
  public HotActivityEnrollActivity_ViewBinding(HotActivityEnrollActivity target) {
    // The window's decor view is the lookup root, so every id must exist somewhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivityEnrollActivity_ViewBinding(final HotActivityEnrollActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to be present and of the given type; otherwise ButterKnife
    // throws, and the quoted text names the field in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivShortcut = Utils.findRequiredViewAsType(source, R.id.iv_shortcut, "field 'ivShortcut'", ImageView.class);
    target.tvHotEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_title, "field 'tvHotEventTitle'", TextView.class);
    target.tvHotEventMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_member_count, "field 'tvHotEventMemberCount'", TextView.class);
    target.tvHotEventTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_time, "field 'tvHotEventTime'", TextView.class);
    target.tvHotEventEnrolledTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_enrolled_time, "field 'tvHotEventEnrolledTime'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAdultCount = Utils.findRequiredViewAsType(source, R.id.et_adult_count, "field 'etAdultCount'", EditText.class);
    target.etChildCount = Utils.findRequiredViewAsType(source, R.id.et_child_count, "field 'etChildCount'", EditText.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    // Found as a plain View first so one reference serves both the typed field and the click
    // listener; the quoted text names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_confrim_join, "field 'btnConfrimJoin' and method 'onViewClicked'");
    target.btnConfrimJoin = Utils.castView(view, R.id.btn_confrim_join, "field 'btnConfrimJoin'", Button.class);
    btnConfrimJoinView = view;
    // The debouncing listener ignores further clicks that arrive before the previous one has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivityEnrollActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binder no longer keeps the activity alive.
    this.target = null;

    target.tbTitlebar = null;
    target.ivShortcut = null;
    target.tvHotEventTitle = null;
    target.tvHotEventMemberCount = null;
    target.tvHotEventTime = null;
    target.tvHotEventEnrolledTime = null;
    target.etName = null;
    target.etPhone = null;
    target.etAdultCount = null;
    target.etChildCount = null;
    target.tvPriceDesc = null;
    target.btnConfrimJoin = null;
    target.rlBarBottom = null;

    // Removing the listener breaks the button's link to the anonymous listener, which captures the
    // target.
    btnConfrimJoinView.setOnClickListener(null);
    btnConfrimJoinView = null;
  }
}
