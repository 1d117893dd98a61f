/*
 * Screen where the user types a text and submits it against a repair record passed in through the
 * launching intent. onCreate sets the layout, binds views, creates a presenter with this activity
 * as its view and reads the "revision" extra. The commit button then sends that record's id and
 * the typed text to the presenter. Results come back through the RepairServiceReviewView
 * callbacks. A "200" code shows the server message and closes the screen, and failures show a
 * toast. The title bar's left action also closes the screen.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.presenter.property.PropertyRepairReviewPresenter;
import com.melreza.xch.view.property.propertyrepair.view.RepairServiceReviewView;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyRepairReviewActivity extends BaseActivity implements RepairServiceReviewView,OnTitleBarListener{

    @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
    @BindView(R.id.et_add_review) EditText etAddReview;
    @BindView(R.id.btn_commit) Button btnCommit;

    private Unbinder unbinder;
    private PropertyRepairReviewPresenter repairPresenter;

    /**
     * Read once in onCreate from the "revision" extra; only its id is used, at commit time.
     */
    private QueryRevisionsByPagingResponse.RevisionBean revision;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair_review);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must follow setContentView, since binding looks the views up in the already inflated
        // window.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
        // The presenter receives this activity as its view and reports back through error,
        // errorResult and addReconsider.
        repairPresenter = new PropertyRepairReviewPresenter(this);

        revision = (QueryRevisionsByPagingResponse.RevisionBean) getIntent().getSerializableExtra("revision");

        btnCommit.setOnClickListener(view -> {
            // Reads the text at click time and sends it as is, with no empty check here.
            repairPresenter.addReconsider(revision.getRevisionId(),etAddReview.getText().toString());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbinding a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void error() {
        // Skips the toast when the activity is already being torn down, for example when a late
        // network callback arrives after the screen closed.
        if (getContext()==null||getSupportFragmentManager()==null||getSupportFragmentManager().isDestroyed()){
            return;
        }
        // Toast failures are caught and printed so they cannot crash the callback; this one shows
        // a fixed network-failure message.
        try {
            XToast.show("网络访问失败,请重试!");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String info) {
        if (getContext()==null||getSupportFragmentManager()==null||getSupportFragmentManager().isDestroyed()){
            return;
        }
        try {
            XToast.show(info);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context the presenter asks for.
        return this;
    }

    @Override
    public void onLeftClick(View leftView) {
        finish();
    }

    @Override
    public void onTitleClick(View titleView) {

    }

    @Override
    public void onRightClick(View rightView) {

    }

    @Override
    public void addReconsider(BaseResponse response) {
        if (getContext()==null||getFragmentManager()==null||getFragmentManager().isDestroyed()){
            return;
        }
        // Only code "200" counts as success; any other code leaves the screen open with no
        // message, and a null code is simply non-success.
        if ("200".equals(response.getCode())){
            XToast.show(response.getMsg());
            finish();
        }
    }
}
