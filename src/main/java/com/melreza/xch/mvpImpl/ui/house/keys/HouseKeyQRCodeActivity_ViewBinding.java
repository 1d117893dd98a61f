/*
 * Connects HouseKeyQRCodeActivity to its layout. The constructor finds the QR image view and the
 * two text views by id and assigns them to the activity's fields. It then attaches click listeners
 * to the back, copy and share views, all of which forward to onViewClicked. unbind undoes this
 * once, clearing the fields and detaching the listeners.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class HouseKeyQRCodeActivity_ViewBinding implements Unbinder {
  private HouseKeyQRCodeActivity target;

  private View view7f0901f8;

  private View view7f09009c;

  private View view7f0900da;

  @UiThread
  public HouseKeyQRCodeActivity_ViewBinding(HouseKeyQRCodeActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseKeyQRCodeActivity_ViewBinding(final HouseKeyQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is absent or the view has a different type.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvHouseNo = Utils.findRequiredViewAsType(source, R.id.tv_house_no, "field 'tvHouseNo'", TextView.class);
    target.tvHousePwd = Utils.findRequiredViewAsType(source, R.id.tv_house_pwd, "field 'tvHousePwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // Each clickable view is kept in a field so unbind can detach its listener later.
    view7f0901f8 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseKeyQRCodeActivity target = this.target;
    // target is nulled right after this check, so only the first unbind call clears anything and
    // later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvHouseNo = null;
    target.tvHousePwd = null;

    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
