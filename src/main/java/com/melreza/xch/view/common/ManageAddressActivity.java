/*
 * Lists the user's saved addresses in a pull-to-refresh list. From there the user can pick one for
 * the calling screen, delete one after a confirm dialog, or open AddEditUserAddrActivity to add or
 * edit one. onCreate binds views, builds the presenter, reads cached ids, wires the list, and then
 * loads. UserAddressPresenter answers through the ManageAddressView callbacks. Every callback that
 * reaches the list stops the refresh spinner. A successful delete, or a RESULT_OK return from the
 * editor, starts a fresh load, so the list always comes from the presenter rather than from local
 * edits.
 */
package com.melreza.xch.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.common.UserAddressAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.QueryUserAddrResponse;
import com.melreza.xch.bean.common.UserAddrBean;
import com.melreza.xch.presenter.common.UserAddressPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.view.ManageAddressView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 管理地址页面
 *
 */
public class ManageAddressActivity extends BaseActivity implements OnTitleBarListener, ManageAddressView {

    /**
     * Used as the request code and also sent as "tag_edit_type", so the editor knows whether it is
     * adding or editing; onActivityResult handles both codes the same way.
     */
    private static final int REQUEST_ADD_USER_ADDRESS = 1001;
    private static final int REQUEST_EDIT_USER_ADDRESS = 1002;
    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_address)
    RecyclerView rcvAddress;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.btn_add_addr)
    Button btnAddAddr;

    private UserAddressAdapter addressAdapter;

    /**
     * Created in onCreate before refresh(true); every load and delete goes through it.
     */
    UserAddressPresenter presenter;

    private String housingId;
    private String userId;
    private String username;
    /**
     * The only cached id passed to the presenter, keying both the address query and the delete
     * call.
     */
    private String userCenterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must come before any use of the @BindView fields such as tbTitlebar on the next line.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        presenter = new UserAddressPresenter(this);

        // initData has to run before refresh, because the query reads userCenterId, which is
        // filled there.
        initData();
        initView();
        refresh(true);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        userCenterId = MMkvHelper.INSTANCE.getRegisterUserCenterId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull to refresh only while the list is scrolled to its top, so a
                // downward scroll inside the list is not taken as a refresh gesture.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });

        addressAdapter = new UserAddressAdapter(getContext(), new ArrayList<>());
        rcvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvAddress.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(getContext()), LinearLayoutManager.VERTICAL));
        // Row buttons: tv_delete asks to confirm deletion and tv_edit opens the editor; a click on
        // any other child id does nothing.
        rcvAddress.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserAddrBean data = addressAdapter.getItem(position);

                switch (view.getId()) {
                    case R.id.tv_delete:
                        showAlertDeleteAddress(data, position);
                        break;
                    case R.id.tv_edit:
                        toEditAddress(data, position);
                        break;
                }
            }
        });
        // A long press anywhere on a row leads to the same delete confirmation as the delete
        // button.
        rcvAddress.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                UserAddrBean data = addressAdapter.getItem(position);
                showAlertDeleteAddress(data, position);
            }
        });
        // A plain tap returns the chosen address to the caller under the "result" extra with
        // RESULT_OK and closes this screen.
        rcvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserAddrBean data = addressAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("result", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rcvAddress.setAdapter(addressAdapter);
    }

    /**
     * The delete request is sent only from the positive button; cancel just closes the dialog and
     * leaves the list unchanged.
     */
    private void showAlertDeleteAddress(UserAddrBean data, int position) {
        new AlertDialog(getContext()).builder()
                .setTitle("删除地址")
                .setMsg("确认删除此地址吗?")
                .setPositiveButton("确定", v -> deleteAddress(data))
                .setNegativeButton("取消", v -> {})
                .show();
    }

    private void deleteAddress(UserAddrBean data) {
        presenter.delUserAddr(userCenterId, data.getId());
    }

    /**
     * Every refresh trigger (start, pull gesture, editor return, successful delete) reloads the
     * whole list through this method.
     */
    private void refresh(boolean refresh) {
        getUserAddress();
    }

    private void getUserAddress() {
        presenter.queryUserAddr(userCenterId);
    }

    @OnClick(R.id.btn_add_addr)
    public void onViewClicked() {
        toAddAddress();
    }

    private void toAddAddress() {
        Intent intent = new Intent(this, AddEditUserAddrActivity.class);
        intent.putExtra("tag_edit_type", REQUEST_ADD_USER_ADDRESS);
        startActivityForResult(intent, REQUEST_ADD_USER_ADDRESS);
    }

    /**
     * Passes the selected address as "tag_useraddr" so the editor can start from its current
     * values.
     */
    private void toEditAddress(UserAddrBean data, int position) {
        Intent intent = new Intent(this, AddEditUserAddrActivity.class);
        intent.putExtra("tag_edit_type", REQUEST_EDIT_USER_ADDRESS);
        intent.putExtra("tag_useraddr", data);
        startActivityForResult(intent, REQUEST_EDIT_USER_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed editor result leaves the list as it is, with no reload.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_ADD_USER_ADDRESS:
            case REQUEST_EDIT_USER_ADDRESS:
                refresh(true);
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {}

    @Override
    public void onTitleClick(View v) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields; unbinding a second time would throw, so this must run only once
        // per bind.
        unbinder.unbind();
    }

    @Override
    public void queryUserAddr(QueryUserAddrResponse res) {
        // Drops a response that arrives after the activity is torn down, so no destroyed view is
        // touched.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        // Code "200" means success; any other code empties the list instead of keeping old rows.
        if ("200".equals(res.getCode())) {
            List<UserAddrBean> list = res.getUserAddrs();
            addressAdapter.setNewData(list);
        } else {
            addressAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void delUserAddr(BaseResponse res) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        // On success the list is reloaded to show the deletion; on any other code nothing changes
        // here and no message is shown.
        if ("200".equals(res.getCode())) {
            refresh(true);
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Any exception from stopping the spinner or showing the toast is printed instead of being
        // rethrown to the presenter.
        try {
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
