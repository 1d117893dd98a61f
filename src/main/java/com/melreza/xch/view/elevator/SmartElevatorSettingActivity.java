/*
 * Lets the user choose an elevator card and a floor to use as the shake-to-call default, and turns
 * the shake feature on or off. On resume the presenter loads the cards and the shake state. Its
 * replies come back through the SmartElevatorSettingView callbacks, which fill the list or show
 * the empty view. Tapping a card works only while the switch is on: it stores the card as the
 * default, asks the presenter to modify it with "Y", and loads its elevator detail and permitted
 * floors. The floor chosen in the popup then writes password, floor and MAC keys through
 * MmkvSpUtil.
 */
package com.melreza.xch.view.elevator;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.SettingAutoElevatorAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.presenter.elevator.SmartElevatorSettingPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.network.callback.HttpCallback;
import com.melreza.xch.utils.network.helper.HttpHelper;
import com.melreza.xch.service.ShakeService;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.SmartElevatorSettingView;
import com.melreza.xch.widget.decorator.AdvanceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartElevatorSettingActivity extends BaseActivity implements SmartElevatorSettingView, SelectElevatorPopupWindow.OnElevatorItemClickListener {
    /**
     * Used as both the key and the stored value; only the key's presence marks shake as on. The
     * same key is also handed to the presenter's initShake on every resume.
     */
    public static final String FLAG_SHAKE = "flag_shake";
    private SmartElevatorSettingPresenter elevatorPresenter;
    private KProgressHUD kProgressHUD;
    private SettingAutoElevatorAdapter mElevatorAdapter;
    private String userId;
    private String housingId;
    /**
     * Set only by setDefaultElevator on a card tap; OnElevatorItemClick reads it, so a floor pick
     * depends on an earlier tap.
     */
    private QueryElevatorCardResponse.ElevatorCardBean mDefaultShakeElevator;
    @BindView(R.id.rcv_elevator_cards)
    RecyclerView rcvElevatorCards;
    @BindView(R.id.ll_no_content)
    View llNoContent;
    @BindView(R.id.sw_shake)
    Switch swShake;
    private Unbinder unbinder;
    /**
     * The popup holds this same list by reference, so queryAuthorityFloor refills it in place and
     * then asks the popup to refresh; replacing the list object would leave the popup showing the
     * old one.
     */
    private ArrayList<QueryAuthorityFloorResponse.FloorBean> mElevatorFloors;
    private SelectElevatorPopupWindow elevatorPopupWindow;
    /**
     * Cleared on each card tap and filled when the queryElectricByCondition reply arrives; null
     * means the detail is still pending, and OnElevatorItemClick refuses to save then.
     */
    private QueryElevatorByConditionResponse.ElevatorsBean.ElevatorBean mElevatorDetail;
    private ArrayList<QueryElevatorCardResponse.ElevatorCardBean> mSelectedElevator;
    /**
     * False while initShakeSw sets the switch from stored state, so the change listener skips
     * persisting; true at all other times once that method has run.
     */
    private boolean isManufacture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_smart_elevator);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        elevatorPresenter = new SmartElevatorSettingPresenter(this);
        // With a grace time of 300 ms the spinner appears only if the work lasts longer than that;
        // cancellable lets the back key dismiss it.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        mElevatorAdapter = new SettingAutoElevatorAdapter(this, new ArrayList<QueryElevatorCardResponse.ElevatorCardBean>());
        mElevatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The HUD is dismissed later by queryAuthorityFloor, error or errorResult, or
                // right away in the else branch when the switch is off.
                kProgressHUD.show();
                // Cleared before the new query so a floor pick can't save the previously tapped
                // card's password and MAC.
                mElevatorDetail = null;
                // The detail query is sent whether or not the switch is on.
                elevatorPresenter.queryElectricByCondition(mElevatorAdapter.getData().get(position).getElectricControlId());
                if (swShake.isChecked()) {
                    setDefaultElevator(mElevatorAdapter.getData().get(position));
                    elevatorPresenter.modifyEleCard(userId, mElevatorAdapter.getData().get(position).getElectricCardId(), "Y");
                    XToast.show("请选择摇一摇默认楼层");
                    // Floors are queried for the card just stored as default, and the popup opens
                    // when they arrive.
                    elevatorPresenter.queryAuthorityFloor(mDefaultShakeElevator.getElectricControlId(), mDefaultShakeElevator.getUnitId(), userId);
                } else {
                    kProgressHUD.dismiss();
                    XToast.show("请首先打开右上角摇一摇呼梯开关");
                }
            }
        });
        rcvElevatorCards.setAdapter(mElevatorAdapter);
        rcvElevatorCards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvElevatorCards.addItemDecoration(new AdvanceDecoration(this, 1));
        mElevatorFloors = new ArrayList<>();
        elevatorPopupWindow = new SelectElevatorPopupWindow(this, mElevatorFloors);
        elevatorPopupWindow.setOnAddressItemClickListener(this);
        elevatorPopupWindow.setOutsideTouchable(true);
        swShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips writes while initShakeSw is restoring the switch, so only real user
                // toggles change the stored flag.
                if (isManufacture) {
                    if (isChecked) {
                        MmkvSpUtil.getMmkvSp().encodeObj(FLAG_SHAKE, FLAG_SHAKE);
                        // initShake(0) is called only when the service reports ready; otherwise
                        // only the flag is stored.
                        if (ShakeService.isReady()) {
                            ShakeService.instance().initShake(0);
                        }
                    } else {
                        MmkvSpUtil.getMmkvSp().removeKey(FLAG_SHAKE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.back, R.id.btn_refresh_elevator_card})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_refresh_elevator_card:
                elevatorPresenter.freshEleCard(userId, housingId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cards and the switch state each time the screen comes to the foreground, so
        // changes made elsewhere show up.
        elevatorPresenter.queryEleCard(userId, housingId, "");
        // The presenter reports the stored state back through initShakeSw.
        elevatorPresenter.initShake(FLAG_SHAKE);
    }

    //通过条件查询智能电梯卡
    @Override
    public void queryElectricByCondition(QueryElevatorByConditionResponse response) {
        if (getContext() == null) {
            return;
        }
        if ("200".equals(response.getCode())) {
            // Only the first elevator in the reply is kept; a missing or empty list leaves
            // mElevatorDetail null, which blocks saving a floor.
            if (response.getElevatorsBean() != null && response.getElevatorsBean().getElevators() != null && response.getElevatorsBean().getElevators().size() > 0)
                mElevatorDetail = response.getElevatorsBean().getElevators().get(0);
        }
    }


    @Override
    public void error() {
        // Returns early once the fragment manager is destroyed, so a late network failure doesn't
        // touch a finished screen.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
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
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void freshEleCard(BaseResponse response) {
        if (getContext() == null) {
            return;
        }
        // Codes "200" and "300" both lead to a fresh card query; any other code only recomputes
        // the empty view from the cards already shown.
        if ("200".equals(response.getCode()) || response.getCode().equals("300")) {
            elevatorPresenter.queryEleCard(userId, housingId, "");
        } else {
            if (mElevatorAdapter.getData().size() == 0) {
                llNoContent.setVisibility(View.VISIBLE);
            } else {
                llNoContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void queryEleCard(QueryElevatorCardResponse response) {
        if (getContext() == null) {
            return;
        }
        // A non-200 reply keeps the old list, but the empty view below is still recomputed from
        // it.
        if ("200".equals(response.getCode())) {
            mElevatorAdapter.setNewData(response.getObj());
        }
        if (mElevatorAdapter.getData().size() == 0) {
            llNoContent.setVisibility(View.VISIBLE);
        } else {
            llNoContent.setVisibility(View.GONE);
        }
    }


    @Override
    public void queryAuthorityFloor(QueryAuthorityFloorResponse response) {
        // Dismissed before the code check so the spinner stops whatever the reply.
        kProgressHUD.dismiss();
        if ("200".equals(response.getCode())) {
            // The popup opens only when at least one floor comes back; an empty list leaves the
            // old floors in place and shows nothing.
            if (response.getObj().size() > 0) {
                mElevatorFloors.clear();
                mElevatorFloors.addAll(response.getObj());
                elevatorPopupWindow.onRefreshDataset();
                // Anchored to the bottom of the root layout.
                elevatorPopupWindow.showAtLocation((View) findViewById(R.id.ll_elevator_root), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void queryCallRecord(ElevatorCallRecordResponse response) {

    }

    @Override
    public void removeCallRecord(RemoveCallRecordResponse response) {

    }

    /**
     * Persists the card under "default_shake_elevator" and keeps the same object in memory for the
     * later floor pick.
     */
    private void setDefaultElevator(QueryElevatorCardResponse.ElevatorCardBean elevator) {
        MmkvSpUtil.getMmkvSp().encodeObj("default_shake_elevator", elevator);
        mDefaultShakeElevator = elevator;
    }

    @Override
    public void callElectric(BaseResponse response) {

    }

    /**
     * Called by the popup with the chosen floor. It saves the floor locally and posts it to the
     * floor-cast endpoint, whose reply fills in the cast floor later.
     */
    @Override
    public void OnElevatorItemClick(String floor, int position) {
        if (mElevatorDetail == null) {
            XToast.show("电梯信息获取中,请稍后重试");
            return;
        }
        // Held in a final local so the async reply writes under the MAC of the elevator selected
        // now, even if a later tap clears or replaces mElevatorDetail first.
        final QueryElevatorByConditionResponse.ElevatorsBean.ElevatorBean elevatorDetail = mElevatorDetail;
        MmkvSpUtil.getMmkvSp().encodeObj("default_shake_elevatoretFloors", floor);
        String url = C.getBaseUrl() + C.APP_FLOOR_CAST_TO_ACTUAL;
        String json = null;
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is only printed and the partly filled object is still
        // sent.
        try {
            jsonObject.put("electricControlId", mDefaultShakeElevator.getElectricControlId());
            jsonObject.put("actualFloor", floor);
            jsonObject.put("housingId", housingId);
            jsonObject.put("unit", mDefaultShakeElevator.getFacilitiesUnitCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = jsonObject.toString();

        Map<String, Object> params = new HashMap<>();
        // The whole JSON text travels as one form parameter named "data".
        params.put("data", json);
        HttpHelper.getInstance().post(url, params, new HttpCallback<ElevatorFloorCastResponse>() {
            @Override
            public void onSuccsee(ElevatorFloorCastResponse response) {
                List<ElevatorFloorCastResponse.CastFloorBean> castFloors = response.getCastFloors();
                // An empty or missing cast list returns without writing, so the MAC +
                // "ELEFLOORSHAKE" key keeps its previous value.
                if (castFloors == null || castFloors.isEmpty()) return;
                ElevatorFloorCastResponse.CastFloorBean castFloorBean = castFloors.get(0);
                if (castFloorBean == null) return;
                MmkvSpUtil.getMmkvSp().encodeObj(elevatorDetail.getElectricMac() + "ELEFLOORSHAKE", castFloorBean.getEleFloor());
            }

            @Override
            public void onFailure(String msg) {
                // Nothing is stored on failure; handling is left to the base callback.
                super.onFailure(msg);
            }
        });
        // Keys are built from the elevator MAC plus a suffix, e.g. MAC "AB12" gives
        // "AB12FLOORSHAKE". These writes run right away; the cast floor is stored later, when
        // the cast reply arrives.
        MmkvSpUtil.getMmkvSp().encodeObj(mElevatorDetail.getElectricMac() + "PASSWORDSHAKE", mElevatorDetail.getElectricPassword());
        MmkvSpUtil.getMmkvSp().encodeObj(mElevatorDetail.getElectricMac() + "FLOORSHAKE", floor);
        // Keyed by the default card's housing id with the MAC as value, so the elevator can be
        // found from the housing id.
        MmkvSpUtil.getMmkvSp().encodeObj(mDefaultShakeElevator.getHousingId() + "ELEFLOORSHAKE", mElevatorDetail.getElectricMac());
        XToast.show("已保存摇一摇呼梯默认楼层信息");

    }


    @Override
    public void initShakeSw(boolean isShake) {
        isManufacture = false;
        if (isShake) {
            swShake.setChecked(true);
        } else {
            swShake.setChecked(false);
        }
        isManufacture = true;
    }

    /**
     * Writes the same key as the cast reply handler, but reads the current mElevatorDetail, which
     * must be non-null when this is called.
     */
    private void setShakeEleFloor(String actualFloor) {
        MmkvSpUtil.getMmkvSp().encodeObj(mElevatorDetail.getElectricMac() + "ELEFLOORSHAKE", actualFloor);
    }
}
