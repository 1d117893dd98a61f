/*
 * Lists friend-card door key authorization requests for the stored housing, with pull-to-refresh
 * and a per-item detail screen. onCreateView inflates and binds the layout, reads type from the
 * arguments and the ids from MMkvHelper, builds the list, then requests data behind a loading
 * dialog. The presenter answers through getKeysAuths or errorData, and both stop the progress
 * indicators first. Tapping a row opens DoorkeyAuthMvpActivity for that item, and a RESULT_OK
 * return reloads the list. The remaining lifecycle overrides only call super and log, tagged with
 * type.
 */
package com.melreza.xch.mvpImpl.ui.index.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.notice.DoorkeyAuthAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse.KeyAuthsBean;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.index.message.DoorkeyAuthsContact;
import com.melreza.xch.mvpImpl.presenter.index.message.DoorkeyAuthsPresenter;
import com.melreza.xch.mvpImpl.ui.common.notice.DoorkeyAuthMvpActivity;
import com.melreza.xch.utils.cache.MMkvHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DoorkeyAuthsMvpFragment extends LifecycleBaseFragment<DoorkeyAuthsContact.presenter> implements DoorkeyAuthsContact.view {

    /**
     * Used only as the log tag in onViewCreated.
     */
    public static final String TAG = "DoorkeyAuthsFragment";


    private Unbinder unbinder;

    private static final String TAG_GET_KEYAUTH_MESSAGE = "TAG_GET_KEYAUTH_MESSAGE";
    @BindView(R.id.rcv_auths)
    RecyclerView rcvAuths;

    /**
     * Set in initData and used only in log messages; it is still 0 in onAttach and onCreate, which
     * run before onCreateView.
     */
    private int type;

    private boolean isVisible = false;

    private String userId;

    private View root;

    private String housingId;
    private DoorkeyAuthAdapter authAdapter;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private static final int TO_AUTH = 1001;

    /**
     * Supplies an empty Bundle so getArguments() is non-null in initData; with no "type" entry,
     * type becomes 1.
     */
    public static DoorkeyAuthsMvpFragment newInstance() {
        DoorkeyAuthsMvpFragment fragment = new DoorkeyAuthsMvpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("生命周期" + type, "onCreate");
    }

    @Override
    public DoorkeyAuthsContact.presenter initPresenter() {
        return new DoorkeyAuthsPresenter(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("生命周期" + type, "onResume||| isVisible >" + isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期" + type, "onCreateView");
        root = inflater.inflate(R.layout.fragment_doorkey_auths, container, false);

        // Bound to the inflated root, since a fragment has no window to search; the @BindView
        // fields are null until this runs.
        unbinder = ButterKnife.bind(this, root);

        // Ids must be loaded and initView must build the adapter and handler before refresh sends
        // the request whose callback uses them.
        initData();
        initView();
        refresh(true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("生命周期" + type, "onAttach");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.d("生命周期" + type, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("生命周期" + type, "onPause||| isVisible >" + isVisible);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("生命周期" + type, "onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void refresh(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) showLoadingDialog("加载中");

        getAuths();
    }

    private void initData() {
        // Requires arguments to be set, as newInstance does; a missing "type" defaults to 1.
        type = getArguments().getInt("type", 1);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }


    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull; a pull begins only when the list is scrolled to
        // its top.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull refresh reloads without the dialog, since the header already shows
                // progress.
                refresh(false);
            }
        });

        authAdapter = new DoorkeyAuthAdapter(new ArrayList<>());
        rcvAuths.setLayoutManager(new LinearLayoutManager(getActivity()));

        rcvAuths.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item at the tapped position is cast to KeyAuthsBean and handed on
                // as the intent extra.
                KeyAuthsBean item = (KeyAuthsBean) adapter.getItem(position);
                toDetail(item);
            }
        });

        rcvAuths.setAdapter(authAdapter);

        // The empty view is set after the adapter, and it shows while the list is empty, including
        // before the first response.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("暂无亲友卡授权申请");
        authAdapter.setEmptyView(emptyView);
    }

    public void toDetail(KeyAuthsBean authsBean) {

        Intent intent = new Intent(getContext(), DoorkeyAuthMvpActivity.class);
        intent.putExtra("doorKey", authsBean);
        // Started for a result so this fragment's onActivityResult gets the outcome.
        startActivityForResult(intent, TO_AUTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored; only a RESULT_OK for TO_AUTH reloads, with the
        // dialog shown.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case TO_AUTH:
                refresh(true);
                break;
        }
    }

    private void getAuths() {
        // Passes housingId before userId, the order this presenter method takes here.
        presenter.getKeysAuths(housingId, userId, TAG_GET_KEYAUTH_MESSAGE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds with the view, so rcvAuths and ptrFrame are null until the next onCreateView
        // binds them again.
        unbinder.unbind();
    }

    @Override
    public void authKey(BaseResponse response, String tag) {

    }

    @Override
    public void getKeysAuths(GetKeyAuthsResponse response, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only "200" touches the list. A null or empty keyAuth sets an empty list so the empty
        // view shows, and any other code keeps what is shown.
        if ("200".equals(response.getCode())) {
            if (null != response.getKeyAuth() && response.getKeyAuth().size() > 0) {
                authAdapter.setNewData(response.getKeyAuth());
            } else {
                authAdapter.setNewData(new ArrayList<>());
            }
        }

    }

    @Override
    public void errorData(String msg, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            // Failures of the list request end silently once the spinners stop; only other tags
            // show a toast.
            if (TAG_GET_KEYAUTH_MESSAGE.equals(tag)) {
                return;
            }
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
