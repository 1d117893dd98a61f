/*
 * Shows common questions as expandable groups. On creation it asks QuestionPresenter for the group
 * list. Tapping a child view inside a group row asks for that group's questions, which are stored
 * on the group bean and expanded in place. The presenter answers through the QuestionGroupView
 * callbacks, and each of them dismisses the shared progress HUD that was shown when the request
 * went out. Tapping a question opens a detail screen with the question as the "data" extra, and
 * the title bar's left button closes the activity.
 */
package com.melreza.xch.view.mine.question;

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

import com.baidu.mobstat.MtjConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.QuestionGroupAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse.QuestionGroupBean;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse.QuestionBean;
import com.melreza.xch.mvpImpl.ui.mine.feedback.QuestionInfoMvpActivity;
import com.melreza.xch.presenter.mine.question.QuestionPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.mine.question.view.QuestionGroupView;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class QuestionsActivity extends BaseActivity implements QuestionGroupView,
        QuestionGroupAdapter.OnQuestionClickListener, OnTitleBarListener {

    @BindView(R.id.rcv_question_group)
    RecyclerView rcvQuestionGroup;
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_no_content_notice)
    TextView tvNoContentNotification;
    @BindView(R.id.ll_no_content)
    View llNoContent;

    private KProgressHUD kProgressHUD;
    private QuestionGroupAdapter mGroupAdapter;
    private QuestionPresenter questionPresenter;//请求数据Presenter
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Must run before any use of the bound fields below, since tbTitlebar and rcvQuestionGroup
        // stay null until binding fills them.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        // One HUD is shared by every request on this screen and can be cancelled by the user. With
        // a 300 ms grace time, a reply that arrives quickly dismisses it before it ever appears.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        questionPresenter = new QuestionPresenter(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        initGroup();

        // The HUD is shown after the request is issued, and queryQueManW, error or errorResult
        // dismisses it.
        questionPresenter.queryQueManW();
        kProgressHUD.show();
    }

    @OnClick({ R.id.ll_feedback })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_feedback) {
            toFeedBack();
        }
    }

    private void initGroup() {
        // The adapter starts with an empty list and only gets data when queryQueManW replaces it.
        mGroupAdapter = new QuestionGroupAdapter(this, new ArrayList<>());
        mGroupAdapter.setGroupClickListener(this);
        rcvQuestionGroup.setLayoutManager(new LinearLayoutManager(this));
        rcvQuestionGroup.setAdapter(mGroupAdapter);

        // The clicked row's position is sent with the detail request and handed back to
        // queryQueManDtlW, so the reply can be attached to the same group.
        rcvQuestionGroup.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionGroupBean groupBean = (QuestionGroupBean) adapter.getItem(position);
                questionPresenter.queryQueManDtlW(position, groupBean.getQmId());
                kProgressHUD.show();
            }
        });
    }

    /**
     * 获取常见问题
     *
     * @param response
     */
    @Override
    public void queryQueManW(QuestionGroupResponse response) {
        kProgressHUD.dismiss();

        // Only a response with code "200" changes the list. A null response or any other code
        // leaves the screen as it was, apart from the HUD being dismissed.
        if (response != null && "200".equals(response.getCode())) {
            // A null group list shows the no-content panel. An empty but non-null list takes the
            // else branch, which hides the panel and sets empty data.
            if (response.getQuestionGroups() == null) {
                llNoContent.setVisibility(View.VISIBLE);
            } else {
                llNoContent.setVisibility(View.GONE);
                List<QuestionGroupBean> groupBeans = response.getQuestionGroups();
                mGroupAdapter.setNewData(groupBeans);
            }
        }
    }

    /**
     * 按类别获取常见问题
     *
     * @param response
     */
    @Override
    public void queryQueManDtlW(int position, QuestionResponse response) {
        kProgressHUD.dismiss();
        KLog.d("APP_COMMON_QUESTION_DETAIL position >>" + position);
        if (response != null && "200".equals(response.getCode())) {
            // A null question list only shows a toast, and the tapped group stays collapsed.
            if (response.getQuestionBeans() == null) {
                XToast.show("本分类下没有录入常见问题!");
            } else {
                llNoContent.setVisibility(View.GONE);
                List<QuestionBean> questionBeans = response.getQuestionBeans();

                ((QuestionGroupBean) mGroupAdapter.getData().get(position)).setQuestionBeans(questionBeans);

                // Position indexes the adapter's current data, so the questions land on the tapped
                // group only if the list has not been replaced since the request was sent.
                // Expanding the group then displays them.
                mGroupAdapter.expandGroup(position);
            }
        }
    }

    @Override
    public void onQaClick(QuestionBean data) {
        toQuestionDetail(data);
    }

    private void toFeedBack() {
        Intent intent = new Intent(this, MtjConfig.FeedTrackStrategy.class);
        startActivity(intent);
    }

    private void toQuestionDetail(QuestionBean data) {
        Intent intent = new Intent(this, QuestionInfoMvpActivity.class);
        // QuestionBean can be put as an extra only because it is Serializable or Parcelable.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * 网络访问异常提示
     */
    @Override
    public void error() {
        // Dismissing and toasting are skipped once the fragment manager is destroyed, and any
        // exception they throw is printed instead of propagated.
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String toastText) {
        // Uses the same guard as error(), but shows the text supplied by the caller instead of the
        // fixed network message.
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
                XToast.show(toastText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the feedback click listener. Calling it a second time
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Taps on the title are ignored.
     */
    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * Taps on the right button are ignored.
     */
    @Override
    public void onRightClick(View v) {

    }


}
