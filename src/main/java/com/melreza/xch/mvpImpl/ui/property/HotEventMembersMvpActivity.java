/*
 * Shows the members enrolled in one hot event. The header is filled from two event objects passed
 * in the launching intent, and the member list is fetched through the presenter. onCreate binds
 * the views, reads the extras and the cached user ids, draws the header and an empty list, then
 * asks the presenter for members. The presenter answers through getHotEventMembers or errorData,
 * and both close the loading dialog that getMembers opened.
 */
package com.melreza.xch.mvpImpl.ui.property;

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
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.activities.HotEventMembersAdapter;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventMembersResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventMembersContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.HotEventMembersPresenter;
import com.melreza.xch.utils.ImagePathHelper;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HotEventMembersMvpActivity extends LifecycleBaseActivity<HotEventMembersContact.presenter>
        implements HotEventMembersContact.view, OnTitleBarListener {
    /**
     * Passed with each member request and handed back in the callbacks; the callbacks here do not
     * check it.
     */
    private static final String TAG_GET_EVENT_MEMBERS = "TAG_GET_EVENT_MEMBERS";

    private Unbinder unbinder;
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

    /**
     * Both are read from MMkvHelper in refreshData; userId goes into the member request.
     */
    private String userId, housingId;
    /**
     * Set from the "hot" intent extra; it supplies the image path and the activity id that
     * getMembers sends.
     */
    private HotEventsResponse.EventBean hot;
    /**
     * Set from the "event" intent extra; it supplies the title, both time ranges and the member
     * counts.
     */
    private HotEventInfoResponse.HotEventInfo event;
    private HotEventMembersAdapter adapter;

    /**
     * A white drawable shows while the image loads and when the URL is null (fallback); ic_default
     * shows when loading fails.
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
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; tbTitlebar stays null until then.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);


        Intent intent = getIntent();
        // initView and getMembers both read hot and event, so these extras are required before
        // either runs.
        hot = (HotEventsResponse.EventBean) intent.getSerializableExtra("hot");
        event = (HotEventInfoResponse.HotEventInfo) intent.getSerializableExtra("event");


        // userId has to be loaded here, before getMembers sends it.
        refreshData();
        initView();

        // Passing true opens the loading dialog, which getHotEventMembers or errorData closes.
        getMembers(true);
    }

    /**
     * Sends hot's activity id with the cached userId. The result does not come back as a return
     * value; it arrives through the view callbacks further down.
     */
    private void getMembers(boolean isShowDialog) {
        if(isShowDialog){
            showLoadingDialog("加载中");
        }
        String id = hot.getActId();
        presenter.getHotEventMembers(userId, id, TAG_GET_EVENT_MEMBERS);
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }


    private void initView() {

        String url = ImagePathHelper.INSTANCE.dealPath(hot.getActImg());
        Glide.with(this).load(url).apply(requestOptions).into(ivShortcut);
        tvHotEventTitle.setText(event.getActTitle());
        // The event times are long values wrapped in Date and shown as MM-dd HH:mm, so the year is
        // never shown.
        tvHotEventTime.setText(MessageFormat.format("活动时间:{0} - {1}",
                TimeUtil.dateToString(new Date(event.getActStartDate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(event.getActFinishDate()), "MM-dd HH:mm")));
        tvHotEventEnrolledTime.setText(MessageFormat.format("报名时间:{0} - {1}",
                TimeUtil.dateToString(new Date(event.getActBegindate()), "MM-dd HH:mm"),
                TimeUtil.dateToString(new Date(event.getActEnddate()), "MM-dd HH:mm")));
        // Shows enrolled over capacity, so 12 and 30 give 12/30. If the counts are numbers,
        // MessageFormat groups them by locale, so 1200 would show as 1,200.
        tvHotEventMemberCount.setText(MessageFormat.format("活动人数:{0}/{1}", event.getEnrollNumber(), event.getEnrollCount()));


        // This view is inflated with no parent and becomes the adapter's empty view. The adapter
        // starts with an empty list, which is filled later by setNewData.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView noContentText = inflate.findViewById(R.id.tv_no_content_notice);
        noContentText.setText("没有报名人员");
        adapter = new HotEventMembersAdapter(new ArrayList<>());
        adapter.setEmptyView(inflate);
        rcvMembers.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvMembers.setAdapter(adapter);
    }



    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down; a second unbind would
        // throw.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public HotEventMembersContact.presenter initPresenter() {
        return new HotEventMembersPresenter(this, this) {
        };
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

    @Override
    public void errorData(String msg, String tag) {
        // Exceptions from closing the dialog or showing the toast are printed, not rethrown, so
        // they do not escape this callback.
        try {
            dismissLoadingDialog();
            XToast.show(msg);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void getHotEventMembers(HotEventMembersResponse data, String tag) {
        dismissLoadingDialog();
        // Any other code only closes the dialog; the list stays as it was and no message is shown.
        if ("200".equals(data.getCode())) {
            HotEventMembersResponse.JoinedBean joinedBean = data.getJoinedBean();
            if(joinedBean != null){
                List<HotEventMembersResponse.MemberBean> members = joinedBean.getMembers();
                // Replaces the adapter's whole list with the returned members.
                adapter.setNewData(members);
            }
            else {
                XToast.show("没有获取到报名人员");
            }
        }
    }

    @Override
    public Context getContext() {
        // The activity serves as its own context; initView uses it for inflation and for the
        // layout manager.
        return this;
    }
}
