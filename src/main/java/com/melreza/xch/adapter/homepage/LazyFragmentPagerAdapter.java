/*
 * Lets a ViewPager hold a light Page key for each position and fill it with a fragment only when
 * that position is current. instantiateItem reuses a fragment already tagged for that pager and
 * position; otherwise it builds one only for the current item. setPrimaryItem builds any page that
 * is still empty and moves the menu and user-visible hints to it. Every attach, add and detach
 * goes into one shared transaction, which finishUpdate commits at once.
 */
package com.melreza.xch.adapter.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment pager adapter that builds a page only when the pager first shows it, not when it is
 * merely kept next to the shown one. A built page is kept in the FragmentManager (detached when
 * the pager drops it) and reused.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * The page at position.
     */
    public abstract Fragment getItem(int position);

    /**
     * Builds the page at position for the given pager, the first time it is shown.
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    /** Key the pager holds for a page; fragment stays null until the page is shown. */
    private static class Page {
        Fragment fragment;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is both the add target and part of every fragment tag, so a pager
        // without an id cannot hold these fragments.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Page page = new Page();
        // Tag example: pager id 100 and position 2 give "lazy:100:2". A match means the fragment
        // survived an earlier detach, so it is attached again rather than rebuilt.
        Fragment fragment = mFragmentManager.findFragmentByTag(makeTag(container.getId(), position));
        if (fragment != null) {
            transaction().attach(fragment);
            page.fragment = fragment;
            hide(fragment);
        } else if (!(container instanceof ViewPager) || ((ViewPager) container).getCurrentItem() == position) {
            load(container, position, page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Page page = (Page) object;
        // A page that was never shown holds no fragment, so there is nothing to detach. A detached
        // fragment stays in the manager under its tag for reuse.
        if (page.fragment != null) {
            transaction().detach(page.fragment);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Page page = (Page) object;
        if (page == null) {
            return;
        }
        // A neighbour page left empty by instantiateItem is built here once it becomes current.
        if (page.fragment == null) {
            load(container, position, page);
        }
        Fragment fragment = page.fragment;
        // Hints change only on a real switch, so repeated calls for the same page do nothing.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs synchronously, so the fragments' views exist as soon as the update ends. State
            // loss is allowed, so a commit after the state is saved does not throw.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Fragment fragment = ((Page) object).fragment;
        // An empty page matches no view, so the pager treats it as having none until it is loaded.
        return fragment != null && fragment.getView() == view;
    }

    private void load(ViewGroup container, int position, Page page) {
        page.fragment = getItem(container, position);
        // Hidden before it is added, so a newly built page does not report itself visible until
        // setPrimaryItem picks it.
        hide(page.fragment);
        transaction().add(container.getId(), page.fragment, makeTag(container.getId(), position));
    }

    private void hide(Fragment fragment) {
        // The current primary fragment keeps its visible hints.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
    }

    private FragmentTransaction transaction() {
        // Opened lazily and reused until finishUpdate, so one pager pass ends in a single commit.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static String makeTag(int viewId, int position) {
        return "lazy:" + viewId + ":" + position;
    }
}
