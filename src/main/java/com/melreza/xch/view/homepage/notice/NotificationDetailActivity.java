/*
 * Shows one message in detail. The message is either a notice passed as the "message" extra or a
 * service-account message passed as "smessage". onCreate binds the views and the title bar
 * listener. Both onCreate and onNewIntent then hand their intent to initDataView, so a reused
 * instance redraws for the new message. Tapping the left side of the title bar finishes the
 * activity.
 */
package com.melreza.xch.view.homepage.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesResponse;
import com.melreza.xch.utils.StringUtils;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class NotificationDetailActivity extends BaseActivity implements OnTitleBarListener {
    private static final String TAG = NotificationDetailActivity.class.getSimpleName();
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_notice_title)
    TextView noticeTitle;
    @BindView(R.id.tv_notice_time)
    TextView noticeTime;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.iv_read_counts)
    TextView ivReadCounts;
    @BindView(R.id.tv_post_unit)
    TextView tvPostUnit;
    @BindView(R.id.tv_modify_time)
    TextView tvModifyTime;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Views must be bound before the title bar listener is set and before initDataView writes
        // to them.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        KLog.d(TAG, "onCreate initDataView");
        initDataView(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d(TAG, "onNewIntent initDataView");
        // Uses the incoming intent rather than getIntent(), which still returns the intent that
        // created the activity.
        initDataView(intent);
    }

    private void initDataView(Intent intent) {
        MessageBean bundle = intent.getParcelableExtra("message");
        ServiceMessagesResponse.ServiceMessageBean message = intent.getParcelableExtra("smessage");
        // A notice wins when both extras are present. With neither extra, the views keep whatever
        // they showed before.
        if (bundle != null) {
            noticeTitle.setText(bundle.getNoticeTitle());
            noticeTime.setText(MessageFormat.format("发布时间：{0}", bundle.getNoticeTime()));
            RichText.fromHtml(bundle.getNoticeContent()).into(tvMessageContent);
            ivReadCounts.setText(MessageFormat.format("阅读量:{0}",
                    StringUtils.isEmpty(bundle.getReadings()) ? "0" : bundle.getReadings()));
            tvPostUnit.setText(bundle.getBusinessName());
            tvModifyTime.setText(bundle.getModifyTime());
            // These views are made visible again because an earlier service message may have
            // hidden them in this same instance.
            ivReadCounts.setVisibility(View.VISIBLE);
            tvPostUnit.setVisibility(View.VISIBLE);
            tvModifyTime.setVisibility(View.VISIBLE);
        } else if (message != null) {
            //服务号信息
            noticeTitle.setText(message.getTitle());
            noticeTime.setText(MessageFormat.format("发布时间：{0}", message.getCreatedTime()));
            RichText.fromHtml(message.getContent()).into(tvMessageContent);
            ivReadCounts.setVisibility(View.GONE);
            tvPostUnit.setVisibility(View.GONE);
            tvModifyTime.setVisibility(View.GONE);
        }
        // RESULT_OK is set on every call, whichever branch ran, and also when neither ran.
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
