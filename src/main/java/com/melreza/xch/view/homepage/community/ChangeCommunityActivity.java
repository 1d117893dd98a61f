/*
 * Shows the current community and lists the communities registered for the bound user. The user
 * can pick one from the list or, through the button, from AddCommunityActivity. onCreate reads the
 * intent in initData, builds the spinner and list in initView, then asks ChangeCommunityPresenter
 * for the registered communities, whose answer refills the list. Every pick goes through
 * setCacheCommunity, where the int "flag" extra decides whether the community is returned to the
 * caller or saved as default before the home page opens.
 */
package com.melreza.xch.view.homepage.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.SelectCommunityAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.response.community.CommunityBean;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.event.ChangeCommunityEvent;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;
import com.melreza.xch.presenter.homepage.community.ChangeCommunityPresenter;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.homepage.community.view.ChangeCommunityView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/*******
 *切换小区页面
 ********/

public class ChangeCommunityActivity extends BaseActivity implements ChangeCommunityView, OnTitleBarListener {

    /**
     * Values for the "flag" extra. FLAG_CHOOSE returns the pick as a result, and FLAG_SET_DEFAULT,
     * also used when the extra is missing, saves it as the default.
     */
    public static final int FLAG_CHOOSE = 0x03EA;
    public static final int FLAG_SET_DEFAULT = 0x03EB;
    /**
     * Request code for AddCommunityActivity; onActivityResult reads the returned community only
     * for this code.
     */
    private static final int IF_SELECT_COMMUNITY = 0x03E9;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_choosen_community)
    TextView tvChoosenCommunity;
    @BindView(R.id.lv_communitys)
    ListView lvCommunitys;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private Unbinder unbinder;

    //小区ID
    private String mHousingId;
    //小区名称
    private String mHousingName;
    //门锁钥匙
    private String DoorKeysJson;



    //获取小区
    private ChangeCommunityPresenter presenter;

    //自定义appadapter适配器
    private SelectCommunityAdapter mSelectAdapter;
    /**
     * Refilled in place by queryHousingByPersonRegist; item clicks index into it with the ListView
     * row position.
     */
    ArrayList<CommunityBean> mCommunities;
    private KProgressHUD kProgressHUD;
    private String userId;
    private int flag;
    private CommunityBean mCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_community);

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        presenter = new ChangeCommunityPresenter(this);

        // initData must run first, because initView reads flag and hands mCommunities to the
        // adapter. kProgressHUD only exists once initView has run, so the show() below depends on
        // this order.
        initData();

        initView();
        // A null or empty bound user id is sent to the query as an empty string.
        kProgressHUD.setLabel("查询中").show();
        //查询小区
        presenter.queryHousingByPersonRegist(TextUtils.isEmpty(userId)?"":userId);
    }

    private void initData() {
        mCommunities = new ArrayList<>();
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        Intent intent = getIntent();
        // Any value other than the two constants keeps the layout's title and button text, yet
        // still takes the set-default branch in setCacheCommunity.
        flag = intent.getIntExtra("flag", FLAG_SET_DEFAULT);
        mHousingName = intent.getStringExtra("HousingName");
        mHousingId = intent.getStringExtra("HousingId");
        mCommunity= (CommunityBean) intent.getSerializableExtra("Community");

    }

    private void initView() {
        if (flag == FLAG_CHOOSE){
            tbTitlebar.setTitle("选择小区");
            btnCommit.setText("选择其他小区");
        }else if (flag == FLAG_SET_DEFAULT){
            tbTitlebar.setTitle("切换小区");
            btnCommit.setText("切换其他小区");
        }
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setGraceTime(300)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        //把小区名称传过来,显示
        if (mHousingName != null) {
            tvChoosenCommunity.setText(mHousingName);
        } else {
            tvChoosenCommunity.setText(R.string.app_name);
        }
        mSelectAdapter = new SelectCommunityAdapter(this, mCommunities);

        // Tapping a row uses that community at once, with no confirmation.
        lvCommunitys.setOnItemClickListener((adapterView, view, i, l) -> {
            setCacheCommunity(mCommunities.get(i));
        });
        lvCommunitys.setAdapter(mSelectAdapter);
    }

    @OnClick({R.id.btn_commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit: {
                Intent intent = new Intent(this, AddCommunityActivity.class);
                intent.putExtra("flag","change");
                startActivityForResult(intent, IF_SELECT_COMMUNITY);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for IF_SELECT_COMMUNITY is handled; a cancelled pick leaves this screen
        // as it was. The bean comes from the "Community" extra that AddCommunityActivity sets.
        switch (resultCode){
            case RESULT_OK:
                if (requestCode == IF_SELECT_COMMUNITY){
                    CommunityBean communityBean= (CommunityBean) data.getSerializableExtra("Community");
                    setCacheCommunity(communityBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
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
        finish();
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void queryHousingByPersonRegist(QueryHousingResponse response) {
        if (getContext() == null) {
            return;
        }
        try {
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response != null && "200".equals(response.getCode()) && response.getObj() != null && response.getObj().size() > 0) {
            mCommunities.clear();
            mCommunities.addAll(response.getObj());
            mSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 选择模式下返回所选小区，否则设为默认小区并进入主页面
     */
    public void setCacheCommunity(CommunityBean bean){
        // The choose branch returns the bean under the lowercase key "community", which callers
        // must read.
        if (flag==FLAG_CHOOSE){
            Intent intent = new Intent();
            intent.putExtra("community",bean);
            setResult(RESULT_OK, intent);
            this.finish();
        }else {
            Intent intent = null;
            intent = new Intent(this, HomepageMvpActivity.class);
            EventBus.getDefault().post(new ChangeCommunityEvent(bean.getHousingId()));
            String housingId=bean.getHousingId();
            String housingName=bean.getHousingName();
            MmkvSpUtil.getMmkvSp().encodeObj("Housing", bean);
            MmkvSpUtil.getMmkvSp().encode("housingId",housingId);
            MmkvSpUtil.getMmkvSp().encode("housingName",housingName);
            String uuid = MMkvHelper.INSTANCE.getRegisterUuid();
            String loginName = MMkvHelper.INSTANCE.getLoginAccount();
            // Read again from MMKV so that the server call uses the current bound user id.
            userId =MMkvHelper.INSTANCE.getBoundUserIdUuid();
            presenter.setDefaultHousingYDD(uuid,loginName,userId,bean.getHousingId(), DeviceUtil.getDeviceType());
            // This screen is not finished, so it stays on the back stack below the home page.
            startActivity(intent);
        }
    }
}
