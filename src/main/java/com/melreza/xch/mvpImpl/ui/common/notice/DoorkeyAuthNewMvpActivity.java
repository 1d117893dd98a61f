/*
 * Shows one door-key request from the intent's "doorKey" extra and lets the user approve or reject
 * it. The flow is the same as the other screen, but the layout differs: apply time, applicant,
 * relationship, house address (with placeholder text when empty) and a formatted phone number. The
 * count line and the notice block appear only while the request is pending. Buttons lead to auth
 * or reject, which call presenter.authKey with status "1" or "2". The authKey callback closes the
 * screen with RESULT_OK, and errorData shows the message and stays open.
 */
package com.melreza.xch.mvpImpl.ui.common.notice;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.utils.StringProcessTool;
import com.melreza.xch.mvpImpl.presenter.common.notice.DoorkeyAuthContact;
import com.melreza.xch.mvpImpl.presenter.common.notice.DoorkeyAuthPresenter;
import com.melreza.xch.utils.StringUtils;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 门卡授权
 */
public class DoorkeyAuthNewMvpActivity extends LifecycleBaseActivity<DoorkeyAuthContact.presenter>
        implements DoorkeyAuthContact.view, OnTitleBarListener {

    /**
     * Sent with each authKey request; the callbacks ignore it.
     */
    private final static String TAG_AUTH_KEY = "TAG_AUTH_KEY";
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_apply_phone)
    TextView tvApplyPhone;//申请手机号码
    @BindView(R.id.rl_apply_phone)
    View rlApplyPhone;//申请手机号容器
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;//门卡申请时间
    @BindView(R.id.tv_apply_user)
    TextView tvApplyUser;//申请人（姓名）
    @BindView(R.id.tv_auth_limit)
    TextView tvAuthLimit;
    @BindView(R.id.tv_user_relationship)
    TextView tvUserRelationship;
    @BindView(R.id.tv_auth_house_address)
    TextView tvAuthHouseAddress;//授权房屋地址
    @BindView(R.id.btn_auth)
    Button btnAuth;
    @BindView(R.id.btn_reject)
    Button btnReject;
    @BindView(R.id.ll_bottom_operation)
    LinearLayout llBottomOperation;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Notice block, shown only for pending requests.
     */
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    //传递到此页面的实体对象
    GetKeyAuthsResponse.KeyAuthsBean doorKey;

    /**
     * Views must be bound and doorKey read before initView, which uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorkey_auth_new);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        doorKey = (GetKeyAuthsResponse.KeyAuthsBean) getIntent().getSerializableExtra("doorKey");
        initView();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public DoorkeyAuthContact.presenter initPresenter() {
        return new DoorkeyAuthPresenter(this, this);
    }

    private void initView() {
        tbTitlebar.setOnTitleBarListener(this);
        tvApplyTime.setText(doorKey.getCreateTime());
        // An empty address is shown as placeholder text rather than a blank line.
        tvAuthHouseAddress.setText(StringUtils.isEmpty(doorKey.getHouseAddress())?"没有填写地址":doorKey.getHouseAddress());
        tvApplyUser.setText(doorKey.getName());
        tvUserRelationship.setText(doorKey.getRemark());
        // 0 means unlimited. Otherwise, for example, 2 authorized of 2 shows both counts and
        // disables the button, while 1 of 2 keeps it enabled.
        if (doorKey.getAuthCount() == 0) {
            tvAuthLimit.setText("授权次数不限");
        } else {
            Spanned spanned = Html.fromHtml("该房屋已授权 <font color=\"#f1812d\">" + doorKey.getAuthedCount() + "</font> 次，最多可授权 <font color=\"#f1812d\">" + doorKey.getAuthCount() + "</font> 次");
            tvAuthLimit.setText(spanned);

            if (doorKey.getAuthedCount() >= doorKey.getAuthCount()) {
                btnAuth.setEnabled(false);
                btnAuth.setClickable(false);
            } else if (doorKey.getAuthedCount() < doorKey.getAuthCount()) {
                btnAuth.setEnabled(true);
                btnAuth.setClickable(true);
            }
        }

        // The phone row is hidden when no number is given; otherwise the number is shown as
        // formatted by StringProcessTool.showPhoneNum.
        String apply_tel = doorKey.getTel();
        if (!StringUtils.isEmpty(apply_tel)) {
            rlApplyPhone.setVisibility(View.VISIBLE);
            tvApplyPhone.setText(StringProcessTool.showPhoneNum(apply_tel));
        } else {
            rlApplyPhone.setVisibility(View.GONE);
        }

        // Everything is hidden first, including the count line filled above, so only status 0
        // shows the buttons, count line and notice. Statuses 1 to 3 show a label, and any other
        // value shows none of these.
        llBottomOperation.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        rlNotice.setVisibility(View.GONE);
        tvAuthLimit.setVisibility(View.GONE);
        switch (doorKey.getStatus()) {
            case 0:
                llBottomOperation.setVisibility(View.VISIBLE);
                tvAuthLimit.setVisibility(View.VISIBLE);
                rlNotice.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已授权");
                break;
            case 2:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已驳回");
                break;
            case 3:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已禁用");
                break;
        }
    }

    @OnClick({R.id.btn_auth, R.id.btn_reject})
    public void onViewClicked(View view) {
        // On approve, the limit is checked again before sending: 0 means unlimited, and
        // authedCount at or above authCount gives a toast instead of a request.
        switch (view.getId()) {
            case R.id.btn_auth:
                //手动判断还有没有授权次数
                if (doorKey.getAuthCount() == 0) {
                    this.auth(doorKey);
                } else {
                    if (doorKey.getAuthedCount() >= doorKey.getAuthCount()) {
                        XToast.show("此房屋门卡已经超过授权上限!");
                    } else {
                        this.auth(doorKey);
                    }
                }
                break;
            case R.id.btn_reject:
                reject(doorKey);
                break;
        }
    }

    /**
     * 驳回一个申请记录
     * @param keyAuthsBean
     */
    private void reject(GetKeyAuthsResponse.KeyAuthsBean keyAuthsBean) {
        // The dialog cannot be cancelled, so it stays up until the authKey or errorData callback,
        // or the empty-id branch below, dismisses it.
        getProgressHUD().setCancellable(false);
        showLoadingDialog("驳回中,请稍候");
        String houseId = keyAuthsBean.getApplyUserId();
        String applyUserId = keyAuthsBean.getHouseId();
        String authStatus = "2";
        // Both ids must be non-empty; otherwise the request is not sent and an error toast is
        // shown.
        if (!StringUtils.isEmpty(applyUserId) && !StringUtils.isEmpty(houseId)) {
            presenter.authKey(houseId, applyUserId, authStatus, TAG_AUTH_KEY);
        } else {
            dismissLoadingDialog();
            XToast.show("门卡数据异常,操作取消");
        }
    }

    /**
     * 审核一个新的申请记录
     * @param keyAuthsBean
     */
    private void auth(GetKeyAuthsResponse.KeyAuthsBean keyAuthsBean) {
        // Same order as reject: a locked dialog, then the ids are read, then the request is sent
        // or an error is shown.
        getProgressHUD().setCancellable(false);
        showLoadingDialog("授权中,请稍候");
        // 获取用户ID
        String houseId = keyAuthsBean.getApplyUserId();
        // 房屋ID
        String applyUserId = keyAuthsBean.getHouseId();
        //授权动作
        String authStatus = "1";
        // The values go to authKey as houseId (from getApplyUserId) and then applyUserId (from
        // getHouseId).
        if (!StringUtils.isEmpty(applyUserId) && !StringUtils.isEmpty(houseId)) {
            presenter.authKey(houseId, applyUserId, authStatus, TAG_AUTH_KEY);
        } else {
            dismissLoadingDialog();
            XToast.show("门卡数据异常,操作取消");
        }
    }

    /**
     * Success path: dismisses the dialog, returns RESULT_OK to the caller and closes the screen.
     * Exceptions are printed and dropped.
     */
    @Override
    public void authKey(BaseResponse baseResponse, String tag) {
        try {
            dismissLoadingDialog();
            XToast.show("操作成功");
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void getKeysAuths(GetKeyAuthsResponse baseResponse, String tag) {
    }

    /**
     * Failure path: shows the presenter's message and leaves the screen open.
     */
    @Override
    public void errorData(String s, String tag) {
        try {
            dismissLoadingDialog();
            XToast.show(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //左边的图标被点击
    @Override
    public void onLeftClick(View v) {
        // Back closes the screen without a result.
        finish();
    }

    //标题文字被点击
    @Override
    public void onTitleClick(View v) {
    }

    //右边文字被点击
    @Override
    public void onRightClick(View v) {
    }

    /**
     * The activity acts as the context the contract asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
