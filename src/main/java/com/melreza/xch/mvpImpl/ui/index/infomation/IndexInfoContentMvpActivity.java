/*
 * Shows one information article. It reads the article id from the launching Intent, asks the
 * presenter for the detail, and fills the title, subtitle, time, HTML body and read-count views
 * when the reply arrives. A loading dialog opens before the request, and whichever callback fires
 * closes it: getIndexInfoContent on a reply or errorData on a failure. Views exist only between
 * the bind in onCreate and the unbind in onDestroy.
 */
package com.melreza.xch.mvpImpl.ui.index.infomation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.index.IndexInfoContentResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.index.infomation.IndexInfoContentContact;
import com.melreza.xch.mvpImpl.presenter.index.infomation.IndexInfoContentPresenter;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.Date;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class IndexInfoContentMvpActivity extends LifecycleBaseActivity<IndexInfoContentContact.presenter>
        implements IndexInfoContentContact.view, OnTitleBarListener {

    /**
     * Sent with the request and handed back to both callbacks, which ignore it because this screen
     * makes only one kind of request.
     */
    private static final String TAG_GET_INDEX_INFO_CONTENT = "TAG_GET_INDEX_INFO_CONTENT";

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


    private Unbinder unbinder;

    private String userId;
    private String userCenterId;
    private String housingId;

    private String jpsId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_info_content);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before any view use, because tbTitlebar stays null until it runs and
        // the next line would fail.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // If the "jpsId" extra is absent, this is null and goes to the presenter unchanged.
        jpsId = getIntent().getStringExtra("jpsId");
        refreshData();
        initView();
        getInfoContent();

    }

    @Override
    public IndexInfoContentContact.presenter initPresenter() {
        return new IndexInfoContentPresenter(this, this);
    }



    protected void initView() {

    }

    private void refreshData(){
        userId=MMkvHelper.INSTANCE.getBoundUserIdUuid();
        userCenterId=MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId=MMkvHelper.INSTANCE.getHousingId();
    }

    private void getInfoContent(){
        showLoadingDialog("加载中");
        presenter.getIndexInfoContent(jpsId,TAG_GET_INDEX_INFO_CONTENT);
    }

    private void setView(IndexInfoContentResponse.InfoContent content){
        tvTitle.setText(content.getJpsName());
        tvSubtitle.setText(content.getNrTypeName());
        // The creation time is wrapped in a Date and formatted with the pattern MM-dd HH:mm, so
        // the year is not shown.
        tvTime.setText(TimeUtil.dateToString(new Date(content.getCreatorTime()),"MM-dd HH:mm"));
        RichText.fromHtml(content.getJpContent()).into(tvContent);
        // The count is passed as a String because MessageFormat groups digits of a numeric
        // argument by locale, which would show 12345 as 12,345.
        tvReadCount.setText(MessageFormat.format("阅读 {0}",String.valueOf(content.getReadCount())));
    }

    @Override
    public void errorData(String message, String tag) {
        try {
            dismissLoadingDialog();
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getIndexInfoContent(IndexInfoContentResponse response, String tag) {
        // The dialog is closed before branching, so the success path and both failure paths all
        // end the loading state.
        dismissLoadingDialog();
        // The views are filled only for code "200" with a non-null body; any other code or a
        // missing body gets the same failure toast.
        if ("200".equals(response.getCode())) {
            IndexInfoContentResponse.InfoContent infoContent=response.getInfoContent();
            if(infoContent!=null){
                setView(infoContent);
            }else {
                XToast.show("加载资讯详情失败");
            }
        }else {
            XToast.show("加载资讯详情失败");
        }
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
