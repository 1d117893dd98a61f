/*
 * Shows the communities (housings) tied to the signed-in user and lets the user pick one, either
 * from that list or through FindCommunityMvpActivity. onCreate reads cached account data and the
 * int "flag" extra, builds the list, then asks the presenter for the user's housings. The
 * presenter answers through queryHousingByPersonRegist or errorData, and both close the loading
 * dialog. A list tap and a search result from onActivityResult both go through setCacheCommunity.
 * With FLAG_CHOOSE the pick is handed back to the caller as a result; with any other flag it is
 * stored as the current community, reported to the server, and the homepage is opened.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.common.pickcommunity.PickCommunityAdapter;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.event.ChangeCommunityEvent;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.utils.StringProcessTool;
import com.melreza.xch.mvpImpl.presenter.common.community.PickCommunityContact;
import com.melreza.xch.mvpImpl.presenter.common.community.PickCommunityPresenter;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 小区选择界面
 */
public class PickCommunityMvpActivity extends LifecycleBaseActivity<PickCommunityContact.presenter>
    implements PickCommunityContact.view, OnTitleBarListener {

  @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;

  @BindView(R.id.tv_user_phone_mask) TextView tvUserPhoneMask;             // 用户名称

  @BindView(R.id.tv_choose_other) TextView tvChooseOther;                  // 去选择其他小区

  @BindView(R.id.rcv_communities) RecyclerView rcvCommunities;             // 小区列表

  private String DoorKeysJson;
  private String userId;
  private String account;

  private String mHousingName;
  private String mHousingId;

  /**
   * Built once in initView over the empty mCommunities list; server data later replaces its rows
   * through setNewData.
   */
  private PickCommunityAdapter adapter;

  private Unbinder unbinder;

  // 启动标志的flag
  private int flag;

  // 用于完成选择小区启动其他界面的标志
  public static final int FLAG_CHOOSE = 1002;
  /**
   * Values of the "flag" extra read in initData. FLAG_SET_DEFAULT is also used when the extra is
   * missing, and any value other than FLAG_CHOOSE takes the store-and-open-homepage path in
   * setCacheCommunity.
   */
  public static final int FLAG_SET_DEFAULT = 1003;

  /**
   * Passed to the presenter with each request and handed back to the view callbacks; the callbacks
   * in this class do not branch on them.
   */
  private static final String TAG_GET_HOUSING = "TAG_GET_HOUSING";
  private static final String TAG_SET_DEFAULT = "TAG_SET_DEFAULT";

  // 跳转查询小区的flag
  private static final int IF_SELECT_COMMUNITY = 1001;

  private CommunityBean mCommunity;
  ArrayList<CommunityBean> mCommunities;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pick_community_entry);
    setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    unbinder = ButterKnife.bind(this);
    tbTitlebar.setOnTitleBarListener(this);
    // initData must run before initView, because initView reads flag and account to choose the
    // title and the phone label.
    initData();
    initView();

    showLoadingDialog("查询中");
    // A missing user id is sent as an empty string rather than null.
    presenter.queryHousingByPersonRegist((TextUtils.isEmpty(userId)) ? "" : userId, TAG_GET_HOUSING);
  }

  /**
   * 所有数据的获取都放在这里面
   */
  private void initData() {
    mCommunities = new ArrayList<>();
    userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    account = MMkvHelper.INSTANCE.getLoginAccount();
    Intent intent = getIntent();
    flag = intent.getIntExtra("flag", FLAG_SET_DEFAULT);

    mHousingName = intent.getStringExtra("HousingName");
    mHousingId = intent.getStringExtra("HousingId");

    mCommunity = (CommunityBean) intent.getSerializableExtra("Community");
  }

  /**
   * 注入界面
   */
  private void initView() {

    // 小区和头部数据填充
    if (flag == FLAG_CHOOSE) {
      // A flag other than these two leaves the title and link text as the layout defines them.
      tbTitlebar.setTitle("选择小区");
      tvChooseOther.setText("选择其他小区");
    } else if (flag == FLAG_SET_DEFAULT) {
      tbTitlebar.setTitle("切换小区");
      tvChooseOther.setText("切换其他小区");
    }

    // 设置用户账号的显示与模糊状态
    if (StringUtils.isEmpty(account) || account.length() != 11) {
      // Only an 11-character account is masked through showPhoneNum; an empty account, or a
      // 10-character one for example, shows this fixed label instead.
      tvUserPhoneMask.setText("幸福家社区用户");
    } else {
      tvUserPhoneMask.setText(StringProcessTool.showPhoneNum(account));
    }

    // 界面列表
    adapter = new PickCommunityAdapter(mCommunities);
    rcvCommunities.setLayoutManager(new LinearLayoutManager(getContext()));
    rcvCommunities.addItemDecoration(new AdvanceDecoration(getContext(), 1));
    // A tap on a row takes the same path as a community returned from the search screen.
    rcvCommunities.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityBean communityBean = (CommunityBean) adapter.getItem(position);
        setCacheCommunity(communityBean);
      }
    });

    rcvCommunities.setAdapter(adapter);
  }

  /**
   * 控件的点击（查询变更的响应）
   *
   * @param view
   */
  @OnClick(R.id.tv_choose_other) public void OnClick(View view) {
    if (view.getId() == R.id.tv_choose_other) {
      // 点击其他地址直接跳入小区查询界面进行小区查询，添加
      Intent intent = new Intent(PickCommunityMvpActivity.this, FindCommunityMvpActivity.class);
      // The search screen receives the String "change" under "flag", and its result comes back to
      // onActivityResult with request code IF_SELECT_COMMUNITY.
      intent.putExtra("flag", "change");
      startActivityForResult(intent, IF_SELECT_COMMUNITY);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled returns stop here, so the result data is read only on RESULT_OK.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case IF_SELECT_COMMUNITY:
        // The search screen's result is read under the key "Community" with a capital C, while
        // setCacheCommunity hands its own pick back under "community".
        CommunityBean community = (CommunityBean) data.getSerializableExtra("Community");
        setCacheCommunity(community);
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears the bound view fields; they must not be used after this.
    unbinder.unbind();
  }

  @Override public PickCommunityContact.presenter initPresenter() {
    return new PickCommunityPresenter(this, this);
  }

  @Override public Context getContext() {
    return this;
  }

  /**
   * 设置小区的房屋列表
   *
   * @param response
   * @param tag
   */
  @Override public void queryHousingByPersonRegist(QueryHousingResponse response, String tag) {
    dismissLoadingDialog();
    // Only code "200" with a non-empty list replaces the rows. A null response, another code or an
    // empty list keeps the current rows and shows no message.
    if (response != null && "200".equals(response.getCode())) {
      List<CommunityBean> communities = response.getObj();
      if (communities != null && communities.size() > 0) {
        adapter.setNewData(communities);
      }
    }
  }

  @Override public void errorData(String msg, String tag) {
    // An exception from closing the dialog or showing the toast is printed and swallowed.
    try {
      dismissLoadingDialog();
      XToast.show(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 将缓存小区设置为当前小区
   */
  public void setCacheCommunity(CommunityBean communityBean) {

    // With FLAG_CHOOSE the bean goes back to the caller under the key "community" and this screen
    // closes.
    if (flag == FLAG_CHOOSE) {
      Intent intent = new Intent();
      intent.putExtra("community", communityBean);
      setResult(RESULT_OK, intent);

      finish();
    } else {
      // 直接设置小区到本地缓存
      Intent intent = new Intent(PickCommunityMvpActivity.this, HomepageMvpActivity.class);
      // The pick is first broadcast with its housing id. It is then saved as the whole object and
      // as its id and name under "Housing", "housingId" and "housingName". Last, it is sent to the
      // server as the default housing.
      EventBus.getDefault().post(new ChangeCommunityEvent(communityBean.getHousingId()));
      MmkvSpUtil.getMmkvSp().encodeObj("Housing", communityBean);
      MmkvSpUtil.getMmkvSp().encode("housingId", communityBean.getHousingId());
      MmkvSpUtil.getMmkvSp().encode("housingName", communityBean.getHousingName());
      String registerUuid = MMkvHelper.INSTANCE.getRegisterUuid();
      String phoneNum = MMkvHelper.INSTANCE.getLoginAccount();
      // userId is read again from the cache, so the request uses the current bound id rather than
      // the one loaded in initData.
      userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
      presenter.setDefaultHousingYDD(registerUuid, phoneNum, userId, communityBean.getHousingId(),
          DeviceUtil.getDeviceType(), TAG_SET_DEFAULT);
      // The homepage is started without finishing this screen.
      startActivity(intent);
    }
  }

  /**
   * The title bar's back button closes the screen without setting a result.
   */
  @Override public void onLeftClick(View v) {
    finish();
  }

  @Override public void onRightClick(View v) {

  }

  @Override public void onTitleClick(View v) {

  }
}
