/*
 * Connects ApplyKeyActivity's layout to its fields and routes taps on the period, building and
 * unit fields and on the auth button to its OnClick method. The constructor looks up each view by
 * id and stores the four clickable ones, so that unbind can remove their listeners and clear every
 * field it set.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ApplyKeyActivity_ViewBinding implements Unbinder {
  private ApplyKeyActivity target;

  private View etIssueView;
  private View etBuildingView;
  private View etUnitView;
  private View btnAuthOwnerView;

  /**
   * Uses the window's decor view as the root for every lookup, so it must run after
   * setContentView.
   */
  public ApplyKeyActivity_ViewBinding(ApplyKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyKeyActivity_ViewBinding(final ApplyKeyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout, so the layout must hold all
    // seven ids.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_issue, "field 'etIssue' and method 'OnClick'");
    target.etIssue = Utils.castView(view, R.id.et_issue, "field 'etIssue'", EditText.class);
    etIssueView = view;
    // DebouncingOnClickListener drops further taps until it re-enables itself on the main thread,
    // so a quick double tap opens one chooser or sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_building, "field 'etBuilding' and method 'OnClick'");
    target.etBuilding = Utils.castView(view, R.id.et_building, "field 'etBuilding'", EditText.class);
    etBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unit, "field 'etUnit' and method 'OnClick'");
    target.etUnit = Utils.castView(view, R.id.et_unit, "field 'etUnit'", EditText.class);
    etUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.et_room_no, "field 'etRoomNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The auth button is found but not stored in the activity; only this binding keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_auth_owner, "method 'OnClick'");
    btnAuthOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyKeyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.etIssue = null;
    target.etBuilding = null;
    target.etUnit = null;
    target.etRoomNo = null;
    target.etName = null;
    target.etPhone = null;

    // Removing the listeners means the views no longer hold the activity through their click
    // handlers.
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
