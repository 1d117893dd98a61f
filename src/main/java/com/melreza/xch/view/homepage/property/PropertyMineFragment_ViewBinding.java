/*
 * Ties PropertyMineFragment's annotated fields to views in its inflated layout and routes clicks
 * on the two "more" links to onViewClicked. ButterKnife.bind creates it, and the returned
 * Unbinder's unbind reverses every assignment and listener.
 */
package com.melreza.xch.view.homepage.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PropertyMineFragment_ViewBinding implements Unbinder {
  private PropertyMineFragment target;

  private View tvMoreCommunityView;
  private View tvMoreParkingView;

  public PropertyMineFragment_ViewBinding(final PropertyMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_more_community, "field 'tvMoreCommunity' and method 'onViewClicked'");
    target.tvMoreCommunity = Utils.castView(view, R.id.tv_more_community, "field 'tvMoreCommunity'", TextView.class);
    // The view is kept here because unbind nulls the target's field before it clears the listener.
    tvMoreCommunityView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_parking, "field 'tvMoreParking' and method 'onViewClicked'");
    target.tvMoreParking = Utils.castView(view, R.id.tv_more_parking, "field 'tvMoreParking'", TextView.class);
    tvMoreParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvCommunityInfo = Utils.findRequiredViewAsType(source, R.id.rcv_community_info, "field 'rcvCommunityInfo'", RecyclerView.class);
    target.rcvParkingInfo = Utils.findRequiredViewAsType(source, R.id.rcv_parking_info, "field 'rcvParkingInfo'", RecyclerView.class);
    target.rcvYellowPage = Utils.findRequiredViewAsType(source, R.id.rcv_yellow_page, "field 'rcvYellowPage'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvNoContent1 = Utils.findRequiredViewAsType(source, R.id.tv_no_content_1, "field 'tvNoContent1'", TextView.class);
    target.tvNoContent2 = Utils.findRequiredViewAsType(source, R.id.tv_no_content_2, "field 'tvNoContent2'", TextView.class);
    target.tvNoContent3 = Utils.findRequiredViewAsType(source, R.id.tv_no_content_3, "field 'tvNoContent3'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyMineFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreCommunity = null;
    target.tvMoreParking = null;
    target.rcvCommunityInfo = null;
    target.rcvParkingInfo = null;
    target.rcvYellowPage = null;
    target.ptrFrame = null;
    target.tvNoContent1 = null;
    target.tvNoContent2 = null;
    target.tvNoContent3 = null;

    // Clearing the listeners drops the anonymous listeners that still reference the fragment.
    tvMoreCommunityView.setOnClickListener(null);
    tvMoreCommunityView = null;
    tvMoreParkingView.setOnClickListener(null);
    tvMoreParkingView = null;
  }
}
