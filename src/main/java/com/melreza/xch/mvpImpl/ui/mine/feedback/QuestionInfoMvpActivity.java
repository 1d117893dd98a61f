/*
 * Displays one common question, with its title as plain text and its content rendered from HTML.
 * The question arrives whole as the Serializable "data" extra. onCreate reads it in initData
 * before initView fills the two text views, so no request is made to load it.
 */
package com.melreza.xch.mvpImpl.ui.mine.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.QuestionInfoContact;
import com.melreza.xch.mvpImpl.presenter.mine.feedback.QuestionInfoPresenter;
import com.zzhoujay.richtext.RichText;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class QuestionInfoMvpActivity extends LifecycleBaseActivity<QuestionInfoContact.presenter> implements QuestionInfoContact.view, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.tv_question_title)
    TextView tvQaTitle;

    @BindView(R.id.tv_question_content)
    TextView tvQaContent;

    private QuestionResponse.QuestionBean questionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must follow setContentView so the three views resolve before initView writes to them.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public QuestionInfoContact.presenter initPresenter() {
        return new QuestionInfoPresenter(this, this);
    }

    private void initData() {
        // Requires the sender to have put a QuestionResponse.QuestionBean under "data", as
        // QuestionsMvpActivity does, since initView dereferences it straight away.
        questionBean = (QuestionResponse.QuestionBean) getIntent().getSerializableExtra("data");
    }

    private void initView() {
        tvQaTitle.setText(questionBean.getQmdName());
        // RichText parses the HTML string and writes the formatted result into tvQaContent.
        RichText.fromHtml(questionBean.getQmdContent()).into(tvQaContent);
        tbTitlebar.setOnTitleBarListener(this);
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
    public void errorData(String message, String tag) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
