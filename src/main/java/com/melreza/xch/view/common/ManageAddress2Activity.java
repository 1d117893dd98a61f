/*
 * Shows the user's delivery addresses in two lists and returns the tapped address to the caller.
 * The first list holds house-linked addresses, where a long press only shows a toast; the second
 * holds custom addresses, which offer edit, delete and set-default. Loading, deletion and default
 * changes all go through the presenter, keyed by the cached user centre id, and each success
 * callback reloads both lists, which is how changes appear on screen. Adding and editing open
 * AddEditUserAddrActivity for a result, and a RESULT_OK from it triggers a reload. Pull-to-refresh
 * also reloads, and each callback ends the refresh animation.
 */
package com.melreza.xch.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.common.UserAddress2Adapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.QueryUserAddr2Response;
import com.melreza.xch.bean.common.UserAddrBean;
import com.melreza.xch.presenter.common.UserAddress2Presenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.common.view.ManageAddress2View;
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
 * 管理收货地址Activity
 */
public class ManageAddress2Activity extends BaseActivity implements OnTitleBarListener, ManageAddress2View {
    /**
     * onActivityResult reloads only for these two request codes.
     */
    private static final int REQUEST_ADD_USER_ADDRESS = 1001;
    private static final int REQUEST_EDIT_USER_ADDRESS = 1002;
    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;//标题栏

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;//下拉框架

    @BindView(R.id.rcv_authed_address)
    RecyclerView rcvAuthedAddress;//认证地址信息

    @BindView(R.id.rcv_user_address)
    RecyclerView rcvUserAddress;//用户输入的详细地址信息

    /**
     * The first adapter shows houseAddrList from the query response; the second shows
     * customAddrList.
     */
    private UserAddress2Adapter authedAddressAdapter;
    private UserAddress2Adapter userAddressAdapter;

    private String userId;//用户ID
    private String username;//用户名
    private String userCenterId;//用户中心Id
    private String housingId;//房屋Id

