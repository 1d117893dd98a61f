/*
 * Connects PropertyMineMvpFragment's view fields to the views in its inflated layout and sends
 * clicks on the two "more" links to onViewClicked; unbind reverses all of it. Each lookup fails
 * with an IllegalStateException naming the field when the id is missing or the view has the wrong
 * type.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PropertyMineMvpFragment_ViewBinding implements Unbinder {
  private PropertyMineMvpFragment target;

  /**
   * The two link views are kept so unbind can remove their click listeners after the fragment's
   * fields are cleared.
   */
  private View tvMoreCommunityView;
  private View tvMoreParkingView;

  public PropertyMineMvpFragment_ViewBinding(final PropertyMineMvpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_community, "field 'tvMoreCommunity' and method 'onViewClicked'");
    target.tvMoreCommunity = Utils.castView(view, R.id.tv_more_community, "field 'tvMoreCommunity'", TextView.class);
    tvMoreCommunityView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_parking, "field 'tvMoreParking' and method 'onViewClicked'");
    target.tvMoreParking = Utils.castView(view, R.id.tv_more_parking, "field 'tvMoreParking'", TextView.class);
    tvMoreParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners; the description string is only used in the
    // error message.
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
    PropertyMineMvpFragment target = this.target;
    // A second unbind throws, since target was already cleared by the first.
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

    // Removing the listeners drops their references to the fragment, which they reach through the
    // captured target.
    tvMoreCommunityView.setOnClickListener(null);
    tvMoreCommunityView = null;
    tvMoreParkingView.setOnClickListener(null);
    tvMoreParkingView = null;
  }
}
