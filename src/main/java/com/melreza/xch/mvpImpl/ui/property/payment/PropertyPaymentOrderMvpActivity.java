/*
 * Shows the unpaid charge items for the ids in the "proIds" extra as a tree, lets the user change
 * the selection, and turns the selection into an order and a web payment. onCreate asks the
 * presenter for the order, and getPaymentOrder builds the tree and the totals. Each toggle arrives
 * on RxBus tag "SELECT_CLIP" and goes to checkPhysical, whose reply rebuilds the tree the same
 * way. The pay button sends the selected ids to makePropertyOrder. Its reply opens a confirm
 * dialog, whose onConfirm starts PaymentWvActivity. The button's clickable flag is shared state,
 * cleared on click and restored by every result path and by onResume.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.entity.property.PropertyCheckPhysicalResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyGenerateOrderResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentOrderResponse;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentOrderContact;
import com.melreza.xch.mvpImpl.presenter.property.payment.PropertyPaymentOrderPresenter;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.adapter.PaymentNodeViewFactory;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.event.ClipSelectEvent;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv1Type;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv3Item;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.tool.PaymentOrderNodeHelper;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.widget.dialogs.PropertyOrderConfirmDialog;

import java.text.MessageFormat;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyPaymentOrderMvpActivity extends LifecycleBaseActivity<PropertyPaymentOrderContact.presenter> implements PropertyPaymentOrderContact.view, OnTitleBarListener,
        PropertyOrderConfirmDialog.PaymentOrderCallback {

    /**
     * Request code for PaymentWvActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_TOPAY = 1001;
    /**
     * Passed with each presenter call and handed back to the matching callback; the callbacks here
     * do not branch on it.
     */
    private static final String TAG_GENERATE_PROPERTY_ORDER = "TAG_GENERATE_PROPERTY_ORDER";
    private static final String TAG_GET_PAYMENT_ORDER = "TAG_GET_PAYMENT_ORDER";
    private static final String TAG_CHECK_CLIP = "TAG_CHECK_CLIP";

    /**
     * userId and housingId are read from MMkvHelper in onCreate, and proIds from the intent; all
     * three are reused by the later presenter calls.
     */
    private String housingId;
    private String userId;
    private String proIds;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_choosen_clips)
    TextView tvChoosenClips;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.btn_to_payment)
    Button btnToPayment;

    private Unbinder unbinder;

    /**
     * treeView and root are replaced on every order or check reply; viewGroup is the rl_container
     * that hosts the tree's view.
     */
    private TreeView treeView;
    private TreeNode root;
    private ViewGroup viewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment_order);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // tbTitlebar is null until then.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Needed for onSelectClip to receive events; the matching unregister is in onDestroy.
        RxBus.get().register(this);
        viewGroup = findViewById(R.id.rl_container);

        Intent intent = getIntent();
        proIds = intent.getStringExtra("proIds");
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        // The dialog is closed by getPaymentOrder on success or by errorData on failure.
        showLoadingDialog("加载中...");
        presenter.getPaymentOrder(proIds, housingId, userId, TAG_GET_PAYMENT_ORDER);
    }

    @OnClick(R.id.btn_to_payment)
    public void onViewClicked() {
        // treeView stays null until the first getPaymentOrder reply, so a tap before then does
        // nothing.
        if (treeView == null) {
            return;
        }
        // Stops a second order request while one is pending; makePropertyOrder, errorData,
        // onResume and the dialog callbacks make it clickable again.
        btnToPayment.setClickable(false);
        List<PayLv3Item> selectedItems = PaymentOrderNodeHelper.getSelectedItemsWithNodes(treeView.getAllNodes());
        // Joins the selected leaf ids with commas, e.g. ids 7, 9 and 12 give "7,9,12"; with
        // nothing selected an empty string is sent.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i != 0) {
                ids.append(",");
            }
            ids.append(selectedItems.get(i).getId());
        }
        KLog.d("btn_to_payment", "ids >" + ids.toString());
        presenter.makePropertyOrder(ids.toString(), userId, TAG_GENERATE_PROPERTY_ORDER);
    }

    /**
     * payment item check listener
     *
     * @param event event data
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("SELECT_CLIP")
            }
    )
    public void onSelectClip(ClipSelectEvent event) {
        PayLv3Item item = event.getLevel3();
        KLog.d(item.getChargeStarttime() + "-" + item.getChargeEndtime() + "|" + item.isChecked() + "|" + event.isSelect());

        // The whole current tree state is serialized and sent with the toggled item's id and the
        // flag as "true" or "false"; the recomputed tree comes back in checkPhysical.
        final String data = GsonUtils.toJson(PaymentOrderNodeHelper.getData(treeView.getAllNodes()));
        presenter.checkPhysical(data, item.getId(), String.valueOf(event.isSelect()), TAG_CHECK_CLIP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnToPayment.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        unbinder.unbind();
    }

    @Override
    public PropertyPaymentOrderContact.presenter initPresenter() {
        return new PropertyPaymentOrderPresenter(this, this);
    }

    @Override
    public void getPaymentOrder(PropertyPaymentOrderResponse response, String tag) {
        KLog.d("getPaymentOrder(PropertyPaymentOrderResponse response, String tag) ");
        dismissLoadingDialog();
        // Drops the previous tree view so that only one tree is ever shown in the container.
        viewGroup.removeAllViews();
        KLog.d("response >>" + new Gson().toJson(response));
        // A fresh root, so nodes from an earlier reply are not carried over.
        root = TreeNode.root();
        List<PayLv1Type> types = response.getTypes();
        List<TreeNode> treeNodes = PaymentOrderNodeHelper.getTreeNodes(types);
        for (TreeNode node : treeNodes) {
            KLog.d("treenode >>" + node.getLevel());
            root.addChild(node);
        }
        initTreeView();

        // Totals are taken from the response data, not from the tree nodes; e.g. 3 selected items
        // show "3期" and the amount string is prefixed with "¥ ".
        List<PayLv3Item> selectedItems = PaymentOrderNodeHelper.getSelectedItemsWithTypes(types);
        final String selectedAmount = PaymentOrderNodeHelper.getSelectedAmount(selectedItems);
        tvTotalAmount.setText(String.format("¥ %s", selectedAmount));
        tvChoosenClips.setText(MessageFormat.format("{0}期", selectedItems.size()));
    }

    @Override
    public void makePropertyOrder(PropertyGenerateOrderResponse response, String tag) {
        btnToPayment.setClickable(true);
        // The dialog reports back through onCancel or onConfirm on this activity.
        PropertyOrderConfirmDialog dialog = PropertyOrderConfirmDialog.newInstance(response.getOrder());
        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(), "payment_order");
    }

    @Override
    public void checkPhysical(PropertyCheckPhysicalResponse response, String tag) {
        final String jsonresult = response.getObj().getJsonresult();
        // An empty jsonresult leaves the current tree and totals as they were.
        if (StringUtils.isEmpty(jsonresult)) {
            return;
        }

        root = TreeNode.root();
        // The TypeToken keeps the generic list type, so Gson builds PayLv1Type elements rather
        // than maps.
        List<PayLv1Type> types = dev.other.GsonUtils.fromJson(jsonresult, new TypeToken<List<PayLv1Type>>() {
        }.getType());

        List<TreeNode> treeNodes = PaymentOrderNodeHelper.getTreeNodes(types);
        for (TreeNode node : treeNodes) {
            KLog.d("treenode >>" + node.getLevel());
            root.addChild(node);
        }

        // Old view is removed only after the new nodes are built; the result matches
        // getPaymentOrder.
        viewGroup.removeAllViews();
        initTreeView();

        List<PayLv3Item> selectedItems = PaymentOrderNodeHelper.getSelectedItemsWithTypes(types);
        final String selectedAmount = PaymentOrderNodeHelper.getSelectedAmount(selectedItems);
        tvTotalAmount.setText(String.format("¥ %s", selectedAmount));
        tvChoosenClips.setText(MessageFormat.format("{0}期", selectedItems.size()));
    }

    @Override
    public void errorData(String error, String tag) {
        // Runs for a failure on any tag, so the button and the loading dialog are always restored.
        btnToPayment.setClickable(true);
        dismissLoadingDialog();
        XToast.show(error);
    }

    @Override
    public Context getContext() {
        return this;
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

    @Override
    public void onCancel() {
        // Keeps the button inert for 500 ms after the dialog closes before allowing another order.
        btnToPayment.postDelayed(() -> btnToPayment.setClickable(true), 500L);
    }

    @Override
    public void onConfirm(String data) {
        btnToPayment.postDelayed(() -> btnToPayment.setClickable(true), 500L);
        // The dialog's data string is opened as the payment page's "url".
        toWvPay(data);
    }

    private void initTreeView() {
        // PaymentNodeViewFactory supplies the views for each node level; the tree's view is sized
        // to fill the container.
        treeView = new TreeView(root, this, new PaymentNodeViewFactory());
        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(view);
    }

    private void toWvPay(String url) {
        Intent intent = new Intent(getContext(), PaymentWvActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", "确认支付");
        // REQUEST_TOPAY lets onActivityResult tell this result apart.
        startActivityForResult(intent, REQUEST_TOPAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK keeps the user on this screen with the current tree.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TOPAY:
                // Type 1 makes the record screen open on its first tab (entryType 1 maps to page
                // 0); finishing removes this order screen from the back stack.
                Intent intent = new Intent(this, PropertyPaymentRecordMvpActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
                break;
        }
    }

}
