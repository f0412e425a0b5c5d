package com.jx.mmvoice.view.custom.lazyviewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * <p>懒加载适配器: pages other than the current one are only created, and added to the pager
 * when they are first shown (setPrimaryItem, or LazyViewPager while a swipe reveals them).
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    /**
     * Pages created but not yet added, by position.
     */
    protected final SparseArray<T> mLazyItems = new SparseArray<>();

    protected abstract T getItem(ViewGroup container, int position);

    /**
     * Adds the waiting page at position to the container.
     */
    public abstract void addLazyItem(ViewGroup container, int position);

    public boolean isLazyItem(int position) {
        return mLazyItems.get(position) != null;
    }
}
