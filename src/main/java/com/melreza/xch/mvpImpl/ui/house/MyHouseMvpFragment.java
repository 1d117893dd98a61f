/*
 * Hosts the my-property screen, a TabLayout over a ViewPager with two child pages: door keys
 * first, then parking. onCreateView binds the title view through ButterKnife and finds the pager
 * and tabs, then initView builds the page list and its adapter on the child fragment manager.
 * onResume reads the bound user, housing id and housing name again from the cache helper and shows
 * the name as the title, so a change made elsewhere appears when the user returns. The ButterKnife
 * binding is released in onDestroyView.
 */
package com.melreza.xch.mvpImpl.ui.house;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvpImpl.presenter.house.MyHouseContact;
import com.melreza.xch.mvpImpl.presenter.house.MyHousePresenter;
import com.melreza.xch.mvpImpl.ui.house.keys.HouseKeysNewMvpFragment;
import com.melreza.xch.mvpImpl.ui.house.parking.HouseParkingNewMvpFragment;
import com.melreza.xch.utils.cache.MMkvHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment-我的房产
 */
public class MyHouseMvpFragment extends LifecycleBaseFragment<MyHouseContact.presenter> implements
        MyHouseContact.view, TabLayout.OnTabSelectedListener {

    /**
     * userId, housingId and housingName are reloaded from the cache helper on every resume, not
     * kept from creation.
     */
    private String userId;
    private String housingId;
    private String housingName;
    private Unbinder unbinder;
    private TabLayout tabLayout;
    private MyHousePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private int currentPosition = 0;
    private List<Fragment> fragments;
    /**
     * Tab titles indexed by page position; they must stay as long as fragments, because
     * getPageTitle indexes this array directly.
     */
    private String[] titles = new String[]{"我的门卡", "我的车位"};
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public MyHouseContact.presenter initPresenter() {
        return new MyHousePresenter(this, this);
    }

    @Override
    public void errorData(String info, String flag) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here, because the fragment framework adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_my_house, null);
        // The binding fills tvTitle; unbinder is kept so onDestroyView can clear it.
        unbinder = ButterKnife.bind(this, view);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tablayout);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs first so that the title shows the cached housing name as it is now.
        refreshData();
        tvTitle.setText(housingName);
    }

    private void refreshData(){
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        housingName = MMkvHelper.INSTANCE.getHousingName();
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new HouseKeysNewMvpFragment());
        fragments.add(new HouseParkingNewMvpFragment());
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new MyHousePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page and titles each tab through
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound title view; onCreateView binds it again when the view is recreated.
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Pages come straight from the fragments list; FragmentPagerAdapter calls getItem only for a
     * position whose fragment is not yet in the manager.
     */
    class MyHousePagerAdapter extends FragmentPagerAdapter {
        MyHousePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
