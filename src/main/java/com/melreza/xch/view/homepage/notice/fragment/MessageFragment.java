/*
 * Shows one type of notice message as a paged list. MessagePresenter loads the data and reports
 * back through the MessageView callbacks here. A pull-to-refresh or a batch action reloads page 1,
 * and scrolling near the end asks for page curPage. The response handler replaces the list on page
 * 1 and appends on later pages. MessageModeEvent over EventBus switches edit mode, where taps
 * select rows and a bottom bar offers read-all, read-selected and delete, and MessageModeBackEvent
 * reports the mode and selection state back. Outside edit mode, a tap fetches the detail, opens
 * NotificationDetailActivity and, on RESULT_OK, marks an unread row read.
 */
package com.melreza.xch.view.homepage.notice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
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
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.notice.MessageAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.event.message.MessageCountRefreshEvent;
import com.melreza.xch.event.message.MessageModeBackEvent;
import com.melreza.xch.event.message.MessageModeEvent;
import com.melreza.xch.presenter.homepage.notice.MessagePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;
import com.melreza.xch.view.homepage.notice.view.MessageView;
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

/**
 * 消息列表fragment
 */
public class MessageFragment extends Fragment implements MessageView {

    public static final String TAG = "MessageFragment";
    private Unbinder unbinder;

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

    private KProgressHUD kProgressHUD;

    private MessageAdapter adapter;

    /**
     * Notice type from the "type" argument, sent unchanged with every list request; it stays 0
     * until initData runs in onCreateView, so the onAttach and onCreate log tags show 0.
     */
    private int type;
    private boolean isPrepared = false;
    private boolean isVisible = false;
    private boolean isloading = false;
    /**
     * 1-based page to request next; refresh resets it to 1, and a response on page 1 replaces the
     * adapter data instead of appending.
     */
    private int curPage = 1;
    /**
     * Page size sent to the server, also used as the preload distance and as the "full page" test:
     * 10 items returned moves curPage from 1 to 2, while 7 items end load-more.
     */
    private int itemsPerPage = 10;

    private MessagePresenter presenter;
    private String userId;
    private String housingId;
    private String username;
    private String token;
    /**
     * Request code that onActivityResult matches to know the detail screen returned.
     */
    private static final int TO_DETAIL = 1001;
    /**
     * Row whose detail was opened; onActivityResult reads it back to mark that row read.
     */
    private int clickPostion;
    /**
     * Set from MessageModeEvent; together with isChoosing it picks the bottom bar layout in
     * changeViewMode.
     */
    private boolean isModeEdit = false;
    /**
     * True while at least one row is selected; item clicks clear it when the adapter's chosen
     * count drops to 0.
     */
    private boolean isChoosing = false;

    private View root;

