/*
 * Binds the views of PostPublicFragment's layout to that fragment's fields and routes
 * commit-button clicks to its onViewClicked method. The constructor does all of the lookups
 * against the inflated source view. unbind reverses the work: it clears every field it set and
 * detaches the click listener. After unbind, the binding cannot be used again.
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

import com.jacksen.taggroup.SuperTagGroup;
import com.melreza.xch.R;

public class PostPublicFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PostPublicFragment target;

  /**
   * Kept only so unbind can still reach the commit button and remove its listener after the
   * fragment's field has been cleared.
   */
  private View btnCommitView;

  public PostPublicFragment_ViewBinding(final PostPublicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type. A layout
    // change therefore fails here, not later as a null field.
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
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap on
    // commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvAddImgs = Utils.findRequiredViewAsType(source, R.id.rcv_add_imgs, "field 'rcvAddImgs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostPublicFragment target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
