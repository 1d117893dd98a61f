/*
 * Screen that lists the user's door key cards and lets a card row unlock a door, delete the card,
 * call an elevator or open an elevator QR code dialog, with a title bar action that syncs cards
 * with the server. Identity and community values are read from MMkvHelper in initData before
 * initView builds the list, so every later request can use them. Requests go through
 * GuestPassPresenter, which answers through the GuestPassView callbacks; each callback checks the
 * activity is still alive, then dismisses the progress HUD or ends the pull refresh. A loaded
 * non-empty key list is also cached per user in MMKV.
 */
package com.melreza.xch.view.homepage.keys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.HouseKeysAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.house.SyncDoorKeysBean;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.event.DoorOpenedEvent;
import com.melreza.xch.mvpImpl.ui.house.elevator.ElevatorRemoteCallConfirmDialog;
import com.melreza.xch.mvpImpl.ui.house.elevator.GenerateElevatorQrCodeDialog;
import com.melreza.xch.presenter.homepage.keys.GuestPassPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.keys.view.GuestPassView;
import com.melreza.xch.view.house.tab.tabkeys.HouseKeyDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class GuestPassActivity extends BaseActivity implements GuestPassView, OnTitleBarListener, ElevatorRemoteCallConfirmDialog.OnElevatorRemoteCallClick, GenerateElevatorQrCodeDialog.OnElevatorQrCodeClick {

    /**
     * Returned by ButterKnife.bind and released in onDestroy, which nulls the bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_keys)
    RecyclerView rcvKeys;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * True while timerOwner is counting down; set on every tick and cleared when it finishes.
     */
    private boolean isDisable;
    //倒计时计时器
    private CountDownTimer timerOwner = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isDisable = true;
        }

        @Override
        public void onFinish() {
            isDisable = false;
        }
    };
    /**
     * Shared progress overlay; each request relabels and reshows this one instance, and the
     * response callbacks dismiss it.
     */
    private KProgressHUD kProgressHUD;
    private GuestPassPresenter presenter;
    private HouseKeysAdapter keysAdapter;
    /**
     * Remembers the flag of the last sync request so syncDoorKeys(BaseResponse) can tell which
     * kind of sync finished.
     */
    private String typeFlag;
    private CommunityBean mCommunity;
    private String username;
    private String realname;
    private String userId;
    private String uuid;
    /**
     * Housing id read once from MMKV and used by both the door key query and the sync request.
     */
    private String housingId;

    private String userphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_pass);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before the title bar and pull frame are used below, as those fields
        // are null until then.
        unbinder = ButterKnife.bind(this);
        // Presenter is created before any request can fire, including the delayed auto refresh at
        // the end of onCreate.
        presenter = new GuestPassPresenter(this);

        tbTitlebar.setOnTitleBarListener(this);
        // The right title action starts a sync through onRightClick.
        tbTitlebar.setRightTitle("同步");

        initData();

        initView();

        // Triggers the first load by simulating a pull, which calls onRefreshBegin and so
        // refresh(false); it runs 150 ms later, and the null check covers the activity having been
        // unbound in the meantime.
        ptrFrame.postDelayed(() -> { if (ptrFrame != null) ptrFrame.autoRefresh(true); }, 150);
    }

    private void initData() {
        // Each value is read from MMKV once here; only userId is read again, when a sync starts.
        uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        mCommunity = MMkvHelper.INSTANCE.getCommunity();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        // A grace time of 300 ms means the spinner appears only if the request has not finished by
        // then.
        kProgressHUD = KProgressHUD.create(Objects.requireNonNull(getContext()))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are ignored so swiping across a row does not start a pull refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top, so pulling
                // mid-list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // False skips the HUD because the pull header already shows progress.
                refresh(false);
            }
        });
        keysAdapter = new HouseKeysAdapter(new ArrayList<>());
        rcvKeys.setLayoutManager(new LinearLayoutManager(getContext()));

        // This listener only reacts to the delete view; the next listener handles the other row
        // buttons, and both receive every child click.
        rcvKeys.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_del) {
                    QueryDoorkeysResponse.KeyCardEntity item = keysAdapter.getItem(position);
                    // Deletion goes ahead only for a card whose status is "2"; a missing row or
                    // any other status does nothing.
                    if (item == null || !"2".equals(item.getStatus())) return;
                    delDoorKey(item.getUuid());
                }
            }
        });
        rcvKeys.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                QueryDoorkeysResponse.KeyCardEntity item = keysAdapter.getItem(position);
                if (id == R.id.tv_door_unlock) {
                    int key;
                    // Maps the card status to an action code, e.g. status "1" gives 0 and starts
                    // an unlock, status "3" gives 3 and shows the disabled toast; an unknown
                    // status gives -1 and nothing happens.
                    switch (item.getStatus()) {
                        case "0":
                            key = 1;
                            break;
                        case "1"://可开门的卡
                            key = 0;
                            break;
                        case "2":
                            key = 2;
                            break;
                        case "3":
                            key = 3;
                            break;
                        default:
                            key = -1;
                    }
                    switch (key) {
                        case 0:
                            kProgressHUD
                                    .setLabel("开锁中")
                                    .setCancellable(true)
                                    .show();
                            // The unlock request carries the card's username and community key
                            // plus the phone model and system version; the HUD stays up until
                            // emoteUnlockApp or an error callback dismisses it.
                            presenter.emoteUnlockApp(item.getUsername(), item.getCommunitykey(), DeviceUtil.getPhoneModel(), DeviceUtil.getSystemVersion());
                            break;
                        case 1:
                            XToast.show("门卡未授权，请通知业主授权");
                            break;
                        case 2:
                            XToast.show("门卡授权被驳回");
                            break;
                        case 3:
                            XToast.show("门卡被禁用");
                            break;
                        default:
                    }
                } else if (id == R.id.tv_elvt_1) {

                    // Both elevator buttons open the same confirm dialog and differ only in the
                    // floor code passed along.
                    remoteCall(item.getHouseId(), "A4");
                } else if (id == R.id.tv_elvt_home) {

                    remoteCall(item.getHouseId(), "A2");
                } else if (id == R.id.tv_elvt_qrcode) {

                    generateQrCode(item);
                }
            }
        });
        rcvKeys.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row body opens the detail screen with the whole card entity under the
                // "home_detail" extra.
                QueryDoorkeysResponse.KeyCardEntity item = keysAdapter.getItem(position);
                Intent intent = new Intent(getContext(), HouseKeyDetailActivity.class);
                intent.putExtra("home_detail", item);
                startActivity(intent);
            }
        });
        rcvKeys.setAdapter(keysAdapter);
    }

    /**
     * Opens the elevator call confirm dialog for the given house, passing the registration uuid,
     * an empty string and the floor code; its confirm and cancel results come back through
     * onConfirmRemoteCall and onCancleRemoteCall.
     */
    private void remoteCall(String houseId, String floorCode) {

        ElevatorRemoteCallConfirmDialog dialog = ElevatorRemoteCallConfirmDialog.newInstance(uuid, houseId, "", floorCode);
        dialog.setRemoteCallClick(this);
        if (getFragmentManager() != null) {
            dialog.show(getSupportFragmentManager(), "remoteCallElvt");
        }
    }

    /**
     * Opens the QR code dialog for the card's house and home address; its share, save and cancel
     * actions come back through the OnElevatorQrCodeClick methods.
     */
    private void generateQrCode(QueryDoorkeysResponse.KeyCardEntity item) {
        GenerateElevatorQrCodeDialog dialog = GenerateElevatorQrCodeDialog.newInstance(uuid, item.getHouseId(), item.getHomeaddr());
        dialog.setQrCodeClick(this);
        if (getFragmentManager() != null) {
            dialog.show(getSupportFragmentManager(), "generateElvtQrCode");
        }
    }

    /**
     * Loads the key list for the cached housing id and user id; true also shows the HUD with a
     * loading label, for loads where no pull header is visible.
     */
    private void refresh(boolean b) {
        if (b) {
            kProgressHUD.setLabel("加载门卡...")
                    .setCancellable(true)
                    .show();
        }
        presenter.queryDoorkeys(housingId, userId);

    }

    /**
     * The parameter shadows the uuid field: it is the card's uuid, not the registration uuid.
     */
    private void delDoorKey(String uuid) {
        kProgressHUD.setLabel("门卡移除中...").show();
        presenter.delDoorKey(uuid);
    }

    @Override
    public void syncDoorKeys(BaseResponse response) {
        // Each view callback first checks that the activity and its fragment manager are still
        // alive, so a late response does not touch a finished screen.
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            // Only a sync started with flag "2" is confirmed and followed by a reload with the HUD
            // shown; any other flag finishes silently.
            if ("2".equals(typeFlag)) {
                XToast.show("同步完成!");
                kProgressHUD.dismiss();
                refresh(true);
            }
        }
    }

    @Override
    public void emoteUnlockApp(BaseResponse response) {
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            try {
                // Wrapped so a failing dismiss does not stop the toast and event that follow.
                kProgressHUD.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            XToast.show(response.getMsg());
            // Broadcasts the opening on EventBus so other subscribers can react to it.
            EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
        }
    }

    @Override
    public void queryDoorkeys(QueryDoorkeysResponse response) {
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
                // Ends both the HUD and the pull header, whichever of them started this load.
                ptrFrame.refreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null list leaves the rows already shown in place, but the cached copy is
            // still removed below.
            if (response.getKeys() != null)
                keysAdapter.setNewData(response.getKeys());

            if (response.getKeys() != null && response.getKeys().size() > 0) {
                // The cache key is the user id with "DoorKeys" appended, e.g. "u1DoorKeys" for
                // user "u1"; the whole response is stored, not just the list.
                MmkvSpUtil.getMmkvSp().encodeObj(userId + "DoorKeys", response);
            } else {
                MmkvSpUtil.getMmkvSp().removeKey(userId + "DoorKeys");
            }
        }
    }

    @Override
    public void delDoorKey(BaseResponse response) {
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a delete, the list reloads through the same delayed auto pull used at start,
            // so the removed card drops out.
            ptrFrame.postDelayed(() -> { if (ptrFrame != null) ptrFrame.autoRefresh(true); }, 150);
        }
    }

    @Override
    public void errorCode(int errorCode, String errorMsg) {
        if (getContext() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            try {
                // Both the HUD and the pull header are ended because an error can follow either
                // kind of request; if either call throws, the toast is skipped.
                kProgressHUD.dismiss();
                ptrFrame.refreshComplete();
                XToast.show(errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void error() {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                ptrFrame.refreshComplete();
                kProgressHUD.dismiss();
                // Fixed message for a request that failed at the network level rather than with a
                // server error.
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String errorMsg) {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
                ptrFrame.refreshComplete();
                XToast.show(errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // The only sync started here uses flag "2", which syncDoorKeys(BaseResponse) later checks
        // to confirm and reload.
        syncDoorKeys("2");
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context for the view contract, the HUD and the layout
        // manager.
        return this;
    }

    /**
     * Builds the sync request from the bound user's profile, read fresh from MMKV, and the
     * community cached in initData; the flag goes into typeFlag and is also sent as the owner
     * field, and remark is fixed to "1". mCommunity must be non-null, since its getters are called
     * directly.
     */
    private void syncDoorKeys(String flag) {
        typeFlag = flag;
        // userId is refreshed here, so later door key queries use the current bound user.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        username = MMkvHelper.INSTANCE.getBoundUsername();
        realname = MMkvHelper.INSTANCE.getBoundRealname();
        userphone = MMkvHelper.INSTANCE.getBoundTelephone();

        SyncDoorKeysBean sdkb = new SyncDoorKeysBean();
        sdkb.setName(realname);
        sdkb.setPersonId(userId);
        sdkb.setUsername(username);
        sdkb.setMobile(userphone);
        sdkb.setHousingId(housingId);
        sdkb.setHousingName(mCommunity.getHousingName());
        sdkb.setHousingProvince(mCommunity.getHousingProvince());
        sdkb.setHousingProvinceCode(mCommunity.getHousingProvinceCode());
        sdkb.setHousingCity(mCommunity.getHousingCity());
        sdkb.setHousingCityCode(mCommunity.getHousingCityCode());
        sdkb.setHousingArea(mCommunity.getHousingArea());
        sdkb.setHousingAreaCode(mCommunity.getHousingAreaCode());
        sdkb.setRemark("1");
        sdkb.setIsOwner(flag);
        presenter.syncDoorKeys(sdkb);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views, which is why the delayed refresh lambdas check ptrFrame
        // for null.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * The QR code and remote call dialog callbacks below are accepted but take no action on this
     * screen.
     */
    @Override
    public void onShareQrCode(Bitmap bitmap, int sceneSession) {

    }

    @Override
    public void onShareQrCodeUrl(String shareUrl, int sceneSession) {

    }

    @Override
    public void onSaveQrCode() {

    }

    @Override
    public void onCancleQrCode() {

    }

    @Override
    public void onConfirmRemoteCall(String houseId, String floor, String remark) {

    }

    @Override
    public void onCancleRemoteCall() {

    }

}
