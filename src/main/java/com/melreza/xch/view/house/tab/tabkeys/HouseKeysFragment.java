/*
 * Shows the door key cards of the current housing in a pull-to-refresh list and lets the user
 * unlock a door, call an elevator, build an elevator QR code, delete a rejected key or open a
 * key's detail page. Each request goes to HouseKeysPresenter, and the results come back through
 * the HouseKeysView callbacks, which refill the adapter, stop the refresh header, dismiss the
 * progress HUD or show a toast. The user, housing and register ids are read from MMKV storage in
 * onResume, and later queries use these fields. A successful unlock posts a DoorOpenedEvent, and
 * while HomepageIndexEvent reports page 1 that event starts a red packet pre-check and dialog
 * chain.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.HouseKeysAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.event.DoorOpenedEvent;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.mvpImpl.ui.house.elevator.ElevatorRemoteCallConfirmDialog;
import com.melreza.xch.mvpImpl.ui.house.elevator.GenerateElevatorQrCodeDialog;
import com.melreza.xch.presenter.myhome.HouseKeysPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.house.view.HouseKeysView;
import com.melreza.xch.widget.redpacket.NewPregetRedpktDialog;
import com.melreza.xch.widget.redpacket.OnRedClickListener;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.github.mthli.sugartask.SugarTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房屋信息-门卡
 */

