/*
 * Binds the booking screen's views by resource id into the activity's fields and attaches click
 * listeners that forward to onViewClicked for the time field, the address row and the submit
 * button. unbind reverses all of this and can be called only once. The one-argument constructor
 * binds against the activity window's decor view.
 */
package com.melreza.xch.view.homepage.hs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseServicePreorderActivity_ViewBinding implements Unbinder {
  private HouseServicePreorderActivity target;

  private View tvPretimeView;

  private View rlChooseAddressView;

  private View btnMakeOrderView;

  public HouseServicePreorderActivity_ViewBinding(HouseServicePreorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseServicePreorderActivity_ViewBinding(final HouseServicePreorderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the description string is used in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The time field is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_pretime, "field 'tvPretime' and method 'onViewClicked'");
    target.tvPretime = Utils.castView(view, R.id.tv_pretime, "field 'tvPretime'", TextView.class);
    tvPretimeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, which
    // keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvServiceBrief = Utils.findRequiredViewAsType(source, R.id.tv_service_brief, "field 'tvServiceBrief'", TextView.class);
    target.tvPrepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_prepay_amount, "field 'tvPrepayAmount'", TextView.class);
    target.etInputDesc = Utils.findRequiredViewAsType(source, R.id.et_input_desc, "field 'etInputDesc'", EditText.class);
    target.rcvAddImgs = Utils.findRequiredViewAsType(source, R.id.rcv_add_imgs, "field 'rcvAddImgs'", RecyclerView.class);
    // The address row and submit button are kept only as listener holders, so unbind can detach
    // them.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "method 'onViewClicked'");
    rlChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_order, "method 'onViewClicked'");
    btnMakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseServicePreorderActivity target = this.target;
    // A cleared target marks the bindings as released, so a second call fails instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPretime = null;
    target.tvServiceBrief = null;
    target.tvPrepayAmount = null;
    target.etInputDesc = null;
    target.rcvAddImgs = null;

    // Removing the listeners drops their references to the activity along with the views.
    tvPretimeView.setOnClickListener(null);
    tvPretimeView = null;
    rlChooseAddressView.setOnClickListener(null);
    rlChooseAddressView = null;
    btnMakeOrderView.setOnClickListener(null);
    btnMakeOrderView = null;
  }
}
