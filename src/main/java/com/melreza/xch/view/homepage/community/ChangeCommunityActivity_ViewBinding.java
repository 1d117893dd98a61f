/*
 * Binds a ChangeCommunityActivity's views to its fields, routes clicks on the commit button to the
 * activity's OnClick, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each required view by id, casts it to the
 * field's type, and keeps the button in view7f090093 so unbind can detach its listener.
 */
package com.melreza.xch.view.homepage.community;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ChangeCommunityActivity_ViewBinding implements Unbinder {
  private ChangeCommunityActivity target;

  private View view7f090093;

  public ChangeCommunityActivity_ViewBinding(ChangeCommunityActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCommunityActivity_ViewBinding(final ChangeCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'OnClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f090093 = view;
    // The debouncing listener ignores repeat taps until clicks are re-enabled on a later
    // main-thread turn, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.lvCommunitys = Utils.findRequiredViewAsType(source, R.id.lv_communitys, "field 'lvCommunitys'", ListView.class);
    target.tvChoosenCommunity = Utils.findRequiredViewAsType(source, R.id.tv_choosen_community, "field 'tvChoosenCommunity'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes the guard above reject a second unbind.
    this.target = null;

    target.tbTitlebar = null;
    target.btnCommit = null;
    target.lvCommunitys = null;
    target.tvChoosenCommunity = null;

    // Detaching the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the activity reachable.
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
