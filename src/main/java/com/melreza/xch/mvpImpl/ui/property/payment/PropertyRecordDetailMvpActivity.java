/*
 * Shows one payment record: the status passed from the list screen, then order number, amount,
 * method and time, plus a tree of fee items, all filled from a detail request. onCreate binds
 * views, reads the record and status from the Intent, shows the status and asks the presenter for
 * the detail by the record's order number and getProId value. getRecordDetail then fills the text
 * fields, builds a tree under a fresh root from the detail's types and attaches a TreeView to the
 * container. errorData dismisses the loading dialog and shows the message.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentRecordsResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyRecordDetailResponse;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordDetailContact;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentRecordDetailPresenter;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.adapter.PaymentDetailNodeViewFactory;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.tool.PaymentDetailNodeHelper;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.text.MessageFormat;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyRecordDetailMvpActivity extends LifecycleBaseActivity<PropertyPaymentRecordDetailContact.presenter> implements PropertyPaymentRecordDetailContact.view, OnTitleBarListener {

    private static final String TAG_GET_RECORD_DETAIL = "TAG_GET_RECORD_DETAIL";

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;
    @BindView(R.id.tv_payment_no)
    TextView tvPaymentNo;
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;

    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;

    private TreeView treeView;
    private TreeNode root;
    private ViewGroup viewGroup;

    private Unbinder unbinder;

    private String userId;
    private String housingId;
    private String id;

    private PropertyPaymentRecordsResponse.PaymentRecord item;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_record_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        initData();

        initView();

        // item must already be read by initData; the list fragment supplies it under "item".
        presenter.getRecordDetail(housingId, userId, item.getOrderNo(), item.getProId(), TAG_GET_RECORD_DETAIL);
    }

    private void initData() {
        Intent intent = getIntent();
        // Same key the list fragment uses with putExtra.
        item = intent.getParcelableExtra("item");
        status = intent.getStringExtra("status");
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        // Looked up by hand rather than bound; the cast requires rl_container to be a
        // RelativeLayout.
        viewGroup = (RelativeLayout) findViewById(R.id.rl_container);

        tvPaymentStatus.setText(status);
    }

    private void initTreeView() {
        // Needs root to be built first, which is why it is called only at the end of
        // getRecordDetail.
        treeView = new TreeView(root, this, new PaymentDetailNodeViewFactory());
        View view = treeView.getView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The tree fills the container in both directions.
        view.setLayoutParams(params);
        viewGroup.addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound text views and title bar after the base teardown.
        unbinder.unbind();
    }

    @Override
    public PropertyPaymentRecordDetailContact.presenter initPresenter() {
        return new PropertyPaymentRecordDetailPresenter(this, this);
    }

    @Override
    public void getRecordDetail(PropertyRecordDetailResponse response,String tag) {
        PropertyRecordDetailResponse.RecordDetail detail = response.getDetail();
        String orderNo = detail.getOrderNo();
        // Double.toString always prints a decimal part, e.g. 120 becomes "120.0" and 120.5 becomes
        // "120.5".
        String payNum = Double.toString(detail.getPayNum());
        String payType = detail.getPayType();
        String payTime = detail.getPayTime();

        tvPaymentNo.setText(orderNo);
        // A fixed prefix followed by the amount; because payNum is already a String, MessageFormat
        // inserts it unchanged, e.g. "120.0".
        tvPaymentAmount.setText(MessageFormat.format("\u00a5 {0}", payNum));
        tvPaymentMethod.setText(payType);
        tvPaymentTime.setText(payTime);

        // A new root for each response, so nodes from an earlier response are not reused.
        root = TreeNode.root();
        // PaymentDetailNodeHelper turns the detail's types into nodes, and each one becomes a
        // top-level child of root.
        List<TreeNode> treeNodes = PaymentDetailNodeHelper.getTreeNodes(response.getDetail().getTypes());
        for (TreeNode node : treeNodes) {
            KLog.d("treenode >>"+node.getLevel());
            root.addChild(node);
        }
        initTreeView();
    }

    @Override
    public void errorData(String msg,String tag) {
        dismissLoadingDialog();
        XToast.show(msg);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
//ignore
    }

    @Override
    public void onRightClick(View v) {
//ignore
    }

    /**
     * Returns the activity itself as the context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