public class HouseKeysFragment extends Fragment implements HouseKeysView
        , SugarTask.MessageListener, SugarTask.FinishListener, SugarTask.BrokenListener
        , ElevatorRemoteCallConfirmDialog.OnElevatorRemoteCallClick
        , GenerateElevatorQrCodeDialog.OnElevatorQrCodeClick {
    /**
     * Tab title returned by getTitle.
     */
    public static final String TITLE = "房屋信息";
    private static final int MSG_HOMEKEY_SCROLL_UP = 1001;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rcv_keys)
    RecyclerView rcvKeys;

    private HouseKeysAdapter keysAdapter;
    /**
     * Created once in onCreate and handed to the adapter in onCreateView, so it exists before any
     * view is built; items are read back through keysAdapter.getItem.
     */
    private List<QueryDoorkeysResponse.KeyCardEntity> keys;
    private KProgressHUD kProgressHUD;
    private String userId;
    private String uuid;
    /**
     * Starts empty, so the isEmpty check in onResume skips the query until storage supplies a
     * housing id.
     */
    private String housingId = "";
    private HouseKeysPresenter presenter;
    private Unbinder unbinder;
    /**
     * Set only by onPageEvent and false by default, so until a HomepageIndexEvent for page 1
     * arrives every red packet step returns early.
     */
    private boolean isFront;
    /**
     * Replaced by a fresh instance each time showPreGetDialog runs.
     */
    private NewPregetRedpktDialog mPregetDialog;
    private RedDetail5Dialog rpDialog5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("HouseKeysFragment","onCreate");
        keys = new ArrayList<QueryDoorkeysResponse.KeyCardEntity>();
        presenter = new HouseKeysPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_tab_home_keycards, null);
        unbinder = ButterKnife.bind(this, view);

        // requireNonNull throws if the fragment has no context here. The 300 ms grace time means
        // the HUD only becomes visible if the request is still running after that delay.
        kProgressHUD = KProgressHUD.create(Objects.requireNonNull(getContext()))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        keysAdapter = new HouseKeysAdapter(keys);
        rcvKeys.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvKeys.setNestedScrollingEnabled(false);
        // Deletion acts only on keys with status "2", which the unlock handler below reports as
        // rejected authorization; delete taps on any other status do nothing.
        rcvKeys.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_del) {
                    QueryDoorkeysResponse.KeyCardEntity detailEntity = (QueryDoorkeysResponse.KeyCardEntity) keysAdapter.getItem(position);
                    if (detailEntity != null && "2".equals(detailEntity.getStatus())) {
                        delDoorKey(detailEntity.getUuid());
                    }
                }
            }
        });

        // Both child-click listeners receive every child click and each filters by view id, so
        // tv_del is handled only by the listener above.
        rcvKeys.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                QueryDoorkeysResponse.KeyCardEntity keyCardEntity = (QueryDoorkeysResponse.KeyCardEntity) keysAdapter.getItem(position);
                if (id == R.id.tv_door_unlock) {
                    // Status "1" is the only case that sends an unlock request. The HUD labelled
                    // "unlocking" stays up until emoteUnlockApp, error or errorResult dismisses
                    // it.
                    switch (keyCardEntity.getStatus()) {
                        case "0":
                            XToast.show("门卡未授权，请通知业主授权");
                            break;
                        case "1":
                            kProgressHUD.setLabel("开锁中").show();
                            presenter.emoteUnlockApp(keyCardEntity.getUsername(), keyCardEntity.getCommunitykey(),
                                    DeviceUtil.getPhoneModel(), DeviceUtil.getSystemVersion());
                            break;
                        case "2":
                            XToast.show("门卡授权被驳回");
                            break;
                        case "3":
                            XToast.show("门卡被禁用");
                            break;
                        default:
                            XToast.show("门卡异常");
                            break;
                    }

                } else if (id == R.id.tv_elvt_home) {
                    // The floor codes "A2" and "A4" are passed unchanged to the confirm dialog.
                    remoteCall(keyCardEntity.getHouseId(), "A2");
                } else if (id == R.id.tv_elvt_1) {
                    remoteCall(keyCardEntity.getHouseId(), "A4");
                } else if (id == R.id.tv_elvt_qrcode) {
                    generateQrCode(keyCardEntity);
                }
            }
        });

        /**
         * 跳转到钥匙详情页面
         */
        rcvKeys.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity travels under the extra key "home_detail", which is the key
                // HouseKeyDetailActivity has to read.
                QueryDoorkeysResponse.KeyCardEntity keysEntity = (QueryDoorkeysResponse.KeyCardEntity) keysAdapter.getItem(position);
                Intent intent = new Intent(getContext(), HouseKeyDetailActivity.class);
                intent.putExtra("home_detail", keysEntity);
                startActivity(intent);
            }
        });


        rcvKeys.setAdapter(keysAdapter);

        // Shown by the adapter whenever its list is empty, with the text "no key cards at the
        // moment".
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContent = emptyView.findViewById(R.id.tv_no_content_notice);
        tvNoContent.setText("当前没有门卡");
        keysAdapter.setEmptyView(emptyView);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        // checkCanDoRefresh lets a pull start only when the list content can be pulled down, that
        // is, when it is scrolled to the top.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            // Sends whatever housingId and userId hold at that moment; onResume and checkRedPacket
            // are the places that set them.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                /**
                 * 刷新钥匙
                 */
                presenter.queryDoorkeys(housingId,userId);
            }
        });


        return view;
    }

    /**
     * Uses the register uuid loaded in onResume and an empty third argument. This fragment
     * receives the dialog's confirm and cancel callbacks, and the dialog is shown only while a
     * fragment manager exists.
     */
    private void remoteCall(String houseId, String floor) {
        ElevatorRemoteCallConfirmDialog dialog = ElevatorRemoteCallConfirmDialog.newInstance(uuid, houseId, "", floor);
        dialog.setRemoteCallClick(this);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), "remoteCallElvt");
        }
    }

    /**
     * Passes the user id, the key's house id and its home address to the QR dialog; this fragment
     * is set to receive its cancel, save and share callbacks.
     */
    private void generateQrCode(QueryDoorkeysResponse.KeyCardEntity keyCardEntity) {
        GenerateElevatorQrCodeDialog dialog = GenerateElevatorQrCodeDialog.newInstance(userId, keyCardEntity.getHouseId(), keyCardEntity.getHomeaddr());
        dialog.setQrCodeClick(this);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), "generateElvtQrCode");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("HouseKeysFragment","onViewCreated");
        // Starts the first load 10 ms after the view exists. The null check matters because unbind
        // in HouseKeysFragment_ViewBinding sets ptrFrame to null.
        ptrFrame.postDelayed(() -> { if (ptrFrame != null) ptrFrame.autoRefresh(true); }, 10);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("HouseKeysFragment","onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.d("HouseKeysFragment","onDetach");
    }

    /**
     * Forwards to the presenter; the outcome arrives in delDoorKey(BaseResponse).
     */
    private void delDoorKey(String uuid) {
        presenter.delDoorKey(uuid);
    }

    @Override
    public void queryDoorkeys(QueryDoorkeysResponse response) {
        // Results that arrive after the fragment is detached, or after its manager is destroyed,
        // are dropped because the views may already be gone.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())return;
        try {
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null key list leaves the current items in place. An empty list replaces them and
        // brings up the empty view.
        if (response.getKeys() != null) {
            keysAdapter.setNewData(response.getKeys());
        }
        // A non-empty response is cached under userId + "DoorKeys" (user "u1" gives "u1DoorKeys");
        // a null or empty list removes that entry.
        if (response.getKeys() != null && response.getKeys().size() > 0) {
            MmkvSpUtil.getMmkvSp().encodeObj(userId + "DoorKeys", response);
        }else{
            MmkvSpUtil.getMmkvSp().removeKey(userId + "DoorKeys");
        }
    }

    @Override
    public void delDoorKey(BaseResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())return;
        if (ptrFrame == null) return;
        // The list is not edited locally. Instead an auto refresh 150 ms later queries the keys
        // again, so the deleted card drops out of the reloaded data.
        ptrFrame.postDelayed(() -> { if (ptrFrame != null) ptrFrame.autoRefresh(true); }, 150);
    }

    @Override
    public void emoteUnlockApp(BaseResponse response) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())return;
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is posted with opened = true for every response delivered here. This fragment
        // also receives it in onDoorOpenEvent while it is registered.
        XToast.show(response.getMsg());
        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
    }


    @Override
    public void error() {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())return;
        try {
            // Both the HUD and the refresh header are stopped, because a network failure can end
            // either an unlock or a key query.
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed())return;
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            // Only the exact message "no data" clears the list, so stale keys disappear and the
            // empty view shows; any other message keeps the current items.
            if (msg.equals("暂无数据")) {
                keysAdapter.getData().clear();
                keysAdapter.notifyDataSetChanged();
            }
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.d("HouseKeysFragment","onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("HouseKeysFragment","onResume");
        // The ids are reloaded on every resume, so a housing switch made elsewhere is picked up
        // before the query runs; without both a housing id and a user id no query is sent.
        uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        if (StringUtils.isEmpty(housingId) || StringUtils.isEmpty(userId)) return;
        presenter.queryDoorkeys(housingId,userId);
    }


    /**
     * Runs on the main thread. Only opened events received while this page is in front lead to a
     * red packet check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorOpenEvent(DoorOpenedEvent event) {
        if (event.isOpened() && isFront) {
            checkRedPacket();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(HomepageIndexEvent event) {
        // Page index 1 marks this page as the one in front.
        isFront = event.getPage() == 1;
        if (isFront && keys != null) {
        }
    }

    private void showPreGetDialog(PreGetRedPacketResponse result) {
        // A new dialog is built each call. If the dialog class's static ISSHOWN flag says one is
        // already on screen, nothing more is shown, so a repeated door-open event does not stack a
        // second dialog.
        if (!isFront) return;
        if (mPregetDialog != null) {
            mPregetDialog = null;
        }
        mPregetDialog = NewPregetRedpktDialog.newInstance(result);
        KLog.d("NewPregetRedpktDialog.ISSHOWN", NewPregetRedpktDialog.ISSHOWN);
        if (NewPregetRedpktDialog.ISSHOWN) {
            KLog.d("NewPregetRedpktDialog", "双击开门?");
            return;
        }
        // Only onOpenClick acts: it opens the red packet detail dialog for the same pre-get
        // result.
        OnRedClickListener redListener = new OnRedClickListener() {
            @Override
            public void onOpenClick() {
                callGetRed5Package(result);
            }


            @Override
            public void onCloseClick() {

            }

            @Override
            public void onOpenUrlClick(String url) {

            }
        };
        mPregetDialog.setOnRedClickListener(redListener);
        // requireNonNull throws if the fragment has lost its manager by now.
        mPregetDialog.show(Objects.requireNonNull(getFragmentManager()), "toOpen");
    }

    private void showRedPacket5Detail(PreGetRedPacketResponse response) {
        if (!isFront) return;
        if (rpDialog5 != null) {
            rpDialog5 = null;
        }
        // Reads the grant uuid through preredbean and redPacketGrant, so the response must carry
        // both of them or this line throws.
        rpDialog5 = RedDetail5Dialog.newInstance(response, response.getPreredbean().getRedPacketGrant().getUuid(), "");
        rpDialog5.show(Objects.requireNonNull(getFragmentManager()), "toRpDetail");
    }

    /**
     * Rereads both ids from storage before asking the presenter; the answer comes back in
     * preGetRedPacket.
     */
    private void checkRedPacket() {
        if (!isFront) return;
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        if (StringUtils.isEmpty(housingId) || StringUtils.isEmpty(userId)) return;
        presenter.preGetRedPacket(housingId,userId);
    }

    private void callGetRed5Package(PreGetRedPacketResponse response) {
        if (!isFront) return;
        showRedPacket5Detail(response);
    }

    @Override
    public void preGetRedPacket(PreGetRedPacketResponse result) {
        if (getContext() == null || result == null) return;
        String code = result.getCode();
        // Only codes "201" and "202" lead to the pre-get dialog; any other code is just logged.
        if ("201".equals(code) || "202".equals(code)) {
            showPreGetDialog(result);
        } else {
            KLog.d("APP_PREGET_REDPACK", "请求失败");
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        }
    }

    @Override
    public void onBroken(Exception e) {

    }


    @Override
    public void onFinish(Object o) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the isRegistered check keeps EventBus
        // from registering twice. Unregistering happens only in onDestroy, which means events
        // still arrive while the fragment is stopped.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets ptrFrame and rcvKeys to null; callbacks that arrive later rely on the
        // guards above.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public String getTitle() {
        return TITLE;
    }

    @Override
    public void onCancleRemoteCall() {

    }

    @Override
    public void onConfirmRemoteCall(String uuid, String houseId, String floor) {
        // Shows the HUD labelled "calling..." once the user confirms in
        // ElevatorRemoteCallConfirmDialog.
        kProgressHUD.setLabel("呼叫中...").show();
    }

    @Override
    public void onCancleQrCode() {

    }

    @Override
    public void onSaveQrCode() {

    }

    @Override
    public void onShareQrCode(Bitmap qrCode, int shareType) {

    }

    @Override
    public void onShareQrCodeUrl(String url, int shareType) {

    }
}
