/*
 * Shows common questions grouped by category in an expandable list, plus an entry that leads to
 * the user's feedback list. Groups load once in onCreate under TAG_QUESTION_GROUPS. Tapping a
 * group requests its questions under TAG_QUESTIONS along with the group's position;
 * queryQueManDtlW receives that position back, attaches the questions to that group and expands
 * it. Tapping a question reaches onQaClick through the adapter's listener and opens the detail
 * screen with the question as an extra. Both requests show the loading dialog, and every reply or
 * failure callback closes it.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.QuestionGroupAdapter;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.QuestionsContact;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.QuestionsPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class QuestionsMvpActivity extends LifecycleBaseActivity<QuestionsContact.presenter> implements QuestionsContact.view, QuestionGroupAdapter.OnQuestionClickListener, OnTitleBarListener {

    /**
     * Passed with each request; errorData and noData here handle both requests the same way
     * without checking the tag.
     */
    private static final String TAG_QUESTION_GROUPS = "TAG_QUESTION_GROUPS";
    private static final String TAG_QUESTIONS = "TAG_QUESTIONS";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_question_group)
    RecyclerView rcvQuestionGroup;

    /**
     * Made visible only when the group reply carries no list.
     */
    @BindView(R.id.ll_no_content)
    View llNoContent;
    @BindView(R.id.tv_no_content_notice)
    TextView tvNoContentNotification;

    private Unbinder unbinder;
    private QuestionGroupAdapter mGroupAdapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        // Depends on the binding above, which sets tbTitlebar.
        tbTitlebar.setOnTitleBarListener(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        initGroup();

        showLoadingDialog("加载中");
        presenter.queryQueManW(TAG_QUESTION_GROUPS);
    }

    @Override
    public QuestionsContact.presenter initPresenter() {
        return new QuestionsPresenter(this, this);
    }


    @OnClick({R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                toFeedback();
                break;
        }
    }

    private void initGroup() {
        mGroupAdapter = new QuestionGroupAdapter(this, new ArrayList<>());
        // Registers this activity to receive taps on questions inside expanded groups through
        // onQaClick.
        mGroupAdapter.setGroupClickListener(this);
        rcvQuestionGroup.setLayoutManager(new LinearLayoutManager(this));
        rcvQuestionGroup.setAdapter(mGroupAdapter);

        // Tapping a group loads its questions, then expands it
        rcvQuestionGroup.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes each row reporting a child click is a group bean.
                QuestionGroupResponse.QuestionGroupBean bean = (QuestionGroupResponse.QuestionGroupBean) adapter.getItem(position);
                showLoadingDialog("加载中");
                // The position goes with the request so the reply can be placed on the group that
                // was tapped.
                presenter.queryQueManDtlW(position, bean.getQmId(), TAG_QUESTIONS);
            }
        });


    }

    @Override
    public void onQaClick(QuestionResponse.QuestionBean questionBean) {
        toQuestionDetail(questionBean);
    }

    private void toFeedback() {
        Intent intent = new Intent(this, MyFeedbackNewMvpActivity.class);
        startActivity(intent);
    }

    private void toQuestionDetail(QuestionResponse.QuestionBean bean) {
        Intent intent = new Intent(this, QuestionInfoMvpActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void queryQueManW(QuestionGroupResponse response, String tag) {
        dismissLoadingDialog();
        // A null list shows the no-content view and leaves any groups already in the adapter; an
        // empty non-null list hides it and shows no rows.
        if (response.getQuestionGroups() != null) {
            llNoContent.setVisibility(View.GONE);
            List<QuestionGroupResponse.QuestionGroupBean> groups = response.getQuestionGroups();
            mGroupAdapter.setNewData(groups);
        } else {
            llNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryQueManDtlW(int position, QuestionResponse response, String tag) {
        dismissLoadingDialog();
        KLog.d("APP_COMMON_QUESTION_DETAIL position >>" + position);
        if (response.getQuestionBeans() != null) {
            llNoContent.setVisibility(View.GONE);
            List<QuestionResponse.QuestionBean> questionBeans = response.getQuestionBeans();
            // position indexes the adapter's current data, so it must still point at the tapped
            // group when the reply arrives; the group is given its questions before expandGroup
            // shows them.
            QuestionGroupResponse.QuestionGroupBean questionGroupBean = mGroupAdapter.getData().get(position);
            questionGroupBean.setQuestionBeans(questionBeans);
            mGroupAdapter.expandGroup(position);
        } else {
            // A null question list leaves the group collapsed and only shows a toast.
            XToast.show("本分类下没有录入常见问题!");
        }
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        try {
            dismissLoadingDialog();
            XToast.show(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noData(String msg, String tag) {

        try {
            // Only the dialog is closed; the group list and the no-content view keep their current
            // state.
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and the feedback entry's click listener.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
