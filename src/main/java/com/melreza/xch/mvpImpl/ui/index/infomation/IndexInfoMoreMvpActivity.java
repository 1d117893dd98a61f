/*
 * Lists information items in pages with pull-to-refresh and load-more, and opens a tapped item in
 * a web view. A refresh resets curPage to 1 and requests one page. The reply in
 * queryCmuAppJpshowYDD replaces the list on page 1 or appends to it otherwise, then either
 * advances curPage or marks the end. curPage is shared by the pull handler, the adapter's
 * load-more callback and the reply handler.
 */
package com.melreza.xch.mvpImpl.ui.index.infomation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.index.IndexInfoAdapter;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.index.infomation.IndexInfoMoreContact;
import com.melreza.xch.mvpImpl.presenter.index.infomation.IndexInfoMorePresenter;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.notice.CustomLoadMoreView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class IndexInfoMoreMvpActivity extends LifecycleBaseActivity<IndexInfoMoreContact.presenter>
        implements IndexInfoMoreContact.view, OnTitleBarListener {

    private static final String TAG_GET_INDEX_INFORMATION = "TAG_GET_INDEX_INFORMATION";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_infos)
    RecyclerView rcvInfos;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private Unbinder unbinder;

    private String userId;
    private String userCenterId;
    private String housingId;

    /**
     * Next page to request, starting at 1; it advances only after a full page arrives, so a short
     * or failed page is never skipped.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request; a reply shorter than this is taken as the last page.
     */
    private int itemsPerPage = 20;

    IndexInfoAdapter infoAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_info_more);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        refreshData();
        initView();
        // The first load shows a loading dialog, while later pulls rely on the pull header.
        refresh(true);

    }

    @Override
    public IndexInfoMoreContact.presenter initPresenter() {
        return new IndexInfoMorePresenter(this, this);
    }

    private void refreshData(){
        userId= MMkvHelper.INSTANCE.getBoundUserIdUuid();
        userCenterId=MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId=MMkvHelper.INSTANCE.getHousingId();
    }

    protected void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is refused while the adapter is loading more, so a refresh cannot reset
                // curPage under a load-more still in flight; otherwise the default check allows it
                // only when the list is at its top.
                return !infoAdapter.isLoading() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(false);
            }
        });

        infoAdapter = new IndexInfoAdapter(new ArrayList<>());
        // With the preload number equal to the page size, the next page is requested while up to
        // 20 items are still below the one being bound.
        infoAdapter.setPreLoadNumber(itemsPerPage);
        infoAdapter.setOnLoadMoreListener(()->getIndexInfoMore(false),rcvInfos);
        infoAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter shows this view when its data is empty, for example after a reply with a
        // code other than 200 or 300 clears the list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContentNotice= emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContentNotice.setText("暂时没有资讯");
        infoAdapter.setEmptyView(emptyView);

        rcvInfos.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvInfos.addItemDecoration(new AdvanceDecoration(getContext(),1));
        rcvInfos.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppIndexInfosResponse.AppIndexInfoBean bean= infoAdapter.getItem(position);
                toInfomation(bean);
            }
        });

        rcvInfos.setAdapter(infoAdapter);
    }

    private void toInfomation(AppIndexInfosResponse.AppIndexInfoBean bean){
        // Type 0 opens the item's own URL, and only when both the URL and the name are non-empty;
        // type 1 opens the detail page built below; any other type does nothing.
        if(bean.getJpContentType()==0){
            if(!TextUtils.isEmpty(bean.getToUrl())&&!TextUtils.isEmpty(bean.getJpsName())){
                Intent intent=new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("url",bean.getToUrl());
                intent.putExtra("name",bean.getJpsName());
                startActivity(intent);
            }
        }else if(bean.getJpContentType()==1){
            toIndexInfoContent(bean);
        }
    }

    private void toIndexInfoContent(AppIndexInfosResponse.AppIndexInfoBean bean){
        // The item id plus the device type, system version and login type from DeviceUtil are
        // appended to a fixed detail-page address, which is opened in the web view.
        Map<String, Object> param = new HashMap<>();

        param.put("jpsId", bean.getJpsId());

        param.put("type", DeviceUtil.getDeviceType());
        param.put("version", DeviceUtil.getSystemVersion());
        param.put("czly", DeviceUtil.getLoginType());

        String url = StringUtils.appendGetUrl("http://info.example:7780/pages/ZXXQ/index", param);

        KLog.d("url",url);

        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name","资讯详情");
        startActivity(intent);

    }

    private void refresh(boolean showDialog){
        // Resetting to 1 makes the reply handler replace the list instead of appending to it.
        curPage=1;
        getIndexInfoMore(showDialog);
    }

    private void getIndexInfoMore(boolean showDialog){
        if(showDialog){
            showLoadingDialog("加载中");

        }
        // Page number and page size are sent as strings; housingId comes from the cache read in
        // refreshData.
        presenter.getIndexInfomations("Y",housingId,"",String.valueOf(curPage),String.valueOf(itemsPerPage),TAG_GET_INDEX_INFORMATION);
    }

    @Override
    public void queryCmuAppJpshowYDD(AppIndexInfosResponse response, String tag) {
        // The dialog and the pull header are both closed whether or not either was shown; an
        // exception here is printed, and the list update below still runs.
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if("200".equals(response.getCode())){
            List<AppIndexInfosResponse.AppIndexInfoBean> infoBeans= response.getObj();
            // A null list ends load-more without touching the data, so after a refresh the old
            // items stay in place.
            if(infoBeans==null){
                infoAdapter.loadMoreEnd();
                return;
            }
            if(curPage==1){
                infoAdapter.setNewData(infoBeans);
            }else {
                infoAdapter.addData(infoBeans);
            }

            KLog.d("infoBeans >> page:" + curPage + "  size:" + infoBeans.size()+"/");

            // Example with 20 per page: page 1 returns 20 items, so curPage becomes 2 and
            // load-more stays open; page 2 returns 7, which are appended, load-more ends and
            // curPage stays 2.
            if (infoBeans.size() < itemsPerPage) {
                infoAdapter.loadMoreEnd();
            } else {
                curPage++;
                infoAdapter.loadMoreComplete();
            }
        }else if("300".equals(response.getCode())){
            infoAdapter.loadMoreEnd();
        }else {
            // Any other code empties the list, which brings up the empty view.
            infoAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void errorData(String message, String tag) {
        try {
            dismissLoadingDialog();
            ptrFrame.refreshComplete();
            // A failed request also ends load-more on the current list.
            infoAdapter.loadMoreEnd();
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }


}
