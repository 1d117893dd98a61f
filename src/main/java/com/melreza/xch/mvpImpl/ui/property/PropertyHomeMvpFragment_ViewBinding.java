/*
 * Binds the property home fragment's layout to its fields and click handlers with ButterKnife, and
 * undoes that binding on request. The constructor looks up nine views by id and stores them in the
 * target's fields. It then finds eleven clickable views, keeps each in a private field, and routes
 * each click to the target's single onViewClicked method, passing the clicked view. unbind must
 * come after construction and run at most once: it nulls the target's fields, detaches every click
 * listener and drops the kept views.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.melreza.xch.R;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PropertyHomeMvpFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private PropertyHomeMvpFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners later; the target has no fields
   * for them.
   */
  private View cvPropertyReportRepair;
  private View cvPropertyPayment;
  private View cvHotEvents;
  private View tvSubHomeService;
  private View tvSubRentSell;
  private View tvSubOutselling;
  private View tvSubWash;
  private View tvNoticeMore;
  private View rlButler;
  private View rlClean1;
  private View rlCleanHome;

  /**
   * source is the view tree searched for every id. Each lookup throws if the id is missing, or if
   * a typed lookup finds a view of another class. The quoted string names the field or method in
   * that error.
   */
  public PropertyHomeMvpFragment_ViewBinding(final PropertyHomeMvpFragment target, View source) {
    this.target = target;

    // Temporary reused for each clickable view before the view is stored in its own field.
    View view;
    target.llBulterRoot = Utils.findRequiredViewAsType(source, R.id.ll_bulter_root, "field 'llBulterRoot'", LinearLayout.class);
    target.rlMessageRoot = Utils.findRequiredViewAsType(source, R.id.rl_message_root, "field 'rlMessageRoot'", RelativeLayout.class);
    target.bnProperty = Utils.findRequiredViewAsType(source, R.id.bn_property, "field 'bnProperty'", Banner.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvButlerName = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tvButlerName'", TextView.class);
    target.tvButlerDesc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tvButlerDesc'", TextView.class);
    target.ivButlerIcon = Utils.findRequiredViewAsType(source, R.id.iv_butler_icon, "field 'ivButlerIcon'", ImageView.class);
    target.ivButlerCall = Utils.findRequiredViewAsType(source, R.id.iv_butler_call, "field 'ivButlerCall'", ImageView.class);
    target.marqueeMessage = Utils.findRequiredViewAsType(source, R.id.marquee_property_messgae, "field 'marqueeMessage'", MarqueeView.class);
    // Each click goes through DebouncingOnClickListener, which drops a further click that arrives
    // before the previous one has been handled, so a fast double tap calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.cv_property_report_repair, "method 'onViewClicked'");
    cvPropertyReportRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the fragment stays reachable from this view
        // until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_property_payment, "method 'onViewClicked'");
    cvPropertyPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_hot_events, "method 'onViewClicked'");
    cvHotEvents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_home_service, "method 'onViewClicked'");
    tvSubHomeService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_rent_sell, "method 'onViewClicked'");
    tvSubRentSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_outselling, "method 'onViewClicked'");
    tvSubOutselling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_wash, "method 'onViewClicked'");
    tvSubWash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_more, "method 'onViewClicked'");
    tvNoticeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_butler, "method 'onViewClicked'");
    rlButler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_1, "method 'onViewClicked'");
    rlClean1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_home, "method 'onViewClicked'");
    rlCleanHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled at once and still be used below to clear
    // the target's fields.
    PropertyHomeMvpFragment target = this.target;
    // A repeat call fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields stops the fragment from holding the view tree once the binding is
    // released.
    target.llBulterRoot = null;
    target.rlMessageRoot = null;
    target.bnProperty = null;
    target.ptrFrame = null;
    target.tvButlerName = null;
    target.tvButlerDesc = null;
    target.ivButlerIcon = null;
    target.ivButlerCall = null;
    target.marqueeMessage = null;

    // Listeners are removed before the references are dropped. Every kept view came from a
    // required lookup, so none is null here once the constructor has finished.
    cvPropertyReportRepair.setOnClickListener(null);
    cvPropertyReportRepair = null;
    cvPropertyPayment.setOnClickListener(null);
    cvPropertyPayment = null;
    cvHotEvents.setOnClickListener(null);
    cvHotEvents = null;
    tvSubHomeService.setOnClickListener(null);
    tvSubHomeService = null;
    tvSubRentSell.setOnClickListener(null);
    tvSubRentSell = null;
    tvSubOutselling.setOnClickListener(null);
    tvSubOutselling = null;
    tvSubWash.setOnClickListener(null);
    tvSubWash = null;
    tvNoticeMore.setOnClickListener(null);
    tvNoticeMore = null;
    rlButler.setOnClickListener(null);
    rlButler = null;
    rlClean1.setOnClickListener(null);
    rlClean1 = null;
    rlCleanHome.setOnClickListener(null);
    rlCleanHome = null;
  }
}
