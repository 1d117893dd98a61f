/*
 * Binds the views of a MyCarsAdapter.ViewHolder row for ButterKnife. The constructor looks up each
 * required view in the inflated row and stores it in the holder's fields, and unbind clears those
 * fields again. ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding,
 * so renaming either side breaks the binding.
 */
package com.melreza.xch.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class MyCarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCarsAdapter.ViewHolder target;

  public MyCarsAdapter$ViewHolder_ViewBinding(MyCarsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, when the id is missing from
    // the row or the view is of another type.
    target.llItemCar = Utils.findRequiredViewAsType(source, R.id.ll_item_car, "field 'llItemCar'", LinearLayout.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_car_id, "field 'tvCarId'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.ivCarStatus = Utils.findRequiredViewAsType(source, R.id.iv_car_status, "field 'ivCarStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCarsAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemCar = null;
    target.tvCarBrand = null;
    target.tvCarModel = null;
    target.tvCarId = null;
    target.ivChoose = null;
    target.ivCarStatus = null;
  }
}
