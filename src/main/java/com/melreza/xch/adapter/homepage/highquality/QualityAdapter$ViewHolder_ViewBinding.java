/*
 * Assigns the image, name, remark and container views of a QualityAdapter row to its ViewHolder
 * fields by resource id, and releases them on unbind. QualityAdapter.ViewHolder reaches this
 * through ButterKnife.bind in its constructor, so all four fields are set before onBindViewHolder
 * reads them.
 */
package com.melreza.xch.adapter.homepage.highquality;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class QualityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualityAdapter.ViewHolder target;

  public QualityAdapter$ViewHolder_ViewBinding(QualityAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, so the row layout must contain all
    // four ids.
    target.ivQualityImage = Utils.findRequiredViewAsType(source, R.id.iv_quality_image, "field 'ivQualityImage'", ImageView.class);
    target.tvQualityName = Utils.findRequiredViewAsType(source, R.id.tv_quality_name, "field 'tvQualityName'", TextView.class);
    target.tvQualityRemark = Utils.findRequiredViewAsType(source, R.id.tv_quality_remark, "field 'tvQualityRemark'", TextView.class);
    target.llQuality = Utils.findRequiredViewAsType(source, R.id.ll_quality, "field 'llQuality'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualityAdapter.ViewHolder target = this.target;
    // Clearing target first makes any repeated unbind call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQualityImage = null;
    target.tvQualityName = null;
    target.tvQualityRemark = null;
    target.llQuality = null;
  }
}
