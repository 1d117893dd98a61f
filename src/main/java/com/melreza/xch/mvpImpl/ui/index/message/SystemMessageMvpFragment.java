/*
 * Shows one category of notices as a pull-to-refresh list that loads 20 items per page, and lets
 * the user open, mark read or delete them. Requests go through the presenter, and each result
 * comes back through one of the view callbacks. The read, mark and delete callbacks post
 * MessageCountRefreshEvent, and most of them reload page 1. Edit mode is switched from outside by
 * MessageModeEvent on the EventBus. Taps made in edit mode change the selection and send
 * MessageModeBackEvent back, and changeViewMode turns the isModeEdit and isChoosing pair into the
 * state of the operate bar.
 */
package com.melreza.xch.mvpImpl.ui.index.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.index.message.SystemMessageContact;
import com.melreza.xch.mvpImpl.presenter.index.message.SystemMessagePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.view.homepage.notice.NotificationDetailActivity;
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

public class SystemMessageMvpFragment extends LifecycleBaseFragment<SystemMessageContact.presenter> implements SystemMessageContact.view {
    public static final String TAG = "MessageFragment";
    @BindView(R.id.rcv_message)
    RecyclerView rcvMessage;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.btn_read_all)
    Button btnReadAll;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    private View root;
    private Unbinder unbinder;
    /**
     * Notice category read from the "type" argument in initData, which defaults to 1 when the key
     * is absent, and passed to every list request. Log lines written before onCreateView show 0.
     */
    private int type;
    /**
     * userId, username and housingId are filled from MMkvHelper in initData and sent with every
     * presenter request.
     */
    private String userId;
    private String username;
    private String housingId;
    private String token;
    private MessageAdapter adapter;
    private boolean isVisible = false;
    /**
     * 1-based page to request next. refresh resets it to 1, and the list callback advances it only
     * after a full page arrives.
     */
    private int curPage = 1;
    /**
     * Page size sent to the server. A response of exactly this many items means more may follow.
     * It is also used as the adapter's preload threshold.
     */
    private int itemsPerPage = 20;
    /**
     * Request tags are passed to the presenter and handed back to the callbacks. errorData uses
     * TAG_GET_MESSGAES to keep list failures silent.
     */
    private static final String TAG_MESSAGE_DETAIL = "TAG_MESSAGE_DETAIL";
    private static final String TAG_GET_MESSGAES = "TAG_GET_MESSGAES";
    private static final String TAG_READ_MESSAGE_ALL = "TAG_READ_MESSAGE_ALL";
    private static final String TAG_READ_SELECTED_MESSAGE = "TAG_READ_SELECTED_MESSAGE";
    private static final String TAG_DEL_SELECTED_MESSAGE = "TAG_DEL_SELECTED_MESSAGE";
    private static final String TAG_READ_MESSAGE = "TAG_READ_MESSAGE";
    private static final int TO_DETAIL = 1001;
    /**
     * Adapter position of the item opened in the detail screen. toMessageDetail sets it before
     * launching, and onActivityResult reads it back.
     */
    private int clickPostion;
    @BindView(R.id.rl_operate)
    RelativeLayout rlOperate;
    /**
     * Set from MessageModeEvent and cleared by the operate buttons. Together with isChoosing it
     * decides the operate bar layout.
     */
    private boolean isModeEdit = false;

    /**
     * True while edit mode has at least one item selected. It goes false again when the last
     * selected item is cleared.
     */
    private boolean isChoosing = false;


    /**
     * Keeps the category in the fragment arguments so that initData can read it when the view is
     * created.
     */
    public static SystemMessageMvpFragment newInstance(int type) {
        KLog.d("生命周期" + type, "newInstance");
        SystemMessageMvpFragment systemMessageFragment = new SystemMessageMvpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        systemMessageFragment.setArguments(bundle);
        return systemMessageFragment;
    }

    @Override
    public SystemMessageContact.presenter initPresenter() {
        return new SystemMessagePresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("生命周期" + type, "onCreate");

    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.d("生命周期" + type, "onDestroy");
        // onStart runs on every return to the foreground, but the subscription lasts until
        // onDestroy. The check stops a second register call, which EventBus rejects.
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

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("生命周期" + type, "onResume" + "||| isVisible >" + isVisible);
        // Applies the current edit state again so that the operate bar matches isModeEdit after
        // the fragment resumes.
        changeViewMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d("生命周期" + type, "onCreateView");
        root = inflater.inflate(R.layout.fragment_message, container, false);
        // Views must be bound before initView, because it configures ptrFrame, rcvMessage and the
        // adapter through these fields.
        unbinder = ButterKnife.bind(this, root);
        initData();
        initView();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        // First load, shown with the loading dialog. It relies on initData having already filled
        // housingId, userId and type.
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
        KLog.d("生命周期" + type, "onPause" + "||| isVisible >" + isVisible);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        // Ties the header's last-update time to this fragment, and stops horizontal swipes from
        // being taken as a pull.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        adapter = new MessageAdapter(new ArrayList<>());
        // When the list end comes within a page of view, the adapter asks for the next page
        // without showing the dialog.
        adapter.setPreLoadNumber(itemsPerPage);
        adapter.setOnLoadMoreListener(() -> getMessages(false), rcvMessage);
        //自定义加载更多样式
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rcvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMessage.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL));
        // In edit mode a tap toggles the item's selection. Otherwise it asks for the item's
        // details before opening them.
        rcvMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean messageBean = ((MessageBean) adapter.getItem(position));
                // The outer adapter is used here because the parameter has the same name and hides
                // the field.
                if (SystemMessageMvpFragment.this.adapter.isEditmode()) {
                    if (messageBean.isSelected()) {
                        ((MessageBean) SystemMessageMvpFragment.this.adapter.getItem(position)).setSelected(false);
                        SystemMessageMvpFragment.this.adapter.removeChoosenMessage(((MessageBean) SystemMessageMvpFragment.this.adapter.getItem(position)));
                        // Removing the last chosen message ends choosing, which brings back the
                        // Read all button and disables Delete.
                        if (SystemMessageMvpFragment.this.adapter.getmChoosenMessagesCount() == 0) {
                            isChoosing = false;
                        }
                    } else {
                        ((MessageBean) SystemMessageMvpFragment.this.adapter.getItem(position)).setSelected(true);
                        SystemMessageMvpFragment.this.adapter.addChoosenMessage(((MessageBean) SystemMessageMvpFragment.this.adapter.getItem(position)));
                        isChoosing = true;
                    }
                    KLog.d(TAG, "adapter.getmChoosenMessagesCount() =>" + SystemMessageMvpFragment.this.adapter.getmChoosenMessagesCount());
                    // Updates the operate bar first, then tells the parent fragment the new pair
                    // of states, then redraws only the tapped row so its selection shows.
                    changeViewMode();
                    //传递给父fragment
                    EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
                    SystemMessageMvpFragment.this.adapter.notifyItemChanged(position);
                } else {
                    //跳转到消息详情页面
                    showLoadingDialog("加载中");
                    // The position is carried through the request so that getMessageDetail can
                    // record which row was opened.
                    presenter.getMessageDetail(messageBean.getNoticeId(), position, TAG_MESSAGE_DETAIL);
                }
            }
        });
        rcvMessage.setAdapter(adapter);
        //设置empty view
        View noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tv = noContentView.findViewById(R.id.tv_no_content_notice);
        tv.setText("暂无通知消息");
        adapter.setEmptyView(noContentView);
    }

    /**
     * Maps the two flags to the bar. In edit mode with nothing chosen, it shows Read all and a
     * disabled Delete. In edit mode with items chosen, it shows Read selected and an enabled
     * Delete. Outside edit mode the whole bar is hidden.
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

    /**
     * Restarts paging at page 1. The flag only controls the loading dialog; the callback replaces
     * the list because curPage is 1.
     */
    private void refresh(boolean b) {
        curPage = 1;
        getMessages(b);
    }

    //跳转到消息详情页面
    private void toMessageDetail(MessageBean messageBean, int position) {
        clickPostion = position;
        FragmentActivity activity = getActivity();
        // The detail request may finish after the fragment has been detached, and then no screen
        // is launched.
        if (activity != null) {
            Intent intent = new Intent(activity, NotificationDetailActivity.class);
            intent.putExtra("message", messageBean);
            startActivityForResult(intent, TO_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen marks the item read. Any other result leaves
        // the row as it was.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        //查询详情还原数据
        switch (requestCode) {
            case TO_DETAIL:
                //如果为未读则调接口更新
                if ("N".equals(adapter.getItem(clickPostion).getIsReading())) {
                    presenter.clickMessage(username, userId, housingId, adapter.getItem(clickPostion).getNoticeId(), TAG_READ_MESSAGE);
                    //更新控件显示
                    adapter.getItem(clickPostion).setIsReading("Y");
                    adapter.notifyItemChanged(clickPostion);
                }
                break;
            default:
                break;
        }
    }

    //    获取通知列表
    private void getMessages(boolean b) {
        if (b) {
            showLoadingDialog("加载中");
        }
        presenter.getMessages(String.valueOf(curPage), String.valueOf(itemsPerPage), "Y", housingId, userId, type, TAG_GET_MESSGAES);
    }

    //    销毁view
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. After this, event handlers must check rlOperate before
        // touching views.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageModeEvent(MessageModeEvent messageModeEvent) {
        isModeEdit = messageModeEvent.isModeEdit();
        int tabPosition = messageModeEvent.getTabPosition();
        KLog.d(TAG, "isModeEdit > " + isModeEdit);
        KLog.d(TAG, "tabPosition > " + tabPosition);
        //点击了系统通知tab,更改view模式
        if (tabPosition == 0 && rlOperate != null) {
            adapter.setEditMode(false);
            changeViewMode();
        }
    }

    @OnClick({R.id.btn_read_all, R.id.btn_read, R.id.btn_delete})
    public void onViewClicked(View view) {
        //将编辑模式恢复
        isModeEdit = false;
        isChoosing = false;
        //全部未读信息
        ArrayList<MessageBean> filterChoosenMessages = adapter.getFilterChoosenMessages();
        //全部已选中的信息
        ArrayList<MessageBean> choosenMessages = adapter.getmChoosenMessages();
        switch (view.getId()) {
            case R.id.btn_read_all:
                presenter.readAllMessages(userId, housingId, TAG_READ_MESSAGE_ALL);
                break;
            case R.id.btn_read:
                // With no qualifying item chosen, edit mode is restored and isChoosing is
                // recomputed from the selection count. The method then returns before the event
                // and view update.
                if (filterChoosenMessages.size() == 0) {
                    isModeEdit = true;
                    isChoosing = adapter.getmChoosenMessagesCount() > 0;
                    XToast.show("请至少选择一个未读消息");
                    return;
                }
                presenter.readSelectedMessage(userId, housingId, filterChoosenMessages, TAG_READ_SELECTED_MESSAGE);
                break;
            case R.id.btn_delete:
                // An empty selection returns early with a toast, before any request or event is
                // sent.
                if (adapter.getmChoosenMessagesCount() == 0) {
                    XToast.show("请至少选择一个消息");
                    return;
                }
                presenter.delSelectedMessage(userId, housingId, choosenMessages, TAG_DEL_SELECTED_MESSAGE);
                break;
        }
        //更新Tab 状态 并切换模式
        EventBus.getDefault().post(new MessageModeBackEvent(isModeEdit, isChoosing));
        //切换编辑模式
        adapter.setEditMode(false);
        changeViewMode();
    }

    @Override
    public void getMessages(MessagesResponse data, String tag) {
        dismissLoadingDialog();
        try {
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取到数据后缓存在mmkv
        MmkvSpUtil.getMmkvSp().encodeObj("MessagesResponse", new Gson().toJson(data, MessagesResponse.class));
        List<MessageBean> messageBeans;
        // Needs code "200" and a non-null list. Any other response ends load-more and keeps the
        // rows already shown.
        if ("200".equals(data.getCode())) {
            if (data.getMessages() != null && data.getMessages().getList() != null) {
                messageBeans = data.getMessages().getList();
                //第一次加载
                if (curPage == 1) {
                    adapter.setNewData(messageBeans);
                } else {
                    adapter.addData(messageBeans);
                }
                adapter.loadMoreComplete();
                //还有数据,并且当前页刚好加载满20条数据
                if (messageBeans != null && messageBeans.size() == itemsPerPage) {
                    curPage += 1;
                } else {
                    adapter.loadMoreEnd();
                }
                return;
            }
        }
        adapter.loadMoreEnd();
    }

    @Override
    public void getMessageDetail(MessageResponse data, int postion, String tag) {
        dismissLoadingDialog();
        MessageBean messageBean = data.getMessage();
        if (messageBean == null) {
            XToast.show("获取消息详情失败");
        } else {
            //获取消息详情后根据字段转跳
            toMessageDetail(messageBean, postion);
        }
    }

    @Override
    public void clickMessage(BaseResponse data, String tag) {
        //更新tab中的数量啊
        EventBus.getDefault().post(new MessageCountRefreshEvent());
    }

    @Override
    public void readAllMessages(BaseResponse data, String tag) {
        //更新tab中的数量
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        //清除adapter中记录的已选择的消息
        adapter.clearChoosenMessages();
        //刷新列表
        refresh(false);
    }

    @Override
    public void readSelectedMessage(BaseResponse data, String tag) {
        //更新tab中的数量
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        //清除adapter中记录的已选择的消息
        adapter.clearChoosenMessages();
        //刷新列表
        refresh(false);
    }

    @Override
    public void delSelectedMessage(BaseResponse data, String tag) {
        //更新tab中的数量
        EventBus.getDefault().post(new MessageCountRefreshEvent());
        //清除adapter中记录的已选择的消息
        adapter.clearChoosenMessages();
        //刷新列表
        refresh(false);
    }


    @Override
    public void errorData(String errorMsg, String tag) {
        // Any failure stops both refresh and load-more. A failed list fetch shows no toast, while
        // other requests show the message.
        try {
            ptrFrame.refreshComplete();
            adapter.loadMoreEnd();
            dismissLoadingDialog();
            //查询通知列表失败或无网络
            if (!TAG_GET_MESSGAES.equals(tag)) {
                XToast.show(errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
