/*
 * Hosts a pager of community services that has a single tab. onCreate binds the views and hooks up
 * the title bar. initData then reads the ids and the entry type and builds one
 * PropertyServiceFragment with type 1 plus its tab label. initView hands both lists to the pager
 * adapter, links the tabs to the pager and selects the first page. Of the title bar's buttons,
 * only the left one does anything: it closes the screen.
 */
package com.melreza.xch.view.homepage.mall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyServiceActivity extends BaseActivity implements OnTitleBarListener {

    private Unbinder unbinder;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.tab_service)
    TabLayout tabService;

    @BindView(R.id.vp_sevice)
    SwitchViewPager vpSevice;

    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the page to show; initView sets it to 0.
     */
    private int type = 1;

    /**
     * Comes from the "type" intent extra, with a default of 1.
     */
    private int entryType;

    private String userId;

    private String housingBusinessId;
    private String housingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_service);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Must run after setContentView so the ids can be found in the inflated layout.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);

        initData();
        initView();
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        housingBusinessId = MMkvHelper.INSTANCE.getHousingBusinessId();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        entryType = getIntent().getIntExtra("type", 1);

        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            // Type 1 reaches the fragment through its arguments Bundle.
            PropertyServiceFragment publicFragment = PropertyServiceFragment.newInstance(1);
            fragments.add(publicFragment);
        }

        // 配置数据
        tabNames = new ArrayList<>();
        // Label for the single tab, "community services". It sits at the same index as its
        // fragment.
        tabNames.add("社区服务");
    }

    private void initView() {
        // The adapter pairs fragments and tabNames by index, so the two lists must stay the same
        // length.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);

        // Keeps up to two pages on each side of the current page alive.
        vpSevice.setOffscreenPageLimit(2);
        vpSevice.setAdapter(adapter);
        tabService.setupWithViewPager(vpSevice);
        // In fixed mode the tabs share the full width evenly.
        tabService.setTabMode(TabLayout.MODE_FIXED);

        type = 0;
        vpSevice.setCurrentItem(type);
        // getTabAt returns null for an index that has no tab, hence the check.
        TabLayout.Tab currentTab = tabService.getTabAt(type);
        if (currentTab != null){
            currentTab.select();    //选中tab
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings; this may only happen once.
        unbinder.unbind();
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
}
