/*
 * Lets the user send a follow-up text for one repair record, which arrives as the Serializable
 * "revision" Intent extra. Pressing commit shows a loading dialog and sends the record's id and
 * the typed text to the presenter. A reply with code "200" shows its message and finishes the
 * activity. Finishing returns to the record list, whose result handler then reloads it. Presenter
 * errors close the dialog and show the message, and the title bar's left button finishes the
 * screen.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairReviewContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairReviewPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

@SuppressWarnings({"rawtypes", "unchecked", "ConstantConditions"})
public class PropertyRepairReviewMvpActivity extends LifecycleBaseActivity<PropertyRepairReviewContact.presenter> implements PropertyRepairReviewContact.view, OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {
    private static final String TAG_ADD_RECONSIDER = "TAG_ADD_RECONSIDER";
    private String userId;
    private String housingId;
    private Unbinder unbinder;

    // Set from the "revision" extra in onCreate; the commit handler reads its id, so the screen
    // expects that extra, which the record list always provides.
    private QueryRevisionsByPagingResponse.RevisionBean revision;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.et_add_review)
    EditText etAddReview;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair_review);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must run before the title bar call below, since the view fields are null until bound.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
        refreshData();

        revision = (QueryRevisionsByPagingResponse.RevisionBean) getIntent().getSerializableExtra("revision");
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                String revisionID = revision.getRevisionId();
                // Sent exactly as typed, including an empty string when the field is blank.
                String content = etAddReview.getText().toString();
                showLoadingDialog("提交中...");
                // The reply arrives at addReconsider or errorData, and both close this dialog.
                presenter.addReconsider(revisionID, content, TAG_ADD_RECONSIDER);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public PropertyRepairReviewContact.presenter initPresenter() {
        return new PropertyRepairReviewPresenter(this, this);
    }

    @Override
    public void addReconsider(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        // A null reply or a code other than "200" only closes the dialog; the screen stays open
        // with the typed text kept for another try.
        if (baseResponse != null) {
            if ("200".equals(baseResponse.getCode())) {
                XToast.show(baseResponse.getMsg());
                // Finishing returns to the record list, whose onActivityResult reloads for the
                // review request code.
                finish();
            }
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        dismissLoadingDialog();
        XToast.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null and the commit listener is detached.
        unbinder.unbind();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    // These tab callbacks exist only to satisfy the implemented interface; no TabLayout is bound
    // in this activity.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context the view contract asks for.
        return this;
    }
}
