// ButterKnife's generated binding for FrontpageMvpFragment (no annotation processor runs in this build):
// written from the fragment's @BindView fields and its @OnClick method.
package com.melreza.xch.mvpImpl.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.melreza.xch.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The constructor looks up every bound view in source, assigns the fragment's fields and attaches
 * click listeners; unbind undoes all of it. Each viewX field keeps one clickable view only so that
 * unbind can detach its listener.
 */
public class FrontpageMvpFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already released, and a second unbind
   * then throws.
   */
  private FrontpageMvpFragment target;
  /**
   * These ten fields are never read except in unbind, where each listener is removed.
   */
  private View viewIvMenu1;
  private View viewIvMenu2;
  private View viewIvMenu3;
  private View viewTvMoreInfo;
  private View viewLlTitle;
  private View viewIvScan;
  private View viewTvMoreCommunityService;
  private View viewIvNotice;
  private View viewTvNoticeMore;
  private View viewTvPhoneCall;

  @UiThread
  @SuppressWarnings("unchecked")
  public FrontpageMvpFragment_ViewBinding(final FrontpageMvpFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a click listener, or a
    // click listener alone.
    View view;
    target.rcvMenu = Utils.findRequiredViewAsType(source, R.id.rcv_menu, "field 'rcvMenu'", RecyclerView.class);
    target.clCommunityActivities = Utils.findRequiredViewAsType(source, R.id.cl_community_activities, "field 'clCommunityActivities'", ConstraintLayout.class);
    target.rcvCommunityActivities = Utils.findRequiredViewAsType(source, R.id.rcv_community_activities, "field 'rcvCommunityActivities'", RecyclerView.class);
    target.clCommunityInfomation = Utils.findRequiredViewAsType(source, R.id.cl_community_infomation, "field 'clCommunityInfomation'", ConstraintLayout.class);
    target.rcvCommunityInfomation = Utils.findRequiredViewAsType(source, R.id.rcv_community_infomation, "field 'rcvCommunityInfomation'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.marqueeMessage = Utils.findRequiredViewAsType(source, R.id.marquee_property_messgae, "field 'marqueeMessage'", MarqueeView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // tv_notice_more is both a field and a click target: it is found once as a View, cast to
    // TextView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_notice_more, "field 'tvNoticeMore' and method 'onBtnClick'");
    target.tvNoticeMore = Utils.castView(view, R.id.tv_notice_more, "field 'tvNoticeMore'", TextView.class);
    viewTvNoticeMore = view;
    // ButterKnife's debouncing listener drops further clicks until its re-enable post runs, so a
    // quick double tap calls onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten clickable views route to the same onBtnClick, which has to tell them apart by
        // the clicked view.
        target.onBtnClick(clicked);
      }
    });
    target.rl_doorkey_shortcut = Utils.findRequiredViewAsType(source, R.id.rl_doorkey_shortcut, "field 'rl_doorkey_shortcut'", RelativeLayout.class);
    // vTarget is bound as a plain View, so no cast is done.
    target.vTarget = Utils.findRequiredView(source, R.id.v_target, "field 'vTarget'");
    view = Utils.findRequiredView(source, R.id.tv_phone_call, "field 'tvPhoneCall' and method 'onBtnClick'");
    target.tvPhoneCall = Utils.castView(view, R.id.tv_phone_call, "field 'tvPhoneCall'", TextView.class);
    viewTvPhoneCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.tvSipStatus = Utils.findRequiredViewAsType(source, R.id.tv_sip_status, "field 'tvSipStatus'", TextView.class);
    target.ivSipStatus = Utils.findRequiredViewAsType(source, R.id.iv_sip_status, "field 'ivSipStatus'", ImageView.class);
    target.svKeycards = Utils.findRequiredViewAsType(source, R.id.sv_keycards, "field 'svKeycards'", DiscreteScrollView.class);
    // The menu icons and the views after them have no field; they are looked up only to attach
    // onBtnClick.
    view = Utils.findRequiredView(source, R.id.iv_menu_1, "method 'onBtnClick'");
    viewIvMenu1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_2, "method 'onBtnClick'");
    viewIvMenu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_3, "method 'onBtnClick'");
    viewIvMenu3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_info, "method 'onBtnClick'");
    viewTvMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onBtnClick'");
    viewLlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onBtnClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_community_service, "method 'onBtnClick'");
    viewTvMoreCommunityService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onBtnClick'");
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    FrontpageMvpFragment target = this.target;
    // A second call fails at once rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a failure further down still leaves the binding
    // marked as released.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is torn down.
    target.rcvMenu = null;
    target.clCommunityActivities = null;
    target.rcvCommunityActivities = null;
    target.clCommunityInfomation = null;
    target.rcvCommunityInfomation = null;
    target.title = null;
    target.banner = null;
    target.marqueeMessage = null;
    target.ptrFrame = null;
    target.tvNoticeMore = null;
    target.rl_doorkey_shortcut = null;
    target.vTarget = null;
    target.tvPhoneCall = null;
    target.tvSipStatus = null;
    target.ivSipStatus = null;
    target.svKeycards = null;

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // fragment; adding a click binding in the constructor needs a matching field and removal here.
    viewIvMenu1.setOnClickListener(null);
    viewIvMenu1 = null;
    viewIvMenu2.setOnClickListener(null);
    viewIvMenu2 = null;
    viewIvMenu3.setOnClickListener(null);
    viewIvMenu3 = null;
    viewTvMoreInfo.setOnClickListener(null);
    viewTvMoreInfo = null;
    viewLlTitle.setOnClickListener(null);
    viewLlTitle = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvMoreCommunityService.setOnClickListener(null);
    viewTvMoreCommunityService = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewTvNoticeMore.setOnClickListener(null);
    viewTvNoticeMore = null;
    viewTvPhoneCall.setOnClickListener(null);
    viewTvPhoneCall = null;
  }
}
