/*
 * Adapts ViewPager.OnPageChangeListener with empty default bodies for all three callbacks, so an
 * implementer overrides only what it needs, for example just onPageSelected.
 */
package com.jx.mmvoice.view.listener;

import android.support.v4.view.ViewPager;

public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    /**
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * @param position
     */
    @Override
    default void onPageSelected(int position) {

    }

    /**
     * @param state
     */
    @Override
    default void onPageScrollStateChanged(int state) {

    }
}
