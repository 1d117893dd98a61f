/*
 * Connects the key-application screen's layout to its fields and click handler. The constructor
 * looks up each required view, stores it in the activity and attaches a debouncing listener to the
 * three picker fields and the submit button, each forwarding to the activity's OnClick. unbind
 * reverses this by clearing the fields and listeners, and can run only once per binding.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ApplyHouseKeyNewMvpActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ApplyHouseKeyNewMvpActivity target;

  /**
   * Kept here so unbind can detach the listeners after the activity's fields are cleared; the
   * submit button has no field in the activity, so this is its only reference.
   */
  private View etIssueView;
  private View etBuildingView;
  private View etUnitView;
  private View btnAuthOwnerView;

  public ApplyHouseKeyNewMvpActivity_ViewBinding(ApplyHouseKeyNewMvpActivity target) {
    // Searches from the window's decor view, so it finds the layout's views only once
    // setContentView has run, as the activity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyHouseKeyNewMvpActivity_ViewBinding(final ApplyHouseKeyNewMvpActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the field from this
    // description string.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvHousing = Utils.findRequiredViewAsType(source, R.id.tv_housing, "field 'tvHousing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_issue, "field 'etIssue' and method 'OnClick'");
    target.etIssue = Utils.castView(view, R.id.et_issue, "field 'etIssue'", EditText.class);
    etIssueView = view;
    // The debouncing listener collapses rapid repeat clicks into one call, so a quick double tap
    // does not open two pickers or send two owner checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_building, "field 'etBuilding' and method 'OnClick'");
    target.etBuilding = Utils.castView(view, R.id.et_building, "field 'etBuilding'", EditText.class);
    etBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unit, "field 'etUnit' and method 'OnClick'");
    target.etUnit = Utils.castView(view, R.id.et_unit, "field 'etUnit'", EditText.class);
    etUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.et_room_no, "field 'etRoomNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_auth_owner, "method 'OnClick'");
    btnAuthOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyHouseKeyNewMvpActivity target = this.target;
    // A second call throws, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvHousing = null;
    target.etIssue = null;
    target.etBuilding = null;
    target.etUnit = null;
    target.etRoomNo = null;
    target.etName = null;
    target.etPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    etIssueView.setOnClickListener(null);
    etIssueView = null;
    etBuildingView.setOnClickListener(null);
    etBuildingView = null;
    etUnitView.setOnClickListener(null);
    etUnitView = null;
    btnAuthOwnerView.setOnClickListener(null);
    btnAuthOwnerView = null;
  }
}
