/*
 * Lets the user pick one house inside a given community by drilling down through period, building,
 * unit and house, then submits that house through AddPaymentHousePresenter. The community comes in
 * through the arguments, and onViewCreated shows its name and address and asks the presenter for
 * periods. Each presenter callback refills one pair of lists: a bean list, and a label list in the
 * same order. Tapping a level shows a chooser, or picks the only entry, then requests the next
 * level and clears every deeper level. A confirmed add, or a tap on the community row, goes
 * through DialogHandler, which notifies the listener and then dismisses.
 */
package com.melreza.xch.widget.property;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryHouseResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.property.house.NewQueryBuildingResponse;
import com.melreza.xch.bean.property.house.NewQueryPeriodResponse;
import com.melreza.xch.bean.property.house.NewQueryUnitResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.presenter.property.payment.AddPaymentHousePresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.property.paymentre.AddPaymentHouseView;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;

public class AddPaymentHouseDialog extends DialogFragment implements AddPaymentHouseView {

    /**
     * Static, so it is shared by every instance. It becomes true when the dialog window is built
     * in onCreateDialog and false again in onDismiss.
     */
    public static boolean ISSHOWN = false;
    @BindView(R.id.ll_choose_community)
    LinearLayout llChooseCommunity;
    /**
     * Called by DialogHandler just before dismissing. It may be null, and each use checks for
     * that.
     */
    private OnDialogClickListener onDialogClick;
    /**
     * The two message codes DialogHandler acts on. Both end by dismissing the dialog.
     */
    private static final int MSG_SUCCESS_AND_DISMISS = 1001;
    private static final int MSG_CHOOSE_COMMUNITY_AND_DISMISS = 1002;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_community_location)
    TextView tvCommunityLocation;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_house_no)
    TextView tvHouseNo;
    private Unbinder unbinder;
    /**
     * Each bean list is paired with its label list: label i is the display name of bean i. A
     * chooser's `which` index therefore maps straight into the bean list.
     */
    private ArrayList<QueryPeriodResponse.CommunityPeriodBean> mPeriods;
    private ArrayList<String> mPeriodsStr;
    private ArrayList<QueryBuildingResponse.BuildingBean> mBuildings;
    private ArrayList<String> mBuildingsStr;
    /**
     * The current pick at each level. Each is null until something is picked, and cleanSelect sets
     * the deeper ones back to null.
     */
    private QueryPeriodResponse.CommunityPeriodBean mChoosenPeriod;
    private QueryBuildingResponse.BuildingBean mChoosenBuilding;
    private ArrayList<QueryUnitResponse.UnitBean> mUnits;
    private ArrayList<String> mUnitsStr;
    private ArrayList<QueryHouseResponse.HouseBean> mHouses;
    private ArrayList<String> mHousesStr;
    private QueryUnitResponse.UnitBean mChoosenUnit;
    private QueryHouseResponse.HouseBean mChoosenHouse;
    private CommunityBean community;
    /**
     * Read once in onCreate and sent with the house id when adding.
     */
    private String userId;
    /**
     * Built in onViewCreated. In this class it is only dismissed, from error() and errorResult().
     */
    private KProgressHUD kProgressHUD;

    /**
     * Created in onCreate with this fragment as its view. It reports back through the
     * AddPaymentHouseView callbacks below.
     */
    AddPaymentHousePresenter presenter;

    // Reuses a single shared instance, replacing its arguments on each call
    public static AddPaymentHouseDialog newInstance(CommunityBean communityBean) {
        if (null == fragment) {
            fragment = new AddPaymentHouseDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("community", communityBean);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The single instance handed out by newInstance. onDestroy clears it, so the next call builds
     * a fresh fragment.
     */
    private static AddPaymentHouseDialog fragment;

    public OnDialogClickListener getOnRedClickListener() {
        return onDialogClick;
    }

    /**
     * Sets the listener DialogHandler notifies. It must be set before a success or
     * choose-community message is handled, or that notice is skipped.
     */
    public void setOnRedClickListener(OnDialogClickListener onRedClickListener) {
        this.onDialogClick = onRedClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment takes its style before the dialog is built, so the style is set here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.custom_dialog);

        // The presenter, handler and lists are all built here, so they exist before onViewCreated
        // sends the first query and before any callback arrives.
        presenter = new AddPaymentHousePresenter(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        dialogHandler = new DialogHandler(this);

        // The lists are created once per instance. Later they are only cleared and refilled, never
        // replaced, so they can be shared by the click handlers and the callbacks.
        mPeriods = new ArrayList<>();
        mPeriodsStr = new ArrayList<>();
        mBuildings = new ArrayList<>();
        mBuildingsStr = new ArrayList<>();
        mUnits = new ArrayList<>();
        mUnitsStr = new ArrayList<>();
        mHouses = new ArrayList<>();
        mHousesStr = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_add_house, container, false);
        // Creates AddPaymentHouseDialog_ViewBinding, which fills the @BindView fields and routes
        // clicks to onViewClicked. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With a 300 ms grace time the spinner appears only if it is still showing after 300 ms.
        // It cannot be cancelled by the user.
        kProgressHUD = KProgressHUD.create(view.getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // Without arguments the header stays empty and no periods are requested, so every chooser
        // reports that nothing was found.
        if (getArguments() != null) {
            community = (CommunityBean) getArguments().getSerializable("community");

            // Joins the three parts with no separators; for example, province "A", city "B" and
            // area "C" give "ABC". MessageFormat writes a null argument as "null".
            String address = MessageFormat.format("{0}{1}{2}",
                    community == null ? "" : community.getHousingProvince(),
                    community == null ? "" : community.getHousingCity(),
                    community == null ? "" : community.getHousingArea()
            );
            String communityName = community.getHousingName();
            String housingId = community.getHousingId();

            tvCommunityName.setText(communityName);
            tvCommunityLocation.setText(address);
            // Starts the chain: the periods come back in queryPeriodByHousingId.
            presenter.queryPeriodByHousingId(housingId);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the click listeners. A second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the dialog does not close it, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        ISSHOWN = true;

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it points to this instance, so a newer instance
        // that newInstance handed out is kept.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ISSHOWN = false;
    }

    @OnClick({R.id.iv_close, R.id.tv_set, R.id.tv_building, R.id.tv_unit, R.id.tv_house_no, R.id.btn_confirm_add, R.id.ll_choose_community})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm_add:
                toComfirmAddPaymentHouse();
                break;
            case R.id.ll_choose_community:
                // Sent through the handler, so the listener runs and the dialog dismisses on a
                // later pass of the main loop rather than inside the click.
                dialogHandler.sendEmptyMessage(MSG_CHOOSE_COMMUNITY_AND_DISMISS);
                break;
            case R.id.tv_set:

                // With no context (fragment detached), no AlertDialog can be built, so the tap is
                // ignored.
                if (getContext() == null) {
                    return;
                }
                // More than one entry opens a chooser, exactly one is picked automatically with a
                // toast, and none only shows a toast and leaves the current picks as they are.
                if (mPeriods.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    String[] items = mPeriodsStr.toArray(new String[0]);
                    builder.setTitle("请选择期数");
                    // `which` indexes mPeriodsStr, which was built in the same order as mPeriods.
                    builder.setItems(items, (dialog, which) -> {
                        mChoosenPeriod = mPeriods.get(which);
                        tvSet.setText(mPeriods.get(which).getFacilitiesName());
                        // The building reply refills mBuildings, and cleanSelect(1) empties it
                        // right after this request. The new list therefore survives only if the
                        // reply arrives after this lambda returns.
                        presenter.queryBuildingByHousingId(community.getHousingId(), mChoosenPeriod.getFacilitiesCode());
                        // Building, unit and house, and their lists, are cleared once a period is
                        // picked; a chooser closed without a pick keeps them.
                        cleanSelect(1);
                    });
                    builder.show();
                } else if (mPeriods.size() == 1) {
                    XToast.show("您选择的小区只有一期");
                    tvSet.setText(mPeriodsStr.get(0));
                    mChoosenPeriod = mPeriods.get(0);
                    presenter.queryBuildingByHousingId(community.getHousingId(), mChoosenPeriod.getFacilitiesCode());
                    cleanSelect(1);
                } else {
                    XToast.show("您选择的小区找不到期");
                }

                break;
            case R.id.tv_building:
                if (getContext() == null) {
                    return;
                }
                // Buildings are only requested once mChoosenPeriod is set, and nothing sets it
                // back to null, so its code is available here.
                if (mBuildings.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    String[] items = mBuildingsStr.toArray(new String[0]);
                    builder.setTitle("请选择楼栋");
                    builder.setItems(items, (dialog, which) -> {
                        mChoosenBuilding = mBuildings.get(which);
                        tvBuilding.setText(mChoosenBuilding.getFacilitiesName());
                        presenter.queryUnitByHousingId(community.getHousingId(), mChoosenPeriod.getFacilitiesCode(), mChoosenBuilding.getFacilitiesCode());
                        cleanSelect(2);
                    });
                    builder.show();
                } else if (mBuildings.size() == 1) {
                    XToast.show("您选择的区只有一座楼宇");
                    mChoosenBuilding = mBuildings.get(0);
                    tvBuilding.setText(mChoosenBuilding.getFacilitiesName());
                    presenter.queryUnitByHousingId(community.getHousingId(), mChoosenPeriod.getFacilitiesCode(), mChoosenBuilding.getFacilitiesCode());
                    cleanSelect(2);
                } else {
                    XToast.show("您选择的区找不到楼宇");
                }
                break;
            case R.id.tv_unit:
                if (getContext() == null) {
                    return;
                }
                // Units need both the period code and the building code, both taken from the
                // current picks.
                if (mUnits.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    String[] items = mUnitsStr.toArray(new String[0]);
                    builder.setTitle("请选择单元");
                    builder.setItems(items, (dialog, which) -> {
                        mChoosenUnit = mUnits.get(which);
                        tvUnit.setText(mChoosenUnit.getFacilitiesUnitName());
                        presenter.queryHouseByUnitId(community.getHousingId(), mChoosenPeriod.getFacilitiesCode(), mChoosenBuilding.getFacilitiesCode(), mChoosenUnit.getFacilitiesUnitCode());
                        cleanSelect(3);
                    });
                    builder.show();
                } else if (mUnits.size() == 1) {
                    XToast.show("您选择的楼宇只有一个单元");
                    mChoosenUnit = mUnits.get(0);
                    tvUnit.setText(mChoosenUnit.getFacilitiesUnitName());
                    presenter.queryHouseByUnitId(community.getHousingId(), mChoosenPeriod.getFacilitiesCode(), mChoosenBuilding.getFacilitiesCode(), mChoosenUnit.getFacilitiesUnitCode());
                    cleanSelect(3);
                } else {
                    XToast.show("您选择的楼宇找不到单元");
                }
                break;
            case R.id.tv_house_no:
                if (getContext() == null) {
                    return;
                }
                // The house level ends the chain: picking a house sends no further query and
                // clears nothing.
                if (mHouses.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    String[] items = mHousesStr.toArray(new String[0]);
                    builder.setTitle("请选择房间");
                    builder.setItems(items, (dialog, which) -> {
                        mChoosenHouse = mHouses.get(which);
                        tvHouseNo.setText(mChoosenHouse.getHouseName());
                    });
                    builder.show();
                } else if (mHouses.size() == 1) {
                    XToast.show("您选择的单元只有一个房间");
                    mChoosenHouse = mHouses.get(0);
                    tvHouseNo.setText(mChoosenHouse.getHouseName());
                } else {
                    XToast.show("您选择的单元找不到房间");
                }
                break;

            default:
                break;
        }

    }

    // Clears the selections below the given level (1 = period, 2 = building, 3 = unit)
    private void cleanSelect(int type) {

        // Levels cascade downward: case 1 also does everything cases 2 and 3 do. Any other value
        // changes nothing.
        switch (type) {
            case 1:
                // The labels are cleared together with the picks, so what is shown matches what
                // toComfirmAddPaymentHouse checks.
                tvBuilding.setText("");
                tvUnit.setText("");
                tvHouseNo.setText("");
                mChoosenBuilding = null;
                mChoosenUnit = null;
                mChoosenHouse = null;
                // The earlier period's buildings, and their units and houses, can't be picked
                // either; only the new period's answer fills the buildings again
                mBuildings.clear();
                mBuildingsStr.clear();
                mUnits.clear();
                mUnitsStr.clear();
                mHouses.clear();
                mHousesStr.clear();
                break;
            case 2:
                tvUnit.setText("");
                tvHouseNo.setText("");
                mChoosenUnit = null;
                mChoosenHouse = null;
                // The earlier building's units and houses go; only the new building's answer
                // fills the units again
                mUnits.clear();
                mUnitsStr.clear();
                mHouses.clear();
                mHousesStr.clear();
                break;
            case 3:
                tvHouseNo.setText("");
                mChoosenHouse = null;
                // The earlier unit's houses go; only the new unit's answer fills the list again
                mHouses.clear();
                mHousesStr.clear();
                break;
        }

    }

    private void toComfirmAddPaymentHouse() {

        // Only the house id is sent, yet all four picks must be set. Because every change of a
        // higher level nulls the lower ones, a set house always belongs to the current period,
        // building and unit.
        if (mChoosenPeriod == null
                || mChoosenBuilding == null
                || mChoosenUnit == null
                || mChoosenHouse == null) {
            XToast.show("请完整填写房间信息!");
            return;
        }
        presenter.addPaymentHouse(userId, mChoosenHouse.getHouseId());
    }

    /**
     * Static, so it holds no hidden reference to the fragment. The weak reference lets the
     * fragment be collected while a message is still queued.
     */
    static class DialogHandler extends Handler {

        WeakReference<AddPaymentHouseDialog> weakReference;

        DialogHandler(AddPaymentHouseDialog dialog) {
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {

            final AddPaymentHouseDialog dialog = weakReference.get();
            // The fragment is already gone, so the message is dropped.
            if (null == dialog) {
                return;
            }
            // Both messages do the same two steps: tell the listener if one is set, then dismiss.
            if (msg.what == MSG_SUCCESS_AND_DISMISS) {
                if (dialog.onDialogClick != null) {
                    dialog.onDialogClick.onSuccess();
                }
                dialog.dismiss();

            } else if (msg.what == MSG_CHOOSE_COMMUNITY_AND_DISMISS) {
                if (dialog.onDialogClick != null) {
                    dialog.onDialogClick.onChooseCommunity();
                }
                dialog.dismiss();
            }
        }
    }

    private DialogHandler dialogHandler;


    @Override
    public void queryPeriodByHousingId(QueryPeriodResponse bean) {

        // Replies that arrive after the fragment is detached, or after its fragment manager is
        // destroyed, are ignored.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Only code "200" with a non-empty list changes anything. Other codes and empty lists keep
        // the previous periods.
        if (bean == null) {
            return;
        } else if ("200".equals(bean.getCode())) {

            if (bean.getPeriodBeans() == null || bean.getPeriodBeans().size() <= 0) {
                return;
            }
            // Clearing first means a repeated reply replaces the entries instead of adding
            // duplicates. The labels are rebuilt in the same order, keeping the indices paired.
            mPeriods.clear();
            mPeriodsStr.clear();

            mPeriods.addAll(bean.getPeriodBeans());
            for (int i = 0; i < mPeriods.size(); i++) {
                mPeriodsStr.add(mPeriods.get(i).getFacilitiesName());
            }

        }

    }

    @Override
    public void queryBuildingByHousingId(QueryBuildingResponse bean) {

        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (bean == null) {
            return;
        } else if ("200".equals(bean.getCode())) {

            // An empty building list keeps whatever buildings were there. After cleanSelect(1)
            // that means none, so the building chooser reports that nothing was found.
            if (bean.getBuildings() == null || bean.getBuildings().size() <= 0) {
                return;
            }
            mBuildings.clear();
            mBuildingsStr.clear();

            mBuildings.addAll(bean.getBuildings());
            for (int i = 0; i < mBuildings.size(); i++) {
                mBuildingsStr.add(mBuildings.get(i).getFacilitiesName());
            }

        }

    }

    @Override
    public void queryUnitByHousingId(QueryUnitResponse bean) {

        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        if (bean == null) {
            return;
        } else if ("200".equals(bean.getCode())) {

            if (bean.getUnitBeans() == null || bean.getUnitBeans().size() <= 0) {
                return;
            }
            mUnits.clear();
            mUnitsStr.clear();

            mUnits.addAll(bean.getUnitBeans());
            for (int i = 0; i < mUnits.size(); i++) {
                mUnitsStr.add(mUnits.get(i).getFacilitiesUnitName());
            }

        }

    }

    @Override
    public void queryHouseByUnitId(QueryHouseResponse bean) {

        // The same checks as the other callbacks, joined into one condition.
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()
                || bean == null || !"200".equals(bean.getCode())
                || bean.getHouses() == null || bean.getHouses().size() <= 0) {
            return;
        }
        mHouses.clear();
        mHousesStr.clear();
        mHouses.addAll(bean.getHouses());
        for (int i = 0; i < mHouses.size(); i++) {
            mHousesStr.add(mHouses.get(i).getHouseName());
        }

    }

    @Override
    public void addPaymentHouse(BaseResponse bean) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // Only code "200" confirms the add. Any other code returns with no toast and leaves the
        // dialog open.
        if (bean == null) {
            return;
        } else if ("200".equals(bean.getCode())) {

            XToast.show("添加成功");
            // Dismissal goes through DialogHandler so the listener is told first.
            dialogHandler.sendEmptyMessage(MSG_SUCCESS_AND_DISMISS);
        }
    }

    @Override
    public void newQueryPeriodsByHouseId(NewQueryPeriodResponse bean) {
    }

    @Override
    public void newQueryBuildingByPeriods(NewQueryBuildingResponse bean) {
    }

    @Override
    public void newQueryUnitByHousingId(NewQueryUnitResponse bean) {

    }

    @Override
    public void error() {

        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        // An exception from the HUD or the toast is printed and swallowed, so a failure report
        // never crashes the dialog.
        try {
            kProgressHUD.dismiss();
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResult(String msg) {
        if (getContext() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        try {
            kProgressHUD.dismiss();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onSuccess follows an accepted add, and onChooseCommunity follows a tap on the community row.
     * The dialog dismisses itself right after either.
     */
    public interface OnDialogClickListener {

        void onSuccess();

        void onChooseCommunity();
    }
}
