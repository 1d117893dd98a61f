/*
 * Shows the user's door key cards in a pull-to-refresh list, and lets each card unlock a door,
 * call an elevator, build an elevator QR code or open a detail screen. Each action goes to the
 * presenter with a tag string. The presenter answers through the view callbacks below, which close
 * the loading dialog, show a toast and, for key lists, cache the result per user. A successful
 * unlock posts a DoorOpenedEvent, which this fragment also receives; when its tab is in front,
 * that starts a red-packet check, then a pre-get dialog, then a detail dialog. IDs are re-read
 * from MMKV storage in onCreate and onResume, and the EventBus subscription lasts from onStart to
 * onDestroy.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.event.DoorOpenedEvent;
import com.melreza.xch.event.homepage.HomepageIndexEvent;
import com.melreza.xch.event.homepage.HomepageIndexV2Event;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.house.keys.HouseKeysContact;
import com.melreza.xch.mvpImpl.presenter.house.keys.HouseKeysPresenter;
import com.melreza.xch.mvpImpl.ui.house.adapter.HouseKeysNewAdapter;
import com.melreza.xch.mvpImpl.ui.house.elevator.ElevatorRemoteCallConfirmDialog;
import com.melreza.xch.mvpImpl.ui.house.elevator.ElevatorRemoteCallLockDialog;
import com.melreza.xch.mvpImpl.ui.house.elevator.GenerateElevatorQrCodeDialog;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.widget.redpacket.NewPregetRedpktDialog;
import com.melreza.xch.widget.redpacket.OnRedClickListener;
import com.melreza.xch.widget.redpacket.RedDetail5Dialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：门卡 - 新
 */
