/*
 * Binds each view field of PropertyRepairRecordDetailMvpActivity to its layout view by resource id
 * and sets those fields back to null on unbind. The instance keeps the activity as its target
 * until unbind clears it.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyRepairRecordDetailMvpActivity_ViewBinding implements Unbinder {
  private PropertyRepairRecordDetailMvpActivity target;

  public PropertyRepairRecordDetailMvpActivity_ViewBinding(
      PropertyRepairRecordDetailMvpActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyRepairRecordDetailMvpActivity_ViewBinding(
      PropertyRepairRecordDetailMvpActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all ten ids.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvHandleType = Utils.findRequiredViewAsType(source, R.id.tv_handle_type, "field 'tvHandleType'", TextView.class);
    target.tvRevisionType = Utils.findRequiredViewAsType(source, R.id.tv_revision_type, "field 'tvRevisionType'", TextView.class);
    target.tvRevisionName = Utils.findRequiredViewAsType(source, R.id.tv_revision_name, "field 'tvRevisionName'", TextView.class);
    target.tvRevisionPhone = Utils.findRequiredViewAsType(source, R.id.tv_revision_phone, "field 'tvRevisionPhone'", TextView.class);
    target.tvRevisionAddress = Utils.findRequiredViewAsType(source, R.id.tv_revision_address, "field 'tvRevisionAddress'", TextView.class);
    target.tvRevisionContent = Utils.findRequiredViewAsType(source, R.id.tv_revision_content, "field 'tvRevisionContent'", TextView.class);
    target.llRevisionTime = Utils.findRequiredViewAsType(source, R.id.ll_revision_time, "field 'llRevisionTime'", LinearLayout.class);
    target.llRepairImgItem = Utils.findRequiredViewAsType(source, R.id.ll_repair_img_item, "field 'llRepairImgItem'", LinearLayout.class);
    target.llRepairProgress = Utils.findRequiredViewAsType(source, R.id.ll_repair_progress, "field 'llRepairProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PropertyRepairRecordDetailMvpActivity target = this.target;
    // Unbinding a second time throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.tbTitlebar = null;
    target.tvHandleType = null;
    target.tvRevisionType = null;
    target.tvRevisionName = null;
    target.tvRevisionPhone = null;
    target.tvRevisionAddress = null;
    target.tvRevisionContent = null;
    target.llRevisionTime = null;
    target.llRepairImgItem = null;
    target.llRepairProgress = null;
  }
}
