/*
 * Shows a two-tab screen whose pages, a HouseKeysFragment and a HouseParkingFragment, sit in a
 * ViewPager linked to a TabLayout. onCreateView inflates the layout, binds the title view and
 * builds the pages. onResume reloads the user, housing id and housing name from MMkvHelper and
 * puts the name in the title when it is not empty. The fragments list and titles array share
 * indices, so the adapter reads both by page position.
 */
package com.melreza.xch.view.house;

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
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.house.tab.tabkeys.HouseKeysFragment;
import com.melreza.xch.view.house.tab.tabparking.HouseParkingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyHouseFragment extends Fragment implements TabLayout.OnTabSelectedListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyHousePagerAdapter pagerAdapter;

    private List<Fragment> fragments;
    private int currentPosition = 0;
    /**
     * Indexed in step with fragments, so entry 0 titles the keys page and entry 1 the parking
     * page; a page added without a title here makes getPageTitle throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles ={"我的门卡","我的车位"};
    private Unbinder unbinder;

    private String userId,housingId;
    private String housingName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_my_house,null);

        unbinder = ButterKnife.bind(this,view);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();

        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tablayout);

        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume so the title reflects the stored housing whenever the fragment
        // returns to the foreground; an empty name leaves the previous title text in place.
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        housingName = MMkvHelper.INSTANCE.getHousingName();

        if (!StringUtils.isEmpty(housingName)){
            tvTitle.setText(housingName);
        }
    }

    /**
     * 绑定 控件、数据
     */
    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new HouseKeysFragment());
        fragments.add(new HouseParkingFragment());

        // Pages are hosted by this fragment's child fragment manager, so they follow this view's
        // lifecycle.
        pagerAdapter = new MyHousePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The listener methods below are empty, so tab switching is driven only by
        // setupWithViewPager.
        tabLayout.addOnTabSelectedListener(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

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

    class MyHousePagerAdapter extends FragmentPagerAdapter{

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
