/*
 * Shows two red-packet list fragments in a tabbed pager under a title bar. onCreate sets the
 * layout, binds the views, then runs initData before initView, because initView hands initData's
 * fragments and tab titles to the pager adapter. The left title-bar button closes the screen and
 * the right one opens a description dialog.
 */
package com.melreza.xch.mvpImpl.ui.house.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.house.redpacket.RedPacketContact;
import com.melreza.xch.mvpImpl.presenter.house.redpacket.RedPacketPresenter;
import com.melreza.xch.widget.other.SwitchViewPager;
import com.melreza.xch.widget.redpacket.RPDescDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class RedPacketTabMvpActivity
    extends LifecycleBaseActivity<RedPacketContact.presenter>
    implements RedPacketContact.view, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_redpacket)
    TabLayout tabRedpacket;
    @BindView(R.id.vp_redpacket)
    SwitchViewPager vpRedpacket;
    private Unbinder unbinder;
    /**
     * Titles by position: index 0 labels the type 1 fragment and index 1 labels the type 2
     * fragment.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_tab);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        initData();
        initView();
    }

    private void initData() {
        // Fragments are created only while the list is empty: the first gets type 1 and loads the
        // user's packets, and the second gets type 2 and shows its empty view.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            RedPacketMvpFragment fragment1;
            RedPacketMvpFragment fragment2;
            fragment1 = RedPacketMvpFragment.newInstance(1);
            fragment2 = RedPacketMvpFragment.newInstance(2);
            fragments.add(fragment1);
            fragments.add(fragment2);
        }

        // Rebuilt on every call, so the two titles stay in step with the two fragments.
        tabNames = new ArrayList<>();
        tabNames.add("现金红包");
        tabNames.add("专属红包");

    }

    private void initView() {
        CustomFragmentPagerAdapter adapter =
                new CustomFragmentPagerAdapter(getSupportFragmentManager(),
                        fragments,
                        tabNames);
        // A limit of 2 keeps both pages alive, so switching tabs does not destroy a fragment's
        // view and trigger a fresh load in onViewCreated.
        vpRedpacket.setOffscreenPageLimit(2);
        vpRedpacket.setAdapter(adapter);
        // The tabs are created from the pager adapter, so their number and order match the
        // fragments list.
        tabRedpacket.setupWithViewPager(vpRedpacket);
        tabRedpacket.setTabMode(TabLayout.MODE_FIXED);
        // Here type is a page index, where 0 means the first tab, unlike the type argument passed
        // to the fragments.
        type = 0;
        vpRedpacket.setCurrentItem(type);
        // getTabAt returns null when the index has no tab, which the check below handles.
        TabLayout.Tab tabAt = tabRedpacket.getTabAt(type);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null when the activity is destroyed.
        unbinder.unbind();
    }

    @Override
    public void errorData(String msg, String tag) {

    }

    @Override
    public RedPacketContact.presenter initPresenter() {
        return new RedPacketPresenter(this, this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {
        // Each tap builds and shows a new dialog under the tag "toRpdesc".
        RPDescDialog rpDescDialog = RPDescDialog.newInstance(null);
        rpDescDialog.show(Objects.requireNonNull(getSupportFragmentManager()),
                "toRpdesc");
    }

    @Override
    public Context getContext() {
        return null;
    }
}
