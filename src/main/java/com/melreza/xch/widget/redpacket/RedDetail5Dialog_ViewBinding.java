/*
 * ButterKnife binding for RedDetail5Dialog: the constructor finds each view in the inflated
 * layout, assigns it to the matching field of the dialog, and sends clicks on the banner, the
 * provider row and both buttons to its onViewClicked. unbind nulls those fields and removes the
 * four listeners. The constructor must run before the dialog reads any bound field, and unbind may
 * run only once.
 */
package com.melreza.xch.widget.redpacket;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.riv.RatioImageView;
import widget.xch.titlebar.MainTitleBar;

public class RedDetail5Dialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind call can be detected.
   */
  private RedDetail5Dialog target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View bannerView;
  private View providerView;
  private View btnToAdDetailView;
  private View btnGetNowView;

  public RedDetail5Dialog_ViewBinding(RedDetail5Dialog target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or has another type; the quoted text names the
    // field in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivProviderIcon = Utils.findRequiredViewAsType(source, R.id.iv_provider_icon, "field 'ivProviderIcon'", ImageView.class);
    // One lookup serves both the field and the click listener, so the error text names both.
    View ivRedDetailBannerView = Utils.findRequiredView(source, R.id.iv_red_detail_banner, "field 'ivRedDetailBanner' and method 'onViewClicked'");
    target.ivRedDetailBanner = Utils.castView(ivRedDetailBannerView, R.id.iv_red_detail_banner, "field 'ivRedDetailBanner'", RatioImageView.class);
    bannerView = ivRedDetailBannerView;
    // The debouncing listener merges rapid repeated taps into a single onViewClicked call, which
    // keeps one burst of taps on the claim button to one request.
    ivRedDetailBannerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tv_provider_name, "field 'tvProviderName'", TextView.class);
    target.tvRedAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_amount, "field 'tvRedAmount'", TextView.class);
    View rlProviderView = Utils.findRequiredView(source, R.id.rl_provider, "field 'rlProvider' and method 'onViewClicked'");
    target.rlProvider = Utils.castView(rlProviderView, R.id.rl_provider, "field 'rlProvider'", RelativeLayout.class);
    providerView = rlProviderView;
    rlProviderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Only the field is bound here; no listener is set, so taps on this row reach no handler.
    target.rlProviderDetail = Utils.findRequiredViewAsType(source, R.id.rl_provider_detail, "field 'rlProviderDetail'", RelativeLayout.class);
    target.llAdDetail = Utils.findRequiredViewAsType(source, R.id.ll_ad_detail, "field 'llAdDetail'", LinearLayout.class);
    target.tvAdDetail = Utils.findRequiredViewAsType(source, R.id.tv_ad_detail, "field 'tvAdDetail'", TextView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    View btnToAdDetailClickView = Utils.findRequiredView(source, R.id.btn_to_ad_detail, "field 'btnToAdDetail' and method 'onViewClicked'");
    target.btnToAdDetail = Utils.castView(btnToAdDetailClickView, R.id.btn_to_ad_detail, "field 'btnToAdDetail'", Button.class);
    btnToAdDetailView = btnToAdDetailClickView;
    btnToAdDetailClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The claim button's listener ends in onViewClicked, which starts the claim request.
    View btnGetNowClickView = Utils.findRequiredView(source, R.id.btn_get_now, "field 'btnGetNow' and method 'onViewClicked'");
    target.btnGetNow = Utils.castView(btnGetNowClickView, R.id.btn_get_now, "field 'btnGetNow'", Button.class);
    btnGetNowView = btnGetNowClickView;
    btnGetNowClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RedDetail5Dialog target = this.target;
    // A second call fails here with a clear message instead of running into nulls further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, so the dialog's view references drop even before the listeners are
    // removed.
    target.tbTitlebar = null;
    target.ivProviderIcon = null;
    target.ivRedDetailBanner = null;
    target.tvProviderName = null;
    target.tvRedAmount = null;
    target.rlProvider = null;
    target.rlProviderDetail = null;
    target.llAdDetail = null;
    target.tvAdDetail = null;
    target.tvAdTitle = null;
    target.btnToAdDetail = null;
    target.btnGetNow = null;
    target.svContainer = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog, so the views no
    // longer keep the dialog alive.
    bannerView.setOnClickListener(null);
    bannerView = null;
    providerView.setOnClickListener(null);
    providerView = null;
    btnToAdDetailView.setOnClickListener(null);
    btnToAdDetailView = null;
    btnGetNowView.setOnClickListener(null);
    btnGetNowView = null;
  }
}
