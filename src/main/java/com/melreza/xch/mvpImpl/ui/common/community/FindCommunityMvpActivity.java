/*
 * Lets the user choose a province, a city, an area and then a housing community, and saves that
 * community as the default. Each tap on one of the three text views shows the loading dialog and
 * asks the presenter for one level of data. The matching callback refills a list field and opens a
 * picker over it, and the picker reports back through onPickDataset or onPickAreaCommunity. The
 * code and name fields carry each level's choice into the next query, and a pick at a higher level
 * clears the lower ones. Picking a community caches it, asks the presenter to make it the default,
 * posts a ChangeCommunityEvent and opens the homepage.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.bean.homepage.DatasetResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.response.community.CommunityByAreaResponse;
import com.melreza.xch.event.ChangeCommunityEvent;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.presenter.common.community.FindCommunityContact;
import com.melreza.xch.mvpImpl.presenter.common.community.FindCommunityPresenter;
import com.melreza.xch.mvpImpl.presenter.common.community.OnAreaCommunityPickListener;
import com.melreza.xch.mvpImpl.presenter.common.community.OnDatasetPickListener;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.ActivityCollector;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 绑定小区
 *
 */
public class FindCommunityMvpActivity extends LifecycleBaseActivity<FindCommunityContact.presenter>
        implements FindCommunityContact.view, OnTitleBarListener, OnDatasetPickListener, OnAreaCommunityPickListener {
    /**
     * Kept from ButterKnife.bind so that onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.tb_titlebar) MainTitleBar tbTitlebar;
    @BindView(R.id.tv_choose_city) TextView tvChooseCity;
    @BindView(R.id.tv_choose_area) TextView tvChooseArea;
    @BindView(R.id.tv_choose_community) TextView tvChooseCommunity;
    /**
     * Each list holds the latest response for one level, and its callback clears it before
     * refilling it, so a repeated query never appends to old entries.
     */
    ArrayList<DatasetResponse.DatasetEntity> mProvinces;
    ArrayList<DatasetResponse.DatasetEntity> mProvinceCities;
    ArrayList<DatasetResponse.DatasetEntity> mProvinceCityAreas;
    ArrayList<CommunityBean> mAreaCommunities;

    /**
     * onPickDataset switches on the province, city and area tags to tell which level a picked item
     * belongs to; TAG_SET_DEFAULT only labels the default-housing request.
     */
    public static final String  TAG_QUERY_PROVINCE = "TAG_QUERY_PROVINCE";
    private static final String  TAG_QUERY_CITY = "TAG_QUERY_CITY";
    private static final String  TAG_QUERY_AREA = "TAG_QUERY_AREA";
    private static final String  TAG_SET_DEFAULT = "TAG_SET_DEFAULT";
    private static final String  TAG_QUERY_COMMUNITIES = "TAG_QUERY_COMMUNITIES";
    private int provinceIndex,cityIndex,areaIndex;
    private String flag,areaCode,areaName,cityCode,cityName,provinceName;
    private boolean isCityClick = false, isAreaClick = false;
    /**
     * Starts as "0", and the city tap sets it back to "0" before the province query; after a
     * province pick it holds that province's code for the city query.
     */
    private String provinceCode = "0";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_community);
        setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));

        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        flag = getIntent().getStringExtra("flag");
        mProvinces = new ArrayList<>();
        mProvinceCities = new ArrayList<>();
        mProvinceCityAreas = new ArrayList<>();
        mAreaCommunities = new ArrayList<>();
    }

    @Override public void onCloseClick() {

    }

    /**
     * Writes the whole bean, then its id and name, to the MMKV store. It then sends the id to
     * setDefaultHousingYDD along with the stored registration uuid, bound user uuid, login account
     * and device type. The event post and the homepage start come right after that call and do not
     * wait on any result from it, and this activity is not finished here.
     */
    public void setCacheCommunity(CommunityBean bean){
        String housId = bean.getHousingId();
        String housName = bean.getHousingName();
        MmkvSpUtil.getMmkvSp().encodeObj("Housing", bean);
        MmkvSpUtil.getMmkvSp().encode("housingId",housId);
        MmkvSpUtil.getMmkvSp().encode("housingName",housName);
        String uuId = MMkvHelper.INSTANCE.getRegisterUuid();
        String userIdUu = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String mobile = MMkvHelper.INSTANCE.getLoginAccount();
        presenter.setDefaultHousingYDD(uuId, mobile, userIdUu, housId, DeviceUtil.getDeviceType(), TAG_SET_DEFAULT);
        EventBus.getDefault().post(new ChangeCommunityEvent(housId));

        Intent intent_main = new Intent(this, HomepageMvpActivity.class);
        startActivity(intent_main);
    }

    @Override public FindCommunityContact.presenter initPresenter() {
        return new FindCommunityPresenter(this, this);
    }

    private void initHUD() {
    }

    @Override public Context getContext() {
        return this;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Only a "200" code is acted on; any other code just closes the loading dialog. An empty
     * community list opens no picker, and a non-empty one replaces mAreaCommunities and is shown.
     */
    @Override public void queryHousingByPagingWx(CommunityByAreaResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            mAreaCommunities.clear();
            List<CommunityBean> communities = response.getCommunities().getList();
            if (communities.size() > 0) {
                mAreaCommunities.addAll(communities);
                PickAreaCommunityDialog fragment = PickAreaCommunityDialog.newInstance(mAreaCommunities, TAG_QUERY_COMMUNITIES);
                fragment.setListener(this);
                if (getSupportFragmentManager() != null) fragment.show(getSupportFragmentManager(), "pick_community");
            }
        }
    }

    /**
     * Unlike the city and area callbacks, this shows the province list without an emptiness check
     * and preselects nothing.
     */
    @Override public void queryProvinceCode(DatasetResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            mProvinces.clear();
            mProvinces.addAll(response.getEntities());
            PickDataSetDialog fragment = PickDataSetDialog.newInstance(mProvinces, TAG_QUERY_PROVINCE);
            fragment.setListener(this);
            if (getSupportFragmentManager() != null) fragment.show(getSupportFragmentManager(), "pick_province");
        }
    }

    /**
     * The first city is written to cityName and cityCode before the user picks, but tvChooseCity
     * is not set. The province pick has already emptied it, so closing this picker without a
     * choice leaves the area tap still blocked by its empty-text check.
     */
    @Override public void queryCityCode(DatasetResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            mProvinceCities.clear();
            mProvinceCities.addAll(response.getEntities());
            if (mProvinceCities.isEmpty()) return;
            cityName = response.getEntities().get(0).getValueName();
            cityCode = response.getEntities().get(0).getValueCode();
            PickDataSetDialog fragment = PickDataSetDialog.newInstance(mProvinceCities, TAG_QUERY_CITY);
            fragment.setListener(this);
            if (getSupportFragmentManager() != null) fragment.show(getSupportFragmentManager(), "pick_province_city");
        }
    }

    /**
     * Here the first area is preselected both in areaCode and in tvChooseArea. Closing the picker
     * without a choice therefore still lets the community tap query that first area. The list is
     * cleared before the empty check, so an empty response leaves it empty.
     */
    @Override public void queryAreaCode(DatasetResponse response, String tag) {
        dismissLoadingDialog();
        if ("200".equals(response.getCode())) {
            mProvinceCityAreas.clear();
            if (response.getEntities().isEmpty()) return;
            areaCode = response.getEntities().get(0).getValueCode();
            String valueName = response.getEntities().get(0).getValueName();
            tvChooseArea.setText(valueName);
            mProvinceCityAreas.addAll(response.getEntities());
            PickDataSetDialog fragment = PickDataSetDialog.newInstance(mProvinceCityAreas, TAG_QUERY_AREA);
            fragment.setListener(this);
            if (getSupportFragmentManager() != null) fragment.show(getSupportFragmentManager(), "pick_province_city_area");
        }
    }

    /**
     * The try block keeps a failure in dismissing or toasting from escaping the error callback.
     */
    @Override public void errorData(String msg, String tag) {
        try {
            dismissLoadingDialog();
            XToast.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onLeftClick(View v) {
        // Result code 0 is Activity.RESULT_CANCELED.
        setResult(0);
        finish();
    }

    @Override public void onRightClick(View v) {
        reLogin();
    }

    @Override public void onTitleClick(View v) {

    }

    /**
     * Opens the login screen with flag "relogin" and FLAG_ACTIVITY_CLEAR_TOP, then finishes this
     * activity and every activity tracked by ActivityCollector and AppManager.
     */
    private void reLogin() {
        Intent intent = new Intent(this, LoginRegistMvpActivity.class);
        intent.putExtra("flag", "relogin");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        ActivityCollector.finishAll();
        AppManager.getAppManager().finishAllActivity();
    }

    @OnClick({ R.id.tv_choose_city, R.id.tv_choose_area, R.id.tv_choose_community }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_city:
                showLoadingDialog("加载中");
                // Reset to "0", the code the province-level query is sent with, so each tap starts
                // again from the top level.
                provinceCode = "0";
                presenter.queryProvinceCode(provinceCode, TAG_QUERY_PROVINCE);
                break;
            case R.id.tv_choose_area:
                // The gate is the city text, not cityCode, because cityCode may already hold the
                // preselected first city while the text is still empty.
                if (StringUtils.isEmpty(tvChooseCity.getText().toString())) {
                    showShortToastBottom("请先选择城市");
                    return;
                }
                showLoadingDialog("加载中");
                presenter.queryAreaCode(cityCode, TAG_QUERY_AREA);
                break;
            case R.id.tv_choose_community:
                String city = tvChooseCity.getText().toString();
                String area = tvChooseArea.getText().toString();
                // Both texts must be non-empty. Whenever the area text is set, areaCode is set
                // too, either by a pick or by the first-entry preselect in queryAreaCode, and the
                // two are cleared together.
                if (!StringUtils.isEmpty(city) && !StringUtils.isEmpty(area)) {
                    showLoadingDialog("加载中");
                    presenter.queryHousingByPagingWx("1", "100", "", areaCode, TAG_QUERY_COMMUNITIES);
                } else {
                    showShortToastBottom("请先选择城市区域");
                }
                break;
            default:
        }
    }

    @Override public void onPickDataset(DatasetResponse.DatasetEntity item, String tag) {
        switch (tag) {
            // A province pick starts the city query at once and clears the city and area, so codes
            // left from an earlier province cannot be sent.
            case TAG_QUERY_PROVINCE:
                showLoadingDialog("加载中");
                provinceName = item.getValueName();
                provinceCode = item.getValueCode();
                presenter.queryCityCode(provinceCode, TAG_QUERY_CITY);
                cityName = "";
                cityCode = "";
                areaName = "";
                areaCode = "";
                tvChooseCity.setText("");
                tvChooseArea.setText("");
                break;
            // A city pick clears the area, since the current areaCode belongs to the previous
            // city.
            case TAG_QUERY_CITY:
                cityName = item.getValueName();
                cityCode = item.getValueCode();
                tvChooseCity.setText(cityName);
                areaName = "";
                areaCode = "";
                tvChooseArea.setText("");
                break;
            case TAG_QUERY_AREA:
                areaName = item.getValueName();
                areaCode = item.getValueCode();
                tvChooseArea.setText(areaName);
                break;
            default:
        }
    }

    @Override public void onPickAreaCommunity(CommunityBean item) {
        // The name is shown before the choice is cached and the homepage is opened.
        tvChooseCommunity.setText(item.getHousingName());
        setCacheCommunity(item);
    }
}
