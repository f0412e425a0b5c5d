package com.jx.mmvoice.view.listener;

/**
 * Static forms of OnPageChangeListener's defaults, taking the listener as $this. Each does
 * nothing.
 */
public abstract class OnPageChangeListener$$CC {
    /**
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    public static void onPageScrolled(OnPageChangeListener $this, int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * @param position
     */
    public static void onPageSelected(OnPageChangeListener $this, int position) {

    }

    /**
     * @param state
     */
    public static void onPageScrollStateChanged(OnPageChangeListener $this, int state) {

    }
}
