/*
 * Connects the enrollment screen's views to the activity's fields and sends the confirm button's
 * clicks to the activity's onViewClicked. The constructor looks up each id in a root view and
 * casts the result to the field's type. The one-argument constructor uses the window's decor view
 * as that root. unbind nulls every field and detaches the button listener, and it can only run
 * once.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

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

public class HotEventEnrollMvpActivity_ViewBinding implements Unbinder {
  private HotEventEnrollMvpActivity target;

  /**
   * Holds the button separately so unbind can still detach its listener after the target's field
   * has been set to null.
   */
  private View btnConfrimJoinView;

  public HotEventEnrollMvpActivity_ViewBinding(HotEventEnrollMvpActivity target) {
    // The decor view only holds the layout after setContentView, so this must be built after the
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  public HotEventEnrollMvpActivity_ViewBinding(final HotEventEnrollMvpActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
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
    // The view is looked up once and then used twice, as the button field and as the click source.
    // So it is found untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_confrim_join, "field 'btnConfrimJoin' and method 'onViewClicked'");
    target.btnConfrimJoin = Utils.castView(view, R.id.btn_confrim_join, "field 'btnConfrimJoin'", Button.class);
    btnConfrimJoinView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
      target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled at once, so a second unbind hits the
    // null check and throws.
    HotEventEnrollMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the anonymous class's hold on the target activity, which lets it
    // be collected.
    btnConfrimJoinView.setOnClickListener(null);
    btnConfrimJoinView = null;
  }
}
