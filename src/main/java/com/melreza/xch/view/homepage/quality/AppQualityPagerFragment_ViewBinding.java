/*
 * Assigns the fragment's two bound view fields from the given root view, and clears them again in
 * unbind; ButterKnife.bind(this, view) in the fragment leads here.
 */
package com.melreza.xch.view.homepage.quality;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class AppQualityPagerFragment_ViewBinding implements Unbinder {
  private AppQualityPagerFragment target;

  public AppQualityPagerFragment_ViewBinding(AppQualityPagerFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has the wrong type; the quoted field
    // name appears in that error.
    target.rcvQuality = Utils.findRequiredViewAsType(source, R.id.rcv_quality, "field 'rcvQuality'", RecyclerView.class);
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
  }

  @Override
  public void unbind() {
    AppQualityPagerFragment target = this.target;
    // A binding can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvQuality = null;
    target.llNoContent = null;
  }
}