public class HouseKeysNewMvpFragment extends LifecycleBaseFragment<HouseKeysContact.presenter>
        implements HouseKeysContact.view,
        ElevatorRemoteCallConfirmDialog.OnElevatorRemoteCallClick,
        GenerateElevatorQrCodeDialog.OnElevatorQrCodeClick,
        ElevatorRemoteCallLockDialog.OnElevatorRemoteCallClick {
    public static final String TITLE = "房屋信息";
    /**
     * Tags go out with each presenter request and come back to the matching callback. errorData
     * uses TAG_GET_KEYS and TAG_PREGET_REDPACKET to decide whether to stop the spinner and whether
     * to toast. remoteCallElevator and remoteCallLockElevator compare against the literal text, so
     * changing a value here breaks their success check.
     */
    private static final String TAG_GET_KEYS = "TAG_GET_KEYS";
    private static final String TAG_REMOTE_CALL_ELEVATOR = "TAG_REMOTE_CALL_ELEVATOR";
    private static final String TAG_REMOTE_UNLOCK = "TAG_REMOTE_UNLOCK";
    private static final String TAG_GET_ELEVATOR_INFO = "TAG_GET_ELEVATOR_INFO";
    private static final String TAG_DEL_USELESS_KEYS = "TAG_DEL_USELESS_KEYS";
    private static final String TAG_PREGET_REDPACKET = "TAG_PREGET_REDPACKET";
    private static final String TAG_REMOTE_CALL_ELEVATOR_LOCK = "TAG_REMOTE_CALL_ELEVATOR_LOCK";

    /**
     * housingId and userId are the arguments for both the key query and the red-packet check;
     * userId also forms the cache key for the stored key list. They stay at their initial values
     * until initData runs.
     */
    private String housingId = "";
    private String userId;
    /**
     * Register uuid, handed to every elevator dialog's newInstance.
     */
    private String uuid;
    @BindView(R.id.btn_apply_key)
    FloatingActionButton btnApplyKey;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private NewPregetRedpktDialog mPregetDialog;
    @BindView(R.id.rcv_keys)
    RecyclerView rcvKeys;
    /**
     * Created empty in onCreate so that the adapter built in onCreateView starts with a non-null
     * list; later results reach the adapter through setNewData.
     */
    private List<QueryDoorkeysResponse.KeyCardEntity> keys;
    private HouseKeysNewAdapter keysAdapter;
    private String personName;
    // The home page makes this tab when the house tab first shows, after that HomepageIndexEvent: it starts in front.
    private boolean isFront = true;
    /**
     * Updated from the flag of every non-null key list, and stays 0 until the first one arrives.
     * remoteCall shows the lock dialog when it is 1, and the plain confirm dialog for any other
     * value.
     */
    private int islock = 0;//是否为梯控电梯 0:否  1:是
    private RedDetail5Dialog rpDialog5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("HouseKeysNewMvpFragment", "onCreate");
        // This must run before onCreateView, which hands the list to the adapter.
        keys = new ArrayList<>();
        initData();

    }

    @Override
    public HouseKeysContact.presenter initPresenter() {
        return new HouseKeysPresenter(this, this);
    }

    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_home_keycards_new, null);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Creates the share listener that the share callbacks attach later.
        initShare();
        keysAdapter = new HouseKeysNewAdapter(keys);
        rcvKeys.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvKeys.setNestedScrollingEnabled(false);
        // The delete link acts only on cards with status "2", which the status note below lists as
        // rejected; taps on other cards are ignored. Each registered child listener sees every
        // child click and filters by view id.
        rcvKeys.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_del) {
                    QueryDoorkeysResponse.KeyCardEntity entity = keysAdapter.getItem(position);
                    if (entity != null && "2".equals(entity.getStatus())) {
                        delDoorKey(entity.getUuid());
                    }
                }

            }
        });
        rcvKeys.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int vId = view.getId();
                // getItem is read before the view id is checked, so every child button of the row
                // goes through this same lookup.
                QueryDoorkeysResponse.KeyCardEntity item = keysAdapter.getItem(position);
                if (vId == R.id.btn_door_unlock) {
                    String status = item.getStatus();
                    // 状态 1 可开锁  0 未授权  2 驳回  3 禁用
                    int doorFlag = -1;
                    switch (status) {
                        case "0":
                            doorFlag = 1;
                            break;
                        case "1":
                            doorFlag = 0;
                            break;
                        case "2":
                            doorFlag = 2;
                            break;
                        case "3":
                            doorFlag = 3;
                            break;
                    }
                    if (doorFlag == 0) {
                        showLoadingDialog("开锁中");
                        presenter.emoteUnlockWithCallElevator(item.getUuid(), TAG_REMOTE_UNLOCK);
                    } else if (doorFlag == 1) {
                        XToast.show("门卡未授权，请通知业主授权");
                    } else if (doorFlag == 2) {
                        XToast.show("门卡授权被驳回");
                    } else if (doorFlag == 3) {
                        XToast.show("门卡被禁用");
                    }
                } else if (vId == R.id.tv_elvt_1) {
                    // Both elevator buttons pass the card's house and unit with a fixed floor
                    // code. No request is sent here; it starts only when the dialog confirms,
                    // through onConfirmRemoteCall or onConfirmLockRemoteCall.
                    remoteCall(item.getHouseId(), item.getUnitId(), "A4");
                } else if (vId == R.id.tv_elvt_home) {
                    remoteCall(item.getHouseId(), item.getUnitId(), "A2");
                } else if (vId == R.id.tv_elvt_qrcode) {
                    generateQrCode(item);
                }

            }
        });

        rcvKeys.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the detail screen only for status "1". The whole entity goes in
                // the "home_detail" extra, so putExtra requires it to be Serializable or
                // Parcelable.
                QueryDoorkeysResponse.KeyCardEntity item = keysAdapter.getItem(position);
                if ("1".equals(item.getStatus())) {
                    Intent intent = new Intent(getContext(), HouseKeyInfoNewMvpActivity.class);
                    intent.putExtra("home_detail", item);
                    startActivity(intent);
                } else {
                    XToast.show("门卡未启用");
                }
            }
        });
        rcvKeys.setAdapter(keysAdapter);
        //添加空布局
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvFaq = emptyView.findViewById(R.id.tv_no_content_notice);
        tvFaq.setText("当前没有门卡");
        keysAdapter.setEmptyView(emptyView);
        // checkContentCanBePulledDown allows a pull only when the list is scrolled to its top.
        // Horizontal drags are ignored so they do not start a refresh.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner started by a pull ends in queryDoorkeys, or in errorData under
                // TAG_GET_KEYS.
                refresh();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d("HouseKeysNewMvpFragment", "onViewCreated");
        // The first load, using the housingId and userId read in onCreate.
        refresh();
    }

    private void refresh() {
        presenter.queryDoorkeys(housingId, userId, TAG_GET_KEYS);
    }

    private void remoteCall(String houseId, String unitId, String floorCode) {
        // With no fragment manager no dialog is shown, and the tap does nothing.
        if (getFragmentManager() != null) {
            if (1 == islock) {
                // The lock dialog also receives the unit id; both dialogs get the register uuid
                // and an empty fourth or third argument.
                ElevatorRemoteCallLockDialog fragment = ElevatorRemoteCallLockDialog.newInstance(uuid, unitId, houseId, "", floorCode);
                fragment.setRemoteCallClick(this);
                fragment.show(getFragmentManager(), "remoteCallLockElvt");
            } else {
                ElevatorRemoteCallConfirmDialog fragment = ElevatorRemoteCallConfirmDialog.newInstance(uuid, houseId, "", floorCode);
                fragment.setRemoteCallClick(this);
                fragment.show(getFragmentManager(), "remoteCallElvt");
            }
        }
    }

    @OnClick({R.id.btn_apply_key})
    public void onViewClicked(View v) {
        // ButterKnife binds only btn_apply_key here, so the id check always matches; it opens the
        // key application screen.
        if (v.getId() == R.id.btn_apply_key) {
            toApplyKey();
        }
    }

    private void toApplyKey() {
        Intent intent = new Intent(getContext(), ApplyHouseKeyNewMvpActivity.class);
        startActivity(intent);
    }

    private void generateQrCode(QueryDoorkeysResponse.KeyCardEntity item) {
        // The dialog is built from the register uuid, the card's house id and its home address.
        // Its buttons come back through onSaveQrCode, onShareQrCode, onShareQrCodeUrl and
        // onCancleQrCode.
        GenerateElevatorQrCodeDialog fragment = GenerateElevatorQrCodeDialog.newInstance(uuid, item.getHouseId(), item.getHomeaddr());
        fragment.setQrCodeClick(this);
        if (getFragmentManager() != null) {
            fragment.show(getFragmentManager(), "generateElvtQrCode");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.d("HouseKeysNewMvpFragment", "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.d("HouseKeysNewMvpFragment", "onDetach");
    }


    // 删除无效门卡
    private void delDoorKey(String qrcode) {
        // This overload sends the request; the view callback delDoorKey(BaseResponse, String)
        // handles the reply. The parameter named qrcode receives the card uuid.
        showLoadingDialog("删除无效门卡中...");
        presenter.delDoorKey(qrcode, TAG_DEL_USELESS_KEYS);
    }


    @Override
    public void onPause() {
        super.onPause();
        KLog.d("HouseKeysNewMvpFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("HouseKeysNewMvpFragment", "onResume");
        // Re-reads the ids on each resume, so the next refresh or red-packet check uses the
        // current bound user and housing. The list itself is not reloaded here.
        initData();
    }

    private void initData() {
        this.uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        this.userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        this.personName = MMkvHelper.INSTANCE.getBoundRealname();
        this.housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorOpenEvent(DoorOpenedEvent event) {
        // Fires for events posted by this fragment's own unlock callbacks and for events posted by
        // any other sender. The red-packet check runs only for an opened door while this tab is in
        // front.
        if (event.isOpened() && isFront) {
            checkRedPacket();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(HomepageIndexEvent event) {
        // The v1 home index puts this tab at page 1; the v2 handler below uses page 2.
        isFront = event.getPage() == 1;
        if (isFront) {
            List<QueryDoorkeysResponse.KeyCardEntity> keys = this.keys;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageV2Event(HomepageIndexV2Event event) {
        isFront = event.getPage() == 2;
        if (isFront) {
            List<QueryDoorkeysResponse.KeyCardEntity> keys = this.keys;
        }
    }

    private void showPreGetDialog(PreGetRedPacketResponse result) {
        // Every red-packet step checks isFront again, because the tab can change between the
        // request and the reply.
        if (!isFront) return;

        if (mPregetDialog != null) {
            mPregetDialog = null;
        }

        // A fresh dialog is built on each call. The static ISSHOWN flag is checked after it is
        // built: while another pre-get dialog is showing, this one is dropped, so a second
        // door-open event cannot stack a second dialog.
        mPregetDialog = NewPregetRedpktDialog.newInstance(result);
        KLog.d("NewPregetRedpktDialog.ISSHOWN", NewPregetRedpktDialog.ISSHOWN);
        if (NewPregetRedpktDialog.ISSHOWN) {
            KLog.d("NewPregetRedpktDialog", "双击开门?");
            return;
        }
        mPregetDialog.setOnRedClickListener(new OnRedClickListener() {
            @Override
            public void onOpenClick() {
                // The open button leads to the detail dialog; close and URL clicks do nothing
                // here.
                callGetRed5Package(result);
            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onOpenUrlClick(String url) {

            }
        });

        // requireNonNull throws a NullPointerException if the fragment manager is null at this
        // point.
        mPregetDialog.show(Objects.requireNonNull(getFragmentManager()), "toOpen");
    }


    private void showRedPacket5Detail(PreGetRedPacketResponse preGetRedPacketResponse) {
        if (!isFront) return;

        if (rpDialog5 != null) {
            rpDialog5 = null;
        }
        String housedId = "";
        // The grant uuid comes from the nested preredbean and redPacketGrant objects of the
        // response; the house id argument is always empty.
        rpDialog5 = RedDetail5Dialog.newInstance(preGetRedPacketResponse, preGetRedPacketResponse.getPreredbean().getRedPacketGrant().getUuid(), housedId);
        rpDialog5.show(Objects.requireNonNull(getFragmentManager()), "toRpDetail");
    }

    private void checkRedPacket() {
        if (!isFront) return;

        // Re-reads both ids right before the request. If either is empty, no request is sent and
        // no dialog follows.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        if (!StringUtils.isEmpty(housingId) && !StringUtils.isEmpty(userId)) {
            presenter.preGetRedPacket(housingId, userId, TAG_PREGET_REDPACKET);
        }
    }

    @Override
    public void emoteUnlockApp(BaseResponse baseResponse, String tag) {
        // Both unlock callbacks do the same three things: close the dialog, toast the server
        // message and post a DoorOpenedEvent that is marked as opened. That event comes back to
        // onDoorOpenEvent in this fragment.
        dismissLoadingDialog();
        XToast.show(baseResponse.getMsg());
        //发广播
        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
    }

    @Override
    public void emoteUnlockWithCallElevator(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        XToast.show(baseResponse.getMsg());
        //发广播
        EventBus.getDefault().post(new DoorOpenedEvent("开门成功", true));
    }

    @Override
    public void queryDoorkeys(QueryDoorkeysResponse queryDoorkeysResponse, String tag) {
        // The refreshComplete call is wrapped so that a failure there does not stop the list
        // update below.
        try {
            ptrFrame.refreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null key list leaves both the adapter rows and islock unchanged. A non-null list, even
        // an empty one, replaces the rows, and getFlag is then read without a null check.
        if (queryDoorkeysResponse.getKeys() != null) {
            keysAdapter.setNewData(queryDoorkeysResponse.getKeys());
            islock = queryDoorkeysResponse.getFlag().getIslock();
        }

        // The response is cached under userId followed by "DoorKeys", for example "u1DoorKeys" for
        // userId "u1". A null or empty list removes that entry instead.
        if (queryDoorkeysResponse.getKeys() != null && queryDoorkeysResponse.getKeys().size() > 0) {
            // 存下所有门卡
            MmkvSpUtil.getMmkvSp().encodeObj(userId + "DoorKeys", queryDoorkeysResponse);
        } else {
            MmkvSpUtil.getMmkvSp().removeKey(userId + "DoorKeys");
        }
    }

    @Override
    public void delDoorKey(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        // After 150 ms, autoRefresh(true) shows the header and calls onRefreshBegin, which reloads
        // the list so the deleted card disappears. The reload happens whatever the response holds.
        ptrFrame.postDelayed(() -> ptrFrame.autoRefresh(true), 150);
    }

    @Override
    public void preGetRedPacket(PreGetRedPacketResponse preGetRedPacketResponse, String tag) {
        String code = preGetRedPacketResponse.getCode();
        // Only codes "201" and "202" open the pre-get dialog; any other code is only logged.
        if ("201".equals(code) || "202".equals(code)) {
            showPreGetDialog(preGetRedPacketResponse);
        } else {
            KLog.d("APP_PREGET_REDPACK", "请求失败");
        }
    }

    @Override
    public void remoteCallElevator(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        // Success needs both the exact tag and a non-null response; anything else shows the
        // failure toast.
        if (tag.equals("TAG_REMOTE_CALL_ELEVATOR")
                && baseResponse != null) {
            XToast.show("远程呼梯成功");
        } else {
            XToast.show("远程呼梯失败");
        }
    }

    @Override
    public void remoteCallLockElevator(BaseResponse baseResponse, String tag) {
        dismissLoadingDialog();
        if (tag.equals("TAG_REMOTE_CALL_ELEVATOR_LOCK")
                && baseResponse != null) {
            XToast.show("远程呼梯成功");
        } else {
            XToast.show("远程呼梯失败");
        }
    }

    @Override
    public void getHouseElevatorInfo(HouseElevatorNewResponse houseElevatorNewResponse, String tag) {
        dismissLoadingDialog();
        // The failure toast is shown when the tag differs or the response is null.
        if (tag.equals("TAG_GET_ELEVATOR_INFO")
                && houseElevatorNewResponse != null) {
            List<Integer> endFloors = houseElevatorNewResponse.getElevator().getEndFloors();
            if (endFloors != null && endFloors.size() > 0) {
                String join = org.apache.commons.lang.StringUtils.join(endFloors.toArray(), "");
            }
        } else {
            XToast.show("获取电梯信息失败");
        }
    }

    @Override
    public void errorData(String msg, String tag) {
        dismissLoadingDialog();
        // Only the key query has a spinner to stop. Red-packet failures show no toast, because
        // that request runs in the background after a door opens.
        if (TAG_GET_KEYS.equals(tag)) {
            ptrFrame.refreshComplete();
        }
        if (!TAG_PREGET_REDPACKET.equals(tag)) {
            XToast.show(msg);
        }
    }


    private void callGetRed5Package(PreGetRedPacketResponse response) {
        // isFront is checked again because the tab may have changed between showing the pre-get
        // dialog and the user tapping open.
        if (isFront) {
            showRedPacket5Detail(response);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while unregistering happens only in onDestroy, and
        // EventBus throws if the same subscriber registers twice; the check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so events keep arriving while the fragment is
        // stopped but not destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCancleRemoteCall() {

    }

    @Override
    public void onConfirmRemoteCall(String elevatorId, String unitId, String floorCode) {
        // The elevator id comes from the confirm dialog, while userId and personName come from
        // this fragment's fields; the reply arrives in remoteCallElevator.
        showLoadingDialog("呼叫中...");
        presenter.remoteCallElevator(elevatorId, userId, personName, unitId, floorCode, TAG_REMOTE_CALL_ELEVATOR);
    }

    @Override
    public void onSaveQrCode() {
        //保存二维码
    }

    @Override
    public void onShareQrCode(Bitmap bitmap, int index) {
        //分享二维码
        shareQrcode(getContext(), bitmap, index);
    }

    @Override
    public void onShareQrCodeUrl(String qrCodeUrl, int index) {
        //分享图片链接
        shareQrcodeUrl(getContext(), qrCodeUrl, index);
    }

    /**
     * mShareAction holds the share board opened most recently; every share is reported to
     * mShareListener.
     */
    private ShareAction mShareAction;
    private CustomShareListener mShareListener;

    private void initShare() {
        // The listener holds the fragment only through a WeakReference, so a pending share
        // callback does not stop the fragment from being collected.
        mShareListener = new CustomShareListener(this);
    }

    private void shareQrcode(Context context, Bitmap bitmap, int shareType) {
        //分享到微信
        if (shareType == 2) {
            mShareAction = new ShareAction(getActivity()).setDisplayList(
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback((snsPlatform, share_media) -> {
                        UMImage image = new UMImage(context, bitmap);

                        image.setTitle("电梯二维码");
                        image.setDescription("亲友为你分享了电梯二维码,请尽快使用吧");
                        image.setThumb(new UMImage(getActivity(), bitmap));

                        ShareContent shareContent = new ShareContent();
                        shareContent.mMedia = image;

                        new ShareAction(getActivity()).setShareContent(shareContent)
                                .setPlatform(share_media).setCallback(mShareListener).share();
                    });
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            mShareAction.open(config);
        }
    }


    private void shareQrcodeUrl(Context context, String qrCodeUrl, int shareType) {
        //分享到微信
        if (shareType == 2) {
            mShareAction = new ShareAction(getActivity()).setDisplayList(
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback((snsPlatform, share_media) -> {
                        UMWeb web = new UMWeb(qrCodeUrl);
                        web.setTitle("电梯二维码");
                        web.setDescription("亲友为你分享了电梯二维码,请尽快使用吧");


                        new ShareAction(getActivity()).setPlatform(share_media).withMedia(web)
                                .setCallback(mShareListener).share();

                    });
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            mShareAction.open(config);
        }
    }


    /**
     * Turns share results into toasts. Success and error toasts are skipped for the platforms
     * listed in the checks; a cancel always shows a toast.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<HouseKeysNewMvpFragment> weakReference;

        private CustomShareListener(HouseKeysNewMvpFragment houseKeysMvpFragment) {
            weakReference = new WeakReference<>(houseKeysMvpFragment);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            HouseKeysNewMvpFragment mvpFragment = weakReference.get();

            // WEIXIN_FAVORITE is matched by enum name, and its toast includes the platform name.
            // Every other platform outside the listed set gets a plain success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                XToast.show(platform + " 分享成功");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    XToast.show("分享成功");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // This is the same excluded-platform list as in onResult, so a failure is toasted only
            // for platforms that would also get a success toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                HouseKeysNewMvpFragment mvpFragment = weakReference.get();
                XToast.show("分享失败");
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HouseKeysNewMvpFragment mvpFragment = weakReference.get();
            XToast.show("分享取消");

        }
    }


    @Override
    public void onCancleLockRemoteCall() {

    }

    @Override
    public void onCancleQrCode() {

    }

    @Override
    public void onConfirmLockRemoteCall(String uuid, String id, String unitId, String elevatorPersoId, String numTIme) {
        // The presenter receives the house id first and personName after unitId, an argument order
        // that differs from remoteCallElevator. The reply arrives in remoteCallLockElevator under
        // TAG_REMOTE_CALL_ELEVATOR_LOCK.
        showLoadingDialog("呼叫中...");
        presenter.remoteCallLockElevator(id, userId, unitId, personName, elevatorPersoId, numTIme, TAG_REMOTE_CALL_ELEVATOR_LOCK);
    }


    public String getTitle() {
        // Returns the fixed TITLE constant as this tab's title.
        return TITLE;
    }
}
