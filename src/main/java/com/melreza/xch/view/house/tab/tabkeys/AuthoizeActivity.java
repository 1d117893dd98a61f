/*
 * Shows the door keys requested for one house and lets the owner approve or reject each one.
 * onCreate takes the housing id, house id and facilities type from one of two sources. When the
 * "flag" extra is empty they come from a serialized KeyCardEntity under "home_detail"; otherwise
 * they come from separate string extras. The list is then loaded through
 * AuthorizeAPPDoorKeyPresenter, which reports back through the AuthorizeAPPDoorKeyView callbacks.
 * queryDoorKeysByIsOwner refills the shared list, and a successful sQDoorKeys reply, sent after an
 * approve or reject tap in the adapter, runs the same query again, as does pull-to-refresh.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.myhome.AuthAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorKeysByIsOwnerResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.response.BusinessBean;
import com.melreza.xch.bean.response.QueryAllHouseBean;
import com.melreza.xch.bean.response.myhome.ZkBean;
import com.melreza.xch.presenter.basepresenter.AuthorizeAPPDoorKeyPresenter;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.baseview.AuthorizeAPPDoorKeyView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * The presenter's view callbacks, the adapter's approve and reject clicks and the title bar all
 * report back into this one instance.
 */
public class AuthoizeActivity extends BaseActivity implements AuthorizeAPPDoorKeyView, AuthAdapter.IntentListener, OnTitleBarListener {
    @BindView(R.id.tv_authhome)
    TextView tvAuthhome;
    @BindView(R.id.list_auth)
    ListView listAuth;
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private String factoryCode;
    private String factoryName;
    private String businessname;
    /**
     * These three ids are the arguments of every list query, so onCreate must set them before
     * refresh runs; facilitiesType starts as "0".
     */
    private String housingId;
    private String houseId;
    private String facilitiesType = "0";
    private String facilitiesId;
    private AuthorizeAPPDoorKeyPresenter doorKeyPresenter;
    private AuthAdapter authAdapter;
    /**
     * The adapter holds this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called, rather than being replaced.
     */
    private ArrayList<QueryDoorKeysByIsOwnerResponse.DoorKeys> authList;
    /**
     * An empty or missing flag selects the KeyCardEntity path in onCreate; any other value selects
     * the separate extras.
     */
    private String flag;
    private QueryDoorKeysByIsOwnerResponse.DoorKeys clickObject;
    private QueryDoorkeysResponse.KeyCardEntity mkeyCard;
    private String userId;
    private Unbinder unbinder;
    private String homeaddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authoize);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding fills the view fields, so it must come before any of them is used, starting with
        // the title bar on the next line.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        doorKeyPresenter = new AuthorizeAPPDoorKeyPresenter(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        if (StringUtils.isEmpty(flag)) {
            // On this path the intent must carry a KeyCardEntity under "home_detail"; if it is
            // missing, mkeyCard is null and the getters below throw.
            mkeyCard = (QueryDoorkeysResponse.KeyCardEntity) intent.getSerializableExtra("home_detail");
            housingId = mkeyCard.getHousingId();
            houseId = mkeyCard.getHouseId();
            facilitiesType = mkeyCard.getFacilitiesType();
            homeaddr = mkeyCard.getHomeaddr();
        } else {
            housingId = intent.getStringExtra("housingId");
            houseId = intent.getStringExtra("houseId");
            homeaddr = intent.getStringExtra("homeaddr");
            // The separate extras carry no facilities type, so this path always queries with "0".
            facilitiesType = "0";
        }
        // Runs after homeaddr is set above, so the address label gets a value.
        initView();
        authList = new ArrayList<>();
        authAdapter = new AuthAdapter(this, authList);
        listAuth.setAdapter(authAdapter);
        authAdapter.setOnINtentClickListener(this);
        refresh();
    }

    private void refresh() {
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content cannot scroll further up,
                // that is, when it sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doorKeyPresenter.queryDoorKeysByIsOwner(housingId, houseId, facilitiesType);
            }
        });
        // The first load runs right away rather than waiting for a pull gesture.
        doorKeyPresenter.queryDoorKeysByIsOwner(housingId, houseId, facilitiesType);
    }

    private void initView() {
        tvAuthhome.setText(homeaddr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the view fields are null; queryDoorKeysByIsOwner checks ptrFrame for a
        // response that arrives late.
        unbinder.unbind();
    }

    @Override
    public void queryHousingByHousingIdWeiXin(BusinessBean businessBean) {
    }


    @Override
    public void authorizeAPPDoorKey(BaseResponse baseResponse) {
        // Codes "200" and "300" both count as success and show the fixed success message; any
        // other code shows the server's message. The screen closes either way.
        if (!"200".equals(baseResponse.getCode()) && !baseResponse.getCode().equals("300")) {
            XToast.show(baseResponse.getMsg());
            finish();
        } else {
            XToast.show("授权成功！通知亲友或租客刷新门卡");
            finish();
        }
    }

    @Override
    public void authorizeDoorKeys(BaseResponse baseResponse) {
        // Only "200" shows the rejection message and closes; any other code leaves the screen open
        // and silent.
        if ("200".equals(baseResponse.getCode())) {
            XToast.show("授权驳回！");
            finish();
        }
    }

    @Override
    public void queryDoorKeysByIsOwner(QueryDoorKeysByIsOwnerResponse response) {
        if (ptrFrame == null) {
            return;
        }
        // The refresh indicator stops before the code is checked, so a non-"200" reply still ends
        // it.
        ptrFrame.refreshComplete();
        if ("200".equals(response.getCode())) {
            // A "200" reply replaces the whole list; an empty result leaves it empty, so the
            // adapter shows no rows.
            authList.clear();
            if (response.getObj().size() > 0) {
                authList.addAll(response.getObj());
            }
            authAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sQDoorKeys(BaseResponse baseResponse) {
        if (getContext() == null) {
            return;
        }
        // A successful approve or reject reloads the list so each key shows its new state.
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            doorKeyPresenter.queryDoorKeysByIsOwner(housingId, houseId, facilitiesType);
        }
    }

    @Override
    public void selectAllZkDoorKeysByHouseIdApp(ZkBean query) {
    }

    @Override
    public void queryAllHouseByBusinessidWeiXin(QueryAllHouseBean response) {
    }

    //授权
    @Override
    public void onIntentClick(QueryDoorKeysByIsOwnerResponse.DoorKeys doorKeys) {
        // Approval sends "1" along with the key's holder name, owner flag and location details.
        doorKeyPresenter.sQDoorKeys(doorKeys.getUuid(), doorKeys.getPersonId(), doorKeys.getHouseId(), "1", doorKeys.getUsername(), doorKeys.getIsOwner(), doorKeys.getHousingId(), doorKeys.getPeriods(), doorKeys.getBuilding(), doorKeys.getUnit());
    }

    //驳回
    @Override
    public void onBhIntentClick(QueryDoorKeysByIsOwnerResponse.DoorKeys doorKeys) {
        // Rejection sends "2" and blanks every detail field, passing only the key, person and
        // house ids.
        doorKeyPresenter.sQDoorKeys(doorKeys.getUuid(), doorKeys.getPersonId(), doorKeys.getHouseId(), "2", "", "", "", "", "", "");
    }

    @Override
    public void error() {
        // Skips the toast when the activity is already being torn down.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // ptrFrame can be null once views are unbound; the catch keeps that from escaping the
        // callback.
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
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
