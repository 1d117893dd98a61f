/*
 * ButterKnife binding for RPDetailDialog: the constructor looks up each view in the inflated
 * layout, stores it in the matching field of the target, and sends clicks on the banner, the
 * provider row and the provider detail row to the target's onViewClicked. unbind reverses this by
 * nulling those fields and removing the three listeners. The constructor must run before the
 * target touches any bound field, and unbind may run only once per binding.
 */
package com.melreza.xch.widget.redpacket;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class RPDetailDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is set to null there, so a second unbind call can be detected.
   */
  private RPDetailDialog target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View bannerView;
  private View providerView;
  private View providerDetailView;

  public RPDetailDialog_ViewBinding(RPDetailDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has another type;
    // the quoted text names the field in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivProviderIcon = Utils.findRequiredViewAsType(source, R.id.iv_provider_icon, "field 'ivProviderIcon'", ImageView.class);
    // The view is found once and used both as the field value and as a click source, so the error
    // text names both the field and the method.
    View ivRedDetailBannerView = Utils.findRequiredView(source, R.id.iv_red_detail_banner, "field 'ivRedDetailBanner' and method 'onViewClicked'");
    target.ivRedDetailBanner = Utils.castView(ivRedDetailBannerView, R.id.iv_red_detail_banner, "field 'ivRedDetailBanner'", RatioImageView.class);
    bannerView = ivRedDetailBannerView;
    // DebouncingOnClickListener collapses rapid repeated taps, so onViewClicked runs once per
    // burst rather than once per tap.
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
    View rlProviderDetailView = Utils.findRequiredView(source, R.id.rl_provider_detail, "field 'rlProviderDetail' and method 'onViewClicked'");
    target.rlProviderDetail = Utils.castView(rlProviderDetailView, R.id.rl_provider_detail, "field 'rlProviderDetail'", RelativeLayout.class);
    providerDetailView = rlProviderDetailView;
    rlProviderDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llAdDetail = Utils.findRequiredViewAsType(source, R.id.ll_ad_detail, "field 'llAdDetail'", LinearLayout.class);
    target.tvAdDetail = Utils.findRequiredViewAsType(source, R.id.tv_ad_detail, "field 'tvAdDetail'", TextView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.tvReceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_received_count, "field 'tvReceivedCount'", TextView.class);
    target.rcvRedReceiver = Utils.findRequiredViewAsType(source, R.id.rcv_red_receiver, "field 'rcvRedReceiver'", RecyclerView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RPDetailDialog target = this.target;
    // A second call fails fast instead of running into null fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvReceivedCount = null;
    target.rcvRedReceiver = null;
    target.svContainer = null;

    // Clearing the listeners drops the anonymous classes' hold on the target, so the views no
    // longer keep the dialog alive.
    bannerView.setOnClickListener(null);
    bannerView = null;
    providerView.setOnClickListener(null);
    providerView = null;
    providerDetailView.setOnClickListener(null);
    providerDetailView = null;
  }
}
