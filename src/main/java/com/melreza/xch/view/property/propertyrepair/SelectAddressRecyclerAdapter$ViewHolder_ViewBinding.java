/*
 * Stores the house-name text and the choose image of one list row on that row's ViewHolder, and
 * nulls both on unbind. The lookup fails if either id is missing from the row or has another type.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class SelectAddressRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAddressRecyclerAdapter.ViewHolder target;

  public SelectAddressRecyclerAdapter$ViewHolder_ViewBinding(SelectAddressRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectAddressRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseName = null;
    target.ivChoose = null;
  }
}
