/*
 * Connects the seven view fields of NotificationDetailActivity to views found by id, and releases
 * them in unbind. The one-argument constructor uses the window's decor view as the search root, so
 * setContentView must already have run. The two-argument form accepts any root view. Each lookup
 * throws if the id is absent or if the view is not of the given class.
 */
package com.melreza.xch.view.homepage.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when a lookup fails.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'noticeTime'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.ivReadCounts = Utils.findRequiredViewAsType(source, R.id.iv_read_counts, "field 'ivReadCounts'", TextView.class);
    target.tvPostUnit = Utils.findRequiredViewAsType(source, R.id.tv_post_unit, "field 'tvPostUnit'", TextView.class);
    target.tvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tvModifyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.noticeTitle = null;
    target.noticeTime = null;
    target.tvMessageContent = null;
    target.ivReadCounts = null;
    target.tvPostUnit = null;
    target.tvModifyTime = null;
  }
}
