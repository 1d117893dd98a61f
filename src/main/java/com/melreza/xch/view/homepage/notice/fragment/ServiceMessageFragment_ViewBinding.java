/*
 * Connects ServiceMessageFragment's annotated fields to views in the inflated layout and forwards
 * clicks on the three action buttons to onViewClicked. Each lookup throws if the id is missing or
 * the view has the wrong type, and the button listeners debounce repeated taps. unbind reverses
 * this by nulling the fields and listeners, and it may run only once.
 */
package com.melreza.xch.view.homepage.notice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServiceMessageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ServiceMessageFragment target;

  /**
   * The button views are kept so unbind can detach their listeners after the target fields are
   * nulled.
   */
  private View viewBtnReadAll;

  private View viewBtnRead;

  private View viewBtnDelete;

  public ServiceMessageFragment_ViewBinding(final ServiceMessageFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the given description if the view is not in the layout.
    target.rcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'rcvMessage'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rlOperate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_read_all, "field 'btnReadAll' and method 'onViewClicked'");
    target.btnReadAll = Utils.castView(view, R.id.btn_read_all, "field 'btnReadAll'", Button.class);
    viewBtnReadAll = view;
    // All three buttons share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
    viewBtnRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceMessageFragment target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMessage = null;
    target.ptrFrame = null;
    target.rlOperate = null;
    target.btnReadAll = null;
    target.btnRead = null;
    target.btnDelete = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    viewBtnReadAll.setOnClickListener(null);
    viewBtnReadAll = null;
    viewBtnRead.setOnClickListener(null);
    viewBtnRead = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
