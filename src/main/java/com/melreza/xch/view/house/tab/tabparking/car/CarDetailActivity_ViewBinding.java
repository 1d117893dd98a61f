/*
 * Fills CarDetailActivity's eleven view fields, the title bar and ten TextViews, from views found
 * under a root view, and clears them again in unbind. The one-argument constructor takes the
 * activity window's decor view as the root. Each lookup is required, so a missing id or a view of
 * the wrong type fails at once with an error naming the field. No click handlers are attached, so
 * unbind has only fields to clear, and it may run only once.
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Depends on setContentView having already run, since the decor view holds the layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_name, "field 'tvCarOwnerName'", TextView.class);
    target.tvCarOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_phone, "field 'tvCarOwnerPhone'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarRemark = Utils.findRequiredViewAsType(source, R.id.tv_car_remark, "field 'tvCarRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetailActivity target = this.target;
    // target is nulled before the fields, so calling unbind a second time throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvCarNum = null;
    target.tvCarBrand = null;
    target.tvCarModel = null;
    target.tvCarColor = null;
    target.tvCarOwnerName = null;
    target.tvCarOwnerPhone = null;
    target.tvCarType = null;
    target.tvCarRemark = null;
  }
}
