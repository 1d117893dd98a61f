/*
 * Runs the home tab: a four-column menu grid and a list of info items for the housing currently
 * stored in MMkvHelper. Each onResume reloads the stored user and housing fields through initData,
 * checks the login id, updates the title and posts a QueryDataEvent. This fragment's own
 * subscriber receives that event and starts the presenter requests through initLoading. The
 * presenter answers through queryCmuAppMenuByPagingYDD, getIndexInfo, errorData or noData, and
 * each of these ends the pull-to-refresh. Menu responses are cached per housing id and always
 * shown with an extra "S_ALL" entry at the end.
 */
package com.melreza.xch.mvpImpl.ui.index;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.menu.MenuQuickAdapter;
import com.melreza.xch.adapter.index.SurfingInfoAdapter;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.event.CallDoorEvent;
import com.melreza.xch.event.homepage.HomepageIndexV2Event;
import com.melreza.xch.event.homepage.QueryDataEvent;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.index.SurfingV2Contact;
import com.melreza.xch.mvpImpl.presenter.index.SurfingV2Presenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.mvpImpl.ui.common.community.PickCommunityMvpActivity;
import com.melreza.xch.mvpImpl.ui.index.infomation.IndexInfoMoreMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.ToAuthHelper;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.helper.MenuClickHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.common.ScanActivity;
import com.melreza.xch.view.homepage.AllFunctionsActivity;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class SurfingV2MvpFragment extends LifecycleBaseFragment<SurfingV2Contact.presenter> implements SurfingV2Contact.view, OnTitleBarListener {
    private static final int MSG_PROGRESS_DISMISS = 2101;
    private static final int MSG_PROGRESS = 3002;
    /**
     * Request code for ScanActivity; its result falls through into the community refresh in
     * onActivityResult.
     */
    private static final int QUEST_SCAN = 3003;

    /**
     * Request code for PickCommunityMvpActivity; its result triggers a reload of the stored state
     * and a new request for the home data.
     */
    public static final int CHANGE_COMMUNITY = 2301;

    private View view;
    private Unbinder unbinder;
    private List<MessageBean> mMessages;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_choose_community)
    TextView tvChooseCommunity;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_menu)
    RecyclerView rcvMenu;
    @BindView(R.id.rcv_community_infomation)
    RecyclerView rcvCommunityInfomation;
    @BindView(R.id.cl_community_infomation)
    ConstraintLayout clCommunityInfomation;

    /**
     * Created lazily in initMenu and kept when the view is recreated, so the last loaded menu
     * survives until new data replaces it.
     */
    MenuQuickAdapter mMenuQucikAdapter;

    /**
     * Kept as a field so initMenu can remove the same instance before adding it, rather than
     * stacking listeners on the RecyclerView.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * This field and the user and housing strings below are snapshots filled by initData from
     * MMkvHelper. They stay stale until the next initData call.
     */
    private CommunityBean mCommunity;
    private String userCenterId;
    private String userId;
    private String username;
    private String loginAccount;
    private String realname;
    private String userPhone;
    private String housingId;
    private String housingName;

    private boolean isMenuInit;
    private boolean isViewInit;
    /**
     * These tags are passed with each presenter request and come back as the tag argument of the
     * view callbacks.
     */
    private static final String TAG_INDEX_MENU = "TAG_INDEX_MENU";
    private static final String TAG_INDEX_INFO = "TAG_INDEX_INFO";

    private SurfingInfoAdapter surfingInfoAdapter;

    /**
     * Glide options with transparent placeholder and error drawables and automatic disk caching,
     * configured by the instance initializer when the fragment is constructed.
     */
    RequestOptions requestOptions = new RequestOptions();
    {
        requestOptions.placeholder(new ColorDrawable(Color.TRANSPARENT))
                .error(new ColorDrawable(Color.TRANSPARENT))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * True while the fragment is resumed. It is also set from the page number carried by
     * HomepageIndexV2Event.
     */
    private boolean isFront = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("TAG_HOME onCreate");
    }

    @Override
    public SurfingV2Contact.presenter initPresenter() {
        return new SurfingV2Presenter(this, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.d("TAG_HOME onCreateView");
        view = inflater.inflate(R.layout.fragment_index_2_surfing, null);
        // Binding must happen before initView and initMenu, because both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        tbTitlebar.setOnTitleBarListener(this);
        // onCreateView can run again while the fragment is still registered, and EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化页面
        initView();
        // 初始化
        initMenu();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("TAG_HOME onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("TAG_HOME onResume");
        isFront = true;
        // Reload stored user and housing state before the check below and the title read it.
        refreshCommunity();
        // With no stored user center id, a dialog is shown whose two buttons both open
        // LoginRegistMvpActivity and finish the host activity.
        if (StringUtils.isEmpty(userCenterId)){
            new AlertDialog(getContext()).builder().setTitle("注意")
                    .setMsg("本次更新升级需要重新登录!")
                    .setPositiveButton("去登录", v -> {
                        startActivity(new Intent(getActivity(), LoginRegistMvpActivity.class));
                        getActivity().finish();
                    })
                    .setNegativeButton("确定", v -> {
                        startActivity(new Intent(getActivity(), LoginRegistMvpActivity.class));
                        getActivity().finish();
                    })
                    .show();
        }
        // Runs after refreshCommunity, so the title reflects the housing name just read from
        // storage.
        changeTitle();


//初始化配置数据
        EventBus.getDefault().post(new QueryDataEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set to false here; onResume sets it back to true.
        isFront = false;
        KLog.d("TAG_HOME onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        KLog.d("TAG_HOME onDestroy");
        super.onDestroy();
        // Clears the bound views and click listeners; the unregister call stops EventBus delivery
        // to this fragment.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads every user and housing field from the MMkvHelper singleton; the callers rely on these
     * fields being current.
     */
    private void initData() {
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userPhone = MMkvHelper.INSTANCE.getBoundTelephone();
        loginAccount = MMkvHelper.INSTANCE.getLoginAccount();
        mCommunity = MMkvHelper.INSTANCE.getCommunity();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        housingName = MMkvHelper.INSTANCE.getHousingName();
    }

    private void refreshCommunity() {
        initData();
    }

    private void changeTitle() {

        // Falls back to "附近" when either the community object is missing or the housing name is
        // empty.
        if (mCommunity == null || StringUtils.isEmpty(housingName)) {
            tvChooseCommunity.setText("附近");
        } else {
            tvChooseCommunity.setText(housingName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("TAG_HOME onActivityResult");
        // QUEST_SCAN has no break, so after a scan the CHANGE_COMMUNITY refresh also runs.
        switch (requestCode) {
            case QUEST_SCAN:
                // With no result Intent there is nothing to read, so this returns before the
                // refresh below.
                if (data == null) {
                    XToast.show("没有扫描到信息");
                    return;
                }
                String scanResult = data.getStringExtra("scan_result");
                // Only URL results open in WebviewActivity. Any other text is ignored, but the
                // refresh still runs.
                if (StringUtils.isUrl(scanResult)) {
                    Intent url = new Intent(getContext(), WebviewActivity.class);
                    url.putExtra("url", scanResult);
                    url.putExtra("name", "扫描结果");
                    startActivity(url);
                }
                // 扫描后同样刷新
            case CHANGE_COMMUNITY:
                // 刷新社区数据
                KLog.d("TAG_HOME refreshMenu();");
                refreshCommunity();
                // 刷新首页
                refreshData();
                break;
            default:
                break;
        }
    }

    private void initMenu() {
        KLog.d("TAG_HOME initMenu");
        isMenuInit = true;
        // The adapter and listener are created only once; later calls just reattach them to the
        // current RecyclerView.
        if (mMenuQucikAdapter == null) {
            mMenuQucikAdapter = new MenuQuickAdapter(getContext(), new ArrayList<>());
        }
        if (onItemClickListener == null) {
            onItemClickListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's data, which holds MenuBean items,
                    // including the appended "S_ALL" entry.
                    IndexMenuResponse.MenusBean.MenuBean menuBean = (IndexMenuResponse.MenusBean.MenuBean) mMenuQucikAdapter.getData().get(position);
                    String menuCode = menuBean.getMenuCode();
                    KLog.d("menuCode", menuCode);
                    // "LYKM" and "S_ALL" are handled here and return early. An empty userId sends
                    // the user to ToAuthHelper. Every other code goes to MenuClickHelper through
                    // dealMenuClick.
                    switch (menuCode) {
                        case "LYKM":
                            // 拦截未登录操作
                            if (StringUtils.isEmpty(userId)) {
                                ToAuthHelper.getInstance().toAuth(getActivity());
                            }
                            return;
                        case "S_ALL":    // 全部
                            if (StringUtils.isEmpty(userId)) {
                                ToAuthHelper.getInstance().toAuth(getActivity());
                                return;
                            }
                            toAll();
                            return;
                    }
                    dealMenuClick(menuBean);
                }
            };

        }
        // Removing before adding keeps exactly one registration when initMenu runs again after the
        // view is recreated.
        rcvMenu.removeOnItemTouchListener(onItemClickListener);
        rcvMenu.addOnItemTouchListener(onItemClickListener);
        rcvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvMenu.setAdapter(mMenuQucikAdapter);
    }

    private void initIndexMenu() {
        KLog.d("TAG_HOME initIndexMenu");
        // Without a stored community there is no housing id to key the cache or the request.
        if (mCommunity == null) {
            return;
        }
        // The cache key is "frontmenu" plus the housing id. queryCmuAppMenuByPagingYDD writes the
        // same key, so each housing keeps its own menu.
        IndexMenuResponse indexMenuResponse = MmkvSpUtil.getMmkvSp().decodeObj("frontmenu" + mCommunity.getHousingId(), IndexMenuResponse.class);
        // 有缓存的菜单数据时优先显示
        if (indexMenuResponse != null && indexMenuResponse.getMenusBean() != null && indexMenuResponse.getMenusBean().getList() != null && indexMenuResponse.getMenusBean().getList().size() > 0) {
            List<IndexMenuResponse.MenusBean.MenuBean> list = indexMenuResponse.getMenusBean().getList();
            KLog.d("mMenuQucikAdapter size() >> " + list.size());
            // 添加全部

            list.add(new IndexMenuResponse.MenusBean.MenuBean("S_ALL", "全部"));
            mMenuQucikAdapter.setNewData(list);
        }
        // The request is sent even when the cache was used. Its response overwrites both the cache
        // and the grid.
        presenter.queryCmuAppMenuByPagingYDD("1", "7", mCommunity.getHousingId(), TAG_INDEX_MENU);
    }

    private void toAll() {
        startActivity(new Intent(getActivity(), AllFunctionsActivity.class));
    }

    private void dealMenuClick(IndexMenuResponse.MenusBean.MenuBean data) {
        MenuClickHelper.getInstance().performClick(getActivity(), data);
    }

    @OnClick({R.id.tv_choose_community, R.id.tv_more_info})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_community:
                Intent intent = new Intent(getContext(), PickCommunityMvpActivity.class);
                // 选中社区
                if (mCommunity != null) {
                    intent.putExtra("HousingName", mCommunity.getHousingName());
                    intent.putExtra("HousingId", mCommunity.getHousingId());
                    intent.putExtra("Community", mCommunity);
                    intent.putExtra("flag", 1003);
                }
                startActivityForResult(intent, CHANGE_COMMUNITY);
                break;
            case R.id.tv_more_info:
                toMoreInfo();
                break;
            default:
                XToast.show("功能正在建设中，敬请期待");
        }
    }

    private void toMoreInfo() {
        startActivity(new Intent(getContext(), IndexInfoMoreMvpActivity.class));
    }

    private void serviceOpenDoor() {
        RxBus.get().post("SHORTCUT_OPD", new CallDoorEvent("门禁开锁"));
        KLog.d("serviceOpenDoor", "门禁开锁");
    }

    private void initView() {
        KLog.d("TAG_HOME initView");
        isViewInit = true;
        // Without a context the adapters and the refresh handler cannot be set up, so nothing else
        // is initialised.
        if (getContext() == null) {
            return;
        }
        // Stops horizontal swipes from being read as a pull-down.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // refreshData either sends requests, whose callbacks end the refresh, or ends the
                // refresh itself.
                refreshData();
            }

        });
        // 初始化适配器
        initAapter();
    }

    private void initAapter() {
        // Starts empty; getIndexInfo replaces the data.
        surfingInfoAdapter = new SurfingInfoAdapter(new ArrayList());
        rcvCommunityInfomation.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCommunityInfomation.addItemDecoration(new AdvanceDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rcvCommunityInfomation.setAdapter(surfingInfoAdapter);
        rcvCommunityInfomation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppIndexInfosResponse.AppIndexInfoBean appIndexInfoBean = (AppIndexInfosResponse.AppIndexInfoBean) surfingInfoAdapter.getItem(position);
                toInfomation(appIndexInfoBean);
            }
        });
    }

    /**
     * Reloads the stored fields, then requests both the menu and the info list for the stored
     * housingId. No request is sent when housingId is empty.
     */
    private void queryData() {
        KLog.d("TAG_HOME queryData");
        initData();
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(housingId)) {
        }
        if (!StringUtils.isEmpty(housingId)) {
            presenter.queryCmuAppMenuByPagingYDD("1", "7", housingId, TAG_INDEX_MENU);
            presenter.getIndexInfo("Y", housingId, "", "1", "5", TAG_INDEX_INFO);
        }
    }

    /**
     * Same requests as queryData, but with no housingId it completes the pull-to-refresh at once.
     * Otherwise no callback would ever stop the header.
     */
    private void refreshData() {
        KLog.d("TAG_HOME refreshData");
        initData();
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(housingId)) {
        }
        if (!StringUtils.isEmpty(housingId)) {
            presenter.queryCmuAppMenuByPagingYDD("1", "7", housingId, TAG_INDEX_MENU);
            presenter.getIndexInfo("Y", housingId, "", "1", "5", TAG_INDEX_INFO);
        } else {
            ptrFrame.refreshComplete();
        }
    }

    private void toScan() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        // The result returns to onActivityResult under QUEST_SCAN.
        startActivityForResult(intent, QUEST_SCAN);
    }

    private void toInfomation(AppIndexInfosResponse.AppIndexInfoBean appIndexInfoBean) {
        // Content type 0 opens toUrl only when both the URL and the name are non-empty. Type 1
        // builds a detail page URL. Any other type does nothing.
        if (appIndexInfoBean.getJpContentType() == 0) {
            if (!TextUtils.isEmpty(appIndexInfoBean.getToUrl()) && !TextUtils.isEmpty(appIndexInfoBean.getJpsName())) {
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("url", appIndexInfoBean.getToUrl());
                intent.putExtra("name", appIndexInfoBean.getJpsName());
                startActivity(intent);
            }
        } else if (appIndexInfoBean.getJpContentType() == 1) {
            toIndexInfoContent(appIndexInfoBean);
        }
    }

    private void toIndexInfoContent(AppIndexInfosResponse.AppIndexInfoBean appIndexInfoBean) {
        // The item id, device type, system version and login type are appended by
        // StringUtils.appendGetUrl as query parameters on the fixed detail page address.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("jpsId", appIndexInfoBean.getJpsId());
        params.put("type", DeviceUtil.getDeviceType());
        params.put("version", DeviceUtil.getSystemVersion());
        params.put("czly", DeviceUtil.getLoginType());
        String url = StringUtils.appendGetUrl("http://portal.example:7780/pages/ZXXQ/index", params);
        KLog.d("url", url);

        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", "资讯详情");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryDataEvent(QueryDataEvent event) {
        KLog.d("TAG_HOME QueryDataEvent");
        KLog.d("TAG_HOME refreshMenu();");
        initLoading();
    }

    private void initLoading() {
        // queryData refreshes mCommunity from storage first, so initIndexMenu reads the current
        // community's cache.
        queryData();
        initIndexMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageV2Event(HomepageIndexV2Event event) {
        if (getContext() == null) {
            return;
        }
        // Page 1 marks this tab as in front; any other page marks it as not in front.
        if (event.getPage() == 1) {
            isFront = true;
        } else {
            isFront = false;
        }
    }

    @Override
    public void queryCmuAppMenuByPagingYDD(IndexMenuResponse cmuFaInfoResponse, String tag) {
        // 关闭下拉刷新
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        // The cache and grid change only when the response carries a menu list; otherwise the
        // current grid stays.
        if (cmuFaInfoResponse.getMenusBean() != null && cmuFaInfoResponse.getMenusBean().getList() != null) {
            MmkvSpUtil.getMmkvSp().removeKey("frontmenu" + mCommunity.getHousingId());
            MmkvSpUtil.getMmkvSp().encodeObj("frontmenu" + mCommunity.getHousingId(), cmuFaInfoResponse);
            List<IndexMenuResponse.MenusBean.MenuBean> list = cmuFaInfoResponse.getMenusBean().getList();
            KLog.d("MenuQucikAdapter size() >> " + list.size());
            // 添加全部
            list.add(new IndexMenuResponse.MenusBean.MenuBean("S_ALL", "全部"));
            mMenuQucikAdapter.setNewData(list);
        }
    }

    @Override
    public void getIndexInfo(AppIndexInfosResponse appIndexInfosResponse, String tag) {
        // 关闭下拉刷新
        dismissLoadingDialog();
        ptrFrame.refreshComplete();

        // Only the code "200" fills the list; any other code empties it instead of leaving old
        // items.
        if ("200".equals(appIndexInfosResponse.getCode())) {
            List<AppIndexInfosResponse.AppIndexInfoBean> appIndexInfoBeans = appIndexInfosResponse.getObj();
            surfingInfoAdapter.setNewData(appIndexInfoBeans);
        } else {
            surfingInfoAdapter.setNewData(new ArrayList());
        }
    }

    @Override
    public void errorData(String error, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
        XToast.show(error);
    }

    @Override
    public void noData(String msg, String tag) {
        dismissLoadingDialog();
        ptrFrame.refreshComplete();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        // The title bar's right button opens the scanner.
        toScan();
    }
}
