/*
 * Shows a paged, pull-to-refresh list of service messages and lets the user mark them read or
 * delete them, either one at a time by opening a detail page or in bulk through an edit mode. The
 * lifecycle methods bind views, read the user id from MMkvHelper and start loading page 1. The
 * presenter fetches pages and calls back into the view methods, which fill the adapter and advance
 * curPage. Edit mode is switched by events on the default EventBus, and the isModeEdit and
 * isChoosing flags decide which action buttons changeViewMode shows. After a read or delete
 * succeeds, the list reloads from page 1 and a count-refresh event is posted.
 */
package com.melreza.xch.view.homepage.notice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.notice.ServiceMessageAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesNewResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.event.message.MessageCountRefreshEvent;
import com.melreza.xch.event.message.MessageModeBackEvent;
import com.melreza.xch.event.message.MessageModeEvent;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.presenter.homepage.notice.ServiceMessagePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.view.homepage.notice.view.ServiceMessageView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceMessageFragment extends Fragment implements ServiceMessageView {
    public static final String TAG = "ServiceMessageFragment";
    /**
     * Request code for the detail page; onActivityResult matches it to mark the opened row as
     * read.
     */
    private static final int TO_DETAIL = 1001;
    /**
     * Next page number to request; refresh resets it to 1, and it is bumped only when a full page
     * arrives.
     */
    private int curPage = 1;
    /**
     * Page size sent to the presenter, also used as the preload threshold; a returned page shorter
     * than this ends load-more.
     */
    private int itemsPerPage = 10;

    @BindView(R.id.rcv_message)
    RecyclerView rcvMessage;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private KProgressHUD kProgressHUD;
    private Unbinder unbinder;

    private ServiceMessagePresenter presenter;
    private ServiceMessageAdapter adapter;
    private int type;
    @BindView(R.id.btn_read_all)
    Button btnReadAll;

    private String userId, username, housingId;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.rl_operate)
    RelativeLayout rlOperate;
    /**
     * Set by MessageModeEvent and cleared after any bulk action; together with isChoosing it picks
     * the button layout in changeViewMode.
     */
    private boolean isModeEdit = false;
    /**
     * True while at least one row is selected in edit mode.
     */
    private boolean isChoosing = false;
    /**
     * Adapter position of the row last opened in detail, read back in onActivityResult.
     */
    private int clickPostion;

    public ServiceMessageFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("生命周期" + this.type, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ServiceMessagePresenter(this);
        KLog.d("生命周期" + this.type, "onCreate");
    }

    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期" + this.type, "onCreateView");
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_service_message, container, false);
        // Binding must come before initData and initView, because initView uses the bound ptrFrame
        // and rcvMessage; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        initData();
        initView();
        return root;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        // The first load of page 1 runs once the view exists.
        refresh(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while the fragment lives, but the subscriber is
        // unregistered only in onDestroy, so an existing registration is skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("生命周期" + this.type, "onResume" + "||| isVisible >" + this.isVisible);
        // Reapplies the button layout for the current flags each time the fragment resumes.
        changeViewMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("生命周期" + this.type, "onPause" + "||| isVisible >" + this.isVisible);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the button listeners.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KLog.d("生命周期" + this.type, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.d("生命周期" + this.type, "onDetach");
    }

    /**
     * The type goes into the arguments so it survives recreation; initData reads it back with a
     * default of 1.
     */
    public static ServiceMessageFragment newInstance(int type) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isVisible = false;

    /**
     * Maps the two flags to the bottom bar. In edit mode with nothing chosen, read-all shows and
     * delete is disabled. With a selection, read replaces read-all and delete is enabled. Outside
     * edit mode only rlOperate is hidden, so the buttons keep their last state.
     */
    private void changeViewMode() {
        adapter.setEditMode(isModeEdit);
        if (isModeEdit && !isChoosing) {
            rlOperate.setVisibility(View.VISIBLE);
            btnReadAll.setVisibility(View.VISIBLE);
            btnRead.setVisibility(View.GONE);
            btnDelete.setEnabled(false);
        } else if (isModeEdit && isChoosing) {
            rlOperate.setVisibility(View.VISIBLE);
            btnReadAll.setVisibility(View.GONE);
            btnRead.setVisibility(View.VISIBLE);
            btnDelete.setEnabled(true);
        } else if (!isModeEdit) {
            rlOperate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void refresh(boolean muteReq) {
        // Going back to the first page makes getServiceMessages replace the list instead of
        // appending to it.
        curPage = 1;
        getMessages();
    }

    private void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
        // The user id is sent with every page, read and delete request.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }


    protected void initView() {
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        // A pull-down starts only when the list is scrolled to its top, and it reloads from page
        // 1.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        adapter = new ServiceMessageAdapter(new ArrayList<>());
        // Load-more fires within itemsPerPage rows of the end and requests curPage, which
        // getServiceMessages has already advanced.
        adapter.setPreLoadNumber(itemsPerPage);
        adapter.setOnLoadMoreListener(this::getMessages, rcvMessage);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rcvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMessage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), 1));
        rcvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // In edit mode a tap toggles the row's selection and keeps the adapter's chosen
                // list in step; isChoosing returns to false when the last choice is removed.
                // Outside edit mode the tap opens the detail page.
                final ServiceMessagesNewResponse.ServiceMessage item = ServiceMessageFragment.this.adapter.getItem(position);
                if (adapter.isEditmode()) {
                    if (item.isSelected()) {
                        item.setSelected(false);
                        adapter.removeChoosenMessage(item);
                        if (adapter.getmChoosenMessagesCount() == 0) {
                            isChoosing = false;
                        }
                    } else {
                        ServiceMessageFragment.this.adapter.getItem(position).setSelected(true);
                        adapter.addChoosenMessage(ServiceMessageFragment.this.adapter.getItem(position));
                        isChoosing = true;
                    }
                    KLog.d("MessageFragment", "quickAdapter.getmChoosenMessagesCount() =>" + adapter.getmChoosenMessagesCount());
                    changeViewMode();
                    // Tells other subscribers the current edit and selection state.
                    EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
                    // Redraws only the tapped row to show its new selection state.
                    ServiceMessageFragment.this.adapter.notifyItemChanged(position);
                } else {
                    clickPostion = position;
                    toServiceMessageDetail(item);
                }
            }
        });
        rcvMessage.setAdapter(adapter);
        // The adapter shows this view when the list is empty.
        View noContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView noContentTv = noContent.findViewById(R.id.tv_no_content_notice);
        noContentTv.setText("暂无服务通知");
        adapter.setEmptyView(noContent);
    }

    private void toServiceMessageDetail(ServiceMessagesNewResponse.ServiceMessage serviceMessage) {
        // Marks the message read on the server before opening its page; the local row is updated
        // later in onActivityResult.
        presenter.readServiceMessage(userId, String.valueOf(serviceMessage.getId()));
        Intent i = new Intent(getContext(), WebviewActivity.class);
        // The message's detail path is appended to the base URL.
        i.putExtra("url", C.getBaseUrl() + serviceMessage.getDetailUrl());
        i.putExtra("name", "消息详情");
        startActivityForResult(i, TO_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so leaving the detail page with back also marks the row read.
        // The null check covers a position that is no longer in the list.
        if (requestCode == TO_DETAIL) {
            ServiceMessagesNewResponse.ServiceMessage item = this.adapter.getItem(clickPostion);
            if (item != null && item.getRead() == 0) {
                item.setRead(1);
                this.adapter.notifyItemChanged(clickPostion);
            }
        }
    }

    private void getMessages() {
        // Paging values are sent as strings; the result comes back through getServiceMessages or
        // one of the error callbacks.
        presenter.getServiceMessages(String.valueOf(curPage), String.valueOf(itemsPerPage), userId);
    }

    @Override
    public void getServiceMessages(final ServiceMessagesNewResponse servicesResponse) {
        // The callback can arrive after the fragment is detached or its manager is destroyed; in
        // that case no view is touched.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            // Only code "200" with a non-null list changes the data. Any other response stops the
            // refresh header and marks load-more as failed.
            if ("200".equals(servicesResponse.getCode()) && servicesResponse.getServiceMessage() != null && servicesResponse.getServiceMessage().getServiceMessages() != null) {
                List<ServiceMessagesNewResponse.ServiceMessage> data = servicesResponse.getServiceMessage().getServiceMessages();
                // Page 1 replaces the list and later pages append to it.
                if (curPage == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
                // Example with 10 per page: a 10-item page moves curPage from 1 to 2 for the next
                // load-more, while a 7-item page calls loadMoreEnd and curPage stays the same.
                if (data != null && data.size() == itemsPerPage) {
                    curPage++;
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.loadMoreFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageModeEvent(MessageModeEvent event) {
        // The flag is stored from any tab, but the bar is redrawn only for tab position 1;
        // changeViewMode then sets the adapter's edit mode from the stored flag.
        this.isModeEdit = event.isModeEdit();
        int tabPosition = event.getTabPosition();
        KLog.d(TAG, "isModeEdit > " + isModeEdit);
        KLog.d(TAG, "tabPosition > " + tabPosition);
        if (tabPosition == 1) {
            adapter.setEditMode(false);
            changeViewMode();
        }
    }

    @OnClick({R.id.btn_read_all, R.id.btn_read, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Both lists are read before the switch: the filtered one is used for mark-as-read and the
        // full one for delete.
        ArrayList<ServiceMessagesNewResponse.ServiceMessage> fChoosenMessages = adapter.getFilterChoosenMessages();
        ArrayList<ServiceMessagesNewResponse.ServiceMessage> choosenMessages = adapter.getmChoosenMessages();
        switch (view.getId()) {
            case R.id.btn_read_all:
                presenter.readServiceMessage(userId, "0");
                break;
            case R.id.btn_read:
                // With nothing in the filtered list, a toast is shown and the method returns
                // before edit mode is left, so the user can keep choosing.
                if (fChoosenMessages.size() == 0) {
                    XToast.show("请至少选择一个未读消息");
                    return;
                }
                presenter.readServiceMessage(userId, getIds(fChoosenMessages));
                break;
            case R.id.btn_delete:
                if (adapter.getmChoosenMessagesCount() == 0) {
                    XToast.show("请至少选择一个消息");
                    return;
                }
                // getIds joins the selected ids into one comma-separated string.
                presenter.delServiceMessage(userId, getIds(choosenMessages));
                break;
        }
        // Edit mode is left once an action is sent, so the posted event and changeViewMode show
        // the normal list.
        isModeEdit = false;
        isChoosing = false;
        EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
        adapter.setEditMode(false);
        changeViewMode();
    }

    @Override
    public void readServiceMessage(BaseResponse baseResponse) {
        // Other screens are told to refresh their counts. The choices are cleared and the list
        // reloads from page 1 to show the server state.
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        adapter.clearChoosenMessages();
        refresh(false);
    }

    @Override
    public void delServiceMessage(BaseResponse baseResponse) {
        // Same follow-up as after a read.
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        adapter.clearChoosenMessages();
        refresh(false);
    }

    @Override
    public void noData(final int message, final String result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Only the refresh header is stopped; the list and the load-more state stay as they were.
        ptrFrame.refreshComplete();
    }

    @Override
    public void error() {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            // Marks the pending load-more as failed so it can be retried, then shows a fixed
            // network-error toast.
            adapter.loadMoreFail();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String result) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            adapter.loadMoreFail();
            // Shows the message text returned by the server.
            XToast.show(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins message ids with commas and drops the trailing comma; for example, ids 5 and 9 build
     * "5,9," and return "5,9".
     */
    private String getIds(ArrayList<ServiceMessagesNewResponse.ServiceMessage> ids) {
        StringBuilder data = new StringBuilder();
        for (ServiceMessagesNewResponse.ServiceMessage id : ids) {
            data.append(id.getId()).append(",");
        }
        String de = data.toString();
        if (de.endsWith(",")) {
            de = de.substring(0, de.length() - 1);
        }
        return de;
    }
}
