/*
 * Hosts the property section as a two-page pager driven by a bottom navigation bar, with the
 * current housing name as the title. onCreate sets the layout, binds the views, reads the bound
 * user and housing values from MMkvHelper, wires the navigation listener and builds the pages.
 * onResume reads those values again, so the title follows any change made while the screen was in
 * the background. Selecting a bottom item moves the pager, and the title bar's left button closes
 * the screen. Errors reported through the view contract are shown as toasts.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.event.homepage.PropertyIndexEvent;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.PropertyIndexContact;
import com.melreza.xch.mvpImpl.presenter.property.PropertyIndexPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 物业首页
 */
public class PropertyIndexMvpActivity extends LifecycleBaseActivity<PropertyIndexContact.presenter>
    implements PropertyIndexContact.view,
    ViewPager.OnPageChangeListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    OnTitleBarListener {

  /**
   * Returned by ButterKnife.bind and released in onDestroy.
   */
  private Unbinder unbinder;

  @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
  private String userId;
  private String housingId;
  private String housingName;
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * -1 matches no real position, so the first item selection always moves the pager.
   */
  private int previousPosition = -1;

  @BindView(R.id.vp_container) NoScrollViewPager vpContainer;
  @BindView(R.id.bnv_property) BottomNavigationViewEx bnProperty;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_property_index);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    // Binding must follow setContentView and come before any use of tbTitlebar, bnProperty or
    // vpContainer, which are null until then.
    unbinder = ButterKnife.bind(this);
    tbTitlebar.setOnTitleBarListener(this);
    // Fills userId, housingId and housingName before the pages are built; the title itself is
    // first set in onResume.
    refreshData();
    initView();
    initFragment();
  }

  @Override public void onResume() {
    super.onResume();
    KLog.d("PROPERTY_HOME_INDEX","onResume");
    refreshCommunity();
  }

  CustomFragmentPagerAdapter fragmentPagerAdapter;

  @Override public PropertyIndexContact.presenter initPresenter() {
    return new PropertyIndexPresenter(this, this);
  }

  /**
    1.获取当前小区
   */
  private void refreshData() {
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    housingId = MMkvHelper.INSTANCE.getHousingId();
    housingName = MMkvHelper.INSTANCE.getHousingName();
  }

  private void refreshCommunity() {
    refreshData();
    tbTitlebar.setTitle(housingName);
  }

  private void initView() {
    bnProperty.setOnNavigationItemSelectedListener(this);
  }

  /**
   * 底部导航栏
   */
  @Override public boolean onNavigationItemSelected(MenuItem item) {
    // The position comes from the item's order in the menu. For example, the second item gives 1,
    // which is also the index of the second fragment.
    int position = bnProperty.getMenuItemPosition(item);
    // Reselecting the current item leaves the pager alone. Returning true keeps the item shown as
    // selected.
    if (previousPosition != position) {
      previousPosition = position;
      vpContainer.setCurrentItem(position);
    }
    return true;
  }

  private void initFragment() {
    // List order fixes page order: PropertyHomeMvpFragment is page 0 and PropertyMineMvpFragment
    // is page 1.
    fragments.add(new PropertyHomeMvpFragment());
    fragments.add(new PropertyMineMvpFragment());
    fragmentPagerAdapter =
        new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
    // A limit of 2 is more than the single neighbour either page has, so both fragments stay
    // created while the user switches between them.
    vpContainer.setOffscreenPageLimit(2);
    vpContainer.setAdapter(fragmentPagerAdapter);
    vpContainer.setCurrentItem(0);

    // Posted with a plain post on the default EventBus after the pager is set up, so only
    // subscribers already registered at this moment receive it.
    EventBus.getDefault().post(new PropertyIndexEvent(1));
  }

  @Override public void errorData(String msg, String code) {
    try {
      // Any exception from the toast call is printed and swallowed, so an error report cannot
      // crash the screen.
      XToast.show(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    // Clears the bound view fields. A second unbind would throw, so this must run once per bind.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    // Keeps the bottom bar's highlight on the page the pager is showing.
    bnProperty.setCurrentItem(position);
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override public void onLeftClick(View v) {
    finish();
  }

  @Override public void onTitleClick(View v) {

  }

  @Override public void onRightClick(View v) {

  }

  @Override public Context getContext() {
    // The activity itself is the Context handed out through the view contract.
    return this;
  }

}
