/*
 * Lets the user drill down from province to city to area to community in a two-column
 * DoubleToggleView, then use the chosen community. LocationPresenter and CommunityPresenter answer
 * through the query callbacks, which fill the lists behind each column. firstClick, secondClick
 * and the back key read isCityClick and isAreaClick to know which level each column shows:
 * provinces|cities, then cities|areas, then areas|communities. Loading starts in onCreate with
 * provinceCode and chains on to the first province's cities. The "flag" extra decides whether a
 * chosen community is saved as default before the home page opens, or handed back to the caller as
 * the result.
 */
package com.melreza.xch.view.homepage.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.library.doubletoggle.BaseBean;
import com.library.doubletoggle.DoubleToggleView;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.homepage.DatasetResponse;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.response.community.CommunityByAreaResponse;
import com.melreza.xch.event.ChangeCommunityEvent;
import com.melreza.xch.mvp.utils.AppManager;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.presenter.basepresenter.CommunityPresenter;
import com.melreza.xch.presenter.homepage.LocationPresenter;
import com.melreza.xch.utils.ActivityCollector;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.view.CommunityView;
import com.melreza.xch.view.homepage.view.LocationView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class AddCommunityActivity extends BaseActivity implements DoubleToggleView.ToggleClick, LocationView,
        CommunityView, OnTitleBarListener{
    DoubleToggleView doubleToggleView;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.dw_title)
    TextView dwTitle;

    private Unbinder unbinder;

    private KProgressHUD kProgressHUD;

    /**
     * Holds the same community objects as mAreaCommunities at the same positions. They are typed
     * as CommunityBean so that a tapped row can be stored or returned; queryHousingByPagingWx
     * clears and fills both lists together.
     */
    private ArrayList<CommunityBean> mCommunities;
    /**
     * Backing lists for the columns: provinces, cities of the current province, areas of the
     * current city and communities of the current area. Each list moves between the first and
     * second column as the level changes.
     */
    ArrayList<BaseBean> mProvinces;
    ArrayList<BaseBean>  mProvinceCities;
    ArrayList<BaseBean>  mProvinceCityAreas;
    ArrayList<BaseBean>  mAreaCommunities;


    /**
     * Level state. Both false shows provinces|cities, only isCityClick shows cities|areas, and
     * both true shows areas|communities. isAreaClick is only set while isCityClick is true, and
     * the back key clears the two flags in reverse order.
     */
    private boolean isCityClick = false;
    private boolean isAreaClick = false;
    /**
     * Positions that are selected again in the first column when the back key returns to a higher
     * level.
     */
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;
    /**
     * Names joined with ">" for the title, e.g. province "A", city "B" and area "C" give "A>B>C".
     */
    private String dwTitleValue;
    private String provinceValue;
    private String cityValue;
    private String areaValue;
    private String areaCode;
    private String cityCode;
    /**
     * Code passed to queryProvinceCode in onCreate to fetch the top-level province list.
     */
    private String provinceCode = "0";


    private LocationPresenter locationPresenter;
    private CommunityPresenter communityPresenter;


    /**
     * Chooses what a community tap does. "login" or "userauth" saves it as the default, and
     * "change" returns it as the result; any other value, or null, makes the tap do nothing.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_community);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        initHUD();

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");

        mProvinces = new ArrayList<>();

        mProvinceCities=new ArrayList<>();
        mProvinceCityAreas =new ArrayList<>();
        mAreaCommunities =new ArrayList<>();
        mCommunities = new ArrayList<>();

        locationPresenter=new LocationPresenter(this);
        communityPresenter=new CommunityPresenter(this);
        // The lists must exist before this call, because its callback appends to mProvinces and
        // goes on to load the first province's cities.
        locationPresenter.queryProvinceCode(provinceCode);
        kProgressHUD.show();

        doubleToggleView=findViewById(R.id.toggle);
        doubleToggleView.setListener(this);
    }

    /**
     * Builds the shared spinner; the 300 ms grace time keeps it hidden for requests that answer
     * sooner.
     */
    private void initHUD() {
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        kProgressHUD.setLabel("获取中");
    }

    /**
     * Opens the login screen with flag "relogin", finishes this screen and asks ActivityCollector
     * and AppManager to finish their activities, so the back stack does not lead back here.
     */
    private void reLogin() {
        Intent intent =new Intent(this, LoginRegistMvpActivity.class);
        intent.putExtra("flag", "relogin");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
        ActivityCollector.finishAll();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void onDestroy() {
        // After unbind the bound views are cleared, which is why the presenter callbacks check
        // isDestroyed before touching dwTitle.
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Handles a tap in the first column according to the level: a province reloads the cities
     * column, a city reloads the areas column, and an area reloads the communities column. The
     * first column's contents stay as they are; only the second column is replaced when the answer
     * arrives.
     */
    @Override
    public void firstClick(int position) {
        if (!isCityClick){
            provinceIndex=position;
            provinceValue=mProvinces.get(position).getName();
            dwTitle.setText(provinceValue);

            locationPresenter.queryCityCode(mProvinces.get(position).getValue());
            kProgressHUD.show();
        }else {
            if(!isAreaClick){
                cityIndex=position;
                cityValue=mProvinceCities.get(position).getName();

                locationPresenter.queryAreaCode(mProvinceCities.get(position).getValue());
                kProgressHUD.show();
            }else if(isAreaClick){
                areaIndex=position;
                areaValue= mProvinceCityAreas.get(position).getName();
                dwTitleValue=provinceValue+">"+cityValue+">"+areaValue;
                dwTitle.setText(dwTitleValue);
                communityPresenter.queryHousingByPagingWx("1","100","",
                        mProvinceCityAreas.get(position).getValue());
                kProgressHUD.show();
            }
        }
    }

    /**
     * Handles a tap in the second column, which moves one level deeper. A city moves cities into
     * the first column and loads its areas, an area moves areas into the first column and loads
     * its communities, and a community is used according to flag.
     */
    @Override
    public void secondClick(int position) {
        if (!isCityClick){
            cityIndex=position;
            cityValue=mProvinceCities.get(position).getName();
            doubleToggleView.setFirstDatas(mProvinceCities);
            doubleToggleView.setfirstTogglePostion(cityIndex);
            locationPresenter.queryAreaCode(mProvinceCities.get(position).getValue());
            kProgressHUD.show();

            // Redraws with the cities in the first column before the areas answer arrives;
            // queryAreaCode replaces the second column later.
            doubleToggleView.initListData();
            isCityClick=true;
        }else {
            if (!isAreaClick){
                areaIndex=position;
                areaValue= mProvinceCityAreas.get(position).getName();
                dwTitleValue=provinceValue+">"+cityValue+">"+areaValue;
                dwTitle.setText(dwTitleValue);
                doubleToggleView.setFirstDatas(mProvinceCityAreas);
                doubleToggleView.setfirstTogglePostion(position);
                communityPresenter.queryHousingByPagingWx("1","100",
                        "",mProvinceCityAreas.get(position).getValue());
                kProgressHUD.show();
                // Set after the request so that the next second-column tap is treated as a
                // community choice.
                isAreaClick=true;
            }else {
                BaseBean datasetEntity=
                        mAreaCommunities.get(position);
                // mCommunities shares positions with the second column, so the same index gives
                // the typed bean for the tapped row.
                CommunityBean communityBean=mCommunities.get(position);
                if ("login".equals(flag)||"userauth".equals(flag)){
                    setCacheCommunity(communityBean);
                }else if ("change".equals(flag)){
                    Intent intent = new Intent();
                    intent.putExtra("Community", communityBean);
                    // The caller reads the bean from the "Community" extra;
                    // ChangeCommunityActivity starts this screen with flag "change" and reads that
                    // key.
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
            }
        }
    }

    /**
     * Stores the bean, its id and its name in MMKV. It then reports the default to the server
     * through setDefaultHousingYDD, with the registered uuid, login account and bound user id.
     * Finally it posts ChangeCommunityEvent with the housing id and opens the home page, without
     * finishing this screen.
     */
    public void setCacheCommunity(CommunityBean bean) {
        String housingId=bean.getHousingId();
        String housingName=bean.getHousingName();
        MmkvSpUtil.getMmkvSp().encodeObj("Housing", bean);
        MmkvSpUtil.getMmkvSp().encode("housingId",housingId);
        MmkvSpUtil.getMmkvSp().encode("housingName",housingName);
        String uuid = MMkvHelper.INSTANCE.getRegisterUuid();
        String bondId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        String loginName = MMkvHelper.INSTANCE.getLoginAccount();

        communityPresenter.setDefaultHousingYDD(uuid,loginName,bondId,housingId,DeviceUtil.getDeviceType());
        EventBus.getDefault().post(new ChangeCommunityEvent(housingId));
        startActivity(new Intent(this, HomepageMvpActivity.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps up one level instead of leaving: from areas|communities to
        // cities|areas, then from cities|areas to provinces|cities. Only at the top level does it
        // finish. The early returns skip super.onKeyDown, which at the top level still receives
        // the key after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 按下键盘上返回按钮
            if(isAreaClick){
                isAreaClick=false;

                dwTitleValue=provinceValue+">"+cityValue;
                dwTitle.setText(dwTitleValue);

                doubleToggleView.setFirstDatas(mProvinceCities);
                // mProvinceCityAreas still holds the city's areas, so the second column is
                // refilled without a new request.
                doubleToggleView.setSecondDatas( mProvinceCityAreas);
                doubleToggleView.setfirstTogglePostion(cityIndex);
                doubleToggleView.initListData();

                return false;
            }else if (isCityClick){
                isCityClick=false;

                dwTitleValue=provinceValue+">"+cityValue;
                dwTitle.setText(dwTitleValue);

                doubleToggleView.setFirstDatas(mProvinces);
                doubleToggleView.setfirstTogglePostion(provinceIndex);
                doubleToggleView.setSecondDatas( mProvinceCities);
                doubleToggleView.initListData();
                return false;
            }else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void queryProvinceCode(DatasetResponse provinceDatasetResponse) {
        if (getContext() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(provinceDatasetResponse.getCode())) {
            mProvinces.addAll(provinceDatasetResponse.getEntities());
            doubleToggleView.setFirstDatas(mProvinces);
            provinceValue=provinceDatasetResponse.getEntities().get(0).getValueName();
            dwTitle.setText(provinceValue);
            locationPresenter.queryCityCode(provinceDatasetResponse.getEntities().get(0)
                    .getValueCode());
            kProgressHUD.show();
        }
        kProgressHUD.dismiss();
    }

    @Override
    public void queryCityCode(DatasetResponse cityDatasetResponse) {
        if (getContext() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        if ("200".equals(cityDatasetResponse.getCode())) {
            mProvinceCities.clear();
            mProvinceCities.addAll(cityDatasetResponse.getEntities());
            // A province without cities keeps the province alone in the title.
            if (cityDatasetResponse.getEntities().size()>0) {
                cityValue=cityDatasetResponse.getEntities().get(0).getValueName();
                dwTitleValue=provinceValue+">"+cityValue;
                dwTitle.setText(dwTitleValue);
            }
            doubleToggleView.setSecondDatas(mProvinceCities);
            doubleToggleView.initListData();
        }
        kProgressHUD.dismiss();
    }

    @Override
    public void queryAreaCode(DatasetResponse areaDatasetResponse) {
        if (getContext() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Dismissed before the code check, so a non-200 answer only hides the spinner and leaves
        // the columns unchanged.
        kProgressHUD.dismiss();
        if ("200".equals(areaDatasetResponse.getCode())) {
            mProvinceCityAreas.clear();
            // The first area's name goes into the title before any area is chosen. A city without
            // areas shows province>city.
            dwTitleValue=provinceValue+">"+cityValue;
            if (areaDatasetResponse.getEntities().size()>0) {
                areaValue=areaDatasetResponse.getEntities().get(0).getValueName();
                dwTitleValue=dwTitleValue+">"+areaValue;
            }
            dwTitle.setText(dwTitleValue);
            mProvinceCityAreas.addAll(areaDatasetResponse.getEntities());
            doubleToggleView.setSecondDatas(mProvinceCityAreas);
            doubleToggleView.initListData();
        }
    }

    @Override
    public void queryHousingByPagingWx(CommunityByAreaResponse community) {
        if (getContext() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        kProgressHUD.dismiss();
        if ("200".equals(community.getCode())) {
            mAreaCommunities.clear();
            // 与mAreaCommunities按下标对应，需同步清空
            mCommunities.clear();
            if (community.getCommunities().getList().size()>0){
                mAreaCommunities.addAll(community.getCommunities().getList());
                mCommunities.addAll(community.getCommunities().getList());
            }
            doubleToggleView.setSecondDatas(mAreaCommunities);
            doubleToggleView.initListData();
        }
    }

    @Override
    public void error() {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager
                ().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String string) {
        if (getContext() != null && getSupportFragmentManager() != null && !getSupportFragmentManager
                ().isDestroyed()) {
            try {
                kProgressHUD.dismiss();
                XToast.show(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRightClick(View v) {
        reLogin();
    }
}
