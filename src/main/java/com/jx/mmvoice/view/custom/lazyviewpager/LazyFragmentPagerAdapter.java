/*
 * Manages fragment pages in one lazily created FragmentTransaction that finishUpdate commits.
 * instantiateItem reattaches a fragment found by its tag, adds a new one only for the pager's
 * current item, and parks the others in mLazyItems. setPrimaryItem later adds a parked page
 * through addLazyItem, and moves the menu-visibility and user-visible hints to the primary
 * fragment. destroyItem forgets parked pages and detaches added ones, so added fragments stay in
 * the manager for reattachment.
 */
package com.jx.mmvoice.view.custom.lazyviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>Fragment页面的懒加载适配器: a page's fragment is added the first time it is shown, then
 * attached and detached like FragmentPagerAdapter pages.
 */
public abstract class LazyFragmentPagerAdapter extends LazyPagerAdapter<Fragment> {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * All calls within one pager update share this transaction until finishUpdate commits it and
     * clears the field.
     */
    private FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static String makeName(int viewId, int position) {
        // The tag combines container id and position, so a detached page is found again by
        // findFragmentByTag.
        return "lazy:" + viewId + ":" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = makeName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(container, position);
            // The container must be a ViewPager, or this cast throws.
            if (position == ((ViewPager) container).getCurrentItem()) {
                transaction().add(container.getId(), fragment, name);
            } else {
                mLazyItems.put(position, fragment);
            }
        }
        // Every page except the primary starts hidden, so only setPrimaryItem makes one visible.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void addLazyItem(ViewGroup container, int position) {
        Fragment fragment = mLazyItems.get(position);
        if (fragment != null) {
            // Removed before adding, so a second call for the same position does nothing.
            mLazyItems.remove(position);
            transaction().add(container.getId(), fragment, makeName(container.getId(), position));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mLazyItems.get(position) == object) {
            // Never added: just forget it.
            mLazyItems.remove(position);
        } else {
            transaction().detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Becoming primary is what turns a parked page into an added one.
        if (isLazyItem(position)) {
            addLazyItem(container, position);
        }
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the changes at once, so fragment views exist for isViewFromObject. It also does
            // not throw when state was already saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A parked fragment has no view yet, so it matches no page view until it is added.
        return ((Fragment) object).getView() == view;
    }
}
