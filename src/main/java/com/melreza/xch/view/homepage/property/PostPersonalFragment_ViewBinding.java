/*
 * Wires a PostPersonalFragment's layout into its fields and sends clicks on the address text, the
 * add-contact text and the commit button to the fragment's onViewClicked. The constructor looks up
 * each view by id under the given root, casts it to the field's type, and keeps the three
 * clickable views so unbind can detach their listeners. unbind may run only once: it clears the
 * fragment's fields, removes the listeners and drops its own references.
 */
package com.melreza.xch.view.homepage.property;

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

public class PostPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; set to null by unbind, which is how a second
   * call is caught.
   */
  private PostPersonalFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View view7f0904d3;

  private View view7f0904d1;

  private View view7f090093;

  public PostPersonalFragment_ViewBinding(final PostPersonalFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with an error naming the field in the quoted
    // text.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rbInstance = Utils.findRequiredViewAsType(source, R.id.rb_instance, "field 'rbInstance'", RadioButton.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rgDealWay = Utils.findRequiredViewAsType(source, R.id.rg_deal_way, "field 'rgDealWay'", RadioGroup.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Clickable views are looked up untyped and then cast, so the same View object both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0904d3 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddressPersonal = Utils.findRequiredViewAsType(source, R.id.rl_address_personal, "field 'rlAddressPersonal'", RelativeLayout.class);
    target.rcvAddContact = Utils.findRequiredViewAsType(source, R.id.rcv_add_contact, "field 'rcvAddContact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_contact, "field 'tvAddContact' and method 'onViewClicked'");
    target.tvAddContact = Utils.castView(view, R.id.tv_add_contact, "field 'tvAddContact'", TextView.class);
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f090093 = view;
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
    PostPersonalFragment target = this.target;
    // A second unbind throws, since the fields and listeners were already cleared.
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

    // The anonymous listeners hold the fragment, so they are removed to stop these views keeping
    // it reachable.
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
