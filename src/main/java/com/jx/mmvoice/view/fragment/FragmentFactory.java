/*
 * Creates and caches the fragments for three two-page screens in static SparseArrays keyed by page
 * position, so each load method returns the same instance for a position on every later call while
 * the process lives. loadFragment, loadItems and loadSearch each build their first page type for
 * position 0 and their second type for any other position, while getSearchFragment only reads the
 * search cache.
 */
package com.jx.mmvoice.view.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * Fragment工厂类
 */

public class FragmentFactory {

    /**
     * Shared by every caller of the class, and no shown code ever removes an entry once it is
     * stored.
     */
    private static SparseArray<Fragment> mFragments = new SparseArray<>();
    private static SparseArray<Fragment> mItems = new SparseArray<>();
    private static SparseArray<Fragment> mSearch = new SparseArray<>();

    /**
     * 加载主页面的两个fragment（MainFragment / PersonFragment）
     *
     * @param position
     * @return
     */
    public static Fragment loadFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            if (position == 0) {
                fragment = MainFragment.newInstance();
            } else {
                // Any position other than 0, such as 2 or -1, also gets this second page type,
                // under its own cache entry.
                fragment = PersonFragment.newInstance();
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }


    /**
     * 加载索引页面的两个fragment
     *
     * @param position
     * @return
     */
    public static Fragment loadItems(int position) {
        Fragment fragment = mItems.get(position);
        if (fragment == null) {
            if (position == 0) {
                fragment = HotFragment.newInstance();
            } else {
                fragment = RecommendFragment.newInstance();
            }
            mItems.put(position, fragment);
        }
        return fragment;
    }

    /**
     * 加载搜索页面的两个fragment
     *
     * @param position
     * @return
     */
    public static Fragment loadSearch(int position) {
        Fragment fragment = mSearch.get(position);
        if (fragment == null) {
            if (position == 0) {
                fragment = VoicePacketsFragment.newInstance();
            } else {
                fragment = VoiceFrequencyFragment.newInstance();
            }
            mSearch.put(position, fragment);
        }
        return fragment;
    }

    /**
     * 获取SearchFragment
     *
     * @param position
     * @return
     */
    public static Fragment getSearchFragment(int position) {
        // Returns null until loadSearch has been called for this position.
        return mSearch.get(position);
    }

}
