/*
 * Binds the settings screen's title bar, device ListView, text fields and status views to
 * SettingElevatorActivity, and routes nine clickable views to the activity's single OnClick. Each
 * lookup is required, so the layout must contain every id or construction throws. The clickable
 * views are kept only in this class so unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.melreza.xch.view.elevator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class SettingElevatorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to refuse a second
   * call.
   */
  private SettingElevatorActivity target;

  /**
   * This and the eight view fields below exist only so unbind can remove their click listeners;
   * the activity gets no field for them.
   */
  private View saomiaoDianti;

  private View btnCopyPwd;

  private View btnSetBtPwd;

  private View btnBtTime;

  private View btnCallBtElevator;

  private View btnReadBtdevice;

  private View tvSyncRegisterElevator;

  private View tvDeleteElevator;

  private View btnRandomPwd;

  @UiThread
  public SettingElevatorActivity_ViewBinding(SettingElevatorActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingElevatorActivity_ViewBinding(final SettingElevatorActivity target, View source) {
    this.target = target;

    View view;
    // These eight lookups assign straight into the activity's fields, and each one is cast to the
    // stated widget type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.lanya = Utils.findRequiredViewAsType(source, R.id.lv_bt, "field 'lanya'", ListView.class);
    target.tvScanElevator = Utils.findRequiredViewAsType(source, R.id.tv_scan_elevator, "field 'tvScanElevator'", TextView.class);
    target.etFloors = Utils.findRequiredViewAsType(source, R.id.et_floors, "field 'etFloors'", EditText.class);
    target.tvCurrentMac = Utils.findRequiredViewAsType(source, R.id.current_mac, "field 'tvCurrentMac'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Bound as an EditText even though the field is named tv..., so the layout must use an
    // editable view for this id.
    target.tvRegisterFloor = Utils.findRequiredViewAsType(source, R.id.tv_register_floor, "field 'tvRegisterFloor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saomiao_dianti, "method 'OnClick'");
    saomiaoDianti = view;
    // All nine clickable views share the activity's OnClick, which must tell the actions apart by
    // the id of the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_pwd, "method 'OnClick'");
    btnCopyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_bt_pwd, "method 'OnClick'");
    btnSetBtPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bt_time, "method 'OnClick'");
    btnBtTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_bt_elevator, "method 'OnClick'");
    btnCallBtElevator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_btdevice, "method 'OnClick'");
    btnReadBtdevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync_register_elevator, "method 'OnClick'");
    tvSyncRegisterElevator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_elevator, "method 'OnClick'");
    tvDeleteElevator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_random_pwd, "method 'OnClick'");
    btnRandomPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingElevatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they stop pointing at the layout after unbind.
    target.tbTitlebar = null;
    target.lanya = null;
    target.tvScanElevator = null;
    target.etFloors = null;
    target.tvCurrentMac = null;
    target.tvPassword = null;
    target.tvStatus = null;
    target.tvRegisterFloor = null;

    // Each listener is detached before its reference is dropped, so a later click cannot reach the
    // unbound activity.
    saomiaoDianti.setOnClickListener(null);
    saomiaoDianti = null;
    btnCopyPwd.setOnClickListener(null);
    btnCopyPwd = null;
    btnSetBtPwd.setOnClickListener(null);
    btnSetBtPwd = null;
    btnBtTime.setOnClickListener(null);
    btnBtTime = null;
    btnCallBtElevator.setOnClickListener(null);
    btnCallBtElevator = null;
    btnReadBtdevice.setOnClickListener(null);
    btnReadBtdevice = null;
    tvSyncRegisterElevator.setOnClickListener(null);
    tvSyncRegisterElevator = null;
    tvDeleteElevator.setOnClickListener(null);
    tvDeleteElevator = null;
    btnRandomPwd.setOnClickListener(null);
    btnRandomPwd = null;
  }
}
