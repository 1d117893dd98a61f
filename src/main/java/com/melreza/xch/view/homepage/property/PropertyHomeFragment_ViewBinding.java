/*
 * Connects a PropertyHomeFragment to its inflated layout by looking up six display views into the
 * fragment's fields and wiring eleven clickable views to the fragment's single onViewClicked(View)
 * handler. Each clickable view is also kept in a private field of this binder, so unbind() can
 * detach its listener later. The constructor must run on the fragment's root view before any bound
 * field is read. unbind() may run only once, because it clears the target and a second call
 * throws.
 */
package com.melreza.xch.view.homepage.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Holds the fragment and the clickable views for the life of one binding, from the constructor
 * until unbind().
 */
public class PropertyHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() uses it both to reach the fragment's fields and as the flag
   * that rejects a second unbind.
   */
  private PropertyHomeFragment target;

  /**
   * The clickable views are kept here and not on the fragment, because unbind() needs them to
   * remove the listeners set below.
   */
  private View viewReportRepair;

  private View viewPayment;

  private View viewHotEvents;

  private View viewSubHomeService;

  private View viewSubRentSell;

  private View viewSubOutselling;

  private View viewSubWash;

  private View viewNoticeMore;

  private View viewButler;

  private View viewClean1;

  private View viewCleanHome;

  /**
   * The source is the view tree searched for every id below, normally the fragment's inflated
   * root.
   */
  public PropertyHomeFragment_ViewBinding(final PropertyHomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is absent or the view is not of the given
    // class; the quoted text names the member in that error.
    target.bnProperty = Utils.findRequiredViewAsType(source, R.id.bn_property, "field 'bnProperty'", Banner.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvButlerName = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tvButlerName'", TextView.class);
    target.tvButlerDesc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tvButlerDesc'", TextView.class);
    target.ivButlerIcon = Utils.findRequiredViewAsType(source, R.id.iv_butler_icon, "field 'ivButlerIcon'", ImageView.class);
    target.ivButlerCall = Utils.findRequiredViewAsType(source, R.id.iv_butler_call, "field 'ivButlerCall'", ImageView.class);
    // The one local is reused for each clickable view in turn; each result is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.cv_property_report_repair, "method 'onViewClicked'");
    viewReportRepair = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the main thread
    // re-enables them, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven views share this one handler, so the fragment must tell them apart by the id
        // of the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_property_payment, "method 'onViewClicked'");
    viewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_hot_events, "method 'onViewClicked'");
    viewHotEvents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_home_service, "method 'onViewClicked'");
    viewSubHomeService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_rent_sell, "method 'onViewClicked'");
    viewSubRentSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_outselling, "method 'onViewClicked'");
    viewSubOutselling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_wash, "method 'onViewClicked'");
    viewSubWash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_more, "method 'onViewClicked'");
    viewNoticeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_butler, "method 'onViewClicked'");
    viewButler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_1, "method 'onViewClicked'");
    viewClean1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_home, "method 'onViewClicked'");
    viewCleanHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyHomeFragment target = this.target;
    // A second unbind finds the target already null and fails here, not silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling these fields drops the fragment's references to the old views, so the fragment can
    // outlive its layout without holding it.
    target.bnProperty = null;
    target.ptrFrame = null;
    target.tvButlerName = null;
    target.tvButlerDesc = null;
    target.ivButlerIcon = null;
    target.ivButlerCall = null;

    // Each listener is an inner class that refers to the fragment, so clearing it breaks the link
    // from the view back to the fragment.
    viewReportRepair.setOnClickListener(null);
    viewReportRepair = null;
    viewPayment.setOnClickListener(null);
    viewPayment = null;
    viewHotEvents.setOnClickListener(null);
    viewHotEvents = null;
    viewSubHomeService.setOnClickListener(null);
    viewSubHomeService = null;
    viewSubRentSell.setOnClickListener(null);
    viewSubRentSell = null;
    viewSubOutselling.setOnClickListener(null);
    viewSubOutselling = null;
    viewSubWash.setOnClickListener(null);
    viewSubWash = null;
    viewNoticeMore.setOnClickListener(null);
    viewNoticeMore = null;
    viewButler.setOnClickListener(null);
    viewButler = null;
    viewClean1.setOnClickListener(null);
    viewClean1 = null;
    viewCleanHome.setOnClickListener(null);
    viewCleanHome = null;
  }
}
