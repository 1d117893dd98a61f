/*
 * Lists key authorization applications of a single status in a pull-to-refresh list. When the view
 * is created, it binds views, reads the user and housing IDs from the MMKV cache, sets up the list
 * and asks the presenter for all applications. The presenter answers through getKeysAuths or
 * errorData, and getKeysAuths keeps only the items whose status matches this fragment. Tapping a
 * row opens the detail activity, and an OK result from that activity reloads the list.
 */
package com.melreza.xch.mvpImpl.ui.mine.house;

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
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.index.message.DoorkeyAuthsContact;
import com.melreza.xch.mvpImpl.presenter.index.message.DoorkeyAuthsPresenter;
import com.melreza.xch.mvpImpl.ui.common.notice.DoorkeyAuthNewMvpActivity;
import com.melreza.xch.mvpImpl.ui.mine.adapter.DoorkeyAuthNewAdapter;
import com.melreza.xch.utils.cache.MMkvHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DoorkeyAuthsNewMvpFragment extends LifecycleBaseFragment<DoorkeyAuthsContact.presenter> implements DoorkeyAuthsContact.view {
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame; //刷新
    private Unbinder unbinder;
    private View root;

    @BindView(R.id.rcv_auths)
    RecyclerView rcvAuths;
    private String userId;
    private String housingId;
    /**
     * Read from the "type" argument with 1 as the default. Neither factory below puts that key, so
     * fragments they build get 1. Here it appears only in log tags.
     */
    private int type; // 钥匙授权类型
    public static final String TAG = "DoorkeyAuthsNewMvpFragment";
    private DoorkeyAuthNewAdapter authAdapter;
    private boolean isVisible = false; // 是否在显示
    /**
     * Request code for the detail activity, checked again in onActivityResult.
     */
    private static final int TO_AUTH = 1001; // 请求授权
    private static final String TAG_GET_KEYAUTH_MESSAGE = "TAG_GET_KEYAUTH_MESSAGE"; // 请求钥匙列表

    /**
     * Compared with each item's getStatus() in getKeysAuths to decide which applications this
     * fragment shows.
     */
    private int status; //申请状态 0待授权  1  已授权  2  已拒绝

    /**
     * No "status" argument is put here, so onCreate reads the default 0 and the fragment lists
     * status-0 (待授权) applications.
     */
    public static DoorkeyAuthsNewMvpFragment newInstance() {
        DoorkeyAuthsNewMvpFragment fragment = new DoorkeyAuthsNewMvpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public static DoorkeyAuthsNewMvpFragment newInstance(int status) {
        DoorkeyAuthsNewMvpFragment fragment = new DoorkeyAuthsNewMvpFragment();
        Bundle args = new Bundle();
        args.putInt("status",status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("生命周期" + type, "onCreate");
        // Relies on the arguments bundle set by a newInstance factory. A missing key reads as 0.
        status = getArguments().getInt("status");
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d("生命周期" + type, "onCreateView");
        root = inflater.inflate(R.layout.fragment_doorkey_auths_new, container, false);
        // Binding has to come before initView, which uses ptrFrame and rcvAuths.
        unbinder = ButterKnife.bind(this, root);
        // initData runs before refresh because the request sends housingId and userId.
        initData();
        initView();
        // Loads again each time the view is created, showing the loading dialog.
        refresh(true);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("DoorkeyAuthsFragment", "onViewCreated");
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the first load shows the loading dialog. Pull-to-refresh passes false because the
     * frame's header already shows progress. Both paths end in getAuths, and its answer dismisses
     * the dialog and ends the header.
     */
    private void refresh(boolean isFirst) {
        //加载动画
        if(isFirst){
            showLoadingDialog("加载中");

        }
        getAuths();
    }

    private void initData() {
        type = getArguments().getInt("type", 1);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are not treated as pulls, so swiping between pages in the hosting pager
        // still works.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // 刷新
                refresh(false);
            }
        });

        // Starts empty. getKeysAuths later replaces the whole data set through setNewData.
        authAdapter = new DoorkeyAuthNewAdapter(new ArrayList<>());
        rcvAuths.setLayoutManager(new LinearLayoutManager(getActivity())); //设为线性布局
        rcvAuths.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is filled only from getKeysAuths with KeyAuthsBean lists, so the
                // cast holds.
                GetKeyAuthsResponse.KeyAuthsBean bean = (GetKeyAuthsResponse.KeyAuthsBean) adapter.getItem(position);
                toDetail(bean);
            }
        });
        rcvAuths.setAdapter(authAdapter);
        //set empty view
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("暂无亲友卡授权申请");
        authAdapter.setEmptyView(emptyView);
    }

    public void toDetail(GetKeyAuthsResponse.KeyAuthsBean bean) {
        Intent intent = new Intent(getContext(), DoorkeyAuthNewMvpActivity.class);
        intent.putExtra("doorKey", bean);
        startActivityForResult(intent, TO_AUTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled detail screens leave the list as it is. Only an OK result for TO_AUTH
        // refetches it, with the loading dialog.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == TO_AUTH) {
            refresh(true);
        }
    }

    /**
     * 获取授权列表
     */
    private void getAuths() {
        // The tag comes back in errorData, where it suppresses the toast for this request.
        presenter.getKeysAuths(housingId, userId,TAG_GET_KEYAUTH_MESSAGE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone, since the fragment can outlive its
        // view.
        unbinder.unbind();
    }

    @Override
    public void getKeysAuths(GetKeyAuthsResponse bean,String tag) {
        try {
            // An exception while dismissing the dialog or ending the header is printed and does
            // not stop the list update below.
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other code leaves the current list unchanged.
        if ("200".equals(bean.getCode())) {
            if(bean.getKeyAuth() != null && bean.getKeyAuth().size() > 0){
                // each tab shows the applications of its own status
                ArrayList<GetKeyAuthsResponse.KeyAuthsBean> auths = new ArrayList<>();
                // Example: items with statuses 0, 1, 0, 2 give a one-item list in the status-1
                // tab. The other tabs send the same request and keep their own matches.
                for (GetKeyAuthsResponse.KeyAuthsBean auth : bean.getKeyAuth()) {
                    if (auth.getStatus() == status) auths.add(auth);
                }
                authAdapter.setNewData(auths);
            }else{
                // A null or empty answer clears the list, which brings up the empty view.
                authAdapter.setNewData(new ArrayList<GetKeyAuthsResponse.KeyAuthsBean>());
            }
        }
    }

    @Override
    public void errorData(String errorMessage,String method) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            // A failed list request only stops the spinners. Failures under other tags also show a
            // toast.
            if(!TAG_GET_KEYAUTH_MESSAGE.equals(method)){
            XToast.show(errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void authKey(BaseResponse response,String tag) {

    }
}
