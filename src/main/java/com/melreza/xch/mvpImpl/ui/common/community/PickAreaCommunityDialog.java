/*
 * Shows a full-screen list of communities and hands the tapped one to an
 * OnAreaCommunityPickListener. newInstance puts the list into the arguments bundle, and
 * onCreateView reads it back to build the adapter and the recycler view. A tap calls the listener,
 * if one is set, and dismisses the dialog. The static ISSHOWN flag is true from dialog creation
 * until dismissal.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.melreza.xch.adapter.common.pickcommunity.PickAreaCommunityAdapter;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvpImpl.presenter.common.community.OnAreaCommunityPickListener;
import com.melreza.xch.mvpImpl.presenter.common.community.PickDataSetContact;
import com.melreza.xch.mvpImpl.presenter.common.community.PickDataSetPresenter;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 地区选择
 *
 */
public class PickAreaCommunityDialog extends LifecycleBaseDialogFragment<PickDataSetContact.presenter>
        implements PickDataSetContact.view, OnTitleBarListener {

    @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_pick_dataset) RecyclerView rcvPickDataset;
    /**
     * Holds the instance made by the latest newInstance call until that instance is destroyed.
     * Each call replaces it.
     */
    private static PickAreaCommunityDialog fragment;
    /**
     * Filled only from the arguments bundle, in onCreateView.
     */
    List<CommunityBean> communities;
    /**
     * Set by the caller after newInstance and not saved in the bundle.
     */
    private OnAreaCommunityPickListener listener;
    private PickAreaCommunityAdapter adapter;
    /**
     * Public and static, so it is one value shared by all instances; onCreateDialog sets it and
     * onDismiss clears it.
     */
    public static boolean ISSHOWN = false;
    private String housingId;
    private Unbinder unbinder;

    public static PickAreaCommunityDialog newInstance(ArrayList<CommunityBean> list, String tag) {
        fragment = new PickAreaCommunityDialog();
        Bundle bundle = new Bundle();
        // The list is stored as a Serializable under "DataSet", so its elements must be
        // serializable whenever the bundle is actually serialized.
        bundle.putSerializable("DataSet", list);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override public PickDataSetContact.presenter initPresenter() {
        return new PickDataSetPresenter(this, this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_pick_dataset, container, false);
        unbinder = ButterKnife.bind(this, view);
        tbTitlebar.setOnTitleBarListener(this);

        Bundle bundle = this.getArguments();
        // This is an unchecked cast of the "DataSet" entry, and a missing entry gives null here.
        communities = (List<CommunityBean>) bundle.getSerializable("DataSet");
        adapter = new PickAreaCommunityAdapter(communities);
        rcvPickDataset.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvPickDataset.addItemDecoration(new AdvanceDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The item goes to listener when one is set; a recreated dialog may have none.
        rcvPickDataset.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed in is the one the click came from, so position indexes the
                // list on screen.
                CommunityBean item = (CommunityBean) adapter.getItem(position);
                if (listener != null) {
                    listener.onPickAreaCommunity(item);
                }
                // Dismisses even when no listener is set, so a tap always closes the picker.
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
        // Unbinding here drops the view references when the view is torn down, while the fragment
        // itself may live on.
        unbinder.unbind();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        ISSHOWN = true;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override public void onDestroy() {
        super.onDestroy();
        // Clears the static field only while it still points to this instance, so destroying an
        // older dialog does not drop a newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after the base dismissal, pairing with the set in onCreateDialog.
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

    @Override public void errorData(String msg, String tag) {
        // The try block keeps a failure in dismissing or toasting from escaping the error
        // callback.
        try {
            dismissLoadingDialog();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public OnAreaCommunityPickListener getListener() {
        return listener;
    }

    /**
     * Must be called before a tap in order to receive it; FindCommunityMvpActivity calls it right
     * after newInstance.
     */
    public void setListener(OnAreaCommunityPickListener listener) {
        this.listener = listener;
    }
}
