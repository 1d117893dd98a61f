/*
 * Shows one page of items, handed in through the fragment arguments, as a two-column grid, and
 * opens a web view when an item that has both a link and a name is tapped. newInstance packs the
 * page number and the item list into a Bundle, and onCreate reads them back. onCreateView binds
 * the views, builds the adapter over that same list and shows or hides the empty-state view. Tap
 * positions index the stored list directly.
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

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.highquality.QualityAdapter;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.mvpImpl.ui.common.WebviewActivity;
import com.melreza.xch.utils.view.SpacesItemDecoration;

import java.util.ArrayList;

public class AppQualityPagerFragment extends Fragment implements QualityAdapter.OnItemClickListener {

    @BindView(R.id.rcv_quality)
    RecyclerView rcvQuality;
    public static final String ARG_PAGE = "ARG_PAGE";
    @BindView(R.id.ll_no_content)
    View llNoContent;
    private int mPage;
    private ArrayList<AppIndexInfosResponse.AppIndexInfoBean> appIndexInfoBeans;

    /**
     * The values go into the arguments Bundle so that a fragment the system recreates gets them
     * back through getArguments; the key "AppQualityResponse" must match the one read in onCreate.
     */
    public static AppQualityPagerFragment newInstance(int page, ArrayList<AppIndexInfosResponse.AppIndexInfoBean> appIndexInfoBeans) {

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("AppQualityResponse", appIndexInfoBeans);
        AppQualityPagerFragment fragment = new AppQualityPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built through newInstance: with the plain constructor
        // the arguments are null and this line throws.
        mPage = getArguments().getInt(ARG_PAGE);
        appIndexInfoBeans = (ArrayList<AppIndexInfosResponse.AppIndexInfoBean>) getArguments().getSerializable("AppQualityResponse");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_quality_pagerfragment, container, false);
        ButterKnife.bind(this, view);
        // Two columns, so each row holds two items of the page.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rcvQuality.setLayoutManager(manager);
        QualityAdapter qualityAdapter = new QualityAdapter(getContext(), appIndexInfoBeans);
        qualityAdapter.setOnItemClickListener(this);
        // Keeps the grid out of nested scrolling with any enclosing scrolling parent.
        rcvQuality.setNestedScrollingEnabled(false);
        int mDivider = (int) getContext().getResources().getDimension(R.dimen.sy_jp_item_space);
        rcvQuality.addItemDecoration(new SpacesItemDecoration(mDivider));
        rcvQuality.setAdapter(qualityAdapter);
        // The empty view is decided once, here, from the adapter's count; nothing later in this
        // class re-evaluates it.
        if (qualityAdapter.getItemCount() == 0) {
            llNoContent.setVisibility(View.VISIBLE);
        } else {
            llNoContent.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onJpItemClick(View view, int position) {
        // Items with an empty URL or an empty name are ignored. The position is used directly as
        // an index into appIndexInfoBeans, so the adapter has to show that list in the same order.
        if (TextUtils.isEmpty(appIndexInfoBeans.get(position).getToUrl()) || TextUtils.isEmpty(appIndexInfoBeans.get(position).getJpsName())) {
            return;
        }
        // 点击跳转
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        // The link and title travel to the web view under the extra keys "url" and "name".
        intent.putExtra("url", appIndexInfoBeans.get(position).getToUrl());
        intent.putExtra("name", appIndexInfoBeans.get(position).getJpsName());
        startActivity(intent);
    }
}