    UserAddress2Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address2);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // Must exist before refresh(true) below, which queries through it straight away.
        presenter = new UserAddress2Presenter(this);
        initData();
        initView();
        // Initial load; the query callback fills both adapters.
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
        // Horizontal drags do not start a pull, so sideways gestures reach the content.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull starts only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull reloads from the server; whichever callback arrives first stops the
                // animation.
                refresh(true);
            }
        });

        authedAddressAdapter = new UserAddress2Adapter(new ArrayList<>());
        // Only this list passes false; the custom list keeps the adapter's default.
        authedAddressAdapter.setCanSetDefault(false);
        userAddressAdapter = new UserAddress2Adapter(new ArrayList<>());

        rcvAuthedAddress.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rcvAuthedAddress.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(this.getContext()), OrientationHelper.VERTICAL));
        // A long press here only shows a toast and sends no delete request.
        rcvAuthedAddress.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                XToast.show("不可以删除认证地址");
            }
        });
        // Tapping an address returns it to the caller as the "result" extra with RESULT_OK and
        // closes this screen.
        rcvAuthedAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UserAddrBean addr = (UserAddrBean) baseQuickAdapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("result", addr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Only tv_default is handled; taps on other child ids are ignored.
        rcvAuthedAddress.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UserAddrBean addr = (UserAddrBean) baseQuickAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.tv_default:
                        showSetDefaultAddress(addr);
                        break;
                }
            }
        });
        rcvAuthedAddress.setAdapter(authedAddressAdapter);


        rcvUserAddress.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rcvUserAddress.addItemDecoration(new AdvanceDecoration(Objects.requireNonNull(this.getContext()), OrientationHelper.VERTICAL));
        // Delete and set-default first ask for confirmation in a dialog, and edit opens the form
        // screen, so no request goes out on the tap itself.
        rcvUserAddress.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UserAddrBean addr = (UserAddrBean) baseQuickAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        showAlertDeleteAddress(addr, i);
                        break;
                    case R.id.tv_edit:
                        toEditAddress(addr, i);
                        break;
                    case R.id.tv_default:
                        showSetDefaultAddress(addr);
                        break;
                }
            }
        });
        // A long press opens the same delete confirmation as the delete button.
        rcvUserAddress.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UserAddrBean addr = (UserAddrBean) baseQuickAdapter.getItem(i);
                showAlertDeleteAddress(addr, i);
            }
        });
        // Same return-to-caller behaviour as a tap on the first list.
        rcvUserAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UserAddrBean addr = (UserAddrBean) baseQuickAdapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("result", addr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rcvUserAddress.setAdapter(userAddressAdapter);
    }


    /**
     * 显示设置默认地址对话框
     *
     * @param address 用户地址
     */
    private void showSetDefaultAddress(UserAddrBean address) {
        // A request is sent only from the positive button; the negative button closes the dialog
        // and does nothing else.
        AlertDialog alertDialog = new AlertDialog(this.getContext()).builder()
                .setTitle("设置默认地址").setMsg("确认设置为默认地址吗?")
                .setPositiveButton("确定", view -> {
                    setDefault(address);//设置默认地址
                }).setNegativeButton("取消", view -> {
                });
        alertDialog.show();
    }


    /**
     * 设置默认地址
     *
     * @param address 用户地址
     */
    private void setDefault(UserAddrBean address) {
        // Sends the opposite of the current flag. Confirming on the address that is already
        // default (1) sends 0 and clears it; any other address sends 1.
        int isDef = address.getIsDefault() == 1 ? 0 : 1;
        // The list is not changed locally; setDefaultAddr2 reloads it on success.
        presenter.setDefaultAddr2(userCenterId, address.getId(), isDef);
    }


    private void showAlertDeleteAddress(UserAddrBean address, int position) {
        AlertDialog alertDialog = new AlertDialog(this.getContext()).builder()
                .setTitle("删除地址").setMsg("确认删除此地址吗?")
                .setPositiveButton("确定", view -> {
                    deleteAddress(address);
                }).setNegativeButton("取消", view -> {
                });
        alertDialog.show();
    }


    /**
     * 删除地址
     *
     * @param address 用户地址
     */
    private void deleteAddress(UserAddrBean address) {
        // The item leaves the list only after delUserAddr2 reports success and the lists are
        // reloaded.
        presenter.delUserAddr2(userCenterId, address.getId());
    }


    /**
     * The flag is not read; every call runs the same full query.
     */
    private void refresh(boolean first) {
        getAddress();
    }


    /**
     * 获取收货地址
     */
    private void getAddress() {
        // The result arrives in queryUserAddr2, which replaces both lists.
        presenter.queryUserAddr2(userCenterId);
    }


    /**
     * 跳转到添加地址
     */
    private void toAddAddress() {
        Intent intent = new Intent(this, AddEditUserAddrActivity.class);
        // Add mode sends no address extra.
        intent.putExtra(AddEditUserAddrActivity.TAG_EDIT_TYPE, AddEditUserAddrActivity.TYPE_ADD);
        startActivityForResult(intent, REQUEST_ADD_USER_ADDRESS);
    }


    /**
     * 跳转到编辑地址
     *
     * @param address
     */
    private void toEditAddress(UserAddrBean address, int position) {
        Intent intent = new Intent(this, AddEditUserAddrActivity.class);
        intent.putExtra(AddEditUserAddrActivity.TAG_EDIT_TYPE, AddEditUserAddrActivity.TYPE_EDIT);
        // The address goes as a parcel so the form can fill itself in.
        intent.putExtra(AddEditUserAddrActivity.TAG_USERADDR, address);
        startActivityForResult(intent, REQUEST_EDIT_USER_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that is cancelled or backed out of leaves the lists as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD_USER_ADDRESS || requestCode == REQUEST_EDIT_USER_ADDRESS) {
            refresh(true);
        }
    }


    @Override
    public void onTitleClick(View view) {

    }

    /**
     * 左侧点击事件
     *
     * @param view
     */
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * 右侧点击
     *
     * @param view
     */
    @Override
    public void onRightClick(View view) {
        // 前往添加地址页面
        toAddAddress();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Bound views are cleared after the base teardown.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void error() {
        // Ends the pull animation and shows a generic retry toast; the try block keeps an
        // exception here from escaping the callback.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        // Same as error, but the toast shows the presenter's message.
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
    public void queryUserAddr2(QueryUserAddr2Response userAddr) {
        // Drops the response when the screen is already gone.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        // Only "200" fills the lists, with house-linked addresses in the first adapter and custom
        // ones in the second; any other code empties both lists.
        if ("200".equals(userAddr.getCode())) {
            List<UserAddrBean> houseAddrList = userAddr.getUserAddr().getHouseAddrList();
            List<UserAddrBean> customAddrList = userAddr.getUserAddr().getCustomAddrList();
            authedAddressAdapter.setNewData(houseAddrList);
            userAddressAdapter.setNewData(customAddrList);
        } else {
            userAddressAdapter.setNewData(new ArrayList<UserAddrBean>());
            authedAddressAdapter.setNewData(new ArrayList<UserAddrBean>());
        }
    }

    @Override
    public void delUserAddr2(BaseResponse baseResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        // On success both lists are reloaded from the server; other codes leave them as they are
        // and show no message.
        if ("200".equals(baseResponse.getCode())) {
            refresh(true);
        }
    }

    @Override
    public void setDefaultAddr2(BaseResponse baseResponse) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        ptrFrame.refreshComplete();
        if ("200".equals(baseResponse.getCode())) {
            // Queries directly instead of through refresh, with the same effect: both lists are
            // replaced.
            presenter.queryUserAddr2(userCenterId);
        }
    }
}
