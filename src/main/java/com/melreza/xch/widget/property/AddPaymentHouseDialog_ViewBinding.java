/*
 * Binds AddPaymentHouseDialog's views to its fields and sends its clicks to onViewClicked. The
 * constructor, run from ButterKnife.bind in onCreateView, looks up each required view, stores it
 * in the matching field and attaches a debouncing click listener. unbind, run from onDestroyView,
 * undoes both steps.
 */
package com.melreza.xch.widget.property;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class AddPaymentHouseDialog_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind. unbind uses null here to detect a second call.
   */
  private AddPaymentHouseDialog target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View llChooseCommunityView;
  private View tvSetView;
  private View tvBuildingView;
  private View tvUnitView;
  private View tvHouseNoView;
  private View btnConfirmAddView;
  private View ivCloseView;

  public AddPaymentHouseDialog_ViewBinding(final AddPaymentHouseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_choose_community, "field 'llChooseCommunity' and method 'onViewClicked'");
    target.llChooseCommunity = Utils.castView(view, R.id.ll_choose_community, "field 'llChooseCommunity'", LinearLayout.class);
    llChooseCommunityView = view;
    // The debouncing listener ignores a second click until the main thread re-enables clicks, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and location are display-only and get no listener.
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvCommunityLocation = Utils.findRequiredViewAsType(source, R.id.tv_community_location, "field 'tvCommunityLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_building, "field 'tvBuilding' and method 'onViewClicked'");
    target.tvBuilding = Utils.castView(view, R.id.tv_building, "field 'tvBuilding'", TextView.class);
    tvBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_no, "field 'tvHouseNo' and method 'onViewClicked'");
    target.tvHouseNo = Utils.castView(view, R.id.tv_house_no, "field 'tvHouseNo'", TextView.class);
    tvHouseNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm and close have no field; they only forward clicks.
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "method 'onViewClicked'");
    btnConfirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPaymentHouseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else, so a repeated call fails the check above.
    this.target = null;

    target.llChooseCommunity = null;
    target.tvCommunityName = null;
    target.tvCommunityLocation = null;
    target.tvSet = null;
    target.tvBuilding = null;
    target.tvUnit = null;
    target.tvHouseNo = null;

    // Detaching the listeners means the views no longer reach the dialog after unbind.
    llChooseCommunityView.setOnClickListener(null);
    llChooseCommunityView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvBuildingView.setOnClickListener(null);
    tvBuildingView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvHouseNoView.setOnClickListener(null);
    tvHouseNoView = null;
    btnConfirmAddView.setOnClickListener(null);
    btnConfirmAddView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
