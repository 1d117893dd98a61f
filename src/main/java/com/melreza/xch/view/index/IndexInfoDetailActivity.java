/*
 * Shows one news item fetched by its id. onCreate binds the views and creates the presenter with
 * this activity as its view. It then reads the cached user and housing ids and the "jpsId" intent
 * extra, and asks the presenter for the item. The presenter answers through queryJpsDetail, error
 * or errorResult. A "200" reply with a non-null content object fills the title, subtitle, time,
 * HTML body and read count; any other reply shows a failure toast.
 */
package com.melreza.xch.view.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.index.IndexInfoContentResponse;
import com.melreza.xch.presenter.index.InfoDetailPresenter;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.index.view.IndexInfoDetailView;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class IndexInfoDetailActivity extends BaseActivity implements IndexInfoDetailView, OnTitleBarListener {

    private Unbinder unbinder;
    InfoDetailPresenter presenter;
    private String userId;
    private String userCenterId;
    private String housingId;
    private String jpsId;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_info_content);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must run before tbTitlebar is used on the next line, because the annotated
        // fields stay null until then.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        presenter = new InfoDetailPresenter(this);

        // initData has to come before getDetail, since getDetail sends jpsId, which initData reads
        // from the intent; an absent extra is passed on as null.
        initData();
        initView();
        getDetail();
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        jpsId = getIntent().getStringExtra("jpsId");
    }

    protected void initView() {

    }

    private void getDetail() {
        presenter.queryJpsDetail(jpsId);
    }

    @Override
    public void queryJpsDetail(IndexInfoContentResponse response) {
        // Returns without touching any view when the context is gone or the fragment manager is
        // destroyed, so a reply arriving after teardown leaves the screen alone.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) return;

        if (response != null && "200".equals(response.getCode())) {
            KLog.d("获取资讯详情:" + response.getMsg());
            IndexInfoContentResponse.InfoContent infoContent = response.getInfoContent();
            // A "200" reply can still lack its content object; that case gets the same failure
            // toast as a bad code.
            if (infoContent == null) {
                XToast.show("加载资讯详情失败");
                return;
            }

            setView(infoContent);
        } else {
            XToast.show("加载资讯详情失败");
        }
    }

    private void setView(IndexInfoContentResponse.InfoContent infoContent) {
        tvTitle.setText(infoContent.getJpsName());
        tvSubtitle.setText(infoContent.getNrTypeName());
        // getCreatorTime is read as epoch milliseconds and formatted as month-day hour:minute in
        // the device time zone, e.g. "03-05 14:30".
        tvTime.setText(TimeUtil.dateToString(new Date(infoContent.getCreatorTime()), "MM-dd HH:mm"));
        // The body is parsed as HTML and rendered into tvContent by RichText rather than set as
        // plain text.
        RichText.fromHtml(infoContent.getJpContent()).into(tvContent);
        // The count is turned into a string before MessageFormat fills {0}, so it is not grouped:
        // 12345 shows as "阅读 12345" rather than "阅读 12,345".
        tvReadCount.setText(MessageFormat.format("阅读 {0}", String.valueOf(infoContent.getReadCount())));
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        // Any exception from showing the toast is only printed, so it cannot end the activity.
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String s) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed())
            return;
        try {
            XToast.show(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void indentifyNoData(int index, String fild) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the superclass teardown; the binder throws if asked to
        // clear them a second time.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes this screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }


}
