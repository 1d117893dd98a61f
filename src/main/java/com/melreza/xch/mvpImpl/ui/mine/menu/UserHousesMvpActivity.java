/*
 * Shows the houses of the user whose id is cached in MMkvHelper, in a vertical list, and sends
 * taps to three other screens. onCreate binds the views, reads the user id and housing id once,
 * and installs an adapter that starts empty with a placeholder view. onResume asks the presenter
 * for the houses each time the screen comes to the front, with a loading dialog shown first. The
 * presenter answers through getUserHouses or errorData, and both close the dialog. A row tap opens
 * the house detail screen, and the two row buttons open the residents screen or the unlock record
 * screen with the house id.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.UserHousesQuickAdapter;
import com.melreza.xch.bean.house.UserHousesNewResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.menu.UserHousesContact;
import com.melreza.xch.mvpImpl.presenter.mine.menu.UserHousesPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.tab.tabkeys.KeyOpenRecordActivity;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * @ClassName: UserHousesMvpActivity
 * @Description: 我的房屋
 */
public class UserHousesMvpActivity extends LifecycleBaseActivity<UserHousesContact.presenter> implements UserHousesContact.view,OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_houses)
    RecyclerView rcvHouses;

    /**
     * Set by ButterKnife.bind in onCreate and used in onDestroy to clear the bound view fields.
     */
    private Unbinder unbinder;

    /**请求标识*/
    private static final String TAG_GET_HOUSES ="TAG_GET_HOUSES";

    /**
     * Request code passed to startActivityForResult when the house detail screen is opened.
     */
    private static final int TO_HOUSE_DETAIL = 10001;

    /**
     * Both ids are read once in onCreate and reused on every refresh, so a later change in the
     * cache only shows after the activity is recreated.
     */
    private String userId;
    private String housingId;

    private UserHousesQuickAdapter housesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_houses);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));


        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        // The list starts empty, so the empty view set at the end of onCreate stays visible until
        // a successful response brings houses.
        housesAdapter = new UserHousesQuickAdapter(new ArrayList<UserHousesNewResponse.HouseBean>());
        rcvHouses.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes do not force a full relayout.
        rcvHouses.setHasFixedSize(true);
        rcvHouses.setAdapter(housesAdapter);

        //监听点击效果
        rcvHouses.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // getItem can return null for a position outside the data, which is why both
                // branches below check for null.
                UserHousesNewResponse.HouseBean item = (UserHousesNewResponse.HouseBean) baseQuickAdapter.getItem(i);
                switch (view.getId()){
                    //居住情况
                    case R.id.btn_residents_info:
                        // The residents screen opens only when the remark is exactly the string
                        // "1"; any other remark, including null, leaves the button with no effect.
                        if(item!=null && "1".equals(item.getRemark())){
                            toResidentsInfo(item.getHouseId());
                        }
                        break;

                    //开锁记录
                    case R.id.btn_record:
                        if (item!=null){
                            toRecord(item.getHouseId());
                        }
                        break;
                }
            }
        });

        rcvHouses.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHousesNewResponse.HouseBean item = (UserHousesNewResponse.HouseBean) adapter.getItem(position);
                toHouseDetail(item);
            }
        });

        //房屋为空时
        View noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        TextView tvNoContent = noContentView.findViewById(R.id.tv_no_content_notice);
        tvNoContent.setText("您还没有入住房屋");
        housesAdapter.setEmptyView(noContentView);
    }


    /**
     * @Description: 房屋详情界面
     * @Param: 房屋
     */
    private void toHouseDetail(UserHousesNewResponse.HouseBean house){
        Intent intent = new Intent(this,UserHouseInfoMvpActivity.class);
        // The whole HouseBean goes in as an extra, so that class must be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("house",house);
        startActivityForResult(intent,TO_HOUSE_DETAIL);
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);

    }

    /**
     * @Description: 居住情况
     * @Param: 房屋id
     */
    private void toResidentsInfo(String houseId){
        Intent intent = new Intent(this, UserHouseResidentsMvpActivity.class);
        intent.putExtra("houseId", houseId);
        startActivity(intent);
    }


    /**
     * @Description: 开锁记录界面
     * @Param: 房屋id
     */
    private void toRecord(String houseId){
        Intent i = new Intent(this,KeyOpenRecordActivity.class);
        i.putExtra("houseId",houseId);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新房屋列表
        refreshHouses();
    }

    private void refreshHouses(){
        showLoadingDialog("加载中...");
        // The tag comes back in getUserHouses and errorData, so callbacks can tell which request
        // answered.
        presenter.getUserHouses(userId,housingId,TAG_GET_HOUSES );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound fields, so no view access may follow it.
        unbinder.unbind();
    }

    @Override
    public UserHousesContact.presenter initPresenter() {
        // The activity is passed twice, as the context and as the view that receives the results.
        return new UserHousesPresenter(this,this);
    }

    @Override
    public void getUserHouses(UserHousesNewResponse response, String tag) {
        // The dialog closes before the code check, so it also closes on a non-"200" answer; in
        // that case the list keeps its previous data.
        dismissLoadingDialog();

        if (("200").equals(response.getCode())){
            List<UserHousesNewResponse.HouseBean> houses = response.getHouses();
            // setNewData replaces the whole list, so each refresh shows exactly the latest answer.
            housesAdapter.setNewData(houses);
        }

    }

    @Override
    public void errorData(String msg, String tag) {
        dismissLoadingDialog();
        // A failed request only shows the message; the list keeps whatever it showed before.
        XToast.show(msg);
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
