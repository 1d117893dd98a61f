/*
 * Shows a pull-to-refresh list of door-key authorization requests for the housing id and user id
 * stored in MMkvHelper. onCreateView binds the views, creates the presenter, reads the ids, sets
 * up the list and asks the presenter for data. The presenter answers through the DoorkeyAuthView
 * callbacks, which stop the refresh indicator and then either replace the list or toast an error.
 * Tapping an item opens DoorkeyAuthMvpActivity for that request, and an OK result from it starts a
 * new fetch. Several lifecycle overrides only log, tagged with the type value.
 */
package com.melreza.xch.view.homepage.notice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.melreza.xch.mvpImpl.ui.common.notice.DoorkeyAuthMvpActivity;
import com.melreza.xch.presenter.homepage.notice.DoorkeyAuthPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.view.DoorkeyAuthView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Objects;

public class DoorkeyAuthsFragment extends Fragment implements DoorkeyAuthView {
    public static final String TAG = "DoorkeyAuthsFragment";
    @BindView(R.id.rcv_auths)
    RecyclerView rcvAuths;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private DoorkeyAuthAdapter authAdapter;
    private View root;
    private int type;
    private Unbinder unbinder;
    private DoorkeyAuthPresenter presenter;
    private String userId;
    private boolean isVisible = false;
    private String housingId;
    /**
     * Request code that marks results coming back from the detail screen opened by toDetail.
     */
    private static final int TO_AUTH = 1001;

    /**
     * The arguments Bundle is empty, so initData's lookup of "type" falls back to 1.
     */
    public static DoorkeyAuthsFragment newInstance() {
        DoorkeyAuthsFragment fragment = new DoorkeyAuthsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("生命周期" + type, "onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onResume() {
        super.onResume();
        KLog.d("生命周期" + type, "onResume||| isVisible >" + isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期" + type, "onCreateView");
        root = inflater.inflate(R.layout.fragment_doorkey_auths, container, false);
        unbinder = ButterKnife.bind(this, root);
        presenter = new DoorkeyAuthPresenter(this);
        // initData and initView must run before refresh. initData fills housingId and userId, and
        // initView creates the adapter and the refresh handler, all of which the fetch and its
        // callbacks use.
        initData();
        initView();
        refresh();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("生命周期" + type, "onAttach");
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    private void refresh() {
        getAuths();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // getArguments() must not return null here. newInstance supplies a Bundle, and with no
        // "type" entry the value becomes 1.
        type = arguments.getInt("type", 1);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull-to-refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when the list's content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull re-runs the same fetch. The indicator is stopped by whichever view
                // callback answers it.
                refresh();
            }
        });
        authAdapter = new DoorkeyAuthAdapter(new ArrayList<>());
        rcvAuths.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvAuths.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL));
        rcvAuths.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter passed to the listener and cast to the bean
                // type the list holds.
                GetKeyAuthsResponse.KeyAuthsBean item = (GetKeyAuthsResponse.KeyAuthsBean) adapter.getItem(position);
                toDetail(item);
            }
        });
        rcvAuths.setAdapter(authAdapter);
        View no = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tv=no.findViewById(R.id.tv_no_content_notice);
        tv.setText("暂无亲友卡授权申请");
        // The empty view appears whenever the adapter holds no data, for example after
        // getKeysAuths sets an empty list.
        authAdapter.setEmptyView(no);
    }

    private void toDetail(GetKeyAuthsResponse.KeyAuthsBean item) {
        Intent intent = new Intent(getContext(), DoorkeyAuthMvpActivity.class);
        intent.putExtra("doorKey", item);
        // Starting from the fragment routes the result back to this fragment's onActivityResult.
        startActivityForResult(intent, TO_AUTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancelled detail screen, leaves the list
        // unchanged.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case TO_AUTH:
                refresh();
                break;
        }
    }

    private void getAuths() {
        // The answer comes back through the DoorkeyAuthView methods below.
        presenter.getKeysAuths(housingId, userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rcvAuths and ptrFrame to null. Callbacks that arrive afterwards depend on their
        // guards and try blocks.
        unbinder.unbind();
    }

    @Override
    public void authKey(BaseResponse response) {
    }

    @Override
    public void getKeysAuths(GetKeyAuthsResponse response) {
        // Drops responses that arrive once the fragment has no context or its fragment manager is
        // gone.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        try {
            // The indicator is stopped before the code check, so it ends even when the code is not
            // "200".
            ptrFrame.refreshComplete();
            if ("200".equals(response.getCode())) {
                // A null or empty list is replaced with an empty list, which brings up the empty
                // view. A code other than "200" keeps the old items.
                if (response.getKeyAuth()!=null && response.getKeyAuth().size() > 0) {
                    authAdapter.setNewData(response.getKeyAuth());
                } else {
                    authAdapter.setNewData(new ArrayList<>());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noData(int what, String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        shouldReturningData(what, msg);
    }

    /**
     * Only what == 1 stops the refresh indicator. Any other value is ignored.
     */
    private void shouldReturningData(int what, String msg) {
        switch (what) {
            case 1:
                try {
                    ptrFrame.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        try {
            // Stops the indicator first, then toasts a fixed network-failure message.
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())
            return;
        try {
            ptrFrame.refreshComplete();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
