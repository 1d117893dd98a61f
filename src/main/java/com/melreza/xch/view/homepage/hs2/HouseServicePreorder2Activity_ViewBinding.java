/*
 * Looks up the views of HouseServicePreorder2Activity's layout and stores each one in the matching
 * field of the activity. Clicks on the pretime text, the choose-address row and the make-order
 * button all go to the activity's single onViewClicked method, which must tell them apart by the
 * clicked view. If a required view is missing or has the wrong type, the constructor throws, so
 * the layout must hold every id used here. unbind undoes all of this and may run only once.
 */
package com.melreza.xch.view.homepage.hs2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseServicePreorder2Activity_ViewBinding implements Unbinder {
  private HouseServicePreorder2Activity target;

  /**
   * Held only so unbind can detach this view's click listener; the other two View fields do the
   * same for their views.
   */
  private View view7f0905c7;

  private View view7f0903e4;

  private View view7f0900b4;

  public HouseServicePreorder2Activity_ViewBinding(HouseServicePreorder2Activity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HouseServicePreorder2Activity_ViewBinding(final HouseServicePreorder2Activity target,
      View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Fetched as a plain View first because it is both a TextView field and a click source; the
    // description names both uses so a lookup failure reports each one.
    view = Utils.findRequiredView(source, R.id.tv_pretime, "field 'tvPretime' and method 'onViewClicked'");
    target.tvPretime = Utils.castView(view, R.id.tv_pretime, "field 'tvPretime'", TextView.class);
    view7f0905c7 = view;
    // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceBrief = Utils.findRequiredViewAsType(source, R.id.tv_service_brief, "field 'tvServiceBrief'", TextView.class);
    target.tvPrepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_prepay_amount, "field 'tvPrepayAmount'", TextView.class);
    target.tvMaxInput = Utils.findRequiredViewAsType(source, R.id.tv_max_input, "field 'tvMaxInput'", TextView.class);
    target.etInputDesc = Utils.findRequiredViewAsType(source, R.id.et_input_desc, "field 'etInputDesc'", EditText.class);
    target.rcvAddImgs = Utils.findRequiredViewAsType(source, R.id.rcv_add_imgs, "field 'rcvAddImgs'", RecyclerView.class);
    target.tvBottomNotice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_notice, "field 'tvBottomNotice'", TextView.class);
    target.tvPrepay = Utils.findRequiredViewAsType(source, R.id.tv_prepay, "field 'tvPrepay'", TextView.class);
    target.tvPrepayType = Utils.findRequiredViewAsType(source, R.id.tv_prepay_type, "field 'tvPrepayType'", TextView.class);
    target.tvPrepaytype = Utils.findRequiredViewAsType(source, R.id.tv_prepaytype, "field 'tvPrepaytype'", TextView.class);
    // The address row and the order button have no field in the activity; they are found only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "method 'onViewClicked'");
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_order, "method 'onViewClicked'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseServicePreorder2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.tbTitlebar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAuth = null;
    target.tvAddress = null;
    target.tvPretime = null;
    target.tvServiceBrief = null;
    target.tvPrepayAmount = null;
    target.tvMaxInput = null;
    target.etInputDesc = null;
    target.rcvAddImgs = null;
    target.tvBottomNotice = null;
    target.tvPrepay = null;
    target.tvPrepayType = null;
    target.tvPrepaytype = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners.
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
