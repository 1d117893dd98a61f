/*
 * Lists the user's feedback with an empty-state notice and a floating button for adding new
 * advice. refresh shows a loading dialog and asks the presenter for the bound user's feedback. The
 * presenter answers through queryRevisions, noData or errorData, and each of them closes the
 * dialog. Tapping a row opens the detail screen with REQUEST_ADD, and any result for that code
 * triggers refresh again. When the user has no feedback, either the empty reply or noData opens
 * the add screen directly.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.MyFeedbackContact;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.MyFeedbackPresenter;
import com.melreza.xch.mvpImpl.ui.mine.adapter.MyFeedbackNewAdapter;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MyFeedbackNewMvpActivity extends LifecycleBaseActivity<MyFeedbackContact.presenter> implements MyFeedbackContact.view, OnTitleBarListener {

    private static final String TAG_QUERY_FEEDBACK = "TAG_QUERY_FEEDBACK";
    /**
     * Request code passed when opening the detail screen; onActivityResult reloads the list when
     * it comes back.
     */
    private static final int REQUEST_ADD = 10011;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.rcv_my_feedback)
    RecyclerView rcvMyFeedback;

    @BindView(R.id.btn_add_advice)
    FloatingActionButton btnAddAdvice;

    private String userId;
    Unbinder unbinder;
    private List<MyFeedbackResponse.MyFeedbackBean> myFeedbacks;
    MyFeedbackNewAdapter newAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedbacks_new);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        initView();
        refresh();
    }

    /**
     * Shared by onCreate and onActivityResult, so the first load and each reload go through the
     * same dialog and request.
     */
    private void refresh() {
        showLoadingDialog("加载中");
        presenter.queryRevisions(userId, TAG_QUERY_FEEDBACK);
    }

    @Override
    public MyFeedbackContact.presenter initPresenter() {
        return new MyFeedbackPresenter(this, this);
    }

    @OnClick(R.id.btn_add_advice)
    public void onClick() {
        toAddFeedback();
    }

    private void toAddFeedback() {
        // Started without a request code, so returning from the add screen does not pass through
        // onActivityResult.
        startActivity(new Intent(this, FeedbackMvpActivity.class));
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);

        // On a fresh activity the RecyclerView has no adapter yet, so newAdapter is created here
        // with an empty list.
        if (rcvMyFeedback.getAdapter() == null) {
            newAdapter = new MyFeedbackNewAdapter(this, new ArrayList<>());
        }
        rcvMyFeedback.setLayoutManager(new LinearLayoutManager(this));

        rcvMyFeedback.setAdapter(newAdapter);
        // The item is read from the adapter at the tapped position, so the detail screen receives
        // that row's bean.
        newAdapter.setOnItemClickListener((adapter, view, position) -> toMyFeedbackDetail(newAdapter.getItem(position)));

        // Inflated without a parent because it is handed to the adapter as its empty view.
        View noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tv = noContentView.findViewById(R.id.tv_no_content_notice);
        tv.setText("您还没有提交建议\n点击右下角按钮提交改进建议");
        newAdapter.setEmptyView(noContentView);
    }

    private void toMyFeedbackDetail(MyFeedbackResponse.MyFeedbackBean bean) {
        Intent intent = new Intent(this, FeedbackInfoMvpActivity.class);
        intent.putExtra("data", bean);
        startActivityForResult(intent, REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list reloads whatever result code or data the
        // detail screen returns, including a cancel.
        if (requestCode == REQUEST_ADD) {
            refresh();
        }

    }

    @Override
    public void queryRevisions(MyFeedbackResponse response, String tag) {
        dismissLoadingDialog();
        myFeedbacks = response.getMyFeedbacks();

        // Null and empty lists are treated alike: the add screen opens and the adapter keeps
        // whatever rows it already held.
        if (myFeedbacks == null || myFeedbacks.size() == 0) {
            toAddFeedback();
        } else {
            newAdapter.setNewData(myFeedbacks);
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
            dismissLoadingDialog();
            // Same outcome as an empty list in queryRevisions, except that any existing rows are
            // also cleared here.
            toAddFeedback();

            newAdapter.setNewData(new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
        }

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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the title bar, list and button references, and detaches the button's click
        // listener.
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
