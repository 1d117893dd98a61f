/*
 * Hosts three message lists in a swipe pager with matching tabs, and tracks the shown tab and a
 * single edit-mode flag. The edit mode is shared with the lists through EventBus: MessageModeEvent
 * goes out on a title-bar or tab change, and MessageModeBackEvent comes back with the list's own
 * state. Unread counts are queried on each resume and on MessageCountRefreshEvent, and the
 * presenter's reply is drawn into the tab titles by the static showUnreadCounts. onCreate binds
 * the views, reads the user ids and registers for events before initView builds the pager.
 */
package com.melreza.xch.mvpImpl.ui.index.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.event.message.MessageCountRefreshEvent;
import com.melreza.xch.event.message.MessageModeBackEvent;
import com.melreza.xch.event.message.MessageModeEvent;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.index.message.MessageCategoryContact;
import com.melreza.xch.mvpImpl.presenter.index.message.MessageCategoryPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Message centre: tabs of community notices, service messages and key requests, each title with
 * its unread count. The title bar's right button switches the shown list to edit mode.
 */
public class MessageCategoryMvpActivity extends LifecycleBaseActivity<MessageCategoryContact.presenter>
        implements MessageCategoryContact.view, TabLayout.OnTabSelectedListener, OnTitleBarListener {

    private static final String TAG_UNREAD_STATUS = "TAG_UNREAD_STATUS";
    // tabs below this one have an edit mode
    private static final int EDITABLE_TABS = 2;

    // public: MessageCategoryActivity_ViewBinding sets them on the older twin
    public MainTitleBar tbTitlebar;
    public TabLayout tabMsgCategory;
    public SwitchViewPager vpMessage;

    /**
     * Order must match fragments() and the order of the unread stats, which are matched to tabs by
     * index.
     */
    private final List<String> tabNames = Arrays.asList("系统通知", "服务消息", "门卡授权");
    private String userId;
    private String housingId;
    /**
     * Index of the shown tab; it decides whether the right title button is active and which list a
     * MessageModeEvent addresses.
     */
    private int tabPosition;
    /**
     * One flag for whichever list is shown, since only that list can be in edit mode.
     */
    private boolean isModeEdit;

    /**
     * Opens the message centre on category type: 1 notices, 2 service messages, 3 key requests.
     * from names the opener ("receiver" for a push message).
     */
    public static void toMessageCenter(Context context, int type, String from) {
        Intent intent = new Intent(context, MessageCategoryMvpActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        // callers may be services
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_category);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        tbTitlebar = findViewById(R.id.tb_titlebar);
        tabMsgCategory = findViewById(R.id.tab_msg_category);
        vpMessage = findViewById(R.id.vp_message);
        tbTitlebar.setOnTitleBarListener(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        EventBus.getDefault().register(this);
        // The intent's type is 1-based and the tabs are 0-based: type 3 gives tab 2, the default 1
        // gives tab 0, and type 0 gives -1, which initView turns into 0.
        initView(getIntent().getIntExtra("type", 1) - 1);
    }

    /** The lists of the three tabs, in order. */
    protected List<Fragment> fragments() {
        return Arrays.asList(SystemMessageMvpFragment.newInstance(1), ServiceMessageMvpFragment.newInstance(1),
                DoorkeyAuthsMvpFragment.newInstance());
    }

    private void initView(int start) {
        // With three pages, a limit of 2 keeps every list alive, so data and edit state survive
        // tab switches.
        vpMessage.setOffscreenPageLimit(2);
        vpMessage.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments(), tabNames));
        // setupWithViewPager creates the tabs from the adapter's titles; showUnreadCounts later
        // overwrites their text.
        tabMsgCategory.setupWithViewPager(vpMessage);
        tabMsgCategory.setTabMode(TabLayout.MODE_FIXED);
        tabMsgCategory.addOnTabSelectedListener(this);
        // Out-of-range start values fall back to the first tab.
        tabPosition = start >= 0 && start < tabNames.size() ? start : 0;
        vpMessage.setCurrentItem(tabPosition);
        // Called directly because tabPosition is set here rather than through onTabSelected.
        updateRightTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are reloaded on every resume, so reads done on other screens show up on return.
        presenter.queryUnReadStat(userId, housingId, TAG_UNREAD_STATUS);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public MessageCategoryContact.presenter initPresenter() {
        return new MessageCategoryPresenter(this, this);
    }

    private void updateRightTitle() {
        // Tab 0 while editing shows "取消", tab 0 otherwise "编辑", and tab 2 shows nothing.
        tbTitlebar.setRightTitle(tabPosition < EDITABLE_TABS ? (isModeEdit ? "取消" : "编辑") : "");
    }

    /** A list reports its edit mode back (after an action or a selection). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageModeBackEvent(MessageModeBackEvent event) {
        // The list's reported state overrides the local flag, keeping the button text in step with
        // the list.
        isModeEdit = event.isModeEdit();
        updateRightTitle();
    }

    /** A list changed read states: reload the counts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountRefreshEvent(MessageCountRefreshEvent event) {
        presenter.queryUnReadStat(userId, housingId, TAG_UNREAD_STATUS);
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
            // TabLayout reports the unselect before the select, so the list being left is told by
            // its own position and the flag is already false when onTabSelected updates the title.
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
        // The key-request tab has no edit mode, so the button does nothing there.
        if (tabPosition >= EDITABLE_TABS) {
            return;
        }
        // Toggle first, post to the shown list, then redraw the button so its text matches the new
        // state.
        isModeEdit = !isModeEdit;
        EventBus.getDefault().post(new MessageModeEvent(isModeEdit, tabPosition));
        updateRightTitle();
    }

    @Override
    public void queryUnReadStat(UnReadStatResponse response, String tag) {
        showUnreadCounts(tabMsgCategory, tabNames, response);
    }

    /** Each tab's title with its unread count (99+ above 99; none at 0). */
    public static void showUnreadCounts(TabLayout tabMsgCategory, List<String> tabNames, UnReadStatResponse response) {
        List<UnReadStatResponse.UnReadStat> stats = response.getUnReadStats();
        for (int i = 0; i < tabNames.size(); i++) {
            // Missing or null stats count as 0; stats with values 5 and 120 give "系统通知(5)",
            // "服务消息(99+)" and a plain "门卡授权".
            int count = stats != null && i < stats.size() ? stats.get(i).getTypeValue() : 0;
            TabLayout.Tab tab = tabMsgCategory.getTabAt(i);
            if (tab != null) {
                // A count of 0 restores the plain name, so a count that drops to zero clears its
                // suffix.
                tab.setText(count > 0 ? tabNames.get(i) + "(" + (count > 99 ? "99+" : count) + ")" : tabNames.get(i));
            }
        }
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        // Errors only toast; the tab titles keep their previous counts.
        XToast.show(errorMsg);
    }

    @Override
    public Context getContext() {
        // Hands the activity itself to the presenter as its context.
        return this;
    }
}
