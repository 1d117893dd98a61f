/*
 * Shows one category's items as a two-column grid inside one tab. Each time it resumes, it reads
 * the current housing id from the cache and asks the presenter for that category's items.
 * queryCmuAppJpshowYDD then refreshes the grid and the empty-state view. Tapping an item that has
 * both a link and a name opens it in a web view. The views, presenter and adapter are created with
 * each view in onCreateView, and the bindings are released in onDestroyView.
 */
package com.melreza.xch.view.homepage.quality;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.highquality.QualityAdapter;
import com.melreza.xch.adapter.homepage.highquality.QualityItemAdapter;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.presenter.homepage.actv.MoreQualityFragmentPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.actv.view.MoreQualityFragmentView;

import java.util.ArrayList;

public class MoreQualityFragment extends Fragment implements MoreQualityFragmentView, QualityAdapter.OnItemClickListener {

    @BindView(R.id.rcv_quality_grid)
    RecyclerView rcvQualityGrid;
    @BindView(R.id.ll_no_content)
    View llNoContent;
    private Unbinder unbinder;
    private MoreQualityFragmentPresenter presenter;
    private ArrayList<AppIndexInfosResponse.AppIndexInfoBean> qualityBeans;
    private GridLayoutManager gridLayoutManager;
    private QualityItemAdapter itemAdapter;
    /**
     * Category code read from the arguments in onCreate and sent with every request.
     */
    public String valueCode;
    public static final String ARG_PAGE = "ARG_PAGE";
    private String housingId;

    /**
     * Only valueCode is written to the arguments; the page argument is not kept.
     */
    public static MoreQualityFragment newInstance(int page, String valueCode) {
        Bundle args = new Bundle();
        args.putString("valueCode", valueCode);
        MoreQualityFragment fragment = new MoreQualityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        valueCode = getArguments().getString("valueCode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_quality, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new MoreQualityFragmentPresenter(this);
        // The response handler updates this same list in place and then notifies the adapter built
        // over it.
        qualityBeans = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        itemAdapter = new QualityItemAdapter(getContext(), qualityBeans);
        itemAdapter.setOnItemClickListener(this);
        rcvQualityGrid.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that changes to its content do not change its own size.
        rcvQualityGrid.setHasFixedSize(true);
        rcvQualityGrid.setAdapter(itemAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the housing id and the request are refreshed on every resume, including when
        // returning from the web view, so a changed housing id takes effect when the tab comes
        // back.
        housingId = MMkvHelper.INSTANCE.getHousingId();
        presenter.queryCmuAppJpshowYDD("Y", housingId, valueCode);
    }

    @Override
    public void queryCmuAppJpshowYDD(AppIndexInfosResponse appIndexInfosResponse) {
        // After onDestroyView, getView() is null and the bound views are released, so a late
        // result is dropped.
        if (getContext() == null || getView() == null) {
            return;
        }

        // Only a "200" code with a non-empty list replaces the items. On any other result the
        // previous items stay: for example, a "200" response with an empty list after earlier data
        // still shows the old grid.
        if ("200".equals(appIndexInfosResponse.getCode()) && appIndexInfosResponse.getObj() != null && appIndexInfosResponse.getObj().size() > 0) {
            qualityBeans.clear();
            qualityBeans.addAll(appIndexInfosResponse.getObj());
            itemAdapter.notifyDataSetChanged();
        }

        // The empty view shows only while no items have ever been loaded into this view's list.
        if (itemAdapter.getItemCount() == 0) {
            llNoContent.setVisibility(View.VISIBLE);
        } else {
            llNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void error() {
        // Skips the toast once the fragment is detached or its manager is destroyed.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String message) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onJpItemClick(View view, int position) {
        // Items with an empty URL or an empty name are ignored. The position indexes qualityBeans
        // directly, in the adapter's order.
        if (TextUtils.isEmpty(qualityBeans.get(position).getToUrl()) || TextUtils.isEmpty(qualityBeans.get(position).getJpsName())) {
            return;
        }
        // 点击跳转
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.putExtra("url", qualityBeans.get(position).getToUrl());
        intent.putExtra("name", qualityBeans.get(position).getJpsName());
        startActivity(intent);
    }
}
