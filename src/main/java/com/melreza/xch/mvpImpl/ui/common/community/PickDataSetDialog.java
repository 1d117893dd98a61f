/*
 * Full-screen dialog that lists dataset entities handed in through newInstance and reports the
 * tapped entry to an OnDatasetPickListener. newInstance stores the list and a level string in the
 * fragment arguments and records the new instance in a static field. onCreateView reads both back,
 * fills the list and wires the tap handler. The handler passes the entity and the unchanged level
 * to the listener, then dismisses. The static ISSHOWN flag is set when the dialog is built and
 * cleared on dismiss, so other code can check whether one is open.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.common.pickcommunity.PickDatasetAdapter;
import com.melreza.xch.bean.homepage.DatasetResponse;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvpImpl.presenter.common.community.OnDatasetPickListener;
import com.melreza.xch.mvpImpl.presenter.common.community.PickDataSetContact;
import com.melreza.xch.mvpImpl.presenter.common.community.PickDataSetPresenter;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PickDataSetDialog extends LifecycleBaseDialogFragment<PickDataSetContact.presenter>
    implements PickDataSetContact.view, OnTitleBarListener {

  @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;

  @BindView(R.id.rcv_pick_dataset) RecyclerView rcvPickDataset;

  private PickDatasetAdapter adapter;

  List<DatasetResponse.DatasetEntity> entities;
  private OnDatasetPickListener listener;
  /**
   * Last instance made by newInstance. Each call overwrites it, and onDestroy clears it only while
   * it still points to the instance being destroyed, so a newer instance is kept.
   */
  private static PickDataSetDialog fragment;

  private String level;

  private Unbinder unbinder;
  private String housingId;

  public static PickDataSetDialog newInstance(ArrayList<DatasetResponse.DatasetEntity> entities, String level) {

    fragment = new PickDataSetDialog();

    Bundle bundle = new Bundle();
    // The list is an ArrayList so it can be stored as Serializable and cast back to ArrayList in
    // onCreateView.
    bundle.putSerializable("DataSet", entities);
    bundle.putString("level", level);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The style is set here, before onCreateDialog builds the dialog, so that the full-screen
    // theme applies to it.
    setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
  }

  @Override public PickDataSetContact.presenter initPresenter() {
    return new PickDataSetPresenter(this, this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.dialog_fullscreen_pick_dataset, container, false);

    unbinder = ButterKnife.bind(this, view);

    tbTitlebar.setOnTitleBarListener(this);

    Bundle bundle = getArguments();
    // Requires arguments created by newInstance: the bundle and its "DataSet" list are used as
    // they are read.
    entities = (ArrayList<DatasetResponse.DatasetEntity>) bundle.getSerializable("DataSet");
    level = bundle.getString("level");
    adapter = new PickDatasetAdapter(entities);
    rcvPickDataset.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvPickDataset.addItemDecoration(new AdvanceDecoration(getContext(), 1));
    rcvPickDataset.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        DatasetResponse.DatasetEntity entity = (DatasetResponse.DatasetEntity) adapter.getItem(position);
        // A recreated dialog may have no listener. The level from the arguments is passed back
        // unchanged with the picked entity.
        if (listener != null) {
          listener.onPickDataset(entity, level);
        }
        // The dialog closes after any tap, whether or not a listener was set.
        dismiss();
      }
    });
    rcvPickDataset.setAdapter(adapter);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the views bound in onCreateView; the view fields are null afterwards.
    unbinder.unbind();
  }

  /**
   * Shared by every instance: set true in onCreateDialog and false in onDismiss, so when two
   * dialogs are open, the first dismissal already clears it.
   */
  public static boolean ISSHOWN;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ISSHOWN = true;
    return super.onCreateDialog(savedInstanceState);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (fragment == this) {
      fragment = null;
    }
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    ISSHOWN = false;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onLeftClick(View v) {
    dismiss();
  }

  @Override public void onRightClick(View v) {

  }

  @Override public void onTitleClick(View v) {

  }

  /**
   * Closes the loading dialog and shows the message as a toast; an exception from either step is
   * printed and ignored.
   */
  @Override public void errorData(String msg, String tag) {
    try {
      dismissLoadingDialog();
      XToast.show(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OnDatasetPickListener getListener() {
    return listener;
  }

  /**
   * The listener lives only in this field, not in the arguments. It must be set on the instance
   * after newInstance and before a row is tapped.
   */
  public void setListener(OnDatasetPickListener listener) {
    this.listener = listener;
  }
}
