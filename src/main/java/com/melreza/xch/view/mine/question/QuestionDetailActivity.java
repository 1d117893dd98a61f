/*
 * Shows one question-and-answer entry passed in the intent under "data". Its name becomes the
 * title and its content is rendered from HTML into a text view. The title bar's left button closes
 * the screen.
 */
package com.melreza.xch.view.mine.question;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.zzhoujay.richtext.RichText;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * <p>类名称：问题解答详情
 */
public class QuestionDetailActivity extends BaseActivity implements OnTitleBarListener {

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
        // The unbinder is not kept, so bound fields stay set for the activity's life; binding must
        // precede initView.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Cast with no checks; initView then reads it directly, so a missing extra fails there.
        questionBean = (QuestionResponse.QuestionBean) getIntent().getSerializableExtra("data");
    }

    private void initView() {
        tvQaTitle.setText(questionBean.getQmdName());
        // RichText parses the HTML and sets the result into the content view.
        RichText.fromHtml(questionBean.getQmdContent()).into(tvQaContent);
        tbTitlebar.setOnTitleBarListener(this);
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
