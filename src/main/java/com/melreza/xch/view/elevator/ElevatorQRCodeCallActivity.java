/*
 * Screen for calling an elevator by QR code. In onResume it shows the default elevator card, taken
 * from the MMKV cache keyed by housing id, or else queries the server for cards. Presenter
 * callbacks then fill the shared lists: the card's floors go to the selection popup and its call
 * records go to the adapter, both through lists held by reference. Picking a floor writes
 * "<floor>F" into tvEndFloor. The call button sends the part before "F" to ElevatorQRcodeActivity.
 */
package com.melreza.xch.view.elevator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.presenter.elevator.ElevatorQRCodeCallPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.ElevatorQRCodeCallView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.MessageFormat;
import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class ElevatorQRCodeCallActivity extends BaseActivity implements ElevatorQRCodeCallView,
        SelectElevatorPopupWindow.OnElevatorItemClickListener, ElevatorCallRecordAdapter.CallElevatorListener, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_end_floor)
    TextView tvEndFloor;
    @BindView(R.id.rcv_call_record)
    RecyclerView rcvCallRecord;
    @BindView(R.id.ll_call_record)
    LinearLayout llCallRecord;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ll_blank_elevator)
    LinearLayout llBlankElevator;
    @BindView(R.id.rl_default_elevator)
    RelativeLayout rlDefaultElevator;
    @BindView(R.id.tv_default_elevator_name)
    TextView tvDefaultElevatorName;

    /**
     * Read once in onCreate from MMKV and passed to every presenter query.
     */
    private String housingId;
    private String userId;
    private Unbinder unbinder;
    private ElevatorQRCodeCallPresenter elevatorPresenter;
    private ArrayList<QueryElevatorCardResponse.ElevatorCardBean> mElevatorCards;
    /**
     * The popup holds this same list instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private ArrayList<QueryAuthorityFloorResponse.FloorBean> mFloorBeans;
    private SelectElevatorPopupWindow elevatorPopupWindow;
    /**
     * Shared with recordAdapter; every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<ElevatorCallRecordResponse.RecordBean> mRecordBeans;
    private ElevatorCallRecordAdapter recordAdapter;
    private boolean isStartfloor = false;
    private KProgressHUD kProgressHUD;

    /**
     * Set only by setDefaultElevator or from the cache in onResume; the floor, delete-record and
     * record queries read its control id and unit id.
     */
    private QueryElevatorCardResponse.ElevatorCardBean mDefaultElevatorCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_qrcode_call);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // ButterKnife  注解
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // 创建 Presenter
        elevatorPresenter = new ElevatorQRCodeCallPresenter(this);
        // 从 Mmkv 中获取住户编号和用户编号,可用于查询电梯卡
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        // 加载进度弹窗
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // 楼层列表的弹窗
        mElevatorCards = new ArrayList<>();
        mFloorBeans = new ArrayList<>();
        elevatorPopupWindow = new SelectElevatorPopupWindow(ElevatorQRCodeCallActivity.this, mFloorBeans);
        elevatorPopupWindow.setOnAddressItemClickListener(this);
        elevatorPopupWindow.setOutsideTouchable(true);

        // 呼梯记录的 List
        mRecordBeans = new ArrayList<>();
        recordAdapter = new ElevatorCallRecordAdapter(mRecordBeans);
        recordAdapter.setOnCallElevatorListener(this);
        rcvCallRecord.setAdapter(recordAdapter);
        rcvCallRecord.setLayoutManager(new LinearLayoutManager(ElevatorQRCodeCallActivity.this,
                LinearLayoutManager.VERTICAL, false));

        // Starts in the "no card" state; setDefaultElevator swaps the two views once a card is
        // known.
        llBlankElevator.setVisibility(View.VISIBLE);
        rlDefaultElevator.setVisibility(View.GONE);

        // 刷新框架
        RefreshFrameLayout();
    }

    /**
     * Pull-to-refresh starts only when the content is scrolled to its top, and horizontal drags
     * are not treated as pulls.
     */
    private void RefreshFrameLayout() {
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull header stays open until queryEleCard or error calls refreshComplete.
                elevatorPresenter.queryEleCard(userId, housingId, "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife 解绑
        unbinder.unbind();
    }

    @OnClick({R.id.btn_refresh_elevator_card, R.id.iv_delete_record, R.id.tv_end_floor,
            R.id.tv_change_elevator, R.id.tv_call_elevator})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_elevator:
                startActivity(new Intent(ElevatorQRCodeCallActivity.this, ElevatorChooseActivity.class));
                break;
            case R.id.tv_end_floor:
                isStartfloor = false;
                // Floors are loaded once per shown card and reused; when the list is empty they are fetched, and
                // queryAuthorityFloor opens the popup.
                if (mFloorBeans.size() > 0) {
                    elevatorPopupWindow.showAtLocation((View) findViewById(R.id.ll_elevator_root), Gravity.BOTTOM, 0, 0);
                } else {
                    elevatorPresenter.queryAuthorityFloor(mDefaultElevatorCard.getElectricControlId(),
                            mDefaultElevatorCard.getUnitId(), userId);
                }
                break;
            case R.id.tv_call_elevator:
                // Without an "F" no floor has been chosen yet, so the tap is ignored. With "12F"
                // the extra sent is "12".
                if (tvEndFloor.getText().toString().indexOf("F") < 0) {
                    break;
                }
                Intent intentQR = new Intent(ElevatorQRCodeCallActivity.this, ElevatorQRcodeActivity.class);
                intentQR.putExtra("endFloor", tvEndFloor.getText().toString()
                        .substring(0, tvEndFloor.getText().toString().indexOf("F")));
                startActivity(intentQR);

                break;
            case R.id.iv_delete_record:
                // On success the removeCallRecord callback clears the list and hides the record
                // section.
                elevatorPresenter.removeCallRecord(mDefaultElevatorCard.getElectricControlId(), userId,
                        mDefaultElevatorCard.getUnitId());
                break;
            case R.id.btn_refresh_elevator_card:
                // The result arrives in freshEleCard, which re-queries the cards on success.
                elevatorPresenter.freshEleCard(userId,housingId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 先从 MMKV 中获取电梯卡,如果有缓存,直接复值.如果没有,再查询
        mDefaultElevatorCard = MmkvSpUtil.getMmkvSp().decodeObj("DEFAULT_ELEVATOR_CARD" + housingId,
                QueryElevatorCardResponse.ElevatorCardBean.class);
        // A cached card skips the card query and goes straight to its call records. The cards are
        // queried only when nothing is cached.
        if (mDefaultElevatorCard != null) {
            setDefaultElevator(mDefaultElevatorCard);
            elevatorPresenter.queryCallRecord(mDefaultElevatorCard.getElectricControlId(), userId,
                    mDefaultElevatorCard.getUnitId(), "1");
        } else {
            // The spinner is dismissed by queryEleCard, error or errorResult.
            kProgressHUD.setLabel("查询电梯");
            kProgressHUD.show();
            elevatorPresenter.queryEleCard(userId, housingId, "");
        }
    }

    /**
     * 刷新电梯卡,成功后重新查询电梯卡
     *
     * @param response 联网响应对象
     */
    @Override
    public void freshEleCard(BaseResponse response) {
        if (getContext() == null) {
            return;
        }

        // 200 或 300 表示刷新成功
        if ("200".equals(response.getCode()) || response.getCode().equals("300")) {
            // 刷新成功后,重新查询电梯卡
            elevatorPresenter.queryEleCard(userId, housingId, "");
        }
    }

    /**
     * 查询电梯卡,如果有存在的电梯卡,则在主界面展示呼梯记录,否则不展示呼梯记录,提示用户去绑定/刷新电梯卡
     *
     * @param response 联网响应对象
     */
    @Override
    public void queryEleCard(QueryElevatorCardResponse response) {
        if (getContext() == null) {
            return;
        }

        // Both indicators close before the code is checked, so a non-200 reply still ends the
        // spinner and the pull header.
        kProgressHUD.dismiss();
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {
            mElevatorCards.clear();
            mElevatorCards.addAll(response.getObj());

            // The whole response is cached under a fixed key, separate from the per-housing
            // default card.
            MmkvSpUtil.getMmkvSp().encodeObj("QueryEleCardBean", response);
            boolean isDefault = false;
            // The first card whose remark is "Y" becomes the default, and the loop stops there.
            for (QueryElevatorCardResponse.ElevatorCardBean elevatorCard : response.getObj()) {
                if (elevatorCard.getRemark() != null && elevatorCard.getRemark().equals("Y")) {
                    isDefault = true;
                    setDefaultElevator(elevatorCard);
                    elevatorPresenter.queryCallRecord(elevatorCard.getElectricControlId(),
                            userId, elevatorCard.getUnitId(), "1");
                    break;
                }
            }

            // 如果没有默认的电梯卡,把所有电梯卡中的第一个设置为默认
            if (!isDefault && !response.getObj().isEmpty()) {
                QueryElevatorCardResponse.ElevatorCardBean defaultCard = response.getObj().get(0);
                elevatorPresenter.modifyEleCard(userId, defaultCard.getElectricCardId(), "Y");
            }
        }
    }

    /**
     * 根据电梯的型号和编号查询层数,及可通行楼层的标识符
     *
     * @param response 联网响应对象
     */
    @Override
    public void queryAuthorityFloor(QueryAuthorityFloorResponse response) {
        if (getContext() == null) {
            return;
        }

        // An empty floor list leaves mFloorBeans empty and the popup closed, so the next floor tap
        // asks the server again.
        if ("200".equals(response.getCode()) && response.getObj().size() > 0) {
            mFloorBeans.clear();
            mFloorBeans.addAll(response.getObj());
            // The popup is refreshed before it is shown so that it lists the new floors.
            elevatorPopupWindow.onRefreshDataset();
            elevatorPopupWindow.showAtLocation((View) findViewById(R.id.ll_elevator_root), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 查询某用户在某电梯已经发送的通行指令列表,用于查询呼梯记录
     *
     * @param response 联网响应对象
     */
    @Override
    public void queryCallRecord(ElevatorCallRecordResponse response) {
        if (getContext() == null) {
            return;
        }

        // A non-200 reply hides the record section but leaves the list contents unchanged.
        if ("200".equals(response.getCode())) {
            mRecordBeans.clear();
            if (response.getRecords().size() > 0) {
                llCallRecord.setVisibility(View.VISIBLE);
                mRecordBeans.addAll(response.getRecords());
            } else {
                llCallRecord.setVisibility(View.GONE);
            }
            recordAdapter.notifyDataSetChanged();
        } else {
            llCallRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 删除呼梯记录
     *
     * @param response 联网响应对象
     */
    @Override
    public void removeCallRecord(RemoveCallRecordResponse response) {
        if (getContext() == null) {
            return;
        } else if ("200".equals(response.getCode())) {
            // The list is cleared only when the server accepted the removal.
            mRecordBeans.clear();
            recordAdapter.notifyDataSetChanged();
            llCallRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 将一个电梯卡设置成默认
     *
     * @param defaultElevatorCard 默认电梯卡
     */
    private void setDefaultElevator(QueryElevatorCardResponse.ElevatorCardBean defaultElevatorCard) {
        // Floors belong to one card, so they are cleared and fetched again on the next floor tap.
        // The card is also persisted for the next onResume.
        mDefaultElevatorCard = defaultElevatorCard;
        mFloorBeans.clear();
        MmkvSpUtil.getMmkvSp().encodeObj("DEFAULT_ELEVATOR_CARD" + housingId, mDefaultElevatorCard);

        llBlankElevator.setVisibility(View.GONE);
        rlDefaultElevator.setVisibility(View.VISIBLE);
        // For example periods 2, building code 5, unit 1 and name A display as "2期5号楼1单元A".
        tvDefaultElevatorName.setText(MessageFormat.format("{0}期{1}号楼{2}单元{3}",
                defaultElevatorCard.getPeriods(), defaultElevatorCard.getFacilitiesCode(),
                defaultElevatorCard.getFacilitiesUnitCode(), defaultElevatorCard.getElectricName()));
    }

    /**
     * 在弹窗中选择了通行楼层
     */
    @Override
    public void OnElevatorItemClick(String floor, int position) {
        // The "F" suffix is what the tv_call_elevator branch searches for. Picking "12" shows
        // "12F".
        tvEndFloor.setText(floor + "F");
    }

    @Override
    public void CallElevatorClick(View view, String electricControlId, String endFloor, String floor,
                                  int toLayerType) {
        // 重复使用同样的通行楼层,直接进入扫码界面
        Intent intentQR = new Intent(ElevatorQRCodeCallActivity.this, ElevatorQRcodeActivity.class);
        // Only endFloor is forwarded; the QR screen receives it the same way as from the call
        // button, but without trimming.
        intentQR.putExtra("endFloor", endFloor);
        startActivity(intentQR);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public Context getContext() {
        // Each presenter callback checks this before touching views.
        return this;
    }

    @Override
    public void modifyEleCard(BaseResponse response) {

    }

    @Override
    public void error() {
        // Skips all UI work once the fragment manager is destroyed. Otherwise it closes both the
        // spinner and the pull header before showing the toast.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            ptrFrame.refreshComplete();
            XToast.show("网络访问失败,请重试!");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String errMsg) {
        // Unlike error, this closes only the spinner and leaves any open pull header as it is.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }

        try {
            kProgressHUD.dismiss();
            XToast.show(errMsg);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }
}