    /**
     * Keeps the type in the arguments Bundle, which Android restores when it recreates the
     * fragment, so initData can read it back.
     */
    public static MessageFragment newInstance(int type) {
        KLog.d("生命周期" + type, "newInstance");
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so every request result comes back through
        // the overridden MessageView methods below.
        presenter = new MessagePresenter(this);
        KLog.d("生命周期" + type, "onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.d("生命周期" + type, "onDestroy");
        // onStart can run many times while the fragment lives, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("生命周期" + type, "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Three states: in edit mode with nothing chosen, read-all shows and delete is disabled; in
     * edit mode with a selection, read-selected shows and delete is enabled; outside edit mode,
     * the bar is hidden. The adapter always gets isModeEdit first, so rows draw their selection
     * state to match.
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
    public void onResume() {
        super.onResume();
        KLog.d("生命周期" + type, "onResume||| isVisible >" + isVisible);
        // Reapplies the stored flags, which may have changed through events while the view was not
        // shown.
        changeViewMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        KLog.d("生命周期" + type, "onCreateView");
        root = inflater.inflate(R.layout.fragment_message, container, false);

        // Binding must come before initView, which uses rcvMessage and ptrFrame.
        unbinder = ButterKnife.bind(this, root);
        isPrepared = true;
        // initData must run before the first request in onViewCreated, because the request sends
        // housingId, userId and type.
        initData();
        initView();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        // First load happens once the view exists; the response replaces the empty adapter list.
        refresh(true);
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

    /**
     * Every reload starts again at page 1, so the response handler calls setNewData instead of
     * addData.
     */
    private void refresh(boolean isRefresh) {
        curPage = 1;
        getMessages(isRefresh);
    }

    private void initData() {
        if (getArguments() != null) {
            // A missing key gives 1; with no arguments at all, type keeps its previous value, 0 on
            // a new instance.
            type = getArguments().getInt("type", 1);
        }
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        // One HUD is built here and reused: item taps show it, and the detail and error callbacks
        // dismiss it.
        kProgressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list is scrolled to its top, so normal upward
                // scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        adapter = new MessageAdapter(new ArrayList<>());
        // Page size doubles as the distance from the end at which the next page starts loading.
        adapter.setPreLoadNumber(itemsPerPage);
        // Load-more keeps the current curPage, which the response handler already advanced after a
        // full page.
        adapter.setOnLoadMoreListener(() -> getMessages(false), rcvMessage);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        rcvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMessage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));

        // In edit mode a tap flips the row's selected flag and keeps the adapter's chosen list in
        // step. Otherwise it requests the message detail and passes the row position through to
        // getMessageDetail.
        rcvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean messageBean = (MessageBean) adapter.getItem(position);
                // The listener's parameter shadows the field, so the fragment's adapter is reached
                // through MessageFragment.this.
                if (MessageFragment.this.adapter.isEditmode()) {
                    if (messageBean.isSelected()) {
                        Objects.requireNonNull(MessageFragment.this.adapter.getItem(position)).setSelected(false);
                        MessageFragment.this.adapter.removeChoosenMessage(MessageFragment.this.adapter.getItem(position));
                        if (MessageFragment.this.adapter.getmChoosenMessagesCount() == 0) {
                            isChoosing = false;
                        }
                    } else {
                        Objects.requireNonNull(MessageFragment.this.adapter.getItem(position)).setSelected(true);
                        MessageFragment.this.adapter.addChoosenMessage(MessageFragment.this.adapter.getItem(position));
                        isChoosing = true;
                    }
                    KLog.d(TAG, "adapter.getmChoosenMessagesCount() =>" + MessageFragment.this.adapter.getmChoosenMessagesCount());
                    changeViewMode();
                    // Tells the subscriber whether edit mode is on and whether anything is
                    // selected after this tap.
                    EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
                    MessageFragment.this.adapter.notifyItemChanged(position);
                } else {
                    // Made non-cancellable so the user waits for the detail; getMessageDetail,
                    // noData, error or errorResult dismisses it.
                    kProgressHUD.setLabel("加载中").setCancellable(false).show();
                    presenter.getMessageDetail(messageBean.getNoticeId(), position);
                }
            }
        });
        rcvMessage.setAdapter(adapter);

        // Shown by the adapter in place of rows when its data is empty.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tv_no_content_notice = v.findViewById(R.id.tv_no_content_notice);
        tv_no_content_notice.setText("暂无通知消息");
        adapter.setEmptyView(v);
    }

    private void toMessageDetail(MessageBean message, int clickPosition) {
        this.clickPostion = clickPosition;
        FragmentActivity activity = getActivity();
        if (null != activity) {
            Intent intent = new Intent(activity, NotificationDetailActivity.class);
            // The MessageBean goes across as an Intent extra, so the detail screen gets its own
            // copy.
            intent.putExtra("message", message);
            startActivityForResult(intent, TO_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result leaves the row unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case TO_DETAIL:
                // Only an unread ("N") row is reported to the server. It is set to "Y" and redrawn
                // locally, so no reload is needed, and the addNoticePerRelation callback refreshes
                // the count.
                if ("N".equals(adapter.getItem(clickPostion).getIsReading())) {
                    presenter.addNoticePerRelation(username, userId, housingId, adapter.getItem(clickPostion).getNoticeId());
                    adapter.getItem(clickPostion).setIsReading("Y");
                    adapter.notifyItemChanged(clickPostion);
                }
                break;

        }
    }

    private void getMessages(boolean isRefresh) {
        // Sends page number, page size, the fixed "Y" flag, housing, user and type. The reply
        // arrives in getMessages(MessagesResponse) or in noData, error or errorResult.
        presenter.getMessages(String.valueOf(curPage), String.valueOf(itemsPerPage), "Y", housingId, userId, type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why later callbacks check rlOperate
        // and ptrFrame or run inside try blocks.
        unbinder.unbind();
    }

    /**
     * 模式发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageModeEvent(MessageModeEvent event) {
        // The flag is stored for every event, but the bar updates at once only when tabPosition is
        // 0 and the view is bound. The false set on the adapter is then replaced by isModeEdit
        // inside changeViewMode.
        isModeEdit = event.isModeEdit();
        int tabPosition = event.getTabPosition();
        KLog.d(TAG, "isModeEdit > " + isModeEdit);
        KLog.d(TAG, "tabPosition > " + tabPosition);
        if (tabPosition == 0 && rlOperate != null) {
            adapter.setEditMode(false);
            changeViewMode();
        }
    }

    @OnClick({R.id.btn_read_all, R.id.btn_read, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Both lists are read before the switch; only rows still unread count for read-selected,
        // while delete takes every chosen row.
        ArrayList<MessageBean> filterChoosenMessages = adapter.getFilterChoosenMessages();
        ArrayList<MessageBean> messageBeans = adapter.getmChoosenMessages();
        switch (view.getId()) {
            case R.id.btn_read_all:
                presenter.addBatchNoticePerRelation(userId, housingId);
                break;
            case R.id.btn_read:
                // The early returns keep edit mode on so the user can adjust the selection.
                if (filterChoosenMessages.size() == 0) {
                    XToast.show("请至少选择一个未读消息");
                    return;
                }
                presenter.addNoticePerRelBatch(userId, housingId, filterChoosenMessages);
                break;
            case R.id.btn_delete:
                if (adapter.getmChoosenMessagesCount() == 0) {
                    XToast.show("请至少选择一个消息");
                    return;
                }
                presenter.updateBatchNoticePerRelation(userId, housingId, messageBeans);
                break;
        }
        // After any action is sent, edit mode ends, listeners are told, and the bar hides. The
        // presenter's callback then clears selections and reloads.
        isModeEdit = false;
        isChoosing = false;
        EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
        adapter.setEditMode(false);
        changeViewMode();
    }

    @Override
    public void getMessages(MessagesResponse response) {
        // Skips all updates once the fragment is detached or its FragmentManager is destroyed.
        if (null != getContext() && null != getFragmentManager() && !getFragmentManager().isDestroyed()) {
            if (null != ptrFrame) {
                ptrFrame.refreshComplete();
            }
            // The raw response is cached as JSON under "MessagesResponse" before the code is
            // checked.
            MmkvSpUtil.getMmkvSp().encodeObj("MessagesResponse", new Gson().toJson(response, MessagesResponse.class));
            if ("200".equals(response.getCode()) && response.getMessages() != null && response.getMessages().getList() != null) {
                List<MessageBean> list = response.getMessages().getList();
                if (curPage == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
                // Example: page 2 returning 10 rows sets curPage to 3, while returning 4 rows
                // calls loadMoreEnd, so no further page is asked for.
                if (list != null && list.size() == itemsPerPage) {
                    curPage++;
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void getMessageDetail(MessageResponse response, int position) {
        if (null != getContext() && null != getFragmentManager() && !getFragmentManager().isDestroyed()) {
            try {
                // A failure while dismissing is only logged, so the detail still opens.
                kProgressHUD.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MessageBean message = response.getMessage();
            if (message == null) {
                XToast.show("获取消息详情失败");
            } else {
                toMessageDetail(message, position);
            }
        }
    }

    @Override
    public void addBatchNoticePerRelation(BaseResponse response) {
        // The unread count is refreshed elsewhere, the selection is cleared, and page 1 reloads to
        // show the new read state; the next two callbacks follow the same steps.
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        adapter.clearChoosenMessages();
        refresh(false);
    }

    @Override
    public void addNoticePerRelBatch(BaseResponse response) {
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        adapter.clearChoosenMessages();
        refresh(false);
    }

    @Override
    public void updateBatchNoticePerRelation(BaseResponse response) {
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        adapter.clearChoosenMessages();
        refresh(false);
    }

    @Override
    public void addNoticePerRelation(BaseResponse response) {
        // No reload here, because onActivityResult already redrew the single row.
        EventBus.getDefault().post(new MessageCountRefreshEvent());
    }

    @Override
    public void noData(int status, String msg) {
        if (null != getContext() && null != getFragmentManager() && !getFragmentManager().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
                adapter.loadMoreEnd();
                // ptrFrame is null after onDestroyView, and the catch turns that failure into a
                // stack trace instead of a crash.
                ptrFrame.refreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void error() {
        if (null != getContext() && null != getFragmentManager() && !getFragmentManager().isDestroyed()) {
            try {
                ptrFrame.refreshComplete();
                kProgressHUD.dismiss();
                adapter.loadMoreEnd();
                // Generic network failure toast, while errorResult shows the server's own text.
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String result) {
        if (null != getContext() && null != getFragmentManager() && !getFragmentManager().isDestroyed()) {
            try {
                ptrFrame.refreshComplete();
                kProgressHUD.dismiss();
                adapter.loadMoreEnd();
                XToast.show(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
