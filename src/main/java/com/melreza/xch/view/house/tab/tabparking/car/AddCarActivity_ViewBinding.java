/*
 * Connects AddCarActivity's annotated view fields and its save-button handler to views found under
 * a root view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required, so a missing id or a view of the wrong type
 * fails at once with an error naming the field. unbind clears the fields and the button listener,
 * and it may run only once.
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  /**
   * Holds the save button so unbind can remove its listener.
   */
  private View view7f0900d4;

  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // The decor view contains the content set by setContentView, so this only works after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUsername'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.et_car_brand, "field 'etCarBrand'", EditText.class);
    target.etCarModel = Utils.findRequiredViewAsType(source, R.id.et_car_model, "field 'etCarModel'", EditText.class);
    target.etCarColor = Utils.findRequiredViewAsType(source, R.id.et_car_color, "field 'etCarColor'", EditText.class);
    target.etCarOwnerName = Utils.findRequiredViewAsType(source, R.id.et_car_owner_name, "field 'etCarOwnerName'", EditText.class);
    target.etCarOwnerPhone = Utils.findRequiredViewAsType(source, R.id.et_car_owner_phone, "field 'etCarOwnerPhone'", EditText.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'etCarType'", EditText.class);
    target.etCarRemark = Utils.findRequiredViewAsType(source, R.id.et_car_remark, "field 'etCarRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
    view7f0900d4 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on save usually
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvUsername = null;
    target.tvUserPhone = null;
    target.etCarNum = null;
    target.etCarBrand = null;
    target.etCarModel = null;
    target.etCarColor = null;
    target.etCarOwnerName = null;
    target.etCarOwnerPhone = null;
    target.etCarType = null;
    target.etCarRemark = null;

    // Removing the listener drops the anonymous listener's hold on the activity after the screen
    // is gone.
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
  }
}
