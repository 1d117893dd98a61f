/*
 * Shows the bound user's service messages in a paged, pull-to-refresh list and lets them mark
 * messages as read or delete them in an edit mode. onCreateView binds the views and builds the
 * adapter, then onViewCreated requests page 1. The presenter answers through getServiceMessages,
 * readServiceMessage, delServiceMessage or errorData, and both read and delete callbacks reload
 * page 1. Edit mode is switched on from outside through MessageModeEvent and reported back through
 * MessageModeBackEvent, and isModeEdit together with isChoosing decides which operation buttons
 * changeViewMode shows. curPage is shared by refresh, getMessages and the list callback, which
 * advances it only after a full page.
 */
package com.melreza.xch.mvpImpl.ui.index.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.index.message.ServiceMessageContact;
import com.melreza.xch.mvpImpl.presenter.index.message.ServiceMessagePresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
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

public class ServiceMessageMvpFragment extends LifecycleBaseFragment<ServiceMessageContact.presenter> implements ServiceMessageContact.view {
    public static final String TAG = "ServiceMessageFragment";
    /**
     * Each presenter call carries one of these tags, and errorData uses TAG_GET_SERVICE_MESSAGES
     * to tell list-load failures apart from read and delete failures.
     */
    private static final String TAG_GET_SERVICE_MESSAGES = "TAG_GET_SERVICE_MESSAGES";
    private static final String TAG_READ_SERVICE_MESSAGE = "TAG_READ_SERVICE_MESSAGE";
    private static final String TAG_DEL_SERVICE_MESSAGE = "TAG_DEL_SERVICE_MESSAGE";
    /**
     * Request code for the detail page; onActivityResult matches it to flag the opened message as
     * read locally.
     */
    private static final int TO_DETAIL = 1001;
    private View root;
    private Unbinder unbinder;
    /**
     * 1-based page number for the next request; refresh resets it to 1, and getServiceMessages
     * increments it only when a full page arrives.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request; it is also the adapter's preload threshold and the
     * full-page test that decides whether more pages exist.
     */
    private int itemsPerPage = 20;
    /**
     * Filled from the arguments in initData, which runs in onCreateView, so the earlier onAttach
     * and onCreate logs still show 0.
     */
    private int type;
    private String userId,username;
    private String housingId;
    private boolean isVisible;
    /**
     * Set by MessageModeEvent and cleared after any operation button sends a request.
     */
    private boolean isModeEdit = false;
    /**
     * True while edit mode has at least one selected message.
     */
    private boolean isChoosing = false;
    private ServiceMessageAdapter adapter;
    /**
     * Adapter position of the message last opened in the detail page, read back in
     * onActivityResult.
     */
    private int clickPostion;

