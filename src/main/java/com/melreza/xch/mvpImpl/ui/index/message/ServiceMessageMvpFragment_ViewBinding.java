/*
 * Connects the fragment's annotated view fields and its onViewClicked handler to the inflated
 * layout, and undoes this in unbind. The constructor finds each view by id, stores the three
 * buttons and gives each a debouncing click listener. unbind nulls the fragment's fields and
 * removes those listeners, so it must run only once per binding.
 */
package com.melreza.xch.mvpImpl.ui.index.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServiceMessageMvpFragment_ViewBinding implements Unbinder {
  private ServiceMessageMvpFragment target;

  private View viewBtnReadAll;

  private View viewBtnRead;

  private View viewBtnDelete;

  public ServiceMessageMvpFragment_ViewBinding(final ServiceMessageMvpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // naming the field in the message.
    target.rcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'rcvMessage'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rlOperate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_read_all, "field 'btnReadAll' and method 'onViewClicked'");
    target.btnReadAll = Utils.castView(view, R.id.btn_read_all, "field 'btnReadAll'", Button.class);
    viewBtnReadAll = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap sends one request.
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
    ServiceMessageMvpFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMessage = null;
    target.ptrFrame = null;
    target.rlOperate = null;
    target.btnReadAll = null;
    target.btnRead = null;
    target.btnDelete = null;

    // Removing the listeners drops the buttons' references to the fragment.
    viewBtnReadAll.setOnClickListener(null);
    viewBtnReadAll = null;
    viewBtnRead.setOnClickListener(null);
    viewBtnRead = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
