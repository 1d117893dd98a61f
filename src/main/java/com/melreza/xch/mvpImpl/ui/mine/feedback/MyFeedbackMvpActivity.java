/*
 * Shows the signed-in user's submitted feedback as a vertical list with dividers. onCreate
 * inflates the layout, binds the views through ButterKnife, reads the bound user id from
 * MMkvHelper and builds the list. It then shows a loading dialog and asks the presenter for that
 * user's feedback under TAG_QUERY_FEEDBACK. The presenter answers through one of the view
 * callbacks queryRevisions, noData or errorData, and each of them closes the dialog. The left
 * title-bar button closes the screen.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.MyFeedbackAdapter;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.MyFeedbackContact;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.MyFeedbackPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MyFeedbackMvpActivity extends LifecycleBaseActivity<MyFeedbackContact.presenter> implements MyFeedbackContact.view, OnTitleBarListener {

    private static final String TAG_QUERY_FEEDBACK = "TAG_QUERY_FEEDBACK";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.rcv_my_feedback)
    RecyclerView rcvMyFeedback;

    private String userId;
    Unbinder unbinder;
    private List<MyFeedbackResponse.MyFeedbackBean> myFeedbacks;
    MyFeedbackAdapter myFeedbackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedbacks);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // dereferences tbTitlebar and rcvMyFeedback.
        unbinder = ButterKnife.bind(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        initView();

        showLoadingDialog("加载中");
        // The tag goes to the presenter with the request and is handed to whichever view callback
        // answers it.
        presenter.queryRevisions(userId, TAG_QUERY_FEEDBACK);

    }

    @Override
    public MyFeedbackContact.presenter initPresenter() {
        return new MyFeedbackPresenter(this, this);
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);

        // On a freshly created activity the RecyclerView has no adapter yet, so this branch runs
        // and myFeedbackAdapter starts with an empty list.
        if (rcvMyFeedback.getAdapter() == null) {
            myFeedbackAdapter = new MyFeedbackAdapter(this, new ArrayList<>());
        }
        rcvMyFeedback.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rcvMyFeedback.addItemDecoration(decoration);

        rcvMyFeedback.setAdapter(myFeedbackAdapter);
    }

    /**
     * Passes the chosen item as the "data" extra, which the detail screen reads back.
     */
    private void toMyFeedbackDetail(MyFeedbackResponse.MyFeedbackBean bean){
        Intent intent = new Intent(this, FeedbackInfoMvpActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void queryRevisions(MyFeedbackResponse response, String tag) {
        dismissLoadingDialog();
        // The whole list from the response becomes the adapter's data.
        myFeedbacks = response.getMyFeedbacks();
        myFeedbackAdapter.setNewData(myFeedbacks);
    }

    @Override
    public void errorData(String errorMsg, String tag) {
        // The try keeps a failure while dismissing the dialog or showing the toast from escaping
        // the callback; it is only printed.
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
            // An empty reply clears any rows left from an earlier load.
            myFeedbackAdapter.setNewData(new ArrayList<>());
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
        // Releases the view references set by the binding; this binding's unbind throws if it is
        // called a second time.
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
