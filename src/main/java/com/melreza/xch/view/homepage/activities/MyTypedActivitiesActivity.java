package com.melreza.xch.view.homepage.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * Older "my activities" screen: one tab per order status (all, unpaid, ticket to check,
 * cancelled, ended).
 */
public class MyTypedActivitiesActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_my_events)
    TabLayout tabMyActivity;
    @BindView(R.id.vp_my_events)
    SwitchViewPager vpMyActivity;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_typed_activities);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // order status of each tab, in tab order
        int[] statuses = {-1, 0, 2, 4, 3};
        List<Fragment> fragments = new ArrayList<>();
        for (int status : statuses) {
            fragments.add(MyActivitiesFragment.newInstance(status));
        }
        List<String> tabNames = Arrays.asList("全部", "待支付", "待验票", "已取消", "已结束");
        vpMyActivity.setOffscreenPageLimit(2);
        vpMyActivity.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames));
        tabMyActivity.setupWithViewPager(vpMyActivity);
        tabMyActivity.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
