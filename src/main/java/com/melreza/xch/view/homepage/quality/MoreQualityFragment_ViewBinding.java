/*
 * Assigns the fragment's grid and empty-state view fields from its inflated root, and clears them
 * in unbind; ButterKnife.bind(this, view) in onCreateView leads here, and onDestroyView ends the
 * binding.
 */
package com.melreza.xch.view.homepage.quality;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class MoreQualityFragment_ViewBinding implements Unbinder {
  private MoreQualityFragment target;

  public MoreQualityFragment_ViewBinding(MoreQualityFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has the wrong type.
    target.rcvQualityGrid = Utils.findRequiredViewAsType(source, R.id.rcv_quality_grid, "field 'rcvQualityGrid'", RecyclerView.class);
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
  }

  @Override
  public void unbind() {
    MoreQualityFragment target = this.target;
    // Unbinding twice throws, so the fragment must call unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvQualityGrid = null;
    target.llNoContent = null;
  }
}
