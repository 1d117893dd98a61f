/*
 * Assigns AboutUsMvpActivity's four view fields and sends clicks on the check-update row to
 * onViewClicked. The row is kept in checkUpdateView so that unbind can remove its listener. unbind
 * also nulls the fields and the target, so calling it twice throws IllegalStateException.
 */
package com.melreza.xch.mvpImpl.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class AboutUsMvpActivity_ViewBinding implements Unbinder {
  private AboutUsMvpActivity target;

  private View checkUpdateView;

  public AboutUsMvpActivity_ViewBinding(AboutUsMvpActivity target) {
    // Searches the activity's whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsMvpActivity_ViewBinding(final AboutUsMvpActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvVersionStatus = Utils.findRequiredViewAsType(source, R.id.tv_version_status, "field 'tvVersionStatus'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", ExpandableTextView.class);
    // The description names the handler method, so if the row is missing, the error message
    // mentions onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    // DebouncingOnClickListener passes on only the first of several quick clicks, so a fast double
    // tap starts one update check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvVersionName = null;
    target.tvVersionStatus = null;
    target.tvPrivacy = null;

    // The anonymous listener holds the target activity, so removing it here stops the row view
    // from keeping the activity reachable.
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
