/*
 * Hosts three key authorization pages in a tab bar over a pager, one DoorkeyAuthsNewMvpFragment
 * each for statuses 0, 1 and 2, in the same order as the tab titles. onCreate binds the views,
 * reads the starting tab and the cached IDs, then builds the pager. Each onResume asks the
 * presenter for unread counts, and the answer comes back through queryUnReadStat or errorData. The
 * title bar's left button finishes the screen.
 */
package com.melreza.xch.mvpImpl.ui.mine.house;

import android.content.Context;
import android.content.Intent;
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
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.setting.house.HouseAuthkeyContact;
import com.melreza.xch.mvpImpl.presenter.setting.house.HouseAuthkeyPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HouseAuthkeyMvpActivity extends LifecycleBaseActivity<HouseAuthkeyContact.presenter> implements HouseAuthkeyContact.view, TabLayout.OnTabSelectedListener, OnTitleBarListener {

    private static final String TAG_UNREAD_STATUS = "TAG_UNREAD_STATUS";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_msg_category)
    TabLayout tabMsgCategory;
    @BindView(R.id.vp_message)
    SwitchViewPager vpMessage;

    private Unbinder unbinder;

    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String userId;

    private String housingId;
    private int tabPosition;
    /**
     * Index of the tab selected at start. initData overwrites this initializer with the "type"
     * extra, which defaults to 0.
     */
    private int type = 1; // 初始选中的标签页
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen. type picks
     * the starting tab, 0 to 2.
     */
    public static void toAuthKeycardApply(Context context, int type, String flag){
        Intent intent = new Intent(context, HouseAuthkeyMvpActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean isModeEdit = false;
    private boolean isEditAvailable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authkey_tab_category);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding comes after setContentView so the lookups find the layout's views. It comes
        // before the listener setup and initView, which use those views.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so the counts are fetched again each time.
        refresh();
    }

    private void refresh() {
        // 获取未读消息数
        presenter.queryUnReadStat(userId, housingId,TAG_UNREAD_STATUS);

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
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy. It nulls the bound fields and throws if called a second
        // time.
        unbinder.unbind();
    }

    @Override
    public HouseAuthkeyContact.presenter initPresenter() {
        return new HouseAuthkeyPresenter(this, this);
    }


    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {

        // Each newInstance argument is the status that fragment filters on, so a fragment's index
        // must match the title order below.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            DoorkeyAuthsNewMvpFragment auth0 = DoorkeyAuthsNewMvpFragment.newInstance(0);
            DoorkeyAuthsNewMvpFragment auth1 = DoorkeyAuthsNewMvpFragment.newInstance(1);
            DoorkeyAuthsNewMvpFragment auth2 = DoorkeyAuthsNewMvpFragment.newInstance(2);

            fragments.add(auth0);
            fragments.add(auth1);
            fragments.add(auth2);
        }

        // Titles match the fragments by index: 待授权 is status 0, 已授权 is 1, 已拒绝 is 2.
        tabNames = new ArrayList<>();
        tabNames.add("待授权");
        tabNames.add("已授权");
        tabNames.add("已拒绝");

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        // A limit of 2 with three pages keeps every page alive, so each fragment loads its list
        // when the pager creates it, not when its tab is first opened.
        vpMessage.setOffscreenPageLimit(2);
        vpMessage.setAdapter(adapter);
        // The tabs take their titles from the pager adapter.
        tabMsgCategory.setupWithViewPager(vpMessage);
        tabMsgCategory.setTabMode(TabLayout.MODE_FIXED);
        tabMsgCategory.addOnTabSelectedListener(this);
        // Example: type 2 opens on the 已拒绝 tab. For an index outside 0 to 2 the pager clamps the
        // page, and getTabAt returns null, so no tab is selected by hand.
        vpMessage.setCurrentItem(type);
        TabLayout.Tab tab = tabMsgCategory.getTabAt(type);
        if (tab != null) {
            tab.select();
        }

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stores the index of the most recently selected tab.
        tabPosition = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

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

    }

    @Override
    public void errorData(String errorMessage,String method) {
        try {
            // Every failure is shown as a toast, whatever its tag. The catch keeps an exception
            // from the toast from crashing the screen.
            XToast.show(errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void queryUnReadStat(UnReadStatResponse response,String tag) {
        // Only a "200" response is passed on. Other codes are ignored.
        if ("200".equals(response.getCode())) {
            setBadge(response);
        }
    }

    private void setBadge(UnReadStatResponse bean) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
