/*
 * Shows the people enrolled in one event. The screen reads two serialized event objects from its
 * launching intent and fills a header with the event image, title, the two time ranges and the
 * enrollment count. It then asks the presenter for the member list, using the bound user id read
 * from MMkvHelper. The presenter answers through the HotJoinedMembersView callbacks, which fill
 * the RecyclerView adapter or show a toast; each callback first checks that the screen is still
 * usable. The title bar's left button closes the screen.
 */
package com.melreza.xch.view.homepage.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.activities.HotEventMembersAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventMembersResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.presenter.homepage.hotactivities.HotJoinedMemebersPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.activities.view.HotJoinedMembersView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HotEnrolledMembersActivity
        extends BaseActivity
        implements HotJoinedMembersView, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.iv_shortcut)
    ImageView ivShortcut;
    @BindView(R.id.tv_hot_event_title)
    TextView tvHotEventTitle;
    @BindView(R.id.tv_hot_event_member_count)
    TextView tvHotEventMemberCount;
    @BindView(R.id.tv_hot_event_time)
    TextView tvHotEventTime;
    @BindView(R.id.tv_hot_event_enrolled_time)
    TextView tvHotEventEnrolledTime;
    @BindView(R.id.rcv_members)
    RecyclerView rcvMembers;

    private Unbinder unbinder;
    /**
     * Supplies the image and the id for the member request; read from the "hot" extra.
     */
    private HotEventsResponse.EventBean hot;
    /**
     * Supplies the title, dates and counts shown in the header; read from the "event" extra.
     */
    private HotEventInfoResponse.HotEventInfo event;
    private HotEventMembersAdapter adapter;
    private String housingId;
    private String userId;

    HotJoinedMemebersPresenter presenter;

    /**
     * Glide shows white while loading, the default icon if loading fails, and white again when the
     * path handed to load is null (fallback).
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(new ColorDrawable(Color.WHITE))
            .error(R.mipmap.ic_default)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fallback(new ColorDrawable(Color.WHITE));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotevent_enrolled_members);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding has to follow setContentView so the ids resolve, and precede any use of
        // tbTitlebar or the other bound views.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new HotJoinedMemebersPresenter(this);
        Intent intent = getIntent();
        // Both extras must be present: initView and getMembers dereference hot and event without
        // null checks, so a missing extra crashes onCreate.
        hot = (HotEventsResponse.EventBean) intent.getSerializableExtra("hot");
        event = (HotEventInfoResponse.HotEventInfo)
                intent.getSerializableExtra("event");
        // initData must run before getMembers because it sets userId, which the request sends.
        initData();
        initView();
        getMembers();
    }

    /**
     * The result arrives asynchronously in searchAppActivityPersonInfo, or in error or
     * errorResult.
     */
    private void getMembers() {
        presenter.getActivityMembers(userId, hot.getActId());
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        // Event dates are passed to Date as epoch milliseconds and shown as month-day hour:minute,
        // so the year is dropped.
        String imagePath = ImagePathHelper.INSTANCE.dealPath(hot.getActImg());
        Glide.with(this).load(imagePath).apply(requestOptions).into(ivShortcut);
        tvHotEventTitle.setText(event.getActTitle());
        String stringFormat = "活动时间:{0} - {1}";
        String format = MessageFormat.format(stringFormat,
                TimeUtil.dateToString(new Date(event.getActStartDate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(event.getActFinishDate()), "MM-dd HH:mm"));
        tvHotEventTime.setText(format);
        String str = "报名时间:{0} - {1}";
        String msg = MessageFormat.format(str,
                TimeUtil.dateToString(new Date(event.getActBegindate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(event.getActEnddate()), "MM-dd HH:mm"));
        tvHotEventEnrolledTime.setText(msg);
        String memberString = "活动人数:{0}/{1}";
        // Fills placeholders {0} and {1} of the pattern. If the counts are numbers, MessageFormat
        // uses the locale's number format, so 1200 may show as 1,200.
        String memberCount = MessageFormat.format(memberString,
                event.getEnrollNumber(), event.getEnrollCount());
        tvHotEventMemberCount.setText(memberCount);
        // Starts with an empty list; members are filled in later by setNewData once the presenter
        // replies.
        adapter = new HotEventMembersAdapter(new ArrayList<>());
        // Inflated without a parent, because the adapter hosts it as its empty view.
        View emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_no_content, null, false);
        TextView tvNotice = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNotice.setText("暂时没有报名人员");
        adapter.setEmptyView(emptyView);
        rcvMembers.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvMembers.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Releases the bound view references through the binding; unbinding a second time would
        // throw.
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

    /**
     * The callback is ignored if the screen no longer has a context or a fragment manager, so a
     * late reply does not touch a finished activity.
     */
    @Override
    public void searchAppActivityPersonInfo(HotEventMembersResponse response) {
        if (getContext() == null) {
            return;
        }
        if (getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (response == null) {
            return;
        }
        // The response code is compared as a string; any code other than "200" is dropped without
        // a message.
        if (!"200".equals(response.getCode())) {
            return;
        }
        KLog.d("获取热门活动:" + response.getMsg());
        HotEventMembersResponse.JoinedBean joinedBean =
                response.getJoinedBean();
        // A successful response with no joined block is reported by a toast, and the list is left
        // as it is.
        if (joinedBean == null) {
            XToast.show("没有获取到参与人员");
            return;
        }
        List<HotEventMembersResponse.MemberBean> members =
                joinedBean.getMembers();
        // Replaces whatever the adapter held with this list.
        adapter.setNewData(members);
    }

    @Override
    public void error() {
        // The same liveness guard as the success path, but checked on the support fragment
        // manager; any exception thrown while showing the toast is printed and swallowed.
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        // Shows the presenter's message as it is, under the same guard as error.
        if (getContext() == null || getSupportFragmentManager() == null ||
                getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
