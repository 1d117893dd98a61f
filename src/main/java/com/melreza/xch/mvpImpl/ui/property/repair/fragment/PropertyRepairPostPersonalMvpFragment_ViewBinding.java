/*
 * Connects the views of a PropertyRepairPostPersonalMvpFragment layout to that fragment's fields,
 * sends clicks on three of them to its onViewClicked, and undoes both on unbind. The constructor
 * looks up each view by id under the source view, and keeps its own references to the three
 * clickable views so that unbind can still detach their listeners after the target's fields are
 * cleared. unbind may run once per binding; after it, every bound field of the target is null.
 */
package com.melreza.xch.mvpImpl.ui.property.repair.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class PropertyRepairPostPersonalMvpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  private PropertyRepairPostPersonalMvpFragment target;

  /**
   * Held apart from target.tvAddress because unbind nulls the target's fields first and still
   * needs this view to remove its listener.
   */
  private View viewTvAddress;

  private View viewTvAddContact;

  private View viewBtnCommit;

  /**
   * Each lookup carries a description that goes into the error if the id is missing or the view
   * has the wrong type, so a layout lacking any of these ids fails here rather than later on a
   * null field.
   */
  @UiThread
  public PropertyRepairPostPersonalMvpFragment_ViewBinding(final PropertyRepairPostPersonalMvpFragment target,
      View source) {
    this.target = target;

    View view;
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rbInstance = Utils.findRequiredViewAsType(source, R.id.rb_instance, "field 'rbInstance'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rgDealWay = Utils.findRequiredViewAsType(source, R.id.rg_deal_way, "field 'rgDealWay'", RadioGroup.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The untyped view is fetched first because it is needed three times: cast into the field,
    // saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target method, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.rlAddressPersonal = Utils.findRequiredViewAsType(source, R.id.rl_address_personal, "field 'rlAddressPersonal'", RelativeLayout.class);
    target.rcvAddContact = Utils.findRequiredViewAsType(source, R.id.rcv_add_contact, "field 'rcvAddContact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_contact, "field 'tvAddContact' and method 'onViewClicked'");
    target.tvAddContact = Utils.castView(view, R.id.tv_add_contact, "field 'tvAddContact'", TextView.class);
    viewTvAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvAddImgs = Utils.findRequiredViewAsType(source, R.id.rcv_add_imgs, "field 'rcvAddImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyRepairPostPersonalMvpFragment target = this.target;
    // A second unbind reaches this throw, because the field was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;
    target.rbInstance = null;
    target.rbOrder = null;
    target.rgDealWay = null;
    target.tvDesc = null;
    target.tvAddress = null;
    target.rlAddressPersonal = null;
    target.rcvAddContact = null;
    target.tvAddContact = null;
    target.btnCommit = null;
    target.rcvAddImgs = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvAddContact.setOnClickListener(null);
    viewTvAddContact = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
