/*
 * Lists the current user's feedback records. onCreate binds views, reads the bound user id from
 * the cache helper, builds the presenter and a progress dialog, and sets up the list. It then asks
 * the presenter for the records and shows the dialog. Results arrive through the view callbacks:
 * queryRevisions fills the adapter on a "200" code, while error and errorResult show a toast. Each
 * callback dismisses the dialog, the error ones only while the activity is not destroyed. Tapping
 * a row passes that record under the key "data" to FeedbackInfoMvpActivity.
 */
package com.melreza.xch.view.mine.question;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.MyFeedbackAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.mvpImpl.ui.mine.feedback.FeedbackInfoMvpActivity;
import com.melreza.xch.presenter.mine.question.MyFeedbackPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.mine.question.view.MyFeedbackView;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * <p>类名称：我的反馈列表
 */
public class MyFeedbacksActivity extends BaseActivity implements MyFeedbackView, OnTitleBarListener {


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_my_feedback)
    RecyclerView rcvMyFeedback;

    private String userId;
    private MyFeedbackPresenter myFeedbackPresenter;
    /**
     * Last list received; stored only after the response code check passes.
     */
    private List<MyFeedbackResponse.MyFeedbackBean> myFeedbacks;
    MyFeedbackAdapter myFeedbackAdapter;
    private KProgressHUD kProgressHUD;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedbacks);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        myFeedbackPresenter = new MyFeedbackPresenter(this);

        // With the 300 ms grace time, a response arriving sooner never shows the spinner;
        // cancellable lets the user dismiss it with back.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)//300毫秒内不显示
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The list and adapter must exist before the query, since its callback writes into
        // myFeedbackAdapter.
        initView();
        myFeedbackPresenter.queryRevisions(userId);
        kProgressHUD.show();
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);

        // A freshly inflated list has no adapter, so this creates the empty adapter that
        // setAdapter attaches below and queryRevisions later fills.
        if (rcvMyFeedback.getAdapter() == null) {
            myFeedbackAdapter = new MyFeedbackAdapter(this, new ArrayList<>());
        }
        rcvMyFeedback.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows come straight from the adapter, so the record opened matches the row's
                // position in the current data.
                MyFeedbackResponse.MyFeedbackBean myFeedbackBean = (MyFeedbackResponse.MyFeedbackBean) adapter.getItem(position);
                toMyFeedbackDetail(myFeedbackBean);
            }
        });
        rcvMyFeedback.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rcvMyFeedback.addItemDecoration(itemDecoration);
        rcvMyFeedback.setAdapter(myFeedbackAdapter);
    }

    private void toMyFeedbackDetail(MyFeedbackResponse.MyFeedbackBean bean) {
        Intent intent = new Intent(this, FeedbackInfoMvpActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void queryRevisions(MyFeedbackResponse response) {
        kProgressHUD.dismiss();
        // A null response, or any code other than the string "200", is ignored and leaves whatever
        // the list showed before.
        if (response == null || !"200".equals(response.getCode())) {
            return;
        }
        myFeedbacks = response.getMyFeedbacks();
        // An empty or missing list also leaves the adapter untouched, so on first load the screen
        // stays blank rather than being reset.
        if (myFeedbacks == null || myFeedbacks.size() == 0) {
            return;
        }
        // setNewData replaces the adapter contents with this list.
        myFeedbackAdapter.setNewData(myFeedbacks);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void error() {
        // Skips UI work once the fragment manager reports the activity destroyed, since the
        // callback can arrive after the screen is gone.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Any exception from dismissing or toasting is printed instead of crashing.
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the dialog is not left showing on a destroyed activity.
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {
    }
}
