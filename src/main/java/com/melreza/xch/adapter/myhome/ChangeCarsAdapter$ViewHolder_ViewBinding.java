/*
 * Finds six views of a ChangeCarsAdapter.ViewHolder row by id and stores them in its fields, using
 * each field's declared type. A lookup fails if a view is missing or has another type. unbind
 * nulls all six fields and the stored target, so a holder cannot be unbound twice.
 */
package com.melreza.xch.adapter.myhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class ChangeCarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeCarsAdapter.ViewHolder target;

  public ChangeCarsAdapter$ViewHolder_ViewBinding(ChangeCarsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names do not match the ids they take. For example, car_pinpai takes tv_car_brand, and
    // lookups go by id only.
    target.car_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'car_pinpai'", TextView.class);
    target.car_xinghao = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'car_xinghao'", TextView.class);
    target.car_haoma = Utils.findRequiredViewAsType(source, R.id.tv_car_id, "field 'car_haoma'", TextView.class);
    target.duigou = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'duigou'", ImageView.class);
    target.yishiyong = Utils.findRequiredViewAsType(source, R.id.iv_car_status, "field 'yishiyong'", ImageView.class);
    target.item_car = Utils.findRequiredViewAsType(source, R.id.ll_item_car, "field 'item_car'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeCarsAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_pinpai = null;
    target.car_xinghao = null;
    target.car_haoma = null;
    target.duigou = null;
    target.yishiyong = null;
    target.item_car = null;
  }
}
