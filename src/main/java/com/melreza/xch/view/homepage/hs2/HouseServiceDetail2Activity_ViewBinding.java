/*
 * Links the views of the detail layout to the fields of HouseServiceDetail2Activity and sends
 * clicks on the spec label and the pre-order button to its onViewClicked through debouncing
 * listeners. The activity creates it through ButterKnife.bind in onCreate and calls unbind in
 * onDestroy, which nulls every bound field and detaches both listeners. Each lookup is required,
 * so a view missing from the layout fails during binding.
 */
package com.melreza.xch.view.homepage.hs2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.youth.banner.Banner;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceDetail2Activity_ViewBinding implements Unbinder {
  private HouseServiceDetail2Activity target;

  private View tvChoosenTypeView;
  private View btnPreorderView;

  /**
   * Binds against the activity's decor view, so setContentView must already have run.
   */
  public HouseServiceDetail2Activity_ViewBinding(HouseServiceDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceDetail2Activity_ViewBinding(final HouseServiceDetail2Activity target,
                                                 View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_service_detail, "field 'banner'", Banner.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.tvServiceBrief = Utils.findRequiredViewAsType(source, R.id.tv_service_brief, "field 'tvServiceBrief'", TextView.class);
    target.tvPrepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_prepay_amount, "field 'tvPrepayAmount'", TextView.class);
    // One lookup serves two purposes: it fills the field and keeps the view so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_choosen_type, "field 'tvChoosenType' and method 'onViewClicked'");
    target.tvChoosenType = Utils.castView(view, R.id.tv_choosen_type, "field 'tvChoosenType'", TextView.class);
    tvChoosenTypeView = view;
    // Debouncing drops quick repeat taps, so the dialog is not opened twice from one burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'tvServiceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_preorder, "field 'btnPreorder' and method 'onViewClicked'");
    target.btnPreorder = Utils.castView(view, R.id.btn_preorder, "field 'btnPreorder'", Button.class);
    btnPreorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once, because the cleared target makes a second call throw IllegalStateException.
   */
  @Override
  public void unbind() {
    HouseServiceDetail2Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tbTitlebar = null;
    target.banner = null;
    target.tvServiceTitle = null;
    target.tvServiceBrief = null;
    target.tvPrepayAmount = null;
    target.tvChoosenType = null;
    target.tvServiceDetail = null;
    target.btnPreorder = null;

    // The listeners are detached so the views no longer hold a path back to the finished activity.
    tvChoosenTypeView.setOnClickListener(null);
    tvChoosenTypeView = null;
    btnPreorderView.setOnClickListener(null);
    btnPreorderView = null;
  }
}
