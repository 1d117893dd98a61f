/*
 * Connects a PropertyRepairPostPublicMvpFragment to the views inside a given root. The constructor
 * looks up each required view by id, casts it and stores it in the fragment's field, and wires the
 * commit button to the fragment's onViewClicked. unbind reverses this and may run only once; after
 * it, the fragment's view fields are null.
 */
package com.melreza.xch.mvpImpl.ui.property.repair.fragment;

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

import com.jacksen.taggroup.SuperTagGroup;
import com.melreza.xch.R;

public class PropertyRepairPostPublicMvpFragment_ViewBinding implements Unbinder {
  private PropertyRepairPostPublicMvpFragment target;

  /**
   * Kept apart from target.btnCommit because unbind nulls that field first but still needs the
   * view to remove its click listener.
   */
  private View btnCommitView;

  public PropertyRepairPostPublicMvpFragment_ViewBinding(
      final PropertyRepairPostPublicMvpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error message.
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", SuperTagGroup.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rbInstance = Utils.findRequiredViewAsType(source, R.id.rb_instance, "field 'rbInstance'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rgDealWay = Utils.findRequiredViewAsType(source, R.id.rg_deal_way, "field 'rgDealWay'", RadioGroup.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.rlAddressPersonal = Utils.findRequiredViewAsType(source, R.id.rl_address_personal, "field 'rlAddressPersonal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvAddImgs = Utils.findRequiredViewAsType(source, R.id.rcv_add_imgs, "field 'rcvAddImgs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PropertyRepairPostPublicMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.tagGroup = null;
    target.etDesc = null;
    target.rbInstance = null;
    target.rbOrder = null;
    target.rgDealWay = null;
    target.tvDesc = null;
    target.etAddress = null;
    target.etInputName = null;
    target.etInputPhone = null;
    target.rlAddressPersonal = null;
    target.btnCommit = null;
    target.rcvAddImgs = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment alive.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
