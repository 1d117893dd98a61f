/*
 * Binds a QualityItemAdapter row's container, image, name and price views to its ViewHolder fields
 * by id, and nulls them on unbind. QualityItemAdapter.ViewHolder reaches this through
 * ButterKnife.bind in its constructor, so the fields are ready before onBindViewHolder runs.
 */
package com.melreza.xch.adapter.homepage.highquality;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class QualityItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualityItemAdapter.ViewHolder target;

  public QualityItemAdapter$ViewHolder_ViewBinding(QualityItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must provide all four ids with matching view types; otherwise construction
    // throws.
    target.llQualities = Utils.findRequiredViewAsType(source, R.id.ll_qualities, "field 'llQualities'", LinearLayout.class);
    target.ivQualities = Utils.findRequiredViewAsType(source, R.id.iv_qualities, "field 'ivQualities'", ImageView.class);
    target.tvQualityName = Utils.findRequiredViewAsType(source, R.id.tv_quality_name, "field 'tvQualityName'", TextView.class);
    target.tvQualityPrice = Utils.findRequiredViewAsType(source, R.id.tv_quality_price, "field 'tvQualityPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    QualityItemAdapter.ViewHolder target = this.target;
    // unbind is one-shot: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQualities = null;
    target.ivQualities = null;
    target.tvQualityName = null;
    target.tvQualityPrice = null;
  }
}
