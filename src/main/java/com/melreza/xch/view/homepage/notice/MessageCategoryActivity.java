package com.melreza.xch.view.homepage.notice;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.event.message.MessageCountRefreshEvent;
import com.melreza.xch.event.message.MessageModeBackEvent;
import com.melreza.xch.event.message.MessageModeEvent;
import com.melreza.xch.mvpImpl.ui.index.message.MessageCategoryMvpActivity;
import com.melreza.xch.presenter.homepage.notice.MessageCategoryPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.fragment.DoorkeyAuthsFragment;
import com.melreza.xch.view.homepage.notice.fragment.MessageFragment;
import com.melreza.xch.view.homepage.notice.fragment.ServiceMessageFragment;
import com.melreza.xch.view.homepage.notice.view.MessageCategoryView;
import com.melreza.xch.widget.other.SwitchViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Older message centre: tabs of community notices, service messages and key requests, each
 * title with its unread count; the right button switches the shown list to edit mode. The
 * extra "type" (1 to 3) picks the first tab.
 */
public class MessageCategoryActivity extends BaseActivity
        implements MessageCategoryView, TabLayout.OnTabSelectedListener, OnTitleBarListener {

    // tabs below this one have an edit mode
    private static final int EDITABLE_TABS = 2;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_msg_category)
    TabLayout tabMsgCategory;
    @BindView(R.id.vp_message)
    SwitchViewPager vpMessage;

    private Unbinder unbinder;
    private MessageCategoryPresenter presenter;
    private final List<String> tabNames = Arrays.asList("系统通知", "服务消息", "门卡授权");
    private String userId;
    private String housingId;
    private int tabPosition;
    private boolean isModeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_category);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new MessageCategoryPresenter(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        EventBus.getDefault().register(this);
        initView(getIntent().getIntExtra("type", 1) - 1);
    }

    private void initView(int start) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance(1));
        fragments.add(ServiceMessageFragment.newInstance(1));
        fragments.add(DoorkeyAuthsFragment.newInstance());
        vpMessage.setOffscreenPageLimit(2);
        vpMessage.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames));
        tabMsgCategory.setupWithViewPager(vpMessage);
        tabMsgCategory.setTabMode(TabLayout.MODE_FIXED);
        tabMsgCategory.addOnTabSelectedListener(this);
        tabPosition = start >= 0 && start < tabNames.size() ? start : 0;
        vpMessage.setCurrentItem(tabPosition);
        updateRightTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.queryUnReadStat(userId, housingId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    private void updateRightTitle() {
        tbTitlebar.setRightTitle(tabPosition < EDITABLE_TABS ? (isModeEdit ? "取消" : "编辑") : "");
    }

    /** A list reports its edit mode back (after an action or a selection). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageModeBackEvent(MessageModeBackEvent event) {
        isModeEdit = event.isModeEdit();
        updateRightTitle();
    }

    /** A list changed read states: reload the counts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountRefreshEvent(MessageCountRefreshEvent event) {
        presenter.queryUnReadStat(userId, housingId);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabPosition = tab.getPosition();
        updateRightTitle();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // leaving a list ends its edit mode
        if (isModeEdit) {
            isModeEdit = false;
            EventBus.getDefault().post(new MessageModeEvent(false, tab.getPosition()));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        if (tabPosition >= EDITABLE_TABS) {
            return;
        }
        isModeEdit = !isModeEdit;
        EventBus.getDefault().post(new MessageModeEvent(isModeEdit, tabPosition));
        updateRightTitle();
    }

    @Override
    public void queryUnReadStat(UnReadStatResponse response) {
        if (!"200".equals(response.getCode())) {
            return;
        }
        MessageCategoryMvpActivity.showUnreadCounts(tabMsgCategory, tabNames, response);
    }

    @Override
    public void noData(int requestId, String msg) {
    }

    @Override
    public void error() {
    }

    @Override
    public void errorResult(String message) {
        XToast.show(message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
