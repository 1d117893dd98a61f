/*
 * Lists the residents of one house, chosen by the houseId intent extra, and lets the user remove a
 * resident after confirming. onCreate binds the views, sets up the RecyclerView adapter with an
 * empty-state view, then calls refresh. refresh shows a loading dialog that cannot be cancelled
 * and asks the presenter for the residents. The presenter answers through getHouseResidents,
 * removeResidents or errorData, and each of them dismisses the loading dialog first. A successful
 * removal calls refresh again, so the list reloads after each removal.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.content.Context;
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
import com.smtx.lib.dialog.AlertDialog;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.mine.UserHouseResidentQuickAdapter;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHouseResidentsResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.menu.UserHouseResidentsContact;
import com.melreza.xch.mvpImpl.presenter.mine.menu.UserHouseResidentsPresenter;
import com.melreza.xch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class UserHouseResidentsMvpActivity extends LifecycleBaseActivity<UserHouseResidentsContact.presenter>  implements UserHouseResidentsContact.view,OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.rcv_residents)
    RecyclerView rcvResidents;

    /**
     * Read once in onCreate and sent with both the load request and the remove request.
     */
    private String houseId;

    private String userId;

    /**
     * Starts with an empty list; each load replaces its whole data set through setNewData.
     */
    UserHouseResidentQuickAdapter adapter;

    private Unbinder unbinder;

    /**
     * Each request carries one of these tags; the callbacks receive it back but do not branch on
     * it in this class.
     */
    private static final String TAG_GET_HOUSE_RESIDENTS = "TAG_GET_HOUSE_RESIDENTS";

    private static final String TAG_REMOVE_RESIDENT = "TAG_REMOVE_RESIDENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_residents_info);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Must be set before refresh sends it; getStringExtra gives null when the extra is absent.
        houseId = getIntent().getStringExtra("houseId");

        init();

        // Loading starts only after init has attached the adapter that the results fill.
        refresh();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public UserHouseResidentsContact.presenter initPresenter() {
        return new UserHouseResidentsPresenter(this,this);
    }

    private void init(){
        adapter = new UserHouseResidentQuickAdapter(new ArrayList<>());
        rcvResidents.setLayoutManager(new LinearLayoutManager(this));
        rcvResidents.setAdapter(adapter);
        // Child-view clicks are caught by a touch listener on the RecyclerView. Only the remove
        // button is handled, and only when the row's item exists and has a non-empty person id.
        rcvResidents.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_remove:
                        UserHouseResidentsResponse.HouseResident houseResident = (UserHouseResidentsResponse.HouseResident) adapter.getItem(position);
                        if(houseResident!=null&&!StringUtils.isEmpty(houseResident.getPersonId())){
                            removeResident(houseResident.getPersonId());
                        }
                        break;
                }
            }
        });
        // Inflated without a parent and then given its text; the adapter shows it whenever its
        // data list is empty, which includes a load that returns no residents.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_content, null, false);
        ((TextView)empty.findViewById(R.id.tv_no_content_notice)).setText("住户加载失败");
        adapter.setEmptyView(empty);
    }

    private void removeResident(String personId) {
        // Removal needs confirmation first. setCancelable(false) is applied to the dialog, and its
        // negative button runs an empty action.
        new AlertDialog(getContext())
                .builder()
                .setTitle("注意:正在移除住户")
                .setMsg("请与住户充分沟通确认后谨慎操作!")
                .setPositiveButton("移除", view -> {
                    // The loading dialog is made non-cancellable before it shows, so the user
                    // waits for the presenter's reply.
                    getProgressHUD().setCancellable(false);
                    showLoadingDialog("操作中");
                    // personId is captured from the clicked row; houseId comes from the intent.
                    presenter.removeResidents(houseId,personId,TAG_REMOVE_RESIDENT);
                })
                .setNegativeButton("取消",view -> {

                    })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which init and removeResident use for inflation and
        // dialogs.
        return this;
    }

    private void refresh() {
        getProgressHUD().setCancellable(false);
        showLoadingDialog("加载门卡...");
        presenter.getHouseResidents(houseId,TAG_GET_HOUSE_RESIDENTS);
    }

    @Override
    public void getHouseResidents(UserHouseResidentsResponse response,String tag) {
        // Exceptions, such as a null response, are caught and printed, so a bad reply does not
        // crash the screen.
        try {
            dismissLoadingDialog();
            // A null or empty list is replaced by a new empty list, so old rows are cleared and
            // the empty view shows; for example, removing the last resident leaves zero rows after
            // the reload.
            List<UserHouseResidentsResponse.HouseResident> residents = response.getHouseResidents();
            if(residents!=null&&residents.size()>0){
                adapter.setNewData(residents);
            }else{
                adapter.setNewData(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeResidents(BaseResponse response, String tag) {
        try{
            dismissLoadingDialog();
            // The response body is not inspected; reaching this callback counts as success, and
            // the list reloads.
            XToast.show("操作成功!");
            refresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorData(String err, String tag) {
        try{
            dismissLoadingDialog();
            // The presenter's error text is shown unchanged for either request tag.
            XToast.show(err);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
