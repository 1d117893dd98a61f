/*
 * Wires SettingQrCodeActivity's views for ButterKnife. The constructor finds four views and stores
 * them in the activity's fields, then finds ten buttons and gives each one a debouncing listener
 * that forwards to the activity's single OnClick. Each button is also kept in a private field so
 * unbind can remove its listener later. ButterKnife.bind in the activity creates this object, and
 * the Unbinder it returns is what onDestroy calls; unbind may run only once.
 */
package com.melreza.xch.view.elevator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class SettingQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private SettingQrCodeActivity target;

  /**
   * Each of these view fields holds one button so unbind can detach its listener; nothing else
   * reads them.
   */
  private View viewRandomPwd;

  private View viewCopyPwd;

  private View viewQrcodeReset;

  private View viewElevatorQrcode1;

  private View viewElevatorQrcode2;

  private View viewSetQrcodePwd;

  private View viewQrcodeCall;

  private View viewAddFloor;

  private View viewReduceFloor;

  private View viewCallEditFloor;

  public SettingQrCodeActivity_ViewBinding(SettingQrCodeActivity target) {
    // Searches from the window's decor view, so it finds the views only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingQrCodeActivity_ViewBinding(final SettingQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops or retypes one of these views fails at bind time, not at
    // first use.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.etElevatorFloor = Utils.findRequiredViewAsType(source, R.id.et_elevator_floor, "field 'etElevatorFloor'", EditText.class);
    // The string names the target method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_random_pwd, "method 'OnClick'");
    viewRandomPwd = view;
    // Ignores repeat clicks that come in quick succession, then passes the clicked view on so
    // OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_pwd, "method 'OnClick'");
    viewCopyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode_reset, "method 'OnClick'");
    viewQrcodeReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_elevator_qrcode_1, "method 'OnClick'");
    viewElevatorQrcode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_elevator_qrcode_2, "method 'OnClick'");
    viewElevatorQrcode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_qrcode_pwd, "method 'OnClick'");
    viewSetQrcodePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode_call, "method 'OnClick'");
    viewQrcodeCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_floor, "method 'OnClick'");
    viewAddFloor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reduce_floor, "method 'OnClick'");
    viewReduceFloor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_edit_floor, "method 'OnClick'");
    viewCallEditFloor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingQrCodeActivity target = this.target;
    // A second unbind throws instead of doing nothing; the target is copied to a local first so
    // the field can be cleared before the views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view fields means OnClick, which reads them, must not run after
    // unbind.
    target.tbTitlebar = null;
    target.ivQrcode = null;
    target.tvPassword = null;
    target.etElevatorFloor = null;

    // Each listener holds the activity, so removing it breaks the link from the view back to the
    // activity before the reference is dropped.
    viewRandomPwd.setOnClickListener(null);
    viewRandomPwd = null;
    viewCopyPwd.setOnClickListener(null);
    viewCopyPwd = null;
    viewQrcodeReset.setOnClickListener(null);
    viewQrcodeReset = null;
    viewElevatorQrcode1.setOnClickListener(null);
    viewElevatorQrcode1 = null;
    viewElevatorQrcode2.setOnClickListener(null);
    viewElevatorQrcode2 = null;
    viewSetQrcodePwd.setOnClickListener(null);
    viewSetQrcodePwd = null;
    viewQrcodeCall.setOnClickListener(null);
    viewQrcodeCall = null;
    viewAddFloor.setOnClickListener(null);
    viewAddFloor = null;
    viewReduceFloor.setOnClickListener(null);
    viewReduceFloor = null;
    viewCallEditFloor.setOnClickListener(null);
    viewCallEditFloor = null;
  }
}
