/*
 * Connects the views of one MoreActivitiesAdapter row to its ViewHolder fields and releases them
 * again. The constructor looks up each view by id under the row's root view and casts it to its
 * field's type. unbind nulls every field so the holder no longer references the views, and it may
 * be called only once.
 */
package com.melreza.xch.adapter.homepage.actv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class MoreActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreActivitiesAdapter.ViewHolder target;

  public MoreActivitiesAdapter$ViewHolder_ViewBinding(MoreActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field, using the quoted description, if the id is
    // missing from the layout or the view has a different type.
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    target.rlActivityRequest = Utils.findRequiredViewAsType(source, R.id.rl_activity_request, "field 'rlActivityRequest'", RelativeLayout.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_num, "field 'tvActivityNum'", TextView.class);
    target.tvRequest = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tvRequest'", TextView.class);
    target.llActivityReview = Utils.findRequiredViewAsType(source, R.id.ll_activity_review, "field 'llActivityReview'", LinearLayout.class);
    target.tvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tvActivityAddress'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.llActivityItem = Utils.findRequiredViewAsType(source, R.id.ll_activity_item, "field 'llActivityItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreActivitiesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.ivActivity = null;
    target.tvActivityName = null;
    target.tvActivityContent = null;
    target.rlActivityRequest = null;
    target.tvActivityNum = null;
    target.tvRequest = null;
    target.llActivityReview = null;
    target.tvActivityAddress = null;
    target.tvCheck = null;
    target.llActivityItem = null;
  }
}
