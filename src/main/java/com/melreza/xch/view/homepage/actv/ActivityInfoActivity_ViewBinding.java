/*
 * Wires ActivityInfoActivity's annotated view fields and its click handler to the views of its
 * layout, and can undo that wiring. The one-argument constructor uses the window's decor view as
 * the search root. ButterKnife.bind in the activity's onCreate creates this object, and onDestroy
 * calls unbind on the Unbinder it returns. Each lookup is required, so a layout that lacks any of
 * these ids fails when binding happens rather than at first use.
 */
package com.melreza.xch.view.homepage.actv;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ActivityInfoActivity_ViewBinding implements Unbinder {
  private ActivityInfoActivity target;

  /**
   * The clickable views are kept so unbind can detach the listeners set on them.
   */
  private View viewCall;

  private View viewQuest;

  public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityInfoActivity_ViewBinding(final ActivityInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given type; the quoted description
    // names the field in the error raised if the view is missing or of the wrong type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvActivityLocation = Utils.findRequiredViewAsType(source, R.id.tv_activity_location, "field 'tvActivityLocation'", TextView.class);
    target.tvActivityAssembleAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_assemble_address, "field 'tvActivityAssembleAddress'", TextView.class);
    target.tvActivityStarttime = Utils.findRequiredViewAsType(source, R.id.tv_activity_starttime, "field 'tvActivityStarttime'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.tvActivityPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_person_num, "field 'tvActivityPersonNum'", TextView.class);
    target.tvActivityQuestNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_quest_num, "field 'tvActivityQuestNum'", TextView.class);
    target.tvActivityDetail = Utils.findRequiredViewAsType(source, R.id.tv_activity_detail, "field 'tvActivityDetail'", TextView.class);
    target.tvActivityPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_phone, "field 'tvActivityPhone'", TextView.class);
    target.tvActivityEndtime = Utils.findRequiredViewAsType(source, R.id.tv_activity_endtime, "field 'tvActivityEndtime'", TextView.class);
    target.tvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'tvActivityStatus'", TextView.class);
    target.cbActivityCheck = Utils.findRequiredViewAsType(source, R.id.cb_activity_check, "field 'cbActivityCheck'", CheckBox.class);
    // Both clickable views forward to the same OnClick, which tells them apart by id; the
    // debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_activity_call, "method 'OnClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_quest, "method 'OnClick'");
    viewQuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityInfoActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null and removing the listeners releases the views and stops clicks
    // from reaching a finished activity.
    target.tbTitlebar = null;
    target.ivActivity = null;
    target.tvActivityName = null;
    target.tvActivityTime = null;
    target.tvActivityLocation = null;
    target.tvActivityAssembleAddress = null;
    target.tvActivityStarttime = null;
    target.tvActivityPrice = null;
    target.tvActivityPersonNum = null;
    target.tvActivityQuestNum = null;
    target.tvActivityDetail = null;
    target.tvActivityPhone = null;
    target.tvActivityEndtime = null;
    target.tvActivityStatus = null;
    target.cbActivityCheck = null;

    viewCall.setOnClickListener(null);
    viewCall = null;
    viewQuest.setOnClickListener(null);
    viewQuest = null;
  }
}
