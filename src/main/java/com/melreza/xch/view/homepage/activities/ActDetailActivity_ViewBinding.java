/*
 * Connects ActDetailActivity's annotated view fields to views in its layout and routes taps on the
 * enroll button to onViewClicked. ButterKnife.bind creates it and hands it back as the Unbinder
 * that the activity keeps. The constructor fills every field from one root view, and unbind
 * reverses this by nulling the fields and dropping the click listener.
 */
package com.melreza.xch.view.homepage.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ActDetailActivity_ViewBinding implements Unbinder {
  private ActDetailActivity target;

  private View btnEnrollView;

  public ActDetailActivity_ViewBinding(ActDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ActDetailActivity_ViewBinding(final ActDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvHotEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_title, "field 'tvHotEventTitle'", TextView.class);
    target.tvHotEventEnrolledTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_enrolled_time, "field 'tvHotEventEnrolledTime'", TextView.class);
    target.tvHotEventTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_time, "field 'tvHotEventTime'", TextView.class);
    target.tvHotEventPrice = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_price, "field 'tvHotEventPrice'", TextView.class);
    target.tvHotEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_address, "field 'tvHotEventAddress'", TextView.class);
    target.tvHotEventContent = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_content, "field 'tvHotEventContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_enroll, "field 'btnEnroll' and method 'onViewClicked'");
    target.btnEnroll = Utils.castView(view, R.id.btn_enroll, "field 'btnEnroll'", Button.class);
    btnEnrollView = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread has handled
    // pending work, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActDetailActivity target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.ivBanner = null;
    target.tvHotEventTitle = null;
    target.tvHotEventEnrolledTime = null;
    target.tvHotEventTime = null;
    target.tvHotEventPrice = null;
    target.tvHotEventAddress = null;
    target.tvHotEventContent = null;
    target.btnEnroll = null;
    target.tvStatus = null;
    target.rlBarBottom = null;

    // btnEnrollView is kept only so that the listener can be removed here.
    btnEnrollView.setOnClickListener(null);
    btnEnrollView = null;
  }
}