    @BindView(R.id.rcv_message)
    RecyclerView rcvMessage;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rl_operate)
    RelativeLayout rlOperate;
    @BindView(R.id.btn_read_all)
    Button btnReadAll;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.btn_delete)
    Button btnDelete;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("生命周期" + type, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("生命周期" + type, "onCreate");
    }

    @Override
    public ServiceMessageContact.presenter initPresenter() {
        return new ServiceMessagePresenter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期" + type, "onCreateView");
        root = inflater.inflate(R.layout.fragment_service_message, container, false);
        // ButterKnife fills the @BindView fields and wires onViewClicked here, so this must run
        // before initView, which uses ptrFrame and rcvMessage.
        unbinder = ButterKnife.bind(this, root);

        initData();
        initView();

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        // The first load shows the loading dialog and runs after onCreateView, so the adapter
        // already exists when the response arrives.
        refresh(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration when onStart repeats, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("生命周期" + type, "onResume||| isVisible >" + isVisible);
        // Reapplies the button panel on every resume, because events for other tabs only store
        // isModeEdit without updating the view.
        changeViewMode();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields become null after this, which is why onMessageModeEvent checks
        // rlOperate before touching the panel.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KLog.d("生命周期" + type, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.d("生命周期" + type, "onDetach");
    }

    public static ServiceMessageMvpFragment newInstance(int type) {
        ServiceMessageMvpFragment serviceMessageFragment = new ServiceMessageMvpFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the value survives recreation; initData reads it back with a
        // default of 1.
        bundle.putInt("type", type);
        serviceMessageFragment.setArguments(bundle);
        return serviceMessageFragment;
    }

    /**
     * 改变模式
     */
    private void changeViewMode(){
        // Edit mode with nothing selected shows "read all" and disables delete; edit mode with a
        // selection shows "read" instead and enables delete; outside edit mode the whole panel is
        // hidden.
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
        } else if (!isModeEdit){
            rlOperate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void refresh(boolean tip) {
        // With page 1, getServiceMessages replaces the list instead of appending to it.
        curPage = 1;
        getMessages(tip);
    }

    private void initData() {
        if (getArguments() != null) {
            // A missing key gives 1; with no arguments at all, type stays 0.
            type = getArguments().getInt("type", 1);
        }
        // userId is sent with every presenter request and is read again each time the view is
        // created.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });


        adapter = new ServiceMessageAdapter(new ArrayList<>());

        // With 20 per page, load-more fires once the list scrolls within 20 items of its end.
        adapter.setPreLoadNumber(itemsPerPage);

        // Load-more keeps the current curPage and shows no dialog.
        adapter.setOnLoadMoreListener(() -> getMessages(false), rcvMessage);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        rcvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMessage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL));
        rcvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is reached through ServiceMessageMvpFragment.this because the
                // callback's adapter parameter shadows it.
                ServiceMessagesNewResponse.ServiceMessage message = ServiceMessageMvpFragment.this.adapter.getItem(position);
                if (ServiceMessageMvpFragment.this.adapter.isEditmode()) {
                    // Tapping a selected message deselects it, and isChoosing clears only when no
                    // chosen messages remain; tapping an unselected one selects it and sets
                    // isChoosing.
                    if (message.isSelected()) {
                        message.setSelected(false);
                        ServiceMessageMvpFragment.this.adapter.removeChoosenMessage(message);
                        if (ServiceMessageMvpFragment.this.adapter.getmChoosenMessagesCount()==0) {
                            isChoosing = false;
                        }
                    } else {
                        ServiceMessageMvpFragment.this.adapter.getItem(position).setSelected(true);
                        ServiceMessageMvpFragment.this.adapter.addChoosenMessage(ServiceMessageMvpFragment.this.adapter.getItem(position));
                        isChoosing = true;
                    }
                    KLog.d("MessageFragment", "quickAdapter.getmChoosenMessagesCount() =>" + ServiceMessageMvpFragment.this.adapter.getmChoosenMessagesCount());
                    changeViewMode();
                    // The new mode state is posted so listeners elsewhere stay in step with the
                    // selection.
                    EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
                    ServiceMessageMvpFragment.this.adapter.notifyItemChanged(position);
                } else {
                    // Saved so onActivityResult can update the same row when the detail page
                    // closes.
                    clickPostion = position;
                    toServiceMessageDetail(message);
                }
            }
        });
        rcvMessage.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvEmptyTip = emptyView.findViewById(R.id.tv_no_content_notice);
        tvEmptyTip.setText("暂无服务通知");
        adapter.setEmptyView(emptyView);
    }

    private void toServiceMessageDetail(ServiceMessagesNewResponse.ServiceMessage message) {
        // The read request goes out while the page opens; its success callback reloads page 1.
        presenter.readServiceMessage(userId, String.valueOf(message.getId()), TAG_READ_SERVICE_MESSAGE);
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        // The message supplies a path that is appended to C.getBaseUrl().
        intent.putExtra("url", C.getBaseUrl() + message.getDetailUrl());
        intent.putExtra("name","消息详情");
        startActivityForResult(intent, TO_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so the row shows as read even before a refreshed list arrives.
        if (requestCode == TO_DETAIL) {
            ServiceMessagesNewResponse.ServiceMessage message = adapter.getItem(clickPostion);
            // The null check covers a saved position that is no longer in the list.
            if (message != null) {
                if (message.getRead() == 0) {
                    message.setRead(1);
                    adapter.notifyItemChanged(clickPostion);
                }
            }
        }
    }

    private void getMessages(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog("加载中");
        }
        // Page number and page size are sent as strings.
        presenter.getServiceMessages(String.valueOf(curPage), String.valueOf(itemsPerPage), userId, TAG_GET_SERVICE_MESSAGES);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageModeEvent(MessageModeEvent event){
        isModeEdit = event.isModeEdit();
        int tabPosition = event.getTabPosition();
        KLog.d("ServiceMessageFragment", "isModeEdit > " + isModeEdit);
        KLog.d("ServiceMessageFragment", "tabPosition > " + tabPosition);
        // Only tab position 1 updates the panel immediately; for other tabs the stored flag takes
        // effect at the next onResume, and a null rlOperate means the view is already destroyed.
        if (tabPosition == 1 && rlOperate != null) {
            adapter.setEditMode(false);
            changeViewMode();
        }
    }

    @OnClick({R.id.btn_read_all, R.id.btn_read, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Both lists are read up front: "read" sends only the unread selection, while "delete"
        // sends every selected message.
        ArrayList<ServiceMessagesNewResponse.ServiceMessage> unreadMessages = adapter.getFilterChoosenMessages();
        ArrayList<ServiceMessagesNewResponse.ServiceMessage> messages = adapter.getmChoosenMessages();
        switch (view.getId()) {
            case R.id.btn_read_all://全部已读
                // "Read all" uses the same read request, with "0" in place of an id list.
                presenter.readServiceMessage(userId, "0", TAG_READ_SERVICE_MESSAGE);
                break;
            case R.id.btn_read://已读
                // Returning here keeps edit mode on so the user can adjust the selection.
                if (unreadMessages.size() == 0) {
                    XToast.show("请至少选择一个未读消息");
                    return;
                }
                presenter.readServiceMessage(userId,  getIds(unreadMessages), TAG_READ_SERVICE_MESSAGE);
                break;
            case R.id.btn_delete://删除
                if (adapter.getmChoosenMessagesCount() == 0) {
                    XToast.show("请至少选择一个消息");
                    return;
                }
                presenter.delServiceMessage(userId, getIds(messages), TAG_DEL_SERVICE_MESSAGE);
                break;
        }
        // Edit mode is left once a request is made.
        isModeEdit = false;
        isChoosing = false;
        EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
        adapter.setEditMode(false);
        changeViewMode();
    }

    /**
     * Joins ids with commas and trims the trailing one, so ids 5, 9 and 12 give "5,9,12"; an empty
     * list gives an empty string.
     */
    private String getIds(ArrayList<ServiceMessagesNewResponse.ServiceMessage> messages) {
        StringBuilder sb = new StringBuilder();
        for (ServiceMessagesNewResponse.ServiceMessage message : messages) {
            sb.append(message.getId());
            sb.append(",");
        }
        String str = sb.toString();
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public void getServiceMessages(ServiceMessagesNewResponse response, String tag) {
        try {
            // ptrFrame is null after onDestroyView, so a late response would throw here; catching
            // it lets the list update go ahead.
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other code leaves the list and load-more state as they are.
        if ("200".equals(response.getCode())) {
            // With no payload the list is left unchanged and load-more ends.
            if(response.getServiceMessage() != null && response.getServiceMessage().getServiceMessages() != null) {
                List<ServiceMessagesNewResponse.ServiceMessage> list = response.getServiceMessage().getServiceMessages();
                // Page 1 replaces the data, which covers pull-to-refresh and reloads after read or
                // delete; later pages append.
                if (curPage == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
                // A full page of 20 moves curPage to 2 and keeps load-more on, while 13 items end
                // load-more. If the total is an exact multiple of 20, one more request returns an
                // empty list and ends it.
                if (list != null && list.size() == itemsPerPage) {
                    curPage++;
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void readServiceMessage(BaseResponse response, String tag) {
        // The result code is not checked. The count event lets other screens reload their
        // counters, and the selection is cleared before page 1 reloads without a dialog.
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        adapter.clearChoosenMessages();
        refresh(false);
    }

    @Override
    public void delServiceMessage(BaseResponse response, String tag) {
        // Delete success follows the same steps as read success: post the count event, clear the
        // selection and reload page 1 quietly.
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        adapter.clearChoosenMessages();
        refresh(false);
    }

    @Override
    public void errorData(String error, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            // List-load failures show no toast, only end the pull-to-refresh and load-more. Read
            // and delete failures show the error text.
            if (!TAG_GET_SERVICE_MESSAGES.equals(tag)) {
                XToast.show(error);
            } else {
                adapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
