/*
 * Binds the eight views of a HouseServiceDetailActivity to its fields and routes clicks on both
 * the spec label and the pre-order button to one onViewClicked(View), which tells them apart by
 * id. Each clickable view is also kept in its own field (view7f09050a, view7f0900c0) so unbind can
 * remove its listener. The one-argument constructor searches the activity's decor view; the
 * two-argument one takes any root. unbind clears target first, so a second call throws
 * IllegalStateException, then it nulls every bound field and detaches both listeners.
 */
package com.melreza.xch.view.homepage.hs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.youth.banner.Banner;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceDetailActivity_ViewBinding implements Unbinder {
  private HouseServiceDetailActivity target;

  private View view7f09050a;

  private View view7f0900c0;

  public HouseServiceDetailActivity_ViewBinding(HouseServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceDetailActivity_ViewBinding(final HouseServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_service_detail, "field 'banner'", Banner.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.tvServiceBrief = Utils.findRequiredViewAsType(source, R.id.tv_service_brief, "field 'tvServiceBrief'", TextView.class);
    target.tvPrepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_prepay_amount, "field 'tvPrepayAmount'", TextView.class);
    // One lookup serves both the tvChoosenType field and the click source; castView then checks
    // the view's type.
    view = Utils.findRequiredView(source, R.id.tv_choosen_type, "field 'tvChoosenType' and method 'onViewClicked'");
    target.tvChoosenType = Utils.castView(view, R.id.tv_choosen_type, "field 'tvChoosenType'", TextView.class);
    view7f09050a = view;
    // Passing v lets onViewClicked switch on its id to open the spec dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'tvServiceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_preorder, "field 'btnPreorder' and method 'onViewClicked'");
    target.btnPreorder = Utils.castView(view, R.id.btn_preorder, "field 'btnPreorder'", Button.class);
    view7f0900c0 = view;
    // Second debounced listener, sending the pre-order button to the same handler as the label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HouseServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.banner = null;
    target.tvServiceTitle = null;
    target.tvServiceBrief = null;
    target.tvPrepayAmount = null;
    target.tvChoosenType = null;
    target.tvServiceDetail = null;
    target.btnPreorder = null;

    // Both listeners are detached so neither view keeps the activity reachable through its
    // anonymous listener.
    view7f09050a.setOnClickListener(null);
    view7f09050a = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
