/*
 * Shows a four-page first-launch guide in a ViewPager with a row of dot indicators that follow and
 * select the current page. onCreate inflates each page layout from pics, wires the last page's
 * enter button, installs the adapter and page listener, then initDots takes the dot views from the
 * dot container. A click on the enter button saves the first_boot flag and goes to login or the
 * homepage depending on the cached login value. A click on a dot moves the pager and the dot
 * together, and leaving the screen in onPause also saves the flag and closes the activity.
 */
package com.melreza.xch.mvpImpl.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melreza.xch.R;
import com.melreza.xch.adapter.guide.GuideViewPagerAdapter;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.guide.WelcomeGuideContact;
import com.melreza.xch.mvpImpl.presenter.guide.WelcomeGuidePresenter;
import com.melreza.xch.mvpImpl.ui.user.LoginRegistMvpActivity;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.utils.storage.MmkvSpUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideMvpActivity extends LifecycleBaseActivity<WelcomeGuideContact.presenter> implements
        WelcomeGuideContact.view, View.OnClickListener {

    /**
     * Page layouts in display order; the length of this array sets the page count and also how
     * many dot views initDots reads, so the dot container needs at least that many children.
     */
    private static final int[] pics = {R.layout.guid_view1, R.layout.guid_view2,
            R.layout.guid_view3, R.layout.guid_view4};

    private ViewPager vp;
    private ImageView[] dots;
    /**
     * Index of the dot that is currently enabled; setCurDot compares against it to skip repeated
     * updates.
     */
    private int currentIndex;
    private ImageView startBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        setFullScreen();
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < pics.length; i++) {
            // Inflated without a parent view, so the layout params on the page's root element are
            // not applied here.
            View page_view = LayoutInflater.from(this).inflate(pics[i], null);
            // Only the last page has the enter button; its "enter" string tag is how onClick tells
            // it apart from the dots, which carry Integer tags.
            if (i == pics.length - 1) {
                startBtn = page_view.findViewById(R.id.btn_login);
                startBtn.setTag("enter");
                startBtn.setOnClickListener(this);
            }
            views.add(page_view);
        }
        vp = findViewById(R.id.vp_guide);
        GuideViewPagerAdapter vpAdapter = new GuideViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        // Swiping reaches setCurDot through this listener, which keeps the dot row in step with
        // the visible page.
        vp.addOnPageChangeListener(new PageChangeListener());
        // Runs after setContentView because initDots looks up the dot container in the activity
        // layout.
        initDots();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the guide in any way, such as pressing Home or starting the next screen, saves
        // the flag and finishes the activity, so coming back never lands on this screen.
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        //如果点击的是进入
        if (v.getTag().equals("enter")) {
            enterMainActivity();
            return;
            //点击向导点
        } else {
            // Dot tags are the Integer indices set in initDots; for example, tapping the third dot
            // gives 2, which selects page 2 and dot 2.
            int position = (int) v.getTag();
            setCurView(position);
            // If the pager has already reported the change through onPageSelected, currentIndex
            // already equals position and this call returns early.
            setCurDot(position);
        }
    }

    private void enterMainActivity() {
        MmkvSpUtil.getMmkvSp().encode("first_boot", "first_boot");

        // An empty cached login value counts as logged out and leads to the login screen; any
        // other value leads to the homepage.
        if (StringUtils.isEmpty(MMkvHelper.INSTANCE.getIsLogin())) {
            //未登录，跳转到登录页面
            toLogin();
        } else {
            //已登录 跳转到首页
            toHomepage();
        }
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginRegistMvpActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back from the login screen does not
        // return here.
        finish();
    }

    private void toHomepage() {
        Intent intent = new Intent(this, HomepageMvpActivity.class);
        intent.putExtra("SPhoneLauncher", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public WelcomeGuideContact.presenter initPresenter() {
        return new WelcomeGuidePresenter(this , this);
    }

    @Override
    public void errorData(String message, String method) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private void initDots() {
        LinearLayout ll = findViewById(R.id.ll);
        dots = new ImageView[pics.length];
        for (int i = 0; i < pics.length; i++) {
            // The dots are the first pics.length children of the container, taken in order; each
            // one starts disabled, and its Integer tag is its index for onClick.
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }
        currentIndex = 0;
        // The enabled state marks the current dot, and page 0 is the page shown at start.
        dots[currentIndex].setEnabled(true);
    }

    private void setCurView(int position) {
        // Positions outside the page range are ignored instead of being passed to the pager.
        if (position < 0 || position >= pics.length) {
            return;
        }

        vp.setCurrentItem(position);
    }

    private void setCurDot(int positon) {
        // The check on currentIndex matters: for the current dot, the next two lines would enable
        // it and then disable it, leaving no dot marked.
        if (positon < 0 || positon > pics.length || currentIndex == positon) {
            return;
        }
        // The new dot is enabled before the old one is disabled, and currentIndex then records it
        // for the next change.
        dots[positon].setEnabled(true);
        dots[currentIndex].setEnabled(false);
        currentIndex = positon;

    }

}
